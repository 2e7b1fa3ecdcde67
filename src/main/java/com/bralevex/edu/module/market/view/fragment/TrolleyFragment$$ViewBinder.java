/*
 * Binds the cart fragment's views and click handlers through ButterKnife. bind looks up each
 * required view in the source and stores it on the target's fields, and it routes clicks on four
 * of the views to the target's onClick through debounced listeners. The returned InnerUnbinder
 * keeps those four clicked views so that unbind can detach their listeners and null the target's
 * view fields.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

public class TrolleyFragment$$ViewBinder<T extends TrolleyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    View view;
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = view;
    unbinder.viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLabel = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'"), R.id.tv_label, "field 'mTvLabel'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
    target.mCbAll = finder.castView(view, R.id.tv_all, "field 'mCbAll'");
    unbinder.viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = finder.castView(view, R.id.tv_define, "field 'mTvDefine'");
    unbinder.viewDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_del has no field on the fragment, so this reference on the unbinder is the only one
    // through which its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    unbinder.viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return an unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, along with the clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends TrolleyFragment> implements Unbinder {
    private T target;

    View viewEmpty;

    View viewAll;

    View viewDefine;

    View viewDel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching the
      // nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Setting each listener to null drops the click closures, and with them their references to
     * target.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      viewEmpty.setOnClickListener(null);
      target.mEmptyView = null;
      target.mTvLabel = null;
      viewAll.setOnClickListener(null);
      target.mCbAll = null;
      target.mTvTotal = null;
      viewDefine.setOnClickListener(null);
      target.mTvDefine = null;
      viewDel.setOnClickListener(null);
    }
  }
}
