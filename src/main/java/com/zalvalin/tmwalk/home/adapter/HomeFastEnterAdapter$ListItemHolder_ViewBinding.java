/*
 * ButterKnife binding for HomeFastEnterAdapter.ListItemHolder. The constructor looks up the row's
 * layout, icon and label views by id and assigns them to the holder's fields, and unbind clears
 * them. A missing view or one of the wrong type makes the lookup throw instead of leaving a null
 * field.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class HomeFastEnterAdapter$ListItemHolder_ViewBinding<T extends HomeFastEnterAdapter.ListItemHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public HomeFastEnterAdapter$ListItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'll_jump'", LinearLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_jump = null;
        target.iv_icon = null;
        target.tv_text = null;

        this.target = null;
    }
}
