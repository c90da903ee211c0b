/*
 * Feeds a tag flow layout one share-label TextView for each string in the referenced list,
 * inflating each label with the bounty detail activity's inflater.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.jvm.internal.Ref

class DetailsBountyShareTagAdapter(ref: Ref.ObjectRef<List<String>>?, private val activity: EnterpriseJobManagementDetailsBountyActivity) : TagAdapter<Any?>(ref!!.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // With attachToRoot false, fl_company_share only supplies layout params, and the returned
        // view is left for the flow layout to add.
        val tv = activity.mInflater!!.inflate(R.layout.item_fl_tv_share, activity.findViewById<TagFlowLayout>(R.id.fl_company_share), false) as TextView
        tv.text = o as String?
        return tv
    }

}
