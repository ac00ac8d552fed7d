/*
 * Shows ActionBean entries as report rows in a RecyclerView and opens ReportWebViewActivity for a
 * tapped row. refreshData replaces the backing list and addData appends to it, and both redraw
 * every row. onCreateViewHolder inflates one row layout regardless of view type. onBindViewHolder
 * fills the row from the bean at its position: cover image, name, score, counts, date range,
 * status flag, apply deadline and finish badge. Holders are recycled, so each optional view is set
 * visible or gone on every bind.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ReportWebViewActivity;
import com.zalvalin.tmwalk.bean.ActionBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;

import java.util.ArrayList;

public class MyReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Owned by the adapter; callers' elements are copied in with addAll, so later edits to a
     * caller's list need another refreshData or addData to show.
     */
    ArrayList<ActionBean> data;
    public MyReportListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The old rows are cleared before addAll, so a null argument throws NullPointerException and
     * leaves the list empty.
     */
    public void refreshData(ArrayList<ActionBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // notifyDataSetChanged rebinds every visible row rather than animating individual changes.
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, as for a next page, and still redraws the whole list.
     */
    public void addData(ArrayList<ActionBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares one layout and one holder type.
        View convertView = inflate(parent, R.layout.mine_action_list_item_layout);
        return new ActionItemHolder(convertView);
    }

    private View inflate(ViewGroup parent, int layoutId) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves adding the view to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActionBean bean = data.get(position);
        ActionItemHolder mHolder = (ActionItemHolder) holder;
        // The cover URL is built for 150 by 85 dp converted to pixels, with 100 as the last
        // getImageUrl argument; the default image shows while loading and on error.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(),
                        DensityUtil.dip2px(context, 150),
                        DensityUtil.dip2px(context, 85), 100)).dontAnimate().placeholder(R.drawable.default_img).error(R.drawable.default_img)
                .centerCrop().into(mHolder.siteIv);
        //标题
        mHolder.titleTv.setText(bean.getName());
        // The date range below parses start_time and end_time with Long.valueOf, so a null or
        // non-numeric value throws during binding.
        mHolder.title_lb.setText(bean.getDzmmc());

        //分数
        mHolder.scoreTv.setText(bean.getScore());
        //标签 报名人数
        mHolder.labelTv.setText(String.format(context.getString(R.string.goagainStr),bean.getHasApplyNum()));
        //台次时间
        mHolder.subtitleTv.setText(TimeUtils.getDateFormatString(Long.valueOf(bean.getStart_time()),"yyyy.MM.dd")
                +"-"+TimeUtils.getDateFormatString(Long.valueOf(bean.getEnd_time()),"yyyy.MM.dd"));
        //相关人数
        mHolder.distanceTv.setText(String.format(context.getString(R.string.xiangguanStr),bean.getEsseNum()));
        // Reset to visible because a recycled holder may have hidden it. Isend 0 shows the
        // in-progress text on red, 1 the ended text on green, and any other value hides the flag.
        mHolder.status_tv.setVisibility(View.VISIBLE);
        //台次状态

        if(bean.getIsend()==0){
            mHolder.status_tv.setText(context.getString(R.string.actiondoingStr));
            mHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_red);
        }else if(bean.getIsend()==1){
            mHolder.status_tv.setText(context.getString(R.string.actionendStr));
            mHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_green);
        }else{
            mHolder.status_tv.setVisibility(View.GONE);
        }
        //截至时间
        if(TextUtils.isEmpty(bean.getApplyend())||"0".equals(bean.getApplyend())){
            // Hidden when applyend is null, empty or "0"; otherwise the date is formatted as
            // yyyy.MM.dd into applyendStr. For example, "0" leaves the row without a deadline
            // line.
            mHolder.tv_endtime.setVisibility(View.GONE);
        }else{
            mHolder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr),TimeUtils.getDateFormatString(bean.getApplyend(),"yyyy.MM.dd")));
            mHolder.tv_endtime.setVisibility(View.VISIBLE);
        }

        //跳转
        mHolder.itemView.setOnClickListener(view -> {
            // The final bean is captured at bind time, so a tap opens the report for this row's
            // sa_id, the only extra passed.
            Intent intent = new Intent(context, ReportWebViewActivity.class);
            intent.putExtra("sa_id", bean.getSa_id());
            context.startActivity(intent);
        });

        // Hidden first so a recycled row does not keep an old badge. An ended row (Isend 1) always
        // shows a badge, completed or unfinished depending on Isfinish. Any other row shows only
        // the completed badge, and only when Isfinish is 1. For example, Isend 0 with Isfinish 0
        // shows nothing.
        mHolder.iv_notfinish.setVisibility(View.GONE);
        if(bean.getIsend()==1){//台次已结束
            if(bean.getIsfinish()==1){//完成
                Glide.with(context).load(R.drawable.icon_completed).dontAnimate().centerCrop().into(mHolder.iv_notfinish);
                mHolder.iv_notfinish.setVisibility(View.VISIBLE);
            }else{//未完成
                Glide.with(context).load(R.drawable.icon_unfinished).dontAnimate().centerCrop().into(mHolder.iv_notfinish);
                mHolder.iv_notfinish.setVisibility(View.VISIBLE);
            }
        }else{//台次没结束
            if(bean.getIsfinish()==1){//完成
                Glide.with(context).load(R.drawable.icon_completed).dontAnimate().centerCrop().into(mHolder.iv_notfinish);
                mHolder.iv_notfinish.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until refreshData or addData supplies beans.
        return data.size();
    }

    class ActionItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.title_lb)
        TextView title_lb;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;
        @BindView(R.id.iv_notfinish)
        ImageView iv_notfinish;
        ActionItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
