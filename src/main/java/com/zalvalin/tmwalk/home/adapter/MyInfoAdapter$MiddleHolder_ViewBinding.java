/*
 * Looks up and later clears the nineteen views of MyInfoAdapter.MiddleHolder: the data block, four
 * shortcut links, six statistic texts, four honor containers and the user's own ranking line.
 * ButterKnife.bind in MiddleHolder's constructor runs this constructor, so every field is set
 * before that constructor goes on to hide the honor containers. unbind nulls each field in the
 * same order and may be called once.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

/**
 * T may be MiddleHolder or a subclass; the fields are written directly, so they must stay
 * non-private and in this package.
 */
public class MyInfoAdapter$MiddleHolder_ViewBinding<T extends MyInfoAdapter.MiddleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyInfoAdapter$MiddleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id absent from the inflated middle layout, or bound to a view of a different class,
    // makes this constructor throw IllegalStateException with the quoted field name, so a renamed
    // or retyped view in the layout must be changed here too.
    target.rl_mydata = Utils.findRequiredViewAsType(source, R.id.rl_mydata, "field 'rl_mydata'", RelativeLayout.class);
    target.tv_mynote = Utils.findRequiredViewAsType(source, R.id.tv_mynote, "field 'tv_mynote'", TextView.class);
    target.tv_mygrowth = Utils.findRequiredViewAsType(source, R.id.tv_mygrowth, "field 'tv_mygrowth'", TextView.class);
    target.tv_mycollection = Utils.findRequiredViewAsType(source, R.id.tv_mycollection, "field 'tv_mycollection'", TextView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_CorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_CorrectRate, "field 'tv_CorrectRate'", TextView.class);
    target.tv_AnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_AnswerNum, "field 'tv_AnswerNum'", TextView.class);
    target.tv_FindGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_FindGoldNum, "field 'tv_FindGoldNum'", TextView.class);
    target.tv_JoinActionNum = Utils.findRequiredViewAsType(source, R.id.tv_JoinActionNum, "field 'tv_JoinActionNum'", TextView.class);
    target.tv_SeeVenue = Utils.findRequiredViewAsType(source, R.id.tv_SeeVenue, "field 'tv_SeeVenue'", TextView.class);
    target.tv_SendNote = Utils.findRequiredViewAsType(source, R.id.tv_SendNote, "field 'tv_SendNote'", TextView.class);
    target.rl_honorList = Utils.findRequiredViewAsType(source, R.id.rl_honorList, "field 'rl_honorList'", RelativeLayout.class);
    target.rl_honorList1 = Utils.findRequiredViewAsType(source, R.id.rl_honorList1, "field 'rl_honorList1'", RelativeLayout.class);
    target.cl_honorList2 = Utils.findRequiredViewAsType(source, R.id.cl_honorList2, "field 'cl_honorList2'", ConstraintLayout.class);
    target.ll_honorList3 = Utils.findRequiredViewAsType(source, R.id.ll_honorList3, "field 'll_honorList3'", LinearLayout.class);
    // These four ids repeat ones in the ranking row layout; the lookup is scoped to this source
    // view, so the same ids do not collide.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_growupValue = Utils.findRequiredViewAsType(source, R.id.tv_growupValue, "field 'tv_growupValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null as the last step, a second unbind reaches this check and
    // throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_mydata = null;
    target.tv_mynote = null;
    target.tv_mygrowth = null;
    target.tv_mycollection = null;
    target.tv_study = null;
    target.tv_CorrectRate = null;
    target.tv_AnswerNum = null;
    target.tv_FindGoldNum = null;
    target.tv_JoinActionNum = null;
    target.tv_SeeVenue = null;
    target.tv_SendNote = null;
    target.rl_honorList = null;
    target.rl_honorList1 = null;
    target.cl_honorList2 = null;
    target.ll_honorList3 = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_classname = null;
    target.tv_growupValue = null;

    this.target = null;
  }
}
