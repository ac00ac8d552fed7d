/*
 * Shows a list of ActionBean items in a RecyclerView, one card per item, and opens ActionActivity
 * for the tapped item. Callers either replace the whole list with refreshData or append a page
 * with addData, and both redraw every row. onBindViewHolder fills the holder's views from the
 * bean. The status flag and the apply-end line are each shown or hidden depending on the bean's
 * values.
 */
package com.zalvalin.tmwalk.action.adapter;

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
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.ActionBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;

import java.util.ArrayList;

public class FindActionAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Owned by the adapter. The lists passed to refreshData and addData are copied into it rather
     * than kept.
     */
    ArrayList<ActionBean> data;

    public FindActionAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void refreshData(ArrayList<ActionBean> TopicDetailBeen) {
        data.clear();
        // An empty argument leaves the list empty after the clear, and the view is redrawn with no
        // rows.
        data.addAll(TopicDetailBeen);
        this.notifyDataSetChanged();
    }

    public void addData(ArrayList<ActionBean> TopicDetailBeen) {
        // Appends after the existing items, so a page loaded twice would show its items twice.
        data.addAll(TopicDetailBeen);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            View view = inflate(parent, R.layout.action_list_item_layout);
            return new ActionItemHolder(view);
    }

    private View inflate(ViewGroup parent, int id) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ActionBean bean = data.get(position);
        ActionItemHolder actionItemHolder = (ActionItemHolder) holder;
        // Requests the image at 150 by 85 dp converted to pixels, and the final 100 is passed
        // through to ImageUrlUtil. The default image is shown while loading and on failure.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(),
                        DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(actionItemHolder.siteIv);
        actionItemHolder.titleTv.setText(bean.getName());
        actionItemHolder.title_lb.setText(bean.getDzmmc());
        actionItemHolder.scoreTv.setText(bean.getScore());
        actionItemHolder.labelTv.setText(String.format(context.getString(R.string.goagainStr), bean.getPartiNum()));
        // Long.valueOf requires start_time and end_time to be numeric strings, and a non-numeric
        // value throws. Both are rendered as yyyy.MM.dd joined by a dash.
        actionItemHolder.subtitleTv.setText(TimeUtils.getDateFormatString(Long.valueOf(bean.getStart_time()), "yyyy.MM.dd")
                +"-"+TimeUtils.getDateFormatString(Long.valueOf(bean.getEnd_time()), "yyyy.MM.dd"));

        actionItemHolder.distanceTv.setText(String.format(context.getString(R.string.xiangguanStr), bean.getStaNum()));
            // Set visible on every bind because a recycled holder may still be GONE from a
            // previous item. An isend of 0 shows the in-progress flag, 1 shows the ended flag, and
            // any other value hides it.
            actionItemHolder.status_tv.setVisibility(View.VISIBLE);
            if (bean.getIsend() == 0) {
                actionItemHolder.status_tv.setText(context.getString(R.string.actiondoingStr));
                actionItemHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_red);
            } else if (bean.getIsend() == 1) {
                actionItemHolder.status_tv.setText(context.getString(R.string.actionendStr));
                actionItemHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_green);
            } else {
                actionItemHolder.status_tv.setVisibility(View.GONE);
            }

            // Hidden when applyend is empty or "0". Otherwise it is passed as a string to a
            // getDateFormatString overload, unlike the Long values above.
            if (!TextUtils.isEmpty(bean.getApplyend()) && !"0".equals(bean.getApplyend())) {
                actionItemHolder.tv_endtime.setVisibility(View.VISIBLE);
                actionItemHolder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr)
                        , TimeUtils.getDateFormatString(bean.getApplyend(), "yyyy.MM.dd")));

            } else {
                actionItemHolder.tv_endtime.setVisibility(View.GONE);
            }


        // The lambda captures this row's bean, so each bind installs a listener that carries the
        // current sa_id.
        actionItemHolder.itemView.setOnClickListener(view ->
        {
            Intent intent = new Intent(context, ActionActivity.class);
            intent.putExtra("sa_id", bean.getSa_id());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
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
        ActionItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
