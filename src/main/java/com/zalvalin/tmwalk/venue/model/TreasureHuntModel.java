/*
 * Loads the treasure-hunt task list with one GET to spot/getStaTreList via TmUrlUtil.sendNet; the
 * caller supplies the params, the TypeToken used for parsing, and onNext/onError callbacks tied to
 * its RxManager.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：寻宝任务列表
 **/
public class TreasureHuntModel implements VenueContract.TreasureHuntModel {
    @Override
    public <T> void getStaTreList(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/getStaTreList", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

}
