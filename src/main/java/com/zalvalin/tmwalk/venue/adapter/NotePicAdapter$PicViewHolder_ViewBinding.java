/*
 * Binds the delete view and the image of one photo cell to a PicViewHolder, and clears both on
 * unbind. Either id missing from the cell layout makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class NotePicAdapter$PicViewHolder_ViewBinding<T extends NotePicAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotePicAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // vDelete is looked up as a plain View because the adapter only changes its visibility and
    // listens for clicks on it.
    target.vDelete = Utils.findRequiredView(source, R.id.v_delete, "field 'vDelete'");
    target.vSelected = Utils.findRequiredViewAsType(source, R.id.v_selected, "field 'vSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vDelete = null;
    target.vSelected = null;

    this.target = null;
  }
}
