/*
 * ButterKnife binder for MessageSystemActivity that fills its recycler and empty view from the
 * layout and sets both to null on unbind.
 */
package com.bralevex.edu.module.message.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageSystemActivity$$ViewBinder<T extends MessageSystemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both views are required; a missing id, or a recycler that cannot be cast to the field's
    // type, makes binding throw.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageSystemActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, so exactly one owner should call unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target = null;
    }
  }
}
