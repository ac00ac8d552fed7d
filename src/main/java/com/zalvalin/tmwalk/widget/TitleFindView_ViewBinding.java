/*
 * Binds the views of a TitleFindView layout into the target's fields and sends clicks on three of
 * them to the target's single onClick method, then undoes all of it in unbind. The constructor
 * looks up each view by id under source and throws if one is missing or has the wrong type. The
 * three clickable views are also kept in private fields so that unbind can detach their listeners.
 * A second unbind call throws because target has already been cleared.
 */
package com.zalvalin.tmwalk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TitleFindView_ViewBinding<T extends TitleFindView> implements Unbinder {
  protected T target;

  /**
   * Holds the find_view EditText only so that unbind can remove its click listener.
   */
  private View view2131296521;

  private View view2131296439;

  private View view2131296729;

  @UiThread
  public TitleFindView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.find_view, "field 'findView' and method 'onClick'");
    target.findView = Utils.castView(view, R.id.find_view, "field 'findView'", EditText.class);
    view2131296521 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the target has to tell the views apart by
        // the View it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // No type is requested, so redDot is bound as a plain View.
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onClick'");
    target.msgLayout = Utils.castView(view, R.id.msg_layout, "field 'msgLayout'", RelativeLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here rather than working
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findView = null;
    target.msgIv = null;
    target.okButton = null;
    target.cityTv = null;
    target.back = null;
    target.redDot = null;
    target.msgLayout = null;

    // The anonymous listeners capture the target, so they are removed before the stored views are
    // dropped.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;

    this.target = null;
  }
}
