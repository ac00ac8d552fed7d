/*
 * Binds and unbinds the preview screen's views. The constructor looks up each id in the source
 * view and stores it in the matching field of VenuePreviewActivity, and unbind sets them all back
 * to null. ButterKnife's findRequiredViewAsType throws an exception naming the field when an id is
 * missing from the layout or has the wrong view type.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.MyScrollView;

public class VenuePreviewActivity_ViewBinding<T extends VenuePreviewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VenuePreviewActivity_ViewBinding(T target, View source) {
        this.target = target;


        target.vpTop = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vpTop'", LoopRecyclerViewPager.class);
        target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", LinearLayout.class);
        target.hemlTv = Utils.findRequiredViewAsType(source, R.id.heml_tv, "field 'hemlTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.myScrolView = Utils.findRequiredViewAsType(source, R.id.myScrolView, "field 'myScrolView'", MyScrollView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpTop = null;
        target.indicators = null;
        target.hemlTv = null;
        target.nameTv = null;
        target.myScrolView = null;
        target.back = null;
        target.imgCollect = null;
        target.rlTopFixed = null;
        target.webView = null;
        target.btn = null;

        // Clearing target is what makes the check above fire on a repeat call.
        this.target = null;
    }
}
