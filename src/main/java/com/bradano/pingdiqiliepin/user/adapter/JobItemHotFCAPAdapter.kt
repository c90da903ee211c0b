/*
 * Shows hot job entries as tags that can be switched on and off, with the state held in each
 * item's select flag. convert paints a row from that flag. A tap flips the flag, repaints the view
 * at once and posts the item on the event bus under "rv_job_h_cap". Since the flag sits in the
 * data, any number of tags can be on at the same time.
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

class JobItemHotFCAPAdapter(context: Context, mDatas: MutableList<MultiJobBean.DataBean.HotJobBean>) :
    BaseRvAdapter<MultiJobBean.DataBean.HotJobBean>(context, mDatas) {

    private var id: String? = null


    override fun convert(
        holder: ViewHolder,
        data: MultiJobBean.DataBean.HotJobBean,
        position: Int
    ) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // Both colour properties are set in each branch, so a reused view keeps no background or
        // text colour from the item it showed before.
        if (data.select) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            view.setBackgroundResource(R.drawable.f3_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        view.setOnClickListener {


            // The flag is flipped before the event is sent, so the event's data already reflects
            // the new state. For example, a selected item arrives with select = false, and the
            // view is back to black on the default background.
            if (data.select) {
                data.select = false
                view.setBackgroundResource(R.drawable.f3_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else {
                data.select = true
                view.setBackgroundResource(R.drawable.acc_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            EventBusUtil.sendEvent(Event("rv_job_h_cap", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
