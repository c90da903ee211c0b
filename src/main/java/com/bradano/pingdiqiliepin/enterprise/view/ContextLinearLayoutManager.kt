/*
 * Vertical, non-reversed LinearLayoutManager that reports it cannot scroll vertically, so its list
 * never scrolls itself.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

//禁止垂直滚动的垂直方向linearLayoutManager
class ContextLinearLayoutManager(context: Context?) :
	LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
	override fun canScrollVertically(): Boolean {
		return false;
	}
}
