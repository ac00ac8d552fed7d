/*
 * Finds ForgetPasswordActivity's two choice buttons by id, stores them in its fields and routes
 * clicks on either to onViewClicked through DebouncingOnClickListener. The activity then tells the
 * two apart by view id. unbind clears the fields and the listeners and then drops the target.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View btnBindphoneView;

  private View btnNoBindphoneView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted description is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_bindphone, "field 'btnBindphone' and method 'onViewClicked'");
    target.btnBindphone = Utils.castView(view, R.id.btn_bindphone, "field 'btnBindphone'", Button.class);
    btnBindphoneView = view;
    // Debouncing lets only one of several rapid taps through, so the next screen is started once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_bindphone, "field 'btnNoBindphone' and method 'onViewClicked'");
    target.btnNoBindphone = Utils.castView(view, R.id.btn_no_bindphone, "field 'btnNoBindphone'", Button.class);
    btnNoBindphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBindphone = null;
    target.btnNoBindphone = null;

    // Listeners are cleared before the view references are dropped, so the buttons stop pointing
    // back to the activity.
    btnBindphoneView.setOnClickListener(null);
    btnBindphoneView = null;
    btnNoBindphoneView.setOnClickListener(null);
    btnNoBindphoneView = null;

    this.target = null;
  }
}
