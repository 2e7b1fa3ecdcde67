/*
 * A pull-to-refresh scroll view that lays an empty-state view over its content whenever every
 * attached RecyclerView adapter has no items. Adapters given to addAdapter share one data
 * observer. Each change, insert or remove they report reruns checkIfEmpty, as do setEmptyView and
 * addAdapter. The empty view sits in the refreshable view's FrameLayout wrapper. Until
 * setEmptyView has been called, checkIfEmpty returns at once and nothing is shown or hidden.
 */
package com.bralevex.edu.module.base.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PullToRefreshEmptyScrollView extends PullToRefreshScrollView {

    /**
     * Created lazily and may hold null entries, which the emptiness check skips.
     */
    List<RecyclerView.Adapter> adapters;
    private View mEmptyView;
    /**
     * Set to true on every setEmptyView call and never reset in this class.
     */
    public boolean setEmptyView = false;

    public PullToRefreshEmptyScrollView(Context context) {
        super(context);
    }

    public PullToRefreshEmptyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshEmptyScrollView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshEmptyScrollView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Builds FrameLayout params with the same width and height. Gravity is copied from
     * LinearLayout params; any other params type is centred. A null input gives null, so the
     * caller falls back to addView without params.
     */
    private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams newLp = null;

        if (null != lp) {
            newLp = new FrameLayout.LayoutParams(lp);
            if (lp instanceof LinearLayout.LayoutParams) {
                newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
            } else {
                newLp.gravity = Gravity.CENTER;
            }
        }
        return newLp;
    }

    /**
     * A null argument inflates R.layout.item_empty. A later call with a different view detaches
     * the previous one from the wrapper and attaches the new one.
     */
    public void setEmptyView(View newEmptyView) {
        setEmptyView = true;
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
        if (newEmptyView == null) {
            newEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
        }
        // Any params the caller set on the view are replaced here. This is why the conversion
        // below always takes the LinearLayout branch.
        newEmptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Passing the view that is already attached skips removal and re-adding. The call then
        // only rechecks visibility.
        if (null != mEmptyView && mEmptyView != newEmptyView) {
            refreshableViewWrapper.removeView(mEmptyView);
            mEmptyView = null;
        }
        if (null == mEmptyView && null != newEmptyView) {
            newEmptyView.setClickable(true);
            // A view may have only one parent, and addView throws if it still has one, so the view
            // is detached first.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(newEmptyView.getLayoutParams());
            if (null != lp) {
                refreshableViewWrapper.addView(newEmptyView, lp);
            } else {
                refreshableViewWrapper.addView(newEmptyView);
            }
        }
        mEmptyView = newEmptyView;
        // The new view's visibility matches the adapters' current counts straight away.
        checkIfEmpty();
    }

    /**
     * A null adapter is still added to the list, with no observer. Adding the same adapter twice
     * makes registerAdapterDataObserver throw, because the shared observer is already registered
     * with it.
     */
    public void addAdapter(RecyclerView.Adapter adapter) {
        if (adapters == null) {
            adapters = new ArrayList<>();
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        adapters.add(adapter);
        checkIfEmpty();
    }

    /**
     * Creates the list on first use, so callers always get a live list; entries they add are seen
     * by the next check.
     */
    public List<RecyclerView.Adapter> getAdapter() {
        if (adapters == null) {
            adapters = new ArrayList<>();
        }
        return adapters;
    }

    /**
     * Range-changed and moved events are not overridden because they do not change item counts.
     */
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

    /**
     * The empty view is shown only when each non-null adapter has zero items. For example, counts
     * 0 and 3 give false, so the view is GONE. With no adapters, or only null ones, the flag stays
     * true and the view is VISIBLE.
     */
    private void checkIfEmpty() {
        if (mEmptyView == null || getAdapter() == null) return;
        boolean emptyViewVisible = true;//true 空  false 不是
        for (RecyclerView.Adapter adapter : getAdapter()) {
            if (adapter == null) continue;
            // For footer adapters the inner count is used, so a lone footer row still counts as
            // empty.
            emptyViewVisible &= adapter instanceof RecyclerFootBaseAdapter ? ((RecyclerFootBaseAdapter)adapter).getInnerItemCount() == 0:adapter.getItemCount() == 0;
        }
        mEmptyView.setVisibility( emptyViewVisible ? View.VISIBLE : View.GONE);
    }
}
