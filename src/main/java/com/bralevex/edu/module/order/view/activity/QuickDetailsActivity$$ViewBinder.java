/*
 * Binds the eighteen view fields of QuickDetailsActivity to views looked up by id in a given
 * source, and returns an unbinder that later sets those same fields back to null. bind creates the
 * unbinder first, then looks up, casts and assigns each view in turn. The returned InnerUnbinder
 * holds the target until its single allowed unbind call.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class QuickDetailsActivity$$ViewBinder<T extends QuickDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder hook, so a subclass can return its
    // own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is missing from the source, and the quoted field text is
    // used in that error. castView then checks that the found view matches the field's widget
    // type.
    target.mTvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_status, "field 'mTvOrderStatus'"), R.id.order_status, "field 'mTvOrderStatus'");
    target.mIvOrderStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'mIvOrderStatus'"), R.id.iv_status, "field 'mIvOrderStatus'");
    target.mTvStatusTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_title, "field 'mTvStatusTitle'"), R.id.tv_status_title, "field 'mTvStatusTitle'");
    target.mTvStatusContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_content, "field 'mTvStatusContent'"), R.id.tv_status_content, "field 'mTvStatusContent'");
    target.mTvSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvDepartment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'"), R.id.tv_department, "field 'mTvDepartment'");
    target.mTvGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'"), R.id.tv_grade, "field 'mTvGrade'");
    target.mTvClazz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_clazz, "field 'mTvClazz'"), R.id.tv_clazz, "field 'mTvClazz'");
    target.mTvTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTel'"), R.id.tv_telephone, "field 'mTvTel'");
    target.mTvSn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'"), R.id.tv_sn, "field 'mTvSn'");
    target.mTvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'"), R.id.tv_type, "field 'mTvType'");
    target.mTvAmountTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount_title, "field 'mTvAmountTitle'"), R.id.tv_amount_title, "field 'mTvAmountTitle'");
    target.mTvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'"), R.id.tv_amount, "field 'mTvAmount'");
    target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvWay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_way, "field 'mTvWay'"), R.id.tv_way, "field 'mTvWay'");
    target.mTvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
    target.mTvRefund = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund'"), R.id.tv_refund, "field 'mTvRefund'");
    // The caller keeps this unbinder and calls unbind when the views should no longer be
    // referenced.
    return unbinder;
  }

  /**
   * Protected so subclasses can swap in an InnerUnbinder subclass without repeating the lookups in
   * bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound target only until unbind clears it.
   */
  protected static class InnerUnbinder<T extends QuickDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first call the target is null, so a second unbind call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing the fields releases the target and marks this
      // unbinder as used.
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. A new bound field needs a matching line both
     * here and in bind.
     */
    protected void unbind(T target) {
      target.mTvOrderStatus = null;
      target.mIvOrderStatus = null;
      target.mTvStatusTitle = null;
      target.mTvStatusContent = null;
      target.mTvSchool = null;
      target.mTvName = null;
      target.mTvDepartment = null;
      target.mTvGrade = null;
      target.mTvClazz = null;
      target.mTvTel = null;
      target.mTvSn = null;
      target.mTvType = null;
      target.mTvAmountTitle = null;
      target.mTvAmount = null;
      target.mTvStatus = null;
      target.mTvWay = null;
      target.mTvDate = null;
      target.mTvRefund = null;
    }
  }
}
