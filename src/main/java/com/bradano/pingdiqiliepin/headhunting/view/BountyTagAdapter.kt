/*
 * Turns each list item into a TextView tag inflated from item_fl_tv under the activity's fl
 * layout, using the activity's inflater.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

class BountyTagAdapter(private val activity: BountyUserJobDetailsActivity,list: List<Any>) :
    TagAdapter2<Any?>(list) {
    override fun getView(
        parent: FlowLayout2,
        position: Int,
        o: Any?
    ): View {
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout2>(R.id.fl), false
        ) as TextView
        // Items must be String or null; despite the List<Any> type, the cast rejects other types.
        tv.text = o as String?
        return tv
    }
}
