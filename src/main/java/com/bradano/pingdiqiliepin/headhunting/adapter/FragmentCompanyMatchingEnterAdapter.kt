/*
 * Binds job rows of a company matching list into a recycler view and turns a row tap into a chosen
 * job handed back to the previous screen. The base adapter inflates item_fr_company_matching_enter
 * and calls convert for each bound row. convert rebuilds the welfare tags in a TagFlowLayout and
 * fills the text fields and logo. It also installs a click listener that copies the row into an
 * EsmJobBean, posts it on the event bus under "interview_invitation_hx" and finishes the hosting
 * activity. The unqualified R here is the imported com.hyphenate.easeui.R, so app resources are
 * written with their full package.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.EsmJobBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FragmentCompanyMatchingEnterAdapter(context: Context, mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(
        context, mDatas
    ) {

    /**
     * Assigned during convert and read later from the tag adapter's getView through !!, so it must
     * be set before the flow layout asks for tag views.
     */
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_fr_company_matching_enter
    }

    override fun convert(holder: ViewHolder, data: MCompanyCJobListBean.DataBean.ListBean, position: Int) {
        val fl = holder.getView<TagFlowLayout>(com.hyphenate.easeui.R.id.fl)
        val iv_head = holder.getView<ImageView>(com.bradano.pingdiqiliepin.R.id.iv_head)
        val cl_item = holder.getView<ConstraintLayout>(com.bradano.pingdiqiliepin.R.id.cl_item)
        // Copies each non-empty field into an EsmJobBean, with type fixed to "1". Some fields are
        // renamed on the way: three_city_name goes to job_city_three and edu_name goes to job_edu.
        // The cast means the adapter needs an Activity as its context.
        cl_item.setOnClickListener {
            val beanInfo = EsmJobBean()
            beanInfo.type = "1"
            if (!TextUtils.isEmpty(data.salary_format)) beanInfo.salary_format = data.salary_format
            if (!TextUtils.isEmpty(data.lastupdate_format)) beanInfo.lastupdate_format = data.lastupdate_format
            if (!TextUtils.isEmpty(data.name)) beanInfo.name = data.name
            if (!TextUtils.isEmpty(data.city_name)) beanInfo.city_name = data.city_name
            if (!TextUtils.isEmpty(data.three_city_name)) beanInfo.job_city_three = data.three_city_name
            if (!TextUtils.isEmpty(data.lastupdate_format)) beanInfo.lastupdate_format = data.lastupdate_format
            if (!TextUtils.isEmpty(data.exp_name)) beanInfo.exp_name = data.exp_name
            if (!TextUtils.isEmpty(data.edu_name)) beanInfo.job_edu = data.edu_name
            if (!TextUtils.isEmpty(data.com_logo)) beanInfo.com_logo = data.com_logo
            if (!TextUtils.isEmpty(data.com_name)) beanInfo.com_name = data.com_name
            if (!TextUtils.isEmpty(data.status)) beanInfo.status = data.status
            if (!TextUtils.isEmpty(data.id)) beanInfo.id = data.id
            val event = Event("interview_invitation_hx", beanInfo)
            EventBusUtil.sendEvent(event)
            (context as Activity).finish()
        }
        mInflater = LayoutInflater.from(context)
        // Clears tags left over from a recycled row. A new TagAdapter is attached only when
        // welfare_n has at least one entry.
        fl.removeAllViews()
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            val list: MutableList<String> = data.welfare_n
            fl.adapter = object : TagAdapter<Any?>(list) {
                override fun getView(
                    parent: FlowLayout,
                    i: Int,
                    o: Any?
                ): View {
                    // Each welfare string becomes one TextView inflated from item_fl_tv. Passing
                    // fl as parent with attachToRoot false gives the view fl's layout params, and
                    // the flow layout adds the view itself.
                    val tv =
                        mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
        }
        // Builds the same " | " join as the certificate adapter, but the last two characters are
        // removed only further down, just before the text goes to tv_people. For example, city "A"
        // and experience "B" yield "A | B ". When no part is present, tv_people is set to an empty
        // string.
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
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "" + data.sdate_format)
        }
        // tv_salary always shows a fixed label. The real salary goes to tv_salary_f, which is
        // blanked when the value is missing.
        holder.setText(R.id.tv_salary, "邀约投递")
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_salary_f, "")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_salary_f, data.salary_format)
        }
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_people, str)
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_title, data.name)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company, data.com_name)
        }
        // Chooses sub_logo and otherwise com_logo; any value without "http" is prefixed with
        // Constant.url_local. The image is loaded through loadImageViewLogo rather than
        // loadImageView, and the !! on context throws if it is null.
        var img = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if ((data.sub_logo).contains("http")) {
                img = data.sub_logo
            } else {
                img = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if ((data.com_logo).contains("http")) {
                img = data.com_logo
            } else {
                img = Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageViewLogo(context!!, img, iv_head)
    }
}
