/*
 * Declares the growth-data triple, in which a single model request, getMyGrowthData, serves two
 * presenter methods, getMyGrowthData and getMyGrowthPsyMoney, each with a view callback of its
 * own.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.MyGrowthBean;

import java.util.Map;

import rx.functions.Action1;

public interface IMyGrowthContract {
    interface IMyGrowthModel extends WRBaseModel {
        <T> void getMyGrowthData(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface IMyGrowthView extends WRBaseView {
        /**
         * Both callbacks take the same MyGrowthBean plus an int type, matching the int the
         * presenter methods take, so the bean type alone doesn't tell the two results apart.
         */
        void getMyGrowthData(MyGrowthBean growthBean, int type);

        void getMyGrowthPsyMoney(MyGrowthBean growthBean, int type);
    }

    abstract class MyGrowthPresenter extends TmBasePresenter<IMyGrowthModel, IMyGrowthView> {
        public abstract void getMyGrowthData(int type);

        public abstract void getMyGrowthPsyMoney(int type);
    }
}
