/*
 * Connects AdviseActivity to its layout. bind finds the two tab views by id, stores them in
 * mAvAdvise and mAvAdviseList, and sends their clicks through a debouncing listener to the
 * activity's onClick. The returned InnerUnbinder keeps the raw views, so unbind can detach those
 * listeners and set the fields back to null.
 */
package com.bralevex.edu.module.message.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.message.view.widget.AdviseView;

public class AdviseActivity$$ViewBinder<T extends AdviseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout. castView fails the same way when the view is not an AdviseView.
    view = (View) finder.findRequiredView(source, R.id.toolbar_advise, "field 'mAvAdvise' and method 'onClick'");
    target.mAvAdvise = (AdviseView) finder.castView(view, R.id.toolbar_advise, "field 'mAvAdvise'");
    unbinder.toolbarAdviseView = view;
    // The debouncing listener lets a fast double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_advise_list, "field 'mAvAdviseList' and method 'onClick'");
    target.mAvAdviseList = (AdviseView) finder.castView(view, R.id.toolbar_advise_list, "field 'mAvAdviseList'");
    unbinder.toolbarAdviseListView = view;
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

  /**
   * Keeps its own view references because unbind nulls the activity's fields but still needs the
   * views to remove their click listeners.
   */
  protected static class InnerUnbinder<T extends AdviseActivity> implements Unbinder {
    private T target;

    View toolbarAdviseView;

    View toolbarAdviseListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      toolbarAdviseView.setOnClickListener(null);
      target.mAvAdvise = null;

      toolbarAdviseListView.setOnClickListener(null);
      target.mAvAdviseList = null;
    }
  }
}
