/*
 * RecyclerView that keeps an empty view and itself in opposite visibility. It re-checks whenever
 * the adapter, the empty view or the adapter's item set changes. Counting goes through itemCount,
 * which ignores the header and footer rows of a HeaderAndFooterWrapper, and
 * PullToRefreshEmptyRecyclerView reuses that static helper.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.module.base.view.adapter.HeaderAndFooterWrapper;

/**
 * 带空视图的列表：适配器没有数据时显示空视图并隐藏自己。头尾不算数据。
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is taken off the old adapter so that adapter's changes stop toggling this
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    void checkIfEmpty() {
        // Nothing happens until both the empty view and an adapter are set.
        if (mEmptyView == null || getAdapter() == null) return;
        boolean empty = itemCount(getAdapter()) == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    static int itemCount(Adapter adapter) {
        // Example: a wrapper with one header, two footers and no inner items reports 0, so the
        // empty view shows.
        return adapter instanceof HeaderAndFooterWrapper ? ((HeaderAndFooterWrapper) adapter).getInnerItemCount() : adapter.getItemCount();
    }
}
