/*
 * Loads the details of one treasure task and submits the user's answer for it. getStaTreDetailList
 * sends st_id with optional sa_id and ss_id, then shows the TreDetailsBean. treAnswer posts the
 * answer list with the cached user's s_id and gives the TaskCompleteBean to showResult. Errors
 * from either call go to showError.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.TreDetailsBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class TreDetailsPresenter extends VenueContract.TreDetailsPresenter {
    @Override
    public void onStart() {

    }
    @Override
    public void getStaTreDetailList(String st_id, String ss_id,String sa_id) {
        // Only non-null sa_id and ss_id are added, while st_id is put unconditionally.
        Map<String, String> map = new HashMap<>();
        if (sa_id != null) {
            map.put("sa_id", sa_id);
        }
        if (ss_id != null) {
            map.put("ss_id", ss_id);
        }
        map.put("st_id", st_id);
        mModel.getStaTreDetailList(map,new TypeToken<BaseClassBean<TreDetailsBean>>() {}, new Action1<BaseClassBean<TreDetailsBean>>() {
            @Override
            public void call(BaseClassBean<TreDetailsBean> bean) {
                mView.showContent(bean);
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }

    @Override
    public void treAnswer(String sa_id, String t_id, String ss_id,String st_id, String ualist) {
        Map<String,String> map = new HashMap<>();
        if(sa_id!=null){
            map.put("sa_id",sa_id);
        }
        // t_id is sent under the key pa_id, the same key examAnswer uses for the exam id. ss_id,
        // st_id and ualist are put even when they are null.
        map.put("pa_id", t_id);
        map.put("s_id", CacheUtil.getUser().getS_id());
        map.put("ss_id",ss_id);
        map.put("st_id",st_id);
        map.put("ualist",ualist);
        mModel.treAnswer(map,new TypeToken<TaskCompleteBean>(){}, new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                mView.showResult(bean);
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }
}
