/*
 * Binds the views of a MarketChosenActivity to its fields and click handler, and returns an object
 * that undoes that binding. bind looks up each view by id through the Finder, casts it to the
 * field's declared type and stores it on the target. Four of those views also get a debouncing
 * click listener that forwards to target.onClick. The returned InnerUnbinder keeps those four
 * views so unbind can detach their listeners and null every field, and it allows only one unbind
 * per bind.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class MarketChosenActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.MarketChosenActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if the id is missing from the inflated layout; the
   * description string names the field or method, so the error says which binding broke.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click-bound view can be recorded on it as the
    // binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'");
    target.mIvProduct = (ImageView) finder.castView(view, R.id.iv_product, "field 'mIvProduct'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TotalTextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'mTvReserve'");
    target.mTvReserve = (TextView) finder.castView(view, R.id.tv_reserve, "field 'mTvReserve'");
    view = finder.findRequiredView(source, R.id.lyt_remark, "field 'mLytRemark'");
    target.mLytRemark = (LinearLayout) finder.castView(view, R.id.lyt_remark, "field 'mLytRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    // tv_custom serves both as the mLytCustom field and as a click source, so one lookup feeds
    // both and its description mentions both.
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'mLytCustom' and method 'onClick'");
    target.mLytCustom = (TextView) finder.castView(view, R.id.tv_custom, "field 'mLytCustom'");
    // The view is kept here because unbind must clear this listener even after the target's field
    // has been nulled.
    unbinder.tvCustomView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.w_tv_name, "field 'mTvName'");
    target.mTvName = (FlagTextView) finder.castView(view, R.id.w_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.wgt_nov, "field 'mWgtNov'");
    target.mWgtNov = (NumOptionView) finder.castView(view, R.id.wgt_nov, "field 'mWgtNov'");
    view = finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = (TextView) finder.castView(view, R.id.tv_define, "field 'mTvDefine'");
    unbinder.tvDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.lyt_sub, "field 'mLytSub'");
    target.mLytSub = (LinearLayout) finder.castView(view, R.id.lyt_sub, "field 'mLytSub'");
    view = finder.findRequiredView(source, R.id.tv_total_sub, "field 'mTvTotalSub'");
    target.mTvTotalSub = (TextView) finder.castView(view, R.id.tv_total_sub, "field 'mTvTotalSub'");
    view = finder.findRequiredView(source, R.id.recycler_sub, "field 'mRecyclerViewSub'");
    target.mRecyclerViewSub = (RecyclerView) finder.castView(view, R.id.recycler_sub, "field 'mRecyclerViewSub'");
    view = finder.findRequiredView(source, R.id.tv_trolley, "field 'mTvTrolley'");
    target.mTvTrolley = (TextView) finder.castView(view, R.id.tv_trolley, "field 'mTvTrolley'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.lyt_flag_xg, "field 'mWgtFlag'");
    target.mWgtFlag = (MarketFlagTextView) finder.castView(view, R.id.lyt_flag_xg, "field 'mWgtFlag'");
    view = finder.findRequiredView(source, R.id.recycler_sku, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_sku, "field 'mRecyclerView'");
    // lyt_body and lyt_rect have no field on the target; the unbinder's reference is the only
    // handle used later to remove their listeners.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.lytBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.lytRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and the four views whose click listeners must be removed then.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.activity.MarketChosenActivity> implements Unbinder {
    private T target;

    View tvCustomView;

    View tvDefineView;

    View lytBodyView;

    View lytRectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard against a second unbind cannot be bypassed; subclasses extend unbind(T)
     * instead.
     */
    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly rather than touching
      // freed views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target drops this object's reference to the activity and arms the guard
      // above.
      target = null;
    }

    /**
     * Listeners are detached before or alongside nulling fields; this order does not matter, but
     * each of the four click views must be cleared or it would keep calling into the old target.
     */
    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvPrice = null;
      target.mTvReserve = null;
      target.mLytRemark = null;
      target.mTvRemark = null;
      tvCustomView.setOnClickListener(null);
      target.mLytCustom = null;
      target.mTvName = null;
      target.mWgtNov = null;
      tvDefineView.setOnClickListener(null);
      target.mTvDefine = null;
      target.mTvTip = null;
      target.mLytSub = null;
      target.mTvTotalSub = null;
      target.mRecyclerViewSub = null;
      target.mTvTrolley = null;
      target.mTvSize = null;
      target.mWgtFlag = null;
      target.mRecyclerView = null;
      lytBodyView.setOnClickListener(null);
      lytRectView.setOnClickListener(null);
    }
  }
}
