/*
 * Sends the collection screen's unfollow requests through TmUrlUtil.sendNet. The venue and action
 * variants issue the same GET to spot/batchCancelfav with the same boolean, so any difference
 * between them lies only in the map the caller builds.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IMyCollectionContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MyCollectionModelImpl implements IMyCollectionContract.IMyCollectionModel{

    @Override
    public <T> void changeFollowForVenue(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                         Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/batchCancelfav",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void changeFollowForAction(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                          Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/batchCancelfav",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }
}
