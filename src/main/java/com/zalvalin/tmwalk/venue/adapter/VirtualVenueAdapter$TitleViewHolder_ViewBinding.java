/*
 * Binds the title TextView and left ImageView of a section-title holder and clears both on unbind;
 * ButterKnife.bind on that holder runs the constructor, and a second unbind throws because target
 * is null by then.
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

public class VirtualVenueAdapter$TitleViewHolder_ViewBinding<T extends VirtualVenueAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing or mistyped view under either id makes the lookup throw IllegalStateException.
   */
  @UiThread
  public VirtualVenueAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.ivLeftimg = Utils.findRequiredViewAsType(source, R.id.iv_leftimg, "field 'ivLeftimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitleTv = null;
    target.ivLeftimg = null;

    this.target = null;
  }
}
