/*
 * Declares the screen contracts for the venue feature, one group per screen: a model that fetches
 * data, a view that displays it, and an abstract presenter tying the two through TmBasePresenter.
 * Model calls come in two styles: some return an rx Observable for the presenter to subscribe to,
 * and others take a request map, a Gson TypeToken, success and error Action1 callbacks and an
 * RxManager, so the model delivers results through callbacks. Presenter methods take plain ids or
 * strings and hand results to the view's show methods; startInterval on a presenter pairs with
 * doInterval on its view.
 */
package com.zalvalin.tmwalk.venue.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.bean.StaExamListBean;
import com.zalvalin.tmwalk.bean.TreDetailsBean;
import com.zalvalin.tmwalk.bean.TreListBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.bean.VenuePreviewBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Holds only nested types; implementations pick the model, view and presenter of one screen and
 * never implement this outer interface itself.
 */
public interface VenueContract {
    //首页
    interface VenueListModel extends WRBaseModel {
        /**
         * Takes the page index, page size and a raw filter Map, and returns a cold Observable, so
         * no request is sent until the presenter subscribes.
         */
        Observable<VenueListBean> getBaseList(int pageIndex, int pageSize, Map mMap);

        Observable<BaseClassBean<FilterAllBean>> getBaseFilter();
    }

    interface VenueListView extends WRBaseView {
        /**
         * Gets the page index together with the list, so the view can tell which page the data
         * belongs to.
         */
        void showBaseList(VenueListBean list, int pageIndex);

        void showBaseFilter(BaseClassBean<FilterAllBean> filter);
    }

    /**
     * The presenter's getBaseList takes no page size, so the implementation must supply one when
     * it calls the model's getBaseList.
     */
    abstract class VenueListPresenter extends TmBasePresenter<VenueListModel, VenueListView> {
        public abstract void getBaseList(int pageIndex, Map mMap);

        public abstract void getBaseFilter();
    }

    /**
     * Mixes both model styles: getVenueData, taskfinish and hastaskfinish return Observables,
     * while changeFollow reports through the supplied callbacks and registers its work with the
     * given RxManager.
     */
    interface VenueModel extends WRBaseModel {
        Observable<BaseClassBean<VenueAllBean>> getVenueData(String customer_id, String venue_id);//场馆详情接口

        <T> void changeFollow(Map<String, String> map, TypeToken token, Action1<T> listener,
                              Action1<Throwable> errorListener, RxManager rxManager);//关注接口

        /**
         * Sends the walking result: step count, a state flag, distance and consume as doubles,
         * keyed by customer and venue id.
         */
        Observable<TaskCompleteBean> taskfinish(String customer_id, String venue_id, int steps,
                                                int state,
                                                double distance, double consume);//返回行走任务完成接口

        /**
         * Unlike taskfinish, this takes only the two ids and a long named map, and it yields the
         * same TaskCompleteBean type.
         */
        Observable<TaskCompleteBean> hastaskfinish(String customer_id, String venue_id,
                                                   long map);//返回行走任务记录接口

    }

    /**
     * Each model call has its own callback here; showDetailError is the failure path for the venue
     * detail request.
     */
    interface VenueView extends WRBaseView {
        void showContent(BaseClassBean<VenueAllBean> data);

        void showDetailError(Throwable throwable);

        void getChangeFollow(BaseBean baseBean);

        void showTaskfinish(TaskCompleteBean taskCompleteBean);//行走任务完成返回

        void showHasTaskfinish(TaskCompleteBean taskCompleteBean);//行走任务完成详情

        /**
         * Receives the int values produced once the presenter's startInterval has been called.
         */
        void doInterval(int interval);
    }

    abstract class VenuePresenter extends TmBasePresenter<VenueModel, VenueView> {
        public abstract void getVenueData(String customer_id, String venue_id);

        /**
         * Takes only the venue id, so the implementation must build the Map that the model's
         * callback-style changeFollow expects.
         */
        public abstract void changeFollow(String venue_id);

        public abstract void taskfinish(String customer_id, String venue_id, int steps,
                                        int state,
                                        double distance, double consume);//返回行走任务完成接口

        public abstract void hastaskfinish(String customer_id, String venue_id,
                                           long map);//返回行走任务记录接口

        public abstract void startInterval();
    }

    //场馆详情
    interface VenuePreviewModel extends WRBaseModel {
        /**
         * Observable-based, like the list calls, while taskfinish on the same model uses the
         * callback style.
         */
        Observable<BaseClassBean<VenuePreviewBean>> getVenuePreviewData(String venue_id);//场馆详情接口

        <T> void taskfinish(Map<String, String> map, TypeToken token, Action1<T> listener,
                            Action1<Throwable> errorListener, RxManager rxManager);//返回任务完成接口
    }

    interface VenuePreviewView extends WRBaseView {
        void showContent(BaseClassBean<VenuePreviewBean> data);

        void showDetailError(Throwable throwable);

        void doInterval(int interval);

        /**
         * Receives the plain BaseBean from the task-finish call, not the TaskCompleteBean used on
         * the venue screen.
         */
        void takeFinishResult(BaseBean baseBean);
    }

    abstract class VenuePreviewPresenter extends TmBasePresenter<VenuePreviewModel, VenuePreviewView> {
        public abstract void getVenuePreviewData(String venue_id);

        /**
         * Unlike the other presenters, this one takes the request Map directly, so the caller
         * chooses its keys and values.
         */
        public abstract void takefinish(Map<String, String> map);

        public abstract void startInterval();
    }

    //虚拟竞走场馆
    interface VirtualVenueModel extends WRBaseModel {
        <T> void getVenueData(Map<String, String> map, TypeToken token, Action1<T> listener,
                              Action1<Throwable> errorListener, RxManager rxManager);

        <T> void changeFollow(Map<String, String> map, TypeToken token, Action1<T> listener,
                              Action1<Throwable> errorListener, RxManager rxManager);
    }

    /**
     * Shows the same BaseClassBean<VenueAllBean> payload as VenueView, but has no error callback
     * and no task-finish callbacks.
     */
    interface VirtualVenueView extends WRBaseView {
        void showContent(BaseClassBean<VenueAllBean> data);

        void doInterval(int interval);

        void getChangeFollow(BaseBean baseBean);
    }

    abstract class VirtualVenuePresenter extends TmBasePresenter<VirtualVenueModel, VirtualVenueView> {
        /**
         * Takes a single id, which the implementation must put into the Map for the model's
         * getVenueData.
         */
        public abstract void getVenueData(String id);

        public abstract void changeFollow(String id);

        public abstract void startInterval();
    }

    //寻宝结果
    interface TreasureHuntModel extends WRBaseModel {
        <T> void getStaTreList(Map<String, String> map, TypeToken token, Action1<T> listener,
                               Action1<Throwable> errorListener, RxManager rxManager);
    }

    interface TreasureHuntView extends WRBaseView {
        /**
         * Expects the list wrapped in BaseClassBean<TreListBean>; the TypeToken passed to the
         * model must match this type.
         */
        void showContent(BaseClassBean<TreListBean> data);

        void doInterval(int interval);
    }

    abstract class TreasureHuntPresenter extends TmBasePresenter<TreasureHuntModel, TreasureHuntView> {
        public abstract void getStaTreList(String customer_id, String venue_id);

        public abstract void startInterval();
    }

    //考试列表
    interface StaExamModel extends WRBaseModel {
        <T> void getStaExamList(Map<String, String> map, TypeToken token, Action1<T> listener,
                                Action1<Throwable> errorListener, RxManager rxManager);
    }

    /**
     * Shows the exam list and also receives interval ticks, in the same pattern as the treasure
     * hunt view.
     */
    interface StaExamView extends WRBaseView {
        void showContent(BaseClassBean<StaExamListBean> data);

        void doInterval(int interval);
    }

    abstract class StaExamPresenter extends TmBasePresenter<StaExamModel, StaExamView> {
        public abstract void getStaExamList(String customer_id, String venue_id);

        public abstract void startInterval();
    }

    //问题详情
    interface QusDetailsModel extends WRBaseModel {
        <T> void getExamDetailList(Map<String, String> map, TypeToken token, Action1<T> listener,
                                   Action1<Throwable> errorListener, RxManager rxManager);

        <T> void examAnswer(Map<String, String> map, TypeToken token, Action1<T> listener,
                            Action1<Throwable> errorListener, RxManager rxManager);
    }

    /**
     * showContent gets the questions as an ArrayList; showAnswer gets the result of submitting
     * answers.
     */
    interface QusDetailsView extends WRBaseView {
        void showContent(BaseClassBean<ArrayList<QuestionDetailsItemBean>> data);

        void showAnswer(TaskCompleteBean taskCompleteBean);
    }

    abstract class QusDetailsPresenter extends TmBasePresenter<QusDetailsModel, QusDetailsView> {
        public abstract void getExamDetailList(String customer_id, String venue_id, String type);

        /**
         * All five arguments, including score and consume, are Strings and go into the Map handed
         * to the model's examAnswer.
         */
        public abstract void examAnswer(String customer_id, String venue_id, String exam_detail_answer,
                                        String score, String consume);
    }

    //问题详情checkAnswer
    interface QusAnswerModel extends WRBaseModel {
        <T> void checkAnswerlist(Map<String, String> map, TypeToken token, Action1<T> listener,
                                 Action1<Throwable> errorListener, RxManager rxManager);
    }

    interface QusAnswerView extends WRBaseView {
        void showContent(BaseClassBean<ArrayList<QuestionDetailsItemBean>> data);
    }

    /**
     * Takes a detail id on top of customer and venue id, and fetches the checked answer list for
     * it.
     */
    abstract class QusAnswerPresenter extends TmBasePresenter<QusAnswerModel, QusAnswerView> {
        public abstract void checkAnswerlist(String customer_id, String venue_id, String detail_id);
    }

    //寻宝详情
    interface TreDetailsModel extends WRBaseModel {
        <T> void getStaTreDetailList(Map<String, String> map, TypeToken token, Action1<T> listener,
                                     Action1<Throwable> errorListener, RxManager rxManager);

        <T> void treAnswer(Map<String, String> map, TypeToken token, Action1<T> listener,
                           Action1<Throwable> errorListener, RxManager rxManager);//寻宝答案提交
    }

    interface TreDetailsView extends WRBaseView {
        /**
         * showContent shows one treasure detail; showResult shows the outcome of treAnswer.
         */
        void showContent(BaseClassBean<TreDetailsBean> data);

        void showResult(TaskCompleteBean taskCompleteBean);
    }

    abstract class TreDetailsPresenter extends TmBasePresenter<TreDetailsModel, TreDetailsView> {
        /**
         * Takes a score along with the ids even for the detail fetch; all three are Strings for
         * the model's request Map.
         */
        public abstract void getStaTreDetailList(String customer_id, String treasure_detail_id, String score);

        public abstract void treAnswer(String customer_id, String treasure_detail_id, String treasure_detail_answer,
                                       String score, String consume);
    }
}
