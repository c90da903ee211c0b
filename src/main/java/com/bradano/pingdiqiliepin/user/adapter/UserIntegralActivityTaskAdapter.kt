/*
 * Binds each points task to a row that shows its name, its points value and an action button.
 * Tapping the button posts an "ac_points_task" event carrying the task, and the button's style
 * depends on whether status is "1".
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.IntegralTaskBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserIntegralActivityTaskAdapter(
    context: Context,
    mDatas: MutableList<IntegralTaskBean.DataBean.TaskListBean>
) : BaseRvAdapter<IntegralTaskBean.DataBean.TaskListBean>(
    context,
    mDatas
) {

    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_user_integral_task_page
    }

    override fun convert(
        holder: ViewHolder,
        data: IntegralTaskBean.DataBean.TaskListBean,
        position: Int
    ) {
        val tvIn: TextView = holder.getView<TextView>(R.id.tv_in) as TextView
        tvIn.setOnClickListener{
            // only unfinished tasks send the event
            if (data.status != "1") {
                EventBusUtil.sendEvent(Event("ac_points_task", data))
            }
        }

        // An empty or null status leaves the button's background, colour and text as they were.
        // Status "1" gets the grey completed style, and any other non-empty value gets the
        // white-on-accent "去完成" style.
        if (!TextUtils.isEmpty(data.status)) {
            if (data.status == "1") {
                tvIn.setBackgroundResource(R.drawable.white_background_tr_0r)
                tvIn.setTextColor(ContextCompat.getColor(context,R.color.co_66))
                tvIn.text = "已完成"
            } else {
                tvIn.setBackgroundResource(R.drawable.background_ac_bl_30r)
                tvIn.setTextColor(ContextCompat.getColor(context,R.color.white))
                tvIn.text = "去完成"
            }
        }
        // Name and points are written only when non-empty, so an empty field leaves whatever text
        // the TextView already holds.
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv, data.name)
        }

        if (!TextUtils.isEmpty(data.integral)) {
            holder.setText(R.id.tv_name_tip, data.integral)
        }

    }

}
