/*
 * Connects EnterPhoneNumberActivity to its layout: it finds the two text fields and two buttons by
 * id, assigns them to the activity's fields, and sends clicks on both buttons to onViewClicked.
 * unbind undoes all of this in reverse.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class EnterPhoneNumberActivity_ViewBinding<T extends EnterPhoneNumberActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can remove their listeners.
   */
  private View btnNextView;

  private View btnSendAgainView;

  @UiThread
  public EnterPhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the quoted description is used in the error
    // message.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.verEtText = Utils.findRequiredViewAsType(source, R.id.ver_et_text, "field 'verEtText'", EditText.class);
    View view;
    // One lookup serves both the btn_next field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener lets only one of several rapid taps through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendAgain, "field 'btn_sendAgain' and method 'onViewClicked'");
    target.btn_sendAgain = Utils.castView(view, R.id.btn_sendAgain, "field 'btn_sendAgain'", Button.class);
    btnSendAgainView = view;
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
    // A second call to unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etText = null;
    target.verEtText = null;
    target.btn_next = null;
    target.btn_sendAgain = null;

    // Clearing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSendAgainView.setOnClickListener(null);
    btnSendAgainView = null;

    this.target = null;
  }
}
