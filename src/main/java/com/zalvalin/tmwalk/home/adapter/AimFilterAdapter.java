/*
 * Backs a filter list of aims whose first row is a synthetic "全部" entry followed by one row per
 * aim, so row position p maps to aim index p-1. A single click listener, shared by all rows, reads
 * the row position from the view's tag, stores it as the selection and forwards the click to the
 * inherited item listener. The selection is kept both as a position and as its label. getView
 * highlights a row by comparing its label with the stored label rather than its position, so two
 * rows with the same label would both show as selected.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.TrackFilterBean;
import com.zalvalin.tmwalk.venue.adapter.VenueFilterAdapter;

import java.util.List;

public class AimFilterAdapter extends VenueFilterAdapter {

    private Context mContext;
    private List<TrackFilterBean.AimBean> mListData;
    /**
     * -1 means nothing is selected; getSelectedPosition also reports -1 when the stored value lies
     * past the last row.
     */
    private int selectedPos = -1;
    /**
     * Label of the selected row, compared against each row's raw label in getView; starts empty.
     */
    private String selectedText = "";
    private View.OnClickListener onClickListener;
    private int normalDrawbleId;
    private Drawable selectedDrawble;

    public AimFilterAdapter(Context context, List<TrackFilterBean.AimBean> aims) {
        mContext = context;
        mListData = aims;
        // The selected background is one drawable instance shared by rows, while unselected rows
        // get a drawable loaded fresh from the resource id on each bind.
        selectedDrawble = mContext.getResources().getDrawable(R.drawable.choose_item_right);
        normalDrawbleId = R.drawable.choose_eara_item_selector;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView set the tag to the row position, so this is the clicked row counting the
                // leading 全部 row.
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    public void setSelectedPosition(int selectedPos) {
        // The upper bound is the row count, list size plus one; e.g. with 3 aims positions 0 to 3
        // pass, while 4 is ignored and nothing changes or refreshes.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            this.selectedPos = selectedPos;

            if (selectedPos == 0) {
                this.selectedText = "全部";
            } else {
                // Shift by one because row 0 is the 全部 row, so row 2 reads the second aim.
                this.selectedText = mListData.get(selectedPos - 1).getDzmmc();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Stores the selection without refreshing the view. The label is looked up by row position,
     * with position 0 being the leading "全部" row.
     */
    public void setSelectedPositionNoNotify(int selectedPos) {
        // Unlike setSelectedPosition, the position is stored even when it fails the range check;
        // only the label is then left as it was.
        this.selectedPos = selectedPos;
        if (mListData != null && selectedPos < mListData.size() + 1) {
            if (selectedPos == 0) {
                this.selectedText = "全部";
            } else {
                this.selectedText = mListData.get(selectedPos - 1).getDzmmc();
            }
        }
    }

    public int getSelectedPosition() {
        // Returns -1 for a null list or a stored position past the last row, which
        // setSelectedPositionNoNotify can leave behind.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            return selectedPos;
        }
        return -1;
    }

    @Override
    public int getCount() {
        // +1 原因是第一条是“全部”
        return mListData.size() + 1;
    }

    /**
     * Rows carry no item objects or ids; clicks identify rows only through the position tag.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v;
        if (null == convertView) {
            v = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        } else {
            v = (TextView) convertView;
        }

        // The tag is set on every bind because converted views come back for other positions.
        v.setTag(position);

        String text = "";
        if (mListData != null) {
            if (position == 0) {
                text = "全部";
            } else {
                int index = position - 1;
                if (index < mListData.size()) {
                    text = mListData.get(position - 1).getDzmmc();
                }
            }
        }
        // 含“不限”的条目只显示“不限”
        if (text.contains("不限")) {
            v.setText("不限");
        } else {
            v.setText(text);
        }

        // The comparison uses the raw label from before the 不限 shortening, which is how
        // selectedText is stored.
        if (selectedText != null && selectedText.equals(text)) {
            v.setBackgroundDrawable(selectedDrawble);
        } else {
            v.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
        }

        v.setOnClickListener(onClickListener);

        return v;
    }

}
