/*
 * Loads a venue's questionnaire list with one GET through TmUrlUtil.sendNet; params and TypeToken
 * pass through unchanged, and the result or failure reaches onNext or onError.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 描述：场景问卷
 **/
public class StaExamModel implements VenueContract.StaExamModel {

    @Override
    public <T> void getStaExamList(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/getStaExamList", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

}
