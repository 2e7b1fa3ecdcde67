/*
 * Binds the recycler and routes debounced taps on tv_define to target.onClick. The button is held
 * in a final local so the returned unbinder can detach its listener as well as null the field.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class RefundPicActivity$$ViewBinder<T extends RefundPicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    final View define = finder.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the main thread's
    // next pass.
    define.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      @Override
      public void unbind() {
        target.mRecyclerView = null;
        define.setOnClickListener(null);
      }
    };
  }
}
