/*
 * Model for the message detail screen: delNotice passes the caller's parameter map to
 * TmUrlUtil.sendNet as a POST to the notice-deletion path. The type token, callbacks and RxManager
 * go through unchanged.
 */
package com.zalvalin.tmwalk.massage.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.massage.contract.MessageContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MessageActModelImpl implements MessageContract.MessageActModel {
    @Override
    public <T> void delNotice(Map<String, String> param, TypeToken tToken, Action1<T> onNext, Action1<Throwable> onError, RxManager mRxManager) {
        TmUrlUtil.sendNet("/Notification/delNotice",param,TmUrlUtil.POST,tToken,onNext,onError,true,mRxManager);
    }
}
