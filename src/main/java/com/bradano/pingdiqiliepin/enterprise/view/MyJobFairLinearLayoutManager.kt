/*
 * A vertical, non-reversed LinearLayoutManager that reports no vertical scrolling, so its
 * RecyclerView never scrolls vertically itself.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class MyJobFairLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
