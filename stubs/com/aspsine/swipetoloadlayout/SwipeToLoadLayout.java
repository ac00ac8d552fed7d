// Replaces SwipeToLoadLayout (com.aspsine), which no registry serves: a layout around the child
// swipe_target (optional swipe_refresh_header above it, swipe_load_more_footer below it). Pulling
// down at the top or up at the bottom past the trigger distance, or setRefreshing(true) /
// setLoadingMore(true), shows the header/footer and calls onRefresh / onLoadMore.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zalvalin.tmwalk.R;

/**
 * Header and footer views are only shifted along with the content. The library expects them to
 * implement its swipe trigger interfaces and calls their prepare, move, release and reset
 * callbacks, none of which this stub calls.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final int defaultTrigger;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private boolean dragging;
    private boolean pullDown;
    private float offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes such as the swipe style and trigger offsets are not read from attrs, as
     * the library does from XML. Here the trigger distance is the header or footer height, or 56
     * dp when that height is missing.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        defaultTrigger = (int) (56 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getId() == R.id.swipe_refresh_header) {
            header = child;
        } else if (child.getId() == R.id.swipe_target) {
            target = child;
        } else if (child.getId() == R.id.swipe_load_more_footer) {
            footer = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applyOffset();
    }

    private int refreshTrigger() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : defaultTrigger;
    }

    /**
     * The offset jumps at once through translation with no scroll animation, unlike the library,
     * which animates the content to the trigger position and back.
     */
    private void applyOffset() {
        if (!dragging) {
            offset = refreshing ? refreshTrigger() : loadingMore ? -loadMoreTrigger() : 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    private boolean checkDrag(float y) {
        float dy = y - downY;
        if (!dragging && target != null && !refreshing && !loadingMore) {
            if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                pullDown = true;
            } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                pullDown = false;
            } else {
                return false;
            }
            downY = y;
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY())) {
                    float dy = (ev.getY() - downY) / 2;
                    offset = pullDown ? Math.max(0, dy) : Math.min(0, dy);
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (release && offset >= refreshTrigger()) {
                        setRefreshing(true);
                    } else if (release && -offset >= loadMoreTrigger()) {
                        setLoadingMore(true);
                    } else {
                        applyOffset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String text = null;
        float y = 0;
        if (offset > 0 && header == null) {
            text = refreshing ? "正在刷新…" : offset >= refreshTrigger() ? "释放立即刷新" : "下拉刷新";
            y = getPaddingTop() + offset / 2;
        } else if (offset < 0 && footer == null) {
            text = loadingMore ? "正在加载…" : -offset >= loadMoreTrigger() ? "释放加载更多" : "上拉加载更多";
            y = getHeight() - getPaddingBottom() + offset / 2;
        }
        if (text != null) {
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && (!refreshEnabled || this.refreshing || loadingMore)) {
            return;
        }
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        applyOffset();
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && (!loadMoreEnabled || this.loadingMore || refreshing)) {
            return;
        }
        boolean start = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        applyOffset();
        if (start && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
