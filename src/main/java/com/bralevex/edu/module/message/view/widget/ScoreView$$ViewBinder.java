/*
 * Binds the five views tv_one through tv_five to a ScoreView's mSvOne through mSvFive fields.
 * Every click on them goes to the same onClick, which must tell them apart by the view it
 * receives. Each view is kept on the unbinder, so unbind can strip the listeners and null the
 * fields. The unbinder refuses a second unbind.
 */
package com.bralevex.edu.module.message.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ScoreView$$ViewBinder<T extends ScoreView> implements ViewBinder<T> {
    /**
     * Each block looks up a required id, casts it into the target field, stores it for unbinding
     * and attaches a click listener. A missing id makes findRequiredView throw with the
     * description string, and blocks after it do not run.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_one, "field 'mSvOne' and method 'onClick'");
        target.mSvOne = finder.castView(view, R.id.tv_one, "field 'mSvOne'");
        unbinder.viewOne = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread's
        // queue has run again, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_two, "field 'mSvTwo' and method 'onClick'");
        target.mSvTwo = finder.castView(view, R.id.tv_two, "field 'mSvTwo'");
        unbinder.viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_three, "field 'mSvThree' and method 'onClick'");
        target.mSvThree = finder.castView(view, R.id.tv_three, "field 'mSvThree'");
        unbinder.viewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_four, "field 'mSvFour' and method 'onClick'");
        target.mSvFour = finder.castView(view, R.id.tv_four, "field 'mSvFour'");
        unbinder.viewFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_five, "field 'mSvFive' and method 'onClick'");
        target.mSvFive = finder.castView(view, R.id.tv_five, "field 'mSvFive'");
        unbinder.viewFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ScoreView> implements Unbinder {
        private T target;

        View viewOne;

        View viewTwo;

        View viewThree;

        View viewFour;

        View viewFive;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target doubles as the bound flag. It is cleared after unbinding, so a repeat call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Releases all five listeners and fields, so the views stop referencing the target.
         */
        protected void unbind(T target) {
            viewOne.setOnClickListener(null);
            target.mSvOne = null;
            viewTwo.setOnClickListener(null);
            target.mSvTwo = null;
            viewThree.setOnClickListener(null);
            target.mSvThree = null;
            viewFour.setOnClickListener(null);
            target.mSvFour = null;
            viewFive.setOnClickListener(null);
            target.mSvFive = null;
        }
    }
}
