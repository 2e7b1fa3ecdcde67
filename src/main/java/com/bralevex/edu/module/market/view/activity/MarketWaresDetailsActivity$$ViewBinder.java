/*
 * Connects a MarketWaresDetailsActivity to its layout by finding each annotated view by id and
 * storing it in the matching field, casting where the field type is narrower than View. Four views
 * (report, trolley, pay button, customer) get click listeners that all forward to the activity's
 * single onClick. bind returns an InnerUnbinder that keeps references to those four clickable
 * views, so a later unbind can detach their listeners and null every field on the activity.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
public class MarketWaresDetailsActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.MarketWaresDetailsActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the layout must contain all these ids; a missing view
   * makes binding fail with the description string (for example "field 'mTvName'") naming the
   * field that could not be filled.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it while
    // their listeners are attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSvBody = finder.castView(finder.findRequiredView(source, R.id.sv_body, "field 'mSvBody'"), R.id.sv_body, "field 'mSvBody'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'"), R.id.w_tv_name, "field 'mTvName'");
    target.mWgtFlag = finder.castView(finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mWgtFlag'"), R.id.lyt_flag_xg, "field 'mWgtFlag'");
    target.mTvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mIvPro = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPro'"), R.id.iv_pic, "field 'mIvPro'");
    target.mTvImgName = finder.castView(finder.findRequiredView(source, R.id.tv_img_name, "field 'mTvImgName'"), R.id.tv_img_name, "field 'mTvImgName'");
    // The report view is kept on the unbinder as well as assigned to the activity, because unbind
    // needs it to clear its listener after the activity field has been nulled.
    unbinder.lytReportView = finder.findRequiredView(source, R.id.lyt_report, "field 'mLytReport' and method 'onClick'");
    target.mLytReport = unbinder.lytReportView;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches target.onClick only once.
    unbinder.lytReportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    target.mRecyclerPro = finder.castView(finder.findRequiredView(source, R.id.recycler_product, "field 'mRecyclerPro'"), R.id.recycler_product, "field 'mRecyclerPro'");
    target.mTvTotalSub = finder.castView(finder.findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'"), R.id.tv_total_sub, "field 'mTvTotalSub'");
    target.mPagerContainer = finder.castView(finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
    unbinder.trolleyView = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    // The trolley view is found once, then cast to the field's ViewGroup type; the uncast
    // reference stays on the unbinder for listener removal.
    target.mVgTrolley = finder.castView(unbinder.trolleyView, R.id.fyt_trolley, "field 'mVgTrolley'");
    unbinder.trolleyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvCountIcon = finder.castView(finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_sku, "field 'mRecyclerView'"), R.id.recycler_sku, "field 'mRecyclerView'");
    target.mTvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'"), R.id.tv_size, "field 'mTvSize'");
    target.mTvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
    target.mTvTrolley = finder.castView(finder.findRequiredView(source, R.id.tv_trolley, "field 'mTvTrolley'"), R.id.tv_trolley, "field 'mTvTrolley'");
    target.mWgtNov = finder.castView(finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'"), R.id.wgt_nov, "field 'mWgtNov'");
    target.mTvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
    target.mLytRemark = finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
    target.mTvReserve = finder.castView(finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'"), R.id.tv_reserve, "field 'mTvReserve'");
    // The pay button and the customer view have no field on the activity; the unbinder holds the
    // only reference to them.
    unbinder.btnPayView = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvCustomerView = finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    unbinder.tvCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views whose listeners must be removed on unbind; protected and
   * non-final so a subclass of the binder can extend the cleanup.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.MarketWaresDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View lytReportView;

    View trolleyView;

    View btnPayView;

    View tvCustomerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of clearing an already-cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the activity no longer refers to its views after unbinding, and
     * detaches the four click listeners that point back at the target.
     */
    protected void unbind(T target) {
      target.mSvBody = null;
      target.mTvName = null;
      target.mWgtFlag = null;
      target.mTvPrice = null;
      target.mIvPro = null;
      target.mTvImgName = null;
      lytReportView.setOnClickListener(null);
      target.mLytReport = null;
      target.mEmptyView = null;
      target.mRecycler = null;
      target.mRecyclerPro = null;
      target.mTvTotalSub = null;
      target.mPagerContainer = null;
      trolleyView.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvCountIcon = null;
      target.mRecyclerView = null;
      target.mTvSize = null;
      target.mTvTip = null;
      target.mTvTrolley = null;
      target.mWgtNov = null;
      target.mTvRemark = null;
      target.mLytRemark = null;
      target.mTvReserve = null;
      btnPayView.setOnClickListener(null);
      tvCustomerView.setOnClickListener(null);
    }
  }
}
