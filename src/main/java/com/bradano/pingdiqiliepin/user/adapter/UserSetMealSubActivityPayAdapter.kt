/*
 * Shows payment options as rows, each with an icon, a title, and a chosen or unchosen mark driven
 * by the item's select flag.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.PayItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter.ViewHolder

class UserSetMealSubActivityPayAdapter(context: Context, mDatas: List<PayItemBean>) : BaseRvAdapter<PayItemBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_user_set_meal_sub_pay
    }

    override fun convert(holder: ViewHolder, data: PayItemBean, position: Int) {
        val ivHead = holder.getView(R.id.iv_head) as ImageView
        val ivChoose = holder.getView(R.id.iv_choose) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        // A tap marks the item selected unless its id is "3", then posts a "select_pay" event
        // carrying the item. The adapter clears no other item's flag and does not redraw, so the
        // mark changes only when the receiver refreshes the list.
        clItem.setOnClickListener {
            if (data.id != "3") {
                data.select = true
            }
            EventBusUtil.sendEvent(Event("select_pay", data))
        }
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.title)) {
            holder.setText(R.id.tv_name, data.title.toString() + "")
        }
        if (data.select) {
            ivChoose.setImageResource(R.mipmap.ic_choose_sel_blue)
        } else {
            ivChoose.setImageResource(R.mipmap.ic_choose_sel_white)
        }
        // tag holds the icon address. It is used as it is when it contains "http", joined onto
        // Constant.url_local otherwise, and left empty when absent.
        var url = ""
        if (!TextUtils.isEmpty(data.tag)) {
            if (data.tag!!.contains("http")) {
                url = data.tag
            } else {
                url = Constant.url_local + data.tag
            }
        }
        GlideUtils.loadImageView(context!!, url, ivHead)
        // For ids 1, 2 and 3 a bundled mipmap is loaded into the same view after the tag URL, so
        // those options show the bundled icon instead.
        if (!TextUtils.isEmpty(data.id)) {
            when (data.id) {
                "1" -> GlideUtils.loadImageView(context!!, R.mipmap.ic_wx, ivHead)
                "2" -> GlideUtils.loadImageView(context!!, R.mipmap.ic_zfb, ivHead)
                "3" -> GlideUtils.loadImageView(context!!, R.mipmap.ic_integral, ivHead)
            }
        }
    }
}
