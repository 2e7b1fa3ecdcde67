/*
 * Connects GateFragment to its layout. bind looks up each required view by resource id, casts it
 * to the field's type and assigns it on the fragment. It also hooks three clickable views to the
 * fragment's onClick through debouncing listeners. Those three views are kept on the InnerUnbinder
 * that bind returns. Calling its unbind once clears every assigned field and detaches those
 * listeners, and a second call throws.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class GateFragment$$ViewBinder<T extends GateFragment>
        implements ViewBinder<T> {
    /**
     * Every lookup here is required, so a layout lacking one of these ids makes bind fail instead
     * of leaving a field null. The description strings only label the failure message for a
     * missing id or a view of the wrong type.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mSvContent = (PullToRefreshScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"),
                R.id.sv_content, "field 'mSvContent'");
        // iv_school is both the mIvTop field and a click source, so the same view is cast for the
        // field and also stored on the unbinder so its listener can be dropped later.
        View view = (View) finder.findRequiredView(source, R.id.iv_school, "field 'mIvTop' and method 'onClick'");
        target.mIvTop = ((ImageView) finder.castView(view, R.id.iv_school, "field 'mIvTop'"));
        unbinder.schoolView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // forwards only one onClick to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mTvTopTitle = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'"),
                R.id.tv_top_title, "field 'mTvTopTitle'"));
        target.mTvTopTitleEn = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_top_title_en, "field 'mTvTopTitleEn'"),
                R.id.tv_top_title_en, "field 'mTvTopTitleEn'"));
        target.mTvTopDesc = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_top_desc, "field 'mTvTopDesc'"),
                R.id.tv_top_desc, "field 'mTvTopDesc'"));
        target.mRecycler = ((RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"),
                R.id.recycler, "field 'mRecycler'"));
        target.surfaceView = ((SurfaceView) finder.castView(
                (View) finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'"),
                R.id.surface_view, "field 'surfaceView'"));
        View v = (View) finder.findRequiredView(source, R.id.cv_banner, "field 'cardView' and method 'onClick'");
        target.cardView = ((FrameLayout) finder.castView(v, R.id.cv_banner, "field 'cardView'"));
        unbinder.bannerView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mTvTran = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_tran, "field 'mTvTran'"),
                R.id.tv_tran, "field 'mTvTran'"));
        // tv_login is bound only for its click and no fragment field receives it, so the unbinder
        // reference is the only handle used to clear its listener.
        v = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        unbinder.loginView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        return unbinder;
    }

    /**
     * A separate protected hook, so a binder subclass can return its own InnerUnbinder holding
     * extra references.
     */
    protected GateFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GateFragment$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GateFragment>
            implements Unbinder {
        /**
         * Set to null after the first unbind; that null is how a repeated unbind is detected.
         */
        private T target;
        View schoolView;
        View bannerView;
        View loginView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only guard cannot be bypassed; the overridable work happens in
         * unbind(T).
         */
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Relies on bind having filled schoolView, bannerView and loginView before this runs.
         */
        protected void unbind(T target) {
            target.mSvContent = null;
            schoolView.setOnClickListener(null);
            target.mIvTop = null;
            target.mTvTopTitle = null;
            target.mTvTopTitleEn = null;
            target.mTvTopDesc = null;
            target.mRecycler = null;
            target.surfaceView = null;
            bannerView.setOnClickListener(null);
            target.cardView = null;
            target.mTvTran = null;
            loginView.setOnClickListener(null);
        }
    }
}
