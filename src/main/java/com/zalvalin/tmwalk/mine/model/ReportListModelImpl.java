/*
 * Issues a single GET to /run/runfinishsta through TmUrlUtil.sendNet with the flag true; the
 * caller supplies params and the response TypeToken, and the path keeps a leading slash, unlike
 * the note and growth models.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IReportList;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ReportListModelImpl implements IReportList.ReportListModel {
    @Override
    public <T> void getReportList(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/run/runfinishsta", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);

    }
}
