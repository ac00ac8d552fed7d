/*
 * Finds the locate, zoom-out and zoom-in ImageButtons of TencentMapActivity in its view and stores
 * them in the activity's fields. unbind sets them back to null and drops the target reference.
 * findRequiredViewAsType fails if an id is missing or has another type.
 */
package com.zalvalin.tmwalk.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TencentMapActivity_ViewBinding<T extends TencentMapActivity>
    implements Unbinder
{
  protected T target;
  
  @UiThread
  public TencentMapActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.btnShowLocation = Utils.findRequiredViewAsType(view, R.id.btn_show_location, "field 'btnShowLocation'", ImageButton.class);
    target.btnSub = Utils.findRequiredViewAsType(view, R.id.btn_sub, "field 'btnSub'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.btnShowLocation = null;
    target.btnSub = null;
    target.btnAdd = null;
    this.target = null;
  }
}
