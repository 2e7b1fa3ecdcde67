/*
 * Connects CloverFragment's fields to views in its layout by id and sends clicks on the login view
 * to the fragment's onClick. The returned unbinder reverses these bindings.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CloverFragment$$ViewBinder<T extends com.bralevex.edu.module.base.view.fragment.CloverFragment> implements ViewBinder<T> {

  /**
   * Each required view is looked up by id. The description strings name the target member, and the
   * lookup fails if a view is missing. castView converts the view to each field's declared type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.contentFrame, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.sv_content, "field 'mSvContent'");
    view = finder.findRequiredView(source, R.id.tv_tran, "field 'mTvTran'");
    target.mTvTran = finder.castView(view, R.id.tv_tran, "field 'mTvTran'");
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    // The login view is kept in the unbinder so that unbind can remove its click listener later.
    unbinder.tvLogin = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.base.view.fragment.CloverFragment> implements Unbinder {
    private T target;

    View tvLogin;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because the target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the bound fields so the fragment no longer refers to the old views, and removes the
     * login click listener.
     */
    protected void unbind(T target) {
      target.view = null;
      target.mSvContent = null;
      target.mTvTran = null;

      tvLogin.setOnClickListener(null);
    }
  }
}
