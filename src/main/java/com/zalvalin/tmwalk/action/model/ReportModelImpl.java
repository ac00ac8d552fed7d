/*
 * Fetches an action's report by forwarding the presenter's params, callbacks and RxManager to
 * TmUrlUtil.sendNet as a GET on the run/actReport path.
 */
package com.zalvalin.tmwalk.action.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ReportModelImpl implements ActionContract.ReportModel {
    @Override
    public <T> void getReport(Map<String, String> params, TypeToken t, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // The response type comes entirely from the caller's TypeToken.
        TmUrlUtil.sendNet("/run/actReport", params, TmUrlUtil.GET, t, onNext, onError, true, rxManager);
    }


}
