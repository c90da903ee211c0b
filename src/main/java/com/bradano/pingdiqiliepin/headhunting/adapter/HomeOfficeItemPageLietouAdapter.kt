/*
 * Fills one recycler row from a company index list entry, using the layout from getLayoutId.
 * convert first hides the top, recommend and headhunter badges, then branches on class_id. An
 * empty class_id gives a regular card with badges, welfare tags and a click that opens the detail
 * screen. A non-empty class_id gives a card showing only an ad image, whose click opens a web
 * view. After either branch, every row gets its area line, name and logo.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.LietouCompanyDetailActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

class HomeOfficeItemPageLietouAdapter(
    context: Context,
    mDatas: List<CompanyIndexListBean.DataBean.ListBean>
) : BaseRvAdapter<CompanyIndexListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Reassigned on every convert call, before the tag adapter below is built, so the later
     * getView calls find it set.
     */
    var mInflater: LayoutInflater? = null


    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise_lietou
    }

    override fun convert(holder: ViewHolder, data: CompanyIndexListBean.DataBean.ListBean, position: Int) {

        val iv_rec: ImageView =   holder.getView(R.id.iv_rec) as ImageView
        val iv_top: ImageView =   holder.getView(R.id.iv_top) as ImageView
        val fl = holder.getView(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        // Rows are recycled, so badges are reset here and turned back on only when the current
        // entry's flags say so.
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        val rl_lietou_tag = holder.getView(R.id.rl_lietou_tag) as RelativeLayout
        // Uses INVISIBLE rather than GONE, so the tag keeps its space in the layout; it shows only
        // when usertype is "3".
        rl_lietou_tag.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data.getUsertype())
            && data.getUsertype() == "3"
        ) {
            rl_lietou_tag.visibility = View.VISIBLE
        }

        val iv_icon = holder.getView(R.id.iv_icon) as CircleImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        mInflater = LayoutInflater.from(getContext())
        val ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad = holder.getView(R.id.iv_ad) as ImageView

        // An empty class_id marks a regular entry; any non-empty value turns the row into an ad
        // card.
        if (TextUtils.isEmpty(data.getClass_id())) {
            if (!TextUtils.isEmpty(data.getIs_top())
                && data.getIs_top() == "1"
            ) {
                iv_top.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.getIs_rec())
                && data.getIs_rec() == "1"
            ) {
                iv_rec.visibility = View.VISIBLE
            }


            ll_item2.visibility = View.VISIBLE
            iv_ad.visibility = View.GONE
            // The screen title defaults to the company-detail text and switches to the
            // headhunter-detail text when usertype is "3"; uid is passed under the "id" key.
            cl_item.setOnClickListener {
                var str = "公司详情"
                if (!TextUtils.isEmpty(data.getUsertype())
                    && data.getUsertype() == "3"
                ) {
                    str = "猎头详情"
                }
                context.startActivity(
                    Intent(
                        context,
                        LietouCompanyDetailActivity::class.java
                    ).putExtra("id", data.getUid()).putExtra("title", str)
                )
            }

            if (data.getWelfare_n() != null && data.getWelfare_n().size > 0) {
                fl.visibility = View.VISIBLE
                val list = data.getWelfare_n()
                // A new TagAdapter is built on each bind; each welfare item is cast to String and
                // shown in a TextView inflated from item_fl_tv, which is not attached to fl.
                fl.adapter = object : TagAdapter<Any>(list) {
                    override fun getView(parent: FlowLayout, position: Int, o: Any): View {
                        val tv = mInflater!!.inflate(
                            R.layout.item_fl_tv,
                            fl, false
                        ) as TextView
                        tv.text = o as String
                        return tv
                    }
                }

            } else {
                fl.visibility = View.GONE
            }


        } else {
            iv_ad.visibility = View.VISIBLE
            ll_item2.visibility = View.GONE

            if (!TextUtils.isEmpty(data.getPic_url_format())) {
                var pic_url = data.getPic_url_format()!!
                // A path containing "http" is used as is; any other path gets Constant.url_local
                // prepended, so "img/a.png" becomes url_local + "img/a.png".
                if (pic_url.contains("http")) {
                    GlideUtils.loadImageViewDefault(
                        context!!,
                        data.getPic_url_format()!!,
                        iv_ad
                    )
                } else {
                    GlideUtils.loadImageViewDefault(
                        context!!,
                        Constant.url_local + data.getPic_url_format()!!,
                        iv_ad
                    )
                }
            } else {
                GlideUtils.loadImageViewDefault(context!!, "", iv_ad)
            }


            cl_item.setOnClickListener {
                // When pic_src is empty the click does nothing; otherwise pic_src opens as the web
                // view url, with empty type_id and title.
                if (!TextUtils.isEmpty(data.getPic_src())) {
                    context.startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra("type_id", "").putExtra("url", data.getPic_src())
                            .putExtra("title", "")
                    )
                }
            }


        }


        val metier = ""
        if (!TextUtils.isEmpty(metier)) {

        }
        // Hidden on every bind, whatever the entry holds.
        val ll_guanli_metier = holder.getView<View>(R.id.ll_guanli_metier)!!
        ll_guanli_metier.visibility = View.GONE

        holder.setText(R.id.tv_search, "")
        // 地区：省 | 市 | 区 | 街道
        holder.setText(2131298349, "")
        // Each non-empty part among pr_n, mun_n, cityid_n and three_cityid_n is appended with " |
        // " after it, in that order.
        var str_area = ""
        if (!TextUtils.isEmpty(data.getPr_n())) {
            str_area = data.getPr_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getMun_n())) {
            str_area += data.getMun_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getCityid_n())) {
            str_area += data.getCityid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getThree_cityid_n())) {
            str_area += data.getThree_cityid_n() + " | "
        }
        // Cutting the last two characters removes the final "| " delimiter but keeps a trailing
        // space. For example, "A | B | " becomes "A | B ". Any non-empty str_area is at least four
        // characters, so the length check passes whenever a part was added.
        if (!TextUtils.isEmpty(str_area) && str_area.length > 2) {
            holder.getView<View>(2131298349)!!.visibility = View.VISIBLE
            holder.setText(2131298349, "" + str_area.substring(0, str_area.length - 2))
        } else {
            holder.getView<View>(2131298349)!!.visibility = View.GONE
        }

        var str_job = ""
        // Cleared first, so a recycled row shows no stale name when this entry's name is empty.
        holder.setText(R.id.tv_job, "")
        if (!TextUtils.isEmpty(data.getName())) {
            str_job = data.getName()
            holder.setText(R.id.tv_job, str_job)
        }

        // Despite its name, this holds the logo path; a non-http path gets Constant.url_local
        // prepended, as with the ad image.
        var salary = ""
        holder.setText(R.id.tv_cost, "")
        if (!TextUtils.isEmpty(data.getLogo())) {
            salary = data.getLogo()
            if (!salary.contains("http")) {
                salary = Constant.url_local + data.getLogo()
            }
        }
        // When logo is empty, the empty string is still passed, so the icon is always loaded on
        // each bind.
        GlideUtils.loadImageViewDefault(context!!, salary, iv_icon)

    }
}
