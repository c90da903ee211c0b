/*
 * Fills one search-result row from a certificate list item, and the same row also serves as an
 * advertisement when the item has a class_id. convert first hides the badges and the contact line,
 * then shows each one only from this item's own fields, so nothing from an earlier item stays
 * visible. Text views are blanked or given a fallback before the real value is set. The tap on
 * cl_item opens either the certificate details screen or a web page. Both image URLs get
 * Constant.url_local in front when they lack "http", and then GlideUtils loads them.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

/**
 * @description 证书适配器
 */
class UserSearchCompaniesAndPositionsCertItemPageAdapter : BaseRvAdapter<MJobCCertBean.DataBean.ListBean> {
    constructor(context: Context, mDatas: MutableList<MJobCCertBean.DataBean.ListBean>) : super(
        context,
        mDatas
    )

    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page
    }

    override fun convert(
        holder: ViewHolder,
       data:  MJobCCertBean.DataBean.ListBean,
        position: Int
    ) {
        val sub_logo: ImageView = holder.getView(R.id.sub_logo) as ImageView
        val iv_rec: ImageView = holder.getView(R.id.iv_rec) as ImageView
        val iv_top: ImageView = holder.getView(R.id.iv_top) as ImageView
        // Both badges and the contact line start hidden on every call; only is_top, is_rec and the
        // contact data below can make them visible again.
        iv_top.setVisibility(View.GONE)
        iv_rec.setVisibility(View.GONE)
        iv_top.setVisibility(View.GONE)
        iv_rec.setVisibility(View.GONE)
        val tv_linkman_info: TextView = holder.getView(R.id.tv_linkman_info) as TextView
        tv_linkman_info.setVisibility(View.GONE)
        val linkman_info = data.join_info
        var _linkman_info: String = ""
        // join_info takes priority over the item's own linkman. When join_info is present, the
        // line is shown even if both parts are empty, and work_name is added after a middle dot:
        // linkman "A" with work_name "B" gives "A·B", and an empty linkman with work_name "B"
        // gives "·B".
        if (linkman_info != null) {
            tv_linkman_info.setVisibility(View.VISIBLE)
            _linkman_info =
                if (!TextUtils.isEmpty(linkman_info.linkman)) linkman_info.linkman else ""
            if (!TextUtils.isEmpty(linkman_info.work_name)) {
                _linkman_info = _linkman_info + "·" + linkman_info.work_name
            }
        } else {
            if (!TextUtils.isEmpty(data.linkman)) {
                tv_linkman_info.setVisibility(View.VISIBLE)
                _linkman_info = data.linkman
            } else {
                _linkman_info = ""
            }
        }
        tv_linkman_info.setText(_linkman_info)
        // Only the exact string "1" shows the badge; "0", any other value or an empty field leaves
        // it hidden.
        if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
            iv_top.setVisibility(View.VISIBLE)
        }
        if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1") {
            iv_rec.setVisibility(View.VISIBLE)
        }


        var cl_item: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        var ll_item2: LinearLayout = holder.getView(R.id.ll_item2) as LinearLayout
        var iv_ad: ImageView = holder.getView(R.id.iv_ad) as ImageView


        //class_id 为空：证书；否则：广告
        if (TextUtils.isEmpty(data.class_id)) {
            //证书
            ll_item2.setVisibility(View.VISIBLE)
            iv_ad.setVisibility(View.GONE)

            // Certificate rows pass the item id to the details screen. Each call sets exactly one
            // listener on cl_item, so a row switching between certificate and ad takes the
            // behaviour of its current item.
            cl_item.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        UserCertDetailsActivity::class.java
                    ).putExtra("id", data.id).putExtra("title", "证书详情")
                )
            }
        } else {
            //广告
            iv_ad.setVisibility(View.VISIBLE)
            ll_item2.setVisibility(View.GONE)

            //广告图片
            var img_url = ""
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                if (!TextUtils.isEmpty(data.pic_url_format)) {
                    //不是完整链接时需要拼接根路径url
                    img_url = if (data.pic_url_format.contains("http")) {
                        data.pic_url_format
                    } else {
                        Constant.url_local + data.pic_url_format
                    }
                } else {
                    img_url = ""
                }

                GlideUtils.loadImageView(context!!, img_url, iv_ad)
            }

            // Tapping an ad does nothing when pic_src is empty; otherwise pic_src is opened as the
            // page URL, with empty type_id and title extras.
            cl_item.setOnClickListener {
                //点击图片弹出网页
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        )
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }

        }


        /**
         * 面议
         */
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        // A blank salary_n shows the fallback text 面议 instead of an empty field.
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.salary_n)
        } else {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")

        }


        //地点、经验组成的字符
        var mainWelfareList = ""

        /**
         * 地点
         */
        if (!TextUtils.isEmpty(data.city)) {
            // city and exp_n are each followed by " | ", so they can be joined without checking
            // which ones exist; the extra separator at the end is trimmed further down.
            mainWelfareList = data.city + " | "
        }

        /**
         * 经验要求
         */
        if (!TextUtils.isEmpty(data.exp_n)) {
            mainWelfareList += data.exp_n + " | "
        }

        /**
         * 最近更新时间
         */
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_time, "" + data.lastupdate_n)
        }
        if (!TextUtils.isEmpty(mainWelfareList)) {
            // Dropping the last two characters removes "| " from the final separator: "X | Y | "
            // becomes "X | Y ", which keeps one trailing space. With neither field set, the string
            // stays empty and the welfare text is cleared.
            if (mainWelfareList.length > 2) {
                mainWelfareList = mainWelfareList.substring(0, mainWelfareList.length - 2)
            }

        }
        holder.setText(R.id.tv_welfare, mainWelfareList)


        /**
         * 单位名称
         */
        holder.setText(R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_com_name, data.com_name)
        }

        /**
         * 职务名称
         */
        holder.setText(R.id.tv_post_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_post_name, data.name)
        }


        //logo
        var img_url = ""
        // The logo uses sub_logo first and logo second, with the same "http" test and
        // Constant.url_local prefix for whichever is used; with neither set, an empty URL is
        // passed to GlideUtils.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                img_url = data.sub_logo
            } else {
                //需要拼接根路径url
                img_url  = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) { //没有 sub_logo 时取 logo
            if (data.logo.contains("http")) {
                img_url = data.logo
            } else {
                //需要拼接根路径url
                img_url = Constant.url_local + data.logo
            }
        }

        GlideUtils.loadImageView(context!!, img_url, sub_logo)
    }


}
