/*
 * Shows a list of strings as rows of item_poster_i, writing each non-empty string into tv_title;
 * the base adapter calls convert once per row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class PosterIAdapter(context: Context, mDatas: List<String>) : BaseRvAdapter<String>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val clItem: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout

        // An empty string leaves tv_title untouched, so a reused row can keep the text it showed
        // before.
        if (!TextUtils.isEmpty(data)) {
            holder.setText(R.id.tv_title, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_poster_i
    }
}
