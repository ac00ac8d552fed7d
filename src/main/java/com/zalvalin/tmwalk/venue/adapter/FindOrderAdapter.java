/*
 * Supplies rows for a sort-order list built from OrderBean items. Position 0 is a fixed 全部 entry
 * and position n shows the name of item n-1, so the row count is the list size plus one. Tapping a
 * row takes its position from the view tag, makes it the selection, redraws the list and reports
 * the position to the item click listener inherited from VenueFilterAdapter. The selection is held
 * as both a position and a text, and getView marks rows by text equality.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.OrderBean;

import java.util.List;

public class FindOrderAdapter extends VenueFilterAdapter {

    private List<OrderBean> mListData;
    private Context mContext;
    private Drawable selectedDrawble;
    /**
     * -1 stands for no selection; getSelectedPosition returns it unchanged.
     */
    private int selectedPos  = -1;
    private int normalDrawbleId;


    public FindOrderAdapter(Context context, List<OrderBean> list) {
        this.mContext = context;
        this.mListData = list;

        selectedDrawble = mContext.getResources().getDrawable(R.drawable.choose_item_right);
        normalDrawbleId = R.drawable.choose_eara_item_selector;
        init();
    }


    private View.OnClickListener onClickListener;
    /**
     * Chosen row's text, checked by getView against every row. Rows whose names are equal are
     * therefore highlighted together.
     */
    private String selectedText = "";

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because getView sets the tag again whenever it binds a view, the tag always
                // holds the row that was actually tapped.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }


    /**
     * 设置选中位置并刷新列表，位置0表示“全部”
     */
    public void setSelectedPosition(int position) {
        if (mListData != null && position < mListData.size() + 1) {
            selectedPos = position;
            if( position == 0) {
                selectedText = "全部";
            } else {
                selectedText = mListData.get(position - 1).getName();
            }
            notifyDataSetChanged();
        }
    }


    /**
     * 设置选中位置,如果需要getView展示，需要调用一次notifyDataSetChanged
     */
    public void setSelectedPositionNoNotify(int position) {
        // Here position is a row position, as in setSelectedPosition (0 is 全部); when it is out
        // of range, selectedText keeps its old value.
        selectedPos = position;
        if (mListData != null && position < mListData.size() + 1) {
            if (position == 0) {
                selectedText = "全部";
            } else {
                selectedText = mListData.get(position - 1).getName();
            }
        }
    }

    /**
     * 获取展示的选中位置
     */
    public int getSelectedPosition() {
        // Example: with 4 orders the rows are 0 to 4, so a stored 5 yields -1.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            return selectedPos;
        }
        return -1;
    }


    @Override
    public int getCount() {
        // Adds the 全部 row at position 0 to the order rows.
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
        TextView textView = convertView == null ? (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false) : (TextView) convertView;
        textView.setTag(position);
        String itemText = "";
        if(mListData != null) {
            if(position == 0) {
                itemText =  "全部";
            }else if (position - 1 < mListData.size()) {
                itemText =  mListData.get(position - 1).getName();
            }
        }
        //对显示文字想为不限的做特殊处理
        if (itemText.contains("不限")){
            textView.setText("不限");
        }else {
            textView.setText(itemText);
        }

        // Matching uses the full name, not the 不限 label, so a row shown as 不限 is highlighted only
        // when selectedText equals its full name.
        if(selectedText != null && selectedText.equals(itemText)) {
            textView.setBackgroundDrawable(selectedDrawble);
        } else {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
        }

        textView.setOnClickListener(onClickListener);
        return textView;

    }
}
