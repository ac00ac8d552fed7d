/*
 * Fills the six view fields of the venue data holder from its layout and clears them again on
 * unbind. Construction happens through ButterKnife.bind for that holder; unbind nulls the same six
 * fields and then target, after which a further call fails.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VirtualVenueAdapter$DataHolder_ViewBinding<T extends VirtualVenueAdapter.DataHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if its id is missing in
   * source or holds a view of another type.
   */
  @UiThread
  public VirtualVenueAdapter$DataHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.venueNameTv = Utils.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venueNameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
    target.tvShowall = Utils.findRequiredViewAsType(source, R.id.tv_showall, "field 'tvShowall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueNameTv = null;
    target.typeTv = null;
    target.personNum = null;
    target.imageView2 = null;
    target.tvInstruction = null;
    target.tvShowall = null;

    this.target = null;
  }
}
