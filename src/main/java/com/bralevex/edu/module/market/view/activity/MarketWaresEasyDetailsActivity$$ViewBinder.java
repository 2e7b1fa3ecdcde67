/*
 * Binds the details screen's views to the activity's fields and routes its clickable views to the
 * activity's onClick. bind looks up each view by id in source, casts it where the field needs a
 * narrower type, and stores it on the target. Four views get click listeners, and those views are
 * also kept on an InnerUnbinder. The unbinder returned by bind is what later nulls the fields and
 * detaches the listeners, so it must be kept until the screen is torn down.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

/**
 * The type parameter lets a subclass of the activity reuse this binder while the fields it writes
 * keep their declared types.
 */
public class MarketWaresEasyDetailsActivity$$ViewBinder<T extends MarketWaresEasyDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it at the moment its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view is not the field's type; the quoted text names the member in either error.
        target.mSvBody = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'"), R.id.sv_body, "field 'mSvBody'");
        target.mTvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mWgtFlag = (MarketFlagTextView) finder.castView(finder.findRequiredView(source, R.id.wgt_flag, "field 'mWgtFlag'"), R.id.wgt_flag, "field 'mWgtFlag'");
        target.mTvPrice = (TotalTextView) finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mIvPro = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPro'"), R.id.iv_pic, "field 'mIvPro'");
        target.mTvImgName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_img_name, "field 'mTvImgName'"), R.id.tv_img_name, "field 'mTvImgName'");
        // One local is reused for all four clickable views; each is copied onto the unbinder
        // before the local is overwritten.
        View view;
        view = (View) finder.findRequiredView(source, R.id.lyt_report, "field 'mLytReport' and method 'onClick'");
        target.mLytReport = view;
        unbinder.lytReportView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No cast is needed here because the field is a plain View.
        target.mEmptyView = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mIvEmpty = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
        target.mRecycler = (EmptyRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
        target.mRecyclerPro = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerPro'"), R.id.recycler_product, "field 'mRecyclerPro'");
        target.mPagerContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
        view = (View) finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
        // The view is fetched once as a View for the listener and then cast, because the field is
        // declared as a ViewGroup.
        target.mVgTrolley = (ViewGroup) finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
        unbinder.fytTrolleyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTotal = (TotalTextView) finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
        target.mTvCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        target.mTvCountIcon = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
        // The pay button and tv_define are bound only for clicks; the activity has no fields for
        // them, so only the unbinder keeps them.
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        unbinder.btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
        unbinder.tvDefineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and keeps the four clickable views whose listeners must be
     * removed.
     */
    protected static class InnerUnbinder<T extends MarketWaresEasyDetailsActivity> implements Unbinder {
        private T target;

        View lytReportView;

        View fytTrolleyView;

        View btnPayView;

        View tvDefineView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind call fails here because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target last makes any later unbind call hit the check above instead of
            // touching the fields again.
            this.target = null;
        }

        protected void unbind(T target) {
            target.mSvBody = null;
            target.mTvName = null;
            target.mWgtFlag = null;
            target.mTvPrice = null;
            target.mIvPro = null;
            target.mTvImgName = null;
            // Removing the listener breaks the link from the view back to the activity held by the
            // anonymous listener.
            lytReportView.setOnClickListener(null);
            target.mLytReport = null;
            target.mEmptyView = null;
            target.mIvEmpty = null;
            target.mRecycler = null;
            target.mRecyclerPro = null;
            target.mPagerContainer = null;
            fytTrolleyView.setOnClickListener(null);
            target.mVgTrolley = null;
            target.mTvTotal = null;
            target.mTvCount = null;
            target.mTvCountIcon = null;
            btnPayView.setOnClickListener(null);
            // These two views have no target fields, so detaching the listener is the only cleanup
            // they need.
            tvDefineView.setOnClickListener(null);
        }
    }
}
