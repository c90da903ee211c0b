/*
 * Binds each company job entry into an item_user_company_detail row through the base adapter's
 * per-position convert calls. A tap on the row starts UserJobDetailsActivity with the entry id and
 * an empty title. Before setting them, convert resets the salary and time texts, so recycled
 * holders never keep a previous entry's values. It joins city, education, experience and industry
 * into one summary line and resolves a logo URL. The logo view is hidden again at the end of each
 * bind.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanyComRecruitBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity

class UserCompanyDetailItemPageAdapterNew(
    context: Context,
    mDatas: MutableList<CompanyComRecruitBean.DataBean.ListBean>
) : BaseRvAdapter<CompanyComRecruitBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: BaseRvAdapter.ViewHolder,
        data: CompanyComRecruitBean.DataBean.ListBean,
        position: Int
    ) {

        var iv_logo = holder.getView(R.id.iv_logo) as ImageView
        var clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        // The click handler is replaced on every bind, so the id it sends always belongs to the
        // entry now bound to this holder.
        clItem.setOnClickListener { v: View? ->
            context.startActivity(
                Intent(
                    context,
                    UserJobDetailsActivity::class.java
                ).putExtra(
                    "id", data.id
                ).putExtra("title", "")
            );
        }
        mInflater = LayoutInflater.from(context);

        // Each non-empty field adds its text plus " | "; with only education "E" and experience
        // "F" set, this gives "E | F | ".
        var str = "";
        if (!TextUtils.isEmpty(data.city_name)) {
            str += data.city_name + " | ";
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            str += data.edu_name + " | ";
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            str += data.exp_name + " | ";
        }
        if (!TextUtils.isEmpty(data.hy_name)) {
            str += data.hy_name + " | ";
        }
        // Dropping the last two characters leaves "E | F " from the example above; a string of two
        // characters or fewer is not trimmed.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            //删除最后一个" | "
            str = str.substring(0, str.length - 2);
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary, "" + data.salary_format)
        }

        // When sdate_format is empty, the time field stays blank rather than keeping a recycled
        // row's date.
        holder.setText(R.id.tv_times, "")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(R.id.tv_times, "" + data.sdate_format)
        }
        holder.setText(R.id.tv_Info, str)

        val title: String = data.name
        holder.setText(R.id.tv_info_name, title)
        // The logo comes from sub_logo when it is non-empty and from com_logo otherwise. A
        // relative value gets Constant.url_local prepended, and any value containing "http" is
        // used directly.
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
        // Hiding the view after the load call means no logo is visible in this row, even when a
        // URL was found.
        iv_logo.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_company_detail
    }

}
