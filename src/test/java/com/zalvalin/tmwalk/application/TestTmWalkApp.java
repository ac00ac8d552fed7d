package com.zalvalin.tmwalk.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of TmWalkApp (its Test-prefixed name): the JVM gives no native
 * library folder, so Fresco's SoLoader is put in test mode before the app initialises it.
 */
public class TestTmWalkApp extends TmWalkApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
