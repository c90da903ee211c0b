/*
 * A vertical, non-reversed linear layout manager whose canScrollVertically is always false, so its
 * RecyclerView never scrolls vertically by itself.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LietouLinearLayoutManager(context : Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false){
    override fun canScrollVertically(): Boolean {
        return false
    }
}
