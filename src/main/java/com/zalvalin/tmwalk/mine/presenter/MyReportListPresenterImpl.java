/*
 * Fetches the current user's report list by building a request with the cached user id and handing
 * the model's parsed result or error to the view.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.ReportListBean;
import com.zalvalin.tmwalk.mine.contract.IReportList;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class MyReportListPresenterImpl extends IReportList.MyReportListPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getReportList() {
        Map<String, String> map = new HashMap<>();
        map.put("u_id", CacheUtil.getUser().getU_id());
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can parse the
        // response.
        mModel.<ReportListBean>getReportList(map, new TypeToken<ReportListBean>(){}, bean -> {
            mView.getReportList(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }
}
