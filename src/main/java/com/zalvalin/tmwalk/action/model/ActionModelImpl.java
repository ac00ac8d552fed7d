/*
 * Holds the network calls behind the action detail screen: loading a detail, joining, favouriting,
 * the two task-completion reports, clearing the finish pop-up and the report requests. Every
 * method hands the presenter's params, TypeToken, success and error callbacks and RxManager
 * straight to TmUrlUtil.sendNet as a GET. The methods differ only in the endpoint path. None of
 * them adds, checks or changes params, so the presenter must fill in every field the endpoint
 * needs.
 */
package com.zalvalin.tmwalk.action.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ActionModelImpl implements ActionContract.ActionModel {
    @Override
    public <T> void getActDetail(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/getActDetail", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void taskfinish(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // taskfinish and acttaskfinish below go to separate endpoints; the presenter sends
        // location fields to the first and a finish time to the second.
        TmUrlUtil.sendNet("spot/taskfinish", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void joinAct(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // The method name and the endpoint name differ: joining an action posts to spot/applyAct.
        TmUrlUtil.sendNet("spot/applyAct", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void changeFollow(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Toggling follow goes to spot/setActFavorite, so follow and favourite are the same server
        // state.
        TmUrlUtil.sendNet("spot/setActFavorite", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void changeActFinishPopStatus(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/changeActFinishPopStatus", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void makeReport(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/spot/userFinish", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void newReport(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // newReport calls spot/userResetAct, while makeReport above calls spot/userFinish.
        TmUrlUtil.sendNet("spot/userResetAct", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }

    @Override
    public <T> void acttaskfinish(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/acttaskfinish", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }


}
