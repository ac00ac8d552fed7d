/*
 * Shows a dialog at the bottom of the screen with date and 24-hour time pickers, limited to a
 * range given as yyyy-MM-dd HH:mm strings and starting at the range's end. On confirm it clamps
 * the picked minute to the range, dismisses the dialog and passes the result to the ResultHandler
 * in the same format; cancel just dismisses. The range strings are parsed in the constructor, so
 * malformed input fails there with IllegalArgumentException.
 */
package com.zalvalin.mvplibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvalin.mvplibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择：只能选 startDate 到 endDate 之间的时间（格式 yyyy-MM-dd HH:mm），
 * 确定后把选中的时间按同一格式交给 ResultHandler
 */
public class TimeSelector {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date startDate;
    private final Date endDate;
    /**
     * One formatter both parses the bounds and formats results, using the default locale and time
     * zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat(FORMAT);

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    private Date parse(String text) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.mvp_time_selector, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.mvp_selector_title)).setText(R.string.wr_select_time);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.mvp_date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.mvp_time_picker);
        timePicker.setIs24HourView(true);
        // The date picker limits the day only. The hour and minute are not bounded here, which is
        // why the result is clamped on confirm.
        datePicker.setMinDate(startDate.getTime());
        datePicker.setMaxDate(endDate.getTime());
        Calendar init = Calendar.getInstance();
        init.setTime(endDate);
        datePicker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(init.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(init.get(Calendar.MINUTE));

        view.findViewById(R.id.mvp_selector_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.mvp_selector_ok).setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // Clearing zeroes the seconds and milliseconds, so the picked instant falls on a whole
            // minute before it is compared with the bounds.
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            Date time = picked.getTime();
            // A time outside the range is replaced by the nearer bound itself. For example, a
            // range ending at 18:00 on its last day, with 19:30 picked, yields 18:00.
            if (time.before(startDate)) {
                time = startDate;
            } else if (time.after(endDate)) {
                time = endDate;
            }
            dialog.dismiss();
            handler.handle(format.format(time));
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // The dialog spans the full screen width and wraps its content height, sitting at the
        // bottom because of the earlier setGravity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
