/*
 * Fills each row of a company's certificate listing from one ListBeanX item, using the same
 * getLayoutId/convert contract from BaseRvAdapter. On every bind convert hides the recommend, top
 * and ad images and forces the second info line visible. It then writes the contact, location,
 * date, company, title and salary texts, with "面议" shown when there is no salary. The logo follows
 * the sub_logo-then-company-logo rule, and tapping a row opens UserCertDetailsActivity with the
 * item's id and a fixed title.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity

class UserCompanyCertItemPageAdapter(
    context: Context,
    mDatas: List<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX>
) : BaseRvAdapter<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX>(context, mDatas) {

    override fun getLayoutId(): Int = R.layout.item_user_company_cert

    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX,
        position: Int
    ) {
        val ivRec: ImageView = holder.getView(R.id.iv_rec)
        val ivTop: ImageView = holder.getView(R.id.iv_top)
        ivTop.setVisibility(View.GONE)
        ivRec.setVisibility(View.GONE)
        val iv: ImageView = holder.getView(R.id.iv)
        val ivAd: ImageView = holder.getView(R.id.iv_ad)
        val cl: ConstraintLayout = holder.getView(R.id.cl_item)
        val llItem2: LinearLayout = holder.getView(R.id.ll_item2)
        val tvLinkman = holder.getView<TextView>(R.id.tv_linkman)
        // The contact line is visible whenever join_info exists, even when both of its fields are
        // empty and the text ends up blank.
        tvLinkman.visibility = View.GONE
        var linkman = ""
        if (data.join_info != null) {
            tvLinkman.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info.linkman)) {
                linkman = data.join_info.linkman
            }
            if (!TextUtils.isEmpty(data.join_info.work_name)) {
                // The separator is added without checking linkman, so a work_name of "X" with no
                // linkman shows "·X".
                linkman += "·" + data.join_info.work_name
            }
        }
        tvLinkman.text = linkman
        llItem2.visibility = View.VISIBLE
        ivAd.visibility = View.GONE




        cl.setOnClickListener {
            context.startActivity(
                Intent(context, UserCertDetailsActivity::class.java)
                    .putExtra("id", data.id)
                    .putExtra("title", "证书详情")
            )
        }

        //地区 + 竖线
        var address = if (!TextUtils.isEmpty(data.city_name)) data.city_name + " | " else ""
        // This works like the job list: each non-empty value adds itself plus " | ", for example
        // "A | B | " for city "A" and registration "B".
        address += if (!TextUtils.isEmpty(data.reg_situation_n)) data.reg_situation_n + " | " else ""
        address += if (!TextUtils.isEmpty(data.join_type_n)) data.join_type_n + " | " else ""
        holder.setText(R.id.tv_date, "")
        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_date, data.lastupdate_format + "")
        }

        //如果不为空，则去掉最后一个| 符号
        var addressTrim = address
        if (!TextUtils.isEmpty(addressTrim) && addressTrim.length > 2) {
            // Dropping the last two characters turns "A | B | " into "A | B ", which keeps a
            // trailing space.
            addressTrim = addressTrim.substring(0, addressTrim.length - 2)
        }
        holder.setText(R.id.tv_adress, addressTrim)

        // Every text is reset, including to "", because a recycled holder would otherwise keep the
        // previous row's values.
        holder.setText(R.id.tv_company, if (TextUtils.isEmpty(data.com_name)) "" else data.com_name + "")

        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary, data.salary_format+"")
        } else {
            // An empty salary_format falls back to the negotiable label instead of leaving the
            // field blank.
            holder.setText(R.id.tv_salary, "面议")
        }
        var url = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            // A value that contains "http" is loaded as is, and any other value is joined to
            // Constant.url_local. com_logo is used only when sub_logo is empty.
            url = if (data.sub_logo.contains("http")) data.sub_logo else Constant.url_local + data.sub_logo
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            url = if (data.com_logo.contains("http")) data.com_logo else Constant.url_local + data.com_logo
        }
        GlideUtils.loadImageView(context, url, iv)

    }

}
