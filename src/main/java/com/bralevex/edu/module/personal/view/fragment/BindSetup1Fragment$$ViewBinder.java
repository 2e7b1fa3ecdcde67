/*
 * Fills the five view fields of a BindSetup1Fragment, or a subclass, from the required views tip,
 * phone, code, send and next. Clicks on send and next are routed to the fragment's onClick with
 * debouncing. Those two views are kept on the unbinder, whose unbind nulls the five fields and
 * removes both listeners.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * Serves BindSetup2Fragment too, which shares the layout.
 */
public class BindSetup1Fragment$$ViewBinder<T extends BindSetup1Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each findRequiredView throws if its id is missing, so the layout must hold all five views.
    target.mTvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'"), R.id.et_code, "field 'mEtCode'");
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing view reports them together.
    View view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    // Kept so unbind can detach the listener later.
    unbinder.tvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through target.onClick, so a subclass override receives the click.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    unbinder.tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindSetup1Fragment> implements Unbinder {
    private T target;

    View tvSend;

    View tvNext;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(T) is the overridable part; the final method adds the guard against a second call.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTip = null;
      target.mEtPhone = null;
      target.mEtCode = null;
      target.mTvSend = null;
      target.mTvNext = null;
      // Removing the listeners drops the anonymous classes' references to the fragment.
      tvSend.setOnClickListener(null);
      tvNext.setOnClickListener(null);
    }
  }
}
