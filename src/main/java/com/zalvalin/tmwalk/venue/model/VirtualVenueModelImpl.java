/*
 * Offers callback-based venue detail and favourite calls. Both requests go through
 * TmUrlUtil.sendNet with GET, one to spot/getBaseDetail and one to spot/setStaFavorite, with the
 * caller's params, TypeToken and RxManager passed through unchanged.
 */
package com.zalvalin.tmwalk.venue.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

public class VirtualVenueModelImpl implements VenueContract.VirtualVenueModel {

    @Override
    public <T> void getVenueData(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        // No fields are added to params in this method before it is sent.
        TmUrlUtil.sendNet("spot/getBaseDetail", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }

    @Override
    public <T> void changeFollow(Map<String, String> params, TypeToken clazz, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManage) {
        TmUrlUtil.sendNet("spot/setStaFavorite", params, TmUrlUtil.GET, clazz, onNext, onError, true, rxManage);
    }
}
