/*
 * Shows a résumé's education entries as rows and turns each row's edit and delete icons into
 * EventBus events that carry the entry. convert writes the date range, name, specialty and
 * content, then attaches the two click listeners. The listeners do no editing or deleting here;
 * that is left to whichever subscribers handle the events. Assigning id redraws every row.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

import de.hdodenhof.circleimageview.CircleImageView

class EduExperienceEnterpriseAdapter(context: Context, mDatas: MutableList<MResumeDetailBean.DataBean.UserEduBean>) : BaseRvAdapter<MResumeDetailBean.DataBean.UserEduBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_resume_edu_experience
    }

    override fun convert(
        holder: ViewHolder,
        data: MResumeDetailBean.DataBean.UserEduBean,
        position: Int
    ) {
        val ivDel = holder.getView(R.id.iv_delete) as ImageView
        val ivEdit = holder.getView(R.id.iv_edit) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvCompName = holder.getView(R.id.tv_nickname) as TextView
        val tvJobTime = holder.getView(R.id.tv_job_time) as TextView
        val tvWorkContent = holder.getView(R.id.tv_job_content) as TextView
        val tvAOName = holder.getView(R.id.tv_nickname_sub) as TextView
        val cimgArt = holder.getView(R.id.cimg_art) as CircleImageView
        // Builds a range from whichever dates exist. "2015" and "2019" give "2015--2019", only an
        // end date gives "--2019", and neither gives an empty string.
        val sb = java.lang.StringBuilder("")
        if (!TextUtils.isEmpty(data.sdate_n)) {
            sb.append("" + data.sdate_n)
        }
        if (!TextUtils.isEmpty(data.edate_n)) {
            sb.append("--" + data.edate_n)
        }
        holder.setText(R.id.tv_job_time, "" + sb.toString())
        holder.setText(R.id.tv_nickname, data.name)
        holder.setText(R.id.tv_nickname_sub, data.specialty)

        holder.setText(R.id.tv_job_content, data.content)
        // Subscribers must match these exact keys, "edu_experience_1" for edit and
        // "edu_experience_1_del" for delete. The event carries the bound data object itself.
        ivEdit.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1", data))
        }
        ivDel.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1_del", data))
        }
    }


    /**
     * Every assignment calls notifyDataSetChanged and rebinds all rows, even when the value is
     * unchanged.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
