package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.venue.adapter.VenueFilterAdapter;

/**
 * One drop-down list of the filter bar. A tapped row is reported as (type, row), where type is the
 * value given at construction and row 0 is the adapter's "all" row.
 */
public class FilterView extends LinearLayout {
    private final int type;
    private final ListView listView;
    private OnSelectListener onSelectListener;

    public FilterView(Context context, int type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.widget_white);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(VenueFilterAdapter adapter) {
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VenueFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onSelectListener != null) {
                    onSelectListener.getValue(type, position);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * @param type     the value the view was built with
         * @param position the tapped row, 0 being "all"
         */
        void getValue(int type, int position);
    }
}
