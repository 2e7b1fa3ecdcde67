/*
 * Connects a TrolleyActivity to the views in its layout and to its click handling, and can later
 * undo that link. bind finds each required view in source through the Finder, casts it into the
 * matching activity field, and attaches DebouncingOnClickListeners. These pass clicks on the
 * select-all box, the settle button and the delete control to the activity's onClick. The returned
 * InnerUnbinder keeps those three clicked views, so unbind can clear both the activity fields and
 * the listeners. Unbind may run only once per bind.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyScrollView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

@SuppressWarnings("ALL")
public class TrolleyActivity$$ViewBinder<T extends TrolleyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted description when the id is absent from the layout, so a
    // missing view fails the bind instead of leaving a null field.
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.lyt_body, "field 'mScrollView'"), R.id.lyt_body, "field 'mScrollView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mInvalidRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_invalid, "field 'mInvalidRecyclerView'"), R.id.recycler_invalid, "field 'mInvalidRecyclerView'");
    target.mNoStockRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_no_stock, "field 'mNoStockRecyclerView'"), R.id.recycler_no_stock, "field 'mNoStockRecyclerView'");
    // mEmptyView is declared as a plain View, so it is stored without a castView step.
    target.mEmptyView = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mIvEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvLabel = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'"), R.id.tv_label, "field 'mTvLabel'");
    // This view is both the mCbAll field and a click target, so it is found once and then cast and
    // wired.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mCbAll' and method 'onClick'");
    target.mCbAll = finder.castView(view, R.id.tv_all, "field 'mCbAll'");
    unbinder.view2131165709 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onClick'");
    target.mTvDefine = finder.castView(view, R.id.tv_define, "field 'mTvDefine'");
    unbinder.view2131165744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_del has no activity field; only its listener is wired, and the view is kept on the
    // unbinder so that listener can be removed.
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    unbinder.view2131165745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TrolleyActivity> implements Unbinder {
    private T target;

    /**
     * Holds the view behind mCbAll so its listener can be detached in unbind.
     */
    View view2131165709;

    View view2131165744;

    View view2131165745;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field, then detaches the three listeners so the views stop referencing the
     * activity through the anonymous listeners.
     */
    protected void unbind(T target) {
      target.mScrollView = null;
      target.mRecyclerView = null;
      target.mInvalidRecyclerView = null;
      target.mNoStockRecyclerView = null;
      target.mEmptyView = null;
      target.mIvEmpty = null;
      target.mTvEmpty = null;
      target.mTvLabel = null;
      target.mCbAll = null;
      target.mTvTotal = null;
      target.mTvDefine = null;

      view2131165709.setOnClickListener(null);
      view2131165744.setOnClickListener(null);
      view2131165745.setOnClickListener(null);
    }
  }
}
