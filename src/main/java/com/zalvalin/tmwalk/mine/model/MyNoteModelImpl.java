/*
 * Maps each note action to a fixed server path and hands params, the response TypeToken, both
 * callbacks and the RxManager straight to TmUrlUtil.sendNet. Reading, deleting and liking go as
 * GET, while replies and the liker-name lookup go as POST, and no path has a leading slash.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IMyNoteContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class MyNoteModelImpl implements IMyNoteContract.MyNoteModel {
    @Override
    public <T> void getMyNote(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/getFootPrintListNew", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);

    }

    @Override
    public <T> void delNote(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Reached from MyNotePresenterImpl.delNote with the id under the key sf_id, the same key
        // that sflike and getUpvoteName send.
        TmUrlUtil.sendNet("spot/delNote", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);

    }

    @Override
    public <T> void sflike(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/sflikeNew", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);

    }

    @Override
    public <T> void postReply(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("Forum/postReply", params, TmUrlUtil.POST, typeToken, onNext, onError, true,rxManager);

    }

    @Override
    public <T> void getUpvoteName(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // The only method in this class that passes false as the flag; the other four pass true.
        TmUrlUtil.sendNet("spot/getUpvoteName", params, TmUrlUtil.POST, typeToken, onNext, onError, false,rxManager);
    }
}
