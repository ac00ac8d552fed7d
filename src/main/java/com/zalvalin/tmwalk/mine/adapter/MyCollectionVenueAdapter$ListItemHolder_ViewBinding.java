/*
 * Binds the views of one collected-venue row to the fields of its holder, and releases them again.
 * The constructor finds each view by id. devide is fetched as a plain View without a type check,
 * and the rest are fetched as their declared widget types. unbind nulls all fields, then the
 * target, and may run once per binding.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyCollectionVenueAdapter$ListItemHolder_ViewBinding<T extends MyCollectionVenueAdapter.ListItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionVenueAdapter$ListItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    // findRequiredView only requires that the id exists, since this field is typed as a plain
    // View.
    target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    target.tv_entertime = Utils.findRequiredViewAsType(source, R.id.tv_entertime, "field 'tv_entertime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.labelTv = null;
    target.distanceTv = null;
    target.scoreTv = null;
    target.devide = null;
    target.tv_entertime = null;

    this.target = null;
  }
}
