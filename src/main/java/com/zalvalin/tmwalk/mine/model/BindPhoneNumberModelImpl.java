/*
 * Sends the phone-binding requests: each method hands its params, response TypeToken, callbacks
 * and RxManager unchanged to TmUrlUtil.sendNet, adding only a fixed path, an HTTP method and the
 * flag false. The TypeToken parameter is raw, so the compiler does not tie it to T, and the caller
 * must keep the token type and the onNext parameter type the same.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class BindPhoneNumberModelImpl implements IBindPhoneNumberContract.ICheckPhoneNumberModel {

    @Override
    public <T> void checkPhoneNumber(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/user/check_user_mobile", params, TmUrlUtil.POST, typeToken, onNext, onError, false,rxManager);
    }

    @Override
    public <T> void sendCode(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Uses GET here, while SendSMSModelImpl.sendSMS posts to the same path.
        TmUrlUtil.sendNet("/sms/send_sms", params, TmUrlUtil.GET, typeToken, onNext, onError, false,rxManager);
    }

    @Override
    public <T> void checkVerification(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/sms/validate", params, TmUrlUtil.POST, typeToken, onNext, onError, false,rxManager);
    }

    @Override
    public <T> void getUserInfoByCode(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("/user/getUserInfoByCode", params, TmUrlUtil.POST, typeToken, onNext, onError, false,rxManager);
    }
}
