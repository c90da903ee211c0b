/*
 * Lists city entries as selectable chips, highlights the one whose id equals the adapter's id, and
 * reports taps through the event bus.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean.CityBean.ListBeanX
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter.ViewHolder

/**
 * 搜索历史
 */
class UserSearchHistoryAdapter(context: Context, mDatas: List<ListBeanX>) : BaseRvAdapter<ListBeanX>(context, mDatas) {
    /**
     * Assigning a new id redraws every row so the highlight moves. This adapter never assigns it,
     * so a tap changes the highlight only after whoever receives the event writes the id back.
     */
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_switch_city_right
    }

    override fun convert(holder: ViewHolder, data: ListBeanX, position: Int) {
        val tv_city_right = holder.getView(R.id.tv_name) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        // With an empty id the chip's background and text colour are left as they are. Otherwise
        // the matching row gets the accent style and every other row gets the gray one.
        if (!TextUtils.isEmpty(id)) {
            if (id == data.id) {
                tv_city_right.setBackgroundResource(R.drawable.white_background_cc_b_1r)
                tv_city_right.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                tv_city_right.setBackgroundResource(R.drawable.white_background_gray_b_1r)
                tv_city_right.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        tv_city_right.setOnClickListener {
            EventBusUtil.sendEvent(Event("switch_city_right", data))
        }
    }
}
