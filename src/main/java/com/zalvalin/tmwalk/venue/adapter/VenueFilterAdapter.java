/*
 * Abstract BaseAdapter that holds one item click listener; callers set it and subclasses reach it
 * through the protected field.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class VenueFilterAdapter extends BaseAdapter {

    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
