/*
 * Adds a single-choice contract to BaseAdapter: store a chosen position, then read it back as an
 * index or as the chosen item.
 */
package com.zalvalin.tmwalk.track.adapter;

import android.widget.BaseAdapter;

public abstract class BasePopAdapter extends BaseAdapter{
    public abstract void setSelected(int position);
    public abstract int getSelectedId();

    public abstract Object getSelected();
}
