/*
 * Wires MyOrderChooseActivity's views to its fields and handlers. bind looks up the recycler,
 * total and title views and stores them in the activity's fields. It then attaches a
 * checked-change listener on cb_all that forwards to onCheck, and debounced click listeners on
 * tv_define, lyt_body and lyt_rect that all forward to onClick. The views that got listeners are
 * kept in an InnerUnbinder, which bind returns so the caller can later detach everything with a
 * single unbind call.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyOrderChooseActivity$$ViewBinder<T extends MyOrderChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string is what the binder reports if this id is not found in the layout.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.cb_all, "method 'onCheck'");
    // Kept only in the unbinder, because the activity has no field for this view and unbind still
    // needs it to remove the listener.
    unbinder.cbAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    unbinder.tvDefine = view;
    // All three clickable views go to the same onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.lytBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.lytRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the views that received listeners. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MyOrderChooseActivity> implements Unbinder {
    private T target;

    View cbAll;

    View tvDefine;

    View lytBody;

    View lytRect;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, because target is set to null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the activity's view fields and detaches every listener set in bind, so these views no
     * longer reach the activity.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvTotal = null;
      target.mTvTitle = null;
      ((CompoundButton) cbAll).setOnCheckedChangeListener(null);

      tvDefine.setOnClickListener(null);
      lytBody.setOnClickListener(null);
      lytRect.setOnClickListener(null);
    }
  }
}
