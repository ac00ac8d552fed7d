/*
 * Runs a keyword search. searchKeyWord packs the search type and value into a parameter map and
 * asks mModel for a paged list of SearchListResultBean. It passes the result to
 * mView.showSearchResult, or any error to mView.showError.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.SearchListResultBean;
import com.zalvalin.tmwalk.home.contract.ISearchContract;

import java.util.HashMap;

public class SearchListPresenterImpl extends ISearchContract.SearchListPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void searchKeyWord(int sType, String sVal) {
        HashMap<String, String> map = new HashMap<>();
        // The int type is sent as its decimal string, so 2 becomes "2".
        map.put("stype", sType+"");
        map.put("sVal", sVal);
        mModel.<BaseClassBean<BasePageListBean<SearchListResultBean>>>getSearchList(map, new TypeToken<BaseClassBean<BasePageListBean<SearchListResultBean>>>() {
        }, bean -> {
            mView.showSearchResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);

    }
}
