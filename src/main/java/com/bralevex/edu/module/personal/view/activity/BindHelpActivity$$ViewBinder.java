/*
 * Wires BindHelpActivity to its layout. It looks up three required text views by id and stores
 * them on the activity. It also looks up two clickable rows and gives each a debouncing listener
 * that forwards to target.onClick. The returned unbinder keeps those two rows so it can later
 * detach their listeners and null the activity's fields. Each required lookup fails if its id is
 * absent from the source.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class BindHelpActivity$$ViewBinder<T extends BindHelpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first because the click rows are stored on it for later cleanup.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhoneTime = finder.castView(finder.findRequiredView(source, R.id.tv_phone_time, "field 'mTvPhoneTime'"), R.id.tv_phone_time, "field 'mTvPhoneTime'");
        target.mTvOnlineTime = finder.castView(finder.findRequiredView(source, R.id.tv_online_time, "field 'mTvOnlineTime'"), R.id.tv_online_time, "field 'mTvOnlineTime'");
        // The description string names the method; it only appears in the error raised when the
        // view is missing.
        unbinder.viewLytOnline = finder.findRequiredView(source, R.id.lyt_online, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches onClick once.
        unbinder.viewLytOnline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.viewLytMobile = finder.findRequiredView(source, R.id.lyt_mobile, "method 'onClick'");
        unbinder.viewLytMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is an overridable factory: a subclass can return an unbinder that extends unbind(T).
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends BindHelpActivity> implements Unbinder {
        private T target;

        View viewLytOnline;
        View viewLytMobile;


        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after the first call, so a second unbind throws instead of
            // running twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mTvPhone = null;
            target.mTvPhoneTime = null;
            target.mTvOnlineTime = null;
            // Clearing the listeners drops the anonymous classes, which hold the activity, from
            // the row views.
            viewLytOnline.setOnClickListener(null);
            viewLytMobile.setOnClickListener(null);
        }
    }
}
