/*
 * Holds a screen's model, its view and an RxManager for the screen's subscriptions. attachVM
 * stores the view and the model and then calls onStart. detachVM calls clear on that RxManager.
 */
package com.zalvalin.mvplibrary.base;

import com.zalvalin.mvplibrary.RxManager;

/**
 * M 为 model，T 为 view
 */
public abstract class WRBasePresenter<M, T> {
    public M mModel;
    public T mView;
    /**
     * Created together with the presenter, so each presenter has its own RxManager.
     */
    public RxManager mRxManager = new RxManager();

    public void attachVM(T v, M m) {
        this.mView = v;
        this.mModel = m;
        // onStart runs only after both fields are set, so an onStart body can use mView and
        // mModel.
        this.onStart();
    }

    public void detachVM() {
        // mView and mModel keep their references after detach; only the RxManager is cleared.
        mRxManager.clear();
    }

    public abstract void onStart();
}
