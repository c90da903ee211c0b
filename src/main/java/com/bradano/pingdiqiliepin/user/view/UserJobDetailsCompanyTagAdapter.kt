/*
 * Turns each string in the list into a tag TextView for a flow layout. Each tag is inflated with
 * the activity's mInflater from item_fl_tv, with fl_company used as the parent.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

class UserJobDetailsCompanyTagAdapter(

    private val activity: UserJobDetailsActivity,
    list: List<String>?
) : TagAdapter2<Any>(list) {

    override fun getView(
        parent: FlowLayout2,
        position: Int,
        o: Any?

    ): View {
        val inflater: LayoutInflater = activity.mInflater!!
        // fl_company is passed only for layout parameters; with attachToRoot false, the TextView
        // comes back unattached.
        val tv: TextView = inflater.inflate(
            R.layout.item_fl_tv,
            activity.findViewById<TagFlowLayout2>(R.id.fl_company) as ViewGroup,
            false
        ) as TextView
        // Every item must be a String; any other type throws a ClassCastException here.
        tv.setText( o as String)
        return tv
    }
}
