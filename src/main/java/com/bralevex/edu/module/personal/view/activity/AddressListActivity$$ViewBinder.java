/*
 * Connects an AddressListActivity to its layout. bind looks up each required view by resource id
 * in the source, stores it in the activity's fields and attaches a debounced click listener that
 * calls the activity's add handler. The returned InnerUnbinder keeps that button so unbind can
 * detach its listener and null the fields, and a second unbind throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable view can be recorded on it as soon as it
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
        // mEmptyView is declared as a plain View, so no cast is needed here.
        target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mIvEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
        target.mTvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
        View view;
        // The add button is both a field and a click target, so it is looked up once and the same
        // view serves both.
        view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mTvSubmit' and method 'onAddAddressButtonClicked'");
        target.mTvSubmit = finder.castView(view, R.id.btn_add_address, "field 'mTvSubmit'");
        unbinder.btnAddAddressView = view;
        // Taps in quick succession are dropped, which keeps one tap from starting the create
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddAddressButtonClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddressListActivity> implements Unbinder {
        private T target;

        View btnAddAddressView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled below, so a repeated unbind throws here instead of writing to a
            // released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
                    unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes the add button's click listener, so the view no
         * longer calls into the activity.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.mEmptyView = null;
            target.mIvEmpty = null;
            target.mTvEmpty = null;
            btnAddAddressView.setOnClickListener(null);
            target.mTvSubmit = null;
        }
    }
}
