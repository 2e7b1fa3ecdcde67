/*
 * Gives every list item half of hSpace on each side and vSpace below, plus vSpace above the first
 * row when edge is set. The row width is the span count of a grid or staggered grid manager, and 1
 * for any other manager.
 */
package com.bralevex.edu.module.base.view.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表间距：每项下方留 vSpace，左右各留 hSpace 的一半；edge 为 true 时第一行上方也留 vSpace
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int vSpace;
    private final int hSpace;
    private final boolean edge;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int vSpace, int hSpace) {
        this(vSpace, hSpace, false);
    }

    public SpaceItemDecoration(int vSpace, int hSpace, boolean edge) {
        this.vSpace = vSpace;
        this.hSpace = hSpace;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount()
                : lm instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) lm).getSpanCount() : 1;
        // Integer halving drops any remainder, so an hSpace of 15 gives 7 px on each side.
        outRect.left = hSpace / 2;
        outRect.right = hSpace / 2;
        outRect.bottom = vSpace;
        // Positions below the span count form the first row, so span 3 puts top space on positions
        // 0, 1 and 2.
        outRect.top = edge && parent.getChildAdapterPosition(view) < span ? vSpace : 0;
    }
}
