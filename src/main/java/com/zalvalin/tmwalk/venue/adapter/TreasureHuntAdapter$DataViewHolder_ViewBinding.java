/*
 * Fills the three TextView fields of a TreasureHuntAdapter.DataViewHolder by id from the row view,
 * and clears them on unbind. A missing id or a repeated unbind throws.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TreasureHuntAdapter$DataViewHolder_ViewBinding<T extends TreasureHuntAdapter.DataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TreasureHuntAdapter$DataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.textView2 = null;
    target.answerTv = null;

    this.target = null;
  }
}
