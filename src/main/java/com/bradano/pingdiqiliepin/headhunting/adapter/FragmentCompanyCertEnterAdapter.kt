/*
 * Binds rows of a company certificate list into a recycler view and turns a row tap into a
 * selection handed back to the previous screen. The base adapter inflates the layout named by
 * getLayoutId and calls convert for each bound row with that row's bean and position. convert
 * clears and refills the text fields and the logo. It also installs a click listener that copies
 * the row into an EsmCertBean, posts it on the event bus under "interview_invitation_cert" and
 * closes the hosting activity.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.EsmCertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FragmentCompanyCertEnterAdapter(context: Context, mDatas: MutableList<MCompanyCertBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyCertBean.DataBean.ListBean>(
        context, mDatas
    ) {

    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management2
    }

    /**
     * Each text field is first set to empty and then filled only when the bean value is non-empty,
     * so a row reused for another item does not keep the previous item's text.
     */
    override fun convert(holder: ViewHolder, data: MCompanyCertBean.DataBean.ListBean, position: Int) {
        mInflater = LayoutInflater.from(context)
        val cl_item = holder.getView<ConstraintLayout>(R.id.cl_item)
        val fl = holder.getView<TagFlowLayout>(com.hyphenate.easeui.R.id.fl)
        val iv_head = holder.getView<ImageView>(R.id.iv_head)
        // A tap publishes the row to subscribers of the event bus and then finishes the host; the
        // cast requires the adapter to have been built with an Activity as its context. Empty
        // source fields are skipped, which leaves the EsmCertBean defaults in place, and type is
        // always set to "1".
        cl_item.setOnClickListener {
            val beanInfo = EsmCertBean()
            beanInfo.type = "1"
            if (!TextUtils.isEmpty(data.uid)) beanInfo.uid = data.uid
            if (!TextUtils.isEmpty(data.spid)) beanInfo.spid = data.spid
            if (!TextUtils.isEmpty(data.name)) beanInfo.name = data.name
            if (!TextUtils.isEmpty(data.city_name)) beanInfo.city_name = data.city_name
            if (!TextUtils.isEmpty(data.salary_format)) beanInfo.salary_format = data.salary_format
            if (!TextUtils.isEmpty(data.lastupdate_format)) beanInfo.lastupdate_format = data.lastupdate_format
            if (!TextUtils.isEmpty(data.exp_name)) beanInfo.exp_name = data.exp_name
            if (!TextUtils.isEmpty(data.edu_name)) beanInfo.edu_name = data.edu_name
            if (!TextUtils.isEmpty(data.com_logo)) beanInfo.com_logo = data.com_logo
            if (!TextUtils.isEmpty(data.com_name)) beanInfo.com_name = data.com_name
            if (!TextUtils.isEmpty(data.id)) beanInfo.id = data.id
            val event = Event("interview_invitation_cert", beanInfo)
            EventBusUtil.sendEvent(event)
            (context as Activity).finish()
        }
        // Certificate rows do not use the tag flow layout, so it is hidden on every bind.
        fl.visibility = View.GONE
        mInflater = LayoutInflater.from(context)
        // Status "0" and "1" each map to a fixed label; any other value, or none, leaves the field
        // blank.
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.status)) {
            if ("0" == data.status) {
                holder.setText(com.hyphenate.easeui.R.id.tv_salary, "发布中")
            } else if ("1" == data.status) {
                holder.setText(com.hyphenate.easeui.R.id.tv_salary, "已停止")
            }
        }
        // Joins city, experience and education with " | " and then drops the last two characters.
        // For example, city "A" and education "C" give "A | C | ", which becomes "A | C " with the
        // trailing space kept; with no parts the text stays empty.
        var str = ""
        if (!TextUtils.isEmpty(data.city_name)) {
            str = str + data.city_name + " | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            str = str + data.exp_name + " | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            str = str + data.edu_name + " | "
        }
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        }

        holder.setText(R.id.tv_company, "")
        if (!TextUtils.isEmpty(str)) {
            holder.setText(R.id.tv_company, str)
        }

        holder.setText(R.id.tv_people, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_people, data.com_name)
        }
        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
        }
        holder.setText(R.id.tv_people, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_people, data.com_name)
        }

        // Uses sub_logo first and otherwise com_logo. A value containing "http" is used as it is,
        // and any other value is prefixed with Constant.url_local, so "x.png" becomes
        // Constant.url_local + "x.png". When both are empty, an empty path is passed to the
        // loader.
        var sub_logo = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if ((data.sub_logo).contains("http")) {
                sub_logo = data.sub_logo
            } else {
                sub_logo = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if ((data.com_logo).contains("http")) {
                sub_logo = data.com_logo
            } else {
                sub_logo = Constant.url_local + data.com_logo
            }
        }
        // The !! throws a NullPointerException if context is null at bind time.
        GlideUtils.loadImageView(context!!, sub_logo, iv_head)

        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(R.id.tv_time, data.sdate_format)
        }
    }


}
