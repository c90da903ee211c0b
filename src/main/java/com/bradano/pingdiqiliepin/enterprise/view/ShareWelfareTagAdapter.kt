/*
 * Tag adapter for BountyUserJobDetailsActivity that shows each share tag as a TextView from
 * item_fl_tv_share. It inflates with the activity's inflater against fl_company_share.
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

import kotlin.jvm.internal.Ref

//分享标签的适配器,只显示文本
@SuppressLint("StaticFieldLeak")
class ShareWelfareTagAdapter(
	ref: Ref.ObjectRef<MutableList<String>>,
	private val activity: BountyUserJobDetailsActivity
) : TagAdapter2<Any>(
	ref.element
) {
	/**
	 * The caller's list itself, not a copy, is handed to TagAdapter2 through the Ref. Context must
	 * be a BountyUserJobDetailsActivity or the cast throws.
	 */
	constructor(list: MutableList<String>, context: Context) : this(Ref.ObjectRef<MutableList<String>>().apply { element = list }, context as BountyUserJobDetailsActivity)

	override fun getView(parent: FlowLayout2, position: Int, o: Any?): View {
		val mInflater = activity.mInflater
		@SuppressLint("InflateParams") val tv: TextView = mInflater!!.inflate(
			R.layout.item_fl_tv_share, activity.findViewById<TagFlowLayout2>(R.id.fl_company_share) as ViewGroup?, false
		) as TextView
		// Items that are not strings throw ClassCastException here.
		tv.text = o as String?
		return tv
	}
}
