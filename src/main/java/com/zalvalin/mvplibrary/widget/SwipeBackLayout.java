/*
 * ViewGroup that lets the user drag its first child to the right from the left edge. On release
 * the child settles either back to 0 or fully off to the right; once it rests off screen, the host
 * Activity finishes with no transition. ViewDragHelper does the tracking: touches reach it through
 * the intercept and touch handlers, the callback limits and reports movement, and computeScroll
 * drives the settle animation frame by frame.
 */
package com.zalvalin.mvplibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 从左边缘向右拖动页面，超过一半宽度（或快速滑动）松手后关闭所在的Activity
 */
public class SwipeBackLayout extends ViewGroup {

    public enum DragEdge {
        LEFT
    }

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor 拖动距离占关闭阈值的比例
         * @param fractionScreen 拖动距离占宽度的比例
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private SwipeBackListener swipeBackListener;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Touching a child directly never captures it, so a drag can begin only through
                // onEdgeDragStarted.
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                if (getChildCount() > 0) {
                    dragHelper.captureChildView(getChildAt(0), pointerId);
                }
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the child between 0 and the layout width, so it cannot move left of its
                // resting place.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeBackListener != null && getWidth() > 0) {
                    float fractionScreen = (float) left / getWidth();
                    // fractionAnchor is fractionScreen doubled and capped at 1, because the close
                    // threshold is half the width. On a 1000 px layout, left 250 gives 0.5 and
                    // 0.25, and left 600 gives 1 and 0.6.
                    swipeBackListener.onViewPositionChanged(Math.min(1f, fractionScreen * 2), fractionScreen);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Closes when the child is past half the width or the fling is faster than ten
                // times the helper's minimum velocity. With width 1000, left 501 closes, while
                // left 500 at low speed springs back.
                boolean close = releasedChild.getLeft() > getWidth() / 2 || xvel > dragHelper.getMinVelocity() * 10;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Runs when settling ends. Only a child resting at or beyond the right edge
                // finishes the Activity context, and overridePendingTransition(0, 0) removes the
                // exit animation.
                if (state == ViewDragHelper.STATE_IDLE && getChildCount() > 0
                        && getChildAt(0).getLeft() >= getWidth() && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                    ((Activity) getContext()).overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children keep their current left offset on every layout pass, so a relayout during a
            // drag does not snap the page back.
            int left = child.getLeft();
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and up event.
        return true;
    }

    @Override
    public void computeScroll() {
        // While settling continues, another frame is requested so the child keeps moving.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
