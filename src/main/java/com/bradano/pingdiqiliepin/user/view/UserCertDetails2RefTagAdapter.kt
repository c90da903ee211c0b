/*
 * Builds tag views for a flow layout from a string list held in a Ref.ObjectRef. The constructor
 * reads the ref's element once, so giving the ref a new list afterwards does not change what this
 * adapter shows.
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

class UserCertDetails2RefTagAdapter : TagAdapter<Any?>{

    private val activity: UserCertDetailsActivity2


    constructor( mVals: Ref.ObjectRef<MutableList<String?>?>,activity: UserCertDetailsActivity2) : super(mVals.element){

        this.activity=activity
    }

    override fun getView(parent: FlowLayout, position: Int, time: Any?): View {
        // Inflates the shared tag layout against the activity's fl view for layout parameters
        // only, then returns the unattached text view holding the tag string.
        val tv: TextView =
            activity. mInflater!!.inflate(R.layout.item_fl_tv, activity.findViewById<TagFlowLayout>(R.id.fl) as ViewGroup?, false) as TextView
        tv.text = time as String?
        return tv
    }


}
