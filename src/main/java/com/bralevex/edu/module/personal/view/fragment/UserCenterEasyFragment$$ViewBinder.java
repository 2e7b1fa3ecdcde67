/*
 * Binds the fragment's layout views into its fields and sends clicks on the avatar and the
 * information row to the fragment's onClick. bind finds each required view through the Finder,
 * casts it to the field type and attaches debounced click listeners. It keeps the clickable views
 * in an InnerUnbinder, which bind returns. A later single unbind call clears the fields and
 * detaches those listeners.
 */
package com.bralevex.edu.module.personal.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;

public class UserCenterEasyFragment$$ViewBinder<T extends UserCenterEasyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mSvContent = finder.castView(finder.findRequiredView(source, R.id.sv_content, "field 'mSvContent'"), R.id.sv_content, "field 'mSvContent'");
    target.mRecyclerToolView = finder.castView(finder.findRequiredView(source, R.id.recycler_tool, "field 'mRecyclerToolView'"), R.id.recycler_tool, "field 'mRecyclerToolView'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // The unbinder keeps this view so that unbind can remove its listener later.
    unbinder.ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_information, "method 'onClick'");
    // The target has no field for lyt_information, so this stored view is the only way unbind can
    // reach it.
    unbinder.lytInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserCenterEasyFragment> implements Unbinder {
    private T target;

    View ivAvatarView;

    View lytInformationView;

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
      target.mSvContent = null;
      target.mRecyclerToolView = null;
      ivAvatarView.setOnClickListener(null);
      target.mIvAvatar = null;
      lytInformationView.setOnClickListener(null);
    }
  }
}
