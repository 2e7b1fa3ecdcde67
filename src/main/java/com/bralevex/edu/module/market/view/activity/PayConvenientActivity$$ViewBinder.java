/*
 * Binds the quick-pay screen's amount field and pay-type list to their layout views, and sends
 * clicks on the pay layout to the activity's onClick through a debouncing listener. bind finds
 * each required view by id, casts it and assigns it to the activity. It returns an InnerUnbinder
 * that keeps the clickable view. Calling unbind on it nulls the activity's fields and detaches the
 * listener. A second unbind call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class PayConvenientActivity$$ViewBinder<T extends PayConvenientActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when the layout has no view with
    // this id.
    target.mPayPrice = finder.castView(finder.findRequiredView(source, R.id.et_amount, "field 'mPayPrice'"), R.id.et_amount, "field 'mPayPrice'");
    target.mListPayType = finder.castView(finder.findRequiredView(source, R.id.list_pay_type, "field 'mListPayType'"), R.id.list_pay_type, "field 'mListPayType'");
    // The view is kept on the unbinder rather than the activity, so that unbind can still remove
    // its listener after the activity's fields are nulled.
    unbinder.viewLayoutPay = finder.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
    unbinder.viewLayoutPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can return its own InnerUnbinder with extra views
   * to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayConvenientActivity> implements Unbinder {
    View viewLayoutPay;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mPayPrice = null;
      target.mListPayType = null;

      // The listener is removed so that the view no longer holds the anonymous listener, which
      // captures the activity.
      viewLayoutPay.setOnClickListener(null);
    }
  }
}
