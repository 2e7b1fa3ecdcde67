/*
 * A horizontal, checkable item that inflates a one-label layout and shows its state through text
 * colour and background. A styleable attribute picks a left or right background at construction,
 * with "left" as the default when the attribute is empty. setCheckable replaces that background
 * and, when false, makes setChecked a no-op. Because toggle goes through setChecked, a
 * non-checkable item ignores toggle too.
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
import com.bralevex.edu.core.utils.StringUtil;

public class AdviseView extends LinearLayout implements Checkable {

    /**
     * Default value and comparison key for flag. Any other attribute value selects the right-hand
     * background.
     */
    static final String DIRECTION = "left";

    private TextView mTvDesc;

    View mDir;
    String flag;

    boolean isChecked;

    /**
     * Starts true so setChecked works without a prior setCheckable call.
     */
    boolean checkable = true;

    public AdviseView(Context context) {
        this(context, null);
    }

    public AdviseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Because the layout is attached to this view, root is this view itself, and the later
        // lookup searches the inflated children.
        View root=LayoutInflater.from(context).inflate(R.layout.widget_advise_item, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdviseView);
        // Reads the first attribute of the AdviseView styleable. The array must be recycled once
        // reading is done.
        flag = ta.getString(0);
        if (StringUtil.isEmpty(flag)) {
            flag = DIRECTION;
        }
        ta.recycle();

        mTvDesc = (TextView)root.findViewById(R.id.tv_desc);
        if (DIRECTION.equals(flag)){
            setBackgroundResource(R.drawable.bg_advise_left);
        } else {
            setBackgroundResource(R.drawable.bg_advise_right);
        }
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Both branches set the same text colour, so only the background differs. Either branch
     * replaces the left or right background chosen in the constructor.
     */
    public void setCheckable(boolean can) {
        checkable = can;
        if (checkable) {
            setBackgroundResource(R.drawable.bg_view);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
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
        // While the item is not checkable, isChecked keeps its earlier value and the colour is
        // left alone.
        if (!isCheckable())
            return;
        isChecked = checked;

        if (checked) {
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }

    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
