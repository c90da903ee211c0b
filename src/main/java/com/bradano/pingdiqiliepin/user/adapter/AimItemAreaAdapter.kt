/*
 * Binds area items into list rows, and shows the selected ones with an accent background and white
 * text. A tap sets the item's select flag and posts an "rv_aim_area" event that carries the item.
 * The adapter neither clears other items' flags nor refreshes rows, so whatever handles the event
 * must do that for the highlight to change.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class AimItemAreaAdapter(
    context: Context,
    mDatas: MutableList<AreaItemBean>
) : BaseRvAdapter<AreaItemBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    public override fun convert(holder: ViewHolder, data: AreaItemBean, position: Int) {
        val tv_name: TextView = holder.getView(R.id.tv_name) as TextView
        // An empty name leaves the text that a recycled row already shows.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }

        val select = data.select
        // Both branches set background and text colour, so a recycled row never keeps the other
        // state's styling.
        if (select) {
            tv_name.setBackgroundResource(R.color.colorAccent)
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tv_name.setBackgroundResource(R.drawable.f3_background_b_1r)
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // The flag is changed without a notify call, so this row keeps its old styling until the
        // list is rebound.
        tv_name.setOnClickListener { v ->
            data.select = true

            EventBusUtil.sendEvent(Event("rv_aim_area", data))
        }

    }

    var id: String? = null
        private set
    var tagClass: String = ""

}
