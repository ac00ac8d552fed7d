/*
 * Binds MyInfoFragment's three view fields and routes clicks on the message layout to
 * chatActivity. On unbind, both the fields and the listener are undone.
 */
package com.zalvalin.tmwalk.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View msgLayout;

  @UiThread
  public MyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    View view;
    view = Utils.findRequiredView(source, R.id.msg_layout, "method 'chatActivity'");
    msgLayout = view;
    // The debouncing listener filters rapid repeat clicks before calling chatActivity on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeTarget = null;
    target.rlTopFixed = null;
    target.redDot = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment through it.
    msgLayout.setOnClickListener(null);
    msgLayout = null;

    this.target = null;
  }
}
