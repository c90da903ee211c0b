/*
 * Shows JoinCertStateItemBean options as tappable chips styled by each item's select flag, and
 * reports taps through EventBusUtil. convert draws a row from its bean; the click handler marks
 * the bean selected and posts it under "rv_cert_state_cap", so listeners of that key receive the
 * tapped bean.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * c端 个人身份 证书状态
 */
class JobItemCertStateCAPAdapter(context: Context, mDatas: MutableList<JoinCertStateItemBean>) :
        BaseRvAdapter<JoinCertStateItemBean>(context, mDatas) {
    val id:String? = null

    /**
     * convert looks up a TextView with id tvJob and force-unwraps it, so the item_job_item_hot
     * layout must contain that view.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: JoinCertStateItemBean, position: Int) {
        val tvName = holder.getView<TextView?>(R.id.tvJob)
        if (!TextUtils.isEmpty(data.name)) {
            val name:String = data.name
            holder.setText(R.id.tvJob, name)
        }

        // Setting both background and text color in each branch stops a recycled row from keeping
        // another item's style.
        if (data.select) {
            tvName!!.setBackgroundResource(R.drawable.acc_background_b_1r)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tvName!!.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // select is only ever set to true here; other items' flags are left unchanged, and the
        // chip is restyled only when convert runs again.
        tvName.setOnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_cert_state_cap", data))
        }
    }


}
