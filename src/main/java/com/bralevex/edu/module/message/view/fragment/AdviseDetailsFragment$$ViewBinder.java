/*
 * ButterKnife binder for the feedback detail screen. It fills the list, the reply bar and the
 * input field, and routes taps on the send button to onSendClicked. The button is kept in the
 * unbinder so unbind can remove its listener while clearing the fields.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class AdviseDetailsFragment$$ViewBinder<T extends AdviseDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mLytReply = finder.findRequiredView(source, R.id.lyt_reply, "field 'mLytReply'");
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    // The send view is looked up only to attach the click and is not stored on the fragment.
    unbinder.tvSend = finder.findRequiredView(source, R.id.tv_send, "method 'onSendClicked'");
    // DebouncingOnClickListener ignores quick repeat taps, so one press sends one reply request.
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

  protected static class InnerUnbinder<T extends AdviseDetailsFragment> implements Unbinder {
    private T target;

    View tvSend;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRecyclerView = null;
      target.mLytReply = null;
      target.mEtContent = null;
      // The listener is cleared so the button no longer refers to the fragment after unbinding.
      tvSend.setOnClickListener(null);
      target = null;
    }
  }
}
