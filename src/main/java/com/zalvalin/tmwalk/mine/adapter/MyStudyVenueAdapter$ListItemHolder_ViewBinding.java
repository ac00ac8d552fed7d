/*
 * Connects the nine view fields of the venue list's row holder to their views in an inflated row,
 * and clears them again. The constructor finds each id in the source view and casts eight of them
 * to ImageView or TextView. devide is taken as a plain View, so any view type with that id is
 * accepted. unbind nulls all nine fields and releases the target, and any second unbind throws.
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

public class MyStudyVenueAdapter$ListItemHolder_ViewBinding<T extends MyStudyVenueAdapter.ListItemHolder>
        implements Unbinder {
    /**
     * The holder being filled; it is set to null at the end of unbind.
     */
    protected T target;

    @UiThread
    public MyStudyVenueAdapter$ListItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws IllegalStateException quoting the field text,
        // so the layout must match these ids.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
        // findRequiredView does no cast, so only the presence of the id is checked for this field.
        target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
        target.tv_entertime = Utils.findRequiredViewAsType(source, R.id.tv_entertime, "field 'tv_entertime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so the repeated call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_type = null;
        target.siteIv = null;
        target.titleTv = null;
        target.subtitleTv = null;
        target.labelTv = null;
        target.distanceTv = null;
        target.scoreTv = null;
        target.devide = null;
        target.tv_entertime = null;

        // Cleared after the fields so the check above catches later calls.
        this.target = null;
    }
}
