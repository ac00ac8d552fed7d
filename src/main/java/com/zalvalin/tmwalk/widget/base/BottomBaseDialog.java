package com.zalvalin.tmwalk.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalvalin.tmwalk.R;

/**
 * Dialog that sits at the bottom of the screen at full width. Subclasses build the content in
 * onCreateView and wire it in setUiBeforShow; both run when the dialog is first shown. The
 * optional animateView (the page behind) shrinks a little while the dialog is up.
 */
public abstract class BottomBaseDialog extends Dialog {
    private View animateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context, R.style.widget_dialog);
        this.animateView = animateView;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        setUiBeforShow();
    }

    @Override
    public void show() {
        super.show();
        if (animateView != null) {
            animateView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200).start();
        }
    }

    @Override
    public void dismiss() {
        if (animateView != null) {
            animateView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        super.dismiss();
    }
}
