/*
 * Wires nine views of a FindActionActivity to its fields by id and clears them again on unbind.
 * The constructor finds each view inside the source view and casts it to the field's type. unbind
 * nulls every field and the target, so calling it twice throws.
 */
package com.zalvalin.tmwalk.action;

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
import com.zalvalin.mvplibrary.widget.ZFlowLayout;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.EmptyRecyclerView;

public class FindActionActivity_ViewBinding<T extends FindActionActivity> implements Unbinder {
  /**
   * Null after unbind; that state is what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public FindActionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the activity cannot run with a layout lacking any of these nine ids.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", ZFlowLayout.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    // The list lives under the swipe_target id, which is the id SwipeToLoadLayout looks for when
    // it finds its scrolling content child.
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
    // A second unbind fails fast rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowLayout = null;
    target.expandtabView = null;
    target.recyclerView = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
