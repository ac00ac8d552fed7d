/*
 * Sends ranking and selection queries as GET requests through TmUrlUtil.sendNet, one method per
 * server path under spot/. The class keeps no state: each method hands the caller's parameter map,
 * TypeToken, success and error callbacks and RxManager straight to sendNet, so the request,
 * parsing and delivery of results all happen there. The twenty methods form two blocks of ten that
 * differ only in the boolean passed to sendNet: true for the month selection and the user
 * rankings, false for the school group lookup and the class, school and group rankings. Nothing
 * here requires the methods to be called in any order.
 */
package com.zalvalin.tmwalk.mine.model

import com.google.gson.reflect.TypeToken
import com.zalvalin.mvplibrary.RxManager
import com.zalvalin.tmwalk.mine.contract.IHonorListContract
import com.zalvalin.tmwalk.utils.TmUrlUtil
import rx.functions.Action1

/**
 * Implements the model side of IHonorListContract; every method returns Unit, so a caller learns
 * the outcome only through the onNext and onError actions it supplies.
 */
class HonorListModelImpl : IHonorListContract.IHonorListModel {

    /**
     * The compiler does not tie T to typeToken, because the token is TypeToken<*>; the caller must
     * pass a token whose type matches the T that onNext expects, and nothing in this class checks
     * that they agree.
     */
    override fun <T> getMonthSelect(paraMap: Map<String,String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/getMonthSelect",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    /**
     * Class rankings come in three periods, last week, month and this year, each its own path;
     * paraMap is forwarded unchanged, so any query values the server needs must already be in it.
     */
    override fun <T> userClassRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userClassRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    /**
     * Differs from the monthly version only in the path string.
     */
    override fun <T> userClassRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userClassRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    override fun <T> userClassRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userClassRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    /**
     * School-level user rankings repeat the same three-period pattern, with only the path
     * differing from the class versions above.
     */
    override fun <T> userSchoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userSchoolRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    override fun <T> userSchoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userSchoolRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    override fun <T> userSchoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userSchoolRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    /**
     * Overall user rankings close the block of ten methods that pass true as the seventh argument
     * to sendNet.
     */
    override fun <T> userRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    override fun <T> userRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    override fun <T> userRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager) {
        TmUrlUtil.sendNet("spot/userRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,true,mRxManager)
    }

    /**
     * From here on every call passes false in that position, the only argument besides the path
     * that differs from the methods above; moving a method between the blocks changes what sendNet
     * is told for that request.
     */
    override fun <T> getSchoolGroup(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/getSchoolGroup",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    /**
     * Class-within-school rankings use the same three periods as the user rankings but pass false
     * instead of true.
     */
    override fun <T> classSchoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/classSchoolRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    override fun <T> classSchoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/classSchoolRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    override fun <T> classSchoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/classSchoolRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    /**
     * School rankings follow the same period pattern and flag as the class rankings above.
     */
    override fun <T> schoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/schoolRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    override fun <T> schoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/schoolRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    override fun <T> schoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/schoolRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    /**
     * Group rankings complete the set; like the other methods, each one only forwards its
     * arguments and returns before any result arrives.
     */
    override fun <T> groupRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/groupRankByLastWeek",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    override fun <T> groupRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/groupRankByMonth",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }

    /**
     * Last of the twenty forwarding methods; the path string is the only thing that sets it apart
     * from the other two group rankings.
     */
    override fun <T> groupRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager){
        TmUrlUtil.sendNet("spot/groupRankByThisYear",paraMap,TmUrlUtil.GET,typeToken,onNext,onError,false,mRxManager)
    }
}
