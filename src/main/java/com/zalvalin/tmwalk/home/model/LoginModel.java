/*
 * Builds the signed login request. The name, password and pt value go into a map that
 * TmUrlUtil.getmac signs, keyed by the last six characters of a login timestamp. The API login
 * call then sends the credentials, the token held by the app instance, that timestamp and the
 * signature, and the Observable is returned on RxUtil's schedulers for the caller to subscribe to.
 */
package com.zalvalin.tmwalk.home.model;

import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginModel implements ITmWalkContract.LoginModel {

    @Override
    public Observable<LoginBean> login(String username, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("l_name", username);
        params.put("l_pass", pwd);
        params.put("pt", "5");

        String timestamp = TimeUtils.getCurrentTimeForLogin();
        // The timestamp must have at least six characters or substring throws; the same
        // six-character tail is logged and then used as the signing key.
        LogUtil.w(timestamp.substring(timestamp.length() - 6));
        String mac = TmUrlUtil.getmac(params,
                timestamp.substring(timestamp.length() - 6));
        // This value fills two arguments of the API login call and matches the pt entry that was
        // signed.
        String pt = "5";
        Observable<LoginBean> observable = RxService.createApi(TmWalkApi.class)
                .login(username, pwd, pt, pt, TmWalkApp.getInstance().getToken().getToken(), timestamp, mac)
                .compose(RxUtil.rxSchedulerHelper());
        return observable;
    }
}
