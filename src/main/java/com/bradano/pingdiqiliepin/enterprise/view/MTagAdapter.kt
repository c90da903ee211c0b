/*
 * Tag adapter for EnterpriseJobManagementDetailsActivity that shows each benefit string as a
 * TextView inflated from item_fl_tv_share.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class MTagAdapter(
    benefits: Ref.ObjectRef<List<String>>,
    private val activity: EnterpriseJobManagementDetailsActivity
) : TagAdapter<Any?>(benefits.element as List<Any?>?) {
    /**
     * Wraps the list in a Ref.ObjectRef so the primary constructor can pass its element on to
     * TagAdapter.
     */
    constructor(benefits: List<String>, activity: EnterpriseJobManagementDetailsActivity) : this(Ref.ObjectRef<List<String>>().apply { element = benefits }, activity)

    override fun getView(parent: FlowLayout, position: Int, o: Any?): View? {
        // fl_company_share only supplies layout params. A null mInflater or a layout root that is
        // not a TextView throws.
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv_share,
            activity.findViewById<TagFlowLayout>(R.id.fl_company_share),
            false
        ) as TextView
        // Items must be strings or null; any other type throws ClassCastException.
        tv.text = o as String?
        return tv
    }
}
