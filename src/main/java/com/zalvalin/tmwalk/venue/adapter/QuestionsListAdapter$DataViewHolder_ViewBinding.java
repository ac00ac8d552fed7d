package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

/**
 * Binds DataViewHolder's three text views in the summary row. Each lookup throws if its id is
 * missing or the view is not a TextView.
 */
public class QuestionsListAdapter$DataViewHolder_ViewBinding<T extends QuestionsListAdapter.DataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsListAdapter$DataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views.
    target.nameTv = null;
    target.textView2 = null;
    target.answerTv = null;

    this.target = null;
  }
}
