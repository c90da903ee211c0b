/*
 * Builds tag views for a FlowLayout2 from a string list held in a Ref.ObjectRef. The constructor
 * reads the ref's element once, so giving the ref a new list afterwards does not change what this
 * adapter shows.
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

class UserCertDetailsRefTagAdapter : TagAdapter2<Any?>{

    private val activity: UserCertDetailsActivity


    constructor(mVals: Ref.ObjectRef<MutableList<String?>?>,activity: UserCertDetailsActivity) : super(mVals.element){

        this.activity=activity
    }

    override fun getView(parent: FlowLayout2, position: Int, time: Any?): View {
        // Inflates the shared tag layout against the activity's fl view for layout parameters
        // only, then returns the unattached text view holding the tag string.
        val tv: TextView =
            activity. mInflater!!.inflate(
                R.layout.item_fl_tv,
                activity.findViewById<TagFlowLayout2>(
                    R.id.fl
                ) as ViewGroup?, false
            ) as TextView
        tv.text = time as String?
        return tv
    }


}
