/*
 * Connects a NoteActivity to its layout. The constructor finds each required view under source by
 * id and stores it in the matching field of the target. It also wires the gif_layout view so that
 * a click calls the activity's onViewClicked. Each lookup throws if the id is absent or the view
 * has the wrong type, so a layout change that drops or retypes a view fails at binding time and
 * not later. unbind clears every field set here, removes the click listener and forgets the
 * target, so a second call throws.
 */
package com.zalvalin.tmwalk.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class NoteActivity_ViewBinding<T extends NoteActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind tells that it already
   * ran.
   */
  protected T target;

  /**
   * Keeps the gif_layout view after binding so unbind can still remove its click listener, because
   * the target's gifLayout field is cleared before that step.
   */
  private View view2131296540;

  @UiThread
  public NoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.purposeLayout = Utils.findRequiredViewAsType(source, R.id.purpose_layout, "field 'purposeLayout'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.scopeTv = Utils.findRequiredViewAsType(source, R.id.scope_tv, "field 'scopeTv'", TextView.class);
    target.scopeLayout = Utils.findRequiredViewAsType(source, R.id.scope_layout, "field 'scopeLayout'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.purposeTv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purposeTv'", TextView.class);
    target.purposeIv = Utils.findRequiredViewAsType(source, R.id.purpose_iv, "field 'purposeIv'", ImageView.class);
    target.actLine = Utils.findRequiredView(source, R.id.act_line, "field 'actLine'");
    target.actNameLayout = Utils.findRequiredViewAsType(source, R.id.act_name_layout, "field 'actNameLayout'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.gifUpIv = Utils.findRequiredViewAsType(source, R.id.gif_up_iv, "field 'gifUpIv'", ImageView.class);
    // The description names both the field and the click method, so the error for a missing view
    // points at both uses; castView then checks the type on its own.
    view = Utils.findRequiredView(source, R.id.gif_layout, "field 'gifLayout' and method 'onViewClicked'");
    target.gifLayout = Utils.castView(view, R.id.gif_layout, "field 'gifLayout'", FrameLayout.class);
    view2131296540 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // NoteActivity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voiceTimeTv'", TextView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", LinearLayout.class);
    target.actNameTv = Utils.findRequiredViewAsType(source, R.id.act_name_tv, "field 'actNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.purposeLayout = null;
    target.ratingBar = null;
    target.scrollView = null;
    target.scopeTv = null;
    target.scopeLayout = null;
    target.timeLayout = null;
    target.timeTv = null;
    target.purposeTv = null;
    target.purposeIv = null;
    target.actLine = null;
    target.actNameLayout = null;
    target.addressTv = null;
    target.editText = null;
    target.gifUpIv = null;
    target.gifLayout = null;
    target.voiceTimeTv = null;
    target.voiceLayout = null;
    target.actNameTv = null;

    // Removing the listener drops the anonymous class's captured reference to the target, which
    // would otherwise keep the activity reachable through the view.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    this.target = null;
  }
}
