/*
 * Backs treasure-hunt task details with two requests through TmUrlUtil.sendNet: loading the detail
 * list and submitting an answer. Both pass the caller's params, TypeToken and callbacks through
 * unchanged and use the caller's RxManager.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：寻宝任务详情
 **/
public class TreDetailsModel implements VenueContract.TreDetailsModel {

    @Override
    public <T> void getStaTreDetailList(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        // Unlike the other list loads in these models, this detail list is fetched with POST.
        TmUrlUtil.sendNet("spot/getStaTreDetailList", params, TmUrlUtil.POST, clazz, onNext, onError, true, rxManage);
    }

    @Override
    public <T> void treAnswer(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/treAnswer", params, TmUrlUtil.POST, clazz, onNext, onError, true, rxManage);
    }
}
