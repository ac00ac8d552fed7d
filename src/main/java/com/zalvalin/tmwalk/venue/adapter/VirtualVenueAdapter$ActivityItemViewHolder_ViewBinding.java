/*
 * Wires the twelve view fields of an activity-row holder from its item layout and later clears
 * them. The constructor runs when ButterKnife.bind is called for that holder class; each lookup
 * must find its id with the expected type, and unbind then nulls the same fields so the holder no
 * longer references the row's views.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class VirtualVenueAdapter$ActivityItemViewHolder_ViewBinding<T extends VirtualVenueAdapter.ActivityItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; findRequiredViewAsType throws an IllegalStateException naming the
   * quoted field if an id is absent from source or its view is not of the given type.
   */
  @UiThread
  public VirtualVenueAdapter$ActivityItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.coordinateTv = Utils.findRequiredViewAsType(source, R.id.coordinate_tv, "field 'coordinateTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // devide is looked up as a plain View, so any view type under that id is accepted.
    target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.status = null;
    target.titleTv = null;
    target.typeTv = null;
    target.subtitleTv = null;
    target.labelTv = null;
    target.coordinateTv = null;
    target.itemLayout = null;
    target.devide = null;
    target.more = null;
    target.score_tv = null;
    target.tv_endtime = null;

    this.target = null;
  }
}
