/*
 * Binds the view with id recycle to the activity's recyclerView field, throwing if the layout
 * lacks that view or it is not a RecyclerView. unbind sets the field to null and drops the
 * activity reference.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyActionTaskListActivity_ViewBinding<T extends MyActionTaskListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyActionTaskListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
