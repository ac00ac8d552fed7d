/*
 * Presenter base that hands subclasses an access token, and fetches one only when the application
 * has none cached.
 */
package com.zalvalin.tmwalk.base;

import com.zalvalin.mvplibrary.base.WRBasePresenter;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.model.TokenBean;

import rx.Observable;
import rx.functions.Action1;

public abstract class TmBasePresenter<M, T> extends WRBasePresenter<M, T> {
     public void getToken(Action1<TokenBean> action, Action1<Throwable> action1){

         TokenBean token = TmWalkApp.getInstance().getToken();
         // A cached token goes to action at once on the calling thread. Otherwise the fetch's
         // subscription joins mRxManager; on success the token is cached on the app before action
         // runs, and any error goes only to action1.
         if (token!=null) {
            action.call(token);
         }else {
             mRxManager.add(getToken("5", "YOUR_APP_KEY")
                     .subscribe(tokenBean -> {
                         TmWalkApp.getInstance().setToken(tokenBean);
                         action.call(tokenBean);
                     },action1));
         }
     }

    /**
     * Builds the request Observable without subscribing, so nothing is sent until someone
     * subscribes.
     */
    public Observable<TokenBean> getToken(String userType, String appKey){
        return RxService.createApi(TmWalkApi.class).getToken(userType,appKey)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
