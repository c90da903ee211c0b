/*
 * Builds share-panel tags from the list held by the Ref at construction. Each tag is item_fl_tv,
 * inflated with the activity's mInflater and given layout params from fl_company_share.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.jvm.internal.Ref

class ShareDataLietouTagAdapter(
    private val activity: LietouCompanyDetailActivity,
    listData: Ref.ObjectRef<List<String>>,
) : TagAdapter<Any?>(listData.element) {
    /**
     * The inflated root itself is cast to TextView, so item_fl_tv's root must be one. mInflater
     * has to be set before the layout asks for views, or !! throws.
     */
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val fl_tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout>(R.id.fl_company_share), false
        ) as TextView
        fl_tv.text = o as String?
        return fl_tv
    }
}
