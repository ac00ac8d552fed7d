/*
 * Drives the action-list screen by building request params, calling the model and passing the
 * parsed result or error to the view. getActFilter asks for the filter options with no params.
 * getActList sends one page of the list, tagging the caller's filter map with the page number.
 */
package com.zalvalin.tmwalk.action.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.bean.ActionListBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;

import java.util.HashMap;
import java.util.Map;

public class ActionListPresenterImpl extends ActionContract.ActionListPresenter {


    @Override
    public void getActFilter() {
        // The filter request sends no parameters at all.
        Map<String, String> params = new HashMap<>();
        mModel.<BaseClassBean<FilterAllBean>>getFilter(params, new TypeToken<BaseClassBean<FilterAllBean>>() {
        }, bean -> {
            mView.showActResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void getActList(int page, Map<String, String> params) {
        // This writes into the caller's map rather than a copy, so the same map can be reused
        // across pages. For page 3 it adds the string "3".
        params.put("page", page + "");
        mModel.<BaseClassBean<ActionListBean>>getActList(params, new TypeToken<BaseClassBean<ActionListBean>>() {
        }, bean -> {
            // page is passed back so the view knows which page this result belongs to.
            mView.showActList(bean, page);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void onStart() {

    }


}
