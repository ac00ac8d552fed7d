package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

/**
 * getCity caches the city list (and the footprint filter it carries) for the screens that read it.
 */
public class WelcomePresenterImpl extends ITmWalkContract.WelcomePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getCity() {
        mModel.<BaseClassBean<CityResultBean>>getCity(new TypeToken<BaseClassBean<CityResultBean>>() {
        }, bean -> {
            if ("200".equals(bean.getCode())) {
                CacheUtil.putCitys(bean.getData());
            }
        }, e -> mView.showError(e));
    }

}
