/*
 * Shows a list of single-choice questions, each with up to four options (A to D) drawn as radio
 * buttons with optional images, and remembers which option the user picks. The constructor
 * restores earlier answers from CacheUtil, keyed by the ss_id, sa_id and se_id triple. Each pick
 * updates two maps: answers by question id, and checked button ids by row position. Both maps are
 * written back to the cache, and the answer map is passed to the listener. Call setData to supply
 * questions; setOnRadioListener at once reports the restored answers.
 */
package com.zalvalin.tmwalk.venue.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.bean.OptionBean
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean
import com.zalvalin.tmwalk.photopicker.PhotoPreview
import com.zalvalin.tmwalk.utils.CacheUtil

/**
 * Rows are bound by position, so saved check states only line up with questions while the list
 * keeps the same order it had when they were cached.
 */
class QuestionDetailsAdapter(context: Context, ss_id: String, sa_id: String?, se_id: String) : RecyclerView.Adapter<QuestionDetailsAdapter.ItemViewHoler>() {
    /**
     * Receives the full answer map after every pick, and once when it is set.
     */
    internal var onRadioListener: OnRadioListener? = null
    internal var context: Context
    /**
     * Maps a question's q_id to the OptionBean chosen for it; a later pick for the same question
     * replaces the earlier one, so there is at most one entry per question.
     */
    var map: HashMap<String, OptionBean> = HashMap()
        internal set
    /**
     * Maps an adapter position to the view id of the RadioButton checked in that row;
     * onBindViewHolder uses it to redraw the check state on recycled rows.
     */
    var map2: HashMap<Int, Int> = HashMap()
    internal var data: ArrayList<QuestionDetailsItemBean> = ArrayList()

    internal var ss_id: String
    internal var sa_id: String?
    internal var se_id: String

    init {
        this.context = context
        this.ss_id = ss_id
        this.sa_id = sa_id
        this.se_id = se_id

        // When nothing is cached, or a cached map is null, the empty maps created above are kept.
        val queMap = CacheUtil.getQueMap(this.ss_id, this.sa_id, this.se_id)
        if (null != queMap) {
            if (null != queMap.map) {
                map = queMap.map
            }
            if (null != queMap.map2) {
                map2 = queMap.map2
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row; map and map2 are left as they are.
     */
    fun setData(data: ArrayList<QuestionDetailsItemBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Reports the current map at once, so a caller sees restored answers without waiting for a new
     * pick.
     */
    fun setOnRadioListener(onRadioListener: OnRadioListener) {
        this.onRadioListener = onRadioListener
        onRadioListener.onRadioListener(map)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHoler {
        val v = LayoutInflater.from(context).inflate(R.layout.questions_details_item_layout, parent, false)
        return ItemViewHoler(v)
    }

    override fun onBindViewHolder(holder: ItemViewHoler, position: Int) {
        val itemView = holder.itemView
        //拿到标题实体
        val questionDetailsItemBean = data!![position]
        //在要填充内容的地方填充
        itemView.findViewById<TextView>(R.id.question_name).text = "Q" + (position + 1) + "、" + questionDetailsItemBean.qname

        // 设置标题是否有图片
        if (!TextUtils.isEmpty(questionDetailsItemBean.a_img)) {
            // Visibility is set in both branches because rows are recycled and may still show the
            // previous question's image.
            itemView.findViewById<ImageView>(R.id.iv_titleImg).visibility = View.VISIBLE
            Glide.with(itemView.context).load(questionDetailsItemBean.a_img).into(itemView.findViewById<ImageView>(R.id.iv_titleImg))
            itemView.findViewById<ImageView>(R.id.iv_titleImg).setOnClickListener {
                val photoList = ArrayList<String>()
                photoList.add(questionDetailsItemBean.a_img)
                PhotoPreview.builder().setPhotos(photoList).setAction(android.R.attr.action)
                        .setCurrentItem(position).start(itemView.context as Activity)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_titleImg).visibility = View.GONE
        }

        //问题项默认隐藏
        itemView.findViewById<RadioButton>(R.id.radioButton).visibility = View.GONE
        // Each option slot is hidden first and shown only if the question has that many options;
        // otherwise a recycled row would keep a stale option. Options past the fourth are never
        // shown.
        itemView.findViewById<ImageView>(R.id.iv_ansImg1).visibility = View.GONE

        // 设置项1
        if (questionDetailsItemBean.anlist.size >= 1) {
            itemView.findViewById<RadioButton>(R.id.radioButton).visibility = View.VISIBLE
            val optionBean = questionDetailsItemBean.anlist[0]
            itemView.findViewById<RadioButton>(R.id.radioButton).text = "A.  " + optionBean?.a_name
            // The tag carries the OptionBean so the check listener can tell which option was
            // picked without looking at list indexes.
            itemView.findViewById<RadioButton>(R.id.radioButton).tag = optionBean
            if (!TextUtils.isEmpty(optionBean?.a_img)) {
                // The option image is shown only when a_img is not empty; otherwise it stays
                // hidden from the reset above.
                itemView.findViewById<ImageView>(R.id.iv_ansImg1).visibility = View.VISIBLE
                Glide.with(itemView.context).load(optionBean?.a_img).into(itemView.findViewById<ImageView>(R.id.iv_ansImg1))
                itemView.findViewById<ImageView>(R.id.iv_ansImg1).setOnClickListener {
                    val photoList = ArrayList<String>()
                    val a_img = optionBean?.a_img
                    if (null != a_img) {
                        photoList.add(a_img)
                    }
                    PhotoPreview.builder().setPhotos(photoList).setAction(android.R.attr.action)
                            .setCurrentItem(position).start(itemView.context as Activity)
                }
            }
        }
        // Option B's views are reset the same way before the anlist size check.
        itemView.findViewById<ImageView>(R.id.iv_ansImg2).visibility = View.GONE
        itemView.findViewById<RadioButton>(R.id.radioButton2).visibility = View.GONE
        // 设置项2
        if (questionDetailsItemBean.anlist.size >= 2) {
            itemView.findViewById<RadioButton>(R.id.radioButton2).visibility = View.VISIBLE
            val optionBean = questionDetailsItemBean.anlist[1]
            itemView.findViewById<RadioButton>(R.id.radioButton2).text = "B.  " + optionBean?.a_name
            itemView.findViewById<RadioButton>(R.id.radioButton2).tag = optionBean
            if (!TextUtils.isEmpty(optionBean?.a_img)) {
                itemView.findViewById<ImageView>(R.id.iv_ansImg2).visibility = View.VISIBLE
                Glide.with(itemView.context).load(optionBean?.a_img).into(itemView.findViewById<ImageView>(R.id.iv_ansImg2))
                itemView.findViewById<ImageView>(R.id.iv_ansImg2).setOnClickListener {
                    val photoList = ArrayList<String>()
                    val a_img = optionBean?.a_img
                    if (null != a_img) {
                        photoList.add(a_img)
                    }
                    PhotoPreview.builder().setPhotos(photoList).setAction(android.R.attr.action)
                            .setCurrentItem(position).start(itemView.context as Activity)
                }
            }
        }
        // Option C's views are reset before the size check.
        itemView.findViewById<ImageView>(R.id.iv_ansImg3).visibility = View.GONE
        itemView.findViewById<RadioButton>(R.id.radioButton3).visibility = View.GONE
        // 设置项3
        if (questionDetailsItemBean.anlist.size >= 3) {
            itemView.findViewById<RadioButton>(R.id.radioButton3).visibility = View.VISIBLE
            val optionBean = questionDetailsItemBean.anlist[2]
            itemView.findViewById<RadioButton>(R.id.radioButton3).text = "C.  " + optionBean?.a_name
            itemView.findViewById<RadioButton>(R.id.radioButton3).tag = optionBean
            if (!TextUtils.isEmpty(optionBean?.a_img)) {
                itemView.findViewById<ImageView>(R.id.iv_ansImg3).visibility = View.VISIBLE
                Glide.with(itemView.context).load(optionBean?.a_img).into(itemView.findViewById<ImageView>(R.id.iv_ansImg3))
                itemView.findViewById<ImageView>(R.id.iv_ansImg3).setOnClickListener {
                    val photoList = ArrayList<String>()
                    val a_img = optionBean?.a_img
                    if (null != a_img) {
                        photoList.add(a_img)
                    }
                    PhotoPreview.builder().setPhotos(photoList).setAction(android.R.attr.action)
                            .setCurrentItem(position).start(itemView.context as Activity)
                }
            }
        }
        // Option D's views are reset before the size check.
        itemView.findViewById<ImageView>(R.id.iv_ansImg4).visibility = View.GONE
        itemView.findViewById<RadioButton>(R.id.radioButton4).visibility = View.GONE
        // 设置项4
        if (questionDetailsItemBean.anlist.size >= 4) {
            itemView.findViewById<RadioButton>(R.id.radioButton4).visibility = View.VISIBLE
            val optionBean = questionDetailsItemBean.anlist[3]
            itemView.findViewById<RadioButton>(R.id.radioButton4).text = "D.  " + optionBean?.a_name
            itemView.findViewById<RadioButton>(R.id.radioButton4).tag = optionBean
            if (!TextUtils.isEmpty(optionBean?.a_img)) {
                itemView.findViewById<ImageView>(R.id.iv_ansImg4).visibility = View.VISIBLE
                Glide.with(itemView.context).load(optionBean?.a_img).into(itemView.findViewById<ImageView>(R.id.iv_ansImg4))
                itemView.findViewById<ImageView>(R.id.iv_ansImg4).setOnClickListener {
                    val photoList = ArrayList<String>()
                    val a_img = optionBean?.a_img
                    if (null != a_img) {
                        photoList.add(a_img)
                    }
                    PhotoPreview.builder().setPhotos(photoList).setAction(android.R.attr.action)
                            .setCurrentItem(position).start(itemView.context as Activity)
                }
            }
        }

        // The old listener is removed first because check() and clearCheck() fire it; without
        // this, restoring a recycled row would run the previous binding's listener and record an
        // answer under the wrong position.
        itemView.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(null)
        // For example, if map2 holds {2 → id of radioButton3}, the row at position 2 is redrawn
        // with option C checked.
        if (null != map2[position]) {
            val integer = map2[position]
            itemView.findViewById<RadioGroup>(R.id.radioGroup).check(integer!!)
        } else {
            // 清空选中状态
            itemView.findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
        }
        // Attached only after the restored state is set, so it reacts to user picks alone. The
        // position it captures is the one from this binding.
        itemView.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            val radioButtonId = group.checkedRadioButtonId
            // Reads the group's current checked id; when nothing is checked, no RadioButton is
            // found and no entry is written.
            if (group.findViewById<View>(radioButtonId) is RadioButton) {
                val radioButton = group.findViewById<View>(radioButtonId) as RadioButton
                if (radioButton != null) {
                    val optionBean = radioButton.tag as OptionBean
                    // The answer is stored by question id and the check state by position, so the
                    // two maps are always updated together.
                    map.put(optionBean.q_id, optionBean)
                    map2.put(position, radioButton.id)

                    // Saves both maps under the same id triple the constructor reads, so reopening
                    // the same screen restores these picks.
                    CacheUtil.putQueMap(this.ss_id,this.sa_id,this.se_id,map,map2)

                    // The listener gets the whole map, not just the changed entry.
                    if (null != onRadioListener) {
                        onRadioListener!!.onRadioListener(map)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count follows whatever list setData last supplied; it starts empty.
        return data!!.size
    }

    /**
     * Holds no view references, so onBindViewHolder looks up every view by id on each bind.
     */
    class ItemViewHoler(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnRadioListener {
        /**
         * The map passed in is the adapter's own map, the same instance it keeps updating.
         */
        fun onRadioListener(map: HashMap<String, OptionBean>)
    }
}
