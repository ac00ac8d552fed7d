/*
 * Loads preview data for one venue, cycles an index over its media every three seconds, and posts
 * a task-finish map. getVenuePreviewData fetches a token and requests the preview. On either of
 * two codes it clears the token and retries once, then shows the data and stores its media count
 * in topCount for the timer started by startInterval. takefinish hands a map built by the caller
 * straight to the model.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class VenuePreviewPresenter extends VenueContract.VenuePreviewPresenter {
    private int topCount = 0;
    private int currentTopCount = 0;
    @Override
    public void onStart() {

    }

    @Override
    public void getVenuePreviewData(String ss_id) {
        // Token errors reach showError, while errors from the preview request reach
        // showDetailError.
        getToken(tb->getData(ss_id,false) ,th->mView.showError(th));
    }

    private void getData(String ss_id, boolean retried) {
        mRxManager.add(mModel.getVenuePreviewData(ss_id).subscribe(venuePreviewBean -> {
            // Either code clears the token and sends the request once more with the same ss_id.
            if(!retried && (venuePreviewBean.getCode().equals("80010002")||venuePreviewBean.getCode().equals("80010000"))){
                TmWalkApp.getInstance().clearToken();
                getToken(tb->getData(ss_id,true) ,th->mView.showError(th));
                return;
            }
            mView.showContent(venuePreviewBean);
            // This needs data and media present in the reply, and the count bounds the timer's
            // index.
            topCount = venuePreviewBean.getData().getMedia().size();
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showDetailError(throwable);
            }
        }));
    }

    @Override
    public void startInterval() {
        mRxManager.add(Observable.interval(3, TimeUnit.SECONDS) //每3秒轮询一次
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> {
                    // The zero check runs first, so before a preview loads the ticks do nothing
                    // and currentTopCount stays 0. With topCount 4 the indices run 0 to 3 and then
                    // start again at 0.
                    if(topCount == 0){
                        return;
                    }
                    if(currentTopCount >= topCount){
                        currentTopCount = 0;
                    }
                    mView.doInterval(currentTopCount++);
                }));
    }

    @Override
    public void takefinish(Map<String, String> map) {
        // There is no token fetch or retry here; the map is sent as given and the BaseBean reply
        // goes to takeFinishResult.
        mModel.taskfinish(map,new TypeToken<BaseBean>() {}, new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                mView.takeFinishResult(baseBean);
            }
        },throwable -> mView.showError(throwable),mRxManager);
    }
}
