/*
 * Connects SatisfactionActivity to its layout: it looks up four required views into the activity's
 * fields and routes clicks on the submit view to target.onClick. bind returns an InnerUnbinder
 * that keeps the submit view. Calling unbind once nulls those fields and detaches the listener. A
 * second unbind call throws.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.view.widget.flow.FlowTagLayout;

public class SatisfactionActivity$$ViewBinder<T extends SatisfactionActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can hold the submit view, which unbind needs later to
    // remove the listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ratingBar = (RatingBar) finder.castView(
        (View) finder.findRequiredView(source, R.id.ratingBar1, "field 'ratingBar'"), R.id.ratingBar1, "field 'ratingBar'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edittext, "field 'etContent'"), R.id.et_edittext, "field 'etContent'");
    target.tvLevelName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level_name, "field 'tvLevelName'"), R.id.tv_level_name, "field 'tvLevelName'");
    target.mFlowTagLayout = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowTagLayout'"), R.id.id_flowlayout, "field 'mFlowTagLayout'");
    unbinder.submitView = (View) finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    // The debouncing listener suppresses rapid repeated clicks, so one tap does not submit twice.
    unbinder.submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * An annotation processor-generated view unbinder.
   */
  protected static class InnerUnbinder<T extends SatisfactionActivity> implements Unbinder {
     /**
      * This is the only view kept by the unbinder, because only it carries a listener that must be
      * removed.
      */
     View submitView;
    private T target;

    protected InnerUnbinder(T target2) {
      this.target = target2;
    }

    /**
     * Unbinding is one-shot. The first call clears the bindings and drops the target. Any later
     * call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target2 = this.target;
      if (target2 != null) {
        unbind(target2);
        this.target = null;
        return;
      }
      throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * Protected hook that nulls each bound field and detaches the click listener. A subclass can
     * extend it to clear more bindings.
     */
    protected void unbind(T target2) {
      target2.ratingBar = null;
      target2.etContent = null;
      target2.tvLevelName = null;
      target2.mFlowTagLayout = null;
      this.submitView.setOnClickListener(null);
    }
  }
}
