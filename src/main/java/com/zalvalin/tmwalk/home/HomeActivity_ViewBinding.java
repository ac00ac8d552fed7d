/*
 * Wires a HomeActivity's pager and tab widget fields to their views in the given root, failing if
 * either id is missing or has the wrong type. unbind clears both fields again.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.MartianTabWidget;
import com.zalvalin.tmwalk.widget.media.MyViewPager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.martianTabWidget = Utils.findRequiredViewAsType(source, R.id.martianTabWidget, "field 'martianTabWidget'", MartianTabWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.martianTabWidget = null;

    this.target = null;
  }
}
