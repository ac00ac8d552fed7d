/*
 * Connects QuestionsListActivity's list, back button and top bar fields to the views with matching
 * ids, and unbind sets them back to null.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class QuestionsListActivity_ViewBinding<T extends QuestionsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes binding fail with
    // an error that names the field.
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.back = null;
    target.rlTopFixed = null;

    this.target = null;
  }
}
