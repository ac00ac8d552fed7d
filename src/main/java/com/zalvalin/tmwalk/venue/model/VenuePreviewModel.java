/*
 * Loads a venue preview as a signed Observable and reports task completion through callbacks.
 * getVenuePreviewData signs only ss_id with TmUrlUtil.getmac, stamps the time in seconds plus
 * CacheUtil.getSysTimeCha(), and calls TmWalkApi.getBasePreview. taskfinish hands the caller's
 * params to TmUrlUtil.sendNet with GET.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenuePreviewBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class VenuePreviewModel implements VenueContract.VenuePreviewModel {

    @Override
    public Observable<BaseClassBean<VenuePreviewBean>> getVenuePreviewData(String id) {
        Map<String, String> mac_params = new HashMap<>();
        // No user id is signed or sent here, so the preview needs the app token but not a cached
        // user.
        mac_params.put("ss_id", id);
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .getBasePreview(id, "5", TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public <T> void taskfinish(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        // Nothing is added to params before sending, so the caller must supply every field.
        TmUrlUtil.sendNet("spot/taskfinish", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

}
