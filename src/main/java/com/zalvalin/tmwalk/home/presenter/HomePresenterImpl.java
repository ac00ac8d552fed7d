/*
 * Loads the home page data and drives a banner carousel from it. getHomeListData builds a request
 * from the cached user, the selected city and the current location. It records the number of
 * banner ads in topCount before passing the reply to the view. startInterval then ticks on a
 * timer, stepping currentTopCount through 0 to topCount-1 and sending each index to the view, and
 * stopInterval ends that timer.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class HomePresenterImpl extends ITmWalkContract.HomePresenter {
    @Override
    public void onStart() {

    }

    /**
     * 轮播图 个数
     */
    private int topCount = 0;
    /**
     * 当前选择的轮播图
     */
    private int currentTopCount = 0;

    /**
     * 是否开启轮播定时器
     */
    private boolean isStartInterval = false;

    /**
     * 轮播定时器订阅
     */
    private Subscription intervalSubscription;

    @Override
    public void getHomeListData() {
        Map<String, String> map = new HashMap<>();
        map.put("u_id", CacheUtil.getUser().getU_id());
        map.put("s_id", CacheUtil.getUser().getS_id());
        if (TmWalkApp.getInstance().getSel_city() != null) {
            // The selected city's id is sent under both c_id and area_id, with its level
            // alongside. With no city selected, all three keys are left out.
            map.put("c_id", TmWalkApp.getInstance().getSel_city().getId());
            map.put("area_id", TmWalkApp.getInstance().getSel_city().getId());
            map.put("level", TmWalkApp.getInstance().getSel_city().getLevel());        //省级还是市级
        }
        /**
         * 经度、纬度
         */
        if (TmWalkApp.getInstance().getLongitude() != 0 && TmWalkApp.getInstance().getLatitude() != 0) {
            // Coordinates are sent only when both are non-zero, so a zero in either one drops both
            // keys.
            map.put("longitude", TmWalkApp.getInstance().getLongitude() + "");
            map.put("latitude", TmWalkApp.getInstance().getLatitude() + "");
        }
        // With no model attached, the request is skipped and the view gets no call.
        if (mModel != null) {
            mModel.<BaseClassBean<HomePageResultBean>>getHomeListData(map, new TypeToken<BaseClassBean<HomePageResultBean>>() {
                    }, baseClassBean -> {
                        // topCount keeps its earlier value when the reply carries no ad list.
                        if (baseClassBean.getData().getAdvData() != null)
                            topCount = baseClassBean.getData().getAdvData().size();
                        mView.showContent(baseClassBean);
                    }
                    , e -> mView.showError(e), mRxManager);
        }
    }

    @Override
    public void startInterval() {
        // Observable.interval emits its first tick after one full period, so the first banner
        // switch comes three seconds after start.
        intervalSubscription = Observable.interval(3, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> {
                            // Worked case: with topCount 3, the ticks show 0, 1 and 2.
                            // currentTopCount then reaches 3, resets to 0 and shows 0 again. The
                            // reset also catches a topCount that shrank below the index, and with
                            // topCount 0 nothing is shown.
                            if (currentTopCount >= topCount)
                                currentTopCount = 0;
                            if (topCount > 0)
                                mView.doInterval(currentTopCount++);
                        }
                );
        // The subscription is registered with mRxManager and also kept in the field, so
        // stopInterval can end it on its own.
        mRxManager.add(intervalSubscription);
    }

    @Override
    public void stopInterval() {
        if (intervalSubscription != null)
            intervalSubscription.unsubscribe();
    }
}
