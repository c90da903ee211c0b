/*
 * Shows browse-record entries as list rows and opens a detail screen when a row is tapped. convert
 * hides the phase label and the communicate button, writes an exp/edu summary and the job status,
 * and uses the adapter-wide status to choose which job name to show. A missing name falls back to
 * "pdq" followed by uid. Each text field is cleared before its conditional set, so empty fields
 * show blank.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyLookJobListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseBrowseRecordsFragmentAdapter(
    context: Context,
    mDatas: MutableList<MCompanyLookJobListBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyLookJobListBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null
    /**
     * Read on every bind. The default "" selects job_name for tv_job_screening, and any non-empty
     * value selects jobclassidname. Changing it does not refresh rows already shown.
     */
    var status = ""

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_browse_records_management
    }

    override fun convert(
        holder: ViewHolder,
        data: MCompanyLookJobListBean.DataBean.ListBean,
        position: Int
    ) {
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val cimg_art = holder.getView(R.id.cimg_art) as ImageView
        val tvCommunicateImmediately = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_communicate_immediately) as TextView
        val clItem= holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvSalary = holder.getView(R.id.tv_salary) as TextView
        val tvPhase = holder.getView(R.id.tv_phase) as TextView
        // The phase label is hidden for every row, and its text is also cleared further down.
        tvPhase.visibility = View.GONE
        if (TextUtils.isEmpty(status)) {
        }
        // Unlike the download adapter, this click passes only eid and an empty title.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    EnterpriseJobDetailsActivity::class.java
                ).putExtra("id", data.eid)
                    .putExtra("title", "")
            )
        }

        // The button stays hidden for every row, and its click handler does nothing.
        tvCommunicateImmediately.visibility = View.GONE
        tvCommunicateImmediately.setOnClickListener {

        }
        mInflater = LayoutInflater.from(context)
        // Builds the same "exp | edu" summary as the download adapter: "5y | BA | " is trimmed to
        // "5y | BA ". Here the result goes to tv_appreciation_of_name, not tv_job_screening.
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(data.exp)) {
            sb.append(data.exp + " | ")
        }
        if (!TextUtils.isEmpty(data.edu)) {
            sb.append(data.edu + " | ")
        }
        val str: String = sb.toString()
        var str2 = ""
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str2 = str.substring(0, str.length - 2)
        }
        holder.setText(R.id.tv_appreciation_of_name, str2)
        holder.setText(R.id.tv_phase, "")
        holder.setText(R.id.tv_salary, "")
        // The job status is shown in the tv_salary view.
        if (!TextUtils.isEmpty(data.jobstatus)) {
            holder.setText(
                R.id.tv_salary, "${data.jobstatus}"
            )
        }
        holder.setText(R.id.tv_job_screening, "")
        // With a non-empty status, jobclassidname is shown; otherwise job_name is shown. If the
        // chosen field is empty, the view stays blank.
        if (!TextUtils.isEmpty(status)) {
            if (!TextUtils.isEmpty(data.jobclassidname)) {
                holder.setText(
                    R.id.tv_job_screening,
                    "" + data.jobclassidname
                )
            }
        } else {
            if (!TextUtils.isEmpty(data.job_name)) {
                holder.setText(
                    R.id.tv_job_screening,
                    "" + data.job_name
                )
            }
        }

        if (!TextUtils.isEmpty(data.name)) {
            val name = data.name
            holder.setText(R.id.tv_nickname, name ?: "")
        } else {
            // For example, uid 42 with no name shows "pdq42".
            holder.setText(R.id.tv_nickname, "pdq" + data.uid)
        }

        // Builds the URL the same way as the download adapter: a photo containing "http" is used
        // directly, others get the Constant.url_local prefix, and an empty photo gives "".
        var imgurl = ""
        if (!TextUtils.isEmpty(data.photo)) {
            imgurl = if (data.photo?.contains("http") == true) {
                data.photo
            } else {
                Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageView(
            context!!,
            imgurl,
            cimg_art
        )
        // Shows datetime_n as given, or leaves the view blank when it is empty.
        holder.setText(R.id.tv_job_time, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(
                R.id.tv_job_time,
                "" + data.datetime_n
            )
        }

    }


}
