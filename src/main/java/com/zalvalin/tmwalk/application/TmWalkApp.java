/*
 * Application object that keeps a static handle to itself and, in onCreate, sets up CacheUtil,
 * RxService and Fresco before any screen runs. The token is read and written straight through
 * CacheUtil. The selected city is cached in memory and persisted through CacheUtil. Latitude and
 * longitude live only in memory.
 */
package com.zalvalin.tmwalk.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.model.TokenBean;
import com.zalvalin.tmwalk.utils.CacheUtil;

public class TmWalkApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application is created.
     */
    private static TmWalkApp instance;
    private CityResultBean.CityBean sel_city;
    /**
     * Both coordinates start at 0.0 and are not persisted, so they reset when the process
     * restarts.
     */
    private double latitude;
    private double longitude;

    public static TmWalkApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // CacheUtil is set up first because the token and city accessors below depend on it.
        CacheUtil.init(this);
        RxService.init(this);
        Fresco.initialize(this);
    }

    public TokenBean getToken() {
        return CacheUtil.getToken();
    }

    public void setToken(TokenBean token) {
        CacheUtil.putToken(token);
    }

    public void clearToken() {
        CacheUtil.clearToken();
    }

    public CityResultBean.CityBean getSel_city() {
        // The city is read from CacheUtil on first use and then kept in memory. If the cache has
        // none, it stays null and the read is repeated on the next call.
        if (sel_city == null) {
            sel_city = CacheUtil.getSel_city();
        }
        return sel_city;
    }

    public void setSel_city(CityResultBean.CityBean sel_city) {
        // The in-memory copy and the persisted copy are both updated, so later reads agree after a
        // restart.
        this.sel_city = sel_city;
        CacheUtil.putSel_city(sel_city);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
