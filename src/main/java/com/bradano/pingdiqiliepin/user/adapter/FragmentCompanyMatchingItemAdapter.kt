/*
 * Binds one company list entry to an item_fr_company_matching row. The row shows welfare tags, a
 * line that joins hy_n, pr_n and mun_n, the update time, com_name, name and a logo. The base
 * adapter calls convert with a view holder for each item, and a tap opens
 * UserCompanyDetailActivity for that item's uid. The mInflater field is reassigned on each bind
 * and read later by the tag adapters, so convert must run before any tag view is created.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.annotation.SuppressLint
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
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FragmentCompanyMatchingItemAdapter : BaseRvAdapter<MJobCCertBean.DataBean.ListBean> {
    /**
     * Read with a force-unwrap inside each tag adapter's getView; it is non-null there only
     * because convert assigns it first.
     */
    var mInflater: LayoutInflater? = null

    constructor(context: Context, mDatas: MutableList<MJobCCertBean.DataBean.ListBean>) : super(
        context,
        mDatas
    )

    /**
     * The matching row layout must contain every id that convert reads, with the same view types
     * that convert casts them to.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_fr_company_matching
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, data: MJobCCertBean.DataBean.ListBean, position: Int) {
        var fl = holder.getView(R.id.fl) as TagFlowLayout
        var imageView = holder.getView(R.id.iv) as ImageView
        var cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        // The listener is reinstalled on each bind so it always sends the uid of the item shown.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    UserCompanyDetailActivity::class.java
                )
                    .putExtra("id", data.uid)
                    .putExtra("title", "详情页")
            )
        }

        mInflater = LayoutInflater.from(context);
        // A null or empty welfare_n gives GONE; otherwise the row is set back to VISIBLE in case
        // an earlier bind hid it.
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            fl.setVisibility(View.VISIBLE)
            fl.adapter = object : TagAdapter<String>(data.welfare_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    item: String?
                ): View {
                    // One item_fl_tv TextView per tag string; passing fl with attachToRoot false
                    // only gives the view its layout params.
                    var tv: TextView =
                        mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView;
                    tv.text = item;
                    return tv;
                }
            }
        } else {
            fl.setVisibility(View.GONE)
        }

//行业 | 规模范围 | 公司地点
        var region_n: String = "";
        // Each non-empty part gains a " | " suffix, so only mun_n "C" gives "C | ".
        if (!TextUtils.isEmpty(data.hy_n)) {
            region_n = data.hy_n + " | "
        }
        if (!TextUtils.isEmpty(data.pr_n)) {
            region_n += (data.pr_n + " | ")
        }
        if (!TextUtils.isEmpty(data.mun_n)) {
            region_n += (data.mun_n + " | ")
        }

        // Cleared first, then written with "" + so that a value of any type is converted to text.
        holder.setText(R.id.tv_time_item_company, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_time_item_company, "" + data.lastupdate_n)
        }

        //去掉末尾的分隔符
        if (!TextUtils.isEmpty(region_n) && region_n.length > 2) {
            // Cuts the last two characters, so "C | " becomes "C " with its trailing space kept;
            // any non-empty result is at least four characters long, so this always runs when
            // there is text.
            region_n = region_n.substring(0, region_n.length - 2)
        }

        var imageUrl: String = "";
        // Company name and name are cleared first, then written only when non-empty; an empty
        // value leaves the field blank.
        holder.setText(R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_com_name, data.com_name)
        }

        holder.setText(R.id.tv_user_company, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_user_company, data.name)
        }

        // In this adapter, the joined line is written only after the names are set, which is a
        // different order from the hot adapters; the views do not depend on each other.
        holder.setText(R.id.tv_sub_company, region_n)

        // sub_logo is used before logo; a value containing "http" is used as it is, and any other
        // value is prefixed with Constant.url_local. If neither is set, an empty string reaches
        // the loader.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                imageUrl = data.sub_logo
            } else {
                imageUrl = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            if (data.logo.contains("http")) {
                imageUrl = data.logo
            } else {
                imageUrl = Constant.url_local + data.logo
            }
        }
        GlideUtils.loadImageView(getContext()!!, imageUrl, imageView)
    }
}
