/*
 * Binds the note list screen's two views: the constructor finds the RecyclerView under the id
 * swipe_target and the SwipeToLoadLayout in the given root and stores them in the activity's
 * fields. unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.tmwalk.R;

public class AllNoteListActVenActivity_ViewBinding<T extends AllNoteListActVenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllNoteListActVenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
