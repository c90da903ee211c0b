/*
 * Builds tag views for a FlowLayout2 from a string list held in a Ref.ObjectRef, inflating a
 * share-styled text item per tag through the owning activity's inflater and showing that item's
 * string.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

import kotlin.jvm.internal.Ref

class UserCertDetailsShareTagAdapter : TagAdapter2<Any?> {

    private val activity: UserCertDetailsActivity


    /**
     * Only the list currently in the ref reaches the base adapter; the ref itself is not kept.
     */
    constructor(mVals: Ref.ObjectRef<MutableList<String?>?>, activity: UserCertDetailsActivity) : super(mVals.element){
        this.activity=activity
    }

    override fun getView(parent: FlowLayout2, position: Int, o: Any?): View {

        // Uses the share-specific item layout and takes layout parameters from the
        // fl_company_share view, returning the view unattached so the flow layout can add it; a
        // null item shows as empty text.
        val tv: TextView =
            activity. mInflater!!.inflate(
                R.layout.item_fl_tv_share,
                activity.findViewById<TagFlowLayout2>(
                    R.id.fl_company_share
                ) as ViewGroup?, false
            ) as TextView
        tv.text = o as String?
        return tv
    }
}
