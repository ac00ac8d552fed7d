/*
 * Declares two parallel MVP contracts for note details: one for a single note and one for a list
 * of detail entries. Both models have identical method signatures, each taking a parameter map, a
 * TypeToken, success and error callbacks and an RxManager. The variants differ in their view and
 * presenter methods. The single-note form passes no row index and loads one TrackItemBean. The
 * list form loads a list and threads an int index through delete, like and reply, so each result
 * maps back to its row.
 */
package com.zalvalin.tmwalk.home.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;

import java.util.Map;

import rx.functions.Action1;

/**
 * 类描述：作业详情
 */
public interface INoteDetailsContract {

    interface NoteDetailModel extends WRBaseModel {

        <T> void getNoteDetail(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void delNote(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void sflike(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void postReply(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);
    }

    /**
     * Same signatures as NoteDetailModel, kept as a separate type so each presenter binds to its
     * own model.
     */
    interface NoteDetailListModel extends WRBaseModel {

        <T> void getNoteDetail(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void delNote(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void sflike(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void postReply(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);
    }

    interface NoteDetailView extends WRBaseView{

        void getDetailResult(BaseClassBean<TrackItemBean> baseBean);

        /**
         * No index is needed here, because the single-note view has only one note to remove.
         */
        void showDelNote(BaseBean baseBean);

        void showSflike(BaseBean baseBean);

        /**
         * Also receives the poster name, while the list variant receives a parent id.
         */
        void showPostReply(BaseBean baseBean, int item, String noteid, String replaContent, String postuname);
    }

    interface NoteDetailListView extends WRBaseView{

        /**
         * A list wrapper replaces the single-item BaseClassBean used by the detail view.
         */
        void getDetailResult(BaseClassListBean<TrackItemBean> baseBean);

        void showDelNote(BaseBean baseBean,int position);

        void showSflike(BaseBean baseBean, int select);

        void showPostReply(BaseBean baseBean, int select, String replId, String replaContent, String parentId);
    }

    abstract class NoteDetailPresenter extends TmBasePresenter<NoteDetailModel, NoteDetailView>{

        public abstract void getDetail(Map<String, String> params);

        public abstract void delNote(String noteid);

        public abstract void sflike(String noteid);

        /**
         * Has no comment_uname argument, unlike the list presenter's six-string reply.
         */
        public abstract void postReply(int select, String noteid, String origin_id, String posted_uid, String posted_uname);
    }

    abstract class NoteDetailListPresenter extends TmBasePresenter<NoteDetailListModel, NoteDetailListView>{

        public abstract void getDetail(Map<String, String> params);

        public abstract void delNote(String noteid, int select);

        public abstract void sflike(String noteid, int select);

        public abstract void postReply(int select, String noteid, String origin_id, String posted_uid, String posted_uname, String comment_uname);
    }

}
