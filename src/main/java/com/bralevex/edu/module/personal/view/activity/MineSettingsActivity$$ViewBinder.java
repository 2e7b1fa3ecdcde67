/*
 * Wires MineSettingsActivity's layout to its fields and its click handler. bind looks up eight
 * display views by resource id and stores them on the activity. It then finds sixteen row views
 * and gives each a debouncing listener that passes the clicked view to target.onViewClicked. The
 * row views are kept on an InnerUnbinder, not on the activity, so their listeners can be removed
 * later. bind needs the layout to exist already, and the returned Unbinder may be unbound once,
 * which nulls the activity fields and clears every listener.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

/**
 * Generic over T so a subclass of MineSettingsActivity can be bound by the same code;
 * createUnbinder is the hook through which a subclass binder supplies its own InnerUnbinder.
 */
public class MineSettingsActivity$$ViewBinder<T extends MineSettingsActivity> implements ViewBinder<T> {
  /**
   * source is what the Finder searches for views; findRequiredView throws when an id is absent, so
   * every id listed here must exist in the inflated layout, and the quoted description only feeds
   * that error message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each row view found below can be stored on it for later
    // listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView casts the found View to the field's declared type, here CircularImage, so a layout
    // whose user_avatar is some other class fails at bind time rather than at first use.
    target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
    target.mNickName = finder.castView(finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'"), R.id.nick_name, "field 'mNickName'");
    target.mTvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mClear = finder.castView(finder.findRequiredView(source, R.id.clear, "field 'mClear'"), R.id.clear, "field 'mClear'");
    target.mAdvise = finder.castView(finder.findRequiredView(source, R.id.advise, "field 'mAdvise'"), R.id.advise, "field 'mAdvise'");
    target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mTvWx = finder.castView(finder.findRequiredView(source, R.id.wx, "field 'mTvWx'"), R.id.wx, "field 'mTvWx'");
    // Row views are not assigned to the activity; all of them route to the same onViewClicked,
    // which tells them apart by view.getId().
    unbinder.layoutMobile = finder.findRequiredView(source, R.id.layout_mobile, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeated click that arrives in quick succession, so a
    // double tap does not open a screen or dialog twice.
    unbinder.layoutMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutLogoff = finder.findRequiredView(source, R.id.layout_logoff, "method 'onViewClicked'");
    unbinder.layoutLogoff.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutLocale = finder.findRequiredView(source, R.id.layout_locale, "method 'onViewClicked'");
    unbinder.layoutLocale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutPassword = finder.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    unbinder.layoutPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAddress = finder.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    unbinder.layoutAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's logoff success path clicks this same view programmatically, so this listener
    // also serves that path.
    unbinder.logout = finder.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    unbinder.logout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAboutUs = finder.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
    unbinder.layoutAboutUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAdvise = finder.findRequiredView(source, R.id.layout_advise, "method 'onViewClicked'");
    unbinder.layoutAdvise.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytVersion = finder.findRequiredView(source, R.id.lyt_version, "method 'onViewClicked'");
    unbinder.lytVersion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytScore = finder.findRequiredView(source, R.id.lyt_score, "method 'onViewClicked'");
    unbinder.lytScore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytPro = finder.findRequiredView(source, R.id.lyt_pro, "method 'onViewClicked'");
    unbinder.lytPro.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutClear = finder.findRequiredView(source, R.id.layout_clear, "method 'onViewClicked'");
    unbinder.layoutClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutWx = finder.findRequiredView(source, R.id.layout_wx, "method 'onViewClicked'");
    unbinder.layoutWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytPri = finder.findRequiredView(source, R.id.lyt_pri, "method 'onViewClicked'");
    unbinder.lytPri.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutUserAvatar = finder.findRequiredView(source, R.id.layout_user_avatar, "method 'onViewClicked'");
    unbinder.layoutUserAvatar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutNickName = finder.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    unbinder.layoutNickName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and calls unbind on it when the activity is torn down.
    return unbinder;
  }

  /**
   * Override point for a subclass binder that needs its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the row views between bind and unbind; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends MineSettingsActivity> implements Unbinder {
    private T target;

    /**
     * Row views are held only so unbind can detach their listeners.
     */
    View layoutMobile;

    View layoutLogoff;

    View layoutLocale;

    View layoutPassword;

    View layoutAddress;

    View logout;

    View layoutAboutUs;

    View layoutAdvise;

    View lytVersion;

    View lytScore;

    View lytPro;

    View layoutClear;

    View layoutWx;

    View lytPri;

    View layoutUserAvatar;

    View layoutNickName;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails fast, because target was set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled so the overridable unbind(T) receives a live reference.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the eight view fields so the activity stops referencing its views, then detaches the
     * sixteen listeners.
     */
    protected void unbind(T target) {
      target.mUserAvatar = null;
      target.mNickName = null;
      target.mTvMobile = null;
      target.mAddress = null;
      target.mClear = null;
      target.mAdvise = null;
      target.mTvVersion = null;
      target.mTvWx = null;

      // Each anonymous listener captured target, so clearing it breaks the reference from the view
      // back to the activity.
      layoutMobile.setOnClickListener(null);
      layoutLogoff.setOnClickListener(null);
      layoutLocale.setOnClickListener(null);
      layoutPassword.setOnClickListener(null);
      layoutAddress.setOnClickListener(null);
      logout.setOnClickListener(null);
      layoutAboutUs.setOnClickListener(null);
      layoutAdvise.setOnClickListener(null);
      lytVersion.setOnClickListener(null);
      lytScore.setOnClickListener(null);
      lytPro.setOnClickListener(null);
      layoutClear.setOnClickListener(null);
      layoutWx.setOnClickListener(null);
      lytPri.setOnClickListener(null);
      layoutUserAvatar.setOnClickListener(null);
      layoutNickName.setOnClickListener(null);
    }
  }
}
