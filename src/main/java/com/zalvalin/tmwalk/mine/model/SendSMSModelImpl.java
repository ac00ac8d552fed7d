/*
 * Carries the send, verify, bind and unbind requests for a phone number, each a POST through
 * TmUrlUtil.sendNet to a fixed slash-prefixed path, with params, TypeToken, callbacks and
 * RxManager passed through untouched.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class SendSMSModelImpl implements IBindPhoneNumberContract.ISendSMSModel {
    @Override
    public <T> void sendSMS(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Only method here passing false; BindPhoneNumberModelImpl.sendCode reaches the same path
        // with GET.
        TmUrlUtil.sendNet("/sms/send_sms", params, TmUrlUtil.POST, typeToken, onNext, onError, false,rxManager);
    }

    @Override
    public <T> void checkVerification(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Same path and method as BindPhoneNumberModelImpl.checkVerification, but with the flag
        // true instead of false.
        TmUrlUtil.sendNet("/sms/validate", params, TmUrlUtil.POST, typeToken, onNext, onError, true,rxManager);
    }

    @Override
    public <T> void bindPhoneNumber(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/user/updateUserMobile", params, TmUrlUtil.POST, typeToken, onNext, onError, true,rxManager);
    }

    @Override
    public <T> void unBindPhoneNumber(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/user/unbind_user_mobile", params, TmUrlUtil.POST, typeToken, onNext, onError, true,rxManager);
    }

}
