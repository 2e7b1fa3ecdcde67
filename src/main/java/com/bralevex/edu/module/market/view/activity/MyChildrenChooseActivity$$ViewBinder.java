/*
 * Binds MyChildrenChooseActivity's layout. bind looks up the recycler and four clickable views in
 * the given source and stores the recycler on the activity. It routes every click through a
 * debounced listener to the activity's onClick(View). The returned InnerUnbinder keeps the clicked
 * views so that unbind can later detach their listeners and clear the activity's field, and it can
 * be used only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MyChildrenChooseActivity$$ViewBinder<T extends MyChildrenChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, so the layout must contain every id bound here.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.layoutBody = view;
    // All four views share one target method, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    unbinder.tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.layoutRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a separate protected step so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyChildrenChooseActivity> implements Unbinder {
    private T target;

    View layoutBody;

    View tvAdd;

    View layoutRect;

    View ivClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Nulling the field drops the activity's reference to the recycler, and removing the
      // listeners stops the views from calling back into the activity.
      target.mRecyclerView = null;

      layoutBody.setOnClickListener(null);
      tvAdd.setOnClickListener(null);
      layoutRect.setOnClickListener(null);
      ivClose.setOnClickListener(null);
    }
  }
}
