/*
 * Builds signed venue-list and filter requests and returns them as Observables. Each method fills
 * a parameter map and derives a mac from it with TmUrlUtil.getmac. It then takes the current time
 * in seconds shifted by CacheUtil.getSysTimeCha() and passes these values with the app token to
 * TmWalkApi, composing the result with RxUtil.rxSchedulerHelper().
 */
package com.zalvalin.tmwalk.venue.model;

import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VenueListModel implements VenueContract.VenueListModel {

    public Observable<VenueListBean> getBaseList(int page, int pagesize) {

        Map<String, String> mac_params = new HashMap<>();
        mac_params.put("page", "" + page);
        mac_params.put("pagesize", pagesize + "");
        mac_params.put("s_id", CacheUtil.getUser().getS_id());
        String mac = TmUrlUtil.getmac(mac_params);
        // Milliseconds are cut to whole seconds before the offset is added; for example,
        // 1700000000999 ms gives 1700000000, and an offset of 3 gives 1700000003.
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .getBaseList(page, pagesize, "5", TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<VenueListBean> getBaseList(int page, int pagesize, Map mac_params) {
        // Writes into the caller's map, so any filter entries already in it are both signed and
        // sent, and the caller afterwards sees page, pagesize and s_id added.
        mac_params.put("page", "" + page);
        mac_params.put("pagesize", pagesize + "");
        mac_params.put("s_id", CacheUtil.getUser().getS_id());
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .getBaseList(mac_params, time, mac)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseClassBean<FilterAllBean>> getBaseFilter() {
        Map<String, String> mac_params = new HashMap<>();
        // With no selected city, cid falls back to "802"; the request later reads cid back from
        // this same map, so the signed cid and the sent cid match.
        if (TmWalkApp.getInstance().getSel_city() == null) {
            mac_params.put("cid", "802");
        } else {
            mac_params.put("cid", TmWalkApp.getInstance().getSel_city().getId());
        }
        String mac = TmUrlUtil.getmac(mac_params);
        long time = Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha();
        return RxService.createApi(TmWalkApi.class)
                .getBaseFilter("5", mac_params.get("cid"), TmWalkApp.getInstance().getToken().getToken(), time, mac)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
