/*
 * Drives the action detail screen by building each request's params, calling the model and sending
 * results or errors back to the view. getActDetail also records how many media items the detail
 * has. startInterval then uses that count to cycle an index through those items every three
 * seconds. Because of this, startInterval must run after a successful detail load, or it does
 * nothing. Most other requests add the cached user's u_id beside the action's sa_id.
 */
package com.zalvalin.tmwalk.action.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ActionPresenterImpl extends ActionContract.ActionPresenter {
    /**
     * Number of media items in the loaded detail; stays 0 until a "200" detail with media arrives.
     */
    private int topCount = 0;
    /**
     * Index of the media item the next timer tick will show.
     */
    private int currentTopCount=0;
    private boolean isOpen =false;
    @Override
    public void startInterval() {
        // With no media count recorded there is nothing to cycle, so no timer is started.
        if(topCount==0){
            return;
        }
        // The subscription is added to mRxManager, next to the request subscriptions.
        mRxManager.add(Observable
                .interval(3, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> {
                    // The index wraps before it is used. With topCount 3 the view gets 0, 1, 2, 0,
                    // 1, 2, and so on.
                    if(currentTopCount==topCount){
                        currentTopCount=0;
                    }
                    mView.doInterval(currentTopCount++);
                }));
    }

    @Override
    public void getActDetail(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        mModel.<BaseClassBean<BasePageListBean<ActionDetailsBean>>>getActDetail(params, new TypeToken<BaseClassBean<BasePageListBean<ActionDetailsBean>>>() {
        }, bean -> {
            mView.showActDetail(bean);
            // Recorded after showActDetail, so the timer cycles over the detail's media items.
            if ("200".equals(bean.getCode()) && bean.getData().getList().get(0).getMedia() != null)
                topCount = bean.getData().getList().get(0).getMedia().size();
        }, e -> {
            mView.showDetailError(e);
        }, mRxManager);
    }

    @Override
    public void taskfinish(String saId, String paId, String sId, String ssId,String taskType,String ownLng,String ownLat) {
        Map<String,String> params = new HashMap<>();
        params.put("sa_id",saId);
        params.put("pa_id",paId);
        params.put("s_id",sId);
        params.put("ss_id",ssId);
        params.put("tasktype",taskType);
        params.put("ownlng",ownLng);
        params.put("ownlat",ownLat);
        // This report carries the user's current longitude and latitude (ownlng and ownlat).
        mModel.taskfinish(params, new TypeToken<TaskCompleteBean>() {
        }, (TaskCompleteBean bean) -> {
            mView.getTaskFinishResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void acttaskfinish(String saId, String paId, String sId, String ssId, String taskType,String finishTime) {
        Map<String,String> params = new HashMap<>();
        params.put("sa_id",saId);
        params.put("pa_id",paId);
        params.put("s_id",sId);
        params.put("ss_id",ssId);
        params.put("tasktype",taskType);
        params.put("finishtime",finishTime);
        mModel.acttaskfinish(params, new TypeToken<TaskCompleteBean>() {
        }, (TaskCompleteBean bean) -> {
            mView.getActtaskfinishResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void joinAct(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        // The user id comes from CacheUtil's cached user, so a user must be cached before this
        // runs.
        params.put("u_id", CacheUtil.getUser().getU_id());
        // order_from is always the fixed value "2".
        params.put("order_from", "2");
        mModel.joinAct(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.getJoinActResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void changeFollow(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        params.put("u_id", CacheUtil.getUser().getU_id());
        mModel.changeFollow(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.getChangeFollow(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void changeActFinishPopStatus(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        params.put("u_id", CacheUtil.getUser().getU_id());
        mModel.changeActFinishPopStatus(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.getChangeActFinishPopStatus(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void makeReport(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        params.put("u_id", CacheUtil.getUser().getU_id());

        // The success callback hands the BaseBean to makeReportResult, and failures go to the
        // shared showError.
        mModel.makeReport(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.makeReportResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);

    }

    @Override
    public void newReport(String saId) {
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        params.put("u_id", CacheUtil.getUser().getU_id());

        mModel.newReport(params, new TypeToken<BaseBean>() {
        }, (BaseBean bean) -> {
            mView.newReportResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void onStart() {

    }


}
