/*
 * Connects a VirtualVenueActivity to its inflated layout. The constructor finds four views and
 * stores them in the activity's fields, and it routes clicks on two more views to the activity's
 * writenote and myRecords methods. unbind clears all of this again. It may run only once after
 * construction: it nulls target, so a second call throws.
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

public class VirtualVenueActivity_ViewBinding<T extends VirtualVenueActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the writenote view; the next field
   * does the same for the myRecords view.
   */
  private View view2131296669;

  private View view2131296662;

  @UiThread
  public VirtualVenueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the field, if the layout lacks that id or the
    // view has another type.
    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.rlTopFixed = Utils.findRequiredViewAsType(source, R.id.rl_top_fixed, "field 'rlTopFixed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.writenote, "method 'writenote'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.writenote();
      }
    });
    view = Utils.findRequiredView(source, R.id.myRecords, "method 'myRecords'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myRecords();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RecyclerView = null;
    target.back = null;
    target.imgCollect = null;
    target.rlTopFixed = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    this.target = null;
  }
}
