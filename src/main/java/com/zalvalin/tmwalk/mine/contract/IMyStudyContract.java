/*
 * Declares a single-request triple for paged study-venue data. The presenter takes a page number
 * and an extra parameter map, and the view receives a BaseClassBean wrapping a List of VenueBean.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueBean;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public interface IMyStudyContract {
    interface IMyStudyVenueModel extends WRBaseModel {
        <T> void getMyStudyVenueData(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface IMyStudyVenueView extends WRBaseView {
        /**
         * Besides the bean, this callback receives an int named position, where the presenter
         * method takes an int named page.
         */
        void getMyStudyVenueDataResult(BaseClassBean<List<VenueBean>> info, int position);
    }

    abstract class MyStudyVenuePresenter extends TmBasePresenter<IMyStudyVenueModel, IMyStudyVenueView> {
        public abstract void getMyStudyVenueData(int page, Map<String, String> map);
    }
}
