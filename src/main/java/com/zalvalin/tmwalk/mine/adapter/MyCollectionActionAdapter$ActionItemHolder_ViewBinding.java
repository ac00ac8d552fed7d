/*
 * Wires the views of one collected-activity row into the fields of its holder, and later clears
 * them. The constructor looks up each view by id inside the inflated row and stores it with the
 * expected widget type. unbind nulls every one of those fields and then drops the target. unbind
 * can only follow construction, and it works once per binding.
 */
package com.zalvalin.tmwalk.mine.adapter;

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

public class MyCollectionActionAdapter$ActionItemHolder_ViewBinding<T extends MyCollectionActionAdapter.ActionItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActionAdapter$ActionItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class. The quoted field name appears in that error message.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title_lb = Utils.findRequiredViewAsType(source, R.id.title_lb, "field 'title_lb'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.cb_cancle = Utils.findRequiredViewAsType(source, R.id.cb_cancle, "field 'cb_cancle'", CheckBox.class);
    target.rl_mainlayout = Utils.findRequiredViewAsType(source, R.id.rl_mainlayout, "field 'rl_mainlayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.status_tv = null;
    target.titleTv = null;
    target.title_lb = null;
    target.subtitleTv = null;
    target.labelTv = null;
    target.scoreTv = null;
    target.distanceTv = null;
    target.tv_endtime = null;
    target.cb_cancle = null;
    target.rl_mainlayout = null;

    // The target is dropped last, and that is what lets the null check above catch a repeated
    // call.
    this.target = null;
  }
}
