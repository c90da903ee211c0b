/*
 * Binds one job row per entry of a company's recruit list. convert makes the row open
 * UserJobDetailsActivity with the job id. It builds a "|"-joined summary from the city, education,
 * experience and industry names and fills the salary and date labels. It then picks a logo URL,
 * preferring sub_logo over com_logo and resolving relative paths against Constant.url_local. The
 * image view is set to GONE at the end of each bind.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity

class UserCompanyDetailItemPageAdapter_job(
    context: Context,
    mDatas: MutableList<CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean>,
) :
    BaseRvAdapter<CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_user_company_detail
    }

    override fun convert(
        holder: ViewHolder,
        data: CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean,
        position: Int,
    ) {
        val iv_img = holder.getView(R.id.iv_img) as ImageView

        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        // The detail screen receives the row's id and an empty title extra.
        cl_item.setOnClickListener {
            getContext().startActivity(
                Intent(getContext(), UserJobDetailsActivity::class.java).putExtra(
                    "id",
                    data.id
                ).putExtra(
                    "title",
                    ""
                )
            )
        }

        mInflater = LayoutInflater.from(getContext())



        // Each non-empty part is appended with " | " after it, so the string ends with a separator
        // until it is trimmed below.
        var historyStr: String = "";
        if (!TextUtils.isEmpty(data.city_name)) {
            historyStr = historyStr + data.city_name + " | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            historyStr = historyStr + data.edu_name + " | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            historyStr = historyStr + data.exp_name + " | "
        }
        if (!TextUtils.isEmpty(data.hy_name)) {
            historyStr = historyStr + data.hy_name + " | "
        }

        // Drop the trailing separator
        if (!TextUtils.isEmpty(historyStr)) {
            // Only the last two characters are cut, which leaves one trailing space: "Beijing |
            // Bachelor | " becomes "Beijing | Bachelor ". When all four names are empty, the
            // string stays empty and tv_type is set to an empty string.
            if (historyStr.length > 2) {
                historyStr = historyStr.substring(0, historyStr.length - 2)
            }
        }


        // The salary and date labels are cleared before each check so an empty value blanks them.
        // The "" + prefix builds a String from the value.
        holder.setText(R.id.tv_salary,"")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary,""+data.salary_format)
        }
        holder.setText(R.id.tv_salary_1,"")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(R.id.tv_salary_1,""+data.sdate_format)
        }
        holder.setText(R.id.tv_type,historyStr)
        // name is set without an emptiness check, unlike the other fields.
        holder.setText(R.id.tv_title,data.name)
        var img_str: String = ""
        // For example, a sub_logo of "a.png" gives Constant.url_local + "a.png". An empty sub_logo
        // with a com_logo of "b.png" gives Constant.url_local + "b.png". When both are empty,
        // img_str stays empty.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                img_str = data.sub_logo
            } else {
                img_str = Constant.url_local + data.sub_logo
            }
        } else {
            if (TextUtils.isEmpty(data.sub_logo)) {
                if (!TextUtils.isEmpty(data.com_logo)) {
                    if (data.com_logo.contains("http")) {
                        img_str = data.com_logo
                    } else {
                        img_str = Constant.url_local + data.com_logo
                    }
                }
            }
        }
        GlideUtils.loadImageView(getContext()!!, img_str, iv_img)

      // Hiding the view after the load request means no logo shows in this row. Removing this line
      // lets the loaded image appear.
      iv_img.setVisibility(View.GONE);
    }

}
