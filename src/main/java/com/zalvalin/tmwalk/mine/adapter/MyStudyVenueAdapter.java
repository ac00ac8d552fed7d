/*
 * Lists VenueBean entries in a RecyclerView, with a month header above the first entry of each
 * finish month, and opens VenueActivity for a tapped non-virtual venue. refreshData replaces the
 * backing list and addData appends to it, and both redraw every row. onBindViewHolder fills the
 * texts, distance and cover from the bean at the position. It then calls checkTitle, which
 * compares the bean's finish month with the previous bean's month to decide whether the header
 * shows. Headers group correctly only if the list is already ordered by finishtime.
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
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.venue.VenueActivity;

import java.util.ArrayList;
import java.util.List;

public class MyStudyVenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Adapter-owned list that checkTitle also reads at position minus one to decide on headers.
     */
    ArrayList<VenueBean> data;
    public MyStudyVenueAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Accepts any List and copies its elements in; a null argument throws after the old rows are
     * cleared.
     */
    public void refreshData(List<VenueBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appending can change the previous-item comparison for the first new row, which is why the
     * whole list is redrawn.
     */
    public void addData(List<VenueBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, regardless of viewType.
        View convertView = inflate(parent, R.layout.venue_list_item_layout);
        return new ListItemHolder(convertView);
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VenueBean bean = data.get(position);
        ListItemHolder mHolder = (ListItemHolder) holder;
        mHolder.titleTv.setText(bean.getSs_name());
        mHolder.subtitleTv.setText(bean.getAddress());
        mHolder.siteIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //入驻时间
        mHolder.tv_entertime.setText(bean.getOpentime());
        mHolder.scoreTv.setText(bean.getScore());
        // Shown only when the formatted distance is non-empty; otherwise hidden so a recycled row
        // does not keep an old distance.
        if (!TextUtils.isEmpty(bean.getDistanceForFormat())) {
            mHolder.distanceTv.setText(String.format(context.getString(R.string.toyoulengthStr),bean.getDistanceForFormat()));
            mHolder.distanceTv.setVisibility(View.VISIBLE);
        } else {
            mHolder.distanceTv.setVisibility(View.GONE);
        }
        mHolder.labelTv.setText(bean.getDzmmc());
        // Loads the cover at 150 by 85 dp in pixels, with 100 as the last getImageUrl argument,
        // falling back to default_img.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(),
                        DensityUtil.dip2px(context, 150),
                        DensityUtil.dip2px(context, 85), 100)).dontAnimate().placeholder(R.drawable.default_img).error(R.drawable.default_img)
                .centerCrop().into(mHolder.siteIv);

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //虚拟场馆的点击事件去除
                if(bean.isVittual())return;
                // Reached only for non-virtual venues; it passes ss_id and the coordinates as lng
                // and lat.
                Intent intent = new Intent(context, VenueActivity.class);
                intent.putExtra("ss_id", bean.getSs_id());
                intent.putExtra("lng", bean.getLongitude());
                intent.putExtra("lat", bean.getLatitude());
                context.startActivity(intent);
            }
        });
        // Runs last and needs the position, because the header depends on the neighbouring bean.
        checkTitle(mHolder, bean,position);
    }

    /**
     * Shows tv_type as a yyyy年MM月 month header at position 0, or when this bean's month differs
     * from the previous bean's month. For example, finish months March, March, April give headers
     * at positions 0 and 2. Other rows are hidden so recycled headers do not linger.
     */
    private void checkTitle(ListItemHolder mHolder, VenueBean bean,int position) {
        if(position==0){
            mHolder.tv_type.setText(TimeUtils.getDateFormatString(bean.getFinishtime(),"yyyy年MM月"));
            mHolder.tv_type.setVisibility(View.VISIBLE);
        }else{
            String typenow =TimeUtils.getDateFormatString(bean.getFinishtime(),"yyyy年MM月");
            // position is at least 1 here, so the lookup of the previous entry stays inside the
            // list.
            String typelast =TimeUtils.getDateFormatString(data.get(position-1).getFinishtime(),"yyyy年MM月");
            if(!typelast.equals(typenow)){
                mHolder.tv_type.setText(TimeUtils.getDateFormatString(bean.getFinishtime(),"yyyy年MM月"));
                mHolder.tv_type.setVisibility(View.VISIBLE);
            }else{
                mHolder.tv_type.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until refreshData or addData supplies venues.
        return data.size();
    }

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
        @BindView(R.id.tv_type)
        TextView tv_type;
        ListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
