/*
 * Binds MyOrderDetailsFragment's view fields in ButterKnife style. bind looks up each required
 * view by id in `source`, casts it where needed, and assigns it to the fragment. It also attaches
 * a debounced click listener on the copy view that forwards to the fragment's onClick. It returns
 * an InnerUnbinder holding that clickable view. Calling unbind clears all the fields and detaches
 * the listener; a second unbind call throws.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MyOrderDetailsFragment$$ViewBinder<T extends MyOrderDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if the id is absent from `source`, so
    // every listed id must exist in the fragment's layout.
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvKuaidi = finder.castView(finder.findRequiredView(source, R.id.tv_kuaidi, "field 'mTvKuaidi'"), R.id.tv_kuaidi, "field 'mTvKuaidi'");
    target.mTvCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'"), R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mLytPrice = finder.findRequiredView(source, R.id.lyt_price, "field 'mLytPrice'");
    target.mLytCoupon = finder.findRequiredView(source, R.id.lyt_coupon, "field 'mLytCoupon'");
    target.mTvOrderSn = finder.castView(finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'"), R.id.tv_order_sn, "field 'mTvOrderSn'");
    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvOrderSnCopy' and method 'onClick'");
    target.mTvOrderSnCopy = finder.castView(view, R.id.tv_copy, "field 'mTvOrderSnCopy'");
    // The clickable view is kept on the unbinder so unbind can later remove its listener.
    unbinder.view = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly, so a
    // double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'"), R.id.tv_pay, "field 'mTvPay'");
    target.mTvPick = finder.castView(finder.findRequiredView(source, R.id.tv_pick, "field 'mTvPick'"), R.id.tv_pick, "field 'mTvPick'");
    target.mTvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'"), R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'"), R.id.tv_pay_time, "field 'mTvPayTime'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderDetailsFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTotal = null;
      target.mTvKuaidi = null;
      target.mTvCoupon = null;
      target.mTvPrice = null;
      target.mLytPrice = null;
      target.mLytCoupon = null;
      target.mTvOrderSn = null;
      // Detaching the listener stops the view from holding a reference back to the fragment
      // through the anonymous class.
      view.setOnClickListener(null);
      target.mTvOrderSnCopy = null;
      target.mTvPay = null;
      target.mTvPick = null;
      target.mTvCreateTime = null;
      target.mTvPayTime = null;
      target.mRecyclerView = null;
    }
  }
}
