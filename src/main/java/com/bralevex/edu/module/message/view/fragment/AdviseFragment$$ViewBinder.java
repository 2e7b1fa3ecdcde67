/*
 * Wires the feedback fragment's views for ButterKnife. bind looks up the required content field
 * and submit button in source, stores the field on the target and routes submit taps to
 * onSubmitClicked. The returned InnerUnbinder keeps the target and the button so unbind can null
 * the field and detach the listener; it throws on a second call.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdviseFragment$$ViewBinder<T extends AdviseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    // Kept on the unbinder, not the target, so unbind can reach the button and remove its
    // listener.
    unbinder.tvSubmit = finder.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClicked'");
    unbinder.tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass can supply its own unbinder; bind uses whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AdviseFragment> implements Unbinder {
    private T target;

    View tvSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mEtContent = null;
      tvSubmit.setOnClickListener(null);
      target = null;
    }
  }
}
