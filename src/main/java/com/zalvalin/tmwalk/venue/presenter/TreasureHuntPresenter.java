/*
 * Loads a venue's treasure-hunt list and cycles an index over its media every three seconds. The
 * list callback stores the media count in topCount. The timer started by startInterval reads that
 * count to wrap currentTopCount back to 0 before calling doInterval.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.TreListBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class TreasureHuntPresenter extends VenueContract.TreasureHuntPresenter {
    private int topCount = 0;
    private int currentTopCount = 0;
    @Override
    public void onStart() {

    }
    @Override
    public void getStaTreList(String ss_id, String sa_id) {
        Map<String, String> map = new HashMap<>();
        if (sa_id != null) {
            map.put("sa_id", sa_id);
        }
        if (ss_id != null) {
            map.put("ss_id", ss_id);
        }
        // s_id comes from the cached user rather than from an argument.
        map.put("s_id", CacheUtil.getUser().getS_id());
        mModel.getStaTreList(map,new TypeToken<BaseClassBean<TreListBean>>() {}, new Action1<BaseClassBean<TreListBean>>() {
            @Override
            public void call(BaseClassBean<TreListBean> bean) {
                mView.showContent(bean);
                // This sets the wrap bound that startInterval uses, and a later reload replaces
                // it.
                topCount = bean.getData().getMedia().size();
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }

    @Override
    public void startInterval() {
        mRxManager.add(Observable.interval(3, TimeUnit.SECONDS) //每3秒轮询一次
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> {
                    // With topCount 2 the indices run 0, 1, 0, 1. There is no zero check here, so
                    // with topCount 0 every tick resets to 0 and calls doInterval(0).
                    if(currentTopCount >= topCount){
                        currentTopCount = 0;
                    }
                    mView.doInterval(currentTopCount++);
                }));
    }
}
