/*
 * Fills the ten view fields of a HomePageAdapter item holder from a row view, each looked up by
 * its id and expected type, and throws at once if any view is absent or of another type. unbind
 * sets the same ten fields to null and releases the holder. The two lists must name the same
 * fields, or a view stays referenced after unbind.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class HomePageAdapter$ItemHolder_ViewBinding<T extends HomePageAdapter.ItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title_lb = Utils.findRequiredViewAsType(source, R.id.title_lb, "field 'title_lb'", TextView.class);
    // Field names and ids can differ in form: siteIv is bound to site_iv. The quoted text names
    // the field in the error raised when the view is missing.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.rl_mainlayout = Utils.findRequiredViewAsType(source, R.id.rl_mainlayout, "field 'rl_mainlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_lb = null;
    target.siteIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.scoreTv = null;
    target.distanceTv = null;
    target.labelTv = null;
    target.tv_endtime = null;
    target.status_tv = null;
    target.rl_mainlayout = null;

    this.target = null;
  }
}
