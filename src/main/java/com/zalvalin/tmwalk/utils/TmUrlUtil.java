/*
 * Signs and sends the app's API requests. Each request's params get the api id and the current
 * token, are turned into a string by UrlUtil and signed with HMAC-SHA1 keyed by that token, and
 * then a timestamp and the signature are added before the call goes out over Rx. sendNet first
 * makes sure a token is held on the TmWalkApp instance, fetching one with getToken when it is
 * missing. send parses each reply with Gson into the caller's TypeToken type. A reply whose
 * BaseBean code is one of two token codes triggers one token refresh and one resend. The token
 * held by TmWalkApp is the state every method here reads.
 */
package com.zalvalin.tmwalk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.EncryptionUtils;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.mvplibrary.utils.UrlUtil;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.model.TokenBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TmUrlUtil {

    /**
     * 获取一个字符串的:将请求的参数转换为字符串后，传入一个token并加密返回加密串
     */
    public static String getmac(Map<String, String> map){
        // Returns null when no token is held yet, so callers must handle a null signature.
        if (TmWalkApp.getInstance().getToken()==null){
            return null;
        }
        // Writes into the caller's map, so api_id and token are still in it after the call.
        map.put("api_id", "5");
        map.put("token", TmWalkApp.getInstance().getToken().getToken());
        String str = UrlUtil.formatUrlMap(map, true, false);
        // Formatting can yield null, and then no signature is made.
        if (str==null){
            return null;
        }else {
            return EncryptionUtils.hmacSha1(str.getBytes(), TmWalkApp.getInstance().getToken().getToken().getBytes());
        }
    }
    /**
     * Signs the map exactly as given, with the caller's key instead of the app token, and adds no
     * fields; the formatted string is logged before signing.
     */
    public static String getmac(Map<String,String> map,String key){
        String str = UrlUtil.formatUrlMap(map, true, false);
        LogUtil.i("str:"+str);
        return EncryptionUtils.hmacSha1(str.getBytes(), key.getBytes());
    }

    /**
     * Values for the what argument of sendNet.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * Shortest form: no u_id is added and the subscription is added to no RxManager.
     */
    public static<T> void sendNet(String path, Map<String,String> params, int what , TypeToken type, Action1<T> onSuccess, Action1<Throwable> onError){
        sendNet(path,params,what,type,onSuccess,onError,false,null);
    }

    /**
     * Same as above, but the request's subscription is added to manager when it is not null.
     */
    public static<T> void sendNet(String path, Map<String,String> params, int what , TypeToken type, Action1<T> onSuccess, Action1<Throwable> onError, RxManager manager){
        sendNet(path,params,what,type,onSuccess,onError,false,manager);
    }

    /**
     * Sends at once when a token is held; otherwise it fetches one, stores it on the app and only
     * then sends, so a failed token fetch goes to onError and the request is never made.
     */
    public static<T> void sendNet(String path, Map<String,String> params, int what , TypeToken type, Action1<T> onSuccess, Action1<Throwable> onError, boolean isAddUserId, RxManager manager){

        if (TmWalkApp.getInstance().getToken()!=null){
            send(path, params, what, type, onSuccess, onError, isAddUserId, manager);
        }else {
            getToken("5", "YOUR_APP_KEY").subscribe(tokenBean -> {
                TmWalkApp.getInstance().setToken(tokenBean);
                send(path, params, what, type, onSuccess, onError, isAddUserId, manager);
            },onError);
        }

    }
    /**
     * First attempt: retried is false, so one token refresh and resend is still allowed.
     */
    private static <T> void send(String path, Map<String, String> params, int what, TypeToken type, Action1<T> onSuccess, Action1<Throwable> onError, boolean isAddUserId, RxManager manager) {
        send(path, params, what, type, onSuccess, onError, isAddUserId, manager, false);
    }

    private static <T> void send(String path, Map<String, String> params, int what, TypeToken type, Action1<T> onSuccess, Action1<Throwable> onError, boolean isAddUserId, RxManager manager, boolean retried) {
        // Works on a copy, so the caller's map is left untouched and a resend after a token
        // refresh starts again from the original params.
        Map<String,String> newParams = new HashMap<>();
        newParams.putAll(params);
        // u_id is added only when asked for and a cached user exists; without a user the request
        // goes out without it.
        if (isAddUserId&& CacheUtil.getUser()!=null){
            newParams.put("u_id", CacheUtil.getUser().getU_id());
        }
        newParams.put("api_id", "5");
        // A token must be held here; sendNet and the refresh path both set one before calling.
        newParams.put("token", TmWalkApp.getInstance().getToken().getToken());
        // The signature covers the params, u_id, api_id and token, but not timestamp or mac, which
        // are put in after it.
        String str = UrlUtil.formatUrlMap(newParams, true, false);
        String macs = EncryptionUtils.hmacSha1(str.getBytes(), TmWalkApp.getInstance().getToken().getToken().getBytes());
        // Whole seconds from the clock plus the value of CacheUtil.getSysTimeCha(); for example
        // 1,000,500 ms gives 1000 s, and with a value of 3 the timestamp sent is 1003.
        long l = Calendar.getInstance().getTimeInMillis()/1000 + CacheUtil.getSysTimeCha();
        newParams.put("timestamp",""+l);
        newParams.put("mac",""+macs);
        Subscription subscription;
        // GET only for 0; any other value is sent as POST
        switch (what) {
            case GET:
                // The string reply passes through RxUtil's scheduler helper before it is parsed
                // below.
                subscription = RxService.creategpApi(TmWalkApi.class).Obget(path, newParams)
                        .compose(RxUtil.<String>rxSchedulerHelper())
                        .subscribe(s -> {
                            try{
                                LogUtil.d("re:" + s);
                                Gson mGson = new Gson();
                                // Only JsonSyntaxException is caught around parsing; it is printed
                                // and passed to onError.
                                T t = mGson.fromJson(s,type.getType());
                                // On either code the token is dropped, a new one is fetched and
                                // the same request is resent once with the original params. If the
                                // resend gets either code again, the response goes to onSuccess.
                                if (!retried && t instanceof BaseBean && (((BaseBean)t).getCode().equals("80010002") || ((BaseBean)t).getCode().equals("80010000"))){
                                    TmWalkApp.getInstance().clearToken();
                                    getToken("5", "YOUR_APP_KEY").subscribe(tokenBean -> {
                                        TmWalkApp.getInstance().setToken(tokenBean);
                                        // The resend passes the original params, not newParams, so
                                        // token, timestamp and mac are all rebuilt with the new
                                        // token.
                                        send(path, params, what, type, onSuccess, onError, isAddUserId, manager, true);
                                    },onError);
                                    // Returns without calling onSuccess, so the caller hears only
                                    // from the resend or from onError.
                                    return;
                                }
                                // A reply that is not a BaseBean, carries any other code, or comes
                                // from a resend goes straight to onSuccess.
                                onSuccess.call(t);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                onError.call(e);
                            }
                        },
                        onError);
                break;
            default:
                // Same parsing and one-time token refresh as the GET branch, but the request is
                // sent with Obpost.
                subscription = RxService.creategpApi(TmWalkApi.class).Obpost(path, newParams)
                        .compose(RxUtil.<String>rxSchedulerHelper())
                        .subscribe(
                                s -> {
                                    try{
                                        LogUtil.d("re:" + s);
                                        Gson mGson = new Gson();
                                        T t = mGson.fromJson(s,type.getType());
                                        if (!retried && t instanceof BaseBean && (((BaseBean)t).getCode().equals("80010002") || ((BaseBean)t).getCode().equals("80010000"))){
                                            TmWalkApp.getInstance().clearToken();
                                            getToken("5", "YOUR_APP_KEY").subscribe(tokenBean -> {
                                                TmWalkApp.getInstance().setToken(tokenBean);
                                                send(path, params, what, type, onSuccess, onError, isAddUserId, manager, true);
                                            },onError);
                                            return;
                                        }
                                        onSuccess.call(t);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        onError.call(e);
                                    }
                                },
                                onError);
                break;
        }
        // Only this request's subscription is added; the getToken subscriptions made for a refresh
        // are not, while a resend adds its own through this same step.
        if (manager!=null){
            manager.add(subscription);
        }
    }

    /**
     * Fetches a token through createApi with no signature, so it can run while no token is held.
     */
    public static Observable<TokenBean> getToken(String apiId, String appKey){
        return RxService.createApi(TmWalkApi.class).getToken(apiId,appKey)
                .compose(RxUtil.<TokenBean>rxSchedulerHelper());
    }
}
