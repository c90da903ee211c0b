/*
 * Binds the same MCompanyCJobListBean job rows into the item_enterprise_job_management layout as
 * the non-bounty adapter, through BaseRvAdapter's convert callback. Row clicks open
 * EnterpriseJobManagementDetailsBountyActivity instead of the standard detail screen. Welfare tags
 * are cleared unconditionally before being rebuilt, rather than only when the list is empty. The
 * rest of the binding follows the same order: reset the recycled fields, fill the text, build the
 * summary line and load the logo.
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
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobManagementDetailsBountyActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseJobManagementFragmentBountyAdapter(
    context: Context,
    mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>
) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(
        context,
        mDatas
    ) {

    /**
     * Set in each convert call before the tag adapter that dereferences it can be asked for views.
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
        // The pin marker starts hidden on every bind and becomes visible only when is_top is
        // exactly "1".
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

        // Passes the id, a fixed title and the full item as Gson JSON, which the bounty detail
        // screen can read back.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobManagementDetailsBountyActivity::class.java)
                    .putExtra("id", data.id).putExtra("title", "详情")
                    .putExtra("jsonData", Gson().toJson(data))
            )
        }

        mInflater = LayoutInflater.from(context)
        // Tags are always cleared first, so an item with no welfare_n leaves an empty layout
        // rather than the previous row's tags.
        tagFlowLayout_serve.removeAllViews()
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
        }

        // Salary stays blank when salary_format is empty, overwriting any value left from
        // recycling.
        tvSalary.text = ""

        if (!TextUtils.isEmpty(data.salary_format)) {
            tvSalary.text = data.salary_format
        }

        // Collects location, experience and education into one line. Empty location parts are
        // skipped, while experience and education fall back to "不限", so the line is never empty.
        val stringBuilder = java.lang.StringBuilder()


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

        // When present, publish time is shown with "发布" appended.
        holder.setText(R.id.tv_number, "")

        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_number, data.lastupdate_format + "发布")
        }

        holder.setText(R.id.tv_salary, "")

        // Only "0" and "1" produce a status label; the field was blanked just above for every
        // other case.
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

        // Title and company are both blanked before either is filled, so missing name or com_name
        // shows as empty.
        holder.setText(R.id.tv_title, "")
        holder.setText(R.id.tv_name, "")

        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
        }

        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_name, data.com_name)
        }

        // Logo selection uses sub_logo first and com_logo second, adding the Constant.url_local
        // prefix to relative paths that lack "http".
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
