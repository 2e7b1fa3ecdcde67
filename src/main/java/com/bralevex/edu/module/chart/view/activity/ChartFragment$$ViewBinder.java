/*
 * Binds the chat fragment's list, input field and send button, and returns an unbinder that clears
 * them. The send button's click goes through a debouncing listener to onSendClicked. The unbinder
 * keeps the button so it can drop that listener later.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * ChartKefuFragment$$ViewBinder extends this binder and its unbinder.
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Creating the unbinder through an overridable method lets a subclass binder return its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mChatList = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mChatList'"), R.id.recycler, "field 'mChatList'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    unbinder.tvSend = finder.findRequiredView(source, R.id.tv_send, "method 'onSendClicked'");
    unbinder.tvSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChartFragment> implements Unbinder {
    private T target;

    View tvSend;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mChatList = null;
      target.mEtContent = null;
      // Removing the listener stops the button from holding the anonymous listener, which refers
      // to the target.
      tvSend.setOnClickListener(null);
    }
  }
}
