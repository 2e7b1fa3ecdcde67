/*
 * Binds the required recycler onto the target, cast to the field's type; the returned unbinder
 * only nulls that field and has no guard against repeated calls.
 */
package com.bralevex.edu.module.order.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    return new Unbinder() {
      @Override
      public void unbind() {
        target.mRecyclerView = null;
      }
    };
  }
}
