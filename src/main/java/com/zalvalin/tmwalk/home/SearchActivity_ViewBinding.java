/*
 * Assigns SearchActivity's five view fields from their ids and routes clicks on tv_clear to
 * clearHistory, throwing during construction if any id is missing or a view has the wrong type.
 * unbind undoes both steps: it sets the fields to null, removes the click listener and drops the
 * activity reference.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View viewTvClear;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rg_stype = Utils.findRequiredViewAsType(source, R.id.rg_stype, "field 'rg_stype'", RadioGroup.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.lv_result = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lv_result'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clearHistory'");
    viewTvClear = view;
    // Uses a debouncing listener, so a burst of rapid taps calls clearHistory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_stype = null;
    target.ll_history = null;
    target.lv_history = null;
    target.lv_result = null;
    target.tv_empty = null;

    // Removing the listener stops the view from calling into an activity whose fields are already
    // null.
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;

    this.target = null;
  }
}
