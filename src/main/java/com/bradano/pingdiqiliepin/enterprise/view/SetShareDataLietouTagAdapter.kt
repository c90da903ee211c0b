/*
 * Makes one text tag per string for a TagFlowLayout. It inflates item_fl_tv through the activity's
 * own inflater, against the fl_company_share layout.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class SetShareDataLietouTagAdapter(mVals: Ref.ObjectRef<List<String>>, private val activity: LietouCompanyDetailActivity) :
    TagAdapter<Any?>(mVals.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // mInflater must already be set on the activity, or the !! throws. The root view of
        // item_fl_tv must itself be a TextView, or the cast fails.
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout>(R.id.fl_company_share), false
        ) as TextView
        tv.text = o as String?
        return tv
    }
}
