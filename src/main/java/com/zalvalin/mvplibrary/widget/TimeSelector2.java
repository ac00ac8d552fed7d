/*
 * Shows a dialog anchored to the bottom of the screen in which a duration is picked with two
 * NumberPickers, hours from 0 to maxHour and minutes from 0 to 59. Each picker starts at the
 * stored string value when one is given. Cancel only closes the dialog. OK closes it and then
 * passes both picker values to the listener as decimal strings. Each call to show builds a new
 * dialog and new pickers, and nothing is kept between calls.
 */
package com.zalvalin.mvplibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalvalin.mvplibrary.R;

/**
 * 时长选择：0 到 maxHour 小时、0 到 59 分钟；hour、minute 为上次选的值（可为 null），
 * 确定后交给 TimeListener
 */
public class TimeSelector2 {

    /**
     * Values arrive as String.valueOf of the picker ints, so there is no zero padding: five
     * minutes is "5", not "05".
     */
    public interface TimeListener {
        void timeListener(String hourOfDay, String minuteOfDay);
    }

    private final Context context;
    private final TimeListener listener;
    /**
     * Upper bound of the hour picker; the minute picker's bound of 59 is fixed in show.
     */
    private final int maxHour;
    private final String hour;
    private final String minute;

    public TimeSelector2(Context context, TimeListener listener, int maxHour, String hour, String minute) {
        this.context = context;
        this.listener = listener;
        this.maxHour = maxHour;
        this.hour = hour;
        this.minute = minute;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.mvp_time_selector2, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.mvp_selector_title)).setText(R.string.wr_select_duration);
        final NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.mvp_hour_picker);
        final NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.mvp_minute_picker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(maxHour);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // A null or empty string leaves the picker at its minimum of 0; any other string goes
        // through Integer.parseInt, so it must be a plain decimal integer or parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(hour)) {
            hourPicker.setValue(Integer.parseInt(hour));
        }
        if (!TextUtils.isEmpty(minute)) {
            minutePicker.setValue(Integer.parseInt(minute));
        }

        view.findViewById(R.id.mvp_selector_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.mvp_selector_ok).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack it on this one.
            dialog.dismiss();
            listener.timeListener(String.valueOf(hourPicker.getValue()), String.valueOf(minutePicker.getValue()));
        });
        // The gravity is set on the dialog's own window so the sheet sits at the bottom rather
        // than the centre.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // The full-width layout is applied after show(), once the window is displayed, so the
        // dialog spans the screen width with height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
