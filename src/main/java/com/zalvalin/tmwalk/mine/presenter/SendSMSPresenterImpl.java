/*
 * Drives the phone binding flow: sending an SMS code, checking the code the user typed, then
 * binding or unbinding the number. Each method builds a string map of request fields and passes it
 * with a Gson type token to the matching model call. The parsed BaseBean goes to that method's own
 * view callback, and every failure goes to the view's showError.
 */
package com.zalvalin.tmwalk.mine.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.SystemUtil;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;

public class SendSMSPresenterImpl extends IBindPhoneNumberContract.SendSMSPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void sendSMS(Context context, String mobile, String sms_type, String openId, String gu_code) {
        HashMap<String, String> senParams = new HashMap<>();
        senParams.put("mobile", mobile);
        senParams.put("ip", SystemUtil.getIpAddress(context));
        senParams.put("sms_type", sms_type);
        // The product field is a fixed string and is not taken from any argument.
        senParams.put("product", "\u5c0f\u601d\u4e07\u91cc\u884c");
        // sms_type must be non-null here. For type "103" the caller's openId and gu_code are sent;
        // for any other type open_id is set to the cached user id and gu_code is left out.
        if (sms_type.equals("103")) {
            senParams.put("open_id", openId);
            senParams.put("gu_code", gu_code);
        } else {
            senParams.put("open_id", CacheUtil.getUser().getU_id());
        }
        mModel.<BaseBean>sendSMS(senParams, new TypeToken<BaseBean>() {
        }, dataBean -> {
            mView.sendSMSResult(dataBean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }

    @Override
    public void checkVerification(String mobile, String vali_code, String sms_type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vali_code", vali_code);
        params.put("sms_type", sms_type);
        mModel.<BaseBean>checkVerification(params, new TypeToken<BaseBean>() {
        }, dataBean -> {
            mView.checkVerificationResult(dataBean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);

    }

    @Override
    public void bindPhoneNumber(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Binding always adds this fixed platform value, while unbinding sends only the mobile
        // number.
        params.put("platform", "wlx");
        mModel.<BaseBean>bindPhoneNumber(params, new TypeToken<BaseBean>() {
        }, dataBean -> {
            mView.bindPhoneNumberResult(dataBean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }

    @Override
    public void unBindPhoneNumber(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        mModel.<BaseBean>unBindPhoneNumber(params, new TypeToken<BaseBean>() {
        }, dataBean -> {
            mView.unBindPhoneNumberResult(dataBean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }
}
