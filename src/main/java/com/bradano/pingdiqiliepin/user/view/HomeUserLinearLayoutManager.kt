/*
 * Vertical layout manager whose canScrollVertically returns false, so a RecyclerView using it
 * never scrolls itself and any scrolling must come from its container.
 */
package com.bradano.pingdiqiliepin.user.view

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class HomeUserLinearLayoutManager(activity: FragmentActivity) :
    LinearLayoutManager(activity, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        //Boolean类型，是否可以滚动，我们不允许recyclerView滚动，直接返回false就OK了
        return false
    }
}
