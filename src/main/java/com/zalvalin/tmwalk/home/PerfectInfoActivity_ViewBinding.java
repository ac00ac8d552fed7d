/*
 * Wires PerfectInfoActivity's eight view fields and four tap handlers to views found under a root
 * view, and undoes that wiring. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type. Each handler is attached through a DebouncingOnClickListener,
 * which drops rapid repeat taps. unbind nulls every field and detaches every listener, and it
 * works only once per instance.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is held so unbind can remove its listener.
   */
  private View view2131296846;

  private View view2131296851;

  private View view2131296841;

  private View view2131296859;

  /**
   * Fields are filled before listeners are attached, so a handler can rely on every bound field
   * being set.
   */
  @UiThread
  public PerfectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.et_truename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'et_truename'", EditText.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_birthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthdayTime, "field 'tv_birthdayTime'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_genderTxt = Utils.findRequiredViewAsType(source, R.id.tv_genderTxt, "field 'tv_genderTxt'", TextView.class);
    // The description string names the target method in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.rl_changehead, "method 'rl_changehead'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_changehead();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'rl_gender'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_gender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'rl_birthday'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'rl_logout'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_logout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_head = null;
    target.et_truename = null;
    target.tv_birthday = null;
    target.tv_birthdayTime = null;
    target.tv_gender = null;
    target.tv_school = null;
    target.tv_classname = null;
    target.tv_genderTxt = null;

    // Detaching listeners stops later taps from reaching an activity whose fields are now null.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;

    this.target = null;
  }
}
