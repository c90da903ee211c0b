/*
 * Fills the same certificate row layout as EnterpriseCertManagementFragmentLietouAdapter, field
 * for field, with the same joining, trimming and clearing rules. A tap opens no screen. Instead,
 * it posts the row's bean on the event bus under the tag
 * "recommend_company_data_adapter_huanxin_cert", so whichever subscriber handles that tag decides
 * what happens next.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseCertManagementFragmentLietouAdapter2(context: Context, mDatas: MutableList<ListBean>) :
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

        //点击时通过事件把该证书数据发送出去
        clItem.setOnClickListener {
            // Sends the bean itself, not JSON, so a receiver gets the record without parsing and
            // must match on this exact tag string.
            EventBusUtil.sendEvent(Event("recommend_company_data_adapter_huanxin_cert", data))
        }

        mInflater = LayoutInflater.from(context)
        // The tip line starts hidden and becomes visible only when a type or sub-type name is
        // present.
        tvIntroductionTips.visibility = View.GONE
        var nameN = ""
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            nameN += data.cert_type_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            nameN += data.cert_type_son_n + " | "

        }
        // Drops the final "| " left by the last appended type: "A | " becomes "A ", and "A | B | "
        // becomes "A | B ".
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
            // The province ends in two spaces, so the two-character cut strips them: "P  " alone
            // becomes "P", and "R | P  " becomes "R | P".
            mjText += "${data.provinceid_n}  "
        }
        //低价
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, data.salary_n)
        } else {
            // Used whenever salary_n is null or empty.
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }

        if (!TextUtils.isEmpty(mjText) && mjText.length > 2)
            mjText = mjText.substring(0, mjText.length - 2)

        //证书名称
        holder.setText(R.id.tv_name, "")
        // Reset before the check, so a recycled holder never keeps the previous record's
        // certificate name.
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
            // A full URL is kept as is, and anything else gets Constant.url_local in front; a
            // missing cert_mould passes an empty path to GlideUtils.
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
     * Returns the same row layout as the first adapter, so both need the same view ids.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management_lietou
    }


}
