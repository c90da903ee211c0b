/*
 * Gives a vertical, non-reversed list layout whose RecyclerView cannot scroll vertically.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CompanyLinearLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    /**
     * Returning false stops the RecyclerView from scrolling vertically.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
