/*
 * Looks up the activity's view pager and its two buttons in the source view and assigns them to
 * its fields. It routes the buttons' clicks to btn_del and btn_checkALL, and unbind reverses all
 * of this.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder{
  protected T target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View btnDelView;
  private View selectAllView;


  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View btnDel = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'btn_del'");
    target.btn_del = Utils.castView(btnDel, R.id.btn_del, "field 'btn_del'", Button.class);
    btnDelView = btnDel;
    // DebouncingOnClickListener drops a click that closely follows another, so a rapid double tap
    // does not trigger the delete twice.
    btnDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_del();
      }
    });
    View selectAll = Utils.findRequiredView(source, R.id.selectall, "field 'selectall' and method 'btn_checkALL'");
    target.selectall = Utils.castView(selectAll, R.id.selectall, "field 'selectall'", Button.class);
    selectAllView = selectAll;
    selectAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_checkALL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.btn_del = null;
    target.selectall = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    this.target = null;
  }
}
