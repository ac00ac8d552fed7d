/*
 * Connects the settings screen's layout to a SettingActivity. The constructor stores twelve
 * display views in the activity's fields and attaches click listeners to eight rows. Each listener
 * passes the tap to a handler method on the activity. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. unbind undoes the constructor: it
 * clears the activity's view fields, removes every listener and drops the activity. A binding is
 * therefore used once, and no handler can fire before the constructor has run.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

/**
 * T is bounded by SettingActivity, so any subclass can be bound. target is protected and is the
 * single reference that unbind checks and clears.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These eight fields hold the clicked rows only so that unbind can remove their listeners.
   */
  private View view2131296846;

  private View view2131296844;

  private View view2131296851;

  private View view2131296841;

  private View view2131296848;

  private View view2131296847;

  private View view2131296849;

  private View view2131296859;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if source has no view
    // with this id or the view is not of the given class. A layout change that removes or retypes
    // a view therefore fails here at bind time instead of showing up later as a null.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.iv_phonenumber = Utils.findRequiredViewAsType(source, R.id.iv_phonenumber, "field 'iv_phonenumber'", ImageView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_genderTxt = Utils.findRequiredViewAsType(source, R.id.tv_genderTxt, "field 'tv_genderTxt'", TextView.class);
    target.tv_birthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthdayTime, "field 'tv_birthdayTime'", TextView.class);
    // Rows bound to methods are found without a type check. The single local view is reused, so
    // each row is copied into its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'changeHead'");
    view2131296846 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the next frame, so a
    // quick double tap calls changeHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RelativeLayout for handlers that take it. If rl_head
        // becomes another view type, this throws when the row is clicked, not when it is bound.
        target.changeHead(Utils.castParam(p0, "doClick", 0, "changeHead", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'changeNickName'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take no parameters receive nothing from the click.
        target.changeNickName();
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
    view = Utils.findRequiredView(source, R.id.rl_psw, "method 'changePwd'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(Utils.castParam(p0, "doClick", 0, "changePwd", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'changePhoneNumber'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoneNumber(Utils.castParam(p0, "doClick", 0, "changePhoneNumber", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'changeWechat'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWechat(Utils.castParam(p0, "doClick", 0, "changeWechat", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logOut'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so cleanup runs at most once per binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_name = null;
    target.tv_school = null;
    target.tv_classname = null;
    target.tv_phonenumber = null;
    target.iv_phonenumber = null;
    target.tv_wechat = null;
    target.iv_wechat = null;
    target.tv_version = null;
    target.tv_genderTxt = null;
    target.tv_birthdayTime = null;

    // Clearing each listener drops the anonymous listener's captured reference to target, so these
    // views no longer keep the activity reachable.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;

    this.target = null;
  }
}
