/*
 * Empty-view list meant to sit inside another scroller, with nested scrolling turned off.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在滚动容器里的带空视图列表：按全部内容的高度测量，自己不滚动
 */
public class NoScrollEmptyRecyclerView extends EmptyRecyclerView {

    public NoScrollEmptyRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoScrollEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps sizes in 30 bits, so MAX_VALUE >> 2 is the largest size it can hold;
        // AT_MOST with that size lets the list grow to its full content height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
