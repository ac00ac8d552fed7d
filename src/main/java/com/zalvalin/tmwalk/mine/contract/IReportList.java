/*
 * Declares the report-list triple. The presenter's getReportList takes no arguments, the model
 * request takes the usual map, Gson TypeToken, success and error callbacks and RxManager, and the
 * view receives one ReportListBean.
 */
package com.zalvalin.tmwalk.mine.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.ReportListBean;

import java.util.Map;

import rx.functions.Action1;

public interface IReportList {
    interface ReportListModel extends WRBaseModel {
        <T> void getReportList(Map<String, String> map, TypeToken typeToken, Action1<T> action, Action1<Throwable> error, RxManager rxManager);
    }

    interface ReportListNoteView extends WRBaseView {
        void getReportList(ReportListBean info);
    }

    abstract class MyReportListPresenter extends TmBasePresenter<ReportListModel, ReportListNoteView> {
        /**
         * With no parameters, any values the request map needs must come from the presenter
         * itself.
         */
        public abstract void getReportList();
    }
}
