/*
 * Lays out equal-size items in one horizontal row, centred vertically, and scales each one by its
 * distance from the centre slot. One offset field holds the scroll position in pixels: scrolling
 * clamps and stores it, and layoutItems rebuilds the visible views from it. Item size is read from
 * item 0 on each layout pass. getOffsetToCenter reports the distance to the nearest centred item
 * for CenterScrollListener.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片列表：当前项居中并放大到 maxScale，两侧的项按距离缩小到 MIN_SCALE
 */
public class ScrollZoomLayoutManager extends RecyclerView.LayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;
    private float maxScale = 1.2f;
    /**
     * Pixels scrolled past the state where item 0 is centred; scrollHorizontallyBy keeps it within
     * 0..maxOffset.
     */
    private int offset;
    private int itemWidth;
    private int itemHeight;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        // Clamping keeps the offset valid after the item count has shrunk.
        offset = Math.min(offset, maxOffset());
        layoutItems(recycler);
    }

    private int interval() {
        return itemWidth + itemSpace;
    }

    private int maxOffset() {
        return (getItemCount() - 1) * interval();
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // startLeft is where a centred item begins; for example, a width of 1080 and an item width
        // of 600 give 240.
        int startLeft = (getWidth() - itemWidth) / 2;
        int top = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = startLeft + i * interval() - offset;
            if (left + itemWidth < 0 || left > getWidth()) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            // Distance counts intervals from the centre slot and is capped at 1. With interval 640
            // and an item 80 px off centre, the distance is 0.125 and the scale is 1.2 - 0.4 *
            // 0.125 = 1.15.
            float distance = interval() == 0 ? 0 : Math.min(1f, Math.abs(left - startLeft) / (float) interval());
            float scale = maxScale - (maxScale - MIN_SCALE) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), offset + dx));
        int consumed = target - offset;
        offset = target;
        layoutItems(recycler);
        // Returning less than dx at an end tells RecyclerView that the edge was reached; for
        // example, offset 1200, max 1280 and dx 200 consume only 80.
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position * interval();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(position * interval() - offset, 0);
    }

    public int getCurrentPosition() {
        // Rounds to the nearest index, so offset 320 with interval 640 rounds 0.5 up to 1, and
        // getOffsetToCenter then returns 320.
        return interval() == 0 ? 0 : Math.round(offset / (float) interval());
    }

    /**
     * 让当前项居中还需滚动的距离
     */
    public int getOffsetToCenter() {
        return getCurrentPosition() * interval() - offset;
    }
}
