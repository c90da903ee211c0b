/*
 * Lists salary options as tappable rows like the plain salary list, but adds an id that can mark
 * one option as chosen. convert writes the name, styles the row from the id match, then styles it
 * again from the option's select flag. A tap sets select and posts an "rv_job_salary_aim" event
 * with the option. Setting id, through the property or setId, redraws every row.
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

class JobItemSalaryAimAdapter(context: Context, mDatas: List<SalaryitemBean>) :
    BaseRvAdapter<SalaryitemBean>(context, mDatas) {
    /**
     * Renamed JVM setter, so it does not clash with the setId(String?) function below.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }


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

        // Skipped when id is null or empty. Otherwise an option whose id equals this id gets the
        // highlight style and every other option gets the plain style.
        if (!TextUtils.isEmpty(id)) {
            if (id.equals(data.id)) {

                tvHot.setBackgroundResource(R.drawable.acc_background_b_1r)
                tvHot.setTextColor(ContextCompat.getColor(context,R.color.white))

            } else {

                tvHot.setBackgroundResource(R.drawable.f3_background_b_1r)
                tvHot.setTextColor(ContextCompat.getColor(context,R.color.black))

            }
        }
        // Runs after the id check and sets both background and text color in each branch, so this
        // flag decides the final look. For example, an option matching id "7" but with select
        // false ends up plain.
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
            EventBusUtil.sendEvent(Event("rv_job_salary_aim", data))

        })
    }


    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
