/*
 * Gives the action-list screen its two network calls, one for the filter options and one for a
 * page of actions. Each forwards the caller's params, result type token, callbacks and RxManager
 * to TmUrlUtil.sendNet as a GET on its own endpoint path.
 */
package com.zalvalin.tmwalk.action.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ActionListModelImpl implements ActionContract.ActionListModel{
    @Override
    public <T> void getFilter(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // The TypeToken tells sendNet which type to parse the response into, so the onNext
        // callback receives that type.
        TmUrlUtil.sendNet("spot/getActFilter", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void getActList(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/getActList", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }


}
