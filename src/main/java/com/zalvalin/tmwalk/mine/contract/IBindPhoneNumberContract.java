/*
 * Declares two model-view-presenter triples for phone-number work. The first sends an SMS code,
 * checks it, and binds or unbinds a number. The second checks a number, checks a code, fetches
 * user info by a code and sends a code. Each presenter is an abstract TmBasePresenter typed on its
 * model and view interfaces, takes plain strings, and has a view callback of its own for each of
 * its four operations.
 */
package com.zalvalin.tmwalk.mine.contract;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.UserByInfoBean;

import java.util.Map;

import rx.functions.Action1;

public interface IBindPhoneNumberContract {
    /**
     * Every model method is void and takes a parameter map, a Gson TypeToken, a success Action1,
     * an error Action1 and an RxManager, so an outcome reaches the caller only through one of the
     * two callbacks.
     */
    interface ISendSMSModel extends WRBaseModel {
        <T> void sendSMS(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void checkVerification(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void bindPhoneNumber(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void unBindPhoneNumber(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);
    }

    interface ISendSMSView extends WRBaseView {
        void sendSMSResult(BaseBean info);

        void checkVerificationResult(BaseBean info);

        void bindPhoneNumberResult(BaseBean info);

        void unBindPhoneNumberResult(BaseBean info);
    }

    abstract class SendSMSPresenter extends TmBasePresenter<ISendSMSModel, ISendSMSView> {
        /**
         * Only sendSMS takes a Context, a user id and a token. The other three take just the
         * values their request needs, such as phone and smsCode for checkVerification, or idCard
         * for unBindPhoneNumber.
         */
        public abstract void sendSMS(Context activity, String type, String phone, String userId, String TOKEN);

        public abstract void checkVerification(String type, String phone, String smsCode);

        public abstract void bindPhoneNumber(String phone);

        public abstract void unBindPhoneNumber(String idCard);
    }

    interface ICheckPhoneNumberModel extends WRBaseModel {
        <T> void checkPhoneNumber(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void checkVerification(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void getUserInfoByCode(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);

        <T> void sendCode(Map<String, String> params, TypeToken token, Action1<T> action, Action1<Throwable> throwable, RxManager rx);
    }

    interface ICheckPhoneNumberView extends WRBaseView {
        void checkPhoneNumberResult(BaseBean info);

        void checkVerificationResult(BaseBean info);

        void getUserInfoByCodeResult(UserByInfoBean info);

        void sendCodeResult(BaseBean info);
    }

    /**
     * Names here don't all match the model: checkPhoneNumberCode pairs with the model's
     * checkPhoneNumber and the view's checkPhoneNumberResult. getUserInfoByCode is the only path
     * whose view callback gets a UserByInfoBean rather than a BaseBean.
     */
    abstract class CheckPhoneNumberPresenter extends TmBasePresenter<ICheckPhoneNumberModel, ICheckPhoneNumberView> {
        public abstract void checkPhoneNumberCode(String phone);

        public abstract void checkVerification(String type, String phone, String smsCode);

        public abstract void getUserInfoByCode(String code);

        public abstract void sendCode(String type, String phone, String userId);
    }
}
