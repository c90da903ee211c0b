/*
 * Shows CooperationItemBean options as tappable chips styled by each item's select flag, and
 * reports taps through EventBusUtil. convert draws a row from its bean; the click handler marks
 * the bean selected and posts it under "rv_job_cooperation", so listeners of that key receive the
 * tapped bean.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 *  基本要求 工种合作方式
 */
class JobItemCooperationAdapter(context: Context, mDatas: MutableList<CooperationItemBean>) :
        BaseRvAdapter<CooperationItemBean>(context, mDatas) {
    val id:String? = null

    /**
     * The layout item_job_item_hot must contain a TextView with id tvJob, since convert fetches
     * that view and force-unwraps it.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: CooperationItemBean, position: Int) {
        val tvName = holder.getView<TextView?>(R.id.tvJob)
        if (!TextUtils.isEmpty(data.name)) {
            val name:String = data.name
            holder.setText(R.id.tvJob, name)
        }

        // Both branches set background and text color, so a recycled row never keeps the previous
        // item's selected look.
        if (data.select) {
            tvName!!.setBackgroundResource(R.drawable.acc_background_b_1r)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tvName!!.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // A tap always sets select to true and never clears it; other items' flags are left
        // unchanged, and repeated taps send the event again.
        tvName.setOnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_cooperation", data))
        }
    }


}
