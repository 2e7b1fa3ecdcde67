/*
 * Picker view that draws the adapter's items as rows around a centre row; a vertical drag moves
 * the selection one row at a time. A drag adds to a pixel offset, and each half row of offset
 * becomes a setCurrentItem call, which wraps or clamps the index and tells listeners. onDraw
 * shifts the rows by the leftover offset. Lifting the finger drops the offset so the row snaps
 * back to the centre.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.adapter.WheelViewAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.oldwheelview.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 5 行，中间一行是当前项，上下拖动换项，松手对齐
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    /**
     * Pixels of drag not yet turned into a row change.
     */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addChangingListener(OnWheelChangedListener l) {
        mChangingListeners.add(l);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        // Cyclic mode wraps the index, so count 12 and index -1 give 11; otherwise the index is
        // clamped to 0..count-1.
        index = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        // Listeners hear only real changes, so setting the same index again is silent.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener l : mChangingListeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /**
     * The current index is left unchanged here; TimePickerView re-clamps it after swapping the day
     * list.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers 5 rows of 40 dp, 200 dp in all, so each row is 40 dp tall.
        int h = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, no touch is consumed.
        if (count() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float h = itemHeight();
                // Dragging down past half a row selects the previous item: with h = 80, a 50 px
                // drag leaves an offset of -30 and moves up one index. At a non-cyclic start the
                // loop stops, and the offset keeps growing until release.
                while (mOffset >= h / 2 && (mCyclic || mCurrentItem > 0)) {
                    mOffset -= h;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset <= -h / 2 && (mCyclic || mCurrentItem < count() - 1)) {
                    mOffset += h;
                    setCurrentItem(mCurrentItem + 1);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action drop the leftover drag, which snaps the current
                // row back to the centre.
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.universal_divider));
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, mPaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, mPaint);
        int count = count();
        // Subtracting the midpoint of ascent and descent centres each text line vertically on its
        // row.
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2;
        // Draws one extra row beyond the five visible ones on each side (i runs from -3 to 3), so
        // rows sliding in during a drag are already painted.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && count > 0; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mPaint.setColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.universal_text_deepblack : R.color.universal_text_deepgray));
            canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, center + i * h + mOffset - baseline, mPaint);
        }
    }
}
