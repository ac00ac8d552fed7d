/*
 * Model for the message list. Both calls go through TmUrlUtil.sendNet with GET. Each response is
 * parsed into the caller's type token and reported through onNext or onError under the given
 * RxManager.
 */
package com.zalvalin.tmwalk.massage.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.massage.contract.MessageContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class MessageModelImpl implements MessageContract.MessageModel {
    @Override
    public  <T> void getnotice(Map<String,String> param, TypeToken tToken, Action1<T> onNext, Action1<Throwable> onError,RxManager mRxManager) {
        TmUrlUtil.sendNet("notification/getnotice",param,TmUrlUtil.GET,tToken,onNext,onError,true,mRxManager);
    }

    @Override
    public <T> void setRead(String id, TypeToken tToken, Action1<T> onNext, Action1<Throwable> onError, RxManager mRxManager) {
        // setRead sends an empty parameter map and appends the id to the notice path as a path
        // segment. An empty id would request the bare path with a trailing slash.
        TmUrlUtil.sendNet("notification/getnotice/"+id,new HashMap<>(),TmUrlUtil.GET,tToken,onNext,onError,true,mRxManager);
    }
}
