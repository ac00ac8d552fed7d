/*
 * A CountDownTimer that writes the remaining whole seconds onto a TextView on each tick and
 * restores a final label when it finishes. The tag picks which string resources are used, and
 * whether the view is disabled while counting. The view and context can be replaced or cleared
 * through setters, and each callback skips the UI work when either is null.
 */
package com.zalvalin.tmwalk.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

//监听验证码倒计时
public  class CountDownTimerUtil extends CountDownTimer {
    TextView textView;
    Context context;
    /**
     * A tag of 1 disables the view during ticks and uses R.string.time; any other value leaves the
     * enabled state alone and uses R.string.reSendStr.
     */
    int tag;
    /**
     * True while ticks are arriving and false after onFinish.
     */
    private boolean mRunning=false;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval,Context context,TextView textView,int tag) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.context=context;
        this.tag=tag;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mRunning=true;
        // The view or context may have been cleared through the setters. The UI update is then
        // skipped, but mRunning is still set.
        if(textView == null || context == null){return;}
        if(tag==1){
            textView.setEnabled( false);
            // The seconds are found by integer division; for example, 59999 ms shows as 59.
            textView.setText(context.getString(R.string.time) + millisUntilFinished / 1000);
        }else{
            textView.setText(context.getString(R.string.reSendStr)+millisUntilFinished / 1000);
        }

    }

    @Override
    public void onFinish() {
        // This is cleared before the null check, so isRunning turns false even when the view has
        // been cleared.
        mRunning=false;
        if(textView == null || context == null){return;}
        if(tag==1){
            textView.setText(context.getString(R.string.finish));
            textView.setEnabled( true);
        }else{
            textView.setText(context.getString(R.string.reSendStr));
            textView.setEnabled( true);
        }

    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * This reads false until the first tick arrives, even after start has been called.
     */
    public boolean isRunning() {
        return mRunning;
    }
}
