/*
 * Loads paged growth records through the single model call getMyGrowthData. Its two entry points
 * build identical params except type, 2 in getMyGrowthData and 1 in getMyGrowthPsyMoney, and
 * report to different view callbacks. Each success lambda captures the requested page number and
 * hands it back with the bean.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.MyGrowthBean;
import com.zalvalin.tmwalk.mine.contract.IMyGrowthContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class MyGrowthPresenterImpl extends IMyGrowthContract.MyGrowthPresenter {

    /**
     * Fixed at 20 in the constructor and sent as text, so a call for page 3 sends page "3" and
     * pageSize "20".
     */
    private final int pageSize;

    public MyGrowthPresenterImpl() {
        this.pageSize = 20;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getMyGrowthData(int page) {

        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", pageSize + "");
        params.put("type", "2");
        params.put("mode", "all");
        params.put("dpt", "wlx");
        params.put("u_id", CacheUtil.getUser().getU_id());
        params.put("s_id", CacheUtil.getUser().getS_id());
        mModel.getMyGrowthData(params, new TypeToken<MyGrowthBean>() {},
                (MyGrowthBean dataBean) -> mView.getMyGrowthData(dataBean, page),
                error -> mView.showError(error),mRxManager);

    }

    @Override
    public void getMyGrowthPsyMoney(int page) {

        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", pageSize + "");
        params.put("type", "1");
        params.put("mode", "all");
        params.put("dpt", "wlx");
        params.put("u_id", CacheUtil.getUser().getU_id());
        params.put("s_id", CacheUtil.getUser().getS_id());
        mModel.getMyGrowthData(params, new TypeToken<MyGrowthBean>() {},
                (MyGrowthBean dataBean) -> mView.getMyGrowthPsyMoney(dataBean, page),
                error -> mView.showError(error),mRxManager);

    }
}
