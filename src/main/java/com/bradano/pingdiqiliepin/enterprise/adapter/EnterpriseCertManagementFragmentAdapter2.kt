/*
 * Binds one published certificate entry to a row laid out by item_enterprise_cert_management2,
 * writing the bean's fields into the row's views through the holder. It shows a pin marker from
 * is_top, a status label from status, a city/experience/education line joined with " | ", and a
 * logo taken from sub_logo or com_logo for GlideUtils. Tapping the row opens
 * UserCertDetailsActivity2 with the entry's id and status.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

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

class EnterpriseCertManagementFragmentAdapter2(context: Context, mDatas: List<MCompanyCertBean.DataBean.ListBean>) :
        BaseRvAdapter<MCompanyCertBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management2
    }

    var mInflater: LayoutInflater? = null
    override fun convert(holder: ViewHolder, data: MCompanyCertBean.DataBean.ListBean, position: Int) {
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // The pin icon is hidden first and shown only when is_top is exactly "1".
        iv_top.visibility=View.GONE
        if(!TextUtils.isEmpty(data.is_top)&&data.is_top=="1") iv_top.visibility=View.VISIBLE

        val layout = holder.getView(R.id.fl) as TagFlowLayout
        val ivCert = holder.getView(R.id.iv_cert) as ImageView

        // The tag flow layout is hidden on every bind and is never filled here.
        layout.visibility = View.GONE
        // Only id, status and a fixed title are passed as extras.
        clItem.setOnClickListener { context.startActivity(Intent(context, UserCertDetailsActivity2::class.java).putExtra("id", data.id).putExtra("status", data.status).putExtra("title", "证书详情")) }
        mInflater = LayoutInflater.from(context)

        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_status_msg, data.salary_format)
        } else holder.setText(R.id.tv_status_msg, "面议")

        holder.setText(R.id.tv_salary, "")
        // Status values other than "0" and "1" leave tv_salary blank after the reset above.
        if (!TextUtils.isEmpty(data.status)) {
            //0:发布中 1:已停止
            when (data.status) {
                "0" -> {
                    holder.setText(R.id.tv_salary, "发布中")
                }
                "1" -> {
                    holder.setText(R.id.tv_salary, "已停止")
                }


            }
        }

        var tag1: String = ""
        if (!TextUtils.isEmpty(data.city_name)) tag1 += data.city_name + " | "
        if (!TextUtils.isEmpty(data.exp_name)) tag1 += data.exp_name + " | "
        if (!TextUtils.isEmpty(data.edu_name)) tag1 += data.edu_name + " | "
        // Cutting two characters leaves a trailing space: city "C" and edu "E" give "C | E | ",
        // which is shown as "C | E ".
        if (!TextUtils.isEmpty(tag1) && tag1.length > 2) tag1 = tag1.substring(0, tag1.length - 2)
        holder.setText(R.id.tv_addr, "")
        if (!TextUtils.isEmpty(tag1)) {
            holder.setText(R.id.tv_addr, tag1)
        }
        holder.setText(R.id.tv_cert_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_cert_name, data.com_name)
        }
        holder.setText(R.id.tv_cname, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_cname, data.name)
        }
        holder.setText(R.id.tv_cert_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_cert_name, data.com_name)
        }
        // sub_logo is used when it is non-empty, and com_logo otherwise. Either one is prefixed
        // with Constant.url_local unless it contains "http". When both are empty, the empty string
        // goes to GlideUtils.
        var mCert_mould: String = ""
        if (!TextUtils.isEmpty(data.sub_logo))
            mCert_mould = if (data.sub_logo.contains(("http"))) data.sub_logo else Constant.url_local + data.sub_logo
        else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo))
            mCert_mould = if (data.com_logo.contains(("http"))) data.com_logo else Constant.url_local + data.com_logo

        GlideUtils.loadImageView(context!!, mCert_mould, ivCert)

        // tv_time is cleared first and set only from a non-empty lastupdate_format.
        holder.setText(R.id.tv_time, "")

        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_time, data.lastupdate_format)
        }

    }


}
