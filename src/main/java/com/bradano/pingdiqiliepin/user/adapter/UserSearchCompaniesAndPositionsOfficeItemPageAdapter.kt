/*
 * Fills each row of the company and position search results from one ListBean: tag badge, top and
 * recommended icons, contact line, a pipe-joined region, experience and education line, publish
 * time, salary, company name, job name and logo. BaseRvAdapter calls convert once per bound row.
 * Rows are recycled, so every view is first reset to hidden or empty and then set from the data,
 * and nothing carries over from a previous item. Tapping the row starts UserJobDetailsActivity
 * with the job id and an empty title. Relative logo paths are joined onto Constant.url_local
 * before GlideUtils loads them.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter.ViewHolder
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity

/**
 * 搜索公司职位
 */
class UserSearchCompaniesAndPositionsOfficeItemPageAdapter(context: Context, mDatas: List<ListBean>) : BaseRvAdapter<ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_user_positions_office_page
    }

    override fun convert(holder: ViewHolder, data: ListBean, position: Int) {
        val ivHead = holder.getView(R.id.iv_head) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        val rlTag = holder.getView(R.id.rl_lietou_tag) as RelativeLayout

        // INVISIBLE rather than GONE keeps the tag area's space in the layout whether or not a tag
        // is present.
        rlTag.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data.tag)) {
            rlTag.visibility = View.VISIBLE
        }
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        val tv_contact = holder.getView(R.id.tv_contact) as TextView
        tv_contact.visibility = View.GONE
        // The contact text prefers join_info, joining linkman and work_name with "·": linkman A
        // with work_name B gives "A·B", and work_name B alone gives "·B". Without join_info it
        // falls back to the item's own linkman.
        var contact = ""
        if (data.join_info != null) {
            tv_contact.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info?.linkman)) {
                contact = data.join_info?.linkman!!
            }
            if (!TextUtils.isEmpty(data.join_info?.work_name)) {
                contact += "·" + data.join_info?.work_name
            }
        } else if (!TextUtils.isEmpty(data.linkman)) {
            tv_contact.visibility = View.VISIBLE
            contact = data.linkman
        }
        // This final check decides visibility from the built string, so a join_info whose two
        // fields are both empty still ends up hidden despite the VISIBLE set above.
        if (!TextUtils.isEmpty(contact)) {
            tv_contact.visibility = View.VISIBLE
        } else {
            tv_contact.visibility = View.GONE
        }
        tv_contact.text = contact
        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") { //1--置顶
            iv_top.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1") { //是否推荐 1--是
            iv_rec.visibility = View.VISIBLE
        }
        cl_item.setOnClickListener {
            context.startActivity(Intent(context, UserJobDetailsActivity::class.java)
                    .putExtra("id", data.id)
                    .putExtra("title", ""))
        }

        mInflater = LayoutInflater.from(context)
        // Each non-empty region name is appended with a " | " separator, while experience and
        // education always add a segment, using "不限" when the value is missing.
        var allAddress = ""
        allAddress = if (!TextUtils.isEmpty(data.provinceid_n)) {
            data.provinceid_n + " | "
        } else ""
        allAddress = if (!TextUtils.isEmpty(data.cityid_n)) {
            allAddress + data.cityid_n + " | "
        } else allAddress
        allAddress = if (!TextUtils.isEmpty(data.three_cityid_n)) {
            allAddress + data.three_cityid_n + " | "
        } else allAddress
        allAddress = if (!TextUtils.isEmpty(data.exp_n)) {
            allAddress + data.exp_n + " | "
        } else {
            "${allAddress}不限 | "
        }
        allAddress = if (!TextUtils.isEmpty(data.edu_n)) {
            allAddress + data.edu_n + " | "
        } else {
            "${allAddress}不限 | "
        }
        var salary = ""
        holder.setText(R.id.tv_tab, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_tab, data.lastupdate_n + "发布")
        }
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, data.salary_n.toString() + salary)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }
        // Drops the last two characters of the trailing " | ". For example, province P with no
        // city, experience or education gives "P | 不限 | 不限 | ", which is shown as "P | 不限 | 不限 "
        // with one space left.
        if (!TextUtils.isEmpty(allAddress) && allAddress.length > 2) {
            allAddress = allAddress.substring(0, allAddress.length - 2)
        }
        holder.setText(R.id.tv_address, allAddress)
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_time, data.com_name)
        }
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        // sub_logo wins over com_logo. A value containing "http" anywhere is used as it is,
        // otherwise it is treated as a server path, and with neither logo an empty URL is passed
        // to GlideUtils.
        var headUrl = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo!!.contains("http")) {
                headUrl = data.sub_logo
            } else {
                headUrl = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if (data.com_logo!!.contains("http")) {
                headUrl = data.com_logo
            } else {
                headUrl = Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageView(context!!, headUrl, ivHead)
    }
}
