/*
 * Finds FirstPwdActivity's two password fields and the "set later" text by id and assigns them to
 * its fields. It also routes taps on btn_submit to submit, and unbind clears all of these again.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class FirstPwdActivity_ViewBinding<T extends FirstPwdActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public FirstPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
    target.et_againnewpwd = Utils.findRequiredViewAsType(source, R.id.et_againnewpwd, "field 'et_againnewpwd'", EditText.class);
    target.tv_nextset = Utils.findRequiredViewAsType(source, R.id.tv_nextset, "field 'tv_nextset'", TextView.class);
    View view;
    // The submit button is not stored in any activity field; it is kept only in btnSubmitView so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_newpwd = null;
    target.et_againnewpwd = null;
    target.tv_nextset = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
