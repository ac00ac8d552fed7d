/*
 * Connects each view field of the report list's row holder to its view in an inflated row, and
 * clears those fields again. The constructor looks up all ten ids in the source view and casts
 * each one, so the row layout must contain every id with a matching view type. unbind nulls the
 * same fields and then drops the target. Because the target is gone after the first unbind, a
 * second call throws instead of running again.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class MyReportListAdapter$ActionItemHolder_ViewBinding<T extends MyReportListAdapter.ActionItemHolder>
        implements Unbinder {
    /**
     * The holder that receives the views; it becomes null once unbind has run.
     */
    protected T target;

    @UiThread
    public MyReportListAdapter$ActionItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException quoting the given field text if the
        // id is absent or the view is not the stated class, so a layout mismatch fails here rather
        // than at first use.
        target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.title_lb = Utils.findRequiredViewAsType(source, R.id.title_lb, "field 'title_lb'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.iv_notfinish = Utils.findRequiredViewAsType(source, R.id.iv_notfinish, "field 'iv_notfinish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls are rejected rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the holder stop pointing at row views it no longer owns.
        target.siteIv = null;
        target.status_tv = null;
        target.titleTv = null;
        target.title_lb = null;
        target.subtitleTv = null;
        target.labelTv = null;
        target.scoreTv = null;
        target.distanceTv = null;
        target.tv_endtime = null;
        target.iv_notfinish = null;

        // Cleared last so the null check above catches any later call.
        this.target = null;
    }
}
