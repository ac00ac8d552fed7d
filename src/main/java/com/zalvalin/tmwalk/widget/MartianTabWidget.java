/*
 * Lays the tabs out horizontally. Only children added through addView(View) get an equal weight
 * and a click listener that reports their index; other addView overloads keep plain LinearLayout
 * behaviour.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: each added child is one equally wide tab, and a tap reports its index.
 */
public class MartianTabWidget extends LinearLayout {
    private OnTabSelectionChanged mSelectionChangedListener;

    public MartianTabWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MartianTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child) {
        // A width of 0 with weight 1 splits the width equally: four tabs across 400px get 100px
        // each.
        super.addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        child.setClickable(true);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectionChangedListener != null) {
                    // The index is looked up at tap time, so it follows the child's current
                    // position. clicked is always true here.
                    mSelectionChangedListener.onTabSelectionChanged(indexOfChild(v), true);
                }
            }
        });
    }

    public int getTabCount() {
        return getChildCount();
    }

    public View getChildTabViewAt(int index) {
        return getChildAt(index);
    }

    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        mSelectionChangedListener = listener;
    }

    public interface OnTabSelectionChanged {
        void onTabSelectionChanged(int tabIndex, boolean clicked);
    }
}
