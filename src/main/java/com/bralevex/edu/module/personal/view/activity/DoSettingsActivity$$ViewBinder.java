/*
 * Connects DoSettingsActivity to its layout. bind looks up the content EditText and the tv_count
 * TextView by id, casts them and stores them on the activity. It also routes debounced clicks on
 * tv_submit to the activity's onClick. The InnerUnbinder it returns keeps the submit view, so
 * unbind can later null the two fields and detach that listener.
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

public class DoSettingsActivity$$ViewBinder<T extends DoSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups so the submit view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mCount'"), R.id.tv_count, "field 'mCount'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmit = view;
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

  protected static class InnerUnbinder<T extends DoSettingsActivity> implements Unbinder {
    private T target;

    View tvSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call clears target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mContent = null;
      target.mCount = null;

      // Detaching the listener drops the anonymous listener's reference to the activity.
      tvSubmit.setOnClickListener(null);
    }
  }
}
