/*
 * Binds one job entry per row for a list shown from an Activity. Each row shows the position name,
 * company name, publish time, salary text, a city/experience/education line, welfare tags in a
 * TagFlowLayout and a logo loaded through GlideUtils. Tapping a row copies the item's non-empty
 * fields into an EsmJobBean marked type "1" and posts it on the event bus under
 * "interview_invitation_hx". It then finishes the hosting Activity, so the list works as a picker
 * that hands the chosen job to whoever listens for that event. Text fields are cleared before
 * being set, so a rebound holder does not keep another item's values.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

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
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Created from the row's context on each convert call and used only by the tag adapter below
     * to inflate tag views.
     */
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int = com.bradano.pingdiqiliepin.R.layout.item_fr_company_matching_enter

    override fun convert(holder: ViewHolder, data: MCompanyCJobListBean.DataBean.ListBean, position: Int) {
        val flowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val imageView = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_img) as ImageView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        // The listener captures this row's data. Null or empty fields are left at EsmJobBean's own
        // defaults instead of being overwritten, and some are renamed on the way, e.g.
        // three_city_name goes to job_city_three and edu_name to job_edu. The context must be an
        // Activity because the handler casts it in order to finish the page; any other Context
        // throws ClassCastException on tap.
        clItem.setOnClickListener {
            val jobBean = EsmJobBean()
            jobBean.type = "1"
            if (!TextUtils.isEmpty(data.salary_format))
                jobBean.salary_format = data.salary_format
            if (!TextUtils.isEmpty(data.lastupdate_format))
                jobBean.lastupdate_format = data.lastupdate_format
            if (!TextUtils.isEmpty(data.name))
                jobBean.name = data.name
            if (!TextUtils.isEmpty(data.city_name))
                jobBean.city_name = data.city_name
            if (!TextUtils.isEmpty(data.three_city_name))
                jobBean.job_city_three = data.three_city_name
            if (!TextUtils.isEmpty(data.lastupdate_format))
                jobBean.lastupdate_format = data.lastupdate_format
            if (!TextUtils.isEmpty(data.exp_name))
                jobBean.exp_name = data.exp_name
            if (!TextUtils.isEmpty(data.edu_name))
                jobBean.job_edu = data.edu_name
            if (!TextUtils.isEmpty(data.com_logo))
                jobBean.com_logo = data.com_logo
            if (!TextUtils.isEmpty(data.com_name))
                jobBean.com_name = data.com_name
            if (!TextUtils.isEmpty(data.status))
                jobBean.status = data.status
            if (!TextUtils.isEmpty(data.id))
                jobBean.id = data.id
            // 发送邀约投递的职位信息并关闭当前页面
            EventBusUtil.sendEvent(Event("interview_invitation_hx", jobBean))
            (context as Activity).finish()
        }
        mInflater = LayoutInflater.from(context)
        // Tags are shown only for a non-null, non-empty welfare_n list. Otherwise the flow
        // layout's child views are removed, so a reused row does not show tags from an earlier
        // item.
        if (data.welfare_n != null && data.welfare_n.size > 0){
            flowLayout.adapter = object : TagAdapter<String>(data.welfare_n) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    // Each tag is a new TextView inflated from item_fl_tv against flowLayout
                    // without attaching it, which leaves adding the view to TagFlowLayout.
                    val tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, flowLayout, false) as TextView
                    tv.text = t
                    return tv
                }
            }
        } else {
            flowLayout.removeAllViews()
        }
        // Builds "city | experience | education | " from only the non-empty parts. For example,
        // city "Shanghai", no experience and education "Bachelor" give "Shanghai | Bachelor | ",
        // which the trim below cuts to "Shanghai | Bachelor " with the trailing space kept.
        var addressStr = ""
        if (!TextUtils.isEmpty(data.city_name))
            addressStr = data.city_name + " | "
        if (!TextUtils.isEmpty(data.exp_name))
            addressStr += data.exp_name + " | "
        if (!TextUtils.isEmpty(data.edu_name))
            addressStr += data.edu_name + " | "

        // Reset first so an item without sdate_format shows nothing instead of a previous item's
        // time.
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_public_time, "")
        if (!TextUtils.isEmpty(data.sdate_format))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_public_time, "" + data.sdate_format)

        // The salary view always shows the fixed 邀约投递 label; the item's own salary text goes to
        // tv_salary_f.
        holder.setText(R.id.tv_salary, "邀约投递")
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_salary_f, "")
        if (!TextUtils.isEmpty(data.salary_format))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_salary_f, data.salary_format)
        // Drops the last two characters, the "| " of the final separator. When no part was present
        // the string stays empty and the address view is blank.
        if (!TextUtils.isEmpty(addressStr) && addressStr.length > 2)
            addressStr = addressStr.substring(0, addressStr.length - 2)
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_address, addressStr)

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_position_name, "")
        if (!TextUtils.isEmpty(data.name))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_position_name, data.name)

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, "")
        if (!TextUtils.isEmpty(data.com_name))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, data.com_name)

        // 优先使用 sub_logo，没有时使用 com_logo；非完整地址时拼接本地域名
        var imgUrl = ""
        // contains("http") matches anywhere in the value, not only at the start. For example,
        // "/logo/a.png" becomes Constant.url_local + "/logo/a.png".
        if (!TextUtils.isEmpty(data.sub_logo))
            imgUrl = if(data.sub_logo.contains("http"))  data.sub_logo else Constant.url_local + data.sub_logo
        else if(TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo))
             imgUrl = if(data.com_logo.contains("http"))  data.com_logo else Constant.url_local + data.com_logo

        // imgUrl stays empty when both sub_logo and com_logo are empty, and that empty string is
        // passed to the logo loader unchanged.
        GlideUtils.loadImageViewLogo(context!!, imgUrl, imageView)

    }
}
