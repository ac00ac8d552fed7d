/*
 * Holds one full-width ListView on a white background. setAdapter passes the adapter straight to
 * the list, and no item click listener is set here.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvalin.tmwalk.R;

/**
 * Left drop-down panel of the filter bar: a single list.
 */
public class ViewLeft extends LinearLayout {
    /**
     * Created in the constructor and never replaced, so setAdapter works at any time after
     * construction.
     */
    private final ListView listView;

    public ViewLeft(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.widget_white);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
