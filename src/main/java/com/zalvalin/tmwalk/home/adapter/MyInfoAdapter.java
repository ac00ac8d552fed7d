/*
 * Feeds a RecyclerView showing the signed-in user's profile page: a header at position 0, a middle
 * block at position 1 and one class-ranking row per class-list entry from position 2 on. Two
 * shared fields drive the rows, the statistics set through setUserData and the ranking set through
 * addClassRankBean; each setter replaces its field and refreshes the whole list. getItemViewType
 * picks the type by position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder routes each holder to its bind method, which reads the cached user from
 * CacheUtil and wires clicks that start other activities.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.ClassRankBean;
import com.zalvalin.tmwalk.bean.ClassRankClassBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.massage.MessageActivity;
import com.zalvalin.tmwalk.mine.HonorListActivity;
import com.zalvalin.tmwalk.mine.MyCollectionActivity;
import com.zalvalin.tmwalk.mine.MyGrowthActivity;
import com.zalvalin.tmwalk.mine.MyNoteActivity;
import com.zalvalin.tmwalk.mine.MyStudyActivity;
import com.zalvalin.tmwalk.mine.ReportListActivity;
import com.zalvalin.tmwalk.mine.SettingActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.DisplayUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType chooses among them by position and the other methods switch
     * on the result.
     */
    private static final int HEADER_VIEW = 0X01;
    private static final int MIDDLE_VIEW = 0X02;
    private static final int ITEM_VIEW = 0X03;
    private static final int BOTTOM_VIEW = 0X04;
    /**
     * Used to start the activities the rows open, to load images with Glide and to read string
     * resources.
     */
    Context context;
    /**
     * Statistics for the middle block; null until setUserData, and while null the statistic texts
     * keep whatever the layout or an earlier bind put there.
     */
    UserDateBean userData;
    /**
     * Ranking data; while it is null or its class list is empty, only the header and middle rows
     * exist.
     */
    ClassRankBean classRankBean;

    public MyInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = inflate(parent, R.layout.myinfo_header_layout);
                holder = new HeaderHolder(view);
                break;
            case MIDDLE_VIEW:
                view = inflate(parent, R.layout.myinfo_middle_layout);
                holder = new MiddleHolder(view);
                break;
            case ITEM_VIEW:
                view = inflate(parent, R.layout.myinfo_item_layout);
                holder = new ItemHolder(view);
                break;
            case BOTTOM_VIEW:
                view = inflate(parent, R.layout.action_bottom_layout);
                holder = new BottomViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position instead of read from the holder; it
        // matches because onCreateViewHolder built the holder for that same code. A holder of any
        // other type gets no binding.
        switch (getItemViewType(position)){
            case HEADER_VIEW:
                bindHeaderHolder((HeaderHolder) holder);
                break;
            case MIDDLE_VIEW:
                bindMiddleHolder((MiddleHolder) holder);
                break;
            case ITEM_VIEW:
                bindItemHolder((ItemHolder) holder,position);
                break;
        }
    }
    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_honor)
        ImageView iv_honor;
        @BindView(R.id.tv_honorNum)
        TextView tv_honorNum;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_classname)
        TextView tv_classname;
        @BindView(R.id.tv_growupValue)
        TextView tv_growupValue;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // After binding, the whole row is given zero width and height and marked GONE, so
            // ranking rows are still created and bound but take up no space in the list.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,0);
            view.setVisibility(View.GONE);
            view.setLayoutParams(params);
        }
    }
    @Override
    public int getItemCount() {
        // Two fixed rows plus one per class entry; a class list of 5 gives 7 items, positions 2 to
        // 6 being rankings. This guard is also what lets bindItemHolder use classRankBean without
        // a null check, since ranking rows exist only when it is non-null with a non-empty list.
        if(classRankBean!=null&&classRankBean.getClass_list()!=null&&classRankBean.getClass_list().size()>0){
            return classRankBean.getClass_list().size() + 2;
        }else {
            return 2;
        }
    }

    private View inflate(ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false keeps the layout params from the row's XML root
        // while leaving RecyclerView to attach the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_top_fixed)
        RelativeLayout rl_top_fixed;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.img_collect)
        ImageView img_collect;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A click on the header row that no child listener takes opens the settings screen;
            // this listener is set once per holder, not on every bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SettingActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindHeaderHolder(HeaderHolder holder){
        // The cast requires rl_top_fixed to sit in a RelativeLayout; its top margin becomes the
        // status bar height so the fixed bar starts below it.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.rl_top_fixed.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.getStatusHeight(context),0,0);
        holder.rl_top_fixed.setLayoutParams(layoutParams);
        // Loads the cached user's logo cropped to a circle, showing default_head while loading and
        // if the load fails.
        Glide.with(context).load(CacheUtil.getUser().getU_logo()).crossFade().placeholder(R.drawable.default_head).error(R.drawable.default_head)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .into(holder.iv_head);
        holder.tv_nickname.setText(CacheUtil.getUser().getU_nickname());
        holder.tv_name.setText(CacheUtil.getUser().getU_name());
        // School name, a line break, then grade and class joined with the suffixes 年 and 班; grade
        // 3 and class 2 give "3年2班".
        holder.tv_info.setText(CacheUtil.getUser().getS_name() + "\n" +
                CacheUtil.getUser().getGrade() + "年" + CacheUtil.getUser().getClassX() + "班");
        //消息
        holder.img_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                context.startActivity(intent);
            }
        });
    }

    class MiddleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_mydata)
        RelativeLayout rl_mydata;
        //我的笔记
        @BindView(R.id.tv_mynote)
        TextView tv_mynote;
        //我的成长
        @BindView(R.id.tv_mygrowth)
        TextView tv_mygrowth;
        //我的收藏
        @BindView(R.id.tv_mycollection)
        TextView tv_mycollection;
        //我的学习
        @BindView(R.id.tv_study)
        TextView tv_study;

        @BindView(R.id.tv_CorrectRate)
        TextView tv_CorrectRate;
        @BindView(R.id.tv_AnswerNum)
        TextView tv_AnswerNum;
        @BindView(R.id.tv_FindGoldNum)
        TextView tv_FindGoldNum;
        @BindView(R.id.tv_JoinActionNum)
        TextView tv_JoinActionNum;
        @BindView(R.id.tv_SeeVenue)
        TextView tv_SeeVenue;
        @BindView(R.id.tv_SendNote)
        TextView tv_SendNote;
        //本班荣获
        @BindView(R.id.rl_honorList)
        RelativeLayout rl_honorList;

        @BindView(R.id.rl_honorList1)
        RelativeLayout rl_honorList1;

        @BindView(R.id.cl_honorList2)
        ConstraintLayout cl_honorList2;

        @BindView(R.id.ll_honorList3)
        LinearLayout ll_honorList3;


        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_classname)
        TextView tv_classname;
        @BindView(R.id.tv_growupValue)
        TextView tv_growupValue;


        MiddleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // After binding, the four honor containers are marked GONE and given zero size, so the
            // honor section takes no space in the middle block.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,0);
            rl_honorList.setVisibility(View.GONE);
            rl_honorList.setLayoutParams(params);
            rl_honorList1.setVisibility(View.GONE);
            rl_honorList1.setLayoutParams(params);
            cl_honorList2.setVisibility(View.GONE);
            cl_honorList2.setLayoutParams(params);
            ll_honorList3.setVisibility(View.GONE);
            ll_honorList3.setLayoutParams(params);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindMiddleHolder(MiddleHolder holder){
        // The data block gets an empty listener, so a click on it does nothing beyond the view now
        // being clickable.
        holder.rl_mydata.setOnClickListener((View.OnClickListener) v -> {
        });
        //我的笔记
        holder.tv_mynote.setOnClickListener(v -> context.startActivity(new Intent(context, MyNoteActivity.class)));

        //我的成长
        holder.tv_mygrowth.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyGrowthActivity.class);
            context.startActivity(intent);
        });
        //我的收藏
        holder.tv_mycollection.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyCollectionActivity.class);
            context.startActivity(intent);
        });
        //我的学习
        holder.tv_study.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyStudyActivity.class);
            context.startActivity(intent);
        });

        // Each statistic is a string-resource prefix followed by the value, with a percent sign
        // only after the correct rate; a rate of 85 prints the prefix then 85%.
        if (userData != null) {
            holder.tv_CorrectRate.setText(context.getString(R.string.correctRateStr) + userData.getRightrate() + "%");
            holder.tv_AnswerNum.setText(context.getString(R.string.answerNumStr) + userData.getExamnum());
            holder.tv_FindGoldNum.setText(context.getString(R.string.findGoldNumStr) + userData.getTreanum());
            holder.tv_JoinActionNum.setText(context.getString(R.string.reportStr) + userData.getPartinum());
            holder.tv_SeeVenue.setText(context.getString(R.string.seeVenueStr) + userData.getVisitnum());
            holder.tv_SendNote.setText(context.getString(R.string.sendNoteStr) + userData.getMynotenum());
        }

        // Set whether or not userData has arrived, so the report list opens even before the
        // statistics are loaded.
        holder.tv_JoinActionNum.setOnClickListener(v -> {
            Intent intent = new Intent(context, ReportListActivity.class);
            context.startActivity(intent);
        });

        holder.rl_honorList.setOnClickListener(v -> {
            context.startActivity(new Intent(context, HonorListActivity.class));
        });

        Glide.with(context).load(CacheUtil.getUser().getU_logo()).crossFade().placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .into(holder.iv_head);

        // With ranking data the name is followed by a space and the user's class ranking; without
        // it only the name shows.
        if(classRankBean!=null){
            holder.tv_name.setText(CacheUtil.getUser().getU_name()+" "+ classRankBean.getUser().getGetclass_rankings());

       }else {
            holder.tv_name.setText(CacheUtil.getUser().getU_name());
       }
        holder.tv_classname.setText(CacheUtil.getUser().getS_name() + "\n" +
                CacheUtil.getUser().getGrade() + "年" + CacheUtil.getUser().getClassX() + "班");

        if(classRankBean!=null){
            holder.tv_growupValue.setText(classRankBean.getUser().getDcz());
        }

    }

    private void bindItemHolder(ItemHolder holder,int position){
        // Holders are recycled, so both markers are reset first; the medal is made INVISIBLE
        // rather than GONE, so it keeps its space while a number is shown.
        holder.iv_honor.setVisibility(View.INVISIBLE);
        holder.tv_honorNum.setVisibility(View.GONE);
        // Index into the class list, because positions 0 and 1 belong to the header and middle
        // rows.
        int newPosition = position - 2;
        if (newPosition == 0) {
            //第一条
            holder.iv_honor.setVisibility(View.VISIBLE);
            holder.iv_honor.setImageResource(R.drawable.pic_honor_no1);
        } else if (newPosition == 1) {
            holder.iv_honor.setVisibility(View.VISIBLE);
            holder.iv_honor.setImageResource(R.drawable.pic_honor_no2);
        } else if (newPosition == 2) {
            holder.iv_honor.setVisibility(View.VISIBLE);
            holder.iv_honor.setImageResource(R.drawable.pic_honor_no3);
        } else {
            // From the fourth entry on, the rank is written as text equal to newPosition plus one:
            // position 5 gives newPosition 3 and shows "4".
            holder.tv_honorNum.setVisibility(View.VISIBLE);
            holder.tv_honorNum.setText((position - 1)+"");
        }

        //实质内容
        if(classRankBean.getClass_list()!=null&&classRankBean.getClass_list().size()>0){
            // newPosition runs from 0 to the list size minus 1 as counted by getItemCount, so this
            // get stays in range as long as the list has not changed since the last refresh.
            ClassRankClassBean rankClassBean = classRankBean.getClass_list().get(newPosition);
            Glide.with(context).load(rankClassBean.getU_logo_pic()).crossFade().placeholder(R.drawable.default_head).error(R.drawable.default_head)
                    .crossFade()
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(holder.iv_head);
            holder.tv_growupValue.setText(rankClassBean.getDcz());
            holder.tv_name.setText(rankClassBean.getReal_name() + " "+rankClassBean.getClass_rankings());
            holder.tv_classname.setText(rankClassBean.getC_name());
        }
    }
    /**
     * Replaces the statistics and redraws every row, so the middle block picks them up on its next
     * bind.
     */
    public void setUserData(UserDateBean userData) {
        this.userData = userData;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier ranking rather than merging it; notifyDataSetChanged then recounts rows
     * through getItemCount and rebinds them all.
     */
    public void addClassRankBean(ClassRankBean classRankBean) {
        this.classRankBean=classRankBean;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: 0 is the header, 1 the middle block and every later
        // position a ranking row; this must agree with the offset of 2 used in getItemCount and
        // bindItemHolder.
        int type ;
        if (position == 0) {
            type = HEADER_VIEW;
        } else if (position == 1) {
            type = MIDDLE_VIEW;
        }  else{
            type = ITEM_VIEW;
        }
        return type;
    }
}
