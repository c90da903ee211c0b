/*
 * Fills rows of item_user_discount with coupons from MyCouponListBean. Tapping tv_jmm posts an
 * Event named "share_discount" that carries the coupon through EventBusUtil, so the share is
 * handled by whatever receives that event and not by the adapter. convert fills the name, the
 * price, the minimum-spend text and a validity range built from the start and end times.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.MyCouponListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserDiscountFragmentAdapter(
    context: Context,
    mDatas: MutableList<MyCouponListBean.DataBean.ListBean>
) : BaseRvAdapter<MyCouponListBean.DataBean.ListBean>(context, mDatas) {
    override fun convert(
        holder: ViewHolder,
        data: MyCouponListBean.DataBean.ListBean,
        position: Int
    ) {
        val tv_jmm = holder.getView(R.id.tv_jmm) as TextView
        tv_jmm.setOnClickListener {
            EventBusUtil.sendEvent(Event("share_discount", data))
        }
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        if (!TextUtils.isEmpty(data.couponValue)) {
            // A value that already contains "¥" is shown unchanged; any other value gets the
            // txt_r_m_b string resource put in front of it.
            if (data.couponValue.contains("¥")) {
                holder.setText(R.id.tv_price, data.couponValue)
            } else {
                holder.setText(
                    R.id.tv_price,
                    context.getString(R.string.txt_r_m_b) + data.couponValue
                )
            }

        }
        if (!TextUtils.isEmpty(data.fullAmount)) {
            //满xx可用
            holder.setText(R.id.tv_man_can, "满" + data.fullAmount + "元可用")
        }
        // Both times have their dashes turned into dots and are cut to their first 10 characters,
        // so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyy.MM.dd".
        var time = ""
        if (!TextUtils.isEmpty(data.startTime)) {
            time = data.startTime
            if (time.contains("-")) {
                time = time.replace("-", ".")
            }
            if (time.length > 10) {
                time = time.substring(0, 10)
            }
        }
        // Both branches append "-" plus the end time. With no start time the range begins with
        // "-", and with no end time only the start is shown.
        if (!TextUtils.isEmpty(data.endTime)) {
            var endTime = data.endTime
            if (endTime.contains("-")) {
                endTime = endTime.replace("-", ".")
            }
            if (endTime.length > 10) {
                endTime = endTime.substring(0, 10)
                time = time + "-" + endTime
            } else {
                time = time + "-" + endTime
            }
        }
        holder.setText(R.id.tv_time, time)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_discount
    }


}
