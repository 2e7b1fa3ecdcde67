/*
 * Draws a pill-shaped on/off switch and flips its state on each click. The view registers itself
 * as its click listener, so onClick calls setChecked, which stores the flag and invalidates;
 * onDraw then paints the track colour and knob position from that flag.
 */
package com.bralevex.edu.module.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;

/**
 * 开关按钮：点击切换，开时轨道为主色、圆钮在右
 */
public class SwitchButton extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being its own click listener means a later setOnClickListener call replaces this one and
        // the view stops toggling.
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Wants 50x30 dp; resolveSize lets an exact parent spec win and caps the size at an
        // at-most spec.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mChecked ? ContextCompat.getColor(getContext(), R.color.main_color) : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob radius is r - h/10, so h = 30 gives a track radius of 15, a knob radius of 12
        // and a 3 px rim; when checked, the knob centre sits r in from the right edge.
        canvas.drawCircle(mChecked ? getWidth() - r : r, r, r - h / 10, mPaint);
    }
}
