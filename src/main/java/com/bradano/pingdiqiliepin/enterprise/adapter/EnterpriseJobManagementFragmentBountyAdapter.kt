/*
 * Fills one row of item_enterprise_job_management from a company job-list entry and makes a tap
 * open EnterpriseJobManagementDetailsBountyActivity. BaseRvAdapter supplies the layout through
 * getLayoutId and calls convert on every bind. Each view a recycled row may reuse is reset before
 * being filled: the top badge, the welfare tags and every text. The tap passes the posting's id,
 * the title "详情" and a Gson JSON copy of the bean, so the bounty details screen works from the
 * bean it receives.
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
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsBountyActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseJobManagementFragmentBountyAdapter(context: Context, mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Refreshed from the row's context in every convert call before the tag adapter's getView
     * dereferences it.
     */
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_job_management
    }


    override fun convert(holder: ViewHolder, data: MCompanyCJobListBean.DataBean.ListBean, position: Int) {
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // Starts hidden on each bind; a recycled row would otherwise keep a previous row's badge
        // until is_top equal to "1" shows it.
        iv_top.visibility = View.GONE//是否置顶
        val tv_salary_s = holder.getView(R.id.tv_salary_s) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout//福利
        val iv_logo = holder.getView(R.id.iv_logo) as ImageView//logo
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout//父布局

        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
            iv_top.visibility = View.VISIBLE
        }

        // Setting the listener again on each bind replaces the old one, so the intent carries the
        // current data.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobManagementDetailsBountyActivity::class.java).putExtra(
                    "id",
                    data.id
                ).putExtra("title", "详情").putExtra("jsonData", Gson().toJson(data))
            )
        }


        mInflater = LayoutInflater.from(context)
        // The tag adapter is only replaced when there is at least one welfare entry; otherwise the tags are cleared.
        if (data.welfare_n != null && data.welfare_n!!.size > 0)
            fl.adapter = object : TagAdapter<String>(data.welfare_n) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    // The tag view is inflated from item_fl_tv with fl as layout parent but not
                    // attached, and shows one welfare string.
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = t
                    return tv
                }
            }
        else
            fl.removeAllViews()


        var salary_format = ""
        // Blank first, then replaced only by a non-empty salary_format.
        tv_salary_s.text = salary_format
        if (!TextUtils.isEmpty(data.salary_format)) {
            tv_salary_s.text = data.salary_format
        }



        // Joins the available place names, then experience and education, each followed by " | ",
        // with "不限" filling an empty experience or education. Example: no province, city "杭州",
        // three_city_name "西湖区", exp "1-3年", edu "本科" gives "杭州 | 西湖区 | 1-3年 | 本科 | ".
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
        // Reset on every bind; a non-empty lastupdate_format is shown with "发布" appended.
        holder.setText(R.id.tv_tip, lastupdate_format)
        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_tip, data.lastupdate_format + "发布")
        }

        /**
         * 0-招聘中 1-停止招聘
         */
        var tv_status = ""
        // Maps status "0" to "招聘中" and "1" to "停止招聘" in tv_salary, leaving any other value blank.
        holder.setText(R.id.tv_salary, tv_status)
        if (!TextUtils.isEmpty(data.status)) {
            if (data.status.equals("0")) {
                holder.setText(R.id.tv_salary, "招聘中")
            } else if (data.status.equals("1")) {
                holder.setText(R.id.tv_salary, "停止招聘")
            }
        }
        // Cuts the trailing "| ", turning the example above into "杭州 | 西湖区 | 1-3年 | 本科 ". The
        // string always has at least the two experience and education parts, so it is never too
        // short.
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


        // Chooses sub_logo, else com_logo, and turns a value without "http" into
        // Constant.url_local plus the value. When both are empty, GlideUtils still receives "".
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
