/*
 * Five-step rating row: a tap on a sub view turns its position into a score, checks only that one
 * through setScore and reports the score to the listener if one is set. setCheckable locks or
 * unlocks all five together.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bralevex.edu.R;

import java.util.Arrays;
import java.util.List;

/**
 * 反馈评分：五档，选中一档即为分数 1-5
 */
public class ScoreView extends LinearLayout {

    ScoreSubView mSvOne;
    ScoreSubView mSvTwo;
    ScoreSubView mSvThree;
    ScoreSubView mSvFour;
    ScoreSubView mSvFive;

    ScoreListener mListener;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_score, this, true);
        ButterKnife.bind(this);
    }

    List<ScoreSubView> items() {
        // Rebuilt on each call in fixed order one to five, so a sub view's index plus one is its
        // score.
        return Arrays.asList(mSvOne, mSvTwo, mSvThree, mSvFour, mSvFive);
    }

    /**
     * A locked view ignores taps; its sub views ignore setChecked as well.
     */
    public void onClick(View v) {
        if (!mSvOne.isCheckable()) {
            return;
        }
        // A view not in the list gives indexOf -1, so a score of 0, which unchecks all five and is
        // still reported.
        int score = items().indexOf(v) + 1;
        setScore(score);
        if (mListener != null) {
            mListener.onScore(score);
        }
    }

    public void setScore(int score) {
        List<ScoreSubView> items = items();
        for (int i = 0; i < items.size(); i++) {
            // Only the item whose 1-based position equals score is checked, e.g. 3 checks
            // mSvThree; 0 or anything above 5 clears all.
            items.get(i).setChecked(i + 1 == score);
        }
    }

    public void setCheckable(boolean checkable) {
        for (ScoreSubView item : items()) {
            item.setCheckable(checkable);
        }
    }

    public void setmListener(ScoreListener listener) {
        mListener = listener;
    }

    public interface ScoreListener {
        void onScore(int score);
    }
}
