/*
 * Requests the answer list for one exam and hands the parsed reply to the view. checkAnswerlist
 * builds a parameter map and passes it to the model along with a Gson TypeToken for a
 * BaseClassBean holding a QuestionDetailsItemBean list. A successful reply goes to showContent and
 * a failure goes to showError.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class QusAnswerPresenter extends VenueContract.QusAnswerPresenter {
    @Override
    public void onStart() {

    }
    @Override
    public void checkAnswerlist(String se_id, String ss_id,String sa_id) {
        // sa_id and ss_id are sent only when they are non-null, but se_id is always put, even when
        // it is null, because HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        if (sa_id != null) {
            map.put("sa_id", sa_id);
        }
        if (ss_id != null) {
            map.put("ss_id", ss_id);
        }
        map.put("se_id", se_id);
        mModel.checkAnswerlist(map,new TypeToken<BaseClassBean<ArrayList<QuestionDetailsItemBean>>>() {}, new Action1<BaseClassBean<ArrayList<QuestionDetailsItemBean>>>() {
            @Override
            public void call(BaseClassBean<ArrayList<QuestionDetailsItemBean>> bean) {
                mView.showContent(bean);
            }
        }, throwable -> mView.showError(throwable), mRxManager);
    }
}
