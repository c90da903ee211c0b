/*
 * Shows salary options as tags where only one can be highlighted, and the highlight is controlled
 * from outside. setId stores the chosen id and asks the adapter to rebind, and convert highlights
 * only the row whose data.id equals it. A tap does not change the highlight; it only posts the
 * tapped item on the event bus under "rv_job_hot_salary".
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

class JobItemHotSalaryAdapter(context: Context, mDatas: MutableList<SalaryitemBean>) :
    BaseRvAdapter<SalaryitemBean>(context, mDatas) {

    private var id: String? = null

    fun getId(): String? {
        return this.id
    }

    /**
     * Stores the selection and calls notifyDataSetChanged so every row is redrawn against the new
     * id. Passing null or an empty string leaves no row highlighted.
     */
    fun setId(id: String?) {
        this.id = id
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, data: SalaryitemBean, position: Int) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // Every row is first reset to the default look and then may be overridden. For example,
        // with id "3", only the row whose data.id is "3" turns white on the accent background.
        view.setBackgroundResource(R.drawable.f3_background_b_1r)
        view.setTextColor(ContextCompat.getColor(context, R.color.black))

        if (!TextUtils.isEmpty(id) && id.equals(data.id)) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        view.setOnClickListener {

            EventBusUtil.sendEvent(Event("rv_job_hot_salary", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }
}
