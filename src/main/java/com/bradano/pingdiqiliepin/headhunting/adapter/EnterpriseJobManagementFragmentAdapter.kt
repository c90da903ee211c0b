/*
 * Binds one job posting from MCompanyCJobListBean into an item_enterprise_job_management row, on
 * top of BaseRvAdapter, which supplies the context, the item list and the ViewHolder. convert runs
 * for every bound row. It clears the pin icon and the text fields first, so a recycled row shows
 * no stale data. It then fills in salary, welfare tags, a summary line, publish time, hiring
 * status, title, company and logo. Tapping the row opens EnterpriseJobManagementDetailsActivity
 * with the item's id and the whole item serialized to JSON.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementDetailsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseJobManagementFragmentAdapter(
    context: Context,
    mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>
) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Reassigned on every convert call and read only inside the tag adapter's getView, which runs
     * after it has been set.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_job_management
    }

    override fun convert(
        holder: ViewHolder,
        data: MCompanyCJobListBean.DataBean.ListBean,
        position: Int
    ) {

        val ivTop = holder.getView(R.id.iv_top) as ImageView
        // Hidden by default so a row recycled from a pinned item does not keep the icon; only
        // is_top equal to "1" shows it again.
        ivTop.visibility = View.GONE

        val tvSalary = holder.getView(R.id.tv_salary_s) as TextView

        val tagFlowLayout_serve = holder.getView(R.id.fl) as TagFlowLayout
        val iv = holder.getView(R.id.iv) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        if (!TextUtils.isEmpty(data?.is_top)) {
            if (data?.is_top == "1") {
                ivTop.visibility = View.VISIBLE
            }
        }

        // The detail screen receives the whole bean as Gson JSON under "jsonData", plus the id and
        // a fixed title. The bean's field names therefore form the contract with that activity.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobManagementDetailsActivity::class.java)
                    .putExtra("id", data.id).putExtra("title", "详情")
                    .putExtra("jsonData", Gson().toJson(data))
            )
        }

        mInflater = LayoutInflater.from(context)
        // A new TagAdapter is built on every bind from welfare_n; each tag inflates item_fl_tv
        // without attaching it, and the FlowLayout adds it.
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            tagFlowLayout_serve.setAdapter(object :
                TagAdapter<String?>(data?.welfare_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: String?
                ): View {

                    val tv = mInflater!!.inflate(
                        R.layout.item_fl_tv, tagFlowLayout_serve, false
                    ) as TextView

                    tv.text = t

                    return tv
                }
            })
        } else {
            // With no welfare entries the old tag views are removed so tags from a previously
            // bound item do not remain.
            tagFlowLayout_serve.removeAllViews()
        }

        // Each text field is blanked before its conditional set, since the holder may carry text
        // from another item.
        tvSalary.text = ""

        if (!TextUtils.isEmpty(data.salary_format)) {
            tvSalary.text = data.salary_format
        }

        val stringBuilder = java.lang.StringBuilder()


        // Province, city and district are each appended with a " | " separator only when
        // non-empty.
        if (!TextUtils.isEmpty(data.province_name)) {
            stringBuilder.append(data.province_name)
            stringBuilder.append(" | ")
        }

        if (!TextUtils.isEmpty(data.city_name)) {
            stringBuilder.append(data.city_name)
            stringBuilder.append(" | ")
        }

        if (!TextUtils.isEmpty(data.three_city_name)) {
            stringBuilder.append(data.three_city_name)
            stringBuilder.append(" | ")
        }

        // Experience and education always contribute a segment, falling back to "不限" when empty.
        // For example, province A and city B with the rest empty gives "A | B | 不限 | 不限 | " before
        // trimming.
        if (!TextUtils.isEmpty(data.exp_name)) {
            stringBuilder.append(data.exp_name)
            stringBuilder.append(" | ")
        } else {
            stringBuilder.append("不限")
            stringBuilder.append(" | ")
        }

        if (!TextUtils.isEmpty(data.edu_name)) {
            stringBuilder.append(data.edu_name)
            stringBuilder.append(" | ")
        } else {
            stringBuilder.append("不限")
            stringBuilder.append(" | ")
        }

        holder.setText(R.id.tv_number, "")

        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_number, data.lastupdate_format + "发布")
        }

        holder.setText(R.id.tv_salary, "")

        // Status "0" and "1" map to the two hiring labels; any other value leaves the field blank.
        if (!TextUtils.isEmpty(data.status)) {
            if (data.status.equals("0"))
                holder.setText(R.id.tv_salary, "招聘中")
            if (data.status.equals("1"))
                holder.setText(R.id.tv_salary, "停止招聘")
        }

        var welfare = stringBuilder.toString()

        // Drop the trailing " |" separator
        if (!TextUtils.isEmpty(welfare) && welfare.length > 2)
            welfare = welfare.substring(0, welfare.length - 2)
        holder.setText(R.id.tv_time, welfare)

        holder.setText(R.id.tv_title, "")

        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
        }

        holder.setText(R.id.tv_name, "")

        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_name, data.com_name)
        }

        // The sub logo wins over the company logo. A value containing "http" is used as is, and
        // anything else is prefixed with Constant.url_local. If both are empty, str stays "".
        var str = ""
        //loadImageViewLogo
        if (!TextUtils.isEmpty(data?.sub_logo)) {
            str = if (data?.sub_logo!!.contains("http"))
                data?.sub_logo!!
            else
                Constant.url_local + data?.sub_logo!!
        } else if (TextUtils.isEmpty(data?.sub_logo) && !TextUtils.isEmpty(data?.com_logo)) {
            str = if (data?.com_logo!!.contains("http"))
                data?.com_logo!!
            else
                Constant.url_local + data?.com_logo!!
        }
        GlideUtils.loadImageViewLogo(context!!, str, iv)

    }


}
