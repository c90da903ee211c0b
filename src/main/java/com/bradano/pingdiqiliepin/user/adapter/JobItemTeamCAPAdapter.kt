/*
 * Lists team options as tappable text rows, styled from each option's select flag with the
 * highlight or plain background. A tap sets the flag and posts an "rv_job_team_cap" event with the
 * option; the tap itself does not redraw the row. Assigning id, either as a property or through
 * setId, stores the value and redraws the whole list.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemTeamCAPAdapter : BaseRvAdapter<MunItemBean> {
    /**
     * The JVM name is changed because setId(String?) is declared explicitly below.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }

    constructor(context: Context, mDatas: List<MunItemBean>) : super(context, mDatas)

    override fun convert(
        holder: ViewHolder,
        data: MunItemBean,
        position: Int
    ) {

        val tvHot = holder.getView<View>(R.id.tv_item_cand) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            val name: String = data.name
            holder.setText(R.id.tv_item_cand, name)
        }

        // The flag alone picks the style; a highlighted option uses white text, an unselected one
        // black.
        val select: Boolean = data.select
        if (select){
            tvHot.setBackgroundResource(R.drawable.acc_background_b_1r)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            tvHot.setBackgroundResource(R.drawable.f3_background_b_1r)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        tvHot.setOnClickListener(View.OnClickListener {

            // The same option object is both flagged and sent, so the event handler and this list
            // share its select state.
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_team_cap", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
