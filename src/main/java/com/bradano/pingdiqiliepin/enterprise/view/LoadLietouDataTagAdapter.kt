/*
 * Builds one text tag per string for a TagFlowLayout. Each item_fl_tv view is inflated against the
 * activity's fl_company layout, and its textView25 is filled with the item.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

/**
 * The list is read from the Ref only once, at construction, so assigning a new list to the Ref
 * later has no effect here.
 */
class LoadLietouDataTagAdapter(mVals: Ref.ObjectRef<List<String>>, private val activity: LietouCompanyDetailActivity) :
    TagAdapter<Any?>(mVals.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val tv = LayoutInflater.from(activity.context)
            .inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company), false)
        val tv_company = tv.findViewById<View>(R.id.textView25) as TextView
        // The cast lets a null item through as empty text, but an item of any other type than
        // String throws.
        tv_company.text = o as String?
        return tv
    }
}
