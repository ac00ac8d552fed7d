/*
 * Shows a virtual venue's data, cycles an index over its media on a three-second timer, and
 * toggles follow state. getVenueData sends ss_id through the model with a TypeToken and, on
 * success, stores the detail's media count in topCount. startInterval's ticks read that count to
 * wrap currentTopCount before calling doInterval. changeFollow sends ss_id with the cached user's
 * u_id and passes the reply to getChangeFollow, and no token step or retry is used.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class VirtualVenuePresenterImpl extends VenueContract.VirtualVenuePresenter {
    private int topCount = 0;
    private int currentTopCount = 0;
    @Override
    public void onStart() {

    }
    @Override
    public void getVenueData(String ss_id) {
        // ss_id is the only parameter, and it is put even when it is null.
        Map<String, String> map = new HashMap<>();
        map.put("ss_id", ss_id);
        mModel.getVenueData(map,new TypeToken<BaseClassBean<VenueAllBean>>() {}, new Action1<BaseClassBean<VenueAllBean>>() {
            @Override
            public void call(BaseClassBean<VenueAllBean> venueAllBean) {
                mView.showContent(venueAllBean);
                // Recorded after showContent, so the timer cycles over the detail's media items.
                if (venueAllBean.isRet() && venueAllBean.getData().getDetail() != null && venueAllBean.getData().getDetail().getMedia() != null)
                    topCount = venueAllBean.getData().getDetail().getMedia().size();
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }
    @Override
    public void startInterval() {
        mRxManager.add(Observable.interval(3, TimeUnit.SECONDS) //每3秒轮询一次
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> {
                    // The wrap test uses equality: with topCount 3 the ticks pass 0, 1 and 2, then
                    // currentTopCount equals 3, resets, and 0 is passed again.
                    if(currentTopCount == topCount){
                        currentTopCount = 0;
                    }
                    mView.doInterval(currentTopCount++);
                }));
    }

    @Override
    public void changeFollow(String ss_id) {
        HashMap<String,String> map= new HashMap<>();
        map.put("ss_id",ss_id);
        // getU_id is called directly on the cached user, so a user must be cached here.
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.changeFollow(map,new TypeToken<BaseBean>() {}, new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                mView.getChangeFollow(baseBean);
            }
        },throwable -> mView.showError(throwable),mRxManager);
    }
}
