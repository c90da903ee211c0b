/*
 * Turns each company name into a TextView tag inflated from item_fl_tv, using the owning
 * activity's inflater, for display in a TagFlowLayout2.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

class BountyCompanyTagAdapter(private val activity: BountyUserJobDetailsActivity,list: List<String>) :
    TagAdapter2<Any?>(list) {
    override fun getView(
        parent: FlowLayout2,
        position: Int,
        o: Any?
    ): View {
        // fl_company supplies the layout params, and attachToRoot is false so the flow layout adds
        // the view itself. mInflater must be set before any tags are laid out.
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout2>(R.id.fl_company), false
        ) as TextView
        tv.text = o as String?
        return tv
    }
}
