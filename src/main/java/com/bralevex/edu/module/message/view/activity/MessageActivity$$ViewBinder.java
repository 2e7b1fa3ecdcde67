/*
 * Binds MessageActivity's views. Four fields are found by id and cast: the message list, its empty
 * view, the title grid and the unread flag text. Only the lyt_switch layout gets a click listener,
 * which forwards through a debouncing listener to onClick. InnerUnbinder keeps that one view so
 * unbind can remove its listener after clearing the fields.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws if the id is absent from the layout or the view is not the field's type,
    // so any layout change must keep these ids and types.
    target.mRecyclerView = (NoScrollEmptyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mRecyclerTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_title, "field 'mRecyclerTitle'"), R.id.recycler_title, "field 'mRecyclerTitle'");
    target.mTvFlag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'"), R.id.tv_flag, "field 'mTvFlag'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.lyt_switch, "method 'onClick'");
    unbinder.lytSwitchView = view;
    // Rapid repeated taps are collapsed, so onClick runs once per dispatched click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    View lytSwitchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.mRecyclerTitle = null;
      target.mTvFlag = null;

      lytSwitchView.setOnClickListener(null);
    }
  }
}
