/*
 * Binds one company-received certificate record to a list row laid out by
 * item_enterprise_cert_management. convert reads fields from the bean and writes them into the
 * row's views through the holder. Along the way it builds joined strings for the tag line and the
 * address, picks a status label from is_browse, and resolves a certificate image URL for
 * GlideUtils. Tapping the row starts EnterpriseCertDetailsActivity with the record's ids and
 * status values as intent extras.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * @des 公司企业证书
 */
class EnterpriseCertManagementFragmentAdapter(context: Context, mDatas: List<MCompanyReceiveCertListBean.DataBean.ListBean>) :
        BaseRvAdapter<MCompanyReceiveCertListBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management
    }

    var mInflater: LayoutInflater? = null
    /**
     * Each view is first cleared or hidden and then filled only from a non-empty field, so a
     * view's earlier content does not carry over when the matching field is empty.
     */
    override fun convert(holder: ViewHolder, data: MCompanyReceiveCertListBean.DataBean.ListBean, position: Int) {
        val tvSalary = holder.getView(R.id.tv_salary) as TextView
        val tvIntroductionTips = holder.getView(R.id.tv_introduction_tips) as TextView
        val tvCertName = holder.getView(R.id.tv_cert_name) as TextView
        val tvIntroduction2 = holder.getView(R.id.tv_introduction2) as TextView
        val layout = holder.getView(R.id.fl) as TagFlowLayout
        val ivCert = holder.getView(R.id.iv_cert) as ImageView
        val tvCommunicateImmediately = holder.getView(R.id.tv_communicate_immediately) as TextView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        // Defaults to an empty string, so the is_browse extra below gets "" rather than the bean's
        // null or empty value.
        var isBrowse = ""
        if (!TextUtils.isEmpty(data.is_browse)) isBrowse = data.is_browse
        // The listener captures this row's data; type is always passed as "2", and the title extra
        // is a fixed string.
        clItem.setOnClickListener { context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java)
                .putExtra("id", data.cid)
                .putExtra("type", "2")
                .putExtra("is_browse", isBrowse)
                .putExtra("tid", data.id)
                .putExtra("invite_cert_id", data.cert_id)
                .putExtra("msg_browse", data.msg_browse)
                .putExtra("msg_browse_n", data.msg_browse_n)
                .putExtra("title", "证书详情")) }
        mInflater = LayoutInflater.from(context)

        //标签
        var tag1 = ""
        tvIntroductionTips.visibility = View.GONE
        // Every part ends in " | ". Empty parts are skipped, so no doubled separators appear.
        if (!TextUtils.isEmpty(data.reg_situation_n)) tag1 = data.reg_situation_n + " | "
        if (!TextUtils.isEmpty(data.cert_state_n)) tag1 += data.cert_state_n + " | "
        if (!TextUtils.isEmpty(data.cert_type_n)) tag1 += data.cert_type_n + " | "
        if (!TextUtils.isEmpty(data.cert_type_son_n)) tag1 += data.cert_type_son_n + " | "
        // Dropping the last two characters removes the final "| " but keeps the space before it:
        // cert_state_n "A" and cert_type_n "B" give "A | B | " (8 chars), which is trimmed to "A |
        // B ".
        if (!TextUtils.isEmpty(tag1) && tag1.length > 2) tag1 = tag1.substring(0, tag1.length - 2)
        if (!TextUtils.isEmpty(tag1)) {
            tvIntroductionTips.visibility = View.VISIBLE
            tvIntroductionTips.text = tag1
        }


        //地址
        var addr: String = ""
        // Parts are joined by two spaces, and the trailing pair is cut further down, so
        // provinceid_n "P" and cityid_n "C" end as "P  C".
        if (!TextUtils.isEmpty(data.provinceid_n)) addr = data.provinceid_n + "  "
        if (!TextUtils.isEmpty(data.cityid_n)) addr += data.cityid_n + "  "
        holder.setText(R.id.tv_salary, "")
        // Each is_browse code maps to a fixed label. For codes 1, 3 and 5 a non-empty is_browse_n
        // replaces that label, and for code 6 a msg_browse of "4" or "3" picks another label.
        // Codes not listed leave tv_salary blank.
        if (!TextUtils.isEmpty(data.is_browse)) {
            when (data.is_browse) {
                "1" -> {
                    holder.setText(R.id.tv_salary, "未看")
                    if (!TextUtils.isEmpty(data.is_browse_n)) holder.setText(R.id.tv_salary, data.is_browse_n)
                }
             "2" -> {
                 holder.setText(R.id.tv_salary, "看过")
                 if (!TextUtils.isEmpty(data.is_browse_n)) {

                 }
             }
             "3" -> {
                 holder.setText(R.id.tv_salary, "等待通知")
                 if (!TextUtils.isEmpty(data.is_browse_n)) holder.setText(R.id.tv_salary, data.is_browse_n)
             }
             "4" -> {
                    holder.setText(R.id.tv_salary, "不合适")
             }
             "5" -> {
                 holder.setText(R.id.tv_salary, "无法联系")
                 if (!TextUtils.isEmpty(data.is_browse_n)) holder.setText(R.id.tv_salary, data.is_browse_n)
             }
             "6" -> {
                 holder.setText(R.id.tv_salary, "已邀约")
                 if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "4") {
                     holder.setText(R.id.tv_salary, "已拒绝")
                 } else if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "3") {
                     holder.setText(R.id.tv_salary, "已接受")
                 }
             }
             "7" -> {
                 holder.setText(R.id.tv_salary, "录用")
             }
             "8" -> {
                 holder.setText(R.id.tv_salary, "已入职")
             }
         }
            // A non-empty is_browse_n here replaces any label chosen above, so the fixed labels
            // show only when it is empty.
            if (!TextUtils.isEmpty(data.is_browse_n)) holder!!.setText(R.id.tv_salary, data.is_browse_n)
        }
        if (!TextUtils.isEmpty(data.is_browse)) {

            // For codes 6 and 4 the label is rebuilt as is_browse_n plus msg_browse_n in brackets:
            // "X" and "Y" give "X(Y)", and an empty is_browse_n gives "(Y)".
            if (data.is_browse == "6" || data.is_browse == "4") {
                var text = ""
                tvSalary.text = ""
                if (!TextUtils.isEmpty(data.is_browse_n)) text += data.is_browse_n
                if (!TextUtils.isEmpty(data.msg_browse_n)) {
                    text = "$text(${data.msg_browse_n})"
                }
                tvSalary.text = text
            }
        }
        // tv_status_msg falls back to a fixed text when salary_n is empty.
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder!!.setText(R.id.tv_status_msg, data.salary_n)
        } else  holder!!.setText(R.id.tv_status_msg, "面议")
        if (!TextUtils.isEmpty(addr) && addr.length > 2) addr = addr.substring(0, addr.length - 2)
        holder.setText(R.id.tv_cert_name, "")
        tvCertName.visibility = View.GONE
        if (!TextUtils.isEmpty(data.cert_name)) {
            tvCertName.visibility = View.VISIBLE
            holder.setText(R.id.tv_cert_name, "" + data.cert_name)
        }
        holder.setText(R.id.tv_introduction2, "")
        tvIntroduction2.visibility = View.GONE
        if (!TextUtils.isEmpty(data.name_n)) {
            tvIntroduction2.visibility = View.VISIBLE
            holder.setText(R.id.tv_introduction2, data.name_n)
        }


        holder.setText(R.id.tv_addr, "")
        if (!TextUtils.isEmpty(addr)) {
            holder.setText(R.id.tv_addr, addr)
        }
        holder.setText(R.id.tv_cname, "")
        if (!TextUtils.isEmpty(data.cname)) {
            holder.setText(R.id.tv_cname, data.cname)
        }
        // A value containing "http" is used as a full URL; anything else is treated as a path and
        // prefixed with Constant.url_local. With no cert_mould, the empty string is passed on.
        var mCert_mould: String = ""
        if (!TextUtils.isEmpty(data.cert_mould))
            mCert_mould = if (data.cert_mould.contains(("http"))) data.cert_mould else Constant.url_local + data.cert_mould

        GlideUtils.loadImageView(context!!, mCert_mould, ivCert)

        // tv_time shows datetime_n as given, with no formatting done in this adapter.
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(R.id.tv_time, data.datetime_n)
        }

    }


}
