/*
 * Butter Knife binder for ActionAdatper's ExpandableViewHolder. It binds the expandablelistview
 * field to the app's ActionExpandableListView found in the row, and unbind nulls the field and the
 * target once.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.ActionExpandableListView;

public class ActionAdatper$ExpandableViewHolder_ViewBinding<T extends ActionAdatper.ExpandableViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionAdatper$ExpandableViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the row has no view with this id, or the view is not an
    // ActionExpandableListView.
    target.expandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandablelistview'", ActionExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandablelistview = null;

    this.target = null;
  }
}
