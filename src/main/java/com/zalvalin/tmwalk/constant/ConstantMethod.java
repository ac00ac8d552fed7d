package com.zalvalin.tmwalk.constant;

import android.content.Context;
import android.widget.TextView;

import com.zalvalin.tmwalk.utils.CountDownTimerUtil;

/**
 * One SMS countdown shared by the verification screens: a screen opened again while it runs takes
 * it over instead of starting a new one.
 */
public class ConstantMethod {
    private static CountDownTimerUtil countDownTimerUtil;

    public static void startSMSTime(Context context, TextView textView) {
        if (countDownTimerUtil != null && countDownTimerUtil.isRunning()) {
            countDownTimerUtil.setContext(context);
            countDownTimerUtil.setTextView(textView);
            return;
        }
        countDownTimerUtil = new CountDownTimerUtil(60000, 1000, context, textView, 2);
        countDownTimerUtil.start();
    }

    public static boolean isCountDownRunning() {
        return countDownTimerUtil != null && countDownTimerUtil.isRunning();
    }

    public static void cancleTime() {
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
            countDownTimerUtil = null;
        }
    }
}
