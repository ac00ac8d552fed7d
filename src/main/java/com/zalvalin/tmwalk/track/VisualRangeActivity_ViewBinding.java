/*
 * Sets the target activity's listView field to the view with id listView under source, failing at
 * once when that view is missing or is not a ListView. unbind() clears the field and the held
 * target, and may run only once.
 */
package com.zalvalin.tmwalk.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VisualRangeActivity_ViewBinding<T extends VisualRangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VisualRangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
