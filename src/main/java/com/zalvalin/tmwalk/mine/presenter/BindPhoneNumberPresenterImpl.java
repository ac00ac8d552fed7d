/*
 * Drives the phone-check, SMS-code, code-check and code-lookup requests. Each method builds a
 * fresh HashMap and calls the matching mModel method with a TypeToken for the expected bean. The
 * result goes to a view callback and any error to mView.showError, with mRxManager passed along.
 * Only sendCode reads mView before the request; the others touch it only when a response or error
 * arrives.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.SystemUtil;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.UserByInfoBean;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumberPresenterImpl extends
        IBindPhoneNumberContract.CheckPhoneNumberPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void checkPhoneNumberCode(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        mModel.checkPhoneNumber(map,
                new TypeToken<BaseBean>() {
                },
                (BaseBean baseBean) -> mView.checkPhoneNumberResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void sendCode(String phoneNumber, String type, String gt_geetest_challenge) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        // Reads the view's context at call time, so the view must already be attached when
        // sendCode runs.
        map.put("ip", SystemUtil.getIpAddress(mView.getContext()));
        map.put("sms_type", type);
        map.put("product", "小思万里行");
        // The challenge string goes under gu_code, the same key getUserInfoByCode sends.
        map.put("gu_code", gt_geetest_challenge);
        mModel.sendCode(map,
                new TypeToken<BaseBean>() {
                },
                (BaseBean baseBean) -> mView.sendCodeResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }



    @Override
    public void checkVerification(String phoneNumber, String verfycCode, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("vali_code", verfycCode);
        map.put("sms_type", type);
        mModel.checkVerification(map,
                new TypeToken<BaseBean>() {
                },
                (BaseBean baseBean) -> mView.checkVerificationResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void getUserInfoByCode(String gu_code) {
        Map<String, String> map = new HashMap<>();
        map.put("gu_code", gu_code);
        // Unlike the other three methods, the response here is parsed as UserByInfoBean rather
        // than BaseBean.
        mModel.getUserInfoByCode(map,
                new TypeToken<UserByInfoBean>() {
                },
                (UserByInfoBean baseBean) -> mView.getUserInfoByCodeResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }
}
