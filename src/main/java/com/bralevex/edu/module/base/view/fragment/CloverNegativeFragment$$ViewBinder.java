/*
 * Binds the student card fragment's layout views into its fields and returns an unbinder that
 * clears them again. bind looks up every view by id through the Finder, which fails when a
 * required view is missing, and casts the typed ones to their field types. createUnbinder is the
 * hook that supplies the unbinder, so a subclass can return its own InnerUnbinder. The unbinder
 * keeps the target only until its first unbind call, and a second call throws.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CloverNegativeFragment$$ViewBinder<T extends CloverNegativeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // mLyt is declared as a plain View, so it is assigned without a cast, unlike the typed fields
    // below.
    target.mLyt = finder.findRequiredView(source, R.id.lyt_content, "field 'mLyt'");
    target.mIvClover = finder.castView(finder.findRequiredView(source, R.id.iv_clover, "field 'mIvClover'"), R.id.iv_clover, "field 'mIvClover'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'"), R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvHeight = finder.castView(finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'"), R.id.tv_height, "field 'mTvHeight'");
    target.mTvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'"), R.id.tv_weight, "field 'mTvWeight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CloverNegativeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so repeated calls fail loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing the fields makes later calls hit the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLyt = null;
      target.mIvClover = null;
      target.mTvName = null;
      target.mTvBirthday = null;
      target.mTvHeight = null;
      target.mTvWeight = null;
    }
  }
}
