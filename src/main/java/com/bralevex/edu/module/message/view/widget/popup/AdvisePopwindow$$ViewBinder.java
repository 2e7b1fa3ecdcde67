/*
 * Butter Knife binder for AdvisePopwindow. bind looks up the copy, delete and cancel views in the
 * given source and stores each in the popup's field. It sends each view's clicks through a
 * debouncing listener to the popup's onClick and keeps the views in an InnerUnbinder. That
 * unbinder's unbind clears the listeners and fields and may succeed only once; a second call
 * throws IllegalStateException.
 */
package com.bralevex.edu.module.message.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdvisePopwindow$$ViewBinder<T extends AdvisePopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, for Finder to report
    // if the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    // The unbinder keeps its own reference to the view, so unbind can clear the listener without
    // reading the target's field.
    unbinder.tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    unbinder.tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.tv_cancel, "field 'mClose'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdvisePopwindow> implements Unbinder {
    private T target;

    View tvCopyView;

    View tvDelView;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call stops here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvCopyView.setOnClickListener(null);
      target.mTvCopy = null;

      tvDelView.setOnClickListener(null);
      target.mTvDel = null;

      tvCancelView.setOnClickListener(null);
      target.mClose = null;
    }
  }
}
