/*
 * Connects the refund-logistics screen's fields to views looked up by resource ID, and sends
 * clicks on four views to the activity's onClick. bind keeps each clickable view in an
 * InnerUnbinder. Later, unbind nulls the activity's view fields and removes those listeners.
 * unbind may be called only once, because a second call throws.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundLogisticsActivity$$ViewBinder<T extends RefundLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the ID is not found in source, and
    // castView checks the view's type. A layout that no longer matches therefore fails here, at
    // bind time, instead of leaving a null field.
    target.mEtLogistics = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_logistics, "field 'mEtLogistics'"), R.id.et_logistics, "field 'mEtLogistics'");
    target.mEtLogisticsCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_logistics_company, "field 'mEtLogisticsCompany'"), R.id.et_logistics_company, "field 'mEtLogisticsCompany'");
    target.mTvBatchLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_label, "field 'mTvBatchLabel'"), R.id.tv_batch_label, "field 'mTvBatchLabel'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    View view;
    // The tv_all view is both the mCbAll field and a click source. It is looked up once, and the
    // description names both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
    target.mCbAll = (CheckBox) finder.castView(view, R.id.tv_all, "field 'mCbAll'");
    unbinder.tvAllView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so rapid taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_logistics, "method 'onClick'");
    unbinder.ivLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lyt_company, "method 'onClick'");
    unbinder.lytCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }
  
  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder subtype holding the
   * same saved views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundLogisticsActivity> implements Unbinder {
    private T target;
    /**
     * These views are kept only so that unbind can remove their click listeners. bind assigns them
     * directly.
     */
    View tvAllView;
    View ivLogisticsView;
    View lytCompanyView;
    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a repeat call
      // throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtLogistics = null;
      target.mEtLogisticsCompany = null;
      target.mTvBatchLabel = null;
      target.mRecyclerView = null;
      // Listeners are cleared through the saved views, not through target's fields. Only mCbAll
      // exists as a field, and it is being nulled in this method.
      tvAllView.setOnClickListener(null);
      target.mCbAll = null;
      ivLogisticsView.setOnClickListener(null);
      lytCompanyView.setOnClickListener(null);
      tvSubmitView.setOnClickListener(null);
    }
  }
}
