/*
 * Looks up the activity's views by resource id, stores them in its package-private fields, and
 * routes clicks on the logistics row to the activity's onClick through a debouncing listener. bind
 * returns an InnerUnbinder that remembers the target and the logistics view. Calling unbind on it
 * later nulls every bound field and detaches the click listener, and a second unbind call throws.
 * bind must run before the activity reads any of those fields.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class RefundResultActivity$$ViewBinder<T extends RefundResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first so the logistics view can be recorded on it while binding
        // goes on.
        RefundResultActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view has another type; the quoted text names the field in that error.
        target.mRecyclerView_ = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView_'"), R.id.recycler, "field 'mRecyclerView_'");
        target.mTvName = (FlagTextView) finder.castView((View) finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
        target.mTvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
        target.mTvPrice = (TotalTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mIvProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
        target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        // This view is also kept on the unbinder, so unbind can remove its listener without
        // reading the target's field.
        View view = (View) finder.findRequiredView(source, R.id.lyt_logistics, "field 'mLytLogistics' and method 'onClick'");
        target.mLytLogistics = (View) view;
        unbinder.lytLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply its own unbinder type.
     */
    protected RefundResultActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new RefundResultActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RefundResultActivity> implements Unbinder {
        private T target;
        View lytLogisticsView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target marks the bindings as already cleared, which makes unbind one-shot.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mRecyclerView_ = null;
            target.mTvName = null;
            target.mTvSize = null;
            target.mTvPrice = null;
            target.mIvProduct = null;
            target.mTvStatus = null;
            // Detaching the listener drops the anonymous listener's reference back to the
            // activity.
            lytLogisticsView.setOnClickListener(null);
            target.mLytLogistics = null;
        }
    }
}
