/*
 * Fills one row of the resume-management list from a MCompanyCResumeListBean item, through
 * BaseRvAdapter's convert and getLayoutId. convert resets the views it fills and derives a status
 * label from the is_browse and msg_browse codes and their server-supplied _n texts. It builds a
 * pipe-separated summary and shows name, job, login time and interview time. It then loads the
 * photo with GlideUtils. Tapping the row opens EnterpriseJobDetailsActivity with the item's ids
 * and a resume_management tag. Tapping delete only posts an EventBus event that carries the item.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * R is imported from the easeui library, so app resources are written with the full
 * com.bradano.pingdiqiliepin.R name, and only fl is taken from the library.
 */
class EnterpriseResumeManagementFragmentAdapter(
    context: Context,
    mDatas: MutableList<MCompanyCResumeListBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyCResumeListBean.DataBean.ListBean>(context, mDatas) {


    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: MCompanyCResumeListBean.DataBean.ListBean,
        position: Int
    ) {
        val tv_info = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_info) as TextView
        val tv_status = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_status) as TextView
        val tv_delete = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_delete) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val iv_image = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_image) as ImageView

        val cl_item = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(com.bradano.pingdiqiliepin.R.id.ll_item2) as LinearLayout

        val iv_ad = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_ad) as ImageView
        val tv_interview_time = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_interview_time) as TextView
        // The second row is shown and the ad is hidden on every bind, regardless of the item.
        ll_item2.visibility = View.VISIBLE
        iv_ad.visibility = View.GONE
        // This sends the event named fr_delete_Job_details with this row's item; nothing here
        // changes the adapter's list.
        tv_delete.setOnClickListener {
            EventBusUtil.sendEvent(Event("fr_delete_Job_details", data))
        }
        // Passes the row id as tid, eid as id, job_id as invite_job_id, msg_browse, a fixed title
        // and the tag resume_management.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobDetailsActivity::class.java)
                    .putExtra("tid", data.id)
                    .putExtra("id", data.eid)
                    .putExtra("invite_job_id", data.job_id)
                    .putExtra("title", "简历")
                    .putExtra("msg_browse", data.msg_browse)
                    .putExtra("tag", "resume_management")
            )
        }

        var url = ""
        mInflater = LayoutInflater.from(context)
        // The status is cleared first so that an item with an empty is_browse shows no status
        // rather than a recycled one.
        tv_status.text = ""
        fl.visibility = View.GONE
        if (!TextUtils.isEmpty(data.is_browse)) {
            // Codes 1 to 8 map to fixed labels, and any other code leaves the text empty.
            when (data.is_browse) {
                "1" -> tv_status.text = "未看"
                "2" -> tv_status.text = "看过"
                "3" -> tv_status.text = "等待通知"
                "4" -> tv_status.text = "条件不符"
                "5" -> tv_status.text = "无法联系"
                "6" -> {
                    tv_status.text = "已邀约"
                    // For invited items, msg_browse "4" or "3" replaces the invited label with the
                    // refusal or acceptance label.
                    if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "4") {
                        tv_status.text = "拒绝面试"
                    } else if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "3") {
                        tv_status.text = "已接受"
                    }
                }
                "7" -> tv_status.text = "录用"
                "8" -> tv_status.text = "已入职"
            }
            // A non-empty server label overrides the code mapping above.
            if (!TextUtils.isEmpty(data.is_browse_n)) {
                tv_status.text = data.is_browse_n
            }
            // For codes 6 and 4 the label is rebuilt from the server texts: is_browse_n "A" and
            // msg_browse_n "B" give "A(B)". If both are empty the status ends up blank, even
            // though a label was mapped above.
            if (data.is_browse == "6" || data.is_browse == "4") {
                tv_status.text = ""
                if (!TextUtils.isEmpty(data.is_browse_n)) {
                    tv_status.text = tv_status.text.toString() + data.is_browse_n
                }
                if (!TextUtils.isEmpty(data.msg_browse_n)) {
                    tv_status.text = tv_status.text.toString() + "(" + data.msg_browse_n + ")"
                }
            }
        }
        // Empty fields are skipped without a placeholder, so the tag can stay empty, and tv_info
        // is then hidden. Age is appended unchanged.
        var tag = ""
        if (!TextUtils.isEmpty(data.cityname)) {
            tag = data.cityname + " | "
        }
        if (!TextUtils.isEmpty(data.exp)) {
            tag += data.exp + " | "
        }
        if (!TextUtils.isEmpty(data.edu)) {
            tag += data.edu + " | "
        }
        if (!TextUtils.isEmpty(data.sex)) {
            tag += data.sex + " | "
        }
        if (!TextUtils.isEmpty(data.age)) {
            tag += data.age + " | "
        }

        holder.setText(
            com.bradano.pingdiqiliepin.R.id.tv_time,
            ""
        )
        // Shows datetime_n with a fixed suffix, or otherwise an empty text; the view's visibility
        // is never changed here.
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(
                com.bradano.pingdiqiliepin.R.id.tv_time,
                data.datetime_n + "登录"
            )
        }


        tv_info.visibility = View.VISIBLE
        // The two-character trim leaves a trailing space: "X | 3y | " becomes "X | 3y ".
        if (!TextUtils.isEmpty(tag) && tag.length > 2) {
            tag = tag.substring(0, tag.length - 2)
            holder.setText(
                com.bradano.pingdiqiliepin.R.id.tv_info, tag
            )
        } else {
            tv_info.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, data.name)
        } else {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, "")
        }

        if (!TextUtils.isEmpty(data.job_name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job, "" + data.job_name)
        } else {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job, "")
        }
        // The interview line is hidden unless intertime is non-empty, in which case it is shown
        // with a fixed prefix.
        tv_interview_time.visibility = View.GONE
        if (!TextUtils.isEmpty(data.intertime)) {
            tv_interview_time.visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_interview_time, "面试时间:" + data.intertime)
        }

        // The photo value is used as is when it contains "http"; otherwise it is prefixed with
        // Constant.url_local. An empty url is passed when the photo is empty.
        if (!TextUtils.isEmpty(data.photo)) {
            if (data.photo.contains("http")) {
                url = data.photo
            } else {
                url = Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_image)
    }


    /**
     * This layout must hold the app ids used in convert as well as the easeui fl id.
     */
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_resume_management
    }
}
