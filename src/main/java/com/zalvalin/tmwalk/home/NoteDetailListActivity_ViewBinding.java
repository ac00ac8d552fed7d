/*
 * Binds NoteDetailListActivity's list, swipe layout and button to views found by id in the given
 * source view. It also sends button clicks to the activity's btn_newNote method. unbind removes
 * those references and the click listener, so the activity no longer holds the views.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.tmwalk.R;

public class NoteDetailListActivity_ViewBinding<T extends NoteDetailListActivity> implements Unbinder {
  protected T target;

  private View btnNewNoteView;

  @UiThread
  public NoteDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The button view is found once and kept in btnNewNoteView, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_newNote, "field 'btn_newNote' and method 'btn_newNote'");
    target.btn_newNote = Utils.castView(view, R.id.btn_newNote, "field 'btn_newNote'", Button.class);
    btnNewNoteView = view;
    // The debouncing listener ignores a second click that comes before the first one has been
    // handled, so the note dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_newNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.btn_newNote = null;

    btnNewNoteView.setOnClickListener(null);
    btnNewNoteView = null;

    // Setting target to null marks the binding as cleared for the check above.
    this.target = null;
  }
}
