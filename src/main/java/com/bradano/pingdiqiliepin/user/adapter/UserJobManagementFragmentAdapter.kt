/*
 * Binds each job-application entry to a row. A tap opens UserJobDetailsActivity with job_id, and a
 * marker shows for job_status "0". City and salary are joined into one line, and the logo URL is
 * built from sub_logo or com_logo. The tv_salary label is set from is_browse, then adjusted by
 * status, then overridden by is_browse_n. Because each later step overwrites the earlier text,
 * that order decides what shows.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SQJobListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.hyphenate.easeui.R

/**
 * 功能： - C端管理职位
 */
class UserJobManagementFragmentAdapter(
    context: Context,
    mDatas: MutableList<SQJobListBean.DataBean.ListBean>
) : BaseRvAdapter<SQJobListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_user_job_management

    }

    override fun convert(
        holder: ViewHolder,
        data: SQJobListBean.DataBean.ListBean,
        position: Int
    ) {

        // tv_status, tv_salary and iv_logo resolve through the imported easeui R class, while
        // iv_xiajia and cl_item use the app's own R.
        val tvStatus: TextView = holder.getView<TextView>(R.id.tv_status) as TextView
        val tvSalary: TextView = holder.getView<TextView>(R.id.tv_salary) as TextView

        val ivLogo: ImageView = holder.getView<ImageView>(R.id.iv_logo) as ImageView
        val ivXiajia: ImageView = holder.getView<ImageView>(com.bradano.pingdiqiliepin.R.id.iv_xiajia) as ImageView
        val clItem: ConstraintLayout = holder.getView<ConstraintLayout>(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    UserJobDetailsActivity::class.java
                ).putExtra("id", data.job_id).putExtra("title", "")
            )
        }


        mInflater = LayoutInflater.from(context)

        // The marker is hidden first and shown only for job_status "0", so its visibility is set
        // on every bind.
        ivXiajia.visibility = View.GONE
        if (!TextUtils.isEmpty(data.job_status) && data.job_status == "0") {
            ivXiajia.visibility = View.VISIBLE
        }


        var mSb = StringBuilder()

        if (!TextUtils.isEmpty(data.cityid_n)) {
            mSb.append(data.cityid_n + " | ")
        }
        if (!TextUtils.isEmpty(data.salary)) {
            mSb.append(data.salary + " | ")
        }

        // Time and both status labels start empty, so an item without datetime_n or is_browse ends
        // with blank text.
        holder.setText(R.id.tv_time, "" )
        if (!TextUtils.isEmpty(data.datetime_n)) {

            holder.setText(R.id.tv_time, "" + data.datetime_n)
        }
        holder.setText(R.id.tv_salary, "" )
        tvStatus.text = ""

        if (!TextUtils.isEmpty(data.is_browse)) {
            // Codes "3" and "5", and any value not listed, leave tv_salary empty from the reset
            // above. For example, is_browse "2" shows "看过".
            when (data.is_browse) {
                "1" -> {
                    holder.setText(R.id.tv_salary, "未看")
                }
                "2" -> {
                    holder.setText(R.id.tv_salary, "看过")
                }
                "3" -> {
                    holder.setText(R.id.tv_salary, "")
                }
                "4" -> {
                    holder.setText(R.id.tv_salary, "条件不符")
                }
                "5" -> {
                    holder.setText(R.id.tv_salary, "")
                }
                "6" -> {
                    holder.setText(R.id.tv_salary, "面试通知")
                }
                "7" -> {
                    holder.setText(R.id.tv_salary, "录取")

                }
                "8" -> {
                    holder.setText(R.id.tv_salary, "已入职")
                }

            }
            // Status "3" replaces the label and clears tv_status only for is_browse "6", "7" or
            // "4". Other codes keep their is_browse label with "(已接受)" in tv_status.
            if (!TextUtils.isEmpty(data.status) && data.status == "3") {// 已接受
                tvStatus.text = "(已接受)"
                if (data.is_browse == "6") {// 面试通知
                    holder.setText(R.id.tv_salary, "已入职")
                    tvStatus.text = ""
                } else if (data.is_browse == "7") {// 录取
                    holder.setText(R.id.tv_salary,  "已录用")
                    tvStatus.text = ""
                } else if (data.is_browse == "4") {// 条件不符
                    holder.setText(R.id.tv_salary,  "不合适")
                    tvStatus.text = ""
                }
            } else if (!TextUtils.isEmpty(data.status) && data.status == "4") {// 拒绝
                tvStatus.text = "(已拒绝)"
                holder.setText(R.id.tv_salary,  "拒绝面试")
                tvStatus.text = ""

            } else if (!TextUtils.isEmpty(data.status)) {
                tvStatus.text = ""
            }

        }
        var sb = ""


        // This cuts the last two characters of the trailing " | ". For example, city "Shanghai"
        // and salary "10k" build "Shanghai | 10k | ", which becomes "Shanghai | 10k " with the
        // final space kept.
        if (!TextUtils.isEmpty(mSb) && mSb.length > 2) {
            sb = mSb.substring(0, mSb.length - 2)
        }
        holder.setText(R.id.tv_info, sb)
        if (!TextUtils.isEmpty(data.job_name)) {
            holder.setText(R.id.tv, data.job_name)

        }
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_2, data.com_name)
        }

        // This runs after the is_browse mapping, so a non-empty is_browse_n replaces that label
        // and clears tv_status.
        if (!TextUtils.isEmpty(data.is_browse_n)) {
            tvSalary.text = data.is_browse_n
            tvStatus.text = ""
        }


        // sub_logo wins over com_logo. A value containing "http" is used as is, and any other
        // value is appended to Constant.url_local. When both are empty, an empty string is passed
        // to GlideUtils.
        var img = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            img = if (data.sub_logo!!.contains("http")) {
                data.sub_logo!!
            } else {
                Constant.url_local + data.sub_logo
            }

        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            img = if (data.com_logo!!.contains("http")) {
                data.com_logo!!
            } else {
                Constant.url_local + data.com_logo
            }

        }
        GlideUtils.loadImageView(context!!, img, ivLogo)
    }


}
