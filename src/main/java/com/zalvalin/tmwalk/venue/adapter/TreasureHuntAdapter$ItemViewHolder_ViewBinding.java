/*
 * Connects a TreasureHuntAdapter.ItemViewHolder to its inflated row. The constructor finds nine
 * views by id, checks each against the field's declared type and assigns it to the holder. unbind
 * sets the same nine fields back to null and drops the holder reference.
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

public class TreasureHuntAdapter$ItemViewHolder_ViewBinding<T extends TreasureHuntAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TreasureHuntAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If the row layout lacks one of these ids, or holds a view of
    // another type, construction fails with a message naming the field, so layout and holder must
    // change together.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.titleNumberTv = Utils.findRequiredViewAsType(source, R.id.title_number_tv, "field 'titleNumberTv'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    // isfinish and isUact are the views the adapter switches between VISIBLE and GONE per row.
    target.isfinish = Utils.findRequiredViewAsType(source, R.id.isfinish, "field 'isfinish'", ImageView.class);
    target.isUact = Utils.findRequiredViewAsType(source, R.id.isUact, "field 'isUact'", TextView.class);
    target.treItemLayout = Utils.findRequiredViewAsType(source, R.id.tre_item_layout, "field 'treItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.relativeLayout = null;
    target.nameTv = null;
    target.subtitleTv = null;
    target.titleNumberTv = null;
    target.schoolName = null;
    target.isfinish = null;
    target.isUact = null;
    target.treItemLayout = null;

    this.target = null;
  }
}
