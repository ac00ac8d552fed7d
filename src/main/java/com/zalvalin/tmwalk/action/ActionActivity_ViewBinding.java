/*
 * Wires an ActionActivity's views to its fields and gives the again-report button a click handler,
 * then undoes all of it on unbind. The constructor finds each required view by id inside the
 * source view and casts it to the field's type. It also routes clicks on the again-report button
 * to the activity's btn_againReport method. unbind nulls every field, detaches that listener and
 * clears target, so a second unbind throws.
 */
package com.zalvalin.tmwalk.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ActionActivity_ViewBinding<T extends ActionActivity> implements Unbinder {
  /**
   * Held so unbind reaches the same activity; it is null once unbind has run, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from the activity field because unbind nulls target.btn_againReport before it
   * detaches the listener from this view.
   */
  private View btnAgainReportView;

  @UiThread
  public ActionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
    target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", Button.class);
    // One lookup feeds both the field and the click method, so the description names both and
    // appears in the error when the id is missing.
    View view = Utils.findRequiredView(source, R.id.btn_againReport, "field 'btn_againReport' and method 'btn_againReport'");
    target.btn_againReport = Utils.castView(view, R.id.btn_againReport, "field 'btn_againReport'", Button.class);
    btnAgainReportView = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a quick
    // double tap calls btn_againReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_againReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast rather than dereferencing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.back = null;
    target.imgCollect = null;
    target.rlTopFixed = null;
    target.btn_join = null;
    target.btn_againReport = null;

    btnAgainReportView.setOnClickListener(null);
    btnAgainReportView = null;
    
    this.target = null;
  }
}
