/*
 * Provides a Transformer for compose that subscribes upstream on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.zalvalin.mvplibrary.utils.helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 在io线程订阅，在主线程接收结果
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
