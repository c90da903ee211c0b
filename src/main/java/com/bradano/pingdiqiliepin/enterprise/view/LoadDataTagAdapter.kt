/*
 * Turns each string of a tag list into one text tag in a TagFlowLayout. The tag layout item_fl_tv
 * is inflated with the detail activity's fl_company flow layout as its parent.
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
 *  @Description 加载标签
 */
class LoadDataTagAdapter(mVals: Ref.ObjectRef<List<String>>, private val activity: LietouCompanyDetailActivity) :
    TagAdapter<Any?>(mVals.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // The flow layout is given as the parent only so that the inflated view gets its layout
        // params. Passing false leaves it to the TagFlowLayout to add the view.
        val tv = LayoutInflater.from(activity.context)
            .inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company), false)
        val tv_company = tv.findViewById<View>(R.id.textView25) as TextView
        // A null item shows as empty text, and any item that is not a String throws
        // ClassCastException.
        tv_company.text = o as String?
        return tv
    }
}
