/*
 * Binds the home-list recommend holder to seven views looked up by id: two TextViews, three
 * RelativeLayouts and two LinearLayouts. unbind nulls those fields and then the held holder, so a
 * second unbind throws.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class HomePageAdapter$RecommendHolder_ViewBinding<T extends HomePageAdapter.RecommendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$RecommendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_HotTitle = Utils.findRequiredViewAsType(source, R.id.tv_HotTitle, "field 'tv_HotTitle'", TextView.class);
    target.tv_MoreSchoolActionText = Utils.findRequiredViewAsType(source, R.id.tv_MoreSchoolActionText, "field 'tv_MoreSchoolActionText'", TextView.class);
    // The ll_ prefix does not fix the type. ll_SchoolAction and ll_HotAction are cast to
    // RelativeLayout, while ll_SchoolActionList and ll_HotActionList are cast to LinearLayout. The
    // layout must match, or the lookup throws.
    target.ll_SchoolAction = Utils.findRequiredViewAsType(source, R.id.ll_SchoolAction, "field 'll_SchoolAction'", RelativeLayout.class);
    target.ll_SchoolActionList = Utils.findRequiredViewAsType(source, R.id.ll_SchoolActionList, "field 'll_SchoolActionList'", LinearLayout.class);
    target.ll_HotAction = Utils.findRequiredViewAsType(source, R.id.ll_HotAction, "field 'll_HotAction'", RelativeLayout.class);
    target.ll_HotActionList = Utils.findRequiredViewAsType(source, R.id.ll_HotActionList, "field 'll_HotActionList'", LinearLayout.class);
    target.ll_HotVenue = Utils.findRequiredViewAsType(source, R.id.ll_HotVenue, "field 'll_HotVenue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulling mirrors the constructor field for field. A field added there must also be nulled
    // here, or the holder keeps that view after unbind.
    target.tv_HotTitle = null;
    target.tv_MoreSchoolActionText = null;
    target.ll_SchoolAction = null;
    target.ll_SchoolActionList = null;
    target.ll_HotAction = null;
    target.ll_HotActionList = null;
    target.ll_HotVenue = null;

    this.target = null;
  }
}
