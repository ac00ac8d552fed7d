package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for the venue detail page. It handles follow toggling, loading venue data and the two
 * task-finish posts. All of these except changeFollow wait for a token first.
 */
public class VenuePresenter extends VenueContract.VenuePresenter {
    Subscription sub;
    private int topCount = 0;
    private int currentTopCount = 0;
    @Override
    public void onStart() {



    }

    @Override
    public void changeFollow(String ss_id) {
        HashMap<String,String> map= new HashMap<>();
        map.put("ss_id",ss_id);
        // u_id is read from the cached user, so a user must be cached before this is called.
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.changeFollow(map,new TypeToken<BaseBean>() {}, new Action1<BaseBean>() {
            @Override
            public void call(BaseBean baseBean) {
                mView.getChangeFollow(baseBean);
            }
        },throwable -> mView.showError(throwable),mRxManager);
    }

    @Override
    public void getVenueData(String sa_id, String ss_id) {
        // Token failures go to showError. Failures of the data request itself go to
        // showDetailError.
        getToken(tb->getData(sa_id,ss_id) ,th->mView.showError(th));
    }

    private void getData(String sa_id, String ss_id) {
        mRxManager.add(mModel.getVenueData(sa_id,ss_id)
                .subscribe(venueBean -> {
                    // Either of these codes clears the token and calls getVenueData again with the
                    // same ids, which fetches a new token first. Each such response starts another
                    // round.
                    if(venueBean.getCode().equals("80010002")||venueBean.getCode().equals("80010000")){
                        TmWalkApp.getInstance().clearToken();
                        getVenueData(sa_id,ss_id);
                        return;
                    }
                    mView.showContent(venueBean);
                    // Set only after showContent, from the detail's media list.
                    topCount = venueBean.getData().getDetail().getMedia().size();
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showDetailError(throwable);
                    }
                }));
    }

    @Override
    public void startInterval() {
    }

    @Override
    public void taskfinish(String tId, String ss_id, int perIndex, int takeImg, double lng, double lat) {
        // The post waits for a token, and a token failure goes to showError.
        getToken(tb->postTaskfinish(tId, ss_id, perIndex, takeImg, lng, lat),th->mView.showError(th));

    }

    @Override
    public void hastaskfinish(String tId, String ss_id, long takeTime) {
        getToken(tb->posthastaskfinish( tId,ss_id, takeTime),th->mView.showError(th));
    }

    private void postTaskfinish(String tId, String ss_id, int perIndex, int takeImg, double lng, double lat) {
        // With no model attached nothing is posted and the view gets no callback.
        if(mModel==null)return;
        mRxManager.add(mModel.taskfinish( tId, ss_id,  perIndex,  takeImg,  lng,  lat) .subscribe(new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                // On either token code, the token is cleared and the whole call is repeated with
                // the same task id, index, image flag and coordinates.
                if(bean.getCode().equals("80010002")||bean.getCode().equals("80010000")){
                    TmWalkApp.getInstance().clearToken();
                    taskfinish(tId,ss_id,perIndex,takeImg,lng,lat);
                    return;
                }
                mView.showTaskfinish(bean);
            }
        }, throwable -> {
        mView.showError(throwable);
    }));

    }
    private void posthastaskfinish(String tId, String ss_id, long takeTime) {
        mRxManager.add(mModel.hastaskfinish( tId, ss_id,takeTime).subscribe(new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                // Same token-code handling as postTaskfinish: clear the token and repeat with the
                // same task id and takeTime.
                if(bean.getCode().equals("80010002")||bean.getCode().equals("80010000")){
                    TmWalkApp.getInstance().clearToken();
                    hastaskfinish(tId,ss_id,takeTime);
                    return;
                }
                mView.showHasTaskfinish(bean);
            }
        }, throwable -> {
            mView.showError(throwable);
        }));
    }



}
