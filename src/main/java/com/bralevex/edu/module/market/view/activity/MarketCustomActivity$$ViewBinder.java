/*
 * Binds the custom-order screen's list and submit button. The button's debounced click calls the
 * activity's onClick with the clicked view, so that method's id check matches tv_add_submit.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketCustomActivity$$ViewBinder<T extends MarketCustomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    // findRequiredView fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_add_submit, "method 'onClick'");
    // The button is kept on the unbinder so unbind can remove its listener.
    unbinder.tvAddSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class InnerUnbinder<T extends MarketCustomActivity> implements Unbinder {
    private T target;

    View tvAddSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; otherwise the list field and the click listener are cleared and
      // the target is dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRecyclerView = null;
      tvAddSubmit.setOnClickListener(null);
      target = null;
    }
  }
}
