/*
 * Vertical LinearLayoutManager whose RecyclerView never scrolls vertically, since
 * canScrollVertically always returns false.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class EnterpriseMyCollectionLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
