/*
 * Wires NumOptionView's plus icon, minus icon and count text into its fields and sends their
 * events to it. bind looks up each required view by id in source, casts it into the matching
 * target field, keeps it on an InnerUnbinder, and attaches listeners: click and touch for plus and
 * minus, click only for the count text. Click listeners are DebouncingOnClickListener instances,
 * so clicks that come back to back are debounced. The returned Unbinder must be unbound once,
 * which detaches every listener and nulls the three fields.
 */
package com.bralevex.edu.module.market.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class NumOptionView$$ViewBinder<T extends NumOptionView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string when the id is absent from source, so the
    // layout must contain all three ids.
    view = (View) finder.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus', method 'onClick', and method 'onTouch'");
    target.mIvPlus = (ImageView) finder.castView(view, R.id.iv_plus, "field 'mIvPlus'");
    unbinder.ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The boolean from target.onTouch is passed straight back; true consumes the touch, so the
    // view's own touch handling, and with it the click, does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus', method 'onClick', and method 'onTouch'");
    target.mIvMinus = (ImageView) finder.castView(view, R.id.iv_minus, "field 'mIvMinus'");
    unbinder.ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'onClick'");
    target.mTvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    unbinder.tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return a subclass of InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps its own references to the three views so listeners can be detached even after the
   * target's fields change.
   */
  protected static class InnerUnbinder<T extends NumOptionView> implements Unbinder {
    private T target;

    View ivPlusView;

    View ivMinusView;

    View tvNumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second call fails here instead of touching views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ivPlusView.setOnClickListener(null);
      ivPlusView.setOnTouchListener(null);
      target.mIvPlus = null;
      ivMinusView.setOnClickListener(null);
      ivMinusView.setOnTouchListener(null);
      target.mIvMinus = null;
      tvNumView.setOnClickListener(null);
      target.mTvNum = null;
    }
  }
}
