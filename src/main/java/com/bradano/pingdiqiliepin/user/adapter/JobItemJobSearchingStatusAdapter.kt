/*
 * Shows job-searching status strings as tags where only one can be highlighted, and the string
 * itself is the key. setId stores the chosen string and triggers a full rebind, and convert
 * highlights the row whose text equals it. A tap posts the tapped string on the event bus under
 * "JobSearchingStatus" without changing the highlight here.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobItemJobSearchingStatusAdapter(context: Context, mDatas: MutableList<String>) :
    BaseRvAdapter<String>(context, mDatas) {

    private var id: String? = null

    fun getId(): String? {
        return this.id
    }

    /**
     * Passing null or an empty string removes every highlight on the next rebind, because convert
     * then keeps the default style.
     */
    fun setId(id: String?) {
        this.id = id
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {


        val view = holder.getView(R.id.tv_name) as TextView

        if (!TextUtils.isEmpty(data)) holder.setText(R.id.tv_name, data)

        view.setBackgroundResource(R.drawable.f3_background_b_1r)
        view.setTextColor(ContextCompat.getColor(context, R.color.black))

        // The comparison is exact string equality, so two identical entries would both be
        // highlighted. The else branch only repeats the defaults set above.
        if (!TextUtils.isEmpty(id)) {
            if (id.equals(data)) {
                view.setBackgroundResource(R.drawable.acc_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                view.setBackgroundResource(R.drawable.f3_background_b_1r)
                view.setTextColor(ContextCompat.getColor(context, R.color.black))

            }
        }

        view.setOnClickListener {

            EventBusUtil.sendEvent(Event("JobSearchingStatus", data))
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.item_job_item_hot
    }
}
