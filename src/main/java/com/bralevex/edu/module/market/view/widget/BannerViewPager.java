/*
 * Builds an auto-advancing, wrap-around banner: a full-size ViewPager, a page counter text in the
 * top-right corner and a row of indicator dots along the bottom. setAdapter installs a
 * BannerViewPagerAdapter, selects page 1 and sizes the dots to the real item count. The
 * page-change listener then keeps the counter and dots in step with the selected page. When the
 * pager comes to rest on either end page, the listener jumps without animation to the matching
 * inner page. startAnimation posts a one-step advance, and each return to idle posts it again,
 * which keeps the auto-scroll going.
 */
package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.adapter.IndicatorAdapter;

public class BannerViewPager extends FrameLayout {

    /**
     * When true the counter text is visible; showView reads it.
     */
    boolean showTx;
    public TextView mTv;

    RecyclerView mIndicator;

    IndicatorAdapter indicatorAdapter;
    GridLayoutManager gridLayoutManager;

    /**
     * mPager must be assigned before setIndicator runs, because setIndicator reads the current
     * item. mChangeListener is already set here, since field initializers run before the
     * constructor body.
     */
    public BannerViewPager(Context context) {
        super(context);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setId(R.id.view_pager);
        addView(viewPager, -1, -1);
        mPager = viewPager;
        setNum();
        setIndicator();
        mPager.addOnPageChangeListener(mChangeListener);
    }

    /**
     * Text visibility depends on showTx alone. The second check overrides the indicator visibility
     * set by the first, so the dots show whenever the indicator adapter holds more than one item,
     * whatever showTx is.
     */
    void showView() {
        if (showTx) {
            mTv.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.INVISIBLE);
        } else {
            mTv.setVisibility(View.INVISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        }
        if (indicatorAdapter.getDatas().size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }


    }

    public void setShowTx(boolean showTx) {
        this.showTx = showTx;
        showView();
    }

    /**
     * Creates the counter and pins it top-right, 70dp down and 20dp in; the padding is in raw
     * pixels, not dp. It is added after the pager, so it draws above the pages.
     */
    public void setNum() {
        mTv = new TextView(getContext());
        mTv.setTextSize(14);
        mTv.setGravity(Gravity.CENTER);
        mTv.setTextColor(Color.parseColor("#ffffff"));
        mTv.setPadding(20, 6, 20, 6);
        mTv.setBackground(getContext().getResources().getDrawable(R.drawable.universal_shape_btn_corner_gray_trans));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = SystemUtil.dip2px(getContext(), 70);
        params.rightMargin = SystemUtil.dip2px(getContext(), 20);
        addView(mTv, params);
    }

    private static final int ANIMATION_INTERVAL = 4000;
    public ViewPager mPager;
    private BannerViewPagerAdapter mPagerAdapter;
    private boolean mAnimationStarted;
    private boolean mShouldRemoveAnimation = true;
    private long mAnimationInterval = ANIMATION_INTERVAL;

    /**
     * Advances one page with smooth scrolling and does not post itself again; the idle branch of
     * mChangeListener reposts it after each settle while mAnimationStarted is true.
     */
    private Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }
    };

    private ViewPager.OnPageChangeListener mChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // count is the number of real items and count2 the number of pager pages, with the
            // first and last positions handled as wrap pages. For example, with 3 real items and 5
            // pages, position 0 shows 3/3 and checks dot 2, position 4 shows 1/3 and checks dot 0,
            // and position 2 shows 2/3 and checks dot 1.
            int count = ((BannerViewPagerAdapter) mPager.getAdapter()).getRealCount();
            int count2 = mPager.getAdapter().getCount();
            if (position == 0) {
                BannerViewPager.this.mTv.setText(count + "/" + count);
                indicatorAdapter.setItemChecked(count - 1, true);
            } else {
                if (position == count2 - 1) {
                    BannerViewPager.this.mTv.setText("1" + "/" + count);
                    indicatorAdapter.setItemChecked(0, true);
                } else {
                    BannerViewPager.this.mTv.setText(position + "/" + count);
                    indicatorAdapter.setItemChecked(position - 1, true);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = mPagerAdapter.getCount();
            switch (state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE. Every branch restarts the timer, so the next
                // auto-advance comes a full interval after the page settles, including after a
                // manual swipe.
                case 0:// idle
                    if (mPagerAdapter.getCount() > 1) {
                        int posc = mPager.getCurrentItem();
                        // Position 0 jumps without animation to count-2, and the last position
                        // jumps to 1, so swiping past either end carries on into the inner pages;
                        // with 5 pages, 0 goes to 3 and 4 goes to 1.
                        if (posc == 0) {
                            mPager.setCurrentItem(count - 2, false);
                            if (mAnimationStarted) {
                                mPager.removeCallbacks(mAnimation);
                                mPager.postDelayed(mAnimation, mAnimationInterval);
                            }
                        } else if (posc == count - 1) {
                            mPager.setCurrentItem(1, false);
                            if (mAnimationStarted) {
                                mPager.removeCallbacks(mAnimation);
                                mPager.postDelayed(mAnimation, mAnimationInterval);
                            }
                        } else {
                            if (mAnimationStarted) {
                                mPager.removeCallbacks(mAnimation);
                                mPager.postDelayed(mAnimation, mAnimationInterval);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing with one real item or fewer. Removing any pending post first stops repeated
     * calls from queuing two advances. setAdapter must have run already, because this reads
     * mPagerAdapter.
     */
    public void startAnimation() {
        if (mPagerAdapter.getRealCount() > 1) {
            mPager.removeCallbacks(mAnimation);
            mAnimationStarted = true;
            mPager.postDelayed(mAnimation, mAnimationInterval);
        }
    }

    /**
     * Clearing the flag also stops the idle handler from reposting the advance.
     */
    public void stopAnimation() {
        mAnimationStarted = false;
        mPager.removeCallbacks(mAnimation);
    }

    public ViewPager getmPager() {
        return mPager;
    }

    public long getAnimationInterval() {
        return mAnimationInterval;
    }

    /**
     * The new interval applies from the next post; an advance that is already queued keeps its old
     * delay.
     */
    public void setAnimationInterval(long animationInterval) {
        this.mAnimationInterval = animationInterval;
    }

    /**
     * Replaces any earlier indicator. The span count of 2 is temporary: setAdapter sets it to the
     * real item count, so all dots sit in one row.
     */
    public void setIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        indicatorAdapter = new IndicatorAdapter(getContext());
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getContext(), 2), SystemUtil.dip2px(getContext(), 2)));
        recyclerView.setAdapter(indicatorAdapter);

        indicatorAdapter.setItemChecked(mPager.getCurrentItem(), true);


        mIndicator = recyclerView;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = SystemUtil.dip2px(getContext(), 20);
        params.leftMargin = SystemUtil.dip2px(getContext(), 13);
        params.rightMargin = SystemUtil.dip2px(getContext(), 13);
        addView(recyclerView, params);
    }


    /**
     * Cancels any queued advance but does not restart it, so call startAnimation afterwards. Page
     * 1 is selected without animation as the first real item, and the counter starts at 1/real
     * count.
     */
    public void setAdapter(BannerViewPagerAdapter adapter) {
        mPager.removeCallbacks(mAnimation);
        mPager.setAdapter(adapter);
        mPagerAdapter = adapter;
        mPager.setCurrentItem(1, false);
        if (mTv != null) {
            mTv.setText("1" + "/" + mPagerAdapter.getRealCount());
        }
        if (mIndicator != null) {
            indicatorAdapter.setDatas(mPagerAdapter.getRealCount());
            gridLayoutManager.setSpanCount(mPagerAdapter.getRealCount());
        }
        showView();

    }
}
