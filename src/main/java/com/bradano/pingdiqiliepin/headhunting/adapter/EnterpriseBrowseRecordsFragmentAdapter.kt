/*
 * Binds browse-record rows that show the candidate's name, photo, time, a tag line of experience
 * and education, and the job status in the salary slot. The status field picks which job title
 * appears: job_name when status is empty, jobclassidname otherwise. Tapping a row opens
 * EnterpriseJobDetailsLietouActivity with the row's eid as "id" and an empty "title". The ids fl
 * and tv_salary, and the R used by bare references, come from com.hyphenate.easeui.R, while the
 * rest come from the app's R, so the row layout must hold ids from both.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyLookJobListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseBrowseRecordsFragmentAdapter(
    context: Context, mDatas: MutableList<ListBean> ) : BaseRvAdapter<ListBean>(
    context, mDatas
) {
    /**
     * Reassigned from context on every bind.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Empty shows job_name in tv_job; any other value shows jobclassidname instead.
     */
    var status: String = ""
    override fun convert(holder: ViewHolder, data: ListBean, position: Int) {

        val tagLayout = holder.getView(R.id.fl) as TagFlowLayout
        val ivPhoto = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_avatar) as ImageView
        val tvCommunicate = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_communicate_immediately) as TextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvSalary = holder.getView(R.id.tv_salary) as TextView
        val tvHidden  = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_hidden) as TextView
        // The hidden label is always gone and its text is cleared further down.
        tvHidden.visibility = View.GONE

        if (TextUtils.isEmpty(status)) {

        }

        // data!! only asserts the non-null parameter, and eid is read when the row is tapped.
        clItem.setOnClickListener(View.OnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobDetailsLietouActivity::class.java).
                putExtra("id", data!!.eid)
                .putExtra("title","")
            )
        })
        // The communicate button is hidden on every row and its click does nothing.
        tvCommunicate.visibility = View.GONE
        tvCommunicate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

            }

        })

        mInflater = LayoutInflater.from(context)

        // Each present part gets a " | " suffix, and the last two characters are then cut: exp A
        // and edu B give "A | B | ", which becomes "A | B " with a trailing space, while only A
        // gives "A ".
        val sBuilder = StringBuilder()
        if (!TextUtils.isEmpty(data!!.exp)) {
            sBuilder.append(data.exp + " | ")
        }
        if (!TextUtils.isEmpty(data.edu)) {
            sBuilder.append(data.edu + " | ")
        }
        var tagTitle = sBuilder.toString()
        if (!TextUtils.isEmpty(tagTitle) && tagTitle.length > 2) {
            tagTitle = tagTitle.substring(0, tagTitle.length - 2)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_tag, tagTitle)
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_hidden, "")
        // Each text is cleared before it is set, so a recycled row never keeps an earlier record's
        // value when a field is empty.
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.jobstatus)) {
            holder.setText(R.id.tv_salary, data!!.jobstatus)}

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job, "")
        if (!TextUtils.isEmpty(status)) {
            if (!TextUtils.isEmpty(data.jobclassidname)) {
                holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job, data.jobclassidname + "")
            }
        } else {
            if (!TextUtils.isEmpty(data.job_name)) {
                holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job, data.job_name + "")
            }
        }

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, data.name)
        }


        // A photo containing "http" is used as is; any other value is prefixed with
        // Constant.url_local, and an empty photo passes "" to GlideUtils.
        var imgurl = ""
        if (!TextUtils.isEmpty(data.photo)) {
            imgurl =
                if (data.photo.contains("http")) {
                    data.photo
                } else {
                    Constant.url_local + data.photo
                }
        }
        GlideUtils.loadImageView(context!!, imgurl, ivPhoto)

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.datetime_n) ) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, data.datetime_n + "")
        }
    }

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_browse_records_management
    }

}
