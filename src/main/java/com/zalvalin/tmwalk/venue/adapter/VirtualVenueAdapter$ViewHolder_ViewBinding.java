/*
 * Binds a venue name TextView and a RatingBar for the adapter's ViewHolder class and nulls them on
 * unbind. ButterKnife.bind on that holder runs the constructor; unbind works once, then throws
 * because target has been cleared.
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

public class VirtualVenueAdapter$ViewHolder_ViewBinding<T extends VirtualVenueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Either lookup throws IllegalStateException if the id is absent from source or the view has
   * another type.
   */
  @UiThread
  public VirtualVenueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.venueNameTv = Utils.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venueNameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueNameTv = null;
    target.ratingBar = null;

    this.target = null;
  }
}
