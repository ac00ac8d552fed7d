/*
 * The locked flag is read on every touch event. While it is set, the pager neither intercepts nor
 * handles touches, so no drag starts and the events go to the children.
 */
package com.zalvalin.tmwalk.widget.media;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off with setLocked(true); setCurrentItem still works.
 */
public class MyViewPager extends ViewPager {
    private boolean locked;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, the super call is skipped and false is returned.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also tells the parent that this pager did not consume the gesture.
        return !locked && super.onTouchEvent(ev);
    }
}
