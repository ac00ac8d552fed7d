/*
 * Fills the five view fields of a TopPicDialog from source by id, throwing if any view is missing
 * or has the wrong type, and sets them back to null in unbind. No listeners are attached, so
 * unbind only clears fields. A second unbind call throws.
 */
package com.zalvalin.tmwalk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TopPicDialog_ViewBinding<T extends TopPicDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TopPicDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_topBackground = Utils.findRequiredViewAsType(source, R.id.rl_topBackground, "field 'rl_topBackground'", RelativeLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    // view_line is bound as a plain View, since only its visibility is used.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at the end, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_topBackground = null;
    target.tv_content = null;
    target.btn_left = null;
    target.view_line = null;
    target.btn_right = null;

    this.target = null;
  }
}
