/*
 * ViewGroup that asks its ListAdapter for one child per item, wraps the children into rows and
 * treats taps as selection. Each adapter change rebuilds all the children. Measuring and layout
 * share one flow pass: measuring uses it only for the height, and layout places each child along
 * the same rows.
 */
package com.bralevex.edu.module.chart.view.widget.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：一行放不下就换行；选择模式 1 单选，2 多选，其他不可选
 */
public class FlowTagLayout extends ViewGroup {

    private final int mSpace;
    private int mTagCheckMode;
    private ListAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing between tags and between rows is 8dp, converted to pixels once; at density 2,
        // for example, it is 16px.
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener l) {
        mOnTagSelectListener = l;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // A null adapter throws here, after the old one has already been unregistered.
        mAdapter.registerDataSetObserver(mObserver);
        reload();
    }

    /**
     * Every reload starts with nothing selected.
     */
    private void reload() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each child is created fresh with no view to reuse, and gets its own click handler
            // that routes to select.
            View child = mAdapter.getView(i, null, this);
            addView(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v);
                }
            });
        }
    }

    private void select(View v) {
        if (mTagCheckMode != 1 && mTagCheckMode != 2) {
            return;
        }
        // The tapped tag flips its state. In single mode every other tag is cleared, so tapping
        // the selected tag leaves none selected.
        boolean selected = !v.isSelected();
        List<Integer> selectedList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == v) {
                child.setSelected(selected);
            } else if (mTagCheckMode == 1) {
                child.setSelected(false);
            }
            // Indices are collected in child order, so the list is ascending. For example, in mode
            // 2 with tags 0 and 3 selected it is [0, 3], and it is empty after everything is
            // deselected.
            if (child.isSelected()) {
                selectedList.add(i);
            }
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as given by the spec; the height is the flowed content plus vertical
        // padding, then bounded by resolveSize.
        int height = flow(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the children row by row within width; returns the height they take.
     */
    private int flow(int width, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 check keeps at least one child per row, so a tag wider than the row still
            // gets placed. Example at 16px spacing and width 300: widths 120, 120, 120 sit at x 0
            // and 136; x then reaches 272, and 272 + 120 = 392 > 300 wraps the third tag.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
        // No spacing is added below the last row; with no children the height is 0.
        return y + rowHeight;
    }
}
