/*
 * Gathers the Rx subscriptions of one screen. clear unsubscribes all of them at once and leaves
 * the holder ready to take new ones.
 */
package com.zalvalin.mvplibrary;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个页面的订阅，页面销毁时统一取消
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        mCompositeSubscription.clear();
    }
}
