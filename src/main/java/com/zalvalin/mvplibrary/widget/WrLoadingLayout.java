/*
 * Wraps an existing content view in a FrameLayout that takes over its exact slot in the parent,
 * with the same index and layout params, so the surrounding views and any title bar stay in place.
 * Four full-size overlays are stacked above the content: loading, a translucent submit mask, empty
 * and error. Every public state method goes through show(), which makes at most one overlay
 * visible and hides the rest; onDone hides them all. The overlays are clickable, so while one is
 * visible it takes the touches instead of the content beneath.
 */
package com.zalvalin.mvplibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvalin.mvplibrary.R;

/**
 * 把页面内容包起来，在内容上显示加载中、提交中、空数据和出错几种状态。
 * 它在父布局里取代内容原来的位置，所以标题栏不被盖住。
 */
public class WrLoadingLayout extends FrameLayout {
    private View loadingView;
    private View submitView;
    private View emptyView;
    private View errorView;
    private TextView tvError;
    private Button btnError;

    /**
     * contentView must already be attached to a ViewGroup, because its parent, index and layout
     * params are read here.
     */
    public WrLoadingLayout(Context context, View contentView) {
        super(context);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The content is removed from its parent before it is added to this frame, because a view
        // can have only one parent and addView would otherwise throw.
        parent.removeViewAt(index);
        parent.addView(this, index, params);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Overlays are added after the content, and a FrameLayout draws later children on top, so
        // each overlay covers the content; the error overlay is the last one added.
        loadingView = centered(Color.WHITE, new ProgressBar(context), text(R.string.wr_loading));
        // ARGB black with alpha 0x66, about 40 percent opacity, so the content stays visible under
        // the spinner while submitting.
        submitView = centered(0x66000000, new ProgressBar(context));
        emptyView = centered(Color.WHITE, text(R.string.wr_empty));
        tvError = text(R.string.wr_error);
        btnError = new Button(context);
        errorView = centered(Color.WHITE, tvError, btnError);
        // Starts with every overlay hidden, so only the content shows until a state method is
        // called.
        onDone();
    }

    public WrLoadingLayout(Context context, View contentView, int topViewId) {
        this(context, contentView);
    }

    private TextView text(int resId) {
        TextView tv = new TextView(getContext());
        tv.setText(resId);
        tv.setTextColor(0xff666666);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Builds a vertical, centred box holding the given children and adds it to this frame at full
     * size as a side effect; the returned box is what show() compares against.
     */
    private View centered(int background, View... children) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(background);
        // Making the box clickable lets it consume taps, so the content under a visible overlay
        // cannot be tapped.
        box.setClickable(true);
        for (View child : children) {
            box.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return box;
    }

    /**
     * Passing null, or any view that is not one of the four overlays, hides all of them.
     */
    private void show(View view) {
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        submitView.setVisibility(view == submitView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    /**
     * 提交中：半透明遮罩，内容仍可见
     */
    public void onLoadingSubmit() {
        show(submitView);
    }

    public void onLoading() {
        show(loadingView);
    }

    public void onDone() {
        show(null);
    }

    public void onEmpty() {
        show(emptyView);
    }

    public void onError() {
        show(errorView);
    }

    public void setErrorDescription(String description) {
        tvError.setText(description);
    }

    public void setErrorDescription(int resId) {
        tvError.setText(resId);
    }

    public void setErrorButtonText(String text) {
        btnError.setText(text);
    }

    public void setErrorButtonListener(OnClickListener listener) {
        btnError.setOnClickListener(listener);
    }
}
