/*
 * Gives a TagFlowLayout one text tag per string. The list is taken from the Ref holder once, at
 * construction, so assigning a new list to element later does not reach this adapter. Each getView
 * call inflates a fresh item_fl_tv view and fills its textView25 child.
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

class LoadDataTagAdapter(
    private val activity: LietouCompanyDetailActivity,
    listData: Ref.ObjectRef<List<String>>
) : TagAdapter<Any?>(listData.element) {
    /**
     * fl_company only supplies layout params, because attachToRoot is false; the unattached view
     * is returned for the flow layout to add. Casting o to String? throws for any non-string item.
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
