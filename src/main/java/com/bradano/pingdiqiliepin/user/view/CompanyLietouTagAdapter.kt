/*
 * Inflates one item_fl_tv view per tag and puts the tag string into its textView25. The activity
 * supplies the context and the fl_company layout, which serves only as the parent for layout
 * params, so the view is not attached to it.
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
 * List.element is read once, here, so assigning a new list to the Ref later does not reach this
 * adapter.
 */
class CompanyLietouTagAdapter(List: Ref.ObjectRef<List<String>>, activity: UserCompanyDetailActivity) : TagAdapter<Any?>(
        List.element) {
    private val activity: UserCompanyDetailActivity
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        val view = LayoutInflater.from(activity.context).inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company), false)
        val textView = view.findViewById<View>(R.id.textView25) as TextView
        // Each item must be a String or null; any other type makes this cast fail.
        textView.text = o as String?
        return view
    }

    init {
        this.activity = activity
    }
}
