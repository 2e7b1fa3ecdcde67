/*
 * A horizontal, checkable item that inflates a one-label layout and fills the label from the first
 * attribute of the SizeView styleable. Checked state shows through background and text colour.
 * setCheckable only stores the flag. While that flag is false, setChecked and toggle leave both
 * state and appearance unchanged.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevex.edu.R;

public class ScoreSubView extends LinearLayout implements Checkable {
    private TextView mTvDesc;

    String desc;
    View mDir;

    boolean isChecked;

    boolean checkable = true;

    public ScoreSubView(Context context) {
        this(context, null);
    }

    public ScoreSubView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This initial unchecked background differs from the one setChecked(false) later applies.
        setBackgroundResource(R.drawable.bg_view_unchecked);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View root=LayoutInflater.from(context).inflate(R.layout.widget_size_item, this, true);

        mTvDesc = (TextView)root.findViewById(R.id.tv_desc);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SizeView);
        // A missing attribute yields null, which is passed to setDesc unchanged.
        desc = ta.getString(0);
        ta.recycle();

        setDesc(desc);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean can) {
        // Changes no appearance and only gates later setChecked calls.
        this.checkable = can;
    }



    public String getDesc() {
        return mTvDesc.getText().toString();
    }

    public void setDesc(String desc){
        mTvDesc.setText(desc);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (!isCheckable())
            return;
        isChecked = checked;

        if (checked) {
            setBackgroundResource(R.drawable.bg_score_checked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            setBackgroundResource(R.drawable.bg_score_unchecked);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }

    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
