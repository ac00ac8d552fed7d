/*
 * Declares the MVP contract for the user's task list. The list comes from two separate requests,
 * one for venue tasks and one for action tasks, each with its own view callback. It also carries
 * the same item actions as the other note lists: delete, like, liker names and reply. Model calls
 * take a parameter map, a TypeToken, success and error callbacks and an RxManager. The two list
 * callbacks get only the result. Item-action callbacks also get an int select, so a result can be
 * matched to the row it came from.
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

/**
 * 类描述：我的任务列表
 */
public interface IMyTaskListContract {

    interface IMyTaskListModel extends WRBaseModel {

        <T> void getVenueMyTaskListList(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void getActionMyTaskListList(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void delNote(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void sflike(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void getUpvoteName(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void postReply(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

    }

    interface IMyTaskListView extends WRBaseView{

        /**
         * No index is passed for the list results, unlike the item actions below.
         */
        void getVenueMyTaskListList(BaseListBean<TrackItemBean> baseBean);

        void getActionMyTaskListList(BaseListBean<TrackItemBean> baseBean);

        void showDelNote(BaseBean baseBean,int select);

        /**
         * The noteClass string comes back with the like result, though the presenter's sflike
         * takes only the id and index.
         */
        void showSflike(BaseBean baseBean, int select, String noteClass);

        void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> baseBean, int select);

        void showPostReply(BaseBean baseBean, int select, String replId, String replaContent, String parentId);
    }

    abstract class MyTaskListPresenter extends TmBasePresenter<IMyTaskListModel, IMyTaskListView>{

        public abstract void getVenueMyTaskListList(Map<String, String> params);

        public abstract void getActionMyTaskListList(Map<String, String> params);

        public abstract void delNote(String noteid, int select);

        public abstract void sflike(String noteid, int select);

        /**
         * The same six-argument reply signature is used by the other note-list contracts here.
         */
        public abstract void postReply(int select, String noteid, String origin_id, String posted_uid, String posted_uname, String comment_uname);

        public abstract void getUpvoteName(String noteid, int select);
    }

}
