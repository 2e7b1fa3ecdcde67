/*
 * Wraps a plain ScrollView for the vertical pull-to-refresh base and passes each scroll change to
 * the one registered ScrollViewListener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stands in for the pull-to-refresh library's PullToRefreshScrollView (the served 2.1.1 copy is
 * left out): the same ScrollView wrapper, plus the ScrollViewListener the app's screens register.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public void setScrollViewListener(ScrollViewListener l) {
        mScrollViewListener = l;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int x, int y, int oldx, int oldy) {
                super.onScrollChanged(x, y, oldx, oldy);
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
                }
            }
        };
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView v = getRefreshableView();
        // An empty ScrollView counts as ready here, whereas the library's version returns false
        // when there is no child.
        return v.getChildCount() == 0 || v.getScrollY() >= v.getChildAt(0).getHeight() - v.getHeight();
    }
}
