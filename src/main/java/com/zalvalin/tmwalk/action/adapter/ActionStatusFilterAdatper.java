/*
 * Feeds a filter list whose row 0 is an "all" entry and whose rows 1 to n show the names from the
 * StatusBean list, so each row index is one more than its list index. The selection is kept both
 * as a row position and as that row's text. getView highlights any row whose name equals that
 * text, so two entries with the same name would both be highlighted. A tap reads the row position
 * from the view tag that getView set, updates the selection, and then passes the position to the
 * inherited item listener.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.StatusBean;
import com.zalvalin.tmwalk.venue.adapter.VenueFilterAdapter;

import java.util.List;

public  class ActionStatusFilterAdatper extends VenueFilterAdapter {
    /**
     * -1 means nothing is selected. getSelectedPosition also reports -1 when the stored value is
     * past the last row.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    /**
     * Loaded once for the selected row. Unselected rows get a new drawable from normalDrawbleId on
     * every getView call.
     */
    private Drawable selectedDrawble;
    private int normalDrawbleId;
    private View.OnClickListener onClickListener;
    private Context mContext;
    private List<StatusBean> mListData;

    public ActionStatusFilterAdatper(Context context, List<StatusBean> list) {
        mContext = context;
        mListData = list;
        selectedDrawble = mContext.getResources().getDrawable(R.drawable.choose_item_right);
        normalDrawbleId = R.drawable.choose_eara_item_selector;
        // init must run before any getView call, because every row is given the listener it
        // builds.
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer row position stored by getView, unboxed by the cast.
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);

                // The listener is inherited and optional, and the selection is updated even when
                // no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    public void setSelectedPosition(int pos) {
        // Accepts rows 0 to size. For example, with 3 statuses rows 0 to 3 are valid, and row 4 is
        // ignored with nothing changed.
        if (mListData != null && pos < mListData.size() + 1) {
            selectedPos = pos;
            // Position 0 is the "all" entry; the rest are shifted by one
            if (selectedPos == 0) {
                selectedText = mContext.getString(R.string.allStr);
            } else {
                selectedText = mListData.get(pos - 1).getName();
            }

            // Redraws the rows so that getView compares each one against the new selectedText.
            notifyDataSetChanged();
        }
    }

    /**
     * Does not refresh the list; uses the same row numbering as setSelectedPosition, with row 0 as
     * the "all" entry.
     */
    public void setSelectedPositionNoNotify(int pos) {
        // The position is stored even when it is out of range, but selectedText then keeps its old
        // value.
        selectedPos = pos;

        if (mListData != null && pos < mListData.size() + 1) {
            selectedText = pos == 0 ? mContext.getString(R.string.allStr) : mListData.get(pos - 1).getName();
        }
    }

    public int getSelectedPosition() {
        // An out-of-range stored position, which setSelectedPositionNoNotify can leave behind, is
        // reported as -1.
        if (mListData != null && selectedPos < mListData.size() + 1) {
            return selectedPos;
        }
        return -1;
    }

    @Override
    public int getCount() {
        // Adds one row for the "all" entry at position 0.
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
        TextView textView;
        // Reuses a recycled row when one is given. The root of choose_item must be a TextView for
        // the cast to work.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        // Reset on every bind because recycled views move between positions, and the click
        // listener reads the position from this tag.
        textView.setTag(position);

        String name = "";
        // Position 0 shows the "all" entry, list items start at position 1
        if (mListData != null) {
            if (position == 0) {
                name = mContext.getString(R.string.allStr);
            } else if (position - 1 < mListData.size()) {
                name = mListData.get(position - 1).getName();
            }
        }
        // Any name that contains the noFilterStr text is shown as exactly that text, but the
        // highlight check below still compares against the full name.
        if(name.contains(mContext.getString(R.string.noFilterStr)))
            textView.setText(mContext.getString(R.string.noFilterStr));
        else
        textView.setText(name);

        // Matching is by text, not position, so the highlight follows a name even if the list
        // changes under the stored position.
        if (selectedText != null && selectedText.equals(name)) {
            textView.setBackgroundDrawable(selectedDrawble);
        } else {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
        }

        textView.setOnClickListener(onClickListener);
        return textView;
    }
}
