/*
 * Binds the six views of MyInfoAdapter.HeaderHolder from its inflated row and later clears them;
 * ButterKnife.bind in HeaderHolder's constructor finds this class by the holder's name, so the
 * fields are set before that constructor goes on. unbind may run only once.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyInfoAdapter$HeaderHolder_ViewBinding<T extends MyInfoAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyInfoAdapter$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only the source row and throws an IllegalStateException naming the
    // quoted field if the id is missing or the view has another class, so a layout edit fails when
    // the holder is built.
    target.rl_top_fixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rl_top_fixed'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_fixed = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_name = null;
    target.tv_info = null;
    target.img_collect = null;

    this.target = null;
  }
}
