/*
 * Butter Knife binder for SingleInputTextActivity that assigns et_input from the source view.
 * unbind nulls that field and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.zalvalin.tmwalk.PublicPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class SingleInputTextActivity_ViewBinding<T extends SingleInputTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SingleInputTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws when the layout has no view with this id, or when the view there is not an
    // EditText.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input = null;

    this.target = null;
  }
}
