/*
 * Binds LogisticsActivity's view fields to views found in the given source, wires the copy button
 * to the activity's onClick, and returns an unbinder that later clears those fields. Every lookup
 * is required, so a layout missing any of these ids fails at bind time with a message that names
 * the field. The returned InnerUnbinder keeps the copy button view so it can detach the listener
 * later, and it can be used only once.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvProduct = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'mIvProduct'"), R.id.iv_product, "field 'mIvProduct'");
    target.mTvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvOrderSnCopy' and method 'onClick'");
    target.mTvOrderSnCopy = finder.castView(view, R.id.tv_copy, "field 'mTvOrderSnCopy'");
    unbinder.tvCopyView = view;
    // The debouncing listener ignores taps that arrive too close after one already handled, so a
    // fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBill = finder.castView(finder.findRequiredView(source, R.id.tv_bill, "field 'mTvBill'"), R.id.tv_bill, "field 'mTvBill'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    // The empty view is stored as a plain View, so no cast is needed.
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mTvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'"), R.id.tv_empty, "field 'mTvEmptyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogisticsActivity> implements Unbinder {
    private T target;

    /**
     * Kept so that unbind can remove the click listener set during bind.
     */
    View tvCopyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws, because the target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvProduct = null;
      target.mTvNum = null;
      target.mTvStatus = null;
      target.mTvName = null;
      // Removing the listener drops the anonymous listener's reference to the activity.
      tvCopyView.setOnClickListener(null);
      target.mTvOrderSnCopy = null;
      target.mTvBill = null;
      target.mTvAddress = null;
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mTvEmptyView = null;
    }
  }
}
