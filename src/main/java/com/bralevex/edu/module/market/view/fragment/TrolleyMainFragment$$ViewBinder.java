/*
 * Looks up four views in the source by id, stores them in the matching fields of a
 * TrolleyMainFragment, and returns an Unbinder that sets those fields back to null; each Unbinder
 * can release its bindings only once.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.CCEmptyScrollView;

public class TrolleyMainFragment$$ViewBinder<T extends TrolleyMainFragment> implements ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder holds the target from the start, so the Unbinder returned at the end refers
        // to the same fragment whose fields are filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // ButterKnife's findRequiredView fails when the id is not found, so a layout without one
        // of these four ids stops binding at that view; castView then checks that the view has the
        // field's type.
        target.mSvBody = (CCEmptyScrollView) finder.castView((View)finder.findRequiredView(source, R.id.lyt_body, "field 'mSvBody'"),
                R.id.lyt_body, "field 'mSvBody'");
        target.mEmptyView = (View)finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mInvalidRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source,
                R.id.recycler_invalid, "field 'mInvalidRecyclerView'"), R.id.recycler_invalid, "field 'mInvalidRecyclerView'");
        target.mNoStockRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source,
                R.id.recycler_no_stock, "field 'mNoStockRecyclerView'"), R.id.recycler_no_stock, "field 'mNoStockRecyclerView'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply an InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TrolleyMainFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call makes a second unbind() throw instead of clearing
         * the fields twice.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mSvBody = null;
            target.mEmptyView = null;
            target.mInvalidRecyclerView = null;
            target.mNoStockRecyclerView = null;

        }
    }

}
