/*
 * Does the same lookup and release for a ListItemVirtualHolder, which has no subtitleTv, devide or
 * tv_entertime field, so seven fields are bound instead of ten. Each id is required, and a view
 * missing from the layout makes the constructor throw. unbind clears the same seven fields and
 * then drops target.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class FindVenueAdapter$ListItemVirtualHolder_ViewBinding<T extends FindVenueAdapter.ListItemVirtualHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindVenueAdapter$ListItemVirtualHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.cb_cancle = Utils.findRequiredViewAsType(source, R.id.cb_cancle, "field 'cb_cancle'", CheckBox.class);
    // rl_mainlayout is the view the adapter attaches its row click listener to, so the virtual
    // layout needs it as well.
    target.rl_mainlayout = Utils.findRequiredViewAsType(source, R.id.rl_mainlayout, "field 'rl_mainlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target last is what lets this check catch a repeated unbind, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.titleTv = null;
    target.labelTv = null;
    target.distanceTv = null;
    target.scoreTv = null;
    target.cb_cancle = null;
    target.rl_mainlayout = null;

    this.target = null;
  }
}
