/*
 * Fetches the city list with a GET carrying an empty map, through the sendNet overload without
 * RxManager or boolean, in the same way as CitySelectorModel.getProvince.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.HashMap;

import rx.functions.Action1;

public class WelcomeModelImpl implements ITmWalkContract.WelcomeModel{


    @Override
    public <T> void getCity(TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction){
        TmUrlUtil.sendNet("spot/getCitylist", new HashMap<String, String>(),TmUrlUtil.GET, typeToken,loadSuccessAction, loadFiledAction);
    }


}
