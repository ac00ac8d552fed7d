package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

/**
 * Binds ItemViewHolder's fields to the exam row's views, and unbind() clears them again.
 */
public class QuestionsListAdapter$ItemViewHolder_ViewBinding<T extends QuestionsListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The site_iv view must be a RoundAngleImageView, not a plain ImageView, or this lookup
    // throws. Every lookup below fails the same way if its id is missing or retyped.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.titleNumberTv = Utils.findRequiredViewAsType(source, R.id.title_number_tv, "field 'titleNumberTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.isfinish = Utils.findRequiredViewAsType(source, R.id.isfinish, "field 'isfinish'", ImageView.class);
    target.isUact = Utils.findRequiredViewAsType(source, R.id.isUact, "field 'isUact'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views after unbinding.
    target.siteIv = null;
    target.relativeLayout = null;
    target.nameTv = null;
    target.subtitleTv = null;
    target.titleNumberTv = null;
    target.timeTv = null;
    target.schoolName = null;
    target.isfinish = null;
    target.isUact = null;

    this.target = null;
  }
}
