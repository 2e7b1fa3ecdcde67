/*
 * Binds the fragment's layout views into its fields and connects three of those views to the
 * fragment's onClick, then returns an unbinder that reverses both steps. bind looks up each id
 * under source through Finder and casts the result to the field's type. For each clickable view it
 * also keeps the view in the InnerUnbinder, so the listener can be removed later. Unbinding works
 * only once, because the target reference is cleared after the first call.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded
        // into it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the id is absent under source,
        // and castView then casts the view to the field's declared type.
        target.mSvContent = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerToolView = finder.castView(finder.findRequiredView(source, R.id.recycler_tool, "field 'mRecyclerToolView'"), R.id.recycler_tool, "field 'mRecyclerToolView'");
        target.mTvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        // The view is kept here because unbind nulls mIvAvatar before it could otherwise reach
        // this view to detach the listener.
        unbinder.ivAvatarView = view;
        // Clicks pass through a debouncing wrapper before reaching the fragment's single onClick,
        // which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerStudent = finder.castView(finder.findRequiredView(source, R.id.recycler_student, "field 'mRecyclerStudent'"), R.id.recycler_student, "field 'mRecyclerStudent'");
        target.mRecyclerDot = finder.castView(finder.findRequiredView(source, R.id.recycler_dot, "field 'mRecyclerDot'"), R.id.recycler_dot, "field 'mRecyclerDot'");
        // lyt_information gets no field on the fragment, so the unbinder's reference is the only
        // way to clear its listener.
        view = finder.findRequiredView(source, R.id.lyt_information, "method 'onClick'");
        unbinder.lytInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        unbinder.tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound fragment and the three click views that bind recorded.
     */
    protected static class InnerUnbinder<T extends UserCenterFragment> implements Unbinder {
        private T target;

        View ivAvatarView;

        View lytInformationView;

        View tvMoreView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null after the first unbind, a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This method dereferences all three recorded views, so it depends on bind having
         * completed.
         */
        protected void unbind(T target) {
            target.mSvContent = null;
            target.mRecyclerView = null;
            target.mRecyclerToolView = null;
            target.mTvMobile = null;
            target.mTvName = null;
            ivAvatarView.setOnClickListener(null);
            target.mIvAvatar = null;
            target.mRecyclerStudent = null;
            target.mRecyclerDot = null;
            lytInformationView.setOnClickListener(null);
            tvMoreView.setOnClickListener(null);
        }
    }
}
