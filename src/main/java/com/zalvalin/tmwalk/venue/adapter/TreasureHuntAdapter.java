/*
 * Lists StaTreBean entries in one RecyclerView, below a header carousel at position 0 and a
 * summary row at position 1. getItemViewType picks the type from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder routes to a per-type
 * binder, shifting list positions back by two. The id and name setters feed click handlers that
 * read those fields when the tap happens. doInterval advances the carousel held by the last
 * created header holder.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.zalvalin.tmwalk.bean.StaTreBean;
import com.zalvalin.tmwalk.bean.TreListBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.TreasureDetailsActivity;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class TreasureHuntAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    TreListBean data;
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEADER_VIEW = 1;
    public static final int DATA_VIEW = 2;
    public static final int LIST_VIEW = 3;

    String name;
    String ss_id;
    String pa_id;
    String sa_id;
    /**
     * Replaced each time a header holder is created, so doInterval drives the latest one. It is
     * null until the header row has been created.
     */
    ViewPagerHolder viewPagerHolder;
    String actname;

    public void setActname(String actname) {
        this.actname = actname;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public TreasureHuntAdapter(Context context) {
        this.context = context;
    }

    public void setData(TreListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public void setPa_id(String pa_id) {
        this.pa_id = pa_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW: {
                View view = inflate(parent, R.layout.home_header);
                viewPagerHolder = new ViewPagerHolder(view, parent.getContext());
                return viewPagerHolder;
            }
            case DATA_VIEW: {
                View view = inflate(parent, R.layout.treasure_hunt_list_data_layout);
                return new DataViewHolder(view);
            }
            case LIST_VIEW:
                View view = inflate(parent, R.layout.treasure_hunt_item_layout);
                return new ItemViewHolder(view);
        }
        // Reached only for a type other than 1 to 3, which getItemViewType never returns.
        throw new IllegalArgumentException("Wrong type!");
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int dataType = getItemViewType(position);
        switch (dataType) {
            // data is non-null whenever a row is bound, because getItemCount returns 0 without it.
            case HEADER_VIEW:
                ((ViewPagerHolder) holder).onBindViewPagerHolder(data.getMedia());
                break;
            case DATA_VIEW:
                onBindDataViewHolder((DataViewHolder) holder);
                break;
            case LIST_VIEW:
                // Skips the header and summary rows. With three list entries, positions 2, 3 and 4
                // map to list indexes 0, 1 and 2.
                final int itemPosition = position - 2;
                onBindItemViewHolder((ItemViewHolder) holder, itemPosition);
                break;
        }
    }

    private void onBindItemViewHolder(final ItemViewHolder holder, final int position) {
        final StaTreBean bean = data.getList().get(position);
        holder.nameTv.setText(bean.getName());
        holder.subtitleTv.setText(bean.getExplanation());
        holder.titleNumberTv.setText("共" + bean.getTi_num() + "个宝贝需要寻找");
        holder.schoolName.setText(bean.getSource());
        Glide.with(context).load(ImageUrlUtil.getImageUrl(bean.getCover(),
                DensityUtil.dip2px(context, 100),
                DensityUtil.dip2px(context, 85),
                100))
                .dontAnimate().placeholder(R.drawable.default_img)
                .error(R.drawable.default_img).centerCrop()
                .into(holder.siteIv);
        if(bean.isfinish()){
            holder.isfinish.setVisibility(View.VISIBLE);
        }else{
            holder.isfinish.setVisibility(View.GONE);
        }
        // Only the value 1 shows the badge. Both branches set visibility so a recycled row does
        // not keep another row's state.
        if(bean.getIsUact()==1){
            holder.isUact.setVisibility(View.VISIBLE);
        }else{
            holder.isUact.setVisibility(View.GONE);
        }

        holder.treItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ss_id, name, sa_id, pa_id and actname are adapter fields read at click time, so
                // later setter calls change the extras sent. st_id and isfinish come from this
                // row's bean.
                Intent intent = new Intent(context, TreasureDetailsActivity.class);
                intent.putExtra("ss_id",ss_id);
                intent.putExtra("name",name);
                intent.putExtra("st_id",bean.getSt_id());
                intent.putExtra("sa_id",sa_id);
                intent.putExtra("pa_id",pa_id);
                intent.putExtra("isfinish",bean.isfinish());
                intent.putExtra("actName",actname);
                context.startActivity(intent);
            }
        });
    }

    private void onBindDataViewHolder(DataViewHolder holder) {
        holder.nameTv.setText(name);
        // Fills treasure_text in argument order: total count first, then finished count.
        holder.answerTv.setText(String.format(context.getResources().
                        getString(R.string.treasure_text),
                data.getTotalnum(), data.getFinishnum()));
    }

    /**
     * Moves the carousel one page forward, and from the last page back to the first. Example: with
     * 4 pages, position 1 goes to 2 and position 3 goes to 0. Nothing happens until a header
     * holder with a vpTop exists.
     */
    public void doInterval(int interval) {
        if (viewPagerHolder != null && viewPagerHolder.vpTop != null) {
            int position = viewPagerHolder.vpTop.getActualCurrentPosition();
            if (position < viewPagerHolder.vpTop.getAdapter().getItemCount() - 1) {
                position += 1;
                viewPagerHolder.vpTop.smoothScrollToPosition(position);
            } else {
                viewPagerHolder.vpTop.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Without data nothing is bound. With data but no list, only the header and summary rows
        // show. Otherwise it is the list size plus those two rows.
        if (data == null)return 0;
        else if (data.getList() == null){
            return 2;
        }
        return data.getList().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        if (position == 1) {
            return DATA_VIEW;

        }
        return LIST_VIEW;
    }

    /**
     * 适配器VIEW初始化
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.answer_tv)
        TextView answerTv;

        DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.title_number_tv)
        TextView titleNumberTv;
        @BindView(R.id.tre_item_layout)
        LinearLayout treItemLayout;
        @BindView(R.id.school_name)
        TextView schoolName;
        @BindView(R.id.isfinish)
        ImageView isfinish;
        @BindView(R.id.isUact)
        TextView isUact;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
