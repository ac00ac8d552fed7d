/*
 * Looks up the ten views of one recommended-venue row and stores them in
 * VenueAdapter.RadomstaViewHolder, clearing them again on unbind. Compared with the activity row's
 * binding it has no more, tv_endtime or status_tv, and its status field is an ImageView found
 * under the id status rather than a text view.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class VenueAdapter$RadomstaViewHolder_ViewBinding<T extends VenueAdapter.RadomstaViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VenueAdapter$RadomstaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class throws at construction
    // with the field name in the message, so onBindViewRadomStaHolder never reads a null field.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.coordinateTv = Utils.findRequiredViewAsType(source, R.id.coordinate_tv, "field 'coordinateTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.status = null;
    target.titleTv = null;
    target.typeTv = null;
    target.coordinateTv = null;
    target.labelTv = null;
    target.subtitleTv = null;
    target.itemLayout = null;
    target.devide = null;
    target.score_tv = null;

    // Cleared after the fields so the guard above catches any later call.
    this.target = null;
  }
}
