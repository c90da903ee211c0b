/*
 * Fills rows of item_user_integral_log_page with payment log entries from MemberPaylogBean.
 * convert shows the signed amount in tv_in, the pay remark in tv_name and the pay time in
 * tv_name_tip.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserIntegralActivityLogAdapter(
    context: Context,
    mDatas: MutableList<MemberPaylogBean.DataBean.ListBean>
) : BaseRvAdapter<MemberPaylogBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: MemberPaylogBean.DataBean.ListBean,
        position: Int
    ) {
        val tv_in = holder.getView(R.id.tv_in) as TextView

        if (!TextUtils.isEmpty(data.type)) {
        }
        if (!TextUtils.isEmpty(data.order_price)) {
            // order_price is parsed as a Float, so "5" shows as "+5.0" in co_ffc and "-3" as
            // "-3.0" in colorAccent. Zero takes the second branch and shows "0.0". A non-numeric
            // string makes toFloat throw NumberFormatException.
            val money = data.order_price.toFloat()
            if (money > 0) {
                tv_in.setTextColor(ContextCompat.getColor(context, R.color.co_ffc))
                tv_in.text = "+$money"
            } else {
                tv_in.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                tv_in.text = "$money"
            }
        }

        if (!TextUtils.isEmpty(data.pay_remark)) {
            holder.setText(R.id.tv_name, data.pay_remark)
        }

        if (!TextUtils.isEmpty(data.pay_time)) {
            holder.setText(R.id.tv_name_tip, data.pay_time)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_integral_log_page
    }


}
