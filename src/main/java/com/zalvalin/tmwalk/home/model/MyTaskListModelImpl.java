/*
 * Forwards the task-record screen's requests to TmUrlUtil.sendNet, one fixed endpoint per method.
 * Venue and action task records come from two separate endpoints. Reply, like, delete and
 * upvote-name calls use the same paths as the note screens' models. postReply is the only POST,
 * and getUpvoteName is the only call passing false as the boolean argument.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.IMyTaskListContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MyTaskListModelImpl implements IMyTaskListContract.IMyTaskListModel {

    @Override
    public <T> void getVenueMyTaskListList(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                 Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Venue task records; getActionMyTaskListList below reads the action records from a
        // separate endpoint with the same arguments.
        TmUrlUtil.sendNet("spot/getMyTaskRecord",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void postReply(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                              Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // POST, the only one in this class; the reply content travels in the caller's map.
        TmUrlUtil.sendNet("Forum/postReply",map,TmUrlUtil.POST,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void sflike(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                           Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Like toggles go to the same endpoint the other note models use.
        TmUrlUtil.sendNet("spot/sflikeNew",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void delNote(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                            Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Delete uses the shared spot/delNote endpoint, so the caller's map decides which note
        // goes.
        TmUrlUtil.sendNet("spot/delNote",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getActionMyTaskListList(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Same call shape as getVenueMyTaskListList, differing only in the endpoint.
        TmUrlUtil.sendNet("spot/getMyActTaskRecord",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getUpvoteName(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Passes false where every other method here passes true.
        TmUrlUtil.sendNet("spot/getUpvoteName",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,false,rxManager);
    }
}
