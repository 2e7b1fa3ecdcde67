/*
 * Binds MarketWaresActivity's fields through ButterKnife. These are the pull-to-refresh recycler,
 * the empty-state view with its image and text, the cart container, the total and count views,
 * plus debounced click routing to the activity's onClick for the cart container, the pay button
 * and the customer view. The returned InnerUnbinder holds the three clickable views so that unbind
 * can detach their listeners and null the seven bound fields, and it can do this only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

@SuppressWarnings("ALL")
public class MarketWaresActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.MarketWaresActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so it is assigned without a cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // The description names both the field and the method, so a missing fyt_trolley id reports
    // both uses at once.
    view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    // The same view is also stored in mVgTrolley, but unbind clears that field, so the unbinder
    // keeps its own reference for detaching the listener.
    unbinder.fytTrolley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'");
    target.mTvCountIcon = finder.castView(view, R.id.tv_count_icon, "field 'mTvCountIcon'");
    // btn_pay and tv_customer have no activity field; they are reached only through this unbinder.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    unbinder.btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    unbinder.tvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarketWaresActivity> implements Unbinder {
    private T target;

    View fytTrolley;

    View btnPay;

    View tvCustomer;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second call throws instead of
      // running unbind(target) again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The activity fields are nulled and the listeners on the three stored views are removed; the
     * unbinder's own view references are not cleared.
     */
    protected void unbind(T target) {
      target.mRecycler = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;

      fytTrolley.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCountIcon = null;

      btnPay.setOnClickListener(null);
      tvCustomer.setOnClickListener(null);

    }
  }
}
