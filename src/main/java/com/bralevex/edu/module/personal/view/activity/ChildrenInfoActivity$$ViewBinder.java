/*
 * Binds the views and click handlers of ChildrenInfoActivity and lets them be released later. bind
 * looks up each view by id in source and stores it in the matching activity field. It also routes
 * clicks from five views to the activity's single onClick. The returned InnerUnbinder keeps the
 * target and the five click views. Its unbind nulls the fields and removes the listeners, and it
 * may be called only once.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChildrenInfoActivity$$ViewBinder<T extends ChildrenInfoActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout passed as source must contain all seventeen ids. The
   * description string names the field or method the view serves, for the finder's error when a
   * lookup fails.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSchoolName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'"), R.id.tv_name, "field 'mSchoolName'");
    target.mDepartment = finder.castView(finder.findRequiredView(source, R.id.department, "field 'mDepartment'"), R.id.department, "field 'mDepartment'");
    target.mGrade = finder.castView(finder.findRequiredView(source, R.id.grade, "field 'mGrade'"), R.id.grade, "field 'mGrade'");
    target.mClass = finder.castView(finder.findRequiredView(source, R.id.clazz, "field 'mClass'"), R.id.clazz, "field 'mClass'");
    target.mRgSex = finder.castView(finder.findRequiredView(source, R.id.rg_sex, "field 'mRgSex'"), R.id.rg_sex, "field 'mRgSex'");
    target.mRbMale = finder.castView(finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale'"), R.id.rb_male, "field 'mRbMale'");
    target.mRbFemale = finder.castView(finder.findRequiredView(source, R.id.rb_female, "field 'mRbFemale'"), R.id.rb_female, "field 'mRbFemale'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    // mLytCollect is declared as a plain View, so it is stored without castView.
    target.mLytCollect = finder.findRequiredView(source, R.id.lyt_collect, "field 'mLytCollect'");
    target.mHeight = finder.castView(finder.findRequiredView(source, R.id.height, "field 'mHeight'"), R.id.height, "field 'mHeight'");
    target.mWeight = finder.castView(finder.findRequiredView(source, R.id.weight, "field 'mWeight'"), R.id.weight, "field 'mWeight'");
    target.mBirthday = finder.castView(finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'"), R.id.birthday, "field 'mBirthday'");
    // These five views share the target's onClick, which tells them apart by view id, so their ids
    // must match the cases handled there.
    unbinder.layoutDepartment = finder.findRequiredView(source, R.id.layout_department, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap does not call
    // onClick twice, for example submitting twice.
    unbinder.layoutDepartment.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.layoutGrade = finder.findRequiredView(source, R.id.layout_grade, "method 'onClick'");
    unbinder.layoutGrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.layoutClass = finder.findRequiredView(source, R.id.layout_class, "method 'onClick'");
    unbinder.layoutClass.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.layoutBirthday = finder.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
    unbinder.layoutBirthday.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvSubmit = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the views later; dropping it leaves no way to
    // clear the listeners set here.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass whose unbind(T) clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind set up beyond the target's own fields, namely the click views, so that unbind
   * can detach their listeners.
   */
  protected static class InnerUnbinder<T extends ChildrenInfoActivity> implements Unbinder {
    /**
     * Nulled after the first unbind; that null is the marker that makes a second unbind throw.
     */
    private T target;

    View layoutDepartment;

    View layoutGrade;

    View layoutClass;

    View layoutBirthday;

    View tvSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; subclasses extend cleanup through unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field bind assigned and removes the click listeners, so the activity no longer
     * holds its views and late clicks reach no handler.
     */
    protected void unbind(T target) {
      target.mSchoolName = null;
      target.mDepartment = null;
      target.mGrade = null;
      target.mClass = null;
      target.mRgSex = null;
      target.mRbMale = null;
      target.mRbFemale = null;
      target.mName = null;
      target.mLytCollect = null;
      target.mHeight = null;
      target.mWeight = null;
      target.mBirthday = null;

      layoutDepartment.setOnClickListener(null);
      layoutGrade.setOnClickListener(null);
      layoutClass.setOnClickListener(null);
      layoutBirthday.setOnClickListener(null);
      tvSubmit.setOnClickListener(null);
    }
  }
}
