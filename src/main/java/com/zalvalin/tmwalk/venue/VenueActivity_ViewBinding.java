/*
 * Copies the RecyclerView, back button, collect icon and fixed top bar of a VenueActivity layout
 * into the activity's fields. It sets no click listeners, so VenueActivity attaches its own in
 * initView. unbind clears all four fields and target.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VenueActivity_ViewBinding<T extends VenueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VenueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.back = null;
    target.imgCollect = null;
    target.rlTopFixed = null;

    this.target = null;
  }
}
