// Replaces FlycoTabLayout's SlidingTabLayout (com.flyco), which no registry serves: a scrolling row
// of titled tabs tied to a ViewPager, white text and a white line under the selected tab (meant for
// a coloured background). A tap pages the ViewPager, or reports onTabReselect for the tab already
// selected; a page change by a tap or a swipe reports onTabSelect, one by setCurrentTab does not (its
// callers load the tab's data themselves).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean settingTab;
    private float tabWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the standard view attributes reach super; the tl_ attributes FlycoTabLayout reads from
     * XML (indicator and text colours, sizes, tab width) are ignored here, so every tab is white
     * text over a fixed 2dp white line.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    public void setTabWidth(float tabWidthDp) {
        tabWidth = tabWidthDp;
        updateTabs();
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabs.addView(tab);
        }
        currentTab = vp.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            int pad = tabWidth > 0 ? 0 : (int) (16 * density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth > 0 ? (int) (tabWidth * density)
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setTextColor(i == currentTab ? 0xFFFFFFFF : 0xB3FFFFFF);
        }
        View selected = tabs.getChildAt(currentTab);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        if (tab != null) {
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tabs.getLeft() + tab.getLeft(), getHeight() - h, tabs.getLeft() + tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        boolean changed = position != currentTab;
        currentTab = position;
        updateTabs();
        if (changed && listener != null && !settingTab) {
            listener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            settingTab = true;
            viewPager.setCurrentItem(currentTab);
            settingTab = false;
        } else {
            this.currentTab = currentTab;
            updateTabs();
        }
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }
}
