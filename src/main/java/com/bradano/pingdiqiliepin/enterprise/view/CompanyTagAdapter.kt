/*
 * Supplies company tag strings to a TagFlowLayout, showing each tag as a TextView inflated through
 * the editing activity's inflater.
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
 * The list is read from the reference once, here; assigning a new list to the reference later
 * leaves the shown tags unchanged.
 */
class CompanyTagAdapter(strList: Ref.ObjectRef<List<String>>,
                        private val activity: EditingCompanyActivity
) :TagAdapter<Any>(strList.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val tv: TextView = activity.mInflater!!.inflate(
            R.layout.item_fl_tv_s,
            activity.findViewById<TagFlowLayout>(R.id.fl), false
        ) as TextView
        tv.text = o as String?
        return tv
    }

}
