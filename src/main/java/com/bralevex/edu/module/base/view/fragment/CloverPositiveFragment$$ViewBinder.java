/*
 * Binds the school card fragment's views and wires two views, the default card and the shop entry,
 * to the target's onClick. Each click listener is debounced, so rapid repeated taps are dropped.
 * The unbinder keeps references to those two clickable views, so unbind can remove their listeners
 * after the target fields are nulled. As with the other binders, unbind works only once.
 */
package com.bralevex.edu.module.base.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CloverPositiveFragment$$ViewBinder<T extends CloverPositiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mLyt = finder.findRequiredView(source, R.id.lyt_content, "field 'mLyt'");
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.cv_banner, "field 'cardView'"), R.id.cv_banner, "field 'cardView'");
    View view;
    // The description names both the field and the method, so a missing-view error reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.cv_banner_def, "field 'cardViewDef' and method 'onClick'");
    target.cardViewDef = finder.castView(view, R.id.cv_banner_def, "field 'cardViewDef'");
    // The view is also kept on the unbinder, because unbind needs it after target.cardViewDef has
    // been nulled.
    unbinder.cardViewDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'"), R.id.iv_logo, "field 'mIvLogo'");
    target.mSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'mSchool'"), R.id.tv_school, "field 'mSchool'");
    target.mAnnounce = finder.castView(finder.findRequiredView(source, R.id.tv_announce, "field 'mAnnounce'"), R.id.tv_announce, "field 'mAnnounce'");
    target.mTvClass = finder.castView(finder.findRequiredView(source, R.id.tv_clazz, "field 'mTvClass'"), R.id.tv_clazz, "field 'mTvClass'");
    // tv_shop has no field on the target and is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
    unbinder.tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CloverPositiveFragment> implements Unbinder {
    private T target;

    View cardViewDefView;

    View tvShopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mLyt = null;
      target.cardView = null;
      // Removing the listeners drops the views' references to the fragment through target.onClick.
      cardViewDefView.setOnClickListener(null);
      target.cardViewDef = null;
      target.mIvLogo = null;
      target.mSchool = null;
      target.mAnnounce = null;
      target.mTvClass = null;
      tvShopView.setOnClickListener(null);
    }
  }
}
