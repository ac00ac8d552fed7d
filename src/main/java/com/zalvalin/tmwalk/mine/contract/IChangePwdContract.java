/*
 * Declares the password-change triple. The abstract presenter takes either an old and new password
 * or a single first password, and the model has one callback-style request for each case.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;

import java.util.Map;

import rx.functions.Action1;

public interface IChangePwdContract {
    interface ChagnePwdModel extends WRBaseModel {
        <T> void changePwd(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void firstChagnePwd(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface ChangePwdView extends WRBaseView {
        /**
         * This is the only view callback, so results of both changePwd and firstChagnePwd can
         * reach the view only through this one BaseBean method.
         */
        void changePwdResult(BaseBean baseBean);
    }

    abstract class ChangePwdPresenter extends TmBasePresenter<ChagnePwdModel, ChangePwdView> {
        public abstract void changePwd(String oldPwd, String newPwd);

        public abstract void firstChagnePwd(String pwd);
    }
}
