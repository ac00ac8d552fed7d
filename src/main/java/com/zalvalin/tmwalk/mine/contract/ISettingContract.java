/*
 * Declares the settings triple for changing profile info, uploading a head image, running
 * checkMobile_WX and changing the nickname. Three model methods use the callback style with a map,
 * a Gson TypeToken and an RxManager. The head-image upload instead returns an RxJava Observable.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.UserBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public interface ISettingContract {
    interface ISettingModel extends WRBaseModel {
        <T> void changeInfo(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        /**
         * Takes no callbacks or RxManager, and its BaseBean arrives only by subscribing to the
         * returned Observable. The presenter's changeHeadImg receives one path string, while this
         * method wants a List of File.
         */
        Observable<BaseBean> changeHeadImg(List<File> list);

        <T> void checkMobile_WX(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void changeNickName(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface IMSettingVenueView extends WRBaseView {
        void changeInfoResult(BaseBean baseBean);

        void changeHeadImgResult(BaseBean baseBean);

        /**
         * This is the only result here typed as a UserBean inside a BaseClassBean; the other
         * callbacks receive a plain BaseBean.
         */
        void checkMobile_WXResult(BaseClassBean<UserBean> info);

        /**
         * Takes the nickName string as well as the BaseBean, the same kind of value the
         * presenter's changeNickName receives.
         */
        void changeNickNameResult(BaseBean info, String nickName);
    }

    abstract class SettingPresenter extends TmBasePresenter<ISettingModel, IMSettingVenueView> {
        public abstract void changeInfo(Map<String, String> params);

        public abstract void changeHeadImg(String imagePath);

        public abstract void checkMobile_WX();

        public abstract void changeNickName(String nickName);
    }
}
