/*
 * Binds the view with id recycler to MyQuickListFragment.mListOrder and returns an unbinder that
 * clears the field again. Unbinding can happen only once.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;

public class MyQuickListFragment$$ViewBinder<T extends MyQuickListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming mListOrder if the layout has no R.id.recycler.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.recycler, "field 'mListOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyQuickListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListOrder = null;
    }
  }
}
