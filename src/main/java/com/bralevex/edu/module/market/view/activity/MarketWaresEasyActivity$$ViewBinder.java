/*
 * Binds the market wares activity's layout views into its fields and sends clicks on the trolley
 * container and the define button to the activity's onClick. bind looks up each view by id in
 * source, checks its type, assigns it, and records the two clickable views on the unbinder. The
 * returned unbinder later clears the fields and detaches those listeners. It works only once, and
 * a second unbind throws.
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

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MarketWaresEasyActivity$$ViewBinder<T extends MarketWaresEasyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views can be stored on it as they are
    // bound. Because createUnbinder is protected, a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView checks that the view has the declared type.
    target.mRecycler = finder.castView(finder.<PullToRefreshEmptyRecyclerView>findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    View view;
    // A single lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.fyt_trolley, "field 'mVgTrolley' and method 'onClick'");
    target.mVgTrolley = finder.castView(view, R.id.fyt_trolley, "field 'mVgTrolley'");
    unbinder.trolleyView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView(finder.<TotalTextView>findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvCount = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mTvCountIcon = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_count_icon, "field 'mTvCountIcon'"), R.id.tv_count_icon, "field 'mTvCountIcon'");
    // tv_define has no field on the activity, so its view is kept only on the unbinder so that its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    unbinder.defineView = view;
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

  protected static class InnerUnbinder<T extends MarketWaresEasyActivity> implements Unbinder {
    /**
     * target is nulled after the first unbind and serves as the already-unbound flag.
     */
    private T target;

    View trolleyView;

    View defineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecycler = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      // Detaching the listeners drops the anonymous classes that capture the activity.
      trolleyView.setOnClickListener(null);
      target.mVgTrolley = null;
      target.mTvTotal = null;
      target.mTvCount = null;
      target.mTvCountIcon = null;
      defineView.setOnClickListener(null);
    }
  }
}
