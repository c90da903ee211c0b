/*
 * Binds one published-certificate record per list row and opens a second certificate details
 * screen when the row is tapped. BaseRvAdapter takes the layout from getLayoutId and calls convert
 * for each record. convert shows a pin icon for pinned records, maps the status code to a label,
 * joins city, experience and education into one line, and picks a cover image from the record's
 * own logo or, failing that, the company logo. Every field is cleared before being conditionally
 * filled.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity2
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Adapter over the company's certificate list records; the list is handed unchanged to
 * BaseRvAdapter.
 */
class EnterpriseCertManagementFragmentAdapter2(
    context: Context,
    mDatas: List<MCompanyCertBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyCertBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management2
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: MCompanyCertBean.DataBean.ListBean, position: Int) {
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvCertCollect = holder.getView(R.id.iv_top) as ImageView
        // The pin icon is hidden unless is_top is exactly "1".
        tvCertCollect.visibility = View.GONE
        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
            tvCertCollect.visibility = View.VISIBLE
        }
        val flowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val ivCertIcon = holder.getView(R.id.iv_avater) as ImageView
        // The tag flow layout is always hidden in this row.
        flowLayout.visibility = View.GONE
        // Only the record id, its status and a fixed title are passed to the details screen.
        clItem.setOnClickListener { v: View? ->
            context.startActivity(
                Intent(
                    context,
                    UserCertDetailsActivity2::class.java
                )
                    .putExtra("id", data.id)
                    .putExtra("status", data.status)
                    .putExtra("title", "证书详情")
            )
        }
        mInflater = LayoutInflater.from(context)
        // Salary text falls back to the fixed negotiable label when salary_format is empty.
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_status_msg, data.salary_format)
        } else {
            holder.setText(R.id.tv_status_msg, "面议")
        }
        holder.setText(R.id.tv_salary, "")
        // Status "0" shows as publishing and "1" as stopped; any other value leaves the label
        // blank.
        if (!TextUtils.isEmpty(data.status)) { //0发布中 1已停止
            if (data.status == "0") {
                holder.setText(R.id.tv_salary, "发布中")
            } else if (data.status == "1") {
                holder.setText(R.id.tv_salary, "已停止")
            }
        }
        // Joins each non-empty part with " | " and drops the final "| ", e.g. city "C" and
        // education "E" give "C | E ".
        var str = ""
        if (!TextUtils.isEmpty(data.city_name)) {
            str = data.city_name + " | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            str += data.exp_name + " | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            str += data.edu_name + " | "
        }
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        }
        holder.setText(R.id.tv_area, "")
        if (!TextUtils.isEmpty(str)) {
            holder.setText(R.id.tv_area, str)
        }
        holder.setText(R.id.tv_job_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_job_name, data.com_name)
        }
        holder.setText(R.id.tv_company_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_company_name, data.name)
        }
        holder.setText(R.id.tv_job_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_job_name, data.com_name)
        }
        //证书封面
        var logo = ""
        // sub_logo is preferred and com_logo is used only when sub_logo is empty; a value
        // containing "http" is taken as a full URL, otherwise it is prefixed with
        // Constant.url_local, and with neither logo an empty string is loaded.
        logo = if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if (data.com_logo.contains("http")) {
                data.com_logo
            } else {
                Constant.url_local + data.com_logo
            }
        } else {
            ""
        }
        // context is force-unwrapped, so a null context would throw while binding.
        GlideUtils.loadImageView(context!!, logo, ivCertIcon)
        holder.setText(R.id.tv_time, "")
        // Time is left blank when lastupdate_format is empty.
        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_time, data.lastupdate_format)
        }
    }
}
