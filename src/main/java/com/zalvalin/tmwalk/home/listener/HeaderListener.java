/*
 * Keeps a row of dot indicators in step with a paged RecyclerView. On each scroll-state change it
 * takes the first visible item position, wraps it by the indicator count, clears the dot lit last
 * time and lights the new one. The lit index is kept in a field so the next change knows which dot
 * to clear.
 */
package com.zalvalin.tmwalk.home.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvalin.tmwalk.R;

public class HeaderListener extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    private ViewGroup indicators;
    /**
     * Index of the dot lit last; it starts at 0, so the first change clears dot 0.
     */
    private int mLastPosition;
    /**
     * Number of indicator dots used as the modulus; a zero value makes the modulo throw, and the
     * catch below absorbs it.
     */
    private int size;

    public HeaderListener(RecyclerView recyclerView, ViewGroup indicators, int size) {
        this.recyclerView = recyclerView;
        this.indicators = indicators;
        this.size = size;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            try {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.findLastVisibleItemPosition();
                // indicator index of the first visible page, wrapped to the number of indicators
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition() % size;
                // With size 3 and first visible position 7, 7 % 3 = 1, so the dot at mLastPosition
                // is cleared, dot 1 is lit and 1 becomes mLastPosition.
                if (indicators != null && indicators.getChildAt(mLastPosition) != null) {
                    ((ImageView) indicators.getChildAt(mLastPosition)).setImageResource(R.drawable.dot_not_selected);
                    ((ImageView) indicators.getChildAt(firstPosition)).setImageResource(R.drawable.dot_selected);
                    mLastPosition = firstPosition;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
