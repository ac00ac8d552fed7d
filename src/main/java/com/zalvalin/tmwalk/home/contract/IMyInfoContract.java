/*
 * Declares the MVP contract for the user's own profile screen: loading info and dated data, a
 * monthly class rank, submitting name/sex/age and changing the avatar. Four model calls use the
 * callback style with a TypeToken and RxManager. changeHeadImg instead returns an Observable for a
 * list of files. The presenter receives a single image path, so turning it into that list falls to
 * the presenter implementation.
 */
package com.zalvalin.tmwalk.home.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.ClassRankBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.bean.UserInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类描述：我的个人信息接口
 */
public interface IMyInfoContract {
    interface MyInfoModel extends WRBaseModel {

        <T> void getMyInfo(Map<String, String> params, TypeToken type, Action1<T> listener, Action1<Throwable> errorListener, RxManager rxManager);

        <T> void getMyData(Map<String, String> params, TypeToken type, Action1<T> listener, Action1<Throwable> errorListener, RxManager rxManager);

        <T> void userClassRankByMonth(Map<String, String> params, TypeToken type, Action1<T> listener, Action1<Throwable> errorListener, RxManager rxManager);

        <T> void submitInfo(Map<String, String> params, TypeToken type, Action1<T> listener, Action1<Throwable> errorListener, RxManager rxManager);

        Observable<BaseBean> changeHeadImg(List<File> list);

    }

    interface MyInfoView extends WRBaseView{

        void getMyInfoResult(BaseClassBean<UserInfoBean> baseBean);

        void getMyDataResult(BaseClassBean<UserDateBean> baseBean);

        /**
         * Receives a ClassRankBean directly instead of a BaseClassBean wrapper like the other
         * results.
         */
        void userClassRankByMonthResult(ClassRankBean classRankBean);

        void submitInfoResult(BaseBean baseBean);

        void changeHeadImgResult(BaseBean baseBean);
    }

    abstract class MyInfoPresenter extends TmBasePresenter<MyInfoModel, MyInfoView>{
        public abstract void getMyInfo();

        public abstract void getMyData(String beginDate);

        /**
         * Takes a ready-made parameter map instead of separate arguments.
         */
        public abstract void userClassRankByMonth(HashMap<String, String> map);

        public abstract void submitInfo(String name, String sex, String age);

        /**
         * Gets one file path, while the model's upload takes a list of File.
         */
        public abstract void changeHeadImg(String path);
    }
}
