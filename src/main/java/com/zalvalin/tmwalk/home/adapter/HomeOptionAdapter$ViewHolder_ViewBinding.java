/*
 * ButterKnife binding for HomeOptionAdapter.ViewHolder. It assigns the rounded image and label
 * views found by id in the item layout, and throws if either is missing or of another type. unbind
 * nulls both fields.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class HomeOptionAdapter$ViewHolder_ViewBinding<T extends HomeOptionAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomeOptionAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.site_iv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'site_iv'", RoundAngleImageView.class);
        target.optionItemTv = Utils.findRequiredViewAsType(source, R.id.option_item_tv, "field 'optionItemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the target reference is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.site_iv = null;
        target.optionItemTv = null;

        this.target = null;
    }
}
