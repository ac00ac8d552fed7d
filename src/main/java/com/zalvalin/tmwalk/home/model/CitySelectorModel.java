/*
 * Fetches the city list with a GET carrying an empty parameter map, through the sendNet overload
 * that takes no RxManager and no boolean; results and errors reach the caller only through the two
 * actions.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.HashMap;

import rx.functions.Action1;

public class CitySelectorModel implements ITmWalkContract.CitySelectorModel {


    @Override
    public <T> void getProvince(TypeToken typeToken,Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction){
        TmUrlUtil.sendNet("spot/getCitylist", new HashMap<String, String>(),TmUrlUtil.GET, typeToken,loadSuccessAction, loadFiledAction);
    }


}
