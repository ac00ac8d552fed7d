/*
 * Forwards the note-detail list screen's requests to TmUrlUtil.sendNet. getNoteDetail reads
 * spot/getUserNote through the overload without the boolean argument, while reply, like and delete
 * pass true. postReply is the only POST. The reply, like and delete endpoints match
 * NoteDetailModelImpl, which differs only in its detail endpoint.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.home.contract.INoteDetailsContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class NoteDetailListModelImpl implements INoteDetailsContract.NoteDetailListModel {
    @Override
    public <T> void getNoteDetail(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                                  Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Uses the sendNet overload that takes no boolean, unlike the three methods below.
        TmUrlUtil.sendNet("spot/getUserNote",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,rxManager);
    }

    @Override
    public <T> void postReply(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction,
                              Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // POST; the reply fields go in the caller's map.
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
        // Shared delete endpoint; the caller's map decides which note is removed.
        TmUrlUtil.sendNet("spot/delNote",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }
}
