/*
 * Turns company names into TextView tags inflated from item_fl_tv_share under fl_company_share,
 * using the owning activity's inflater.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2
import kotlin.jvm.internal.Ref

/**
 * The list is read from companyList.element once, at construction. Assigning a new list to element
 * later does not change what this adapter holds.
 */
class BountyShareTagAdapter(
    companyList: Ref.ObjectRef<List<String?>?>,
    private val activity: BountyUserJobDetailsActivity
) :
    TagAdapter2<Any?>(companyList.element) {
    override fun getView(
        parent: FlowLayout2,
        position: Int,
        o: Any?
    ): View {
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv_share,
            activity.findViewById<TagFlowLayout2>(R.id.fl_company_share), false
        ) as TextView
        // Items must be String or null, because the cast rejects any other type.
        tv.text = o as String?
        return tv
    }
}
