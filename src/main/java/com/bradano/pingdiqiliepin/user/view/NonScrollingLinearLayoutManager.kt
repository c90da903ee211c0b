/*
 * A vertical, non-reversed LinearLayoutManager that turns off vertical scrolling.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {
    /**
     * Returning false here means the RecyclerView never scrolls vertically through this manager.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
