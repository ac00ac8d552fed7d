/*
 * Shows a ranking of growth values, with a header row for the current user at position 0 and one
 * row per entry of classRankBean.class_list after it. addDatas sets the data, the ranking type,
 * the time type and the month flag together, then redraws everything. type decides which name,
 * rank and school-or-class fields are shown, in both the header and the list rows. timeType and
 * checkMouthValue only choose the header's caption. getItemViewType marks position 0 as TOP and
 * every other position as ITEM, so list position p shows class_list[p - 1].
 */
package com.zalvalin.tmwalk.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.bean.ClassRankBean
import jp.wasabeef.glide.transformations.CropCircleTransformation

class IndividualAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TOP = 0
    val ITEM = 1
    var classRankBean: ClassRankBean? = null

    /**
     * 2 and 1 select the rankings/s_name and school_rankings/c_name fields; any other value,
     * including the initial -1, uses class_rankings/c_name.
     */
    var type = -1

    /**
     * Only the value 1 has an effect: it lets checkMouthValue choose the header caption.
     */
    var timeType = 0

    /**
     * Read only when timeType is 1: true keeps the up-to-yesterday caption, false switches to the
     * up-to-the-current-month caption.
     */
    var checkMouthValue = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TOP) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_honoertop, parent, false)
            return TopViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.myinfo_item_layout, parent, false)
            return ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TOP) {
            holder as TopViewHolder
            val user = classRankBean?.user
            Glide.with(context)
                    .load(user?.u_logo_pic)
                    .crossFade()
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .crossFade()
                    .bitmapTransform(CropCircleTransformation(holder.itemView.context))
                    .into(holder.iv_head)
            holder?.tv_growValue?.text = user?.dcz
            if (type == 2) {
                // The rank is shown only when the name is null: a null name with rankings 5 gives
                // " 5", and a null rank as well gives " ".
                holder.tv_name?.text = user?.getreal_name ?: (" " + (user?.rankings ?: ""))
                holder.tv_classname?.text = user?.s_name
            } else if (type == 1) {
                holder.tv_name?.text = user?.real_name ?: (" " + (user?.school_rankings ?: ""))
                holder.tv_classname?.text = user?.c_name
            } else {
                holder.tv_name?.text = user?.real_name ?: (" " + (user?.class_rankings ?: ""))
                holder.tv_classname?.text = user?.c_name
            }
            // Default caption, replaced only when timeType is 1 and checkMouthValue is false.
            holder.tv2?.text = "根据截止到昨日获得的成长值排序"
            if (timeType == 1) {
                if (checkMouthValue) {
                    holder.tv2?.text = "根据截止到昨日获得的成长值排序"
                } else {
                    holder.tv2?.text = "根据截止到当月获得的成长值排序"
                }
            }
        } else if (getItemViewType(position) == ITEM) {
            holder as ItemViewHolder
            // Holders are recycled, so both rank views are hidden first; only the one that fits
            // this row is shown again.
            holder.iv_honor?.visibility = View.INVISIBLE
            holder.tv_honorNum?.visibility = View.GONE
            // position 0 is the header, so list entries start at position 1
            var realPosition = position - 1
            // The first three entries get medal images instead of a number.
            if (realPosition == 0) {
                holder.iv_honor?.visibility = View.VISIBLE
                holder.iv_honor?.setImageResource(R.drawable.pic_honor_no1)
            } else if (realPosition == 1) {
                holder.iv_honor?.visibility = View.VISIBLE
                holder.iv_honor?.setImageResource(R.drawable.pic_honor_no2)
            } else if (realPosition == 2) {
                holder.iv_honor?.visibility = View.VISIBLE
                holder.iv_honor?.setImageResource(R.drawable.pic_honor_no3)
            } else {
                holder.tv_honorNum?.visibility = View.VISIBLE
                // The header takes position 0, so position already equals the 1-based rank:
                // position 4 maps to realPosition 3 and shows "4".
                holder.tv_honorNum?.text = "" + position.toString()
            }
            // getItemCount counts class_list, so realPosition stays within its bounds.
            val bean = classRankBean?.class_list?.get(realPosition)
            Glide.with(context)
                    .load(bean?.u_logo_pic)
                    .crossFade()
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .crossFade()
                    .bitmapTransform(CropCircleTransformation(holder.itemView.context))
                    .into(holder.iv_head)
            holder.tv_name?.text = bean?.real_name
            holder.tv_growupValue?.text = bean?.dcz
            if (type == 2) {
                // For type 2 the school name fills the class-name slot, matching the header.
                holder.tv_classname?.text = bean?.s_name
            } else {
                holder.tv_classname?.text = bean?.c_name
            }
        }
    }

    override fun getItemCount(): Int {
        // The header is always counted, so null data still gives one row.
        return 1 + (classRankBean?.class_list?.size ?: 0);
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TOP
        }
        return ITEM
    }

    /**
     * All four fields are set before the one refresh, so every row binds with the same settings.
     */
    fun addDatas(classRankBean: ClassRankBean?, type: Int, timeType: Int, checkMouthValue: Boolean) {
        this.type = type
        this.classRankBean = classRankBean
        this.timeType = timeType
        this.checkMouthValue = checkMouthValue
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per inflated header layout; any id missing from it gives a null
     * that onBindViewHolder skips through safe calls.
     */
    class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_head = view?.findViewById<ImageView>(R.id.iv_head);
        val tv_name = view?.findViewById<TextView>(R.id.tv_name);
        val tv_classname = view?.findViewById<TextView>(R.id.tv_classname);
        val tv_growValue = view?.findViewById<TextView>(R.id.tv_growValue)
        val tv2 = view?.findViewById<TextView>(R.id.tv2)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_honor: ImageView? = view.findViewById<ImageView>(R.id.iv_honor)
        val tv_honorNum: TextView? = view.findViewById<TextView>(R.id.tv_honorNum)
        val iv_head: ImageView? = view.findViewById<ImageView>(R.id.iv_head)
        val tv_name: TextView? = view.findViewById<TextView>(R.id.tv_name)
        val tv_classname: TextView? = view.findViewById<TextView>(R.id.tv_classname)
        val tv_growupValue: TextView? = view.findViewById<TextView>(R.id.tv_growupValue)
    }

}
