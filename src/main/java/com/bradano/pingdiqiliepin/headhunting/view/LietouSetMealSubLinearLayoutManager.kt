/*
 * A horizontal, non-reversed linear layout manager that refuses vertical scrolling, for
 * RecyclerViews that scroll only sideways.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LietouSetMealSubLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
