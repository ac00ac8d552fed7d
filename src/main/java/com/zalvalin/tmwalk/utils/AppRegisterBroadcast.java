package com.zalvalin.tmwalk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvalin.tmwalk.constant.Constant;

import java.io.File;

/**
 * Watches package installs while an update is downloaded: once this app has been installed or
 * replaced, the downloaded update package is deleted.
 */
public class AppRegisterBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (context.getPackageName().equals(packageName)
                && (Intent.ACTION_PACKAGE_REPLACED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action))) {
            File file = new File(Constant.CACHEPATH, "wanli.apk");
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
