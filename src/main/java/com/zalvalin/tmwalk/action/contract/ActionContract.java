/*
 * Groups the MVP types for action screens: the action list with its filter, the report screen, and
 * the action detail screen, each with a model, view and presenter. Model requests take a parameter
 * map, a Gson TypeToken for the response, success and error callbacks, and the caller's RxManager.
 * Presenters extend TmBasePresenter with their model and view types and expose methods that take
 * plain arguments, such as an sa_id. Views declare the callbacks that receive the parsed results.
 * Only these shapes are declared here, and the presenter-to-model-to-view flow is left to
 * implementing classes.
 */
package com.zalvalin.tmwalk.action.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.bean.ActionListBean;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;

import java.util.Map;

import rx.functions.Action1;

public interface ActionContract {
    /**
     * Its two requests share the same signature shape and differ only in which call is made.
     */
    interface ActionListModel extends WRBaseModel {
        <T> void getFilter(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void getActList(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);
    }

    interface ActionListView extends WRBaseView {
        /**
         * Receives the page number along with the parsed list result.
         */
        void showActList(BaseClassBean<ActionListBean> ll, int pager);
        void showActResult(BaseClassBean<FilterAllBean> ll);
    }

    /**
     * Fixes both the model and view types, so a concrete presenter only has to supply the two
     * request methods.
     */
    abstract class ActionListPresenter extends TmBasePresenter<ActionContract.ActionListModel, ActionListView> {
        public  abstract void getActFilter();
        /*获取活动列表*/
        public abstract void getActList(int pager, Map<String, String> params);
    }

    interface ReportView extends WRBaseView {

        void getReportResult(BaseBean baseBean);

    }

    interface ReportModel extends WRBaseModel {

        <T> void getReport(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

    }

    abstract class ReportPresenter extends TmBasePresenter<ReportModel, ReportView> {

        /**
         * Takes just the sa_id, and building the request map is left to the implementation.
         */
        public abstract void getReport(String sa_id);
    }

    interface ActionModel extends WRBaseModel {
        <T> void newReport(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void makeReport(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void getActDetail(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void joinAct(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void taskfinish(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void acttaskfinish(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void changeFollow(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

        <T> void changeActFinishPopStatus(Map<String, String> map, TypeToken type, Action1<T> nextAction, Action1<Throwable> errorAction, RxManager rxManager);

    }

    interface ActionView extends WRBaseView {
        void newReportResult(BaseBean baseBean);

        void makeReportResult(BaseBean baseBean);

        void showActDetail(BaseClassBean<BasePageListBean<ActionDetailsBean>> baseBean);

        /**
         * Of the three views in this contract, it is the only error callback declared.
         */
        void showDetailError(Throwable baseBean);

        void getJoinActResult(BaseBean baseBean);

        /**
         * taskfinish and acttaskfinish both deliver a TaskCompleteBean, but through separate
         * callbacks, so the view can tell which request answered.
         */
        void getTaskFinishResult(TaskCompleteBean baseBean);

        void getActtaskfinishResult(TaskCompleteBean baseBean);

        void doInterval(int i);

        void getChangeFollow(BaseBean baseBean);

        void getChangeActFinishPopStatus(BaseBean baseBean);
    }

    abstract class ActionPresenter extends TmBasePresenter<ActionModel, ActionView> {

        public abstract void newReport(String sa_id);

        public abstract void makeReport(String sa_id);

        public abstract void getActDetail(String sa_id);

        public abstract void joinAct(String sa_id);

        /**
         * Takes the same six string arguments as acttaskfinish, plus a final ag string.
         */
        public abstract void taskfinish(String sa_id, String sport_date, String sport_time, String step, String aim_value, String taskId, String ag);

        public abstract void acttaskfinish(String sa_id, String sport_date, String sport_time, String step, String aim_value, String taskId);

        public abstract void startInterval();

        public abstract void changeFollow(String followuser);

        public abstract void changeActFinishPopStatus(String sa_id);

    }
}
