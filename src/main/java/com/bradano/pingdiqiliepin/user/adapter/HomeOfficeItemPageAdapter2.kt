/*
 * Binds a list of selectable entries, each showing a name and a checked or unchecked icon based on
 * the bean's check flag. Tapping a row flips that flag on the bean itself and posts a "check_item"
 * Event carrying the bean through EventBusUtil. The click handler does not redraw the icon, so the
 * new state only shows once the row is bound again or a receiver of the event refreshes it.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.CanBlacklistBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class HomeOfficeItemPageAdapter2(context: Context, mDatas: MutableList<CanBlacklistBean.DataBean>) :
    BaseRvAdapter<CanBlacklistBean.DataBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int = R.layout.item_home_office_item_page2

    override fun convert(holder: ViewHolder, data: CanBlacklistBean.DataBean, position: Int) {
        val ivButton = holder.getView(R.id.iv_is_check) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        // The icon is chosen purely from data.check at bind time.
        if (data.check) {
            ivButton.setImageResource(R.mipmap.ic_choose_sel)
        } else {
            ivButton.setImageResource(R.mipmap.ic_choose_sel_white)
        }
        cl_item.setOnClickListener(View.OnClickListener {
            if (data.check) {
                data.check = false
            } else {
                data.check = true
            }
            // The same bean object is sent, so a receiver sees the flag already flipped.
            EventBusUtil.sendEvent(Event("check_item", data))
        })

        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_company_name, data.name)
        }
    }

}
