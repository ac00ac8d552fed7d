/*
 * Declares the triple for a user's note list: loading notes, fetching the names of users who liked
 * a note, replying, liking and deleting. Each per-note presenter method takes an int position, and
 * each matching view callback has a position parameter beside the BaseBean or list result.
 * getMyNote carries an isRefresh flag in both the presenter and the view.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;

import java.util.Map;

import rx.functions.Action1;

public interface IMyNoteContract {
    interface MyNoteModel extends WRBaseModel {
        <T> void getMyNote(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void getUpvoteName(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void postReply(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void sflike(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void delNote(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface MyNoteView extends WRBaseView {
        void getMyNote(BaseListBean<TrackItemBean> item, boolean isRefresh);

        void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> info, int position);

        void showPostReply(BaseBean info, int position, String type, String str, String replyId);

        void showSflike(BaseBean info, int position, String type);

        void showDelNote(BaseBean info, int position);
    }

    abstract class MyNotePresenter extends TmBasePresenter<MyNoteModel, MyNoteView> {
        /**
         * Unlike the other presenter methods, it takes a prepared parameter map rather than
         * building one from single values.
         */
        public abstract void getMyNote(Map<String, String> params, boolean isRefresh);

        public abstract void getUpvoteName(String rid, int position);

        /**
         * Takes both replyRid and rid. showPostReply has type, str and replyId parameters beside
         * position, matching values this method receives.
         */
        public abstract void postReply(int position, String str, String type, String replyRid, String rid, String content);

        public abstract void sflike(String rid, int position);

        public abstract void delNote(String rid, int position);
    }
}
