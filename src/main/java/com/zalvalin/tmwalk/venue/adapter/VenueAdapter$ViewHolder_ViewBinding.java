/*
 * Finds the venue name text and rating bar for VenueAdapter.ViewHolder and clears both on unbind;
 * each lookup throws if its view is missing or not of the requested class.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VenueAdapter$ViewHolder_ViewBinding<T extends VenueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VenueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.venueNameTv = Utils.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venueNameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind passes this check; target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueNameTv = null;
    target.ratingBar = null;

    this.target = null;
  }
}
