/*
 * Backs a single-choice filter list with one extra leading entry, "全部", so adapter position 0 is
 * that entry and position n shows list element n-1. The selection is kept as both an index and the
 * text it resolves to. getView highlights each row whose text equals the stored text, so two types
 * with the same name would both appear selected. One click listener is shared by every row. It
 * reads the row position from the view tag, updates the selection, then forwards the tap to the
 * inherited item-click listener.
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

public class TypeFilterAdapter extends VenueFilterAdapter {

    private List<TrackFilterBean.TypeBean> mListData;
    private  Context mContext;

    /**
     * -1 means nothing is chosen yet, and getSelectedPosition reports it unchanged.
     */
    private int selectedPos = -1;
    /**
     * Row highlighting compares against this text rather than the index, so it must be kept in
     * step with selectedPos.
     */
    private String selectedText = "";

    private int normalDrawbleId;
    private Drawable selectedDrawble;
    private View.OnClickListener onClickListener;

    public TypeFilterAdapter(Context context, List<TrackFilterBean.TypeBean> listData) {
        this.mContext = context;
        this.mListData = listData;
        selectedDrawble = this.mContext.getResources().getDrawable(R.drawable.choose_item_right);
        normalDrawbleId = R.drawable.choose_eara_item_selector;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position written in getView, so it stays correct when a
                // row view is recycled for another position.
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);
                // The listener field is not declared here and may be unset, so the selection still
                // changes without a callback.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * 设置选中项
     * @param selectedPos 选中项下标
     */
    public void setSelectedPosition(int selectedPos) {
        // The bound is size + 1 because of the leading "全部" entry: with 3 types, positions 0 to 3
        // are accepted and 4 is ignored without refreshing.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            this.selectedPos = selectedPos;
            if (selectedPos == 0)
                selectedText = "全部";
            else
                selectedText = mListData.get(selectedPos - 1).getName();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setSelectedPosition, this keeps the index even when it is out of range and does not
     * redraw, so the caller must trigger a refresh for the highlight to move.
     */
    public void setSelectedPositionNoNotify(int selectedPos){
        this.selectedPos = selectedPos;
        if (mListData != null && selectedPos < mListData.size() + 1) {
            if (selectedPos == 0)
                selectedText = "全部";
            else
                selectedText = mListData.get(selectedPos - 1).getName();
        }
    }

    public int getSelectedPosition() {
        // An index stored past the end by setSelectedPositionNoNotify is reported as -1.
        if (mListData != null && selectedPos < mListData.size() + 1)
            return selectedPos;
        return -1;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, unlike the null-checked methods; 3 types give 4 rows.
        return mListData.size() + 1; // 全部也要计算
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
        TextView text;
        if (convertView != null) {
            // Cast assumes the choose_item layout's root view is a TextView.
            text = (TextView) convertView;
        } else {
            text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        }
        // Stores the position for the shared click listener.
        text.setTag(position);
        String textStr = "";
        if (mListData != null) {
            if (position == 0)
                textStr = "全部";
            else if (position - 1 < mListData.size())
                textStr = mListData.get(position-1).getName();
        }

        // A name containing "不限" is displayed as just "不限", but the highlight check below still
        // uses the full name.
        if (textStr.contains("不限"))
            text.setText("不限");
        else
            text.setText(textStr);

        // 选中项背景
        if (selectedText != null && selectedText.equals(textStr))
            text.setBackgroundDrawable(selectedDrawble);
        else
            text.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
        // Every row shares this listener instance, created once in init.
        text.setOnClickListener(onClickListener);
        return text;
    }
}
