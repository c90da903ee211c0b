/*
 * Binds one job posting from a company's job list into a row of item_enterprise_job_management.
 * BaseRvAdapter asks getLayoutId for the row layout and calls convert for each bound row. convert
 * first resets state a recycled row may still hold: it hides the top badge, blanks the texts, and
 * replaces or removes the welfare tags. It then fills the row from the ListBean fields. Tapping
 * the row opens EnterpriseJobManagementDetailsActivity with the posting's id, a title and the
 * whole bean serialized to JSON by Gson, so the details screen gets the data directly.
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

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseJobManagementFragmentAdapter(context: Context, mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Assigned in convert on each bind and read by the tag adapter's getView, so it is set before
     * any tag is inflated.
     */
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_job_management
    }


    override fun convert(holder: ViewHolder, data: MCompanyCJobListBean.DataBean.ListBean, position: Int) {
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // Hidden first because rows are recycled; only is_top equal to "1" makes it visible again
        // below.
        iv_top.visibility = View.GONE//是否置顶
        val tv_salary_s = holder.getView(R.id.tv_salary_s) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout//福利
        val iv_logo = holder.getView(R.id.iv_logo) as ImageView//logo
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout//父布局

        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
            iv_top.visibility = View.VISIBLE
        }

        // The listener captures this bind's data, so a recycled row opens the posting it currently
        // shows.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobManagementDetailsActivity::class.java).putExtra(
                    "id",
                    data.id
                ).putExtra("title", "详情").putExtra("jsonData", Gson().toJson(data))
            )
        }


        mInflater = LayoutInflater.from(context)
        // Tags come from welfare_n only when it has entries; a null or empty list clears the flow
        // layout so no stale tags remain.
        if (data.welfare_n != null && data.welfare_n!!.size > 0)
            fl.adapter = object : TagAdapter<String>(data.welfare_n!!) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    // Each tag is its own TextView inflated from item_fl_tv, holding one welfare
                    // string.
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = t
                    return tv
                }
            }
        else
            fl.removeAllViews()


        var salary_format = ""
        // Cleared before the check so an empty salary_format leaves no previous row's text behind.
        tv_salary_s.text = salary_format
        if (!TextUtils.isEmpty(data.salary_format)) {
            tv_salary_s.text = data.salary_format
        }



        // Builds "province | city | three_city_name | experience | education | ", skipping empty
        // place names, while empty experience or education becomes "不限". Example: province "广东",
        // city "深圳", no three_city_name, exp "3年", no education gives "广东 | 深圳 | 3年 | 不限 | ".
        var city_area = ""
        if (!TextUtils.isEmpty(data.province_name)) {
            city_area = data.province_name + " | "
        }
        if (!TextUtils.isEmpty(data.city_name)) {
            city_area = city_area + data.city_name + " | "
        }
        if (!TextUtils.isEmpty(data.three_city_name)) {
            city_area = city_area + data.three_city_name + " | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            city_area = city_area + data.exp_name + " | "
        } else {
            city_area = city_area + "不限 | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            city_area = city_area + data.edu_name + " | "
        } else {
            city_area = city_area + "不限 | "
        }


        var lastupdate_format = ""
        // Blank when lastupdate_format is empty; otherwise "发布" is appended to it.
        holder.setText(R.id.tv_tip, lastupdate_format)
        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_tip, data.lastupdate_format + "发布")
        }

        /**
         * 0-招聘中 1-停止招聘
         */
        var tv_status = ""
        // tv_salary shows the hiring status, not a salary; a status other than "0" or "1" leaves
        // it blank.
        holder.setText(R.id.tv_salary, tv_status)
        if (!TextUtils.isEmpty(data.status)) {
            if (data.status.equals("0")) {
                holder.setText(R.id.tv_salary, "招聘中")
            } else if (data.status.equals("1")) {
                holder.setText(R.id.tv_salary, "停止招聘")
            }
        }
        // Removes the last two characters, "| ", so the example above shows "广东 | 深圳 | 3年 | 不限 ".
        // Experience and education always add text, so the length check always passes here.
        if (!TextUtils.isEmpty(city_area) && city_area.length > 2) {
            city_area = city_area.substring(0, city_area.length - 2)
        }
        holder.setText(R.id.tv_city, city_area)


        if (!TextUtils.isEmpty(data.name))
            holder.setText(R.id.tv_name, data.name)
        else
            holder.setText(R.id.tv_name, "")

        if (!TextUtils.isEmpty(data.com_name))
            holder.setText(R.id.tv_company, data.com_name)
        else
            holder.setText(R.id.tv_company, "")


        // sub_logo wins over com_logo; a value containing "http" is used as is, anything else gets
        // Constant.url_local prefixed, and with both empty logo1 stays "" and is still handed to
        // GlideUtils.
        var logo1: String = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                logo1 = data.sub_logo
            } else {
                logo1 = Constant.url_local + data.sub_logo
            }

        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if (data.com_logo.contains("http")) {
                logo1 = data.com_logo
            } else {
                logo1 = Constant.url_local + data.com_logo
            }
        }

        GlideUtils.loadImageViewLogo(context!!, logo1, iv_logo)
    }
}
