/*
 * Wires PreOrderActivity's view fields and click handling to its inflated layout, and returns an
 * Unbinder that later undoes that wiring. bind looks up each required view by id and casts it into
 * the matching field. Clicks on the address row, the pay button and the size button are all routed
 * to the activity's single onClick. The returned InnerUnbinder keeps those three clickable views
 * so it can remove their listeners, and clears every bound field on unbind. unbind may run only
 * once per bind.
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
import com.bralevex.edu.module.market.view.widget.PickLayout;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class PreOrderActivity$$ViewBinder<T extends PreOrderActivity> implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id instead of returning null, and the description string
    // names the field in that failure; castView then converts the view to the field's declared
    // type, here PickLayout.
    target.mPv = finder.castView(finder.findRequiredView(source, R.id.lyt_pick, "field 'mPv'"), R.id.lyt_pick, "field 'mPv'");
    View view;
    view = finder.findRequiredView(source, R.id.lyt_address, "field 'mLytAddress' and method 'onClick'");
    target.mLytAddress = view;
    unbinder.lytAddress = view;
    // DebouncingOnClickListener delivers clicks through doClick, which forwards them to onClick;
    // the activity tells the three clickable views apart by their view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLytZt = finder.findRequiredView(source, R.id.lyt_zt, "field 'mLytZt'");
    target.mTvZt = finder.castView(finder.findRequiredView(source, R.id.tv_zt, "field 'mTvZt'"), R.id.tv_zt, "field 'mTvZt'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvName'"), R.id.tv_address_name, "field 'mTvName'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvPhone'"), R.id.tv_address_phone, "field 'mTvPhone'");
    target.mTvDef = finder.castView(finder.findRequiredView(source, R.id.tv_address_def, "field 'mTvDef'"), R.id.tv_address_def, "field 'mTvDef'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'"), R.id.tv_address_text, "field 'mTvAddress'");
    target.mTvAddressDes = finder.castView(finder.findRequiredView(source, R.id.tv_address_des, "field 'mTvAddressDes'"), R.id.tv_address_des, "field 'mTvAddressDes'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvNone = finder.castView(finder.findRequiredView(source, R.id.tv_none, "field 'mTvNone'"), R.id.tv_none, "field 'mTvNone'");
    target.mTvPayway = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayway'"), R.id.tv_pay_way, "field 'mTvPayway'");
    target.mTvSchoolTip = finder.castView(finder.findRequiredView(source, R.id.tv_school_tip, "field 'mTvSchoolTip'"), R.id.tv_school_tip, "field 'mTvSchoolTip'");
    // The pay and size buttons have no field on the activity. Their views are kept only on the
    // unbinder so that their listeners can be cleared later.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    unbinder.tvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "method 'onClick'");
    unbinder.tvSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, together with the three views whose click listeners were set in
   * bind.
   */
  protected static class InnerUnbinder<T extends PreOrderActivity> implements Unbinder {
    private T target;

    View lytAddress;

    View tvPay;

    View tvSize;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, so a failure inside unbind(T) leaves target
      // set.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned and detaches the three click listeners, so the views no
     * longer reach the activity through them.
     */
    protected void unbind(T target) {
      target.mPv = null;
      lytAddress.setOnClickListener(null);
      target.mLytAddress = null;
      target.mLytZt = null;
      target.mTvZt = null;
      target.mTvName = null;
      target.mTvPhone = null;
      target.mTvDef = null;
      target.mTvAddress = null;
      target.mTvAddressDes = null;
      target.mRecyclerView = null;
      target.mTvTotal = null;
      target.mTvNone = null;
      target.mTvPayway = null;
      target.mTvSchoolTip = null;
      tvPay.setOnClickListener(null);
      tvSize.setOnClickListener(null);
    }
  }
}
