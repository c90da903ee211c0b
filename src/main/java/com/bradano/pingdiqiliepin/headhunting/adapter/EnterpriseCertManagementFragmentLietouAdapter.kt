/*
 * Binds one certificate record into each list row, using the layout that getLayoutId supplies to
 * BaseRvAdapter; convert fills every text and the image for the record it is given. Type,
 * registration, status and province fields are joined with " | " and the trailing separator is cut
 * off. Empty fields are skipped, and their views are cleared or hidden. Tapping a row opens
 * UserVerEditLietouActivity with the record's id, the record as Gson JSON, and an editing title.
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

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.UserVerEditLietouActivity
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseCertManagementFragmentLietouAdapter(context: Context, mDatas: MutableList<ListBean>) :
    BaseRvAdapter<ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    var EnterpriseCert: String = ""
    override fun convert(holder: BaseRvAdapter.ViewHolder, data: ListBean, position: Int) {
        val tvSalary = holder.getView<TextView>(com.hyphenate.easeui.R.id.tv_salary)//低价显示
        val tvIntroductionTips = holder.getView<TextView>(R.id.tv_introduction_tips)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvIntroduction2 = holder.getView<TextView>(R.id.tv_introduction2)
        val flowLayout = holder.getView<TagFlowLayout>(com.hyphenate.easeui.R.id.fl)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tvCommunicateImmediately = holder.getView<TextView>(R.id.tv_communicate_immediately)
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)
        if (!TextUtils.isEmpty(data.is_browse)) {
            if (data.is_browse == "0") {
            } else {
            }
        }

        //跳转编辑认证页面
        clItem.setOnClickListener {

            // Serialised when the row is tapped, so the JSON holds the record's fields as they are
            // at click time, not as they were at bind time.
            var jsonData = Gson().toJson(data)
            context.startActivity(
                Intent(
                    context,
                    UserVerEditLietouActivity::class.java
                ).putExtra("cer_id", data.id)
                    .putExtra("jsonData", jsonData)
                    .putExtra("title", context.getString(R.string.txt_certificate_editing))
            )
        }

        mInflater = LayoutInflater.from(context)
        // Hidden first and shown only when at least one type name exists, so a row with neither
        // type field shows no empty tip.
        tvIntroductionTips.visibility = View.GONE
        var nameN = ""
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            nameN += data.cert_type_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            nameN += data.cert_type_son_n + " | "

        }
        // Each present field adds " | ", so the last two characters are cut: "X | Y | " becomes "X
        // | Y " (a space stays). With both fields empty, nameN stays empty and no cut is made.
        if (!TextUtils.isEmpty(nameN) && nameN.length > 2)
            nameN = nameN.substring(0, nameN.length - 2)

        if (!TextUtils.isEmpty(nameN)) {
            tvIntroductionTips.visibility = View.VISIBLE
            tvIntroductionTips.text = nameN
        }


        //注册情况 | 证书状态 | 省份
        var mjText = ""
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            mjText += data.reg_situation_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            mjText += data.cert_state_n + " | "
        }
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            // The province gets two trailing spaces instead of a separator, so the cut below
            // removes exactly those: "R | S | P  " becomes "R | S | P", while "R | S | " without a
            // province becomes "R | S ".
            mjText += "${data.provinceid_n}  "
        }
        //低价
        if (!TextUtils.isEmpty(data.salary_n)) {
            // An empty or null salary_n falls to the fixed "面议" text in the else branch.
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, data.salary_n)
        } else {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }

        if (!TextUtils.isEmpty(mjText) && mjText.length > 2)
            mjText = mjText.substring(0, mjText.length - 2)

        //证书名称
        holder.setText(R.id.tv_name, "")
        // Each field is cleared or hidden before it is set, so a holder bound earlier for another
        // record shows none of that record's text.
        tvName.visibility= View.GONE
        if (!TextUtils.isEmpty(data.cert_name)) {
            tvName.visibility= View.VISIBLE
            holder.setText(R.id.tv_name, "" + data.cert_name)
        }

        holder.setText(R.id.tv_introduction2, "")
        tvIntroduction2.visibility= View.GONE
        if (!TextUtils.isEmpty(data.name_n)) {
            tvIntroduction2.visibility= View.VISIBLE
            holder.setText(R.id.tv_introduction2, data.name_n)
        }

        holder.setText(R.id.tv_district, "")
        if (!TextUtils.isEmpty(mjText)) {
            holder.setText(R.id.tv_district, mjText)
        }

        holder.setText(R.id.tv_company_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_company_name, data.name)
        }

        //证书图片，非完整地址时补全
        var logo = ""
        if (!TextUtils.isEmpty(data.cert_mould)) {
            // Any value without "http" is treated as relative and prefixed with
            // Constant.url_local; an empty cert_mould leaves logo empty.
            logo = if (data.cert_mould.contains("http")) {
                data.cert_mould
            } else {
                Constant.url_local + data.cert_mould
            }
        }
        GlideUtils.loadImageView(context!!, logo, ivAvatar)

        //时间
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(R.id.tv_time, data.datetime_n)
        }
    }

    /**
     * convert looks up its view ids in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management_lietou
    }


}
