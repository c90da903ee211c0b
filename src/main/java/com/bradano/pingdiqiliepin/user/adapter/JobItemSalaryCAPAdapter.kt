/*
 * Lists salary-range options as tappable text rows whose style follows each option's select flag.
 * True gives a highlight background with white text; false gives a plain background with black
 * text. A tap only sets the flag to true and posts an "rv_job_salary_cap" event with the option.
 * The row keeps its current style until it is bound again, and no tap turns the flag back to
 * false.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 薪资范围
 */
class JobItemSalaryCAPAdapter(context: Context, mDatas: List<SalaryitemBean>) :
    BaseRvAdapter<SalaryitemBean>(context, mDatas) {

    override fun convert(
        holder: ViewHolder,
        data: SalaryitemBean,
        position: Int
    ) {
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

            // The flag is set before the event is sent, so a handler of "rv_job_salary_cap" sees
            // the option already marked selected.
            data.select = true
            EventBusUtil.sendEvent(Event("rv_job_salary_cap", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }
}
