/*
 * Wires a TreDetailsAdapter.ViewHolder to its row layout. The constructor looks up five views by
 * id in the inflated row, checks each against its field's type and stores it on the holder. unbind
 * sets those same five fields back to null and drops the holder reference.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class TreDetailsAdapter$ViewHolder_ViewBinding<T extends TreDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TreDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the row lacks an id, or the view has another type, construction
    // fails with a message naming the field.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", RoundAngleImageView.class);
    target.isfound = Utils.findRequiredViewAsType(source, R.id.isfound, "field 'isfound'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.contextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'contextTv'", TextView.class);
    target.scanBt = Utils.findRequiredViewAsType(source, R.id.scan_bt, "field 'scanBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.isfound = null;
    target.flag = null;
    target.contextTv = null;
    target.scanBt = null;

    this.target = null;
  }
}
