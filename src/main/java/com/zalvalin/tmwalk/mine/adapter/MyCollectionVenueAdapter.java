/*
 * Lists the user's collected venues in a RecyclerView. The adapter copies beans into its own list.
 * onBindViewHolder fills each row with name, address, score, distance and a cover image. A tap on
 * a row opens VenueActivity with the venue id and coordinates, except for venues flagged by
 * isVittual. There is no selection or edit mode.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.VenueActivity;

import java.util.ArrayList;

/**
 * 描述：我的收藏-场馆适配器
 */
public class MyCollectionVenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<VenueBean> data;

    public MyCollectionVenueAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Replaces all items with copies of the given list's entries and redraws.
     */
    public void refreshData(ArrayList<VenueBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the new items and then redraws every row.
     */
    public void addData(ArrayList<VenueBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is unused.
        View view = inflate(parent, R.layout.venue_list_item_layout);
        return new ListItemHolder(view);

    }

    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VenueBean bean = data.get(position);
        final ListItemHolder itemHolder = (ListItemHolder) holder;
        itemHolder.titleTv.setText(bean.getSs_name());
        itemHolder.subtitleTv.setText(bean.getAddress());
        itemHolder.siteIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemHolder.scoreTv.setText(bean.getScore());
        // The distance text wraps the formatted distance in a fixed Chinese prefix and suffix that
        // read as "only … kilometres from you".
        itemHolder.distanceTv.setText("离您仅"+bean.getDistanceForFormat()+"公里");
        // The label line is always hidden for venue rows.
        itemHolder.labelTv.setVisibility(View.GONE);

        Glide.with(context).load(ImageUrlUtil.getImageUrl(bean.getCover_pic(), DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate().placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(itemHolder.siteIv);

        itemHolder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Venues for which isVittual returns true ignore taps. Others pass ss_id, lng and
                // lat to VenueActivity.
                if(!bean.isVittual()){
                    Intent intent = new Intent(context, VenueActivity.class);
                    intent.putExtra("ss_id", bean.getSs_id());
                    intent.putExtra("lng", bean.getLongitude());
                    intent.putExtra("lat", bean.getLatitude());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The fields stay package-visible because the binding class assigns them directly after
     * ButterKnife.bind.
     */
    class ListItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.devide)
        View devide;
        @BindView(R.id.tv_entertime)
        TextView tv_entertime;

        ListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
