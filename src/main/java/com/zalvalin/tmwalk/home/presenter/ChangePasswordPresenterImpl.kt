/*
 * Builds the request parameters for the card check and asks the model to send them. It relays the
 * parsed response or the error back to the view.
 */
package com.zalvalin.tmwalk.home.presenter

import com.google.gson.reflect.TypeToken
import com.zalvalin.tmwalk.bean.BaseClassListBean
import com.zalvalin.tmwalk.bean.UserBean
import com.zalvalin.tmwalk.home.contract.ITmWalkContract

import java.util.HashMap

import rx.functions.Action1

/**
 * @description 扫码更改密码P层实现
 */
class ChangePasswordPresenterImpl : ITmWalkContract.ChangePasswordPresenter(){
    /**
     * The view passes the card number as gu_code and the verification code as b_pass. The
     * anonymous TypeToken subclass keeps the full generic type BaseClassListBean<UserBean>
     * available for parsing despite erasure.
     */
    override fun checkCode(gu_code: String, b_pass: String) {
        val map=HashMap<String,String>()
        map.apply {
            put("gu_code",gu_code)
            put("b_pass",b_pass)
        }
        mModel.checkCode<BaseClassListBean<UserBean>>(map,object :TypeToken<BaseClassListBean<UserBean>>(){}, Action1 {
            mView.checkCodeResult(it)
        }, Action1 {
            mView.showError(it)
        },mRxManager)
    }

    override fun onStart() {
    }
}
