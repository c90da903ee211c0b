/*
 * Builds one TextView per tag for the fl_company_share flow layout, using the activity's own
 * mInflater. The layout is passed only as the parent for layout params, and the tag list is taken
 * from the Ref once, when the adapter is built.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class CompanyShareLietouTagAdapter(List: Ref.ObjectRef<List<String>>, activity: UserCompanyDetailActivity) : TagAdapter<Any?>(List.element) {
    private val activity: UserCompanyDetailActivity

    init {
        this.activity = activity
    }

    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // Needs activity.mInflater to be set before the first getView, and needs item_fl_tv's root
        // view to be a TextView for this cast.
        val textView = activity.mInflater!!.inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_company_share),
                false) as TextView
        textView.text = o as String?
        return textView
    }
}
