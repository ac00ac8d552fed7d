/*
 * Connects the four views of the notes block to VenueAdapter.NoteViewHolder and nulls them on
 * unbind. The adapter's onBindNoteView needs all four, since it toggles the empty tip against the
 * show-all bar and fills the notes container.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VenueAdapter$NoteViewHolder_ViewBinding<T extends VenueAdapter.NoteViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VenueAdapter$NoteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_notelayout = Utils.findRequiredViewAsType(source, R.id.ll_notelayout, "field 'll_notelayout'", LinearLayout.class);
    target.ll_showall = Utils.findRequiredViewAsType(source, R.id.ll_showall, "field 'll_showall'", LinearLayout.class);
    target.rl_jump = Utils.findRequiredViewAsType(source, R.id.rl_jump, "field 'rl_jump'", RelativeLayout.class);
    target.tv_noListTip = Utils.findRequiredViewAsType(source, R.id.tv_noListTip, "field 'tv_noListTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_notelayout = null;
    target.ll_showall = null;
    target.rl_jump = null;
    target.tv_noListTip = null;

    this.target = null;
  }
}
