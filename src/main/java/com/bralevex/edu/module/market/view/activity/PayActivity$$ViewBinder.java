/*
 * Binds PayActivity's layout. bind finds five required views and assigns them to the activity's
 * fields. It then attaches a debounced click listener to the pay layout that calls
 * onPayLayoutClicked, which takes no view. The InnerUnbinder holds that layout so unbind can
 * remove the listener and null the five fields, and it refuses a second call.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView casts to each field's declared type, so for example pay_price must be a
    // TotalTextView and list_pay_type a RecyclerView in the layout.
    target.mLimitTime = finder.castView((View) finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTime'"), R.id.limit_time, "field 'mLimitTime'");
    target.mOrderId = finder.castView((View) finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'"), R.id.order_id, "field 'mOrderId'");
    target.mOtherInfo = finder.castView((View) finder.findRequiredView(source, R.id.other_info, "field 'mOtherInfo'"), R.id.other_info, "field 'mOtherInfo'");
    target.mPayPrice = finder.castView((View) finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'"), R.id.pay_price, "field 'mPayPrice'");
    target.mListPayType = finder.castView((View) finder.findRequiredView(source, R.id.list_pay_type, "field 'mListPayType'"), R.id.list_pay_type, "field 'mListPayType'");
    view = (View) finder.findRequiredView(source, R.id.layout_pay, "method 'onPayLayoutClicked'");
    unbinder.layoutPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayLayoutClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View layoutPay;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so calling again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLimitTime = null;
      target.mOrderId = null;
      target.mOtherInfo = null;
      target.mPayPrice = null;
      target.mListPayType = null;

      // Removing the listener stops the pay layout from calling back into a released activity.
      layoutPay.setOnClickListener(null);
    }
  }
}
