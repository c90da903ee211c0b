/*
 * Shows join-years options as tags styled from each item's select flag. A tap sets the flag to
 * true and posts the item on the event bus under "rv_join_years_cap". The flag is never cleared
 * here, so any item once tapped stays marked until its data is changed.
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

class JobItemJoinYearsCAPAdapter(
    context: Context,
    mDatas: MutableList<JoinYearsItemBean>
) :
    BaseRvAdapter<JoinYearsItemBean>(context, mDatas) {

    val id: String? = null

    override fun convert(holder: ViewHolder, data: JoinYearsItemBean, position: Int) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // Each branch sets both properties, so a reused view never keeps the colours of the other
        // state.
        if (data.select) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            view.setBackgroundResource(R.drawable.f3_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
        }




        // The view is not repainted on tap. The new select value shows only after a rebind, and
        // tapping an item that is already selected just resends the event.
        view.setOnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_join_years_cap", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
