/*
 * Puts an extra first row ahead of the range list, so counts and indexes are shifted by one. The
 * row at selectedPos gets the selected background. A click reads the row's position from the view
 * tag, stores it, redraws and reports it to the inherited item listener.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.TrackFilterBean;
import com.zalvalin.tmwalk.venue.adapter.VenueFilterAdapter;

import java.util.List;

/**
 * Footprint range filter list; row 0 is "全部", row p shows range p-1.
 */
public class SeeRangeViewFilterAdapter extends VenueFilterAdapter {
    private List<TrackFilterBean.SeeRangeBean> mListData;
    private Context mContext;
    /**
     * -1 means no row is selected, so at first every row has the normal background. 0 means the
     * all row.
     */
    private int selectedPos = -1;
    private View.OnClickListener onClickListener;

    public SeeRangeViewFilterAdapter(Context context, List<TrackFilterBean.SeeRangeBean> listData) {
        this.mContext = context;
        this.mListData = listData;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = (int) v.getTag();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    @Override
    public int getCount() {
        // There is always at least one row: a null or empty list still yields the all row. For
        // example, three ranges give four rows.
        return (mListData == null ? 0 : mListData.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the all row, so callers must check before casting.
        return position == 0 ? null : mListData.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        // The tag must be set on every bind. A recycled view still carries the position of its
        // previous row, and the shared listener reads the tag.
        text.setTag(position);
        text.setText(position == 0 ? mContext.getString(R.string.widget_all) : mListData.get(position - 1).getName());
        if (position == selectedPos) {
            text.setBackgroundResource(R.drawable.choose_item_right);
        } else {
            text.setBackgroundResource(R.drawable.choose_eara_item_selector);
        }
        text.setOnClickListener(onClickListener);
        return text;
    }
}
