/*
 * Sends the note-list screen's network calls through TmUrlUtil.sendNet, each with a fixed endpoint
 * path and HTTP method. Every method hands the caller's parameter map, Gson TypeToken, success and
 * failure actions and RxManager straight through, and results come back only through those
 * actions. postReply is the only POST; getUpvoteName is the only call passing false as the boolean
 * argument, the rest pass true.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.IAllNoteListActVenContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class AllNoteListActVenModelImpl implements IAllNoteListActVenContract.AllNoteListActVenModel{

    @Override
    public <T> void  getAllNoteListActVenList(Map<String,String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                              Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Reads the same endpoint that TrackModel.getFootPrintList uses, so both screens get the
        // same list format.
        TmUrlUtil.sendNet("spot/getFootPrintListNew",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void postReply(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                              Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // POST, unlike the GET calls around it; the reply fields travel in the caller's map.
        TmUrlUtil.sendNet("Forum/postReply",map,TmUrlUtil.POST,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void sflike(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                           Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/sflikeNew",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void delNote(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                            Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/delNote",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getUpvoteName(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                  Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Passes false where the other methods here pass true, so sendNet treats this request
        // differently.
        TmUrlUtil.sendNet("spot/getUpvoteName",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,false,rxManager);
    }
}
