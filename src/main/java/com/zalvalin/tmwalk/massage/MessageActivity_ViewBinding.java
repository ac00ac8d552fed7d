/*
 * Binds the message screen's ViewPager and two buttons by id, and routes the buttons' clicks to
 * btn_del and btn_checkALL through debouncing listeners. It keeps its own references to both
 * buttons so unbind can detach the listeners before nulling the activity's fields.
 */
package com.zalvalin.tmwalk.massage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View viewBtnDel;

  private View viewSelectall;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'btn_del'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", Button.class);
    viewBtnDel = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's reset is
    // posted back to the main thread. A fast double tap therefore calls btn_del once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_del();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectall, "field 'selectall' and method 'btn_checkALL'");
    target.selectall = Utils.castView(view, R.id.selectall, "field 'selectall'", Button.class);
    viewSelectall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_checkALL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.btn_del = null;
    target.selectall = null;

    // Listeners are removed so that the button views, if they outlive the activity, no longer hold
    // it through the anonymous classes.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewSelectall.setOnClickListener(null);
    viewSelectall = null;

    this.target = null;
  }
}
