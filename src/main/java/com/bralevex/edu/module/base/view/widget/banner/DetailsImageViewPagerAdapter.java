/*
 * Feeds a looping ViewPager with one full-size image page per URL. The page count comes from the
 * parent class, which adds a copy at each end when there is more than one URL. instantiateItem
 * maps each pager position back to a URL with getRealPosition and loads it through Glide with a
 * placeholder; destroyItem removes that same view, which also serves as the page key.
 */
package com.bralevex.edu.module.base.view.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;

/**
 * 商品详情顶部图片轮播，每页一张图
 */
public class DetailsImageViewPagerAdapter extends BannerViewPagerAdapter {
    private final Context mContext;
    private final String[] mUrls;

    /**
     * itemType names the type of the items, image urls (String) here.
     */
    public DetailsImageViewPagerAdapter(Context context, String[] urls, Class<?> itemType) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getRealCount() {
        return mUrls == null ? 0 : mUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 3 URLs the pager has 5 pages, and positions 0 to 4 load URLs 2, 0, 1, 2 and 0, so
        // both end pages repeat a real image.
        GlideApp.with(mContext).load(mUrls[getRealPosition(position)]).placeholder(R.mipmap.default_nor).into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
