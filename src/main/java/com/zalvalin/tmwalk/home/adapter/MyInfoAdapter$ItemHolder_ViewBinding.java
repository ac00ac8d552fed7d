/*
 * Fills the six view fields of MyInfoAdapter.ItemHolder, the class-ranking row, from that row's
 * view and nulls them again on unbind. Lookups run in the constructor, and a missing or mistyped
 * view throws there; unbind throws if called a second time.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyInfoAdapter$ItemHolder_ViewBinding<T extends MyInfoAdapter.ItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyInfoAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Ids such as iv_head and tv_name also appear in other holders' layouts; each lookup only
    // searches this row, so they do not clash.
    target.iv_honor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'iv_honor'", ImageView.class);
    target.tv_honorNum = Utils.findRequiredViewAsType(source, R.id.tv_honorNum, "field 'tv_honorNum'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_growupValue = Utils.findRequiredViewAsType(source, R.id.tv_growupValue, "field 'tv_growupValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call stops here instead of touching a
    // holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_honor = null;
    target.tv_honorNum = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_classname = null;
    target.tv_growupValue = null;

    this.target = null;
  }
}
