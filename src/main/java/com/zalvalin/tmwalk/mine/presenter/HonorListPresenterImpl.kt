/*
 * Turns each honor-list request from the view into one model call and sends the reply back to the
 * view. Each call passes the caller's query map, a Gson TypeToken naming the expected response
 * type, a success Action1, an error Action1 and the inherited mRxManager. Group, school and
 * class-school rankings arrive as CollectiveRankBean and go to rightResult, while user rankings
 * arrive as ClassRankBean and go to leftResult. The class keeps no state of its own and relies on
 * the inherited mModel, mView and mRxManager.
 */
package com.zalvalin.tmwalk.mine.presenter

import com.google.gson.reflect.TypeToken
import com.zalvalin.tmwalk.bean.BaseClassListBean
import com.zalvalin.tmwalk.bean.ClassRankBean
import com.zalvalin.tmwalk.bean.CollectiveRankBean
import com.zalvalin.tmwalk.bean.HonorFilterTimeBean
import com.zalvalin.tmwalk.bean.SchoolGroupBean
import com.zalvalin.tmwalk.mine.contract.IHonorListContract
import rx.functions.Action1

/**
 * All overrides follow one pattern, so a new query should copy it: a TypeToken for the response, a
 * view callback, showError on failure, and mRxManager as the last argument.
 */
class HonorListPresenterImpl : IHonorListContract.HonorListPresenter() {

    /**
     * Empty because this presenter loads nothing by itself; each load begins only when the view
     * calls one of the request methods.
     */
    override fun onStart() {}

    /**
     * The type argument is never read here; it is passed unchanged to rightResult so the view can
     * tell which request a result belongs to. For example, a call with type 2 comes back as
     * rightResult(data, 2).
     */
    override fun groupRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        // The empty anonymous TypeToken subclass keeps the generic type at runtime, which lets
        // Gson build a CollectiveRankBean instead of a raw map.
        mModel.groupRankByThisYear(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    /**
     * Same flow as groupRankByThisYear; only the model endpoint differs, and the result still
     * lands in rightResult.
     */
    override fun groupRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.groupRankByMonth(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    /**
     * Reports to the same view method as the yearly and monthly versions, so only type tells the
     * view which time range this is.
     */
    override fun groupRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.groupRankByLastWeek(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    /**
     * Shares both CollectiveRankBean and rightResult with the group rankings, so the view cannot
     * tell them apart unless the caller picks a distinct type.
     */
    override fun schoolRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        mModel.schoolRankByThisYear(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    override fun schoolRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.schoolRankByMonth(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    override fun schoolRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.schoolRankByLastWeek(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    /**
     * Class-school rankings also use CollectiveRankBean and rightResult, not the ClassRankBean
     * path used by the user rankings below.
     */
    override fun classSchoolRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        mModel.classSchoolRankByThisYear(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    override fun classSchoolRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.classSchoolRankByMonth(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    override fun classSchoolRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.classSchoolRankByLastWeek(hashMap, object : TypeToken<CollectiveRankBean>() {

        }, Action1<CollectiveRankBean> { data ->
            mView.rightResult(data, type)
        }, Action1<Throwable> { e ->
            mView.showError(e)
        }, mRxManager)
    }

    /**
     * Takes no type argument, because its result goes to its own view method,
     * getSchoolGroupResult.
     */
    override fun getSchoolGroup(hashMap: HashMap<String, String>) {
        // The Gson type is SchoolGroupBean, matching the Action1 parameter; the two must agree or
        // the callback gets the wrong type.
        mModel.getSchoolGroup(hashMap, object : TypeToken<SchoolGroupBean>() {

        }, Action1<SchoolGroupBean> { data ->
            mView.getSchoolGroupResult(data)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    /**
     * User rankings form the left-hand set: ClassRankBean goes to leftResult along with the
     * unchanged type.
     */
    override fun userRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        // Errors are handled the same way as in every other method here: the Throwable goes
        // straight to mView.showError, with no retry.
        mModel.userRankByThisYear(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.userRankByMonth(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.userRankByLastWeek(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userSchoolRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        mModel.userSchoolRankByThisYear(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userSchoolRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.userSchoolRankByMonth(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userSchoolRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.userSchoolRankByLastWeek(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    /**
     * Together with the two methods below, this is one of nine user-ranking variants: user,
     * user-school and user-class, each by this year, month and last week.
     */
    override fun userClassRankByThisYear(hashMap: HashMap<String, String>, type: Int) {
        mModel.userClassRankByThisYear(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    /**
     * Sits before userClassRankByMonth in the file; the order of overrides does not change
     * behaviour.
     */
    override fun userClassRankByLastWeek(hashMap: HashMap<String, String>, type: Int) {
        mModel.userClassRankByLastWeek(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    override fun userClassRankByMonth(hashMap: HashMap<String, String>, type: Int) {
        mModel.userClassRankByMonth(hashMap, object : TypeToken<ClassRankBean>() {

        }, Action1<ClassRankBean> { data ->
            mView.leftResult(data, type)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

    /**
     * Loads the month filter options. The result comes back as a list wrapper and goes to
     * getMonthSelectResult.
     */
    override fun getMonthSelect(hashMap: HashMap<String, String>) {
        // The nested generic BaseClassListBean<HonorFilterTimeBean> is why the anonymous TypeToken
        // is needed: a plain class literal would lose the element type.
        mModel.getMonthSelect(hashMap, object : TypeToken<BaseClassListBean<HonorFilterTimeBean>>(){

        }, Action1<BaseClassListBean<HonorFilterTimeBean>> { data ->
            mView.getMonthSelectResult(data)
        }, Action1<Throwable> { e -> mView.showError(e) }, mRxManager)
    }

}
