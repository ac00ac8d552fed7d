/*
 * Declares the MVP contract for a note list screen. The model methods each take a request
 * parameter map, a Gson TypeToken for the response type, success and error callbacks and an
 * RxManager, and deliver results only through those callbacks. The view interface receives the
 * typed results. The abstract presenter, bound to both through TmBasePresenter, exposes the
 * user-facing actions. Presenter actions take an int select, and the matching view callbacks
 * receive one back, so each result can be tied to the item it was started for.
 */
package com.zalvalin.tmwalk.home.contract;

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

public interface IAllNoteListActVenContract {

    interface AllNoteListActVenModel extends WRBaseModel {

        <T> void getAllNoteListActVenList(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void delNote(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void sflike(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void getUpvoteName(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void postReply(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

    }

    interface AllNoteListActVenView extends WRBaseView{

        void getAllNoteListActVenList(BaseListBean<TrackItemBean> baseBean, int select);

        void showDelNote(BaseBean baseBean,int select);

        /**
         * Besides the index, the like result carries a noteClass string that the presenter method
         * does not take, so the presenter has to supply it.
         */
        void showSflike(BaseBean baseBean, int select, String noteClass);

        void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> baseBean, int select);

        /**
         * Returns the reply id, content and parent id with the result, so the view can place the
         * new reply without reloading.
         */
        void showPostReply(BaseBean baseBean, int select, String replId, String replaContent, String parentId);
    }

    abstract class AllNoteListActVenPresenter extends TmBasePresenter<AllNoteListActVenModel, AllNoteListActVenView>{

        public abstract void getAllNoteListActVenList(int select, Map<String, String> params);

        public abstract void delNote(String noteid, int select);

        public abstract void sflike(String noteid, int select);

        /**
         * Takes the origin, poster id/name and commenter name needed to build the reply request.
         */
        public abstract void postReply(int select, String noteid, String origin_id, String posted_uid, String posted_uname, String comment_uname);

        public abstract void getUpvoteName(String noteid, int select);
    }
}
