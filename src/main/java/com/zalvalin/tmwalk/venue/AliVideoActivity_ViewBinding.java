/*
 * ButterKnife binding for AliVideoActivity: the constructor finds progressBar and the back button
 * in the source view, throws if either is missing, and wires the back button to iv_back through a
 * debouncing click listener. unbind clears the field, the listener and the target.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class AliVideoActivity_ViewBinding<T extends AliVideoActivity> implements Unbinder {
  protected T target;

  private View ivBack;

  @UiThread
  public AliVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    ivBack.setOnClickListener(null);
    ivBack = null;

    this.target = null;
  }
}
