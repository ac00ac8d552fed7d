/*
 * Butter Knife binder for ActionAdatper's OtherActViewHolder. It binds the ll_notelayout
 * LinearLayout and the tv_title TextView from the row. unbind clears both fields and the target,
 * after which a further unbind throws IllegalStateException.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ActionAdatper$OtherActViewHolder_ViewBinding<T extends ActionAdatper.OtherActViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionAdatper$OtherActViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so a missing id or a mismatched view class fails
    // at bind time.
    target.ll_notelayout = Utils.findRequiredViewAsType(source, R.id.ll_notelayout, "field 'll_notelayout'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_notelayout = null;
    target.tv_title = null;

    this.target = null;
  }
}
