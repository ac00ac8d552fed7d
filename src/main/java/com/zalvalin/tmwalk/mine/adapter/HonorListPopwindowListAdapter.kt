/*
 * Shows a list of filter-time options for a popup, where exactly one option can be marked checked.
 * Each row shows the bean's value; a checked row gets an accent color picked by type, and
 * unchecked rows get grey. Tapping a row clears every bean's check flag, checks the tapped bean,
 * and passes its key and value to onClickCallBack. Data is supplied with addDatas, and updataType
 * switches the accent; both redraw every row.
 */
package com.zalvalin.tmwalk.mine.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.bean.HonorFilterTimeBean
import kotterknife.bindView

class HonorListPopwindowListAdapter(private val context: Context) : RecyclerView.Adapter<HonorListPopwindowListAdapter.ItemViewHolder>() {



    /**
     * Null until addDatas is called; getItemCount then reports 0.
     */
    var datas: ArrayList<HonorFilterTimeBean>? = null

    /**
     * 0 selects the color_0a95e9 accent for the checked row; any other value selects color_fcbe39.
     */
    var type = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HonorListPopwindowListAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_honorlistpopwindow, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas?.size ?:0;
    }

    override fun onBindViewHolder(holder: HonorListPopwindowListAdapter.ItemViewHolder, position: Int) {
        var bean = datas?.get(position)
        holder?.tv_time?.setText(bean?.value)
        // Every bean must have a non-null check flag, or this line throws.
        if (bean?.check!!) {
            if(type ==0) {
                holder?.tv_time?.setTextColor(ContextCompat.getColor(context, R.color.color_0a95e9))
                holder?.v_line?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0a95e9))
            }else{
                holder?.tv_time?.setTextColor(ContextCompat.getColor(context, R.color.color_fcbe39))
                holder?.v_line?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fcbe39))
            }
        } else {
            holder?.tv_time?.setTextColor(ContextCompat.getColor(context, R.color.color_ff666666))
            holder?.v_line?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e7e7e7))
        }
        holder?.itemView?.setOnClickListener {
            // Only the check flags change here; row colors follow them when rows are next bound.
            datas!!.forEach { bean ->
                bean.check = false
            }
            bean?.check = true
            // The key and value passed are from the bean bound to this row at bind time.
            onClickCallBack?.onClick(bean!!.key,bean!!.value)
        }

    }

    fun addDatas(datas: ArrayList<HonorFilterTimeBean>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * Redraws all rows so the checked row picks up the new accent.
     */
    fun updataType(type: Int) {
        this.type = type
        notifyDataSetChanged()
    }

    var onClickCallBack: OnClickCallBack? =null

     interface OnClickCallBack{
        fun onClick(key:String, value:String)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_time: TextView by bindView(R.id.tv_time)
        val v_line: View by bindView(R.id.v_line)
    }
}
