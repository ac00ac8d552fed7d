/*
 * Asks the model for the province list and passes the parsed reply straight to the view's province
 * callback.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;

/**
 * 类功能：特普游--》city selector选择城市
 */

public class CitySelectorPresenter extends ITmWalkContract.CitySelectorPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getProvince() {
        // The reply reaches the view unchecked, and this call passes no mRxManager.
        mModel.<BaseClassBean<CityResultBean>>getProvince(new TypeToken<BaseClassBean<CityResultBean>>() {
        }, baseClassBean -> mView.getProvinceResult(baseClassBean)
                , e -> {
                });
    }

    public void getCity() {
    }
}
