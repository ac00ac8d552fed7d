/*
 * Runs a search by sending the caller's map as a GET to spot/search through TmUrlUtil.sendNet. It
 * passes false as the boolean argument, and results come back only through the given success and
 * failure actions.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.ISearchContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class SearchListModelImpl implements ISearchContract.SearchListModel {
    @Override
    public <T> void getSearchList(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                  Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/search",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,false,rxManager);
    }
}
