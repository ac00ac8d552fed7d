/*
 * Shows the honor leaderboard screen, with an individual ranking and a collective ranking chosen
 * through the title bar. Two tab rows drive it: ctl_rank picks the area scope and ctl_filter picks
 * the time span (last week, a chosen month or overall). Every change writes the shared state
 * fields type, areaType, timeType, checkMouth and group_id, then calls requestData, which picks
 * one presenter call from that state. The presenter answers through leftResult or rightResult,
 * which fill the matching adapter or show the empty panel. Startup first loads the month list and
 * the school group list; onLoadingSubmit before each request is closed by onDone in the result or
 * error callback.
 */
package com.zalvalin.tmwalk.mine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zalvalin.mvplibrary.utils.StatusBarUtil
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.base.TmBaseActivity
import com.zalvalin.tmwalk.bean.BaseClassListBean
import com.zalvalin.tmwalk.bean.ClassRankBean
import com.zalvalin.tmwalk.bean.CollectiveRankBean
import com.zalvalin.tmwalk.bean.HonorFilterTimeBean
import com.zalvalin.tmwalk.bean.SchoolGroupBean
import com.zalvalin.tmwalk.bean.TabEntity
import com.zalvalin.tmwalk.mine.adapter.CollectiveAdapter
import com.zalvalin.tmwalk.mine.adapter.HonorListPopwindowListAdapter
import com.zalvalin.tmwalk.mine.adapter.IndividualAdapter
import com.zalvalin.tmwalk.mine.contract.IHonorListContract
import com.zalvalin.tmwalk.mine.fragment.SimpleCardFragment
import com.zalvalin.tmwalk.mine.model.HonorListModelImpl
import com.zalvalin.tmwalk.mine.presenter.HonorListPresenterImpl
import com.zalvalin.tmwalk.title.HonorTitleBuilder
import com.zalvalin.tmwalk.utils.CacheUtil
import com.zalvalin.tmwalk.utils.DensityUtil
import kotterknife.bindView

/**
 * Acts as the view for the honor-list presenter and as the click listener for the custom title
 * bar, whose left and right buttons switch between individual and collective mode.
 */
class HonorListActivity : TmBaseActivity<HonorListPresenterImpl, HonorListModelImpl>(), IHonorListContract.IHonorListView, HonorTitleBuilder.OnHonorClickListener {


    val ctl_rank : SlidingTabLayout by bindView(R.id.ctl_rank)           //排行顶部切换
    /**
     * Time filter row; its middle tab shows the selected month label and opens the month popup.
     */
    val ctl_filter : CommonTabLayout by bindView(R.id.ctl_filter)
    val iv_img : ImageView by bindView(R.id.iv_img)
    val applayout : AppBarLayout by bindView(R.id.applayout)
    val ll_layout : LinearLayout by bindView(R.id.ll_layout)
    /**
     * Arrow buttons that step ctl_rank one tab left or right; they are shown only in collective
     * mode when isShowFlag is set.
     */
    val iv_left : ImageView by bindView(R.id.iv_left)
    val iv_right : ImageView by bindView(R.id.iv_right)

    val recyclerView : RecyclerView by bindView(R.id.recyclerView)
    /**
     * Empty-state panel, shown in place of recyclerView when a result has neither user nor
     * class_list, or when the school belongs to no group.
     */
    val rl_noDataLayout : RelativeLayout by bindView(R.id.rl_noDataLayout)
    val iv_nodata : ImageView by bindView(R.id.iv_nodata)
    val tv_noDataMessage1 : TextView by bindView(R.id.tv_noDataMessage1)
    val tv_noDataMessage2 : TextView by bindView(R.id.tv_noDataMessage2)
    val viewpager : ViewPager by bindView(R.id.viewpager)

    /**
     * True when the picked month is the one labelled as the current month; it is passed to both
     * adapters along with each result.
     */
    var checkMouthValue : Boolean = false
    /**
     * Values for type: left is individual mode and right is collective mode.
     */
    val left : Int = 0
    val right : Int = 1
    var type : Int = left // 默认个人排名
    /**
     * Values for areaType; classRank (0) is only used in individual mode and collective only in
     * collective mode.
     */
    val schoolRank : Int = 1 //默认校内排名
    val ptRank : Int = 2
    val collective : Int = 3 //集团排行
    var areaType : Int = schoolRank
    /**
     * Values for timeType; lastWeekRank is 0, the same number as classRank and left, but each one
     * is only compared against its own variable.
     */
    val monthRank : Int = 1 //默认本月
    val allRank : Int = 2
    var timeType : Int = monthRank
    val classRank : Int = 0
    val lastWeekRank : Int = 0
    /**
     * Set once more than three collective titles exist, that is, at least two named groups,
     * because only then do the extra tabs need arrows.
     */
    var isShowFlag : Boolean = false

    var filterAdatper : HonorListPopwindowListAdapter? = null
    /**
     * Month options from getMonthSelectResult; the same list is handed to filterAdatper for the
     * popup.
     */
    var leftFilter : ArrayList<HonorFilterTimeBean>? = null
    var popupWindow : PopupWindow? = null
    var recycleviewPop : RecyclerView? = null
    /**
     * Kept so namedGroupId can map a collective tab position back to a group_id.
     */
    var schoolGroupBean : SchoolGroupBean? = null


    /**
     * Tab titles for collective mode; group names are appended by getSchoolGroupResult.
     */
    private val mTitlesCollective = ArrayList<String>()
    /**
     * The array is written in place: slot 1 is replaced by the selected month label, so the new
     * label survives later tab rebuilds.
     */
    private val mFilter = arrayOf<String>("上周", "本月", "总榜")//筛选条件
    private val mFilterList = ArrayList<CustomTabEntity>()
    /**
     * Index 0 gives the middle tab its individual-mode icon and index 1 its collective-mode icon.
     */
    private val mIconUnselectIds = intArrayOf(R.drawable.honor_btn_month01, R.drawable.honor_btn_month02)
    private val mIconSelectIds = intArrayOf(R.drawable.honor_btn_month01, R.drawable.honor_btn_month02)

    var individualAdapter : IndividualAdapter = IndividualAdapter(this) //排名列表

    var collectiveAdapter : CollectiveAdapter = CollectiveAdapter(this)
    /**
     * Month key sent as the "month" parameter; it starts empty and is set from the first month in
     * the list or from a popup pick.
     */
    var checkMouth : String = ""
    /**
     * Only read when areaType is collective; the value "0" makes requestData show the no-group
     * message instead of sending a request.
     */
    var group_id : String = ""



    /**
     * Two adapter objects take turns on the same pager, and both read mFragments, so the list must
     * be refilled before an adapter is assigned.
     */
    private var mAdapterLeft: MyPagerAdapter? = null
    private var mAdapterRight: MyPagerAdapter? = null

    /**
     * Placeholder pages, one per ctl_rank title; the tab row controls the pager, while the ranking
     * itself appears in recyclerView.
     */
    private val mFragments = ArrayList<Fragment>()

    override fun setStatusBarColor() {
        StatusBarUtil.setColor (this, ContextCompat.getColor(this, R.color.color_30blff))
        StatusBarUtil.setStatusBarLightMode(this, true)
    }

    /**
     * Builds the custom title bar with this activity as its honor click listener; its back image
     * closes the screen.
     */
    override fun getTitleView(): View? {
        return HonorTitleBuilder(this,this)
                .setLeftImage(R.drawable.icon_back_white)
                .setLeftOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        this@HonorListActivity.finish()
                    }
                }).rootView
    }

    override fun initView(savedInstanceState: Bundle?) {
        iv_img.setImageResource(R.drawable.honor_geren)
    }

    override fun initdata() {
        // These two fixed titles must stay first. Group names from getSchoolGroupResult are
        // appended after them, so tab position N >= 2 maps to the (N - 2)th named group in
        // schoolGroupBean.data.
        mTitlesCollective.add(getString(R.string.schoolcollectiveRank)) //默认加上校集团
        mTitlesCollective.add(getString(R.string.platformRank))
        val displayMetrics = resources.displayMetrics
        // Divides the screen width in pixels by three and passes it through px2dip, so three tabs
        // fill one row; for example, 1080 px becomes 360 before conversion.
        ctl_rank.setTabWidth(DensityUtil.px2dip(this, displayMetrics.widthPixels.toFloat() / 3))
        iv_left.visibility = View.GONE
        iv_right.visibility = View.GONE
        // Individual mode starts with three tabs: class, school and platform.
        val titles = arrayOf<String>(getString(R.string.classRank), getString(R.string.schoolRank), getString(R.string.platformRank))
        for( i : Int in titles.indices){ //班级 校内 平台
            mFragments.add(SimpleCardFragment.getInstance(titles[i]))
        }
        mAdapterLeft = MyPagerAdapter(supportFragmentManager)
        mAdapterRight = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = mAdapterLeft
        ctl_rank.setViewPager(viewpager, titles)


        // Only the middle (month) tab gets an icon, using the individual-mode index 0.
        for( i : Int in mFilter.indices){  //上周  本月  总榜
            if(i == 1){
                mFilterList.add(TabEntity(mFilter[i],mIconUnselectIds[0],mIconSelectIds[0] ))   //默认筛选条件
            }else{
                mFilterList.add(TabEntity(mFilter[i]))
            }

        }
        ctl_filter.setTabData(mFilterList)

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setAdapter(individualAdapter)


        // Starts on the month filter, which matches the initial timeType of monthRank.
        ctl_filter.currentTab = 1  //默认筛选条件
        filterAdatper = HonorListPopwindowListAdapter(this)
        initEvent()

        // Stays open until getMonthSelectResult either sends the first ranking request or calls
        // onDone itself.
        onLoadingSubmit()

        val map = HashMap<String, String>()
        map["s_id"] = CacheUtil.getUser().s_id //s_id
        // Its result sets checkMouth and sends the first class ranking request, so no ranking
        // loads before the month list arrives.
        mPresenter.getMonthSelect(map)  //获取左边月份筛选条件
        // Fills the collective tab titles, which only become visible after the user switches to
        // collective mode.
        mPresenter.getSchoolGroup(map)
    }

    private fun initEvent(){
        ctl_rank.setOnTabSelectListener(object : OnTabSelectListener{
            // Collective mode maps tab 0 to school, tab 1 to platform and every tab from 2 on to a
            // group. Individual mode maps tabs 0, 1 and 2 to class, school and platform.
            override fun onTabSelect(position: Int) {
                if(type == right){
                    when(position){
                        0 -> { areaType = schoolRank} //校内
                        1 -> { areaType = ptRank  }//平台
                        2 -> { areaType = collective}//集团
                        else -> {areaType = collective}//集团
                    }
                    if(position >= 2){
                        // Example: titles [school, platform, X, Y] and groups [A "X", B "", C
                        // "Y"]; position 3 gives index 1, the second named group, which is C.
                        group_id = namedGroupId(position - 2)
                    }
                }else{
                    when(position){
                        0 -> { areaType = classRank} //班级
                        1 -> { areaType = schoolRank  }//校内
                        2 -> { areaType = ptRank}//平台
                        else -> {areaType = schoolRank}//校内
                    }
                }
                requestData()
            }

            // Tapping the current tab again repeats the same mapping and reloads the list.
            override fun onTabReselect(position: Int) {
                if(type == right){
                    when(position){
                        0 -> { areaType = schoolRank} //校内
                        1 -> { areaType = ptRank  }//平台
                        2 -> { areaType = collective}//集团
                        else -> {areaType = collective}//集团
                    }
                    if(position >= 2){
                        group_id = namedGroupId(position - 2)
                    }
                }else{
                    when(position){
                        0 -> { areaType = classRank} //班级
                        1 -> { areaType = schoolRank  }//校内
                        2 -> { areaType = ptRank}//平台
                        else -> {areaType = schoolRank}//校内
                    }
                }
                requestData()
            }
        })
        ctl_filter.setOnTabSelectListener(object : OnTabSelectListener{
            // Choosing the month tab also opens the month popup, so the user can pick another
            // month before or after the reload.
            override fun onTabSelect(position: Int) {
                when(position){
                    0 -> {timeType = lastWeekRank }//上周
                    1 -> {timeType = monthRank
                        showPopWindow() }//本月
                    2 -> {timeType = allRank}//总榜
                }
                requestData()
            }

            override fun onTabReselect(position: Int) {
                when(position){
                    0 -> {timeType = lastWeekRank }//上周
                    1 -> {timeType = monthRank
                        showPopWindow() }//本月
                    2 -> {timeType = allRank}//总榜
                }
                requestData()
            }
        })

        // Runs when a month is picked in the popup. It renames the middle tab, rebuilds the tab
        // entities with the icon for the current mode, records the month key and reloads the list.
        filterAdatper?.onClickCallBack = object : HonorListPopwindowListAdapter.OnClickCallBack{
            override fun onClick(key: String, value: String) {
                mFilter[1] = value //中间标签显示所选月份
                mFilterList.clear()
                for( i : Int in mFilter.indices){
                    if(i == 1){
                        if(type == right){
                            mFilterList.add(TabEntity(mFilter[i],mIconUnselectIds[1],mIconSelectIds[1] ))
                        }else{
                            mFilterList.add(TabEntity(mFilter[i],mIconUnselectIds[0],mIconSelectIds[0] ))
                        }
                    }else{
                        mFilterList.add(TabEntity(mFilter[i]))
                    }
                }
                ctl_filter.setTabData(mFilterList)
                checkMouth = key
                // The flag is true only when the picked label equals the literal current-month
                // text.
                checkMouthValue = "本月" == value
                requestData()
                popupWindow?.dismiss()
            }
        }

        iv_left.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Moves only within the bounds of ctl_rank, so the first and last tabs do nothing
                // more.
                if(ctl_rank.getCurrentTab() > 0){
                    ctl_rank.setCurrentTab(ctl_rank.getCurrentTab() - 1)
                }
            }
        })

        iv_right.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(ctl_rank.getCurrentTab() < ctl_rank.getTabCount() - 1){
                    ctl_rank.setCurrentTab(ctl_rank.getCurrentTab() + 1)
                }
            }
        })
    }

    /**
     * 显示popwindow
     */
    private fun showPopWindow(){
        // Inflates a new popup each time, but reuses the single filterAdatper, so month data and
        // checked state carry over between openings.
        val popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_honorlist,
                null)
        initPopView(popupView)
        // Full width and wrap-content height, placed directly under the app bar.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setClippingEnabled(true)
        popupWindow?.setContentView(popupView)
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        // Focusable together with a transparent background lets a touch outside or the back key
        // close the popup.
        popupWindow?.isFocusable = true
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                popupWindow?.dismiss()
            }
        })
        popupWindow?.showAsDropDown(applayout)
    }
    private fun initPopView(popupView : View?){
        recycleviewPop = popupView?.findViewById(R.id.recycleview)
        recycleviewPop?.setLayoutManager(LinearLayoutManager(this))
        recycleviewPop?.setAdapter(filterAdatper)
    }

    /**
     * Counts only groups with a non-empty group_name, in the same way getSchoolGroupResult chose
     * which names to add as tabs, so tab order and this index match.
     */
    private fun namedGroupId(index: Int): String {
        return schoolGroupBean!!.data.filter { !TextUtils.isEmpty(it.group_name) }[index].group_id
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Any presenter error just closes the loading indicator opened by onLoadingSubmit.
     */
    override fun showError(e: Throwable?) {
        onDone()
    }

    /**
     * Resets to individual mode: class tab, month filter, individual adapter, three fixed tabs,
     * blue theme, then reloads.
     */
    override fun onLeftClick() {
        type = left
        ctl_rank.currentTab = 0
        areaType = classRank
        ctl_filter.currentTab = 1 //月
        timeType = monthRank
        recyclerView?.setAdapter(individualAdapter)
        val titles = arrayOf<String>(getString(R.string.classRank), getString(R.string.schoolRank), getString(R.string.platformRank))
        // mFragments must be refilled before mAdapterLeft is attached, because the adapter reads
        // its count and pages from this list.
        mFragments.clear()
        for( i : Int in titles.indices){ //班级 校内 平台
            mFragments.add(SimpleCardFragment.getInstance(titles[i]))
        }
        viewpager.adapter = mAdapterLeft
        ctl_rank.setViewPager(viewpager, titles)
        iv_left.visibility = View.GONE
        iv_right.visibility = View.GONE
        // The tabs are rebuilt from mFilter, so a month picked earlier stays as the middle label,
        // and checkMouth is not reset either.
        mFilterList.clear()
        for( i : Int in mFilter.indices){  //上周  本月  总榜
            if(i == 1){
                mFilterList.add(TabEntity(mFilter[i],mIconUnselectIds[0],mIconSelectIds[0] ))   //默认筛选条件
            }else{
                mFilterList.add(TabEntity(mFilter[i]))
            }

        }
        ctl_filter.setTabData(mFilterList)
        // Passes the mode index to the popup adapter: 0 for individual and 1 for collective.
        filterAdatper?.updataType(0)
        ll_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_30blff))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_30blff))
        StatusBarUtil.setStatusBarLightMode(this, true)
        iv_img.setImageResource(R.drawable.honor_geren)
        ctl_rank.setBackgroundColor(ContextCompat.getColor(this, R.color.color_30blff)) //背景色
        ctl_filter.setIndicatorColor(ContextCompat.getColor(this, R.color.color_30blff)) //滑动颜色
        ctl_filter.textSelectColor = ContextCompat.getColor(this, R.color.color_30blff)//选中颜色
        requestData()
    }

    /**
     * Resets to collective mode: school tab, month filter, collective adapter, group tabs, yellow
     * theme, then reloads.
     */
    override fun onRightClick() {
        type = right
        ctl_rank.currentTab = 0
        areaType = schoolRank
        ctl_filter.currentTab = 1
        timeType = monthRank
        recyclerView?.setAdapter(collectiveAdapter)
        // Once shown, the arrows stay visible until onLeftClick hides them again.
        if(isShowFlag){
            iv_left.visibility = View.VISIBLE
            iv_right.visibility = View.VISIBLE
        }

        // Copies the collective titles into an array, because setViewPager takes titles as an
        // array.
        var titles = arrayOfNulls<String>(mTitlesCollective.size)
        mFragments.clear()

        for( i : Int in mTitlesCollective.indices){ //校集团 平台 集团
            titles[i] = mTitlesCollective[i]
            mFragments.add(SimpleCardFragment.getInstance(titles[i]))
        }
        viewpager.adapter = mAdapterRight
        ctl_rank.setViewPager(viewpager, titles)
        mFilterList.clear()
        for( i : Int in mFilter.indices){  //上周  本月  总榜
            if(i == 1){
                mFilterList.add(TabEntity(mFilter[i],mIconUnselectIds[1],mIconSelectIds[1] ))   //默认筛选条件
            }else{
                mFilterList.add(TabEntity(mFilter[i]))
            }

        }
        ctl_filter.setTabData(mFilterList)
        filterAdatper?.updataType(1)
        ll_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fcbe39))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_fcbe39))
        StatusBarUtil.setStatusBarLightMode(this, true)
        iv_img.setImageResource(R.drawable.honor_jiti)
        ctl_rank.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fcbe39)) //背景色
        ctl_filter.setIndicatorColor(ContextCompat.getColor(this, R.color.color_fcbe39)) //滑动颜色
        ctl_filter.textSelectColor = ContextCompat.getColor(this, R.color.color_fcbe39)//选中颜色
        requestData()
    }


    //获取月份筛选条件成功 求班级该月份排名
    override fun getMonthSelectResult(bean: BaseClassListBean<HonorFilterTimeBean>) {
        // Only a "200" code is treated as success; any other code skips straight to onDone.
        if("200" == bean.code){
            // Casts the returned data to an ArrayList.
            leftFilter = bean.data as ArrayList<HonorFilterTimeBean>?
            if(leftFilter != null){
                if(leftFilter!!.size > 0){ //默认选中第一个月份
                    leftFilter!![0].check = true
                    checkMouth = leftFilter!![0].key
                    // The first entry is treated as the current month, so the flag is set without
                    // comparing its label.
                    checkMouthValue = true
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["c_id"] = CacheUtil.getUser().c_id  //c_id
                    map["month"] = leftFilter!![0].key  //month
                    // Loads the class ranking for the first month, which matches the class tab
                    // selected at startup.
                    mPresenter.userClassRankByMonth(map, classRank) //班级 指定月 返回数据   班级
                }
            }

            //更新popwindow
            filterAdatper?.addDatas(leftFilter)
        }
        // Closes the loading indicator only on the paths where no request was sent; otherwise
        // leftResult closes it.
        if(!("200" == bean.code && leftFilter != null && leftFilter!!.size > 0)){
            onDone()
        }
    }



    //获取班级的成功 获取校内 平台的........
    override fun leftResult(bean: ClassRankBean, type: Int) {
        // Closes the loading indicator before checking the code, so a failed code also ends the
        // loading state.
        onDone()
        if("200" == bean.code){
            // The type here is the parameter, which hides the field of the same name; it is the
            // area constant that requestData passed to the presenter.
            individualAdapter?.addDatas(bean,type,timeType, checkMouthValue)
            // Empty state needs both user and class_list to be null; the message pair then depends
            // on timeType.
            if(null == bean.user && null == bean.class_list){ //无数据
                recyclerView.visibility = View.GONE
                rl_noDataLayout.visibility = View.VISIBLE
                iv_nodata.setImageResource(R.drawable.honor_geren_none)
                if(timeType == lastWeekRank){
                    tv_noDataMessage1.setText("当前时段暂无上周排名")
                    tv_noDataMessage2.setText("下周再来看看吧")
                }else if(timeType == monthRank){
                    tv_noDataMessage1.setText("当前时段暂无本月排名")
                    tv_noDataMessage2.setText("明天再来看看吧")
                }else if(timeType == allRank){
                    tv_noDataMessage1.setText("当前时段暂无总榜排名")
                    tv_noDataMessage2.setText("明天再来看看吧")
                }
            }else{
                recyclerView.visibility = View.VISIBLE
                rl_noDataLayout.visibility = View.GONE
            }

        }
    }

    //获取学校集团列表数据成功
    override fun getSchoolGroupResult(bean: SchoolGroupBean) {
        // Titles are appended to mTitlesCollective and never cleared, so they follow the two fixed
        // titles in server order.
        if("200" == bean.code){
             schoolGroupBean = bean
            val iterator = bean.data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Groups with an empty name get no tab, which is why namedGroupId filters the same
                // way.
                if (!TextUtils.isEmpty(next.group_name)) {
                    mTitlesCollective.add(next.group_name)
                }
            }
            // Example: two fixed titles plus two named groups gives four titles, which sets the
            // flag; a single group gives three and does not.
            if (mTitlesCollective.size > 3) {
                isShowFlag = true
            }
        }
    }

    //获取集团返回的数据
    override fun rightResult(bean: CollectiveRankBean, type: Int) {
        // Works like leftResult, but for collective data, with the collective adapter and the
        // collective empty image.
        onDone()
        if("200" == bean.code){
            collectiveAdapter?.addDatas(bean,type,timeType, checkMouthValue)
            // Empty state follows the same rule as leftResult: both user and class_list must be
            // null.
            if(null == bean.user && null == bean.class_list){ //无数据
                recyclerView.visibility = View.GONE
                rl_noDataLayout.visibility = View.VISIBLE
                iv_nodata.setImageResource(R.drawable.honor_jiti_none)
                if(timeType == lastWeekRank){
                    tv_noDataMessage1.setText("当前时段暂无上周排名")
                    tv_noDataMessage2.setText("下周再来看看吧")
                }else if(timeType == monthRank){
                    tv_noDataMessage1.setText("当前时段暂无本月排名")
                    tv_noDataMessage2.setText("明天再来看看吧")
                }else if(timeType == allRank){
                    tv_noDataMessage1.setText("当前时段暂无总榜排名")
                    tv_noDataMessage2.setText("明天再来看看吧")
                }
            }else{
                recyclerView.visibility = View.VISIBLE
                rl_noDataLayout.visibility = View.GONE
            }

        }
    }


    /**
     * Pager adapter that only supplies the pages in mFragments; the tab row gets its titles from
     * setViewPager, so page titles are empty.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        /**
         * Returns the page object stored in mFragments for that position.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    /**
     * Chooses one presenter call from type, then areaType, then timeType. Each call gets a new map
     * with only the ids that its scope needs, and the area constant as the second argument.
     */
    fun requestData(){
        onLoadingSubmit()
        // Individual requests include u_id. Class scope adds c_id, school scope adds s_id, and
        // month requests also add the month from checkMouth.
        if(type == left){
            if(areaType == classRank){ //班级
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["c_id"] = CacheUtil.getUser().c_id  //c_id
                    mPresenter.userClassRankByLastWeek(map, classRank) //班级 上周 返回数据  //班级
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["c_id"] = CacheUtil.getUser().c_id  //c_id
                    map["month"] = checkMouth  //month
                    mPresenter.userClassRankByMonth(map, classRank) //班级 指定月 返回数据   班级
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["c_id"] = CacheUtil.getUser().c_id  //c_id
                    mPresenter.userClassRankByThisYear(map, classRank) //班级 总榜 返回数据   班级
                }
            }else if(areaType == schoolRank){ //校内
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["s_id"] = CacheUtil.getUser().s_id  //s_id
                    mPresenter.userSchoolRankByLastWeek(map, schoolRank) //班级 上周 返回数据  校内
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["s_id"] = CacheUtil.getUser().s_id  //s_id
                    map["month"] = checkMouth  //month
                    mPresenter.userSchoolRankByMonth(map, schoolRank)  //班级 指定月 返回数据 校内
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["s_id"] = CacheUtil.getUser().s_id  //s_id
                    mPresenter.userSchoolRankByThisYear(map, schoolRank) //班级 总榜 返回数据 校内
                }
            }else if(areaType == ptRank){ //平台
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    mPresenter.userRankByLastWeek(map, ptRank) //班级 上周 返回数据 平台
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    map["month"] = checkMouth
                    mPresenter.userRankByMonth(map, ptRank) //班级 指定月 返回数据 平台
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["u_id"] = CacheUtil.getUser().u_id  //u_id
                    mPresenter.userRankByThisYear(map, ptRank) //班级 总榜 返回数据  平台
                }
            }
        }else{
            if(areaType == schoolRank){ //校内
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    map["c_id"] = CacheUtil.getUser().c_id //c_id
                    mPresenter.classSchoolRankByLastWeek(map, schoolRank) //班级 上周 返回数据  班级
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["c_id"] = CacheUtil.getUser().c_id  //c_id
                    map["s_id"] = CacheUtil.getUser().s_id  //s_id
                    map["month"] = checkMouth //month
                    mPresenter.classSchoolRankByMonth(map, schoolRank) //班级 指定月 返回数据  班级
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id
                    map["c_id"] = CacheUtil.getUser().c_id
                    mPresenter.classSchoolRankByThisYear(map, schoolRank) //班级 总榜 返回数据  班级
                }
            }else if(areaType == ptRank){ //平台
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    mPresenter.schoolRankByLastWeek(map, ptRank) //平台  上周
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    map["month"] = checkMouth  //month
                    mPresenter.schoolRankByMonth(map, ptRank) //平台  按月
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    mPresenter.schoolRankByThisYear(map, ptRank) //平台  总榜
                }
            }else if(areaType == collective){ //集团
                // A group_id of "0" means the school belongs to no group, so the empty panel is
                // shown, loading is closed, and no request is sent.
                if(group_id == "0"){
                    recyclerView.visibility = View.GONE
                    rl_noDataLayout.visibility = View.VISIBLE
                    iv_nodata.setImageResource(R.drawable.honor_jiti_none)
                    tv_noDataMessage1.setText("你的学校当前不归属于任何集团")
                    tv_noDataMessage2.setText("“暂无集团数据哦”")
                    onDone()
                    return
                }
                if(timeType == lastWeekRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    map["group_id"] = group_id
                    mPresenter.groupRankByLastWeek(map, collective) //集团  上周
                }else if(timeType == monthRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    map["group_id"] = group_id
                    map["month"] = checkMouth  //month
                    mPresenter.groupRankByMonth(map, collective) //集团  按月
                }else if(timeType == allRank){
                    val map = HashMap<String, String>()
                    map["s_id"] = CacheUtil.getUser().s_id //s_id
                    map["group_id"] = group_id
                    mPresenter.groupRankByThisYear(map, collective) //集团  总榜
                }
            }
        }
    }

    /**
     * Layout that holds every view bound at the top of this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_honorlist
    }

}
