/*
 * Tag adapter that shows each string in its list as a TextView inflated from item_fl_tv, using the
 * inflater of the BountyUserJobDetailsActivity.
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

//fl_company标签的适配器,只显示文本
class ArrayWelfareTagAdapter(
	private val activity: BountyUserJobDetailsActivity,
	list: MutableList<String>
) : TagAdapter2<Any>(
	list
) {
	/**
	 * Copies the list, and throws ClassCastException unless context is a
	 * BountyUserJobDetailsActivity.
	 */
	constructor(context: Context, list: List<String>) : this(context as BountyUserJobDetailsActivity, list.toMutableList())

	override fun getView(parent: FlowLayout2, position: Int, o: Any?): View {
		val mInflater = activity.mInflater
		// fl_company only supplies layout params because attachToRoot is false. This throws if
		// mInflater is unset or the layout's root is not a TextView.
		@SuppressLint("InflateParams") val tv: TextView = mInflater!!.inflate(
			R.layout.item_fl_tv, activity.findViewById<TagFlowLayout2>(R.id.fl_company) as ViewGroup?, false
		) as TextView
		tv.text = o as String?
		return tv
	}
}
