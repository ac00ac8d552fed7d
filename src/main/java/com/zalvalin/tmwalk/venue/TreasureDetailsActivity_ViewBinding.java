/*
 * Copies six views of the TreasureDetailsActivity layout into the activity's fields, and clears
 * them again when unbound. The constructor finds each view by id under source. unbind sets those
 * same fields and target to null, so it is meant to run once after construction.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TreasureDetailsActivity_ViewBinding<T extends TreasureDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TreasureDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing under source
    // or the view has another class. The layout must therefore contain all six ids.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.isfinishTv = Utils.findRequiredViewAsType(source, R.id.isfinish_tv, "field 'isfinishTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.okBn = Utils.findRequiredViewAsType(source, R.id.ok_bn, "field 'okBn'", Button.class);
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.ok_layout, "field 'okLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressbar = null;
    target.isfinishTv = null;
    target.totalTv = null;
    target.RecyclerView = null;
    target.okBn = null;
    target.okLayout = null;

    this.target = null;
  }
}
