/*
 * Finds the required iv_target view in the layout and assigns it to the activity's field; this
 * throws at once if the id is missing or the view is not an ImageView. unbind clears that field
 * and drops the activity reference.
 */
package com.zalvalin.tmwalk.easyar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class EasyARActivity_ViewBinding<T extends EasyARActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EasyARActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_target = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'iv_target'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_target = null;

    this.target = null;
  }
}
