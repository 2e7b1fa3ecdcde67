/*
 * Binds the views of MarketEasyMainFragment's layout to its fields and clears them again. bind
 * looks up each id as a required view, casting where the field type is narrower than View, and
 * returns an unbinder holding the fragment. unbind nulls the same five fields and releases the
 * fragment.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

@SuppressWarnings({"unchecked", "StaticFieldLeak"})
public class MarketEasyMainFragment$$ViewBinder<T extends com.bralevex.edu.module.market.view.fragment.MarketEasyMainFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mLytRetail = (View) finder.findRequiredView(source, R.id.lyt_retail, "field 'mLytRetail'");
    target.mLytConvenient = (View) finder.findRequiredView(source, R.id.lyt_convenient, "field 'mLytConvenient'");
    target.mLytEmpty = (View) finder.findRequiredView(source, R.id.lyt_empty, "field 'mLytEmpty'");
    target.mPagerContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
    target.mSvContent = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.fragment.MarketEasyMainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLytRetail = null;
      target.mLytConvenient = null;
      target.mLytEmpty = null;
      target.mPagerContainer = null;
      target.mSvContent = null;
    }
  }
}
