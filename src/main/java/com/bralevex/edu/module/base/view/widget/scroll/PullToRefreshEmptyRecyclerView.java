/*
 * Wraps a RecyclerView in the pull-to-refresh base, which allows a pull only when the list can no
 * longer scroll that way. setAdapter moves one data observer between adapters, so each insert,
 * removal or full change re-checks emptiness. setEmptyView puts the empty view into the base's
 * frame around the list. Unlike EmptyRecyclerView, only the empty view's visibility changes; the
 * list stays visible beneath it.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh list with an empty view laid over it, shown while the adapter has no items
 * (header and footer rows do not count). Reaching the end of the list while scrolling calls the
 * load-more listener.
 */
public class PullToRefreshEmptyRecyclerView extends PullToRefreshBase<RecyclerView> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View mEmptyView;
    private OnLoadMoreListener mLoadMoreListener;
    public boolean setEmptyView = false;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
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

    public PullToRefreshEmptyRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Load-more fires when a scroll settles to idle and the list cannot scroll further down.
        // Each such stop at the end calls the listener again, so it may be called repeatedly for
        // the same end.
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMoreListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The attribute set is not passed on, so XML attributes of this view do not reach the
        // inner list.
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pulling from the end is allowed only when the list cannot scroll further down; pulling
        // from the start is allowed only when it cannot scroll further up.
        return !getRefreshableView().canScrollVertically(1);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = getRefreshableView().getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        getRefreshableView().setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /**
     * The view is moved from any parent it has into the list's frame, on top of the list.
     */
    public void setEmptyView(View emptyView) {
        // This public flag is set to true here and never reset in this class; it records that an
        // empty view was installed.
        setEmptyView = true;
        if (mEmptyView != null) {
            // A previous empty view is removed first, so the frame holds at most one.
            getRefreshableViewWrapper().removeView(mEmptyView);
        }
        // A view can have only one parent at a time, so it is detached from its current parent
        // before being added to the frame.
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        // Making it clickable lets the empty view take taps instead of passing them through to the
        // list underneath.
        emptyView.setClickable(true);
        getRefreshableViewWrapper().addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public void setLoadMoreListener(OnLoadMoreListener l) {
        mLoadMoreListener = l;
    }

    private void checkIfEmpty() {
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (mEmptyView == null || adapter == null) return;
        mEmptyView.setVisibility(EmptyRecyclerView.itemCount(adapter) == 0 ? VISIBLE : GONE);
    }
}
