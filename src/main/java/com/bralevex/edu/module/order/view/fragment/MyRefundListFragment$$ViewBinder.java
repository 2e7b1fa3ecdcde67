/*
 * Finds the required view with id recycler, casts it into the refund list fragment's mListOrder
 * and hands back an unbinder that clears the field again.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Binds the list widget with id recycler to mListOrder, as MyQuickListFragment$$ViewBinder does.
 */
public class MyRefundListFragment$$ViewBinder<T extends MyRefundListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mListOrder'");
    // castView converts the found view to the field's list widget type; a wrong type fails here,
    // naming the field.
    target.mListOrder = finder.castView(view, R.id.recycler, "field 'mListOrder'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends MyRefundListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is nulled on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mListOrder = null;
      target = null;
    }
  }
}
