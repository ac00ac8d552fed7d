/*
 * Connects the unbind-success layout to an UnBindSuccessActivity by attaching click listeners to
 * its two buttons, which call btn_GoBind and btn_giveUp. No display views are bound. Each button
 * is also kept in a private field so that unbind can detach its listener. unbind must be called
 * only once, after which the activity is no longer reachable from this object.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class UnBindSuccessActivity_ViewBinding<T extends UnBindSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131296390;

  private View view2131296403;

  @UiThread
  public UnBindSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, so a missing
    // button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_GoBind, "method 'btn_GoBind'");
    view2131296390 = view;
    // Debounced, so a double tap cannot call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_GoBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_giveUp, "method 'btn_giveUp'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_giveUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Clearing the listeners drops the anonymous classes' references to target before the target
    // field itself is cleared.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    this.target = null;
  }
}
