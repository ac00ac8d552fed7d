/*
 * Fills each view field of NoteDetailActivity from the inflated layout when constructed, and
 * clears them all again in unbind. Each lookup is a required one, so the layout must contain every
 * listed id with a matching view type. The constructor must run before the activity touches any of
 * these fields, and unbind may run only once.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.CircleImageView;

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same instance later.
    this.target = target;

    // Each required lookup fails at once, naming the field in its message, if the id is missing or
    // the view has a different type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", LinearLayout.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.gif_iv, "field 'gifIv'", SimpleDraweeView.class);
    target.gifUpIv = Utils.findRequiredViewAsType(source, R.id.gif_up_iv, "field 'gifUpIv'", ImageView.class);
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voiceTimeTv'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.commentZanLayout = Utils.findRequiredViewAsType(source, R.id.comment_zan_layout, "field 'commentZanLayout'", LinearLayout.class);
    target.zanTv = Utils.findRequiredViewAsType(source, R.id.zan_tv, "field 'zanTv'", TextView.class);
    // This field is a plain View, so it is looked up without a type cast.
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.gifLayout = Utils.findRequiredViewAsType(source, R.id.gif_layout, "field 'gifLayout'", FrameLayout.class);
    target.parttime = Utils.findRequiredViewAsType(source, R.id.parttime, "field 'parttime'", TextView.class);
    // Also a plain View, found without a cast like commentLine above.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null so that the activity no longer holds views from its layout
    // after unbinding.
    target.avatar = null;
    target.nameTv = null;
    target.classTv = null;
    target.typeTv = null;
    target.ratingBar = null;
    target.recyclerView = null;
    target.venueName = null;
    target.actionName = null;
    target.linearLayout = null;
    target.moreBtn = null;
    target.deleteTv = null;
    target.contentTv = null;
    target.time_tv = null;
    target.voiceLayout = null;
    target.gifIv = null;
    target.gifUpIv = null;
    target.voiceTimeTv = null;
    target.commentLayout = null;
    target.commentZanLayout = null;
    target.zanTv = null;
    target.commentLine = null;
    target.gifLayout = null;
    target.parttime = null;
    target.view = null;
    target.sv_layout = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
