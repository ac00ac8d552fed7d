package com.zalvalin.tmwalk.application;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Robolectric runs this in place of TmWalkApp (its Test-prefixed name): the JVM gives no native
 * library folder, so Fresco's SoLoader is put in test mode before the app initialises it. Every
 * test gets the same external storage folder: Constant keeps the first one it sees and
 * FileProvider caches its roots, both for the whole run.
 */
public class TestTmWalkApp extends TmWalkApp {
    private static Path externalStorage;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            if (externalStorage == null) externalStorage = Files.createTempDirectory("tmwalk-external");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        super.onCreate();
    }
}
