/*
 * Binds the views with ids tv_unpraise and tv_praise into a ResolveView's mPvUnpraise and
 * mPvPraise fields and routes their clicks to its onClick. The returned unbinder keeps both views,
 * so that unbind can detach the listeners and null the fields. A second unbind throws.
 */
package com.bralevex.edu.module.message.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ResolveView$$ViewBinder<T extends ResolveView> implements ViewBinder<T> {
    /**
     * findRequiredView throws with the given description if an id is absent from source, so both
     * ids must exist in the inflated layout. Clicks pass through a debouncing listener before
     * reaching onClick.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_unpraise, "field 'mPvUnpraise' and method 'onClick'");
        target.mPvUnpraise = finder.castView(view, R.id.tv_unpraise, "field 'mPvUnpraise'");
        unbinder.viewTvUnpraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_praise, "field 'mPvPraise' and method 'onClick'");
        target.mPvPraise = finder.castView(view, R.id.tv_praise, "field 'mPvPraise'");
        unbinder.viewTvPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can return an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ResolveView> implements Unbinder {
        private T target;

        View viewTvUnpraise;

        View viewTvPraise;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Clearing target after the first unbind makes any later call fail here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Removes each click listener and nulls the matching field, so the views no longer
         * reference the target.
         */
        protected void unbind(T target) {
            viewTvUnpraise.setOnClickListener(null);
            target.mPvUnpraise = null;
            viewTvPraise.setOnClickListener(null);
            target.mPvPraise = null;
        }
    }
}
