/*
 * Binds MJobCCertBean.DataBean.ListBean items into item_fr_company_matching rows through
 * BaseRvAdapter's getLayoutId and convert hooks. Each row gets a click that opens
 * UserCompanyDetailActivity for the uid, welfare_n tags in a TagFlowLayout, a " | "-joined
 * description, time and name text, and a logo URL loaded with GlideUtils. The title view is set
 * but then hidden on every row. mInflater is written in convert and read by the TagAdapter created
 * there.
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
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FragmentCompanyMatchingUserAdapter(context: Context, mDatas: List<MJobCCertBean.DataBean.ListBean>) :
    BaseRvAdapter<MJobCCertBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Set anew on each convert before the tag adapter is attached, so the adapter's !! read finds
     * it non-null.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_fr_company_matching
    }

    override fun convert(
        holder: ViewHolder,
        data: MJobCCertBean.DataBean.ListBean,
        position: Int
    ) {

        val fl: TagFlowLayout =
            holder.getView<View>(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        val ivLogo = holder.getView<View>(com.hyphenate.easeui.R.id.iv_logo) as ImageView
        val clItem = holder.getView<View>(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        // 跳转详情
        clItem.setOnClickListener {
            // data is captured per bind, so the click opens the item currently shown; "id" is the
            // uid and "title" sets the detail screen's heading.
            context.startActivity(
                Intent(
                    context,
                    UserCompanyDetailActivity::class.java
                ).putExtra("id", data.uid).putExtra("title", "详情页")
            )
        }
        mInflater = LayoutInflater.from(context)
        // Visibility is set in both branches because a reused row may carry the state of a
        // previous item.
        if (data.welfare_n != null && data.welfare_n!!.size > 0) {
            fl.visibility = View.VISIBLE
            fl.adapter = object : TagAdapter<String?>(data.welfare_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: String?
                ): View {
                    // With attachToRoot false the view takes fl's layout params, but the flow
                    // layout itself adds it.
                    val tv = mInflater!!.inflate(
                        com.bradano.pingdiqiliepin.R.layout.item_fl_tv,
                        fl,
                        false
                    ) as TextView
                    tv.text = t
                    return tv
                }
            }
        }else{
            fl.visibility = View.GONE
        }
        var desc = ""
        // 描述拼接
        if (!TextUtils.isEmpty(data.hy_n)) {
            // Each non-empty field adds itself plus " | ", so hy_n "IT", empty pr_n and mun_n "50"
            // build "IT | 50 | ".
            desc = desc + data.hy_n + " | "
        }
        if (!TextUtils.isEmpty(data.pr_n)) {
            desc = desc + data.pr_n + " | "
        }
        if (!TextUtils.isEmpty(data.mun_n)) {
            desc = desc + data.mun_n + " | "
        }
        // Reset to "" so a recycled row shows no stale time when lastupdate_n is empty; tv_name is
        // reset the same way below.
        holder.setText(com.hyphenate.easeui.R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(com.hyphenate.easeui.R.id.tv_time, "" + data.lastupdate_n)
        }
        // Removes the trailing "| ", so "IT | 50 | " becomes "IT | 50 "; with all three fields
        // empty desc stays "" and this check skips it.
        if (!TextUtils.isEmpty(desc)) {
            if (desc.length > 2) {
                desc = desc.substring(0, desc.length - 2)
            }
        }
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_title, data.com_name!!)
        }
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name!!)
        }
        holder.setText(R.id.tv_desc, desc)
        // Runs after the title text is set, so the company name never shows in this adapter's
        // rows.
        holder.getView<View>(R.id.tv_title)!!.visibility = View.GONE

        var strImg = ""
        // 头像
        if (!TextUtils.isEmpty(data.sub_logo)) {
            // sub_logo is preferred; a value containing "http" is used unchanged, and anything
            // else gets Constant.url_local prepended. When both sub_logo and logo are empty,
            // strImg stays "" and is still passed to GlideUtils.
            strImg =
                if (data.sub_logo!!.contains("http"))
                    data.sub_logo!!
                else
                    Constant.url_local + data.sub_logo
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            strImg =
                if (data.logo!!.contains("http"))
                    data.logo!!
                else
                    Constant.url_local + data.logo
        }
        GlideUtils.loadImageView(context!!, strImg, ivLogo)
    }
}
