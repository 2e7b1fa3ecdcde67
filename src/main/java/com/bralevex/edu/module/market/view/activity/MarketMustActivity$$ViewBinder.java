/*
 * Binds MarketMustActivity's views through ButterKnife. It finds the recycler and four clickable
 * views by id in the source. The recycler goes into the activity's field, and clicks on all four
 * views go to the activity's single onClick through debounced listeners. The returned
 * InnerUnbinder keeps the click views so that unbind can detach their listeners and clear the
 * recycler field. Unbinding works only once.
 */
package com.bralevex.edu.module.market.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

@SuppressWarnings("ALL")
public class MarketMustActivity$$ViewBinder<T extends com.bralevex.edu.module.market.view.activity.MarketMustActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_add_submit, "method 'onClick'");
    // The activity has no field for this view, so the unbinder keeps its own reference; that is
    // the only way unbind can reach the view to remove its listener.
    unbinder.tvAddSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_rect, "method 'onClick'");
    unbinder.lytRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    unbinder.lytBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarketMustActivity> implements Unbinder {
    private T target;

    View tvAddSubmit;

    View lytRect;

    View ivClose;

    View lytBody;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target doubles as the already-unbound flag, so a second unbind throws instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the recycler field and the four listeners are cleared here; the view references held by
     * this unbinder are left as they are.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;

      tvAddSubmit.setOnClickListener(null);
      lytRect.setOnClickListener(null);
      ivClose.setOnClickListener(null);
      lytBody.setOnClickListener(null);

    }
  }
}
