/*
 * Turns each tag string into a TextView inflated from item_fl_tv for fl_company_share, with the
 * activity's mInflater. The list inside the Ref is taken once, when the adapter is built, so a
 * later reassignment is not seen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class CompanyShareTagAdapter(List: Ref.ObjectRef<List<String>>, activity: UserCompanyDetailActivity) : TagAdapter<Any?>(
        List.element
) {
    private val activity: UserCompanyDetailActivity
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // Fails if mInflater is still null, or if the layout's root is not a TextView; the view is
        // not attached to the parent.
        val textView = activity.mInflater!!.inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company_share),
                false) as TextView
        textView.text = o as String?
        return textView
    }

    init {
        this.activity = activity
    }
}
