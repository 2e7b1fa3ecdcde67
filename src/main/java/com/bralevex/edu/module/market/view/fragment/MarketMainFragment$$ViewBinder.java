/*
 * Connects a MarketMainFragment's view fields to the views found in a layout source, and sends
 * clicks on the children-switch layout to the fragment's onClick. bind looks up each required view
 * through the Finder, casts it where the field's type needs it, and keeps the clickable view on an
 * InnerUnbinder, which it returns. Calling unbind on that object nulls every bound field and
 * removes the click listener. A second call throws IllegalStateException, because the target has
 * already been cleared.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

// Generated code from Butter Knife. Do not modify!
public class MarketMainFragment$$ViewBinder<T extends com.bralevex.edu.module.market.view.fragment.MarketMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable view can be stored on it while binding
    // goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mIvBg = finder.castView(finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'"), R.id.iv_bg, "field 'mIvBg'");
    target.mIvLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'"), R.id.iv_logo, "field 'mIvLogo'");
    target.mSchoolName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'"), R.id.tv_name, "field 'mSchoolName'");
    target.mAnnounce = finder.castView(finder.findRequiredView(source, R.id.tv_announce, "field 'mAnnounce'"), R.id.tv_announce, "field 'mAnnounce'");
    // Plain View fields need no cast, so the found view is assigned directly.
    target.mLytRetail = finder.findRequiredView(source, R.id.lyt_retail, "field 'mLytRetail'");
    target.mLytConvenient = finder.findRequiredView(source, R.id.lyt_convenient, "field 'mLytConvenient'");
    target.mLytEmpty = finder.findRequiredView(source, R.id.lyt_empty, "field 'mLytEmpty'");
    target.mTvTipName = finder.castView(finder.findRequiredView(source, R.id.tv_tip_name, "field 'mTvTipName'"), R.id.tv_tip_name, "field 'mTvTipName'");
    target.mTvTipClass = finder.castView(finder.findRequiredView(source, R.id.tv_tip_class, "field 'mTvTipClass'"), R.id.tv_tip_class, "field 'mTvTipClass'");
    target.mPagerContainer = finder.castView(finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'"), R.id.pagerContainer, "field 'mPagerContainer'");
    target.mSvContent = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    // The description names the method that needs this view rather than a field, since no field
    // holds lyt_children.
    view = finder.findRequiredView(source, R.id.lyt_children, "method 'onClick'");
    unbinder.lytChildren = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled, so doClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected factory so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, plus the one view whose listener must be removed.
   */
  protected static class InnerUnbinder<T extends com.bralevex.edu.module.market.view.fragment.MarketMainFragment> implements Unbinder {
    private T target;

    View lytChildren;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already finished, so a repeat call fails loudly instead
      // of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvBg = null;
      target.mIvLogo = null;
      target.mSchoolName = null;
      target.mAnnounce = null;
      target.mLytRetail = null;
      target.mLytConvenient = null;
      target.mLytEmpty = null;
      target.mTvTipName = null;
      target.mTvTipClass = null;
      target.mPagerContainer = null;
      target.mSvContent = null;

      // The anonymous listener captured the target, so clearing it stops the view from keeping the
      // fragment reachable.
      lytChildren.setOnClickListener(null);
    }
  }
}
