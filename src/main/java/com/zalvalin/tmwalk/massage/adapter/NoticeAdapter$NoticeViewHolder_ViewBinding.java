/*
 * Binds the eleven views of a notice list row into a NoticeAdapter.NoticeViewHolder's fields and
 * later clears them. The constructor looks up each view by id in the row's root view and keeps the
 * holder. unbind may then run once, nulling every field and the kept holder.
 */
package com.zalvalin.tmwalk.massage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class NoticeAdapter$NoticeViewHolder_ViewBinding<T extends NoticeAdapter.NoticeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAdapter$NoticeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the row
    // or the view is not of the given class, so a layout mismatch fails here when the row is
    // bound.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.triangle = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'triangle'", ImageView.class);
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.vNameTv = Utils.findRequiredViewAsType(source, R.id.v_name_tv, "field 'vNameTv'", TextView.class);
    target.vContxtTv = Utils.findRequiredViewAsType(source, R.id.v_contxt_tv, "field 'vContxtTv'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.acticityLayout = Utils.findRequiredViewAsType(source, R.id.acticity_layout, "field 'acticityLayout'", LinearLayout.class);
    target.msgVideoIv = Utils.findRequiredViewAsType(source, R.id.msg_video_iv, "field 'msgVideoIv'", ImageView.class);
    target.llAllimg = Utils.findRequiredViewAsType(source, R.id.ll_allimg, "field 'llAllimg'", LinearLayout.class);
    target.cb_cancle = Utils.findRequiredViewAsType(source, R.id.cb_cancle, "field 'cb_cancle'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row views.
    target.userName = null;
    target.timeTv = null;
    target.triangle = null;
    target.siteIv = null;
    target.vNameTv = null;
    target.vContxtTv = null;
    target.imageView4 = null;
    target.acticityLayout = null;
    target.msgVideoIv = null;
    target.llAllimg = null;
    target.cb_cancle = null;

    this.target = null;
  }
}
