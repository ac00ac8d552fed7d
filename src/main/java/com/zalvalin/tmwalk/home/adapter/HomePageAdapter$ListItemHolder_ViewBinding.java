/*
 * Binds a home-list row holder to its views. The constructor looks up nine views in the row's
 * layout by id and stores them in the holder's fields. unbind nulls those nine fields and then the
 * held holder. Construction must come first. unbind may run only once: a second call finds no
 * holder and throws.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class HomePageAdapter$ListItemHolder_ViewBinding<T extends HomePageAdapter.ListItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageAdapter$ListItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the row
    // or the view has a different type.
    target.siteIv = Utils.findRequiredViewAsType(source, R.id.site_iv, "field 'siteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.tv_entertime = Utils.findRequiredViewAsType(source, R.id.tv_entertime, "field 'tv_entertime'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    // Kept as a plain View, so any view type under this id is accepted.
    target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    target.rl_mainlayout = Utils.findRequiredViewAsType(source, R.id.rl_mainlayout, "field 'rl_mainlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.tv_entertime = null;
    target.scoreTv = null;
    target.distanceTv = null;
    target.labelTv = null;
    target.devide = null;
    target.rl_mainlayout = null;

    // Dropping the holder here lets it go even while this binding object itself is still
    // referenced.
    this.target = null;
  }
}
