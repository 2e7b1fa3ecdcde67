/*
 * Binds MarketFlagTextView's type, must, min and max text views by id into the target's fields. It
 * returns an unbinder that sets those four fields back to null once; a second call throws.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MarketFlagTextView$$ViewBinder<T extends MarketFlagTextView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // source.
    view = finder.findRequiredView(source, R.id.tv_flag_type, "field 'mTvFlagType'");
    target.mTvFlagType = finder.castView(view, R.id.tv_flag_type, "field 'mTvFlagType'");
    view = finder.findRequiredView(source, R.id.tv_flag_must, "field 'mTvFlagMust'");
    target.mTvFlagMust = finder.castView(view, R.id.tv_flag_must, "field 'mTvFlagMust'");
    view = finder.findRequiredView(source, R.id.tv_flag_min, "field 'mTvFlagMin'");
    target.mTvFlagMin = finder.castView(view, R.id.tv_flag_min, "field 'mTvFlagMin'");
    view = finder.findRequiredView(source, R.id.tv_flag_max, "field 'mTvFlagMax'");
    target.mTvFlagMax = finder.castView(view, R.id.tv_flag_max, "field 'mTvFlagMax'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarketFlagTextView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling the target marks the bindings as cleared, which is what makes a repeated unbind
      // throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvFlagType = null;
      target.mTvFlagMust = null;
      target.mTvFlagMin = null;
      target.mTvFlagMax = null;
    }
  }
}
