/*
 * Fills one saved-favourite row. A tap on the right-hand text posts an Event keyed
 * "un_favorite_cert" with the entry, and a tap on the row opens UserCertDetailsActivity with
 * cert_id and an empty title. It then sets a status icon, a pipe-joined city and experience line,
 * time, salary with a fallback text, cert_name, company name and a logo loaded through GlideUtils.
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
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity

class UserCollectCooperFragmentAdapter(
        context: Context,
        mDatas: MutableList<MyFavouriteBean.DataBean.ListBean>
) : BaseRvAdapter<MyFavouriteBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_user_collect_cooper
    }

    override fun convert(holder: ViewHolder, data: MyFavouriteBean.DataBean.ListBean, position: Int) {
        val tv_un_favorite = holder.getView(R.id.tv_right) as TextView
        val iv_logo = holder.getView(R.id.iv_logo) as ImageView
        val view = holder.getView(R.id.cl_item) as ConstraintLayout
        tv_un_favorite.setOnClickListener {
            EventBusUtil.sendEvent(Event("un_favorite_cert",data))
        }
        view.setOnClickListener {
            context.startActivity(
                    Intent(
                            context,
                            UserCertDetailsActivity::class.java
                    )
                            .putExtra("id", data.cert_id)
                            .putExtra(
                                    "title",
                                    ""
                            )
            )
        }

        // 采购状态
        val iv_status = holder.getView(R.id.iv_status) as ImageView
        // The icon is hidden first and shown only when state is exactly "1"; empty or any other
        // value leaves it hidden.
        iv_status.visibility = View.GONE
        if (!TextUtils.isEmpty(data.state)) {
            if (data.state == "1") {
                iv_status.visibility = View.VISIBLE
            }
        }


        // Parts are added in the order cityid_n then exp_n, each followed by " | ". With both
        // present, "X | Y | " is later cut to "X | Y ".
        var cityStr:String = ""
        if (!TextUtils.isEmpty(data.cityid_n)) {
            cityStr += data.cityid_n+" | "
        }
        if (!TextUtils.isEmpty(data.exp_n)) {
            cityStr += data.exp_n+" | "
        }

        //时间
        holder.setText(R.id.tv_time, "")
        if(!TextUtils.isEmpty(data.datetime_n)){
            holder.setText(R.id.tv_time, "" + data.datetime_n)
        }
        //薪资
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        // These salary ids come from com.hyphenate.easeui.R rather than the app's R. An empty
        // salary shows the fixed text 面议 instead of a blank.
        if(!TextUtils.isEmpty(data.salary)){
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.salary)
        }else{
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }
        //地点
        if (!TextUtils.isEmpty(cityStr) && cityStr.length > 2) {
            // Only the final "| " is removed, so a single part "X | " becomes "X ".
            cityStr = cityStr.substring(0,cityStr.length-2)
        }
        holder.setText(R.id.tv_city_exp, cityStr)
        //职位
        holder.setText(R.id.tv_job_name, "")
        // The job-name view is filled from cert_name here, and is left blank when cert_name is
        // empty.
        if (!TextUtils.isEmpty(data.cert_name)) {
            holder.setText(R.id.tv_job_name, data.cert_name)
        }
        //公司
        holder.setText(R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) holder.setText(R.id.tv_com_name, data.com_name)
        //logo
        var url:String = ""
        // sub_logo is preferred over logo, and values containing "http" are used directly. Other
        // values are prefixed with Constant.url_local, and url stays empty when both are blank.
        if(!TextUtils.isEmpty(data.sub_logo)){
            url = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        }else{
            if (TextUtils.isEmpty(data.sub_logo)) {
                if(!TextUtils.isEmpty(data.logo)){
                    url = if (data.logo.contains("http")) {
                        data.logo
                    } else {
                        Constant.url_local + data.logo
                    }
                }
            }
        }

        // The !! throws if the adapter's context is null at bind time.
        GlideUtils.loadImageView(context!!, url, iv_logo)

    }
}
