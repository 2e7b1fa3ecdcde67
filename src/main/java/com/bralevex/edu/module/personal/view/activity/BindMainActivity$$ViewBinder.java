/*
 * Binds BindMainActivity's mobile text view and routes clicks on tv_change and tv_help to the
 * activity's onClick through debouncing listeners. The two clickable views are kept on the
 * unbinder, so unbind can remove their listeners as well as clear mTvMobile.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BindMainActivity$$ViewBinder<T extends BindMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
    unbinder.tvChange = finder.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // does not open the next screen twice.
    unbinder.tvChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvHelp = finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    unbinder.tvHelp.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends BindMainActivity> implements Unbinder {
    private T target;

    View tvChange;

    View tvHelp;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The final unbind guards against a second call and nulls target only after the overridable
      // unbind(T) has run.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvMobile = null;
      // Removing the listeners drops their references to the activity.
      tvChange.setOnClickListener(null);
      tvHelp.setOnClickListener(null);
    }
  }
}
