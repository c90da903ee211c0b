/*
 * Binds one education entry per list row, filling the date range, name, specialty and content
 * texts from the entry. The edit and delete icons each post an Event through EventBusUtil carrying
 * the whole entry, keyed "edu_experience_1" and "edu_experience_1_del", so whatever subscribes to
 * those keys performs the edit or removal. Rows are inflated from the layout that getLayoutId
 * returns.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 教育经历
 */

class EduExperienceEnterpriseAdapter constructor(
    context: Context,
    mDatas: MutableList<DataBean.UserEduBean>
) : BaseRvAdapter<DataBean.UserEduBean>(
    context, mDatas
) {
    override fun convert(holder: ViewHolder, data: DataBean.UserEduBean, position: Int) {
        val ivDelete = holder.getView(R.id.iv_delete) as ImageView
        val ivEdit = holder.getView(R.id.iv_edit) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvName = holder.getView(R.id.tv_name) as TextView
        val tvDate = holder.getView(R.id.tv_time) as TextView
        val tvSpecialty = holder.getView(R.id.tv_specialty) as TextView
        val tvJobContent = holder.getView(R.id.tv_job_content) as TextView
        var ivAvatar = holder.getView(R.id.iv_avatar) as CircleImageView

        val sBuilder = StringBuilder()
        // Builds the range from whichever dates exist: start S and end E give "S--E", only E gives
        // "--E", and neither gives an empty string, which still overwrites a recycled row's old
        // text.
        if (!TextUtils.isEmpty(data?.sdate_n)) {
            sBuilder.append(data?.sdate_n)
        }
        if (!TextUtils.isEmpty(data?.edate_n)) {
            sBuilder.append("--" + data?.edate_n)
        }
        holder.setText(R.id.tv_time, sBuilder.toString())
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_specialty, data.specialty)
        holder.setText(R.id.tv_job_content, data.content)

        // Listeners are reattached on every bind so a recycled row posts its current entry, not
        // one bound earlier.
        ivEdit.setOnClickListener(View.OnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1", data))
        })
        ivDelete.setOnClickListener(View.OnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1_del", data))
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_resume_edu_experience
    }

    /**
     * Assigning id redraws every row through notifyDataSetChanged.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
