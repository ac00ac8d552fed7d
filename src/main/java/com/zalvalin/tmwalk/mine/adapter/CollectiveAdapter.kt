/*
 * Renders a ranking list as one header row followed by one row per entry of the bean's class_list.
 * addDatas stores the bean, the ranking type (1, 2 or 3), timeType and checkMouthValue, then calls
 * notifyDataSetChanged so the list is counted and bound again. Position 0 is always the header and
 * binds the bean's user fields. Every later position binds class_list[position - 1]. The type
 * value picks the labels and which fields are shown in both kinds of row.
 */
package com.zalvalin.tmwalk.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.bean.ClassRankClassBean
import com.zalvalin.tmwalk.bean.CollectiveRankBean

/**
 * 荣誉墙：我的集体适配器
 */
class CollectiveAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; only position 0 gets TOP.
     */
    val TOP = 0
    val ITEM = 1
    var type = -1   //-1 无数据 1-班级排行 2 学校排行 3 集团排行
    /**
     * Replaced as a whole by addDatas; when it is null, getItemCount returns 1, so only the header
     * row is drawn.
     */
    var collectiveRankbean: CollectiveRankBean? = null
    /**
     * Only read when timeType is 1, where it chooses between the two footnote strings for tv2.
     */
    var checkMouthValue: Boolean = false

    var timeType : Int = -1     //-1 无数据 1每月排行


    /**
     * Inflates the header layout for TOP and the row layout for any other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TOP) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_honoercollectivetop, parent, false)
            viewHolder = TopViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_honoercollectiveitem, parent, false)
            viewHolder = ItemViewHolder(view)
        }

        return viewHolder
    }

    /**
     * One header row plus one row per class_list entry: 5 entries give 6 rows, and a null bean,
     * null list or empty list gives 1.
     */
    override fun getItemCount(): Int {
        var listCount = 1
        if (collectiveRankbean != null && collectiveRankbean!!.class_list != null && collectiveRankbean!!.class_list.size > 0) {
            listCount += collectiveRankbean!!.class_list.size
        }
        return listCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // tv_text1 and its value are made visible again first because a reused holder may still be
        // GONE from an earlier bind with type 1 or 2. Type 3 is the only branch that keeps them
        // shown.
        if (viewType == TOP) {
            (holder as TopViewHolder).tv_text1?.visibility = View.VISIBLE
            holder.tv_text1_value?.visibility = View.VISIBLE
            if (type == 1) {        //班级
                holder.tv_text1?.visibility = View.GONE
                holder.tv_text1_value?.visibility = View.GONE
                holder.tv_text2?.text = "学校排名："
                holder.tv_text3?.text = "我的集体："
                // Values are read through safe calls, so a null bean or user passes null to these
                // TextViews.
                holder.tv_text2_value?.text = collectiveRankbean?.user?.class_in_school_rankings
                holder.tv_text3_value?.text = collectiveRankbean?.user?.c_name
                holder.tv_growupValue?.text = collectiveRankbean?.user?.dcz

                holder.tv2?.text = "根据截止到昨日班级获得的总成长值排序"
                // When timeType is 1, checkMouthValue chooses the footnote. For any other
                // timeType, the default text set just above stays.
                if (timeType == 1) {
                    if (checkMouthValue) {
                        holder.tv2?.text = "根据截止到昨日班级获得的总成长值排序"
                    } else {
                        holder.tv2?.text = "根据截止到当月班级获得的总成长值排序"
                    }
                }

            } else if (type == 2) {     //学校
                holder.tv_text1?.visibility = View.GONE
                holder.tv_text1_value?.visibility = View.GONE
                holder.tv_text2?.text = "平台排名："
                holder.tv_text3?.text = "我的集体："
                holder.tv_text2_value?.text = collectiveRankbean?.user?.school_in_plantform_rankings
                holder.tv_text3_value?.text = collectiveRankbean?.user?.s_name
                holder.tv_growupValue?.text = collectiveRankbean?.user?.dcz

                holder.tv2?.text = "根据截止到昨日学校获得的总成长值排序"

                if (timeType == 1) {
                    if (checkMouthValue) {
                        holder.tv2?.text = "根据截止到昨日学校获得的总成长值排序"
                    } else {
                        holder.tv2?.text = "根据截止到当月学校获得的总成长值排序"
                    }
                }
            } else if (type == 3) {     //集团
                // Type 3 is the only header branch that fills the first label row, so it shows
                // three label/value pairs.
                holder.tv_text1?.text = "集团排名："
                holder.tv_text2?.text = "当前集团："
                holder.tv_text3?.text = "我的集体："
                holder.tv_text1_value?.text = collectiveRankbean?.user?.school_in_group_rankings
                holder.tv_text2_value?.text = collectiveRankbean?.user?.group_name
                holder.tv_text3_value?.text = collectiveRankbean?.user?.s_name
                holder.tv_growupValue?.text = collectiveRankbean?.user?.dcz

                holder.tv2?.text = "根据截止到昨日学校获得的总成长值排序"
                if (timeType == 1) {
                    if (checkMouthValue) {
                        holder.tv2?.text = "根据截止到昨日学校获得的总成长值排序"
                    } else {
                        holder.tv2?.text = "根据截止到当月学校获得的总成长值排序"
                    }
                }
            }
        } else if (viewType == ITEM) {
            (holder as ItemViewHolder).iv_honor?.visibility = View.INVISIBLE
            // Both rank indicators are hidden first, so a reused row does not keep the badge or
            // number from its previous position.
            holder.tv_honorNum?.visibility = View.GONE
            // The header takes position 0, so list entries are offset by one: position 1 binds
            // class_list[0].
            var index = position - 1
            // Indices 0 to 2 get one of three badge images. Later rows show the 1-based rank as
            // text, so position 4 (index 3) shows "4".
            when (index) {
                0 -> {
                    holder.iv_honor?.visibility = View.VISIBLE
                    holder.iv_honor?.setImageResource(R.drawable.pic_honor_no1)
                }
                1 -> {
                    holder.iv_honor?.visibility = View.VISIBLE
                    holder.iv_honor?.setImageResource(R.drawable.pic_honor_no2)
                }
                2 -> {
                    holder.iv_honor?.visibility = View.VISIBLE
                    holder.iv_honor?.setImageResource(R.drawable.pic_honor_no3)
                }
                else -> {
                    holder.tv_honorNum?.visibility = View.VISIBLE
                    holder.tv_honorNum?.text = position.toString() + ""
                }
            }

            // entity stays null when the list is null, and then the name and value TextViews
            // receive null.
            var entity : ClassRankClassBean? = null
            if (collectiveRankbean?.class_list !=null){
                entity =collectiveRankbean?.class_list?.get(index)
            }

            // Set back to VISIBLE on each bind because the type 2 branch hides it and rows are
            // reused.
            holder.ll_right?.visibility = View.VISIBLE
            holder.tv_growupValue?.text = entity?.dcz

            // Type 1 shows c_name, while types 2 and 3 show s_name. Only type 2 hides ll_right.
            if (type == 1) {    //班级
                holder.tv_name?.text = entity?.c_name
            } else if (type == 2) {     //学校
                holder.tv_name?.text = entity?.s_name
                holder.ll_right?.visibility = View.GONE
            } else if (type == 3) {     //集团
                holder.tv_name?.text = entity?.s_name
            }
        }
    }

    /**
     * Only the first position is the header, and getItemCount keeps that row even when there is no
     * data.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TOP
        } else {
            return ITEM
        }
    }

    /**
     * All four fields are assigned before notifyDataSetChanged, so the rebind reads them together;
     * any earlier bean is dropped.
     */
    fun addDatas(collectiveRankBean: CollectiveRankBean?, type: Int,timeType :Int,checkMouthValue:Boolean) {
        this.type = type
        this.collectiveRankbean = collectiveRankBean
        this.checkMouthValue = checkMouthValue
        this.timeType =timeType
        notifyDataSetChanged()
    }

    /**
     * Looks up the header views once per holder. Each one is nullable and every use goes through a
     * safe call, so a missing id leaves that view untouched.
     */
    class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_text1: TextView? = view.findViewById<TextView>(R.id.tv_text1)
        val tv_text1_value: TextView? = view.findViewById<TextView>(R.id.tv_text1_value)
        val tv_text2: TextView? = view.findViewById<TextView>(R.id.tv_text2)
        val tv_text2_value: TextView? = view.findViewById<TextView>(R.id.tv_text2_value)
        val tv_text3: TextView? = view.findViewById<TextView>(R.id.tv_text3)
        val tv_text3_value: TextView? = view.findViewById<TextView>(R.id.tv_text3_value)
        val tv_growupValue: TextView? = view.findViewById<TextView>(R.id.tv_growupValue)
        val tv2: TextView? = view.findViewById<TextView>(R.id.tv2)
    }

    /**
     * Same nullable lookup for list rows. This tv_growupValue is found in the row layout, separate
     * from the header's view of the same name.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_honor: ImageView? = view.findViewById<ImageView>(R.id.iv_honor)      //图片
        val tv_honorNum: TextView? = view.findViewById<TextView>(R.id.tv_honorNum)    //文字
        val tv_name: TextView? = view.findViewById<TextView>(R.id.tv_name)    //文字
        val tv_growupValue: TextView? = view.findViewById<TextView>(R.id.tv_growupValue)    //文字
        val ll_right: LinearLayout? = view.findViewById<LinearLayout>(R.id.ll_right)  //右边部分
    }
}
