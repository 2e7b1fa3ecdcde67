/*
 * Snaps a list laid out by ScrollZoomLayoutManager so that the nearest item ends up centred each
 * time scrolling stops.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 停止滚动时把最近的一项滚到正中
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof ScrollZoomLayoutManager) {
            int delta = ((ScrollZoomLayoutManager) lm).getOffsetToCenter();
            // When the snap scroll ends, the state is idle again with a delta of 0, so the
            // snapping does not repeat.
            if (delta != 0) {
                recyclerView.smoothScrollBy(delta, 0);
            }
        }
    }
}
