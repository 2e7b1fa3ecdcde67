/*
 * Binds InputSchoolCodeActivity's views. bind stores the hidden et_none EditText and the recycler
 * on the activity, and sends debounced clicks on lyt_body to onEmpytClicked and on btn_define to
 * onSureClicked. It returns an InnerUnbinder that holds both clickable views, so unbind can null
 * the two fields and detach both listeners. Calling unbind a second time throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InputSchoolCodeActivity$$ViewBinder<T extends InputSchoolCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mEtNone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_none, "field 'mEtNone'"), R.id.et_none, "field 'mEtNone'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
    View view;
    // The single view variable is reused: each clickable view is saved on the unbinder before the
    // variable moves on to the next lookup.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onEmpytClicked'");
    unbinder.lytBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmpytClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_define, "method 'onSureClicked'");
    unbinder.btnDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InputSchoolCodeActivity> implements Unbinder {
    private T target;

    View lytBody;

    View btnDefine;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since target is cleared only after the first full unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mEtNone = null;
      target.recyclerView = null;

      // Both listeners reference the activity, so each is removed here.
      lytBody.setOnClickListener(null);
      btnDefine.setOnClickListener(null);
    }
  }
}
