/*
 * Connects MyStudyVenueFragment's recycle and swipeToLoadLayout fields to their views by id;
 * findRequiredViewAsType throws if either view is missing or has another type. unbind nulls both
 * fields and the target, and throws IllegalStateException if it is called again.
 */
package com.zalvalin.tmwalk.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.tmwalk.R;

public class MyStudyVenueFragment_ViewBinding<T extends MyStudyVenueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyStudyVenueFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recycle'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
