/*
 * Keeps one shared stack of Activities, reached through getAppManager. Callers register each
 * Activity with addActivity. finishActivity takes the Activity off the stack and then finishes it.
 */
package com.zalvalin.mvplibrary;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中打开的Activity栈
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // This check skips finish() when the Activity is already closing, so a call made from
            // its own finish path does not finish it twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
