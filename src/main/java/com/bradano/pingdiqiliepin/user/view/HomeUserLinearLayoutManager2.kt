/*
 * Horizontal layout manager that also refuses vertical scrolling; horizontal scrolling is not
 * overridden, so rows can still move sideways.
 */
package com.bradano.pingdiqiliepin.user.view

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class HomeUserLinearLayoutManager2(activity: FragmentActivity) :
    LinearLayoutManager(activity, HORIZONTAL, false) {
    override fun canScrollVertically(): Boolean {
        //Boolean类型，是否可以滚动，我们不允许recyclerView滚动，直接返回false就OK了
        return false
    }
}
