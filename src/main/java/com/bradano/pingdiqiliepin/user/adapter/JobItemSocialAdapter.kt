/*
 * Lists social options as tappable text rows in the item_job_item_hot layout. Each row is styled
 * from the option's select flag, with a highlight or plain background and white or black text. A
 * tap marks the option selected and posts an "rv_job_social" event with it. The flag is never set
 * back to false here, and the tap does not redraw the row.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemSocialAdapter : BaseRvAdapter<SocialItemBean> {
    /**
     * Read-only property that stays null, since it is a val with no other assignment.
     */
    val id: String? = null

    constructor(context: Context, mDatas: List<SocialItemBean>) : super(context, mDatas)

    override fun convert(
        holder: ViewHolder,
        data: SocialItemBean,
        position: Int
    ) {
        val tvHot = holder.getView<View>(R.id.tv_item_cand) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            // Empty or null names are skipped, leaving any earlier text in the view.
            val name: String = data.name
            holder.setText(R.id.tv_item_cand, name)
        }
        val select: Boolean = data.select
        if (select){
            tvHot.setBackgroundResource(R.drawable.acc_background_b_1r)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            tvHot.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        tvHot.setOnClickListener(View.OnClickListener {
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_social", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
