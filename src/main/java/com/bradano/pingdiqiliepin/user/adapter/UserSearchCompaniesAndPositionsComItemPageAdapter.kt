/*
 * Fills one company search-result row: name, a city and salary summary, the update time, a tag
 * cloud of welfare items and a logo. A tap on cl_item opens the company detail screen for the
 * item's comid. convert refreshes mInflater before it builds the TagFlowLayout adapter, whose
 * getView later uses it to inflate one TextView per tag. In the summary, the " | " separators are
 * trimmed at the end. For the logo, sub_logo is preferred over logo, and relative paths get
 * Constant.url_local in front.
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
import com.bradano.RetrofitHttpApi.bean.ComSearchBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * @description 企业适配器
 */
class UserSearchCompaniesAndPositionsComItemPageAdapter : BaseRvAdapter<ComSearchBean.DataBean.ListBean> {
    constructor(context: Context, mDatas: MutableList<ComSearchBean.DataBean.ListBean>) : super(
        context,
        mDatas
    ){
    }
    /**
     * Assigned in convert and read only inside the TagAdapter's getView, so it has to be set
     * before a tag adapter is attached; it stays null until the first convert call.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_companies_cert_item
    }

    override fun convert(
        holder: ViewHolder,
        data: ComSearchBean.DataBean.ListBean,
        position: Int
    ) {
        val sub_logo: ImageView = holder.getView(R.id.sub_logo) as ImageView
        val fl: TagFlowLayout = holder.getView(R.id.fl) as TagFlowLayout

        val cl_item: ConstraintLayout =
            holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout



        cl_item.setOnClickListener {
            // comid, not a generic id field, identifies the company for the detail screen.
            context.startActivity(
                Intent(context, UserCompanyDetailActivity::class.java)
                    .putExtra("id", data.comid)
                    .putExtra("title", "详情页")
            )

        }

        //地点、薪资组成的字符
        var mainWelfareList = ""

        /**
         * 地点
         */
        if (!TextUtils.isEmpty(data.city)) {
            // City "X" and salary "Y" build "X | Y | ", which the trim below cuts to "X | Y ". A
            // missing field simply leaves out its part.
            mainWelfareList = data.city + " | "
        }
        if (!TextUtils.isEmpty(data.salary_n)) {
            mainWelfareList += data.salary_n + " | "
        }

        /**
         * 最近更新时间
         */
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_time, "" + data.lastupdate_n)
        }
        if (!TextUtils.isEmpty(mainWelfareList)) {
            if (mainWelfareList.length > 2) {
                mainWelfareList = mainWelfareList.substring(0, mainWelfareList.length - 2)
            }

        }


        /**
         * 企业 反显
         */
        mInflater = LayoutInflater.from(context);
        holder.setText(R.id.tv_welfare, mainWelfareList)

        // Both the company name view and the post name view show data.name.
        holder.setText(R.id.tv_com_name, data.name)
        holder.setText(R.id.tv_post_name, data.name)
        /**
         * 员工福利
         */

        var fitList: List<String>? = data.welfare_n

        // A null or empty welfare_n hides the tag layout; otherwise each string in the list
        // becomes one tag.
        if (fitList != null && fitList.size > 0) {
            fl.setVisibility(View.VISIBLE)
            fl.setAdapter(object : TagAdapter<String?>(fitList) {
                override fun getView(parent: FlowLayout, position: Int, item: String?): View {
                    val tv: TextView =
                        mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = item
                    return tv
                }
            })
        } else {
            fl.setVisibility(View.GONE)
        }


        /**
         * logo
         */
        var img_url = ""
        // sub_logo is used first and logo only when sub_logo is empty. Either value is used as it
        // is when it contains "http", and otherwise gets Constant.url_local in front. With neither
        // set, an empty URL reaches GlideUtils.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            img_url = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                //需要拼接根路径url
                Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) { //没有 sub_logo 时取 logo
            img_url = if (data.logo.contains("http")) {
                data.logo
            } else {
                //需要拼接根路径url
                Constant.url_local + data.logo
            }
        }
        GlideUtils.loadImageView(context!!, img_url, sub_logo)
    }
}
