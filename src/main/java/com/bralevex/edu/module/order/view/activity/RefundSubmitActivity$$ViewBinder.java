/*
 * Wires RefundSubmitActivity's views for ButterKnife. bind looks up each required view by resource
 * id in the source and casts it into the matching activity field. For the five clickable ids it
 * installs a debouncing listener that forwards every click to the activity's single onClick. Views
 * that carry listeners are also recorded on the InnerUnbinder that bind returns. Calling unbind on
 * it later nulls the activity fields and detaches those listeners, and it may be called only once,
 * because a second call throws.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundSubmitActivity$$ViewBinder<T extends RefundSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each listener-bearing view can be recorded on it as soon as
    // it is found. The quoted strings passed to the finder name the field or method and serve as
    // the error description when a view is missing or has the wrong type.
    RefundSubmitActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_remark_label, "field 'mTvRemarkLabel'");
    target.mTvRemarkLabel = finder.castView(view, R.id.tv_remark_label, "field 'mTvRemarkLabel'");
    view = finder.findRequiredView(source, R.id.tv_reason_label, "field 'mTvReasonLabel'");
    target.mTvReasonLabel = finder.castView(view, R.id.tv_reason_label, "field 'mTvReasonLabel'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // tv_reason is both a field and a click target, so it is looked up once, stored in mTvReason,
    // saved on the unbinder and given a listener, all from the same view reference.
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    unbinder.tvReasonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once. All five listeners call the same onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    target.mTvRefundPrice = finder.castView(view, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize' and method 'onClick'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    unbinder.tvSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName_'");
    target.mTvName_ = finder.castView(view, R.id.tv_address_name, "field 'mTvName_'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_address_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address_text, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvReasonDetail'");
    target.mTvReasonDetail = finder.castView(view, R.id.tv_remark, "field 'mTvReasonDetail'");
    view = finder.findRequiredView(source, R.id.recycler_pz, "field 'mRecyclerPz'");
    target.mRecyclerPz = finder.castView(view, R.id.recycler_pz, "field 'mRecyclerPz'");
    // btn_submit, lyt_address and lyt_pz are bound only for clicks. No activity field receives
    // them, so the unbinder holds the only reference kept here, which it needs to remove the
    // listener later.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_address, "method 'onClick'");
    unbinder.lytAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_pz, "method 'onClick'");
    unbinder.lytPzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subclass, for example
   * one that clears extra bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and every view that got a listener, so unbinding can detach the listeners
   * without going through the activity's fields.
   */
  protected static class InnerUnbinder<T extends RefundSubmitActivity> implements Unbinder {
    private T target;

    View tvReasonView;

    View tvSizeView;

    View btnSubmitView;

    View lytAddressView;

    View lytPzView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target field doubles as the still-bound flag. It is non-null from construction until the
     * first unbind, so a second call finds null and throws instead of clearing twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field that bind assigned and removes all five click listeners, so the views
     * stop reaching the activity through the anonymous listeners. It receives the target captured
     * before this.target is set to null.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvRemarkLabel = null;
      target.mTvReasonLabel = null;
      target.mTvCount = null;
      tvReasonView.setOnClickListener(null);
      target.mTvReason = null;
      target.mTvRefundPrice = null;
      tvSizeView.setOnClickListener(null);
      target.mTvSize = null;
      target.mTvName_ = null;
      target.mTvPhone = null;
      target.mTvAddress = null;
      target.mTvReasonDetail = null;
      target.mRecyclerPz = null;
      btnSubmitView.setOnClickListener(null);
      lytAddressView.setOnClickListener(null);
      lytPzView.setOnClickListener(null);
    }
  }
}
