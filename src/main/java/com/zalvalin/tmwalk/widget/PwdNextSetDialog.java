/*
 * Has two buttons. Cancel only dismisses. OK dismisses and then calls the listener given at
 * construction, passing it the OK button view.
 */
package com.zalvalin.tmwalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalvalin.tmwalk.R;

/**
 * Asks whether to skip setting the password for now. Confirming closes the dialog and then runs
 * the given listener; cancelling only closes it.
 */
public class PwdNextSetDialog extends Dialog {
    /**
     * May be null, and then OK only closes the dialog.
     */
    private View.OnClickListener okListener;

    public PwdNextSetDialog(Context context, View.OnClickListener okListener) {
        super(context, R.style.widget_dialog);
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_next_set_dialog_layout);
        findViewById(R.id.pwd_next_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.pwd_next_ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even if the listener then throws.
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
    }
}
