/*
 * Binds the twelve view fields of PraiseAndReplyAdapter.ViewHolder to the views of an inflated
 * row, and later clears them. The constructor looks up each view by id inside source and casts it
 * to the field's declared type. unbind nulls the same fields and drops the target reference, so
 * each binding can be unbound only once.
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
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class PraiseAndReplyAdapter$ViewHolder_ViewBinding<T extends PraiseAndReplyAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound view holder. It is null after unbind, and that is how a second unbind call
     * is detected.
     */
    protected T target;

    @UiThread
    public PraiseAndReplyAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row
        // layout or the view has another type, so the layout must contain all twelve ids.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.triangle = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'triangle'", ImageView.class);
        target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
        target.vNameTv = Utils.findRequiredViewAsType(source, R.id.v_name_tv, "field 'vNameTv'", TextView.class);
        target.vContxtTv = Utils.findRequiredViewAsType(source, R.id.v_contxt_tv, "field 'vContxtTv'", TextView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.msgVideoIv = Utils.findRequiredViewAsType(source, R.id.msg_video_iv, "field 'msgVideoIv'", ImageView.class);
        target.llAllimg = Utils.findRequiredViewAsType(source, R.id.ll_allimg, "field 'llAllimg'", LinearLayout.class);
        target.acticityLayout = Utils.findRequiredViewAsType(source, R.id.acticity_layout, "field 'acticityLayout'", LinearLayout.class);
        target.cb_cancle = Utils.findRequiredViewAsType(source, R.id.cb_cancle, "field 'cb_cancle'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field releases the row's views from the holder.
        target.userName = null;
        target.replyTv = null;
        target.timeTv = null;
        target.triangle = null;
        target.siteIv = null;
        target.vNameTv = null;
        target.vContxtTv = null;
        target.imageView4 = null;
        target.msgVideoIv = null;
        target.llAllimg = null;
        target.acticityLayout = null;
        target.cb_cancle = null;

        this.target = null;
    }
}
