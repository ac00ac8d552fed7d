/*
 * Replaces the parent's height spec with a very large AT_MOST bound, so every group and child row
 * is measured and the list takes its whole content height instead of scrolling.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures to its full height, so it can sit inside a scrolling list.
 */
public class ActionExpandableListView extends ExpandableListView {

    public ActionExpandableListView(Context context) {
        super(context);
    }

    public ActionExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, and a larger size would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
