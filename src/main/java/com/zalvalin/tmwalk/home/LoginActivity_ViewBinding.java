/*
 * Binds each annotated LoginActivity field to its view in the given root. It also attaches
 * debounced click listeners that call forgetpwd, clearName and clearPwd. The three clickable views
 * are kept in their own fields so unbind can remove their listeners. unbind then nulls every field
 * and the target, and throws if it is called twice.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields are held only so unbind can detach the listeners, because the activity's
   * own view fields are nulled first.
   */
  private View forgetpwdView;
  private View clearNameView;
  private View clearPwdView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.keepPassword = Utils.findRequiredViewAsType(source, R.id.keep_password, "field 'keepPassword'", CheckBox.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", Button.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.forget_oassword, "field 'forgetOassword' and method 'forgetpwd'");
    target.forgetOassword = Utils.castView(view, R.id.forget_oassword, "field 'forgetOassword'", TextView.class);
    forgetpwdView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap triggers forgetpwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetpwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delName, "field 'iv_delName' and method 'clearName'");
    target.iv_delName = Utils.castView(view, R.id.iv_delName, "field 'iv_delName'", ImageView.class);
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delPwd, "field 'iv_delPwd' and method 'clearPwd'");
    target.iv_delPwd = Utils.castView(view, R.id.iv_delPwd, "field 'iv_delPwd'", ImageView.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.nameEt = null;
    target.passwordEt = null;
    target.keepPassword = null;
    target.loginBt = null;
    target.forgetOassword = null;
    target.iv_delName = null;
    target.iv_delPwd = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    forgetpwdView.setOnClickListener(null);
    forgetpwdView = null;
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;

    this.target = null;
  }
}
