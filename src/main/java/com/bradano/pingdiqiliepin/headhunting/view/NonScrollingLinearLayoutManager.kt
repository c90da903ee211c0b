package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {
    /**
     * Always false, so this vertical list never scrolls by itself.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
