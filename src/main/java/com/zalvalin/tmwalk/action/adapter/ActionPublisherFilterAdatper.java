/*
 * Feeds a single-choice filter list of publishers in which row 0 is a fixed "all" entry and row n
 * shows the name of the publisher at list index n − 1. The selection is held both as a row index
 * and as the row text, and getView highlights every row whose text equals the stored text. A click
 * reads the row index from the view's tag, updates the selection and redraws, then forwards the
 * click to the mOnItemClickListener inherited from VenueFilterAdapter.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.PublisherBean;
import com.zalvalin.tmwalk.venue.adapter.VenueFilterAdapter;

import java.util.List;

public class ActionPublisherFilterAdatper extends VenueFilterAdapter {

    private Context mContext;
    private List<PublisherBean> mListData;

    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    private Drawable selectedDrawble;
    private int normalDrawbleId;

    private View.OnClickListener onClickListener;

    public ActionPublisherFilterAdatper(Context context, List<PublisherBean> listData) {
        mContext = context;
        mListData = listData;

        selectedDrawble = mContext.getResources().getDrawable(
                R.drawable.choose_item_right);
        normalDrawbleId = R.drawable.choose_eara_item_selector;

        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position written by getView, so it counts the "all" row as
                // position 0.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }

            }
        };
    }

    public void setSelectedPosition(int selectedPos) {
        // Accepts indexes up to mListData.size(), which is the last publisher row. With three
        // publishers, index 3 selects mListData.get(2) and index 4 is ignored.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            this.selectedPos = selectedPos;

            if (selectedPos == 0) {
                selectedText = mContext.getString(R.string.allStr);
            } else {
                selectedText = mListData.get(selectedPos - 1).getName();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Like setSelectedPosition, row 0 is the "all" row and row n is mListData.get(n - 1).
     * selectedPos is stored even when the index is out of range.
     */
    public void setSelectedPositionNoNotify(int selectedPos) {
        // Unlike setSelectedPosition, no redraw is requested, so the caller must refresh the list
        // itself for the highlight to change.
        this.selectedPos = selectedPos;
        if (mListData != null && selectedPos < mListData.size() + 1) {
            if (selectedPos == 0) {
                selectedText = mContext.getString(R.string.allStr);
            } else {
                selectedText = mListData.get(selectedPos - 1).getName();
            }
        }
    }

    /**
     * Returns -1 when the stored index lies past the last row, which setSelectedPositionNoNotify
     * is able to store.
     */
    public int getSelectedPosition() {
        if (mListData != null && selectedPos < mListData.size() + 1)
            return selectedPos;
        else
            return -1;
    }

    @Override
    public int getCount() {
        // One extra row for the "all" entry; mListData must not be null here.
        return mListData.size() + 1;
    }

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
        TextView view;
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.choose_item, parent, false);
        } else {
            view = (TextView) convertView;
        }

        // Read back by the shared click listener to learn which row was pressed.
        view.setTag(position);
        String curText = "";
        if (mListData != null) {
            if (position == 0) {
                curText = mContext.getString(R.string.allStr);
            } else {
                if (position - 1 < mListData.size()) {
                    curText = mListData.get(position - 1).getName();
                }
            }
        }

        // Any row text containing noFilterStr is shown as noFilterStr alone, but the highlight
        // check below still compares the full text.
        if (curText.contains(mContext.getString(R.string.noFilterStr)))
            view.setText(mContext.getString(R.string.noFilterStr));
        else
            view.setText(curText);

        // The highlight is chosen by text, not position, so two publishers with the same name are
        // highlighted together.
        if (selectedText != null && selectedText.equals(curText)) {
            view.setBackgroundDrawable(selectedDrawble);
        } else {
            view.setBackgroundDrawable(mContext.getResources().getDrawable(
                    normalDrawbleId));
        }
        view.setOnClickListener(onClickListener);
        return view;
    }
}
