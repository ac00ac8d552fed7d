/*
 * Shows the home page's quick-entry grid, where each row is a category with a name and an image,
 * and a click opens FindVenueActivity. addData appends a synthetic "all" entry to the incoming
 * list before storing it. Positions 0 to 6 get category-specific placeholder icons, and any later
 * position gets the all-base icon. The click omits the category id for position 7, so when seven
 * categories arrive, the appended entry opens the venue search without a filter.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.venue.FindVenueActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFastEnterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<HomePageResultBean.PadataBean> padata;

    public HomeFastEnterAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until addData runs.
        padata = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_homefastenter);
        return new ListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries are skipped, leaving the holder's views as they were.
        if (padata.get(position) != null) {
            final ListItemHolder listItemHolder = (ListItemHolder) holder;
            final HomePageResultBean.PadataBean temp = padata.get(position);
            listItemHolder.tv_text.setText(temp.getDzmmc());
            changeFlagImg(position, temp, listItemHolder.iv_icon);
            listItemHolder.ll_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FindVenueActivity.class);
                    // Position 7 starts the activity without pa_id; every other row passes its own
                    // id.
                    if (position != 7)   //排除全部
                        intent.putExtra("pa_id", temp.getDzmbh());
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * 设置图标
     *
     * @param position
     * @param img
     * @param iv_img
     */
    private void changeFlagImg(int position, HomePageResultBean.PadataBean img, ImageView iv_img) {
        // Only the placeholder depends on position, while the loaded image path always comes from
        // the item; e.g. position 3 shows icon_history until its image arrives.
        switch (position) {
            case 0:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_patriotism).into(iv_img);
                break;
            case 1:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_science).into(iv_img);
                break;
            case 2:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_art).into(iv_img);
                break;
            case 3:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_history).into(iv_img);
                break;
            case 4:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_traditional_culture).into(iv_img);
                break;
            case 5:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_conditions).into(iv_img);
                break;
            case 6:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_morality).into(iv_img);
                break;
            default:
                Glide.with(context).load(img.getPath()).crossFade().placeholder(R.drawable.icon_all_base).into(iv_img);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return padata.size();
    }

    class ListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_jump)
        LinearLayout ll_jump;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_text)
        TextView tv_text;

        public ListItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ListItemHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }



    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public boolean isAddData() {
        // True once any data, including the appended all entry, has been added.
        return padata.size() > 0;
    }

    public void addData(List<HomePageResultBean.PadataBean> data) {
        // The all entry gets id "8" and the localized all-base name, and it is added to the
        // caller's own list before that list is copied into padata.
        HomePageResultBean.PadataBean bean = new HomePageResultBean.PadataBean();
        bean.setDzmbh("8");
        bean.setDzmmc(context.getString(R.string.all_base));
        data.add(bean);
        padata.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears without notifying the view; the notifyDataSetChanged in the next addData
        // refreshes it.
        padata.clear();
    }
}
