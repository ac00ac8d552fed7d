/*
 * Copies the RecyclerView, back button and fixed top bar of a TreasureHuntActivity layout into its
 * fields, and sends back-button clicks to the activity's back method. unbind reverses all of this:
 * it clears the fields, detaches the click listener and drops target.
 */
package com.zalvalin.tmwalk.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class TreasureHuntActivity_ViewBinding<T extends TreasureHuntActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove the listener that captures target.
   */
  private View view2131296377;

  @UiThread
  public TreasureHuntActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296377 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so a rapid double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.back = null;
    target.rlTopFixed = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;

    this.target = null;
  }
}
