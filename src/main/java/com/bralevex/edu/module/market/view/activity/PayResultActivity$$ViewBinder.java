/*
 * Binds the payment result screen's seven text views to their layout ids. It also routes clicks on
 * the back-to-main, order-list and copy-order-number views to the activity's onClick through
 * debouncing listeners. bind assigns the fields on the activity and keeps the three clickable
 * views on the returned InnerUnbinder. unbind nulls the fields and detaches all three listeners.
 * The unbinder can be used only once, because its target is cleared after the first call.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView casts to the field's declared type, here TotalTextView; the description string
    // names the field in the error raised if the id is missing.
    target.mPrice = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mPrice'"), R.id.tv_total, "field 'mPrice'");
    target.mTvOrder = finder.castView(finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrder'"), R.id.tv_order_sn, "field 'mTvOrder'");
    target.mTvChannel = finder.castView(finder.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel'"), R.id.tv_channel, "field 'mTvChannel'");
    target.mTvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'"), R.id.tv_class, "field 'mTvClass'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    // Each clickable view is stored on the unbinder so that its listener can be removed in unbind.
    unbinder.viewTvBackMain = finder.findRequiredView(source, R.id.tv_back_main, "method 'onClick'");
    unbinder.viewTvBackMain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This click also goes through target.onClick, so a subclass that overrides onClick, as the
    // quick-pay result screen does, changes where this button leads.
    unbinder.viewTvOrderList = finder.findRequiredView(source, R.id.tv_order_list, "method 'onClick'");
    unbinder.viewTvOrderList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.viewTvOrderSnCopy = finder.findRequiredView(source, R.id.tv_order_sn_copy, "method 'onClick'");
    unbinder.viewTvOrderSnCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory that lets a subclass binder supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
    View viewTvBackMain;

    View viewTvOrderList;

    View viewTvOrderSnCopy;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of nulling the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The fields are nulled first and the three listeners are removed afterwards; each listener
     * captures the activity.
     */
    protected void unbind(T target) {
      target.mPrice = null;
      target.mTvOrder = null;
      target.mTvChannel = null;
      target.mTvSchool = null;
      target.mTvName = null;
      target.mTvClass = null;
      target.mTvStatus = null;

      viewTvBackMain.setOnClickListener(null);
      viewTvOrderList.setOnClickListener(null);
      viewTvOrderSnCopy.setOnClickListener(null);
    }
  }
}
