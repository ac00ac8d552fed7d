/*
 * Wires AgreementActivity's views. The constructor looks up the WebView and both buttons in the
 * given root view, stores the WebView in the activity field, and routes each button's clicks to
 * the matching activity method. unbind reverses all of this and may run only once per binding.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_notagree view so unbind can remove its click listener; view2131296394 does the
   * same for btn_agree.
   */
  private View view2131296409;

  private View view2131296394;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, throws here, so a layout mismatch shows up at
    // bind time rather than on first use.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_notagree, "method 'btn_notagree'");
    view2131296409 = view;
    // The debouncing listener drops repeated taps in quick succession, so one press does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_notagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'btn_agree'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_agree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_content = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    this.target = null;
  }
}
