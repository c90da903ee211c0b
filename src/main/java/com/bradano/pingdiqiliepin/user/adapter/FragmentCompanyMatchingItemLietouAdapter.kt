/*
 * Binds MJobCCertBean.DataBean.ListBean items into item_fr_company_matching rows through the
 * getLayoutId and convert hooks of BaseRvAdapter. For each row, convert does several things: it
 * attaches a click that opens UserCompanyDetailActivity for the item's uid, fills a tag flow
 * layout from welfare_n, joins three fields into one description, sets time, title and name, and
 * works out a logo URL before passing it to GlideUtils. The mInflater field is written in convert
 * and read later by the tag adapter that convert creates.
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

class FragmentCompanyMatchingItemLietouAdapter(context: Context, mDatas: List<MJobCCertBean.DataBean.ListBean>) :
    BaseRvAdapter<MJobCCertBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Reassigned on every convert call; the anonymous TagAdapter reads it later with !!, which
     * holds because it is set before any tag adapter is attached.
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
        // The lambda captures this bind's data, so a reused row opens the item it currently shows;
        // "id" carries uid and "title" fixes the detail screen's heading text.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    UserCompanyDetailActivity::class.java
                ).putExtra("id", data.uid).putExtra("title", "猎头详情")
            )
        }
        mInflater = LayoutInflater.from(context)
        // A null or empty welfare_n hides the tag area; otherwise it is made visible again, since
        // a reused row may have been hidden by an earlier item.
        if (data.welfare_n != null && data.welfare_n!!.size > 0) {
            fl.visibility = View.VISIBLE
            fl.adapter = object : TagAdapter<String?>(data.welfare_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: String?
                ): View {
                    // Inflated against fl with attachToRoot false so the TextView gets fl's layout
                    // params while the flow layout does the adding itself.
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
        // Each non-empty field is appended followed by " | ", e.g. hy_n "A", empty pr_n and mun_n
        // "C" give "A | C | ".
        var desc = ""
        if (!TextUtils.isEmpty(data.hy_n)) {
            desc = desc + data.hy_n + " | "
        }
        if (!TextUtils.isEmpty(data.pr_n)) {
            desc = desc + data.pr_n + " | "
        }
        if (!TextUtils.isEmpty(data.mun_n)) {
            desc = desc + data.mun_n + " | "
        }
        // Cleared first so a reused row does not keep the previous item's time when lastupdate_n
        // is empty; title and name are reset the same way below.
        holder.setText(com.hyphenate.easeui.R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(com.hyphenate.easeui.R.id.tv_time, "" + data.lastupdate_n)
        }
        // Drops the last two characters, so "A | C | " becomes "A | C "; with all three fields
        // empty desc stays "".
        if (!TextUtils.isEmpty(desc)) {
            if (desc.length > 2) {
                desc = desc.substring(0, desc.length - 2)
            }
        }
        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_title, data.com_name!!)
        }
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name!!)
        }
        holder.setText(R.id.tv_desc, desc)
        var strImg = ""
        // 头像
        if (!TextUtils.isEmpty(data.sub_logo)) {
            // sub_logo wins over logo; a value containing "http" anywhere is used as is, and any
            // other value is prefixed with Constant.url_local, e.g. "/a.png" becomes
            // Constant.url_local + "/a.png". If both are empty, strImg stays "".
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
