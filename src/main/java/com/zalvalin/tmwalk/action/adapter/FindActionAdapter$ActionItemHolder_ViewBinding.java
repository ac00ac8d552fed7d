/*
 * Binds the view fields of FindActionAdapter.ActionItemHolder to the children of an inflated row,
 * and later clears them again. The constructor looks up each view by id and casts it to the
 * field's declared type. unbind nulls the same fields and drops the holder reference, so it can
 * succeed only once.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class FindActionAdapter$ActionItemHolder_ViewBinding<T extends FindActionAdapter.ActionItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindActionAdapter$ActionItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title_lb = Utils.findRequiredViewAsType(source, R.id.title_lb, "field 'title_lb'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null at its end.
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

    this.target = null;
  }
}
