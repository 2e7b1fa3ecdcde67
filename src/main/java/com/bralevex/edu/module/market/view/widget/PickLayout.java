/*
 * A two-choice selector built from two PickViews inflated from a layout, ZT and YJ. Clicking
 * either one checks it, unchecks the other and reports the chosen PICK_TYPE to the listener.
 * getPick reads only ZT's checked state, so when neither is checked it reports YJ. setPick selects
 * by the type string without notifying the listener. PickView.setChecked does nothing while a view
 * is not checkable, so exclusivity holds only while both views are checkable.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevex.edu.R;

/**
 * select in view class
 */
public class PickLayout extends LinearLayout {

    PickView mPvZT;
    PickView mPvYJ;

    public PickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_pick_layout, this, true);
        mPvZT = (PickView) mView.findViewById(R.id.pv_zt);
        mPvYJ = (PickView) mView.findViewById(R.id.pv_yj);
        mPvZT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvZT.setChecked(true);
                mPvYJ.setChecked(false);
                if (null != listener) {
                    listener.onCheck(PICK_TYPE.ZT);
                }
            }
        });
        mPvYJ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvZT.setChecked(false);
                mPvYJ.setChecked(true);
                if (null != listener) {
                    listener.onCheck(PICK_TYPE.YJ);
                }
            }
        });
    }

    /**
     * get pick
     *
     * @return PICK_TYPE
     */
    public PICK_TYPE getPick() {
        // Derived from ZT alone: YJ's own state is never read.
        return mPvZT.isChecked() ? PICK_TYPE.ZT : PICK_TYPE.YJ;
    }

    /**
     * set pick
     *
     * @param type the type value of a PICK_TYPE
     */
    public void setPick(String type) {
        // Only a string equal to ZT's type, "2", selects ZT; any other string selects YJ, and a
        // null type throws NullPointerException from the equals call.
        if (type.equals(PICK_TYPE.ZT.type)) {
            mPvZT.setChecked(true);
            mPvYJ.setChecked(false);
        } else {
            mPvZT.setChecked(false);
            mPvYJ.setChecked(true);
        }
    }

    onCheckListener listener;

    /**
     * add Listener
     *
     * @param listener onCheckListener
     */
    public void setListener(onCheckListener listener) {
        this.listener = listener;
    }

    public interface onCheckListener {
        void onCheck(PICK_TYPE pickType);
    }

    /**
     * pick_type
     */
    public enum PICK_TYPE {
        /**
         * The type strings are what setPick compares against.
         */
        ZT("2"), YJ("1");

        public String type;

        PICK_TYPE(String type) {
            this.type = type;
        }
    }
}
