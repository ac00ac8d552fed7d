/*
 * Binds the three TextViews of the map info-window layout (name, address and the navigation
 * button) into a CustInfoWindow.ViewHolder, and clears them again on unbind.
 * findRequiredViewAsType fails when an id is absent or has another type. The string argument names
 * the field in that error.
 */
package com.zalvalin.tmwalk.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TencentMapActivity$CustInfoWindow$ViewHolder_ViewBinding<T extends TencentMapActivity.CustInfoWindow.ViewHolder>
    implements Unbinder
{
  protected T target;
  
  @UiThread
  public TencentMapActivity$CustInfoWindow$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.locBt = Utils.findRequiredViewAsType(view, R.id.loc_bt, "field 'locBt'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fields are nulled first and then target, so a repeat unbind finds target null and
    // throws.
    target.nameTv = null;
    target.addressTv = null;
    target.locBt = null;
    this.target = null;
  }
}
