/*
 * Builds a full-width title bar of the title_h height from the title_honortitlebar layout, holding
 * a left icon and a SegmentView. The constructor inflates and looks up the views, sets the first
 * colour, then wires segment clicks. The setters return the builder for chaining. A left click
 * listener only sticks once setLeftImage has made the icon visible.
 */
package com.zalvalin.tmwalk.title

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.zalvalin.tmwalk.R
import com.zalvalin.tmwalk.widget.SegmentView

class HonorTitleBuilder(context: Context, onHonorClickListener: OnHonorClickListener) {
    var rootView: View? = null
    var segmentview: SegmentView? = null
    var onHonorClickListener: OnHonorClickListener? = null
    var context: Context? = null

    interface OnHonorClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

    private var ivLeft: ImageView? = null

    init {
        this.context = context
        this.onHonorClickListener = onHonorClickListener
        rootView = View.inflate(context, R.layout.title_honortitlebar, null)
        rootView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.title_h))
        ivLeft = rootView?.findViewById(R.id.titlebar_iv_left) as ImageView?
        segmentview = rootView?.findViewById(R.id.segmentView) as SegmentView?
        rootView?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_30blff))
        // Runs after the lookups, so segmentview is already set; if the layout has no segmentView,
        // no handler is attached.
        initEvent()
    }

    // Switching segments recolours the bar and notifies the listener of the chosen side.
    private fun initEvent() {
        segmentview?.setOnSegmentViewClickListener(object :
            SegmentView.onSegmentViewClickListener {
            override fun onSegmentViewClick(view: View, position: Int) {
                // Any position other than 0 counts as the right side, so positions 1 and 2 both
                // call onRightClick.
                if (position == 0) {
                    rootView?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_30blff))
                    if (onHonorClickListener != null) {
                        onHonorClickListener?.onLeftClick()
                    }
                } else {
                    rootView?.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_fcbe39))
                    if (onHonorClickListener != null) {
                        onHonorClickListener?.onRightClick()
                    }
                }
            }
        })
    }

    fun setLeftImage(leftResId: Int): HonorTitleBuilder {
        // An id of 0 or below hides the icon, but it is still passed to setImageResource.
        ivLeft?.visibility = if (leftResId > 0) View.VISIBLE else View.GONE
        ivLeft?.setImageResource(leftResId)
        return this
    }

    fun setLeftOnClickListener(listener: View.OnClickListener): HonorTitleBuilder {
        // Skipped while the icon is hidden, so calling this before setLeftImage with a positive id
        // drops the listener.
        if (ivLeft != null && ivLeft?.visibility == View.VISIBLE) {
            ivLeft?.setOnClickListener(listener)
        }
        return this
    }
}
