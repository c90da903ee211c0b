/*
 * A vertical, non-reversed LinearLayoutManager whose canScrollVertically always returns false, so
 * a RecyclerView using it never scrolls vertically by itself.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//自定义LinearLayoutManager
class HomeEnterpriseLinearLayoutManager(activity: FragmentActivity?) :
    LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
