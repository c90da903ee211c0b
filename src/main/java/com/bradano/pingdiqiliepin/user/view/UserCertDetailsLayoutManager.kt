/*
 * Lays items out vertically, top to bottom, but reports that it cannot scroll vertically, so the
 * RecyclerView does not scroll its items.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

public class UserCertDetailsLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context, VERTICAL, false) {

    }

    override fun canScrollVertically() = false
}
