/*
 * Shows the company tags as text tags in a TagFlowLayout. Each tag is an item_fl_tv view, made by
 * the activity's inflater against the fl_company_share layout.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

/**
 *  @Description 企业标签
 */
class SetShareDataTagAdapter(mVals: Ref.ObjectRef<List<String>>, private val activity: LietouCompanyDetailActivity) :
    TagAdapter<Any?>(mVals.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // The activity's mInflater must not be null. The inflated root is cast straight to
        // TextView, so the layout's root has to be one. attachToRoot is false, so the flow layout
        // adds the view itself.
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout>(R.id.fl_company_share), false
        ) as TextView
        tv.text = o as String?
        return tv
    }
}
