/*
 * Butter Knife binder for ActionAdatper's InstructionViewHolder. It binds the holder's
 * tv_instruction field to the TextView with that id in the row, and unbind clears it.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ActionAdatper$InstructionViewHolder_ViewBinding<T extends ActionAdatper.InstructionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionAdatper$InstructionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time when the row lacks the id or holds a non-TextView there.
    target.tv_instruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tv_instruction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed only once, because the target is set to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_instruction = null;

    this.target = null;
  }
}
