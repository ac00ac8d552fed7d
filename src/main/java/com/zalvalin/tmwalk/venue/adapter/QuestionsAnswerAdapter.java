/*
 * Shows a list of answered questions, one row per QuestionDetailsItemBean, marking the right
 * answer and the user's own choice. setData swaps in the list and redraws everything.
 * onBindViewHolder numbers each question, loads the optional images with Glide, and hands each
 * option to setAnswer, which picks the icon and text colour. Options C and D are hidden when a
 * question has fewer than three or four options. Options A and B are always read, so each question
 * needs at least two. Every bind sets visibility in both branches, because RecyclerView reuses
 * holders and a row would otherwise keep the previous row's state.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.OptionBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionsAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; it starts empty so getItemCount returns 0 before setData, and setData replaces
     * it by reference.
     */
    ArrayList<QuestionDetailsItemBean> data;
    Context context;

    public QuestionsAnswerAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Returned by reference from getMap, so a caller holding it sees any later changes made
     * through it.
     */
    HashMap<String, OptionBean> map=new HashMap<>();

    public HashMap<String, OptionBean> getMap() {
        return map;
    }

    /**
     * notifyDataSetChanged rebinds every visible row; no per-item diff is done.
     */
    public void setData(ArrayList<QuestionDetailsItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Every position uses the same layout; the view type is only logged.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LogUtil.i("viewType:"+i);
        View view = inflate(viewGroup, R.layout.question_answer_item_layout);
        return new ViewHolder(view);
    }

    private View inflate(ViewGroup viewGroup, int layoutRes) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are applied.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final QuestionDetailsItemBean bean = this.data.get(i);
        // The label is 1-based, so position 0 shows "Q1、" followed by the question name.
        holder.questionName.setText("Q" + (i + 1) + "、" + bean.getQname());
        // The question image row collapses with GONE when the bean has no image URL, so no empty
        // space remains.
        if (!TextUtils.isEmpty(bean.getA_img())) {
            holder.iv_title.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getA_img()).into(holder.iv_title);
        } else {
            holder.iv_title.setVisibility(View.GONE);
        }
        final List<OptionBean> anlist = bean.getAnlist();
        // The prefix and the user's chosen answer id go to setAnswer for each option; indexes 0
        // and 1 are read without a size check.
        setAnswer(holder.answer1, holder.answerIv1, "A.  ",bean.getU_aid(), bean.getAnlist().get(0));
        if (!TextUtils.isEmpty(anlist.get(0).getA_img())) {
            holder.iv_img1.setVisibility(View.VISIBLE);
            Glide.with(context).load(anlist.get(0).getA_img()).into(holder.iv_img1);
        } else {
            holder.iv_img1.setVisibility(View.GONE);
        }
        setAnswer(holder.answer2, holder.answerIv2, "B.  ",bean.getU_aid(), bean.getAnlist().get(1));
        if (!TextUtils.isEmpty(anlist.get(1).getA_img())) {
            holder.iv_img2.setVisibility(View.VISIBLE);
            Glide.with(context).load(anlist.get(1).getA_img()).into(holder.iv_img2);
        } else {
            holder.iv_img2.setVisibility(View.GONE);
        }
        // With two options, layouts 3 and 4 are both GONE; with three, only layout 4 is GONE; with
        // four or more, all show, and extra options are not displayed.
        if (bean.getAnlist().size() > 2) {
            holder.answerLayout3.setVisibility(View.VISIBLE);
            setAnswer(holder.answer3, holder.answerIv3, "C.  ",bean.getU_aid(), bean.getAnlist().get(2));
            if (!TextUtils.isEmpty(anlist.get(2).getA_img())) {
                holder.iv_img3.setVisibility(View.VISIBLE);
                Glide.with(context).load(anlist.get(2).getA_img()).into(holder.iv_img3);
            } else {
                holder.iv_img3.setVisibility(View.GONE);
            }
        } else {
            holder.answerLayout3.setVisibility(View.GONE);
        }
        if (bean.getAnlist().size() > 3) {
            holder.answerLayout4.setVisibility(View.VISIBLE);
            setAnswer(holder.answer4, holder.answerIv4, "D.  ",bean.getU_aid(), bean.getAnlist().get(3));
            if (!TextUtils.isEmpty(anlist.get(3).getA_img())) {
                holder.iv_img4.setVisibility(View.VISIBLE);
                Glide.with(context).load(anlist.get(3).getA_img()).into(holder.iv_img4);
            } else {
                holder.iv_img4.setVisibility(View.GONE);
            }
        } else {
            holder.answerLayout4.setVisibility(View.GONE);
        }
    }

    /**
     * Styles one option row. The correct flag is checked first, so a user who chose the right
     * answer sees the tick, not the cross. A wrong option gets the cross and red text only when
     * its id equals u_aid. Every other option hides the icon and uses the q_break colour. The
     * option's a_id must be non-null for the equals call.
     */
    private void setAnswer(TextView textView, final ImageView imageView, String prefix, final String u_aid, final OptionBean bean) {
        textView.setText(prefix + bean.getA_name());

        if (bean.iscorrect()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_tick);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        } else {
            if (bean.getA_id().equals(u_aid)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_cross);
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_red));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the option text keeps the
                // same position in every row.
                imageView.setVisibility(View.INVISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.q_break));
            }
        }
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by the matching ViewBinding when ButterKnife.bind runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.questionName)
        TextView questionName;
        @BindView(R.id.answer_iv1)
        ImageView answerIv1;
        @BindView(R.id.answer1)
        TextView answer1;
        @BindView(R.id.answer_iv2)
        ImageView answerIv2;
        @BindView(R.id.answer2)
        TextView answer2;
        @BindView(R.id.answer_iv3)
        ImageView answerIv3;
        @BindView(R.id.answer3)
        TextView answer3;
        @BindView(R.id.answer_iv4)
        ImageView answerIv4;
        @BindView(R.id.answer4)
        TextView answer4;
        @BindView(R.id.answer_group)
        LinearLayout answerGroup;
        @BindView(R.id.answer_layout1)
        RelativeLayout answerLayout1;
        @BindView(R.id.answer_layout2)
        RelativeLayout answerLayout2;
        @BindView(R.id.answer_layout3)
        RelativeLayout answerLayout3;
        @BindView(R.id.answer_layout4)
        RelativeLayout answerLayout4;
        @BindView(R.id.iv_title)
        ImageView iv_title;
        @BindView(R.id.iv_img1)
        ImageView iv_img1;
        @BindView(R.id.iv_img2)
        ImageView iv_img2;
        @BindView(R.id.iv_img3)
        ImageView iv_img3;
        @BindView(R.id.iv_img4)
        ImageView iv_img4;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the current list, with no header or footer rows.
        return data.size();
    }
}
