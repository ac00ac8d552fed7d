/*
 * Assigns SucceedDialog's six view fields by ID from a source view and later clears them. The
 * constructor looks each view up with findRequiredViewAsType, which throws if a view is missing or
 * has the wrong type. unbind nulls every field and the stored target.
 */
package com.zalvalin.tmwalk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class SucceedDialog_ViewBinding<T extends SucceedDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public SucceedDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatarBg'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", CircleImageView.class);
    target.awardTv = Utils.findRequiredViewAsType(source, R.id.award_tv, "field 'awardTv'", TextView.class);
    target.okBn = Utils.findRequiredViewAsType(source, R.id.ok_bn, "field 'okBn'", Button.class);
    target.flauntBn = Utils.findRequiredViewAsType(source, R.id.flaunt_bn, "field 'flauntBn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarBg = null;
    target.avatarIv = null;
    target.awardTv = null;
    target.okBn = null;
    target.flauntBn = null;
    target.titleTv = null;

    // Dropping the reference releases the dialog and makes any later unbind call fail.
    this.target = null;
  }
}
