/*
 * Inflates item_fl_tv through a LayoutInflater from the activity's context, with fl_company as the
 * parent for layout params only. It then writes each tag string into the textView25 child, so the
 * layout must contain that id.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

/**
 * The list is read from List.element here, once; changing the Ref's element afterwards leaves the
 * shown tags unchanged.
 */
class CompanyTagAdapter(List: Ref.ObjectRef<List<String>>, activity: UserCompanyDetailActivity) : TagAdapter<Any?>(
        List.element) {
    private val activity: UserCompanyDetailActivity
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val view = LayoutInflater.from(activity.context).inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company), false)
        val textView = view.findViewById<View>(R.id.textView25) as TextView
        // Items must be String or null, or this cast throws.
        textView.text = o as String?
        return view
    }

    init {
        this.activity = activity
    }
}
