/*
 * Sends an AR answer request: the given parameters go to the "spot/treAnswer" endpoint as a GET
 * through TmUrlUtil.sendNet. The TypeToken, both callbacks and the RxManager are passed along
 * unchanged.
 */
package com.zalvalin.tmwalk.easyar.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.easyar.contract.ARContarct;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ARModel implements ARContarct.ARModel{
    @Override
    public <T> void treAnswer(Map<String, String> params, TypeToken typeToken, Action1<T> result, Action1<Throwable> error, RxManager mRxManager) {
        TmUrlUtil.sendNet("spot/treAnswer",params,TmUrlUtil.GET, typeToken, result, error, true,mRxManager);
    }
}
