/*
 * Shows job entries as text rows that switch between selected and unselected when tapped, each row
 * styled from the entry's isSelect flag. convert writes the name and picks highlight or plain
 * colors from isSelect. It also wires a click that flips the flag, restyles the row, redraws the
 * list and posts an "rv_job_r_cap" event carrying the tapped entry. A tap changes only its own
 * entry, so several entries can be selected at the same time.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemRightCAPAdapter : BaseRvAdapter<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> {
    /**
     * The generated setter is renamed for the JVM because the explicit setId function below would
     * otherwise compile to the same setId(String) signature.
     */
    @set:JvmName("setIdValue")
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }

    constructor(
        context: Context,
        mDatas: List<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>
    ) : super(context, mDatas)

    override fun convert(
        holder: ViewHolder, data: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean,
        position: Int
    ) {
        // Throws ClassCastException if the layout's tv_item_cand view is not a TextView.
        val tvHot = holder.getView<View>(R.id.tv_item_cand) as TextView
        if (!TextUtils.isEmpty(data.name)) {
            // A null or empty name skips setText, so the view keeps whatever text it already held.
            val name: String = data.name
            holder.setText(R.id.tv_item_cand, name)
        }

        if (data.isSelect){
            tvHot.setBackgroundResource(R.color.co_f3)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))

        }else{
            tvHot.setBackgroundResource(R.color.co_tr)
            tvHot.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        // Toggle the selection and publish the item
        tvHot.setOnClickListener(View.OnClickListener {

            if (!data.isSelect){
                tvHot.setBackgroundResource(R.color.co_f3)
                tvHot.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
                data.isSelect = true
            }else {
                data.isSelect = false
                tvHot.setBackgroundResource(R.color.co_tr)
                tvHot.setTextColor(ContextCompat.getColor(context,R.color.black))
            }

            // Rebinding every row repaints this one from the flag that was just flipped, so it
            // shows the same colors the direct calls above set.
            notifyDataSetChanged()

            EventBusUtil.sendEvent(Event("rv_job_r_cap", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_right
    }

    /**
     * Java-style setter for callers that write setId(x); it goes through the id property.
     */
    fun setId(id: String?) {
        this.id = id
    }
}
