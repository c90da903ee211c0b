/*
 * Shows salary-range chips for SalaryitemBean items, with the adapter-level id choosing the single
 * highlighted chip. Assigning id redraws all rows. A tap posts the item under
 * "rv_job_hot_salary_aim" through EventBusUtil, so the owner can react and set id to the chosen
 * range.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class UserAimJobItemHotSalaryAdapter(context: Context, mDatas: List<SalaryitemBean>) : BaseRvAdapter<SalaryitemBean>(context, mDatas) {
    /**
     * JvmName moves the property setter to setIdValue so the explicit setId function below can
     * keep the plain name.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        get() = field
        set(value) {
            field = value
            // A full redraw is needed because both the old and the new highlighted rows must be
            // rebound.
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }

    override fun convert(holder: ViewHolder, data: SalaryitemBean, position: Int) {
        val tv_title = holder.getView(R.id.tv_title) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title,data.name)
        }
        // The default style is reset on every bind, since a recycled view may still carry the
        // highlight from another item.
        tv_title.setBackgroundResource(R.drawable.f3_background_b_1r)
        tv_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        // Both conditions must hold: an empty id never highlights, and id "3" highlights only the
        // item whose id is "3".
        if (!TextUtils.isEmpty(id) && id == data.id) {
            tv_title.setBackgroundResource(R.drawable.acc_background_b_1r)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        tv_title.setOnClickListener { EventBusUtil.sendEvent(Event("rv_job_hot_salary_aim", data)) }
    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
