/*
 * Shows a fixed failure message picked by type and closes when OK is tapped.
 */
package com.zalvalin.tmwalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

/**
 * Sign-in failed dialog. Type 0 is a venue check-in, type 1 an activity sign-in.
 */
public class DefeatDialog extends Dialog {
    private int type;

    public DefeatDialog(Context context) {
        // Uses type 0, the venue check-in text.
        this(context, 0);
    }

    public DefeatDialog(Context context, int type) {
        super(context, R.style.widget_dialog);
        // type is read in onCreate: 1 selects the activity text, and every other value selects the
        // venue text.
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defeat_dialog_layout);
        ((TextView) findViewById(R.id.defeat_content_tv))
                .setText(type == 1 ? R.string.widget_defeat_action : R.string.widget_defeat_venue);
        findViewById(R.id.defeat_ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes the dialog; no result is passed back.
                dismiss();
            }
        });
    }
}
