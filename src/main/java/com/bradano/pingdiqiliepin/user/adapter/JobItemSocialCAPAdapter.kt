/*
 * Shows social options as tappable text rows in the item_job_item_hot layout, colored by each
 * option's select flag. A true flag gives the highlight background with white text; a false flag
 * gives the plain background with black text. Tapping a row sets its flag to true and publishes
 * the option under "rv_job_social_cap". Nothing here clears a flag or redraws the row after the
 * tap.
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

/**
 * 社会选项
 */
class JobItemSocialCAPAdapter : BaseRvAdapter<SocialItemBean> {
    /**
     * A val fixed at null; this class never assigns it.
     */
    val id: String? = null

    constructor(context: Context, mDatas: List<SocialItemBean>) : super(context, mDatas)

    override fun convert(
        holder: ViewHolder,
        data: SocialItemBean,
        position: Int
    ) {

        // The cast fails with ClassCastException if tv_item_cand in the layout is not a TextView.
        val tvHot = holder.getView<View>(R.id.tv_item_cand) as TextView
        if (!TextUtils.isEmpty(data.name)) {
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

            // Marking happens before the event is posted, so receivers get the option with select
            // already true.
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_social_cap", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
