/*
 * Vertical, non-reversed linear layout manager that stops the RecyclerView from scrolling
 * vertically by itself.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class BountyUserJobLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
