/*
 * Fills each company job row of item_user_company_detail and opens UserJobDetailsActivity with the
 * posting's id and an empty title when the row is tapped. convert builds one summary line from the
 * city, education, experience and industry names. It also fills the salary and posting time, picks
 * a logo URL and then hides the avatar view.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity

class UserCompanyDetailItemPageAdapter_(context: Context, mDatas: MutableList<CompanyDetailBean.DataBean.RecruitJobBean.ListBean>) :
    BaseRvAdapter<CompanyDetailBean.DataBean.RecruitJobBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: CompanyDetailBean.DataBean.RecruitJobBean.ListBean,
        position: Int
    ) {
        val iv_avatar = holder.getView(R.id.iv_avatar) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        // The listener is set again on every bind, so it captures the posting of the row now
        // shown, not one a recycled holder showed before.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, UserJobDetailsActivity::class.java).putExtra(
                    "id",
                    data.id
                ).putExtra("title", "")
            )
        }
        //工作经验  学历  工作地点
        mInflater = LayoutInflater.from(context)
        // Each non-empty name is appended with a " | " separator, so the string ends in a
        // separator until the trim below.
        var workPlace = ""
        if (!TextUtils.isEmpty(data.city_name)) {
            workPlace += data.city_name + " | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            workPlace += data.edu_name + " | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            workPlace += data.exp_name + " | "
        }

        if (!TextUtils.isEmpty(data.hy_name)) {
            workPlace += data.hy_name + " | "
        }
        // Dropping the last two characters removes "| " but keeps the space before it: city "A"
        // and education "B" give "A | B | " (8 chars), trimmed to "A | B ".
        if (!TextUtils.isEmpty(workPlace) && workPlace.length > 2) {
            workPlace = workPlace.substring(0, workPlace.length - 2)
        }

        //薪资
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary, data.salary_format + "")
        }
        //时间
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(R.id.tv_time, data.sdate_format + "")
        }
        holder.setText(R.id.tv_district, workPlace)

        holder.setText(R.id.tv_name, data.name)

        // sub_logo is preferred over com_logo. A value containing "http" is used as is, anything
        // else gets Constant.url_local in front. With both empty the URL stays empty.
        var url = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            url = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            url = if (data.com_logo.contains("http")) {
                data.com_logo
            } else {
                Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_avatar)
        iv_avatar.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_company_detail
    }


}
