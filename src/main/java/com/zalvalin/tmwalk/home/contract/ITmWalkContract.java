/*
 * Bundles the MVP contracts for several screens: change password, footprint track, city selector,
 * home, the home tab host, login and welcome. Each screen has a model, a view and an abstract
 * presenter bound through TmBasePresenter. Most model methods use the callback style, taking a
 * parameter map, a TypeToken, success and error callbacks and an RxManager, and returning nothing.
 * getToken and login return an Observable instead. getProvince and getCity take neither a map nor
 * an RxManager. getTabs and getImageIds return plain arrays synchronously.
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
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.CheckVersionBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.bean.TrackFilterBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.model.TokenBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public interface ITmWalkContract {
    interface IChangePasswordModel extends WRBaseModel {

        <T> void checkCode(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);
    }

    interface IChangePasswordView extends WRBaseView {
        /**
         * Verification returns a list of UserBean rather than a single object.
         */
        void checkCodeResult(BaseClassListBean<UserBean> baseBean);
    }

    abstract class ChangePasswordPresenter extends TmBasePresenter<IChangePasswordModel, IChangePasswordView>{
        /**
         * Takes the phone and code as strings, and the presenter builds the request from them.
         */
        public abstract void checkCode(String phone, String code);

    }

    interface TrackModel extends WRBaseModel {

        <T> void getFootPrintList(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void getFilter(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void delNote(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void sflike(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void getUpvoteName(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void postReply(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);
    }

    interface TrackView extends WRBaseView {

        /**
         * The isTurnPage flag is passed straight from getFootPrintList to this callback, so the
         * view can tell a next-page load from a fresh one.
         */
        void showFootPrintList(BaseListBean<TrackItemBean> baseBean, boolean isTurnPage);

        /**
         * The filter result is a TrackFilterBean, the source of the type entries used by
         * TypeFilterAdapter.
         */
        void showFilterResult(BaseClassBean<TrackFilterBean> baseBean);

        void showDelNote(BaseBean baseBean,int position);

        /**
         * Like the other list contracts, the like result carries a noteClass that the presenter
         * method does not take.
         */
        void showSflike(BaseBean baseBean, int select, String noteClass);

        void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> baseBean, int select);

        void showPostReply(BaseBean baseBean, int select, String replId, String replaContent, String parentId);
    }

    abstract class TrackPresenter extends TmBasePresenter<TrackModel, TrackView>{

        public abstract void getFootPrintList(Map<String, String> params, boolean isTurnPage);

        public abstract void getFilter();

        public abstract void delNote(String noteid, int select);

        public abstract void sflike(String noteid, int select);

        /**
         * Uses the same six-string reply signature as the other note lists, with the row index
         * first.
         */
        public abstract void postReply(int select, String noteid, String origin_id, String posted_uid, String posted_uname, String comment_uname);

        public abstract void getUpvoteName(String noteid, int select);
    }

    interface CitySelectorModel extends WRBaseModel {

        <T> void getProvince(TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1);
    }

    interface CitySelectorView extends WRBaseView{

        void getProvinceResult(BaseClassBean<CityResultBean> baseBean);
    }

    abstract class CitySelectorPresenter extends TmBasePresenter<CitySelectorModel, CitySelectorView>{

        public abstract void getProvince();
    }


    interface HomeModel extends WRBaseModel{
        <T> void getHomeListData(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);
    }

    interface HomeView extends WRBaseView{

        void showContent(BaseClassBean<HomePageResultBean> bean);

        /**
         * Receives an int from the timer that startInterval and stopInterval control.
         */
        void doInterval(int localTIme);
    }

    abstract class HomePresenter extends TmBasePresenter<HomeModel,HomeView> {

        public abstract void getHomeListData();

        /**
         * startInterval and stopInterval are a pair, so each start should be matched by a stop.
         */
        public abstract void startInterval();

        public abstract void stopInterval();
    }

    interface HomeTabModel extends WRBaseModel{

        /**
         * Returns an Observable rather than using callbacks, so the caller subscribes to it
         * directly.
         */
        Observable<TokenBean> getToken(String clientId, String clientSecret);

        <T> void checkVersion(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        <T> void checkUnreadNum(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

        /**
         * Tab titles and image ids are fetched separately and handed together to showTabList.
         */
        String[] getTabs();

        int[] getImageIds();
    }

    interface HomeTabView extends WRBaseView{

        void showTabList(String[] tabs, int[] imageIds);

        /**
         * The unread count comes back as a plain BaseBean without a typed payload.
         */
        void checkUnreadNum(BaseBean baseBean);

        void showcheckVersion(BaseClassBean<CheckVersionBean> baseBean);
    }

    abstract class HomeTabPresenter extends TmBasePresenter<HomeTabModel,HomeTabView> {

        public abstract void getToken();

        public abstract void checkUnreadNum();

        /**
         * Sends the current version and platform, and the answer arrives as a CheckVersionBean.
         */
        public abstract void checkVersion(String curVersion, String platform);

        public abstract void getTabList();
    }

    interface LoginModel extends WRBaseModel{

        /**
         * Returns an Observable of LoginBean, which LoginView.showContent receives unwrapped.
         */
        Observable<LoginBean> login(String phone, String pwd);
    }

    interface LoginView extends WRBaseView{

        void showContent(LoginBean result);
    }

    abstract class LoginPresenter extends TmBasePresenter<LoginModel,LoginView> {

        public abstract void login(String phone,String pwd);
    }


    interface WelcomeModel extends WRBaseModel{

        <T> void getCity(TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1);
    }

    /**
     * Declares no callbacks, so any result of getCity must be handled inside the presenter.
     */
    interface WelcomeView extends WRBaseView{

    }

    abstract class WelcomePresenter extends TmBasePresenter<WelcomeModel,WelcomeView> {

        public abstract void getCity();
    }
}
