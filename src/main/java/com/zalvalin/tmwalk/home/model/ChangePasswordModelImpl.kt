/*
 * Forwards the card check to the shared networking helper, fixing the endpoint path and POST
 * method. Parameters, result type and callbacks all come from the presenter.
 */
package com.zalvalin.tmwalk.home.model

import com.google.gson.reflect.TypeToken
import com.zalvalin.mvplibrary.RxManager
import com.zalvalin.tmwalk.home.contract.ITmWalkContract
import com.zalvalin.tmwalk.utils.TmUrlUtil

import rx.functions.Action1

/**
 * @description 扫码更改密码M层实现
 */
class ChangePasswordModelImpl : ITmWalkContract.IChangePasswordModel{
    /**
     * The caller's map, type token, callbacks and RxManager pass straight into TmUrlUtil.sendNet,
     * which does the request and invokes onNext or onError.
     */
    override fun <T : Any?> checkCode(paraMap: MutableMap<String, String>?, typeToken: TypeToken<*>?, onNext: Action1<T>?, onError: Action1<Throwable>?, mRxManager: RxManager?) {
        TmUrlUtil.sendNet("/user/checkGucode",paraMap,TmUrlUtil.POST,typeToken,onNext,onError,false,mRxManager)
    }
}
