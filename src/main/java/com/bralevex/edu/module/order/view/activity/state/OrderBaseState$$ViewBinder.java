/*
 * Wires the views that OrderBaseState declares to its fields by resource id, and returns an
 * unbinder that sets those fields back to null. bind looks each view up under the given source and
 * casts it to the field's type where needed; the inner class does the clearing, once.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class OrderBaseState$$ViewBinder<T extends com.bralevex.edu.module.order.view.activity.state.OrderBaseState> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through a protected hook before any lookup, so a subclass of this
    // binder can return an unbinder that also clears its own fields.
    OrderBaseState$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from the source,
    // so the layout must contain every id bound here. castView likewise fails when the view found
    // is not of the field's type.
    target.mLytStatus = finder.findRequiredView(source, R.id.lyt_status, "field 'mLytStatus'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mIvStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'"), R.id.iv_status, "field 'mIvStatus'");
    target.mTvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvDep = finder.castView(finder.findRequiredView(source, R.id.tv_department, "field 'mTvDep'"), R.id.tv_department, "field 'mTvDep'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'"), R.id.tv_sex, "field 'mTvSex'");
    target.mTvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'"), R.id.tv_grade, "field 'mTvGrade'");
    target.mTvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'"), R.id.tv_class, "field 'mTvClass'");
    target.mTvName_ = finder.castView(finder.findRequiredView(source, R.id.tv_name_, "field 'mTvName_'"), R.id.tv_name_, "field 'mTvName_'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mTvFlag = finder.castView(finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'"), R.id.tv_flag, "field 'mTvFlag'");
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mTvPickRemark = finder.castView(finder.findRequiredView(source, R.id.tv_pick_remark, "field 'mTvPickRemark'"), R.id.tv_pick_remark, "field 'mTvPickRemark'");
    target.mLytBot = finder.findRequiredView(source, R.id.lyt_bot, "field 'mLytBot'");
    target.mLytPick = finder.findRequiredView(source, R.id.lyt_pick, "field 'mLytPick'");
    target.mLytAddress = finder.findRequiredView(source, R.id.lyt_address, "field 'mLytAddress'");
    return unbinder;
  }

  /**
   * Overridable factory; the default unbinder clears only the fields bound in this class.
   */
  protected OrderBaseState$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new OrderBaseState$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.order.view.activity.state.OrderBaseState> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the bindings at most once: the target reference is dropped after the first call, so a
     * second call throws IllegalStateException instead of touching the target again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Holds the per-field clearing. A subclass overrides this rather than the final unbind(),
     * which keeps the once-only check.
     */
    protected void unbind(T target) {
      target.mLytStatus = null;
      target.mTvStatus = null;
      target.mIvStatus = null;
      target.mTvSchool = null;
      target.mTvDep = null;
      target.mTvName = null;
      target.mTvSex = null;
      target.mTvGrade = null;
      target.mTvClass = null;
      target.mTvName_ = null;
      target.mTvPhone = null;
      target.mTvFlag = null;
      target.mTvAddress = null;
      target.mTvPickRemark = null;
      target.mLytBot = null;
      target.mLytPick = null;
      target.mLytAddress = null;
    }
  }
}
