/*
 * Loads an action's report by sending sa_id and a fixed platform value through the model. The
 * parsed BaseBean goes to the view, and failures go to showError.
 */
package com.zalvalin.tmwalk.action.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class ReportPresenterImpl extends ActionContract.ReportPresenter {
    @Override
    public void getReport(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        // platform is always sent as "1"; only sa_id changes between calls.
        params.put("platform", "1");
        mModel.getReport(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.getReportResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void onStart() {

    }


}
