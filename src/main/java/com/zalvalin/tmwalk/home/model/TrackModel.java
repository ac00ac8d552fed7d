/*
 * Forwards the footprint screen's requests to TmUrlUtil.sendNet, one fixed endpoint per method.
 * getFilter uses the overload without the boolean argument. getUpvoteName passes false and the
 * other four pass true. Here both postReply and getUpvoteName are POSTs, whereas the other models
 * send getUpvoteName as a GET, so the server sees a different method for the same path depending
 * on the screen.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class TrackModel implements ITmWalkContract.TrackModel{

    @Override
    public <T> void getFootPrintList(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                     Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Same endpoint as AllNoteListActVenModelImpl's list call.
        TmUrlUtil.sendNet("spot/getFootPrintListNew",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getFilter(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                               Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Filter options request through the overload with no boolean argument.
        TmUrlUtil.sendNet("spot/getFootPrintFilter",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,rxManager);
    }

    @Override
    public <T> void delNote(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                            Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Shared delete endpoint; the caller's map decides which note is removed.
        TmUrlUtil.sendNet("spot/delNote",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void sflike(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                           Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/sflikeNew",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void postReply(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                              Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("Forum/postReply",map,TmUrlUtil.POST,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getUpvoteName(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                  Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // POST here, while the other models call this path with GET; the boolean is false, as in
        // those models.
        TmUrlUtil.sendNet("spot/getUpvoteName",map,TmUrlUtil.POST,typeToken,loadSuccessAction,loadFiledAction,false,rxManager);
    }
}
