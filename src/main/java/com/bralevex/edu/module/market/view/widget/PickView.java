/*
 * A text view with a checked state shown through its background and text color. The state can be
 * preset from the first PickView styleable attribute. setChecked, and toggle through it, does
 * nothing while checkable is false, so a non-checkable view keeps its last checked flag and the
 * look that setCheckable(false) gave it.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralevex.edu.R;

/**
 * this is extends TextView and implements Checkable
 */
public class PickView extends AppCompatTextView implements Checkable {
    boolean checkable = true;
    boolean isChecked;

    /**
     * This constructor never calls setChecked, so no checked or unchecked styling is applied until
     * setChecked runs.
     */
    public PickView(Context context) {
        super(context);
    }

    /**
     * @param context context
     * @param attrs   attrs
     */
    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PickView);
        // Attribute index 0 in the PickView styleable, defaulting to false; the setChecked call
        // below then applies the matching look.
        isChecked = ta.getBoolean(0, false);
        ta.recycle();
        setChecked(isChecked);
    }

    /**
     * isCheckable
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
        // The style applied here does not depend on isChecked; re-enabling a checked view shows
        // the border style until setChecked runs again.
        this.checkable = enabled;
        if (enabled) {
            setBackgroundResource(R.drawable.universal_shape_border_round_gary);
            setTextColor(getContext().getResources().getColor(R.color
                    .haodan_text_deepblack));
        } else {
            setBackgroundResource(R.drawable.bg_size_unenabled);
            setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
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
        // This gate is what makes setCheckable(false) freeze both isChecked and the styling.
        if (!isCheckable())
            return;

        isChecked = checked;
        if (checked) {
            setBackgroundResource(R.drawable.bg_btn_pri_type1);
            setTextColor(getContext().getResources().getColor(R.color.universal_text_white));
        } else {
            setBackgroundResource(R.drawable.universal_shape_border_round_gary);
            setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }
    }

    @Override
    public void toggle() {

        setChecked(!isChecked);
    }
}
