/*
 * Connects FindVenueActivity's @BindView fields to views in an inflated layout. The constructor
 * looks up each id under source and assigns the result to the matching field; unbind sets those
 * fields back to null. Utils.findRequiredViewAsType fails when an id is missing or has a different
 * view type, and the quoted string names the field in that error.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.EmptyRecyclerView;

public class FindVenueActivity_ViewBinding<T extends FindVenueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindVenueActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout shown by the activity with the declared type, or
    // construction fails at this lookup.
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandtabView = null;
    target.recyclerView = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;

    // Clearing target is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
