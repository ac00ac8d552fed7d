/*
 * Builds both cache paths once, when the class loads. Each path ends with a separator, so a file
 * name can be appended directly.
 */
package com.zalvalin.tmwalk.constant;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String CACHEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TmWalk" + File.separator;
    public static final String CACHEPATH_IMAGE = CACHEPATH + "image" + File.separator;
}
