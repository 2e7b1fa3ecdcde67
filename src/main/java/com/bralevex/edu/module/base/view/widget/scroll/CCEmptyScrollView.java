/*
 * Scroll container that shows or hides a separate empty view from a count the caller pushes in;
 * both setters re-check, so they can be called in either order.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带空视图的滚动容器：内容条数由外部给出，为 0 时显示空视图
 */
public class CCEmptyScrollView extends ScrollView {
    private View mEmptyView;
    private int mCount;

    public CCEmptyScrollView(Context context) {
        super(context);
    }

    public CCEmptyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (mEmptyView != null) {
            // The count starts at 0, so the empty view shows until a nonzero count arrives.
            mEmptyView.setVisibility(mCount == 0 ? VISIBLE : GONE);
        }
    }
}
