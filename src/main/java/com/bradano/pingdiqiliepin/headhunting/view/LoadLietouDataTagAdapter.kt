/*
 * Turns each string of the Ref's list, read once at construction, into a tag view for a
 * TagFlowLayout. getView inflates item_fl_tv on every call, with no view reuse, and puts the
 * string in textView25.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.jvm.internal.Ref

class LoadLietouDataTagAdapter(
    private val activity: LietouCompanyDetailActivity,
    listData: Ref.ObjectRef<List<String>>
) : TagAdapter<Any?>(listData.element) {
    /**
     * Inflating against fl_company with attachToRoot false borrows that layout's params without
     * adding the view there. A null o gives empty text, but a non-string item fails the cast.
     */
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val inflater = LayoutInflater.from(activity.context)
        val fl_tv = inflater.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout>(R.id.fl_company),
            false
        )
        val textView = fl_tv.findViewById<View>(R.id.textView25) as TextView
        textView.text = o as String?
        return fl_tv
    }
}
