/*
 * Binds the education entries of a resume into rows showing the school name, a date range, the
 * content, and an optional education level and specialty. Rows do not carry out edits or deletes
 * themselves. Instead, the edit and delete icons post an Event tagged "edu_experience_1" or
 * "edu_experience_1_del" through EventBusUtil, carrying the row's bean, so whichever subscriber
 * handles those tags performs the change.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

import de.hdodenhof.circleimageview.CircleImageView

class EduExperience1Adapter(context: Context, mDatas: MutableList<MyResumeBean.DataBean.EduListBean>) :
    BaseRvAdapter<MyResumeBean.DataBean.EduListBean>(context, mDatas) {

    /**
     * Setting this value redraws every row through notifyDataSetChanged.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(holder: ViewHolder, data: MyResumeBean.DataBean.EduListBean, position: Int) {
        val tvEducation = holder.getView(R.id.tv_name_3) as TextView
        val ivDelete = holder.getView(R.id.iv_delete) as ImageView
        val ivEdit = holder.getView(R.id.iv_edit) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvName = holder.getView(R.id.tv_name) as TextView
        val tvDate = holder.getView(R.id.tv_date) as TextView
        val tvJobContent = holder.getView(R.id.tv_job_content) as TextView
        val tvSpecialty = holder.getView(R.id.tv_specialty) as TextView
        val ivEduIcon = holder.getView(R.id.iv_avatar) as CircleImageView


        // Start and end dates are joined with "--". For example, "2015" and "2019" give
        // "2015--2019", an end date alone gives "--2019", and a start date alone gives "2015".
        var date = ""
        if (!TextUtils.isEmpty(data.sdate_n)) {
            date += data.sdate_n
        }
        if (!TextUtils.isEmpty(data.edate_n)) {
            date += "--" + data.edate_n
        }
        holder.setText(R.id.tv_date,date)
        holder.setText(R.id.tv_name,data.name)
        holder.setText(R.id.tv_job_content,data.content)
        // Both optional fields are hidden and cleared first, so a reused holder does not show
        // another entry's values when this entry lacks them.
        tvSpecialty.visibility = View.GONE
        tvEducation.visibility = View.GONE
        tvEducation.text = ""
        tvSpecialty.text = ""
        if (!TextUtils.isEmpty(data.education_n)){
            tvEducation.visibility = View.VISIBLE
            tvEducation.text = data.education_n
        }
        if (!TextUtils.isEmpty(data.specialty)){
            tvSpecialty.visibility = View.VISIBLE
            tvSpecialty.text = data.specialty
        }
        ivEduIcon.setBackgroundResource(R.mipmap.ic_edu_experience)
        // These tag strings must match exactly what the subscriber checks, or the tap is ignored.
        ivEdit.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1",data))
        }
        ivDelete.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1_del",data))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_resume_edu_experience
    }
}
