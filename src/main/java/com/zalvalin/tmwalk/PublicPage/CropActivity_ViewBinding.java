/*
 * Butter Knife binder for CropActivity. The constructor looks up iv_crop in the source view and
 * assigns it to the activity's field. unbind clears the field and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.zalvalin.tmwalk.PublicPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class CropActivity_ViewBinding<T extends CropActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CropActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an ImageView, so a wrong layout
    // fails at bind time.
    target.iv_crop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'iv_crop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_crop = null;

    this.target = null;
  }
}
