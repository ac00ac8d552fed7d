/*
 * Binds and releases the three views CollectionVenueFragment marks with @BindView: the constructor
 * finds each one by id inside source and stores it in the target's field, and unbind clears those
 * fields.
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

public class CollectionVenueFragment_ViewBinding<T extends CollectionVenueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionVenueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recycle'", RecyclerView.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.recycle = null;
    target.expandtabView = null;

    this.target = null;
  }
}
