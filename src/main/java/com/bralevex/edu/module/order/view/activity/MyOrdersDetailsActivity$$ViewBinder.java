/*
 * Connects MyOrdersDetailsActivity's cancel, pay, refund, size and comment buttons to its single
 * onClick through debounced click listeners, keeping each button in an InnerUnbinder. The returned
 * unbinder removes those listeners once. A second unbind call throws, because the target reference
 * is cleared after the first.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrdersDetailsActivity$$ViewBinder<T extends MyOrdersDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what the binder reports if this id is not found in the layout.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    unbinder.btnCancel = view;
    // The debouncing listener drops rapid repeated taps, and all five buttons reach onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
    unbinder.btnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_size, "method 'onClick'");
    unbinder.btnSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    unbinder.btnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass binder supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * A null target marks that unbind has already run.
   */
  protected static class InnerUnbinder<T extends MyOrdersDetailsActivity> implements Unbinder {
    private T target;

    View btnCancel;

    View btnPay;

    View btnRefund;

    View btnSize;

    View btnComment;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are detached here, because this activity has no bound view fields to set to
     * null.
     */
    protected void unbind(T target) {
      btnCancel.setOnClickListener(null);

      btnPay.setOnClickListener(null);
      btnRefund.setOnClickListener(null);
      btnSize.setOnClickListener(null);
      btnComment.setOnClickListener(null);
    }
  }
}
