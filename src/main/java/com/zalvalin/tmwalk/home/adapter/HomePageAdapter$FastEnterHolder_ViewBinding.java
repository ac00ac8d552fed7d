/*
 * Binds the holder's recycler_view field to the view with id recycler_view in the row, throwing if
 * the view is absent or not a RecyclerView. unbind sets the field to null and releases the holder.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class HomePageAdapter$FastEnterHolder_ViewBinding<T extends HomePageAdapter.FastEnterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$FastEnterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
