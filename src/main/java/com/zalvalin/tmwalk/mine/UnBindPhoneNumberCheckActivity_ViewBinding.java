/*
 * Connects the unbind-check layout to an UnBindPhoneNumberCheckActivity. It finds the text view
 * that shows the masked number and wires two buttons to the activity's tv_NotUse and btn_check
 * methods. The two clicked views are held in private fields so that unbind can remove their
 * listeners. The constructor must finish before initView writes to et_text. unbind may be called
 * once; a second call throws.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class UnBindPhoneNumberCheckActivity_ViewBinding<T extends UnBindPhoneNumberCheckActivity> implements Unbinder {
  protected T target;

  private View view2131297003;

  private View view2131296397;

  @UiThread
  public UnBindPhoneNumberCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if et_text is missing or is not a TextView, so the activity's
    // field is non-null once binding succeeds.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_NotUse, "method 'tv_NotUse'");
    view2131297003 = view;
    // Debounced, so a rapid double tap does not open the not-in-use screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_NotUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'btn_check'");
    view2131296397 = view;
    // Debouncing here stops a double tap from starting two verification screens for a result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a repeated unbind fails here instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.et_text = null;

    // Removing the listeners releases the references the anonymous classes hold to target.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    this.target = null;
  }
}
