/*
 * Presenter for the main tab screen. On start it shows the tab titles and icon ids read straight
 * from the model. It also offers token fetching, version checking and unread-count requests, whose
 * replies or errors go to the view.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CheckVersionBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 类功能：主页tab
 */

public class HomeTabPresenter extends ITmWalkContract.HomeTabPresenter {

    @Override
    public void onStart() {
        getTabList();
    }

    @Override
    public void getTabList() {
        // No request is made here. The model's tab list and image ids are handed to the view as
        // they are.
        mView.showTabList(mModel.getTabs(), mModel.getImageIds());
    }

    @Override
    public void getToken() {
        // The model returns an observable, so the subscription is made here and added to
        // mRxManager. The received token is only written to the log and is not stored by this
        // method.
        mRxManager.add(mModel.getToken("5", "YOUR_APP_SECRET")
                .subscribe(
                        tokenBean -> {
                            LogUtil.d(tokenBean.getToken());
                        }
                        , e -> mView.showError(e)
                ));
    }

    @Override
    public void checkVersion(String version, String channel) {
        Map<String, String> map = new HashMap<>();
        map.put("m_type", "android");//  android/ios
        map.put("version", version);//  字符串
        // channel + "" turns a null channel into the text "null" instead of failing.
        map.put("channel", channel + "");//  1=厂家,2=本校,3=生成,4=小程序
        mModel.<BaseClassBean<CheckVersionBean>>checkVersion(map, new TypeToken<BaseClassBean<CheckVersionBean>>() {
                }
                , baseClassBean -> {
                    mView.showcheckVersion(baseClassBean);
                }, e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void checkUnreadNum() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "5");//  5	数字	1=易格v3，2= 易格健身，3=关注，4=图片上传，5=特普游
        mModel.<BaseClassBean<CheckVersionBean>>checkUnreadNum(map, new TypeToken<BaseClassBean<CheckVersionBean>>() {
                }
                , baseClassBean -> {
                    mView.checkUnreadNum(baseClassBean);
                }, e -> mView.showError(e)
                , mRxManager);
    }
}
