/*
 * Supplies a vertical, non-reversed LinearLayoutManager whose canScrollVertically returns false,
 * so a RecyclerView using it does not scroll vertically itself.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout manager with vertical scrolling disabled.
 */
class EnterpriseMyCollectionLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
