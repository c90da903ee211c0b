/*
 * Shows hot job entries as tags that can be switched on and off. convert paints each row from the
 * item's own select flag. A tap flips that flag, repaints the tag at once and posts the item on
 * the event bus under "rv_job_h". Because the state lives in the data objects, several tags can be
 * selected together, and a rebind shows the same state.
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

class JobItemHotFAdapter(context: Context, mDatas: MutableList<MultiJobBean.DataBean.HotJobBean>) :
    BaseRvAdapter<MultiJobBean.DataBean.HotJobBean>(context, mDatas) {

    private var id: String? = null

    override fun convert(
        holder: ViewHolder,
        data: MultiJobBean.DataBean.HotJobBean,
        position: Int
    ) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // Both branches set the background and the text colour, so a view that last showed an item
        // in the other state keeps none of its old style.
        if (data.select) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            view.setBackgroundResource(R.drawable.f3_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        view.setOnClickListener {


            // The tap repaints the view directly instead of waiting for a rebind. For example, an
            // unselected item becomes select = true with white text on the accent background, and
            // the event carries that updated item.
            if (data.select) {
                data.select = false
                view.setBackgroundResource(R.drawable.f3_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else {
                data.select = true
                view.setBackgroundResource(R.drawable.acc_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            EventBusUtil.sendEvent(Event("rv_job_h", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
