/*
 * Reads a list of PicBean and a start index from the intent, then gives the ViewPager an adapter
 * that makes one ImageView per picture. A page-change listener keeps the position label in step
 * with the pager.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.GlideApp;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.PicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：extra "bigUrl" 的图片全屏左右翻看，从第 "pos" 张开始，点图片关闭
 */
public class ShowBigImagActivity extends BaseActivity {
    List<PicBean> mPics;
    int mPos;
    ViewPager mPager;
    TextView mTvIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParams() {
        // A missing extra becomes an empty list, so getCount returns 0 instead of failing.
        mPics = (List<PicBean>) getIntent().getSerializableExtra("bigUrl");
        if (mPics == null) {
            mPics = new ArrayList<>();
        }
        mPos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    public void initView() {
        mPager = findViewById(R.id.view_pager);
        mTvIndex = findViewById(R.id.tv_index);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PicBean pic = mPics.get(position);
                ImageView view = new ImageView(ShowBigImagActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(v -> finish());
                // Prefers big_url and falls back to url when big_url is null or empty; the
                // placeholder shows while loading.
                GlideApp.with(ShowBigImagActivity.this).load(StringUtil.isNotEmpty(pic.big_url) ? pic.big_url : pic.url)
                        .placeholder(R.mipmap.default_nor).into(view);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. The explicit showIndex after it is needed because
        // onPageSelected does not fire when the page doesn't change, as with pos 0. getCurrentItem
        // reads the index the pager actually settled on.
        mPager.setCurrentItem(mPos, false);
        showIndex(mPager.getCurrentItem());
    }

    void showIndex(int position) {
        // The label is one-based: position 2 of 5 pictures passes 3 and 5 to the format string.
        mTvIndex.setText(getString(R.string.base_big_image_index, position + 1, mPics.size()));
    }
}
