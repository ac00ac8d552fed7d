/*
 * Loads the question list for an exam and submits the user's answers. getExamDetailList sends a
 * map with optional sa_id and ss_id plus se_id, and shows the parsed list. examAnswer posts the
 * answers and gives the TaskCompleteBean reply to showAnswer. Both calls pass failures to
 * showError and hand mRxManager to the model.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class QusDetailsPresenter extends VenueContract.QusDetailsPresenter {
    @Override
    public void onStart() {

    }
    @Override
    public void getExamDetailList(String se_id, String ss_id,String sa_id) {
        Map<String, String> map = new HashMap<>();
        if (sa_id != null) {
            map.put("sa_id", sa_id);
        }
        if (ss_id != null) {
            map.put("ss_id", ss_id);
        }
        map.put("se_id", se_id);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse the nested BaseClassBean<ArrayList<QuestionDetailsItemBean>>.
        mModel.getExamDetailList(map,new TypeToken<BaseClassBean<ArrayList<QuestionDetailsItemBean>>>() {}, new Action1<BaseClassBean<ArrayList<QuestionDetailsItemBean>>>() {
            @Override
            public void call(BaseClassBean<ArrayList<QuestionDetailsItemBean>> bean) {
                mView.showContent(bean);
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }

    @Override
    public void examAnswer(String sa_id, String e_id, String ss_id,String se_id, String ualist) {
        Map<String,String> map = new HashMap<>();
        if(sa_id!=null){
            map.put("sa_id",sa_id);
        }
        // e_id is sent under the key pa_id. s_id is read from the cached user, so
        // CacheUtil.getUser() must return a user here or the call throws. ualist is passed through
        // exactly as given.
        map.put("pa_id", e_id);
        map.put("s_id", CacheUtil.getUser().getS_id());
        map.put("ss_id",ss_id);
        map.put("se_id",se_id);
        map.put("ualist",ualist);
        mModel.examAnswer(map,new TypeToken<TaskCompleteBean>(){}, new Action1<TaskCompleteBean>() {
            @Override
            public void call(TaskCompleteBean bean) {
                mView.showAnswer(bean);
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }
}
