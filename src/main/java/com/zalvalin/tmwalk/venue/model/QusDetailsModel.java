/*
 * Makes two network calls for a questionnaire: loading its detail list with GET and submitting
 * answers with POST. Both are delegated to TmUrlUtil.sendNet, which receives the caller's params
 * unchanged and reports through the given callbacks.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：问卷详情
 **/
public class QusDetailsModel implements VenueContract.QusDetailsModel {

    @Override
    public <T> void getExamDetailList(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/getExamDetailList", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

    @Override
    public <T> void examAnswer(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        // Submitting answers is the one POST in this class; the detail list above is read with
        // GET.
        TmUrlUtil.sendNet("spot/examAnswer", params, TmUrlUtil.POST, clazz, onNext, onError, true, rxManage);
    }
}
