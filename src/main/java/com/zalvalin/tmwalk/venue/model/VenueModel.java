/*
 * Loads venue details, reports task completion and calls spot/setStaFavorite. The first three
 * methods sign a map of request fields with TmUrlUtil.getmac and stamp the current time in seconds
 * plus CacheUtil.getSysTimeCha(). They then return a TmWalkApi Observable composed with
 * RxUtil.rxSchedulerHelper(). changeFollow instead delegates to TmUrlUtil.sendNet with callbacks.
 * Each of the first three methods reads user ids from CacheUtil.getUser() and the app token, so
 * both must be available first.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class VenueModel implements VenueContract.VenueModel {

    @Override
    public Observable<BaseClassBean<VenueAllBean>> getVenueData(String id, String paId) {

        Map<String, String> mac_params = new HashMap<>();
        // Only ss_id and u_id are signed here; paId is sent to getBaseDetail but left out of the
        // mac map.
        mac_params.put("ss_id", id);
        mac_params.put("u_id", CacheUtil.getUser().getU_id());
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .getBaseDetail(id, CacheUtil.getUser().getU_id(), paId, "5", TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public Observable<TaskCompleteBean> taskfinish(String id, String paId, int tasktype, int finishtime, double lng, double lat) {
        Map<String, String> mac_params = new HashMap<>();
        mac_params.put("u_id", CacheUtil.getUser().getU_id());
        mac_params.put("ss_id", id);
        mac_params.put("s_id", CacheUtil.getUser().getS_id());
        mac_params.put("pa_id", paId);
        // Numbers become strings by concatenation, so a tasktype of 2 is signed as "2" and a lng
        // of 120.5 as "120.5", while the API call receives the raw int and double.
        mac_params.put("tasktype", "" + tasktype);
        mac_params.put("ownlng", "" + lng);
        mac_params.put("ownlat", "" + lat);
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .taskfinish(CacheUtil.getUser().getU_id(), id, CacheUtil.getUser().getS_id(), paId, tasktype, lng, lat, "5", TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<TaskCompleteBean> hastaskfinish(String id, String paId, long finishtime) {
        Map<String, String> mac_params = new HashMap<>();
        mac_params.put("u_id", CacheUtil.getUser().getU_id());
        mac_params.put("ss_id", id);
        mac_params.put("s_id", CacheUtil.getUser().getS_id());
        mac_params.put("pa_id", paId);
        // The task type is fixed at 3 in this method: it is written once as the string "3" for the
        // mac and once as the int 3 for the call, so the two must be changed together.
        mac_params.put("tasktype", "3");
        // finishtime is signed as its decimal string, so 95 becomes "95".
        mac_params.put("finishtime", "" + finishtime);
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .taskfinish(CacheUtil.getUser().getU_id(), id, CacheUtil.getUser().getS_id(), paId, 3, finishtime, "5", TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public <T> void changeFollow(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/setStaFavorite", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }
}
