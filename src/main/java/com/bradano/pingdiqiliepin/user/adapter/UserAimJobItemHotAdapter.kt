/*
 * Binds the hot-job chips from MultiJobBean.DataBean.HotJobBean items. Each chip is styled from
 * its own select flag. A tap posts the item under "rv_job_h_aim" through EventBusUtil, leaving any
 * change to the selection to the subscriber.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserAimJobItemHotAdapter(context: Context, mDatas: List<MultiJobBean.DataBean.HotJobBean>) : BaseRvAdapter<MultiJobBean.DataBean.HotJobBean>(context, mDatas) {
    private var id: String? = null
    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(holder: ViewHolder, data: MultiJobBean.DataBean.HotJobBean, position: Int) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title,data.name)
        }
        // Both colours are written in each branch, so recycled rows always show their current
        // item's state.
        if (data.select) {
            tv_title.setBackgroundResource(R.drawable.acc_background_b_1r)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tv_title.setBackgroundResource(R.drawable.f3_background_b_1r)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        // The event carries the bound item object itself, so the subscriber can read or change its
        // select flag.
        tv_title.setOnClickListener { EventBusUtil.sendEvent(Event("rv_job_h_aim", data)) }
    }

}
