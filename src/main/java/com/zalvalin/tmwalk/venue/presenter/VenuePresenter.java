/*
 * Drives a venue detail screen: it loads venue data, toggles follow state and reports task
 * completion. Venue data and both task-finish calls first fetch a token through getToken. On
 * either of two reply codes they clear the app token and repeat once with retried true, then pass
 * the reply to the view. changeFollow instead hands its map, a TypeToken and mRxManager to the
 * model and delivers the result to getChangeFollow. Venue-data errors go to showDetailError, and
 * all other errors go to showError.
 */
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

public class VenuePresenter extends VenueContract.VenuePresenter {
    Subscription sub;
    /**
     * topCount holds the media count of the last loaded venue detail.
     */
    private int topCount = 0;
    private int currentTopCount = 0;
    @Override
    public void onStart() {



    }

    @Override
    public void changeFollow(String ss_id) {
        HashMap<String,String> map= new HashMap<>();
        map.put("ss_id",ss_id);
        // u_id comes from the cached user, so a user must be cached before this call.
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
        // The token result is ignored, and the first request starts with retried set to false.
        getToken(tb->getData(sa_id,ss_id,false) ,th->mView.showError(th));
    }

    private void getData(String sa_id, String ss_id, boolean retried) {
        mRxManager.add(mModel.getVenueData(sa_id,ss_id)
                .subscribe(venueBean -> {
                    // Either of these codes clears the token and sends the request once more with
                    // the same ids and a new token. A second such reply goes to showContent.
                    if(!retried && (venueBean.getCode().equals("80010002")||venueBean.getCode().equals("80010000"))){
                        TmWalkApp.getInstance().clearToken();
                        getToken(tb->getData(sa_id,ss_id,true) ,th->mView.showError(th));
                        return;
                    }
                    // Setting topCount needs data, detail and media all present in the reply.
                    mView.showContent(venueBean);
                    topCount = venueBean.getData().getDetail().getMedia().size();
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load failures use showDetailError, a separate view hook from the
                        // showError used by the other calls.
                        mView.showDetailError(throwable);
                    }
                }));
    }

    @Override
    public void startInterval() {
    }

    @Override
    public void taskfinish(String tId, String ss_id, int perIndex, int takeImg, double lng, double lat) {
        // The lambda captures perIndex, takeImg and the coordinates, so a retry sends identical
        // values.
        getToken(tb->postTaskfinish(tId, ss_id, perIndex, takeImg, lng, lat, false),th->mView.showError(th));

    }

    @Override
    public void hastaskfinish(String tId, String ss_id, long takeTime) {
        // This follows the same token-then-request pattern, with takeTime as the only extra value.
        getToken(tb->posthastaskfinish( tId,ss_id, takeTime, false),th->mView.showError(th));
    }

    private void postTaskfinish(String tId, String ss_id, int perIndex, int takeImg, double lng, double lat, boolean retried) {
        // Without a model this does nothing: neither showTaskfinish nor showError is called.
        if(mModel==null)return;
        mRxManager.add(mModel.taskfinish( tId, ss_id,  perIndex,  takeImg,  lng,  lat) .subscribe(new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                // On either token code, the token is cleared and the call is repeated once with
                // the same task id, index, image flag and coordinates.
                if(!retried && (bean.getCode().equals("80010002")||bean.getCode().equals("80010000"))){
                    TmWalkApp.getInstance().clearToken();
                    getToken(tb->postTaskfinish(tId, ss_id, perIndex, takeImg, lng, lat, true),th->mView.showError(th));
                    return;
                }
                // This line runs on a normal reply, and also on the second reply even if that
                // reply carries a token code again.
                mView.showTaskfinish(bean);
            }
        }, throwable -> {
        mView.showError(throwable);
    }));

    }
    private void posthastaskfinish(String tId, String ss_id, long takeTime, boolean retried) {
        mRxManager.add(mModel.hastaskfinish( tId, ss_id,takeTime).subscribe(new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                // Same token-code handling as postTaskfinish: clear the token and repeat once with
                // the same task id and takeTime.
                if(!retried && (bean.getCode().equals("80010002")||bean.getCode().equals("80010000"))){
                    TmWalkApp.getInstance().clearToken();
                    getToken(tb->posthastaskfinish( tId,ss_id, takeTime, true),th->mView.showError(th));
                    return;
                }
                // showHasTaskfinish also receives a repeated token-code reply that arrives after
                // the single retry.
                mView.showHasTaskfinish(bean);
            }
        }, throwable -> {
            mView.showError(throwable);
        }));
    }



}
