/*
 * Renders each string as a tab label, first resetting the row to grey text on a transparent
 * background, then highlighting it in black on the accent colour when its position equals ub_id,
 * or equals id and is not 3. setid stores both positions and redraws every row, so the highlight
 * changes only through it. Tapping a row posts a "tab_in" event with that row's position. The
 * adapter never changes id or ub_id on a click, so the highlight moves only when a receiver calls
 * setid.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 在首页 ViewPager上方的 tab child
 */
class HomeTabItemAdapter(context: Context, mDatas: MutableList<String>) : BaseRvAdapter<String>(context, mDatas) {

    /**
     * Highlighted position that is ignored when it is 3; it starts at 0, so row 0 is highlighted
     * before setid runs.
     */
    var id=0
    /**
     * Highlighted position with no exception. With id=3 and ub_id=0, row 0 is highlighted and row
     * 3 stays grey.
     */
    var ub_id=0

    fun setid(id: Int,ub_id: Int){
        this.id=id
        this.ub_id=ub_id
        notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_tv
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {

        val tv = holder.getView(R.id.tv) as TextView
        val rl = holder.getView(R.id.rl_1) as RelativeLayout
        // The defaults are applied on every bind because rows are recycled; otherwise a reused
        // view would keep an earlier highlight.
        tv?.text = data
        tv?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.co_66
            )
        )
        rl?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )


        if (ub_id==holder.layoutPosition) {
            tv?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            rl?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        }

        if (id==holder!!.layoutPosition&&holder!!.layoutPosition!=3){
            tv?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            rl?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )

        }
        // layoutPosition is read when the click happens, so the event carries the row's current
        // position even if rows shifted after binding.
        holder?.itemView?.setOnClickListener {
            EventBusUtil.sendEvent(
                Event("tab_in", holder!!.layoutPosition)
            )

        }
    }
}
