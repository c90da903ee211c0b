/*
 * Turns a list of strings into tag views for a flow layout: each tag inflates the shared text-view
 * layout with the owning activity's inflater and shows that position's string.
 */
package com.bradano.pingdiqiliepin.user.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class UserCertDetails2ListTagAdapter : TagAdapter<Any?>{
    private val activity: UserCertDetailsActivity2


    constructor(activity: UserCertDetailsActivity2,datas: MutableList<String?>?) : super(datas){

        this.activity=activity
    }

    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {

        // The activity's fl_tag view is passed only to supply layout parameters; with attachToRoot
        // false the new view is returned unattached, and the flow layout adds it.
        val tv: TextView =
            activity. mInflater!!.inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl_tag) as ViewGroup?, false) as TextView
        // The nullable cast lets a null item through, and a TextView shows null text as empty.
        tv.text = o as String?
        return tv
    }

}
