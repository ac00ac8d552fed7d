// Stand-in for the Aliyun player's network watchdog: this machine's network never switches, so it
// holds the listener and reports no change.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class NetWatchdog {
    private NetChangeListener listener;

    public NetWatchdog(Context context) {
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
    }

    public void stopWatch() {
    }

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }
}
