/*
 * The message is stored at construction and set into the layout in onCreate. OK dismisses the
 * dialog, and a dismiss listener then calls the optional callback.
 */
package com.zalvalin.tmwalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

/**
 * Dialog showing one message and an OK button. The DialogDismissFinish, if set, runs once the
 * dialog has been closed, however it was closed.
 */
public class MessageDialog extends Dialog {
    private String message;
    /**
     * Read only when the dialog is dismissed, so it can be set or changed after the dialog is
     * shown.
     */
    private DialogDismissFinish dialogDismissFinish;

    public MessageDialog(Context context, String message) {
        super(context, R.style.widget_dialog);
        this.message = message;
    }

    public void setDialogDismissFinish(DialogDismissFinish dialogDismissFinish) {
        this.dialogDismissFinish = dialogDismissFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        ((TextView) findViewById(R.id.message_tv)).setText(message);
        findViewById(R.id.message_ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set in onCreate, so it replaces any OnDismissListener set before the first show. It
        // fires for the OK button, the back key and any dismiss() call alike.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogDismissFinish != null) {
                    dialogDismissFinish.onDismissFinish();
                }
            }
        });
    }

    public interface DialogDismissFinish {
        void onDismissFinish();
    }
}
