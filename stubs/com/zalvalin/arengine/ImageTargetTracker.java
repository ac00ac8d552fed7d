// Stands for the camera and the AR image-recognition engine (a device, and an SDK no registry
// serves): it is given the picture to look for and, once started, reports that target as recognised
// on the main thread, as if the camera had just seen it.
package com.zalvalin.arengine;

import android.os.Handler;
import android.os.Looper;

public class ImageTargetTracker {
    public interface OnTargetListener {
        void onTargetFound(String target);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable found;

    public ImageTargetTracker(final String target, final OnTargetListener listener) {
        found = new Runnable() {
            @Override
            public void run() {
                listener.onTargetFound(target);
            }
        };
    }

    public void start() {
        handler.post(found);
    }

    public void stop() {
        handler.removeCallbacks(found);
    }
}
