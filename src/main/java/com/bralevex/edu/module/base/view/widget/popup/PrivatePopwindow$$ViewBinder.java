/*
 * Butter Knife binder for PrivatePopwindow. bind finds the title, content, close and define views
 * in the source and assigns them to the target's fields. It sends clicks on close and define to
 * target.onClick through debouncing listeners. It returns an InnerUnbinder that keeps the two
 * clickable views, so unbind can remove their listeners and null all four fields. Calling unbind a
 * second time throws.
 */
package com.bralevex.edu.module.base.view.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PrivatePopwindow$$ViewBinder<T extends PrivatePopwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field in that error.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.tv_close, "field 'mTvClose'");
    unbinder.tvCloseView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
    // onClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = finder.castView(view, R.id.tv_define, "field 'mTvDefine'");
    unbinder.tvDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivatePopwindow> implements Unbinder {
    private T target;

    View tvCloseView;

    View tvDefineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved at bind time, because the target's fields are
     * nulled here as well.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvContent = null;
      tvCloseView.setOnClickListener(null);
      target.mTvClose = null;
      tvDefineView.setOnClickListener(null);
      target.mTvDefine = null;
    }
  }
}
