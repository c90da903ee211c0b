/*
 * Fills one recycler row from a ListBean job entry and opens EnterpriseJobDetailsActivity with the
 * entry's id when the row is tapped. convert first resets each flag icon and text view, then lets
 * the data decide what to show, so a reused row never keeps values from an earlier entry.
 * getLayoutId names the row layout the base adapter works with.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HomeOfficeItemPageEnterpriseAdapter2(context: Context, mDatas: List<ListBean>) :
    BaseRvAdapter<ListBean>(context, mDatas) {
    /**
     * Reassigned on every convert call, before the tag adapter below can call getView, which
     * relies on it with !!.
     */
    var mInflater: LayoutInflater? = null
    override fun convert(holder: ViewHolder, data: ListBean, position: Int) {
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val image = holder.getView(com.bradano.pingdiqiliepin.R.id.iv) as ImageView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val ivRec = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_rec) as ImageView
        val ivTop = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_top) as ImageView
        // Hidden first because a recycled row may still show the icons from its previous entry.
        ivTop.visibility = View.GONE
        ivRec.visibility = View.GONE
        val rl_lietou_tag = holder.getView(com.bradano.pingdiqiliepin.R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE rather than GONE, so the tag keeps its layout space even when it is not shown.
        rl_lietou_tag.visibility = View.INVISIBLE
        // Only a usertype of exactly "3" shows the tag.
        if (!TextUtils.isEmpty(data.usertype) && data.usertype == "3") {
            rl_lietou_tag.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
            ivTop.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1") {
            ivRec.visibility = View.VISIBLE
        }
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    EnterpriseJobDetailsActivity::class.java
                )
                    .putExtra("id", data.id)
                    .putExtra("title", "")
            )
        }
        mInflater = LayoutInflater.from(context)
        // Every job_n element must be a String, because getView casts each one with "as String".
        if (data.job_n != null && data.job_n.size > 0) {
            val jobN = data.job_n
            fl.adapter = object : TagAdapter<Any?>(jobN) {
                override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                    val tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String
                    return tv
                }
            }
        } else {
            // Clears tags left on a reused row when this entry has none.
            fl.removeAllViews()
        }

        // Summary line "experience | education", with "不限" for missing values
        var msgs = ""
        if (!TextUtils.isEmpty(data.exp_n)) {
            msgs += data.exp_n + " | "
        } else {
            msgs += "不限" + " | "
        }
        if (!TextUtils.isEmpty(data.edu_n)) {
            msgs += data.edu_n + " | "
        } else {
            msgs += "不限" + " | "
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_area, "")
        holder.setText(R.id.tv_salary, "")
        // An empty salary_n shows "面议" instead of a blank.
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, data.salary_n + "")
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }
        // msgs always holds both parts, at least "不限 | 不限 | " (10 chars), so only the trim branch
        // runs. Example: "3年 | 本科 | " loses its last two chars "| " and becomes "3年 | 本科 " with a
        // trailing space.
        if (!TextUtils.isEmpty(msgs) && msgs.length > 2) {
            msgs = msgs.substring(0, msgs.length - 2)
        } else {
            val tvTags = holder.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_tags)
            tvTags!!.visibility = View.GONE
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_tags, msgs)
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_title, data.name)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_des, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            val lastupdate_n = data.lastupdate_n
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_des, lastupdate_n)
        }
        var url = ""
        if (!TextUtils.isEmpty(data.photo_n)) {
            // A photo_n containing "http" anywhere is used as is. Otherwise it is treated as
            // relative, so "/up/a.jpg" becomes Constant.url_local + "/up/a.jpg".
            url =
                if (data.photo_n.contains("http")) data.photo_n else Constant.url_local + data.photo_n
        }
        // Called even when url is still empty, so the image view is handed a new load for every
        // bind.
        GlideUtils.loadImageView(
            context!!,
            url,
            image
        )
    }

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_home_office_item_page_enterprise
    }
}
