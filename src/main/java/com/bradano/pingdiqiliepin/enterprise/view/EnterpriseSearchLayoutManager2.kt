/*
 * A vertical, non-reversed LinearLayoutManager whose canScrollVertically always returns false, so
 * the RecyclerView using it never scrolls vertically by itself.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class EnterpriseSearchLayoutManager2(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
