/*
 * Wires the views of CompleteUserInfoActivity to its fields and click handler, and undoes that
 * wiring later. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the activity. Five clickable views send their clicks through
 * debouncing listeners to the activity's single onClick(View). The returned InnerUnbinder keeps
 * those clickable views so that unbind can detach their listeners and null the activity's fields,
 * and unbind may run only once per bind.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent and castView fails on a type mismatch; the
        // quoted text names the field in either error.
        target.mSchoolName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'"), R.id.tv_name, "field 'mSchoolName'");
        target.mDepartment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.department, "field 'mDepartment'"), R.id.department, "field 'mDepartment'");
        target.mGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grade, "field 'mGrade'"), R.id.grade, "field 'mGrade'");
        target.mClass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clazz, "field 'mClass'"), R.id.clazz, "field 'mClass'");
        target.mRgSex = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'mRgSex'"), R.id.rg_sex, "field 'mRgSex'");
        target.mName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        View view;
        // One lookup serves both the mLytCollect field and the click binding, and the same view is
        // kept on the unbinder so its listener can be removed later.
        view = (View) finder.findRequiredView(source, R.id.lyt_collect, "field 'mLytCollect' and method 'onClick'");
        target.mLytCollect = view;
        unbinder.lytCollect = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // calls onClick once; onClick tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHeight = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.height, "field 'mHeight'"), R.id.height, "field 'mHeight'");
        target.mWeight = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.weight, "field 'mWeight'"), R.id.weight, "field 'mWeight'");
        target.mBirthday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'"), R.id.birthday, "field 'mBirthday'");
        // This layout and the three views after it have no field on the activity; only the
        // unbinder holds them, so their listeners can be cleared.
        view = (View) finder.findRequiredView(source, R.id.layout_department, "method 'onClick'");
        unbinder.layoutDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_grade, "method 'onClick'");
        unbinder.layoutGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_class, "method 'onClick'");
        unbinder.layoutClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        unbinder.submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The caller keeps this handle and calls unbind when the views go away.
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CompleteUserInfoActivity> implements Unbinder {
        /**
         * Set to null after the first unbind; that null is what marks the bindings as cleared.
         */
        private T target;

        View lytCollect;

        View layoutDepartment;

        View layoutGrade;

        View layoutClass;

        View submit;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call fails here instead of touching a target that was already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field that bind set and detaches all five click listeners, so the views no
         * longer call into the activity.
         */
        protected void unbind(T target) {
            target.mSchoolName = null;
            target.mDepartment = null;
            target.mGrade = null;
            target.mClass = null;
            target.mRgSex = null;
            target.mName = null;
            lytCollect.setOnClickListener(null);
            target.mLytCollect = null;
            target.mHeight = null;
            target.mWeight = null;
            target.mBirthday = null;
            layoutDepartment.setOnClickListener(null);
            layoutGrade.setOnClickListener(null);
            layoutClass.setOnClickListener(null);
            submit.setOnClickListener(null);
        }
    }
}
