/*
 * Connects QuestionsDetailsActivity's five view fields to the views with matching ids under
 * source, and unbind sets them all back to null.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class QuestionsDetailsActivity_ViewBinding<T extends QuestionsDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is "required": if the layout lacks the id, or the view is not of the given
    // class, binding fails with an error that names the field.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.isfinishTv = Utils.findRequiredViewAsType(source, R.id.isfinish_tv, "field 'isfinishTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.okBn = Utils.findRequiredViewAsType(source, R.id.ok_bn, "field 'okBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressbar = null;
    target.isfinishTv = null;
    target.totalTv = null;
    target.RecyclerView = null;
    target.okBn = null;

    // After this runs, the binding no longer holds a reference to the activity.
    this.target = null;
  }
}
