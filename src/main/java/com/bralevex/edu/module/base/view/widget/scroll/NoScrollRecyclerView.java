/*
 * Plain list for nesting in a scroller: nested scrolling is off, and onMeasure passes an AT_MOST
 * height of MAX_VALUE >> 2, the largest MeasureSpec size, so it measures to its full content.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在滚动容器里的列表：按全部内容的高度测量，自己不滚动
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
