/*
 * Shows salary options as tags where only one can be highlighted, driven by an id set from
 * outside. setId stores the id and calls for a full rebind, and convert gives the accent style
 * only to the row whose data.id matches it. A tap leaves the highlight unchanged and only posts
 * the item on the event bus under "rv_job_hot_salary_cap".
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

class JobItemHotSalaryCAPAdapter(context: Context, mDatas: MutableList<SalaryitemBean>) :
    BaseRvAdapter<SalaryitemBean>(context, mDatas) {

    private var id: String? = null

    fun getId(): String? {
        return this.id
    }

    /**
     * Every row is rebound after the change, so the old highlight is removed and the new one
     * applied in one pass. A null or empty id clears all highlights.
     */
    fun setId(id: String?) {
        this.id = id
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, data: SalaryitemBean, position: Int) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data.name)) holder.setText(R.id.tv_name, data.name)

        // The default style is applied unconditionally first, so a row that used to match loses
        // its accent once the id changes. For example, after the id moves from "2" to "5", row "2"
        // turns black on the default background.
        view.setBackgroundResource(R.drawable.f3_background_b_1r)
        view.setTextColor(ContextCompat.getColor(context, R.color.black))

        if (!TextUtils.isEmpty(id) && id.equals(data.id)) {
            view.setBackgroundResource(R.drawable.acc_background_b_1r)
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        view.setOnClickListener {

            EventBusUtil.sendEvent(Event("rv_job_hot_salary_cap", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_salary
    }
}
