/*
 * Connects MyStudyActionFragment's @BindView fields to views in the given layout, and releases
 * them again. The constructor looks up each view by id with findRequiredViewAsType, which throws
 * if a view is missing or has another type. unbind nulls the three fields and the target
 * reference.
 */
package com.zalvalin.tmwalk.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.tmwalk.R;

public class MyStudyActionFragment_ViewBinding<T extends MyStudyActionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyStudyActionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recycle'", RecyclerView.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.recycle = null;
    target.expandtabView = null;

    this.target = null;
  }
}
