/*
 * Each construction replaces the single static cached thread pool, which all instances share, with
 * a new one.
 */
package com.zalvalin.mvplibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static  ExecutorService mCacheThreadExecutor;

    public ThreadManager(){
        mCacheThreadExecutor = Executors.newCachedThreadPool();
    }
}
