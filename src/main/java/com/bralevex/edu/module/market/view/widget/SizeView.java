/*
 * A selectable size option: a horizontal, full-width LinearLayout wrapping an inflated item whose
 * text shows a description. The description can come from the first SizeView styleable attribute
 * and be replaced with setDesc. Checked state is shown through the background and text color. As
 * in PickView, setChecked and toggle have no effect while checkable is false.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;

/**
 * Size select class
 */
public class SizeView extends LinearLayout implements Checkable {
    View mDir;
    private TextView mTvDesc;
    boolean checkable = true;
    boolean isChecked;

    String desc;

    public SizeView(Context context) {
        // Passes null attrs, so the styled attributes hold only defaults, desc is null and the
        // text shows empty.
        this(context, null);
    }

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundResource(R.drawable.bg_size_unchecked);
        // These params apply only until a parent adds the view with params of its own.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.widget_size_item, this, true);
        mTvDesc = (TextView) mView.findViewById(R.id.tv_desc);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SizeView);
        // getString returns null when the attribute is not set.
        desc = ta.getString(0);
        ta.recycle();
        setDesc(desc);
    }

    /**
     * get
     *
     * @return whether the view can be checked
     */
    public boolean isCheckable() {
        return checkable;
    }

    /**
     * @param enabled whether the view can be checked
     */
    public void setCheckable(boolean enabled) {
        // Re-enabling uses bg_size, not the bg_size_unchecked background set in the constructor,
        // and ignores isChecked.
        this.checkable = enabled;
        if (enabled) {
            setBackgroundResource(R.drawable.bg_size);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.haodan_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    /**
     * get desc
     *
     * @return String
     */
    public String getDesc() {
        // Read from the TextView, not from the desc field, so it reflects later setDesc calls;
        // desc holds only the attribute value.
        return mTvDesc.getText().toString();
    }

    /**
     * set desc
     *
     * @param sizeDesc String
     */
    public void setDesc(String sizeDesc) {
        this.mTvDesc.setText(sizeDesc);
    }

    /**
     * this is Implements of Checkable
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // While not checkable, both the flag and the styling stay as they were.
        if (!isCheckable())
            return;

        isChecked = checked;
        if (checked) {
            setBackgroundResource(R.drawable.bg_size_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_size_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    @Override
    public void toggle() {

        setChecked(!isChecked);
    }
}
