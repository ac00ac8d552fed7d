/*
 * Copies views from an inflated question row into the fields of a
 * QuestionsAnswerAdapter.ViewHolder, and clears those fields again through ButterKnife's Unbinder
 * contract. The constructor looks up each of the nineteen ids in the source view.
 * Utils.findRequiredViewAsType fails with an exception that names the field if a view is missing
 * or has another type. The question row layout must therefore contain every id used here, with
 * matching widget classes. unbind nulls the same fields and then drops the target, so a holder can
 * be bound once and unbound once.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class QuestionsAnswerAdapter$ViewHolder_ViewBinding<T extends QuestionsAnswerAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and becomes null after unbind, which marks
   * the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread because it touches views; it is called once per holder, when
   * ButterKnife.bind runs in the ViewHolder constructor.
   */
  @UiThread
  public QuestionsAnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source's hierarchy by id and casts to the given class; the quoted text
    // only appears in the error message when that lookup fails.
    target.questionName = Utils.findRequiredViewAsType(source, R.id.questionName, "field 'questionName'", TextView.class);
    target.answerIv1 = Utils.findRequiredViewAsType(source, R.id.answer_iv1, "field 'answerIv1'", ImageView.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answer1'", TextView.class);
    target.answerIv2 = Utils.findRequiredViewAsType(source, R.id.answer_iv2, "field 'answerIv2'", ImageView.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answer2'", TextView.class);
    target.answerIv3 = Utils.findRequiredViewAsType(source, R.id.answer_iv3, "field 'answerIv3'", ImageView.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answer3'", TextView.class);
    target.answerIv4 = Utils.findRequiredViewAsType(source, R.id.answer_iv4, "field 'answerIv4'", ImageView.class);
    target.answer4 = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answer4'", TextView.class);
    // The group and the four layouts are bound even though the adapter toggles only layouts 3 and
    // 4, so all of them must exist in the layout.
    target.answerGroup = Utils.findRequiredViewAsType(source, R.id.answer_group, "field 'answerGroup'", LinearLayout.class);
    target.answerLayout1 = Utils.findRequiredViewAsType(source, R.id.answer_layout1, "field 'answerLayout1'", RelativeLayout.class);
    target.answerLayout2 = Utils.findRequiredViewAsType(source, R.id.answer_layout2, "field 'answerLayout2'", RelativeLayout.class);
    target.answerLayout3 = Utils.findRequiredViewAsType(source, R.id.answer_layout3, "field 'answerLayout3'", RelativeLayout.class);
    target.answerLayout4 = Utils.findRequiredViewAsType(source, R.id.answer_layout4, "field 'answerLayout4'", RelativeLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.iv_img3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'iv_img3'", ImageView.class);
    target.iv_img4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'iv_img4'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version, because it releases the view
   * references held by the holder.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionName = null;
    target.answerIv1 = null;
    target.answer1 = null;
    target.answerIv2 = null;
    target.answer2 = null;
    target.answerIv3 = null;
    target.answer3 = null;
    target.answerIv4 = null;
    target.answer4 = null;
    target.answerGroup = null;
    target.answerLayout1 = null;
    target.answerLayout2 = null;
    target.answerLayout3 = null;
    target.answerLayout4 = null;
    target.iv_title = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;

    // Clearing the reference last means a failure partway through leaves target set.
    this.target = null;
  }
}
