/*
 * Binds MyChildrenActivity to its layout with Butter Knife. bind stores the recycler view in the
 * activity's mRecyclerStudent field and gives the add-submit view a debounced click listener that
 * forwards to the activity's onClick. The returned unbinder keeps that view so that unbind can
 * clear the field and the listener again.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyChildrenActivity$$ViewBinder<T extends MyChildrenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The string names the field in the error reported when the recycler id is missing from
    // source; castView then casts the view to RecyclerView.
    target.mRecyclerStudent = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerStudent'"), R.id.recycler, "field 'mRecyclerStudent'");
    // The view is kept on the unbinder, not on the activity, because unbind needs it to remove the
    // listener.
    unbinder.tvAddSubmit = finder.findRequiredView(source, R.id.tv_add_submit, "method 'onClick'");
    unbinder.tvAddSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyChildrenActivity> implements Unbinder {
    private T target;

    View tvAddSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerStudent = null;
      tvAddSubmit.setOnClickListener(null);
    }
  }
}
