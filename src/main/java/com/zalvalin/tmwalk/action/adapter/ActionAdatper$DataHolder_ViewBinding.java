/*
 * Butter Knife binder for the DataHolder row of ActionAdatper. It assigns fifteen views of the row
 * to the holder's fields by id, with required lookups that throw on a missing id or a wrong view
 * type. unbind sets every one of those fields and the stored target to null, and a second unbind
 * throws IllegalStateException.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.zalvalin.tmwalk.R;

public class ActionAdatper$DataHolder_ViewBinding<T extends ActionAdatper.DataHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActionAdatper$DataHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field gets its view from the same row view passed in as source, and the quoted name is
    // the one used in the lookup's error message.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.open_end_tv = Utils.findRequiredViewAsType(source, R.id.open_end_tv, "field 'open_end_tv'", TextView.class);
    target.tv_endnum = Utils.findRequiredViewAsType(source, R.id.tv_endnum, "field 'tv_endnum'", TextView.class);
    target.tv_showall = Utils.findRequiredViewAsType(source, R.id.tv_showall, "field 'tv_showall'", TextView.class);
    target.tv_instruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tv_instruction'", TextView.class);
    // The progress bar comes from the roundcornerprogressbar library, so the layout must declare
    // that view class at this id for the type check to pass.
    target.rcp_progress = Utils.findRequiredViewAsType(source, R.id.rcp_progress, "field 'rcp_progress'", RoundCornerProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    target.tv_showMyTaskList = Utils.findRequiredViewAsType(source, R.id.tv_showMyTaskList, "field 'tv_showMyTaskList'", TextView.class);
    // rl_progress is bound as a RelativeLayout, the one container in this holder; every other
    // field is a TextView or the progress bar.
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.tv_exp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tv_exp'", TextView.class);
    target.tv_psymoney = Utils.findRequiredViewAsType(source, R.id.tv_psymoney, "field 'tv_psymoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run for this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row's views.
    target.name_tv = null;
    target.typeTv = null;
    target.personNum = null;
    target.tv_endtime = null;
    target.open_end_tv = null;
    target.tv_endnum = null;
    target.tv_showall = null;
    target.tv_instruction = null;
    target.rcp_progress = null;
    target.tv_progress = null;
    target.tv_percentage = null;
    target.tv_showMyTaskList = null;
    target.rl_progress = null;
    target.tv_exp = null;
    target.tv_psymoney = null;

    // Clearing the target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
