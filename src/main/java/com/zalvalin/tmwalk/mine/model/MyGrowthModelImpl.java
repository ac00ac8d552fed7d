/*
 * Fetches growth records by posting the caller's params to point/getPointMx_new through
 * TmUrlUtil.sendNet with the flag true; MyGrowthPresenterImpl uses this one method for both of its
 * lists, telling them apart only by the type param.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IMyGrowthContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MyGrowthModelImpl implements IMyGrowthContract.IMyGrowthModel {
    @Override
    public <T> void getMyGrowthData(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("point/getPointMx_new", params, TmUrlUtil.POST, typeToken, onNext, onError, true,rxManager);

    }
}
