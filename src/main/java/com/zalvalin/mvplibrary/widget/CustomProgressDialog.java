/*
 * A plain Dialog whose content is built in code: a spinner above a line of text, centered in a
 * vertical layout. The text defaults to a loading string resource.
 */
package com.zalvalin.mvplibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvalin.mvplibrary.R;

/**
 * 转圈加提示文字的加载框
 */
public class CustomProgressDialog extends Dialog {
    private TextView tvMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels; at density 2.0 this gives 40 px on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setText(R.string.wr_loading);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    /**
     * Returns this, so the message can be set in the same expression that creates or shows the
     * dialog.
     */
    public CustomProgressDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }
}
