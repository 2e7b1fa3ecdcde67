package com.bralevex.edu.module.base.view.widget.banner;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环轮播的适配器：多于一页时首尾各多一页，第 0 页是最后一页的副本，最后一页是第一页的副本
 */
public abstract class BannerViewPagerAdapter extends PagerAdapter {

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real + 2 : real;
    }

    /**
     * Maps a pager position to its real page: 0 -> last, count-1 -> first.
     */
    protected int getRealPosition(int position) {
        int real = getRealCount();
        return real > 1 ? (position - 1 + real) % real : position;
    }
}
