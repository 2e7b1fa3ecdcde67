/*
 * Two-choice toggle: a tap on mPvPraise records 1 and any other view 0, setScore checks the
 * matching sub view, and the listener, if set, receives the value. setCheckable locks or unlocks
 * both sub views together.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bralevex.edu.R;

/**
 * 问题是否解决：已解决为 1，未解决为 0
 */
public class ResolveView extends LinearLayout {

    ScoreSubView mPvPraise;
    ScoreSubView mPvUnpraise;

    ResolveListener mListener;

    public ResolveView(Context context) {
        this(context, null);
    }

    public ResolveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_resolve, this, true);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        // setCheckable always changes both sub views at once, so testing mPvPraise stands for
        // both.
        if (!mPvPraise.isCheckable()) {
            return;
        }
        int solved = v == mPvPraise ? 1 : 0;
        setScore(solved);
        if (mListener != null) {
            mListener.onResolve(solved);
        }
    }

    /**
     * Values other than 0 and 1, e.g. -1, uncheck both sub views.
     */
    public void setScore(int solved) {
        mPvPraise.setChecked(solved == 1);
        mPvUnpraise.setChecked(solved == 0);
    }

    public void setCheckable(boolean checkable) {
        mPvPraise.setCheckable(checkable);
        mPvUnpraise.setCheckable(checkable);
    }

    public void setmListener(ResolveListener listener) {
        mListener = listener;
    }

    public interface ResolveListener {
        void onResolve(int resolve);
    }
}
