/*
 * Fills the twenty-six view fields of VenueAdapter.DataHolder from the detail row's layout and
 * clears them again on unbind. The adapter's onBindViewDataHolder writes texts, ratings,
 * listeners, clickability and icon backgrounds straight into these fields, so each one must be
 * assigned before that runs. A missing or mistyped view stops construction with an exception
 * instead of leaving a null field. After unbind this binding cannot be used again.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class VenueAdapter$DataHolder_ViewBinding<T extends VenueAdapter.DataHolder> implements Unbinder {
  /**
   * Target holder; it is non-null from construction until the first unbind.
   */
  protected T target;

  @UiThread
  public VenueAdapter$DataHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first absent id throws, so the fields after it are never
    // assigned in that case.
    target.venueNameTv = Utils.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venueNameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'openTimeTv'", TextView.class);
    target.iconLocation = Utils.findRequiredViewAsType(source, R.id.icon_location, "field 'iconLocation'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.trafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv, "field 'trafficTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'previewIv'", ImageView.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    // Sign-in, been, note, answer and treasure hunt each come as an icon plus its layout: the
    // adapter toggles clickability on the layout and recolours the icon, so both halves of each
    // pair are required.
    target.signInIv = Utils.findRequiredViewAsType(source, R.id.sign_in_iv, "field 'signInIv'", ImageView.class);
    target.signInLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout, "field 'signInLayout'", LinearLayout.class);
    target.beenIv = Utils.findRequiredViewAsType(source, R.id.been_iv, "field 'beenIv'", ImageView.class);
    target.beenLayout = Utils.findRequiredViewAsType(source, R.id.been_layout, "field 'beenLayout'", LinearLayout.class);
    target.noteIv = Utils.findRequiredViewAsType(source, R.id.note_iv, "field 'noteIv'", ImageView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.note_layout, "field 'noteLayout'", LinearLayout.class);
    target.answerIv = Utils.findRequiredViewAsType(source, R.id.answer_iv, "field 'answerIv'", ImageView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", LinearLayout.class);
    target.treasureHuntIv = Utils.findRequiredViewAsType(source, R.id.treasure_hunt_iv, "field 'treasureHuntIv'", ImageView.class);
    target.treasureHuntLayout = Utils.findRequiredViewAsType(source, R.id.treasure_hunt_layout, "field 'treasureHuntLayout'", LinearLayout.class);
    // address_layout and rl_showallTask are looked up as RelativeLayout while the other tappable
    // rows are LinearLayout; the class argument has to match the layout file or the type check
    // throws.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    target.rl_showallTask = Utils.findRequiredViewAsType(source, R.id.rl_showallTask, "field 'rl_showallTask'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // touching a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueNameTv = null;
    target.ratingBar = null;
    target.typeTv = null;
    target.personNum = null;
    target.imageView2 = null;
    target.openTimeTv = null;
    target.iconLocation = null;
    target.locationTv = null;
    target.trafficTv = null;
    target.phoneTv = null;
    target.taskTitle = null;
    target.previewIv = null;
    target.previewLayout = null;
    target.signInIv = null;
    target.signInLayout = null;
    target.beenIv = null;
    target.beenLayout = null;
    target.noteIv = null;
    target.noteLayout = null;
    target.answerIv = null;
    target.answerLayout = null;
    target.treasureHuntIv = null;
    target.treasureHuntLayout = null;
    target.addressLayout = null;
    target.rl_showallTask = null;
    target.phoneLayout = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
