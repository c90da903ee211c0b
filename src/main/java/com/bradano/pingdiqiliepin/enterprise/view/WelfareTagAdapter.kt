/*
 * Tag adapter for BountyUserJobDetailsActivity that shows each list item as text in a TextView
 * inflated from item_fl_tv against fl.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout2
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

//fl标签的适配器
class WelfareTagAdapter(
	private val activity: BountyUserJobDetailsActivity,
	list: MutableList<*>
) : TagAdapter2<Any?>(list) {
	/**
	 * Copies the strings into a new MutableList<Any?>. The context cast throws unless context is a
	 * BountyUserJobDetailsActivity.
	 */
	constructor(context: Context, list: List<String>) : this(context as BountyUserJobDetailsActivity, list.toMutableList<Any?>())

	override fun getView(parent: FlowLayout2, position: Int, o: Any?): View {
		val mInflater =
			activity.mInflater
		@SuppressLint("InflateParams") val tv: TextView = mInflater!!.inflate(
			R.layout.item_fl_tv, activity.findViewById<TagFlowLayout2>(R.id.fl) as ViewGroup?, false
		) as TextView
		// Items must be String or null; others throw ClassCastException.
		tv.text = o as String?
		return tv
	}
}
