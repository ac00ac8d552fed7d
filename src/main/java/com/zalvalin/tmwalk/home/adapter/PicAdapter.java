/*
 * Loads a sized, centre-cropped thumbnail for each MediaBean through Glide. A tap gives the
 * preview every path, not only the tapped one, so it can page through all of them. The adapter
 * keeps the list it was handed, and a null list counts as zero items.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.MediaBean;
import com.zalvalin.tmwalk.photopicker.PhotoPreview;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a footprint; a tap opens the full-screen preview at that picture. The context
 * must be an Activity.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {
    private Context context;
    private List<MediaBean> media;

    public PicAdapter(Context context, List<MediaBean> media) {
        this.context = context;
        this.media = media;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        // Converts 100 with DensityUtil.dip2px and passes the result as both width and height when
        // ImageUrlUtil builds the URL from the bean's path.
        int size = DensityUtil.dip2px(context, 100);
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(media.get(position).getPath(), size, size, 100))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.picIv);
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path list is built at tap time from the whole current list. The preview
                // starts at the position captured when this row was bound.
                ArrayList<String> photos = new ArrayList<>();
                for (MediaBean bean : media) {
                    photos.add(bean.getPath());
                }
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not an Activity.
                PhotoPreview.builder().setPhotos(photos).setCurrentItem(position).start((Activity) context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return media == null ? 0 : media.size();
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picIv;

        PicViewHolder(View itemView) {
            super(itemView);
            picIv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }
}
