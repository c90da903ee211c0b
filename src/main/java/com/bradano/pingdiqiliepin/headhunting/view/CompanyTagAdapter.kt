/*
 * Shows each string of the list as one tag in a tag flow layout. Each position gets a TextView
 * inflated from the single-tag layout and labelled with that string.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import android.widget.TextView
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

class CompanyTagAdapter(mVals: Ref.ObjectRef<List<String>>, private val activity: EditingCompanyLietouActivity) :
    TagAdapter<Any?>(mVals.element) {
    override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
        // The host activity's mInflater must be set before tags are drawn, or the !! throws. The
        // view is not attached here; the flow layout adds it itself.
        val tv = activity.mInflater!!.inflate(
            R.layout.item_fl_tv_s,
            activity.findViewById<TagFlowLayout>(R.id.fl),
            false
        ) as TextView
        tv.text = o as String?
        return tv
    }
}
