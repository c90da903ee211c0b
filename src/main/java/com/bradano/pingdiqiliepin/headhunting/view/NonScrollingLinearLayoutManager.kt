/*
 * A vertical, non-reversed linear layout that switches off the RecyclerView's own vertical
 * scrolling.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NonScrollingLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    //禁止滑动
    override fun canScrollVertically(): Boolean {
        // With false returned, vertical drags and flings are not handled by this list.
        return false
    }
}
