/*
 * Declares the contract for a ranking-list screen in a model/view/presenter split, with three
 * nested types: a model that makes requests, a view that receives results, and an abstract
 * presenter tied to both through TmBasePresenter's type parameters. Besides two setup queries for
 * the school/group list and the month filter options, the model and presenter each declare the
 * same six ranking families, each in a last-week, monthly and yearly form. The view has one
 * callback for each setup query and only two for all ranking results. Each presenter ranking
 * method and both ranking callbacks carry an Int type, so the two sides can be matched by that
 * value.
 */
package com.zalvalin.tmwalk.mine.contract

import com.google.gson.reflect.TypeToken
import com.zalvalin.mvplibrary.RxManager
import com.zalvalin.mvplibrary.base.WRBaseModel
import com.zalvalin.mvplibrary.base.WRBaseView
import com.zalvalin.tmwalk.base.TmBasePresenter
import com.zalvalin.tmwalk.bean.BaseClassListBean
import com.zalvalin.tmwalk.bean.ClassRankBean
import com.zalvalin.tmwalk.bean.CollectiveRankBean
import com.zalvalin.tmwalk.bean.HonorFilterTimeBean
import com.zalvalin.tmwalk.bean.SchoolGroupBean
import rx.functions.Action1

/**
 * 荣誉榜单接口
 */
interface IHonorListContract {
    /**
     * Every request here has the same shape. The caller picks T at the call site. Because
     * typeToken is TypeToken<*>, the compiler does not check it against T, so callers must pass a
     * token that describes the same type that onNext expects. Results arrive only through the
     * onNext and onError callbacks, since the methods return Unit. The RxManager is supplied on
     * each call instead of being held by the model. paraMap is a read-only Map, so a presenter can
     * pass its HashMap straight through. There are twenty methods: two setup queries and eighteen
     * ranking calls, which are six families times three periods.
     */
    interface IHonorListModel : WRBaseModel {
        // 获取学校班级无序列表
        fun <T> getSchoolGroup(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 获取月份筛选时间
        fun <T> getMonthSelect(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 班级评比（全校）- 上周
        fun <T> classSchoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 班级评比（全校）- 月度
        fun <T> classSchoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 班级评比（全校）- 年度
        fun <T> classSchoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校评比（全部学校）- 上周
        fun <T> schoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校评比（全部学校）- 月度
        fun <T> schoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校评比（全部学校）- 年度
        fun <T> schoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中班级评比  - 上周
        fun <T> userClassRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中班级评比  - 月度
        fun <T> userClassRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中班级评比  - 年度
        fun <T> userClassRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中组评比- 上周
        fun <T> groupRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中组评比  - 月度
        fun <T> groupRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中组评比  - 年度
        fun <T> groupRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中个人评比 - 上周
        fun <T> userRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中个人评比 - 月度
        fun <T> userRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 学校中个人评比 - 年度
        fun <T> userRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 用户学校排名 - 上周
        fun <T> userSchoolRankByLastWeek(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 用户学校排名 - 月度
        fun <T> userSchoolRankByMonth(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)

        // 用户学校排名 - 年度
        fun <T> userSchoolRankByThisYear(paraMap: Map<String, String>, typeToken: TypeToken<*>, onNext: Action1<T>, onError: Action1<Throwable>, mRxManager: RxManager)
    }

    /**
     * Results come back already typed as beans. The school/group list arrives as a
     * SchoolGroupBean, and the month options arrive as a BaseClassListBean of HonorFilterTimeBean.
     * The eighteen ranking queries share only two callbacks, split by bean type: ClassRankBean
     * goes to the left list and CollectiveRankBean goes to the right list. The type argument is
     * therefore the only value in these signatures that tells one ranking result from another. Any
     * code that changes which query fills which side has to keep the bean types consistent with
     * this split.
     */
    interface IHonorListView : WRBaseView {
        // 获取学校班级无序列表
        fun getSchoolGroupResult(bean: SchoolGroupBean)

        // 获取月份筛选时间
        fun getMonthSelectResult(bean: BaseClassListBean<HonorFilterTimeBean>)

        // 左侧榜单结果
        fun leftResult(bean: ClassRankBean, type: Int)

        // 右侧榜单结果
        fun rightResult(bean: CollectiveRankBean, type: Int)
    }

    /**
     * The presenter mirrors the model's twenty entry points one to one under the same names. It
     * leaves out the TypeToken, the callbacks and the RxManager, so implementations must provide
     * them when they call the model. Callers must pass a HashMap rather than any Map. Every
     * ranking method also takes an Int type that the model methods do not have, while the two
     * setup queries take none. The view callbacks leftResult and rightResult are the only ones
     * that accept such a value, so this is where an implementation can carry it through to the
     * view.
     */
    abstract class HonorListPresenter : TmBasePresenter<IHonorListModel, IHonorListView>() {
        // 获取学校班级无序列表
        abstract fun getSchoolGroup(paraMap: HashMap<String, String>)

        // 获取月份筛选时间
        abstract fun getMonthSelect(paraMap: HashMap<String, String>)

        // 班级评比（全校）- 周
        abstract fun classSchoolRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 班级评比（全校）- 月度
        abstract fun classSchoolRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 班级评比（全校）- 年度
        abstract fun classSchoolRankByThisYear(paraMap: HashMap<String, String>, type: Int)

        // 学校评比（全部学校）- 周
        abstract fun schoolRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 学校评比（全部学校）- 月度
        abstract fun schoolRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 学校评比（全部学校）- 年度
        abstract fun schoolRankByThisYear(paraMap: HashMap<String, String>, type: Int)

        // 学校中班级评比  - 周
        abstract fun userClassRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 学校中班级评比  - 月度
        abstract fun userClassRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 学校中班级评比  - 年度
        abstract fun userClassRankByThisYear(paraMap: HashMap<String, String>, type: Int)

        // 学校中组评比- 周
        abstract fun groupRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 学校中组评比  - 月度
        abstract fun groupRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 学校中组评比  - 年度
        abstract fun groupRankByThisYear(paraMap: HashMap<String, String>, type: Int)

        // 学校中个人评比 - 周
        abstract fun userRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 学校中个人评比 - 月度
        abstract fun userRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 学校中个人评比 - 年度
        abstract fun userRankByThisYear(paraMap: HashMap<String, String>, type: Int)

        // 用户学校排名 - 周
        abstract fun userSchoolRankByLastWeek(paraMap: HashMap<String, String>, type: Int)

        // 用户学校排名 - 月度
        abstract fun userSchoolRankByMonth(paraMap: HashMap<String, String>, type: Int)

        // 用户学校排名 - 年度
        abstract fun userSchoolRankByThisYear(paraMap: HashMap<String, String>, type: Int)
    }
}
