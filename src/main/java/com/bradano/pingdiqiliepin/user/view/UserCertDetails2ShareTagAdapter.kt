/*
 * Builds tag views for a flow layout from a string list held in a Ref.ObjectRef, inflating a
 * share-styled text item per tag through the owning activity's inflater and showing that item's
 * string.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.jvm.internal.Ref

class UserCertDetails2ShareTagAdapter  : TagAdapter<Any?> {

    private val activity: UserCertDetailsActivity2


    /**
     * Only the list currently in the ref reaches the base adapter; the ref itself is not kept.
     */
    constructor( mVals: Ref.ObjectRef<MutableList<String?>?>,activity: UserCertDetailsActivity2) : super(mVals.element){
        this.activity=activity
    }

    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {

        // Uses the share-specific item layout and takes layout parameters from the
        // fl_company_share view, returning the view unattached so the flow layout can add it.
        val tv: TextView =
            activity. mInflater!!.inflate(R.layout.item_fl_tv_share, activity.findViewById<TagFlowLayout>(R.id.fl_company_share) as ViewGroup?, false) as TextView
        tv.text = o as String?
        return tv
    }
}
