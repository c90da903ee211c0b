/*
 * Binds each received-resume ListBean into a recycled row and posts an EventBus event carrying the
 * bean when the row is clicked. convert sets the shared mInflater before calling setResumeData,
 * and the tag adapter relies on it. setResumeData resets every text view, because holders are
 * reused and an untouched view would keep the previous row's value. It builds two pipe-separated
 * summaries: a personal line, and an HTML line with the job names in bold. It then picks the
 * salary text and loads the avatar.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseResumeManagementFragmentLietouAdapter2(
    context: Context,
    mDatas: List<ListBean>
) : BaseRvAdapter<ListBean>(context, mDatas) {
    override fun getLayoutId(): Int =
        R.layout.item_enterprise_resume_library_management

    /**
     * Set on every bind in convert. The tag adapter's getView reads it with !!, so tag views must
     * not be built before the first convert.
     */
    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: ListBean,
        position: Int
    ) {
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val civ_user_header = holder.getView(R.id.civ_user_header) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        cl_item.setOnClickListener {
            // The click is not handled here. The whole bean is posted under the key
            // recommend_company_data_adapter_huanxin.
            EventBusUtil.sendEvent(Event("recommend_company_data_adapter_huanxin", data))
        }

        mInflater = LayoutInflater.from(context)

        setResumeData(data, fl, holder, civ_user_header)
    }

    private fun setResumeData(
        data: ListBean,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civ_user_header: ImageView
    ) {
        if (null != data.job_n && data.job_n.size > 0) {

            // Each job_n element becomes one item_fl_tv TextView and is cast to String. The layout
            // is set to GONE a few lines below, so the job names are shown through tv_job_hunting
            // instead.
            fl.adapter = object : TagAdapter<Any>(data.job_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: Any?
                ): View {
                    val tv = mInflater!!.inflate(
                        R.layout.item_fl_tv,
                        fl,
                        false
                    ) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
        }

        var details = ""

        // Cleared first so a recycled row without uname does not keep the previous name.
        holder.setText(R.id.tv_user_name, details)
        if (!TextUtils.isEmpty(data.uname)) {
            holder.setText(R.id.tv_user_name, data.uname)
        }
        fl.visibility = View.GONE

        //性别
        if (!TextUtils.isEmpty(data.sex)) {
            details += data.sex + " | "
        }
        //年龄
        if (data.age != null) {
            // 岁 is appended only if the age text lacks it, so both 30 and 30岁 end up as 30岁.
            if (!data.age.toString().contains("岁")) {
                details += data.age.toString() + "岁 | "
            } else {
                details += data.age.toString() + " | "
            }
        }
        //学历
        if (!TextUtils.isEmpty(data.edu)) {
            details += data.edu + " | "
        } else {
            details += "不限 | "
        }
        //工作年限
        if (!TextUtils.isEmpty(data.exp)) {
            details += data.exp + " | "
        } else {
            details += "不限 | "
        }
        //工作地点
        if (!TextUtils.isEmpty(data.city)) {
            details += data.city + " | "
        } else {
            details += "不限 | "
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data.salary_n)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }

        val tv_user_details = holder.getView<View>(R.id.tv_user_details)!!
        tv_user_details.visibility = View.VISIBLE
        // Each part ends in " | ", so cutting two characters leaves a trailing space. Example: sex
        // 男, age 30, empty edu, exp 3年 and city 上海 build 男 | 30岁 | 不限 | 3年 | 上海 | , which is shown
        // as 男 | 30岁 | 不限 | 3年 | 上海 plus a space. Edu, exp and city always append text, so this
        // string is never empty here.
        if (details != null && !TextUtils.isEmpty(details) && details.length > 2) {
            details = details.substring(0, details.length - 2)
            holder.setText(R.id.tv_user_details, details + "")
        } else {
            holder.getView<View>(R.id.tv_user_details)!!.visibility = View.GONE
        }

        var hh_details = ""
        if (null != data.job_n && data.job_n.size > 0) {
            val size = data.job_n.size
            for (i in 0 until size) {
                // Joins the job names with commas. A non-string element makes the cast throw.
                hh_details += data.job_n[i] as String + ","
            }
            if (hh_details.length > 0) {
                try {
                    hh_details =
                        hh_details.subSequence(0, hh_details.length - 1).toString()
                } catch (e: Exception) {
                }

            }
            if (!TextUtils.isEmpty(hh_details)) {
                hh_details = "<strong>${hh_details}</strong> | "
            }
        }

        if (!TextUtils.isEmpty(data.jobstatus_n)) {
            hh_details += data.jobstatus_n + " | "
        }

        val tv_job_hunting = holder.getView<View>(R.id.tv_job_hunting)!!
        tv_job_hunting.visibility = View.VISIBLE
        // Example: job_n [Java, Android] and jobstatus_n 在职 give <strong>Java,Android</strong> |
        // 在职 | , which is trimmed and then rendered by Html.fromHtml with the names in bold. With
        // neither value present, the view is hidden.
        if (hh_details != null && !TextUtils.isEmpty(hh_details) && hh_details.length > 2) {
            hh_details = hh_details.substring(0, hh_details.length - 2)
            val hh_spanned = Html.fromHtml("$hh_details")
            holder.setText(R.id.tv_job_hunting, hh_spanned)
        } else {
            holder.getView<View>(R.id.tv_job_hunting)!!.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.description)) {
            holder.getView<View>(R.id.tv_specialty_fields)!!.visibility = View.VISIBLE
            holder.setText(R.id.tv_specialty_fields, data.description)
        } else {
            // The view is hidden here and shown again above when a description is present.
            holder.getView<View>(R.id.tv_specialty_fields)!!.visibility = View.GONE
        }

        holder.setText(R.id.tv_last_consultation, "")

        // A non-empty salary replaces the salary_n or 面议 text set above.
        if (!TextUtils.isEmpty(data.salary)) {
            holder.setText(R.id.tv_salary, "" + data.salary)
        }

        var phone: CharSequence = ""

        // details was already trimmed once above, so this removes two more characters. The result
        // only feeds the emptiness test that decides whether lastupdate_n is shown. It never
        // reaches a view.
        if (details != null && !TextUtils.isEmpty(details) && details.length > 2) {
            details = details.substring(0, details.length - 2)
        }

        phone = details

        holder.setText(R.id.tv_last_consultation, "")
        if (!TextUtils.isEmpty(phone)) {
            holder.setText(R.id.tv_last_consultation, data.lastupdate_n)
        }

        details = ""
        // details is reused as the avatar URL. A photo containing http is used as is, any other
        // photo is prefixed with Constant.url_local, and an empty photo passes an empty string.
        if (!TextUtils.isEmpty(data.photo)) {
            if (data.photo.contains("http")) {
                details = data.photo
            } else {
                details = Constant.url_local + data.photo
            }
        }

        GlideUtils.loadImageViewLogo(context!!, details, civ_user_header)
    }
}
