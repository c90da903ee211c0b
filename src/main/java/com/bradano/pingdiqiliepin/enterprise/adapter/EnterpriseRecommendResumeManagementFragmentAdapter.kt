/*
 * Fills one row of a resume list from a MCompanyCResumeListBean item, through BaseRvAdapter's
 * convert and getLayoutId pair. convert first resets each view it touches, because a reused holder
 * may still show an earlier item. It then builds a pipe-separated summary line and an HTML-bolded
 * headline, fills salary, name and update time, and loads the photo with GlideUtils. The top
 * badge, recommendation badge and tag flow are always hidden here. Tapping the row opens
 * EnterpriseJobDetailsActivity with the item's eid.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The constructor only forwards the context and the mutable item list to BaseRvAdapter.
 */
class EnterpriseRecommendResumeManagementFragmentAdapter(
    context: Context,
    mDatas: MutableList<MCompanyCResumeListBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyCResumeListBean.DataBean.ListBean>(context, mDatas) {


    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: MCompanyCResumeListBean.DataBean.ListBean,
        position: Int
    ) {
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // Both badges are hidden on every bind, so this list never shows them, whatever the item
        // holds.
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        // fl, and tv_salary below, come from the easeui library's R, so the row layout must carry
        // ids from that resource class.
        val fl = holder.getView(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        val iv_image = holder.getView(R.id.iv_image) as ImageView

        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout

        val iv_ad = holder.getView(R.id.iv_ad) as ImageView


        // The listener captures this bind's data, so a tap opens the item shown at bind time;
        // title is passed as an empty string.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobDetailsActivity::class.java)
                    .putExtra("id", data.eid)
                    .putExtra("title", "")
            )
        }
        mInflater = LayoutInflater.from(context)

        fl.visibility = View.GONE
        // Each part is added with a trailing " | ", and the surplus tail is trimmed further down.
        var tag = ""
        if (!TextUtils.isEmpty(data.sex)) {

            tag = "" + data.sex + " | "
        }
        if (!TextUtils.isEmpty(data.age)) {
            // The unit character is added only when the value lacks it, so "25" and "25岁" both end
            // up as "25岁".
            if (!data.age.contains("岁")) {
                tag = tag + data.age + "岁 | "
            } else {
                tag = tag + data.age + " | "
            }

        }
        // Education, experience and city each fall back to the same placeholder text when empty,
        // so those three parts always add something to the tag.
        if (!TextUtils.isEmpty(data.edu)) {
            tag = tag + data.edu + " | "
        } else {
            tag = tag + "不限 | "
        }
        if (!TextUtils.isEmpty(data.exp)) {
            tag = tag + data.exp + " | "
        } else {
            tag = tag + "不限 | "
        }
        if (!TextUtils.isEmpty(data.cityname)) {
            tag = tag + data.cityname + " | "
        } else {
            tag = tag + "不限 | "
        }

        // The text is cleared, then set either to the salary or to the fixed fallback text when
        // salary is empty.
        holder.setText(
            com.hyphenate.easeui.R.id.tv_salary,
            ""
        )
        if (!TextUtils.isEmpty(data.salary)) {
            holder.setText(
                com.hyphenate.easeui.R.id.tv_salary,
                "" + data.salary
            )
        } else {
            holder.setText(
                com.hyphenate.easeui.R.id.tv_salary,
                "面议"
            )
        }

        holder.getView<View>(R.id.tv_info)!!.visibility = View.VISIBLE
        // Cutting two characters drops the final "| " but keeps the space before it: "M | 25岁 | "
        // becomes "M | 25岁 ".
        if (!TextUtils.isEmpty(tag) && tag.length > 2) {
            tag = tag.substring(0, tag.length - 2)
            holder.setText(
                R.id.tv_info, "" + tag
            )
        } else {
            holder.getView<View>(R.id.tv_info)!!.visibility = View.GONE
        }
        var title = ""
        if (!TextUtils.isEmpty(data.job_name)) {
            // The job name is wrapped in strong tags so that Html.fromHtml renders it bold, and
            // the status follows after a separator.
            title = "<strong>" + data.job_name + "</strong> | "
        }
        if (!TextUtils.isEmpty(data.jobstatus_n)) {
            title = title + data.jobstatus_n + " | "
        }
        holder.getView<View>(R.id.tv_job_hunting)!!.visibility = View.VISIBLE
        // This uses the same two-character trim as the tag: "<strong>Dev</strong> | Open | "
        // becomes "<strong>Dev</strong> | Open ". The view is hidden when both name and status are
        // empty.
        if (!TextUtils.isEmpty(title) && title.length > 2) {
            title = title.substring(0, title.length - 2)
            val spanned = Html.fromHtml("" + title)
            holder.setText(
                R.id.tv_job_hunting, spanned
            )
        } else {
            holder.getView<View>(R.id.tv_job_hunting)!!.visibility = View.GONE
        }
        // The name is reset before filling so that a reused row does not keep the previous item's
        // name.
        holder.setText(R.id.tv_company_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_company_name, data.name)
        }
        holder.setText(
            R.id.tv_time,
            ""
        )
        // The view is hidden by default and shown only when lastupdate_n is non-empty.
        holder.getView<View>(R.id.tv_time)!!.visibility = View.GONE
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(
                R.id.tv_time,
                data.lastupdate_n
            )
            holder.getView<View>(R.id.tv_time)!!.visibility = View.VISIBLE
        }

        // A value containing "http" is used as is, and any other path is prefixed with
        // Constant.url_local ("a.jpg" becomes url_local + "a.jpg"). With no photo, an empty string
        // is passed to the loader.
        var url = ""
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
     * This layout must contain every id that convert looks up, or the casts there fail.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_recommend_resume_management
    }
}
