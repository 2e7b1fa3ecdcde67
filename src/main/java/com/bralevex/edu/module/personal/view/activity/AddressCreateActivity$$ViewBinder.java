/*
 * Connects an AddressCreateActivity to its layout. bind looks up each required view by resource id
 * in the source, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that call the activity's save and area-picker handlers. The returned InnerUnbinder
 * keeps both clickable views so unbind can detach their listeners and null the fields. It can be
 * unbound once; a second call throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.SwitchButton;

public class AddressCreateActivity$$ViewBinder<T extends AddressCreateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
        target.mArea = finder.castView(finder.findRequiredView(source, R.id.area, "field 'mArea'"), R.id.area, "field 'mArea'");
        target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
        target.mConfirm = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'"), R.id.confirm, "field 'mConfirm'");
        View view;
        // The save button is both a field and a click target, so it is looked up once and the same
        // view serves both.
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveButtonClicked'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        unbinder.btnSaveView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // normally reaches onSaveButtonClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClicked();
            }
        });
        // layout_area has no field; it is looked up only to attach the handler that opens the
        // region picker.
        view = finder.findRequiredView(source, R.id.layout_area, "method 'onAreaLayoutClicked'");
        unbinder.layoutAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaLayoutClicked();
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddressCreateActivity> implements Unbinder {
        private T target;

        View btnSaveView;
        View layoutAreaView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled below, so a repeated unbind throws here instead of writing to an
            // activity it has already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
                    unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes both click listeners, so the views no longer call
         * into the activity.
         */
        protected void unbind(T target) {
            target.mName = null;
            target.mPhone = null;
            target.mArea = null;
            target.mAddress = null;
            target.mConfirm = null;
            btnSaveView.setOnClickListener(null);
            target.mBtnSave = null;
            layoutAreaView.setOnClickListener(null);
        }
    }
}
