/*
 * Loads the home screen data with a GET to spot/getIndexData through TmUrlUtil.sendNet, passing
 * the caller's map, TypeToken, actions and RxManager through unchanged and the boolean as true.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class HomeModelImpl implements ITmWalkContract.HomeModel{

    @Override
    public <T> void getHomeListData(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/getIndexData",map,TmUrlUtil.GET, typeToken,loadSuccessAction, loadFiledAction,true,rxManager);
    }
}
