/*
 * A horizontal counter: a minus icon, a count text and a plus icon, with the count kept between
 * start and end (1 and 999 unless changed). The constructor inflates the layout, reads optional
 * icon attributes and binds the views. A click steps num by one, tells the listener, then
 * prepare() sets each button's clickability and icon from num, start and end. A touch on a button
 * that prepare made unclickable shows a tip toast and is consumed. num starts at 0, so setNum is
 * expected before use.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;

public class NumOptionView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    ImageView mIvPlus;
    ImageView mIvMinus;
    TextView mTvNum;


    /**
     * Not clamped: setNum stores any value, while clicks only move it one step at a time.
     */
    int num;
    int start = 1;
    int end = 999;


    Drawable minusIcon, plusIcon;
    public OptionListener mListener;

    public NumOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.widget_numoption, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumOptionView);
        // Indexes 0 and 1 follow the attribute order in the NumOptionView styleable; -1 marks an
        // attribute that was not set, which falls back to the black icons.
        int minusIconId = ta.getResourceId(0, -1);
        int plusIconId = ta.getResourceId(1, -1);
        if (minusIconId != -1) {
            minusIcon = ta.getResources().getDrawable(minusIconId);
        } else {
            minusIcon = context.getResources().getDrawable(R.mipmap.icon_minus_black);
        }
        if (plusIconId != -1) {
            plusIcon = ta.getResources().getDrawable(plusIconId);
        } else {
            plusIcon = context.getResources().getDrawable(R.mipmap.icon_plus_black);
        }
        ta.recycle();
        // Must follow the inflate call, since the binder looks the views up inside mView.
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus:
                // A disabled button's touches are consumed in onTouch, so this guard covers clicks
                // that arrive by other routes, such as performClick.
                if (v.isClickable()) {
                    this.num++;
                }
                break;

            case R.id.iv_minus:
                if (v.isClickable()) {
                    this.num--;
                }
                break;
        }
        // The listener sees the new value before prepare updates the buttons; a click on tv_num
        // reaches here with num unchanged. Example: end 999, num 998, plus click gives num 999,
        // onChange(999), then prepare disables plus.
        if (null != mListener) {
            mListener.onChange(this, this.num);
        }
        prepare();
        mTvNum.setText(this.num + "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clickable buttons return false so the normal click runs; disabled ones always return
        // true.
        if (!v.isClickable()) {
            if (v.equals(mIvPlus)) {
                // The toast is tied to ACTION_DOWN so one gesture shows one toast, though every
                // event of it is consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ToastUtil.getInstance().showToast(getContext(), getContext().getResources().getString(R.string
                            .market_num_plus_tip));
                }
            } else if (v.equals(mIvMinus)) {
                if (null != mListener) {
                    // A true from intercept skips the minimum-count toast, and the touch is still
                    // consumed.
                    if (mListener.intercept(this, this.num)) {
                        return true;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ToastUtil.getInstance().showToast(getContext(), String.format(getContext().getResources()
                            .getString(R.string.market_num_minus_tip), this.start + ""));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Plus is enabled only while num < end, minus only while num > start. Example: start 1, end
     * 999, num 1 disables minus and keeps plus enabled.
     */
    void prepare() {
        if (this.num < this.end) {
            mIvPlus.setClickable(true);
            mIvPlus.setImageDrawable(plusIcon);
        } else {
            mIvPlus.setClickable(false);
            mIvPlus.setImageResource(R.mipmap.icon_plus_disable);
        }
        if (this.num > this.start) {
            mIvMinus.setClickable(true);
            mIvMinus.setImageDrawable(minusIcon);
        } else {
            mIvMinus.setClickable(false);
            mIvMinus.setImageResource(R.mipmap.icon_minus_disable);
        }
    }

    /**
     * get num
     *
     * @return int
     */
    public int getNum() {
        return num;
    }

    /**
     * set num
     *
     * @param num int
     */
    public void setNum(int num) {
        // The text is set before prepare; the listener is not called and the value is not checked
        // against start or end.
        this.num = num;
        mTvNum.setText(this.num + "");
        prepare();
    }

    /**
     * Hides the plus and minus buttons and shows the given text
     *
     * @param content
     */
    public void setText(String content) {
        // prepare still runs here, so clickability of the hidden buttons follows the current num.
        findViewById(R.id.iv_plus).setVisibility(View.GONE);
        findViewById(R.id.iv_minus).setVisibility(View.GONE);
        mTvNum.setText(content);
        prepare();
    }

    /**
     * set default startnum
     *
     * @param startNum int
     */
    public void setStartNum(int startNum) {
        this.start = startNum;
        prepare();
    }

    /**
     * limit endnum
     *
     * @param endNum int
     */
    public void setEndNum(int endNum) {
        this.end = endNum;
        prepare();
    }

    /**
     * add OptionListener
     *
     * @param listener OptionListener
     */
    public void setmListener(OptionListener listener) {
        this.mListener = listener;
    }

    /**
     * Hides the plus and minus buttons and shows the num as "x" + num
     *
     * @param num
     */
    public void makeInVisable(int num) {
        // Unlike setNum, this neither calls prepare nor notifies the listener.
        mIvPlus.setVisibility(GONE);
        mIvMinus.setVisibility(GONE);
        this.num = num;
        mTvNum.setText("x" + num);
    }

    public interface OptionListener {
        /**
         * @param numOptionView NumOptionView
         * @param num           int
         * @return true to suppress the minimum-count tip
         */
        boolean intercept(View numOptionView, int num);

        /**
         * @param numOptionView NumOptionView
         * @param num           int
         */
        void onChange(View numOptionView, int num);
    }

}
