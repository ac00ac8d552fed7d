/*
 * Declares the triple for toggling a follow on a venue or on an action. The presenter takes just
 * the id, and the model sends a parameter map with a Gson TypeToken and success and error
 * callbacks. The view gets a BaseBean result for each kind.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;

import java.util.Map;

import rx.functions.Action1;

public interface IMyCollectionContract {
    interface IMyCollectionModel extends WRBaseModel {
        <T> void changeFollowForVenue(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);

        <T> void changeFollowForAction(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface IMyCollectionView extends WRBaseView {
        void changeFollowForVenueResult(BaseBean baseBean);

        void changeFollowForActionResult(BaseBean baseBean);
    }

    abstract class MyCollectionPresenter extends TmBasePresenter<IMyCollectionModel, IMyCollectionView> {
        /**
         * Only the id is passed; nothing in these signatures says whether the follow is being
         * added or removed.
         */
        public abstract void changeFollowForVenue(String venueId);

        public abstract void changeFollowForAction(String actionId);
    }
}
