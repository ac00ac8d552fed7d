/*
 * Assigns QuestionsAnswerActivity's RecyclerView and okBn fields from ids under source, and clears
 * them in unbind. A lookup fails if an id is missing or has another type. Calling unbind a second
 * time throws, because target is already null.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class QuestionsAnswerActivity_ViewBinding<T extends QuestionsAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.okBn = Utils.findRequiredViewAsType(source, R.id.ok_bn, "field 'okBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.okBn = null;

    this.target = null;
  }
}
