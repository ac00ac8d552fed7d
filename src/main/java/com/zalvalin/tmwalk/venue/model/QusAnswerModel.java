/*
 * Fetches the answer list for checking a questionnaire by handing the caller's params, response
 * TypeToken and callbacks to TmUrlUtil.sendNet with GET; the result or failure arrives only
 * through onNext or onError, under the supplied RxManager.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：题目解析
 **/
public class QusAnswerModel implements VenueContract.QusAnswerModel {

    @Override
    public <T> void checkAnswerlist(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/checkAnswerlist", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

}
