/*
 * Issues a single GET to spot/getMyResearchBase through TmUrlUtil.sendNet with the flag true,
 * leaving params and the response TypeToken to the caller; results and errors come back only
 * through the two Action1 callbacks.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IMyStudyContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MyStudyVenueModelmpl implements IMyStudyContract.IMyStudyVenueModel {
    @Override
    public <T> void getMyStudyVenueData(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError,RxManager rxManager) {
        TmUrlUtil.sendNet("spot/getMyResearchBase", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);

    }
}
