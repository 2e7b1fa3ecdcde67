/*
 * Turns the ItemTouchHelper swipe gesture into horizontal scrolling of the row view.
 * onSelectedChanged records the row's scroll offset, onChildDraw scrolls from there by the
 * finger's travel, and on release the row snaps open or closed.
 */
package com.bralevex.edu.module.base.view.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑露出操作按钮：行内容向左滚动，最多 limit 像素；松手时过半则停在展开处，否则收回。
 * Rows are never swiped away. The adapter must implement ItemTouchStatus.
 */
public class CustomItemTouchCallback extends ItemTouchHelper.Callback {
    private final RecyclerBaseAdapter mAdapter;
    private final int mLimit;
    private int mStartX;

    public CustomItemTouchCallback(RecyclerBaseAdapter adapter, int limit) {
        mAdapter = adapter;
        mLimit = limit;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows no drag directions, only horizontal swipe.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return ((ItemTouchStatus) mAdapter).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        ((ItemTouchStatus) mAdapter).onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Neither distance nor fling speed can reach this value or the escape velocity below, so a
        // swipe never completes.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null) {
            // Remembered so that a row which is already open continues from its offset instead of
            // jumping back to 0.
            mStartX = viewHolder.itemView.getScrollX();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        View item = viewHolder.itemView;
        if (isCurrentlyActive) {
            // dX is negative when moving left, so subtracting it opens the row, clamped to
            // 0..mLimit. With mLimit 200 and mStartX 0, dX -150 gives 150 and dX -300 gives 200;
            // from an open row at 200, dX 50 gives 150.
            item.scrollTo((int) Math.max(0, Math.min(mLimit, mStartX - dX)), 0);
        } else {
            // After release, a row more than half open snaps fully open: with mLimit 200, 150 goes
            // to 200, and 100 or less goes back to 0.
            item.scrollTo(item.getScrollX() > mLimit / 2 ? mLimit : 0, 0);
        }
    }
}
