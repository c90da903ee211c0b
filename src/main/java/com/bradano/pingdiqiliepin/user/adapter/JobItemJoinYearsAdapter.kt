/*
 * Shows join-years options as tags styled from each item's select flag. A tap marks the item as
 * selected and posts it on the event bus under "rv_join_years". Nothing in this adapter ever sets
 * select back to false, so earlier selections stay marked until the data changes.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemJoinYearsAdapter(context: Context, mDatas: MutableList<JoinYearsItemBean>) :
    BaseRvAdapter<JoinYearsItemBean>(context, mDatas) {

    val id: String? = null

    override fun convert(holder: ViewHolder, data: JoinYearsItemBean, position: Int) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // Each branch sets both the background and the text colour, so a recycled view shows only
        // the current item's state.
        if (data.select) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            view.setBackgroundResource(R.drawable.f3_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
        }




        // The tap does not restyle the view; the accent look appears only when convert runs again
        // for this row. Repeated taps keep select true and send the event again.
        view.setOnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_join_years", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
