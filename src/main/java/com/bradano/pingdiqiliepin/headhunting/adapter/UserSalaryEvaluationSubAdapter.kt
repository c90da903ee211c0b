/*
 * Binds each salary-assessment list entry to one item row, filling three text views from the
 * entry's name, pass count and content, loading its picture and opening a detail screen on tap.
 * BaseRvAdapter uses getLayoutId for the row layout and calls convert for each position it binds,
 * handing in that position's entry.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.FeedbackActivity2

/**
 * 薪资评估 二级页面 适配器
 */
class UserSalaryEvaluationSubAdapter(context: Context, mDatas: List<SalaryAssessBean.DataBean.ListBean>) :
    BaseRvAdapter<SalaryAssessBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: SalaryAssessBean.DataBean.ListBean,
        position: Int
    ) {
        val tv11 = holder.getView(R.id.tv_11) as TextView
        val iv_img = holder.getView(R.id.iv_img) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv1 = holder.getView(R.id.tv_1) as TextView
        val tv2 = holder.getView(R.id.tv_2) as TextView
        val tv3 = holder.getView(R.id.tv_title3) as TextView

        var pic = ""

        // Rows are recycled, so the texts are cleared first; otherwise an entry with an empty
        // field would keep showing the previous entry's text.
        tv3.text = ""
        tv1.text = ""
        tv2.text = ""

        if (!TextUtils.isEmpty(data!!.name)) {
            tv1.text = data!!.name
        }

        if (!TextUtils.isEmpty(data!!.pass_num)) {
            // For example, a pass_num of "12" gives "已有12位获得此证书".
            tv2.text = "已有" + data!!.pass_num + "位获得此证书"
        }

        if (!TextUtils.isEmpty(data!!.content)) {
            tv3.text = data!!.content
        }

        // The listener captures this bind's entry, so it is set again on every bind. It passes the
        // entry's id and a fixed title to FeedbackActivity2.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, FeedbackActivity2::class.java)
                    .putExtra(
                        "id",
                        data!!.id
                    ).putExtra("title", "详情")
            )
        }

        // A picture value containing "http" is used as it is. Any other value is treated as a
        // relative path and prefixed with Constant.url_local, so "a.png" becomes url_local +
        // "a.png".
        if (!TextUtils.isEmpty(data!!.pic)) {
            if (data!!.pic.contains("http")) {
                pic = data!!.pic
            } else {
                pic = Constant.url_local + data!!.pic
            }
        }

        GlideUtils.loadImageView(getContext()!!, pic, iv_img)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_salary_evaluation_sub
    }
}
