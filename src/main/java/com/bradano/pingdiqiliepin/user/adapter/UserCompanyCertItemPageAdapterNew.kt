/*
 * Fills one reusable row of the item_user_company_cert layout for each certificate recruitment
 * entry. The base adapter takes the layout id from getLayoutId and calls convert for each bound
 * position. convert first resets text fields and view visibility, because holders are recycled and
 * would otherwise keep a previous entry's values. It then builds a contact line, a salary with a
 * fixed fallback, a separator-joined info line, the company and entry names and a logo URL. A tap
 * on the row opens UserCertDetailsActivity with the entry's id.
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
import com.bradano.RetrofitHttpApi.bean.CompanyCertRecruitBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity

class UserCompanyCertItemPageAdapterNew(
    context: Context,
    mDatas: MutableList<CompanyCertRecruitBean.DataBean.ListBean>
) : BaseRvAdapter<CompanyCertRecruitBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: BaseRvAdapter.ViewHolder,
        data: CompanyCertRecruitBean.DataBean.ListBean,
        position: Int
    ) {
        // Both badge images are hidden for every row in this list, whatever a recycled holder
        // showed before.
        var ivRec = holder.getView(R.id.iv_rec) as ImageView
        var ivTop = holder.getView(R.id.iv_top) as ImageView
        ivTop.visibility = View.GONE
        ivRec.visibility = View.GONE
        var iv_logo = holder.getView(R.id.iv_logo) as ImageView
        var clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        var ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout
        var iv_ad = holder.getView(R.id.iv_ad) as ImageView

        // The contact line is visible only when join_info exists; linkman "A" with work_name "B"
        // gives "A·B", while an empty linkman leaves the text starting with "·".
        var tv_linkman = holder.getView(R.id.tv_linkman) as TextView
        tv_linkman.visibility = View.GONE
        var tv_linkman_string: String = ""
        if (data.join_info != null) {
            tv_linkman.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info.linkman)) {
                tv_linkman_string = data.join_info.linkman
            }
            if (!TextUtils.isEmpty(data.join_info.work_name)) {
                tv_linkman_string += "·" + data.join_info.work_name
            }
        }
        tv_linkman.text = tv_linkman_string

        // This layout always shows the second block and hides the ad image, so the row looks the
        // same whatever state the recycled holder was in.
        ll_item2.visibility = View.VISIBLE
        iv_ad.visibility = View.GONE

        // The lambda captures this call's data, so after a recycled row is rebound it opens the
        // entry it now shows; the title extra is a fixed string.
        clItem.setOnClickListener { v: View? ->
            context.startActivity(
                Intent(
                    context,
                    UserCertDetailsActivity::class.java
                ).putExtra(
                    "id", data.id
                ).putExtra("title", "证书详情")
            );
        }

        holder.setText(R.id.tv_salary, "")
        // An empty salary_format falls back to a fixed placeholder text instead of leaving the
        // field blank.
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary, "" + data.salary_format)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }

        // Each non-empty field is appended with a " | " separator; city "X" and join type "Y" give
        // "X | Y | " before trimming.
        var str_right = ""

        if (!TextUtils.isEmpty(data.city_name)) {
            str_right += data.city_name + " | ";
        }
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            str_right += data.reg_situation_n + " | ";
        }
        if (!TextUtils.isEmpty(data.join_type_n)) {
            str_right += data.join_type_n + " | ";
        }

        holder.setText(R.id.tv_times, "")
        if (!TextUtils.isEmpty(data.lastupdate_format)) {
            holder.setText(R.id.tv_times, "" + data.lastupdate_format);
        }

        // Cutting the last two characters removes "| " from the final separator, so "X | Y | "
        // becomes "X | Y " with its trailing space kept; an empty string is left unchanged.
        if (!TextUtils.isEmpty(str_right) && str_right.length > 2) {
            //删除最后一个" | "
            str_right = str_right.substring(0, str_right.length - 2);
        }

        holder.setText(R.id.tv_Info, str_right)

        var title: String = ""
        holder.setText(R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            title = data.com_name
            holder.setText(R.id.tv_com_name, title)
        }
        var infoName: String = ""
        holder.setText(R.id.tv_info_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            infoName = data.name
            holder.setText(R.id.tv_info_name, infoName)
        }
        // sub_logo takes priority over com_logo. A value containing "http" is used as it is; any
        // other value is appended to Constant.url_local. When both are empty, imgUrl stays "" and
        // is still passed to the loader.
        var imgUrl: String = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                imgUrl = data.sub_logo
            } else {
                imgUrl = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if (data.com_logo.contains("http")) {
                imgUrl = data.com_logo
            } else {
                imgUrl = Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageView(context!!, imgUrl, iv_logo)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_company_cert
    }

}
