/*
 * Shows the photos chosen for a note as a grid of cells, with a trailing add cell while fewer than
 * nine photos are held. photoPaths is the only data. Cells before its end show a photo with a
 * delete button and open a preview on tap, while the extra cell starts the photo picker once
 * storage and camera permissions are held. getItemCount decides whether the add cell exists, and
 * onBindViewHolder tells it apart by position alone.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.photopicker.PhotoPickUtils;
import com.zalvalin.tmwalk.photopicker.PhotoPreview;

import java.util.ArrayList;

public class NotePicAdapter extends RecyclerView.Adapter<NotePicAdapter.PicViewHolder> {

    /**
     * Passed unchanged to PhotoPreview on every photo tap. It is 1 until setAction is called.
     */
    private int action = 1;

    public void setAction(int action) {
        this.action = action;
    }

    private static final int COL_NUMBER_DEFAULT = 3;

    private Context mContext;
    private int columnNumber = COL_NUMBER_DEFAULT;
    private LayoutInflater inflater;
    private int imageSize;

    private ArrayList<String> photoPaths;

    public NotePicAdapter(Context mContext) {
        this.mContext = mContext;
        photoPaths = new ArrayList<>();
    }

    public void add(ArrayList<String> photoPaths) {
        if (photoPaths != null && photoPaths.size() > 0) {
            this.photoPaths.addAll(photoPaths);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so any change the caller makes appears in the grid after
     * the next rebind.
     */
    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * Unlike add, a null or empty list still clears the grid and redraws it, leaving only the add
     * cell.
     */
    public void refresh(ArrayList<String> photoPaths) {
        this.photoPaths.clear();
        if (photoPaths != null && photoPaths.size() > 0) {
            this.photoPaths.addAll(photoPaths);
        }
        notifyDataSetChanged();
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.note_pic_item_layout);
        return new PicViewHolder(view);
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, final int position) {
        // Positions below the photo count are photos. The one position past the end, which exists
        // only while fewer than nine photos are held, is the add cell.
        if (position < photoPaths.size()) {
            Glide.with(mContext)
                    .load(photoPaths.get(position))
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .centerCrop()
                    .into(holder.vSelected);
            holder.vDelete.setVisibility(View.VISIBLE);
            holder.vDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured at bind time, and the full rebind right
                    // after refreshes every cell's captured position. Example: deleting one of
                    // nine photos leaves eight, the count stays nine, and position 8 becomes the
                    // add cell.
                    photoPaths.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets the whole list and the tapped index, so it can open at that
                    // photo.
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setAction(action)
                            .setCurrentItem(position)
                            .start((Activity) mContext);
                }
            });
        } else {
            // The delete view must be hidden here because a recycled photo cell can be reused as
            // the add cell.
            holder.vDelete.setVisibility(View.GONE);
            holder.vSelected.setImageResource(R.drawable.icon_add_pic);
            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPermission();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: four paths give five items, with the add cell at position 4, and nine paths
        // give nine items with no add cell. This limit matches setPhotoCount(9) in
        // checkPermission.
        if (photoPaths.size() < 9) {
            return photoPaths.size() + 1;
        }
        return photoPaths.size();
    }

    private void checkPermission() {
        boolean lacksReadPermission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED;
        boolean lacksCameraPermission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED;
        // The picker starts only when both permissions are held. It receives the current paths as
        // its starting selection and 77 as the request code.
        if (!lacksReadPermission && !lacksCameraPermission) {
            PhotoPickUtils.startPick()
                    .setPhotoCount(9)
                    .setShowCamera(true)
                    .setSelected(photoPaths)
                    .start((Activity) mContext, 77);
        } else {
            // A request is made only when neither permission calls for a rationale. Otherwise the
            // tap does nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                String[] permissions;
                // Only the missing permissions are requested, either both or just the one not yet
                // granted.
                if (lacksReadPermission && lacksCameraPermission) {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                } else if (!lacksReadPermission) {
                    permissions = new String[]{Manifest.permission.CAMERA};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }

                ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
            }
        }

    }

    /**
     * Being static, the holder keeps no reference to the adapter. ButterKnife fills both fields in
     * its constructor.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_selected)
        ImageView vSelected;
        @BindView(R.id.v_delete)
        View vDelete;

        PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
