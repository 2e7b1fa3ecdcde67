/*
 * Binds FlagTextView's name, flag and hide text views by id into the target's fields and returns
 * an unbinder that clears those fields again.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class FlagTextView$$ViewBinder<T extends FlagTextView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'");
    target.mTvFlag = finder.castView(view, R.id.tv_flag, "field 'mTvFlag'");
    view = finder.findRequiredView(source, R.id.tv_hide, "field 'mTvHide'");
    target.mTvHide = finder.castView(view, R.id.tv_hide, "field 'mTvHide'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FlagTextView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvFlag = null;
      target.mTvHide = null;
    }
  }
}
