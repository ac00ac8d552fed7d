/*
 * Attaches each view field of a TrackAdapter.ListItemHolder to the matching child of a row view,
 * and later detaches them. The constructor looks up every id inside the given source view and
 * stores the result on the target holder. unbind nulls the same fields and then drops the target.
 * A binding can therefore be unbound once; a second call fails.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.CircleImageView;

public class TrackAdapter$ListItemHolder_ViewBinding<T extends TrackAdapter.ListItemHolder> implements Unbinder {
  /**
   * Holder whose fields this object fills. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public TrackAdapter$ListItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error, so a row layout missing any of
    // these ids fails here rather than leaving a half-filled holder.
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
    // commentLine is declared as a plain View, so the untyped lookup is enough and no cast check
    // is made.
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.parttime = Utils.findRequiredViewAsType(source, R.id.parttime, "field 'parttime'", TextView.class);
    target.iv_elite = Utils.findRequiredViewAsType(source, R.id.iv_elite, "field 'iv_elite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, or an unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be collected even if the holder object itself stays
    // referenced.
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
    target.parttime = null;
    target.iv_elite = null;

    // Clearing the target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
