/*
 * Binds the title text, left icon and tap area of a section title row to
 * VenueAdapter.TitleViewHolder and nulls them on unbind. The same holder type serves both section
 * titles, so onBindViewTitleyHolder relies on all three views being present.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VenueAdapter$TitleViewHolder_ViewBinding<T extends VenueAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VenueAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.iv_leftimg = Utils.findRequiredViewAsType(source, R.id.iv_leftimg, "field 'iv_leftimg'", ImageView.class);
    target.rl_jump = Utils.findRequiredViewAsType(source, R.id.rl_jump, "field 'rl_jump'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when called again after the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitleTv = null;
    target.iv_leftimg = null;
    target.rl_jump = null;

    this.target = null;
  }
}
