/*
 * Binds the activity's two password fields, two error labels and submit button to views found by
 * id. It routes button clicks to onViewClicked. unbind releases every reference, including the
 * click listener.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class SetNewPasswordActivity_ViewBinding<T extends SetNewPasswordActivity> implements Unbinder {
  protected T target;

  private View btnCheckView;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pwText = Utils.findRequiredViewAsType(source, R.id.pw_text, "field 'pwText'", EditText.class);
    target.passwordErrTv = Utils.findRequiredViewAsType(source, R.id.password_err_tv, "field 'passwordErrTv'", TextView.class);
    target.againPwText = Utils.findRequiredViewAsType(source, R.id.again_pw_text, "field 'againPwText'", EditText.class);
    target.againPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.again_password_err_tv, "field 'againPasswordErrTv'", TextView.class);
    // The button is looked up once as a plain View and kept in btnCheckView. It is then cast for
    // the field, and the same reference is used to attach the listener and, in unbind, to detach
    // it.
    btnCheckView = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(btnCheckView, R.id.btn_check, "field 'btnCheck'", Button.class);
    // DebouncingOnClickListener ignores further taps that arrive until the current click has been
    // handled, which limits duplicate submissions from a quick double tap.
    btnCheckView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwText = null;
    target.passwordErrTv = null;
    target.againPwText = null;
    target.againPasswordErrTv = null;
    target.btnCheck = null;

    // The listener is removed so the button no longer refers back to the activity through this
    // binding.
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;

    this.target = null;
  }
}
