/*
 * Declares the model half of the AR scan contract. treAnswer takes the request params and a
 * TypeToken for the reply, then reports through either the result callback or the error callback.
 */
package com.zalvalin.tmwalk.easyar.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;

import java.util.Map;

import rx.functions.Action1;

/**
 * 类描述：AR 寻宝扫描接口
 */
public interface ARContarct {
    interface ARModel extends WRBaseModel {
        /**
         * 提交寻宝结果 spot/treAnswer
         */
        <T> void treAnswer(Map<String, String> params, TypeToken typeToken, Action1<T> result, Action1<Throwable> error, RxManager mRxManager);
    }
}
