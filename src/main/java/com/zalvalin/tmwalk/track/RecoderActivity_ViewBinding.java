/*
 * Connects a RecoderActivity to its layout by storing each required view found under source by id
 * in the target's fields. Clicks on play_layout, rerecording_bt and ok_bt are routed to the single
 * onViewClicked method, with the clicked view as its argument. Lookups throw when an id is missing
 * or the view has the wrong type. unbind clears those fields, removes the three click listeners
 * and forgets the target, and calling it twice throws.
 */
package com.zalvalin.tmwalk.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.tmwalk.R;

public class RecoderActivity_ViewBinding<T extends RecoderActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are already nulled.
   */
  private View view2131296785;

  private View view2131296832;

  private View view2131296756;

  @UiThread
  public RecoderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivRecordingIcon = Utils.findRequiredViewAsType(source, R.id.iv_recording_icon, "field 'ivRecordingIcon'", ImageView.class);
    target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
    target.recordingBt = Utils.findRequiredViewAsType(source, R.id.recording_bt, "field 'recordingBt'", Button.class);
    target.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructionsTv'", TextView.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.gif_iv, "field 'gifIv'", SimpleDraweeView.class);
    target.playTv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'playTv'", TextView.class);
    // One handler serves all three views; passing p0 lets onViewClicked switch on the view's id.
    view = Utils.findRequiredView(source, R.id.play_layout, "field 'playLayout' and method 'onViewClicked'");
    target.playLayout = Utils.castView(view, R.id.play_layout, "field 'playLayout'", LinearLayout.class);
    view2131296785 = view;
    // Debouncing drops a second click that comes before the first has been handled, so a quick
    // double tap on done reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rerecording_bt, "field 'rerecordingBt' and method 'onViewClicked'");
    target.rerecordingBt = Utils.castView(view, R.id.rerecording_bt, "field 'rerecordingBt'", Button.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_bt, "field 'okBt' and method 'onViewClicked'");
    target.okBt = Utils.castView(view, R.id.ok_bt, "field 'okBt'", Button.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gifUpIv = Utils.findRequiredViewAsType(source, R.id.gif_up_iv, "field 'gifUpIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecordingIcon = null;
    target.tvRecordingTime = null;
    target.recordingBt = null;
    target.instructionsTv = null;
    target.gifIv = null;
    target.playTv = null;
    target.playLayout = null;
    target.rerecordingBt = null;
    target.okBt = null;
    target.gifUpIv = null;

    // Detaching each listener releases its captured reference to the activity.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;

    this.target = null;
  }
}
