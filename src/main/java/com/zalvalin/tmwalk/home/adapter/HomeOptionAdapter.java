/*
 * Shows the home page's venue options in a RecyclerView. Each item shows the venue name and a
 * thumbnail, and a click opens VirtualVenueActivity with that venue's id. The list passed to the
 * constructor is kept by reference and drives both the item count and binding.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.VirtualVenueActivity;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.util.List;

public class HomeOptionAdapter extends RecyclerView.Adapter {
    Context context;
    List<HomePageResultBean.VnameBean> vname;
    private int[] bg_ids = new int[]{
            R.drawable.bg_round_green,
            R.drawable.bg_round_purple,
            R.drawable.bg_round_dark_blue,
            R.drawable.bg_round_blue
    };
    private int[] icon_ids = new int[]{
            R.drawable.icon_voluntary_labour,
            R.drawable.icon_volunteering,
            R.drawable.icon_social_survey,
            R.drawable.icon_release_footprint
    };
    private int[] str_ids = new int[]{
            R.string.voluntary_labour,
            R.string.volunteering,
            R.string.social_survey,
            R.string.release_footprint
    };

    public HomeOptionAdapter(Context context, List<HomePageResultBean.VnameBean> vname) {
        this.context = context;
        this.vname = vname;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.home_option_item);
        // The holder binds its views through ButterKnife as soon as it is created.
        return new ViewHolder(view, parent.getContext());
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder optionHolder = (ViewHolder) holder;
        final HomePageResultBean.VnameBean venueBean = vname.get(position);
        optionHolder.optionItemTv.setText(venueBean.getSs_name());
        // The image URL is built from the venue path, with sizes converted from 90 and 55 dp for
        // this device plus the value 100; default_img shows until the image loads.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(venueBean.getPath(),
                        DensityUtil.dip2px(context, 90),
                        DensityUtil.dip2px(context, 55), 100))
                .placeholder(R.drawable.default_img)
                .into(optionHolder.site_iv);
        optionHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                Intent intent = new Intent(context, VirtualVenueActivity.class);
                // The id comes from the bean captured at bind time, and each bind sets a new
                // listener, so a recycled holder opens its current venue.
                intent.putExtra("ss_id", venueBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vname.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView site_iv;
        @BindView(R.id.option_item_tv)
        TextView optionItemTv;

        ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
