/*
 * Binds ChartKefuFragment's views on top of the parent binder's bindings. It looks up the
 * queue-tip text view and three required clickable views, and wires each click through a
 * debouncing listener to a fragment handler. findRequiredView fails when an id is missing from the
 * source. The inner unbinder keeps the clickable views so unbind can clear their listeners and the
 * tip field after the parent's own unbinding.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bralevex.edu.R;

public class ChartKefuFragment$$ViewBinder<T extends ChartKefuFragment> extends ChartFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to build this subclass's
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    target.mTvMantip = finder.castView(view = finder.findRequiredView(source, R.id.tv_man_tip, "field 'mTvMantip'"), R.id.tv_man_tip, "field 'mTvMantip'");
    unbinder.tvMan = view = finder.findRequiredView(source, R.id.tv_man, "method 'onManClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManClicked();
      }
    });
    unbinder.tvOrder = view = finder.findRequiredView(source, R.id.tv_order, "method 'onOrderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked();
      }
    });
    unbinder.tvRefund = view = finder.findRequiredView(source, R.id.tv_refund, "method 'onRefundClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the three clickable views because unbind needs them after the bind call has returned.
   */
  protected static class InnerUnbinder<T extends ChartKefuFragment> extends ChartFragment$$ViewBinder.InnerUnbinder<T> {
    View tvMan;

    View tvOrder;

    View tvRefund;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent bindings are released first, then this class's own.
      super.unbind(target);
      target.mTvMantip = null;
      this.tvMan.setOnClickListener(null);
      this.tvOrder.setOnClickListener(null);
      this.tvRefund.setOnClickListener(null);
    }
  }
}
