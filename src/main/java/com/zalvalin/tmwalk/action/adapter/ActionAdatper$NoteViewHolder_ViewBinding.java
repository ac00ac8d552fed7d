/*
 * Butter Knife binder for ActionAdatper's NoteViewHolder. It binds two LinearLayouts, a TextView
 * and a RelativeLayout from the row to the holder's fields. unbind nulls all four fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ActionAdatper$NoteViewHolder_ViewBinding<T extends ActionAdatper.NoteViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionAdatper$NoteViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these four ids, or holding a
    // different view type there, throws while binding.
    target.ll_showall = Utils.findRequiredViewAsType(source, R.id.ll_showall, "field 'll_showall'", LinearLayout.class);
    target.ll_notelayout = Utils.findRequiredViewAsType(source, R.id.ll_notelayout, "field 'll_notelayout'", LinearLayout.class);
    target.tv_noListTip = Utils.findRequiredViewAsType(source, R.id.tv_noListTip, "field 'tv_noListTip'", TextView.class);
    target.rl_jump = Utils.findRequiredViewAsType(source, R.id.rl_jump, "field 'rl_jump'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so this check rejects any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_showall = null;
    target.ll_notelayout = null;
    target.tv_noListTip = null;
    target.rl_jump = null;

    this.target = null;
  }
}
