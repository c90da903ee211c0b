/*
 * Binds each MyJobCertBean.DataBean to a card with a contact line, a location and salary summary,
 * an update time, a name and the first picture. Tapping the card posts the whole item under
 * cert_list_item_cert. Each text field is reset before it is filled, so a rebound holder does not
 * keep values from an earlier item.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertListItemDeliveryAdapter(context: Context, mDatas: MutableList<MyJobCertBean.DataBean>) : BaseRvAdapter<MyJobCertBean.DataBean>(context, mDatas) {

    override fun convert(holder: ViewHolder, data: MyJobCertBean.DataBean, position: Int) {
        val tvIntroduction = holder.getView(R.id.tv_introduction2) as TextView
        val ivImage = holder.getView(R.id.iv_image) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        clItem.setOnClickListener {
            EventBusUtil.sendEvent(Event("cert_list_item_cert", data))
        }
        // The line is hidden by default and shown only when there is join_info or a non-empty
        // top-level linkman. When join_info is present, it shows even if its text ends up empty.
        tvIntroduction.visibility = View.GONE
        var companyName = ""
        // join_info takes precedence over the top-level linkman. Example: linkman A and work_name
        // B give A·B, and an empty linkman with work_name B gives ·B.
        if (data.join_info != null) {
            tvIntroduction.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info!!.linkman)) {
                companyName += data.join_info!!.linkman
            }
            if (!TextUtils.isEmpty(data.join_info!!.work_name)) {
                companyName = companyName + "·" + data.join_info!!.work_name
            }
        } else if (!TextUtils.isEmpty(data.linkman)) {
            tvIntroduction.visibility = View.VISIBLE
            companyName += data.linkman
        }

        tvIntroduction.text = companyName
        //cityid_n商圈、salary_n薪资 -> tv_index2;   lastupdate_n最后更新 -> tv_index1
        var worke = ""
        if (!TextUtils.isEmpty(data.cityid_n)) {
            worke += data.cityid_n + " | "
        }
        if (!TextUtils.isEmpty(data.salary_n)) {
            worke += data.salary_n + " | "
        }
        holder.setText(R.id.tv_index1, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_index1, "" + data.lastupdate_n)
        }
        // Each part ends in a three-character separator, and only the last two characters are cut.
        // Example: cityid_n X and salary_n 5k build "X | 5k | " and leave "X | 5k " with a
        // trailing space. When both are empty, nothing is cut.
        if (!TextUtils.isEmpty(worke) && worke.length > 2) {
            worke = worke.substring(0, worke.length - 2)
        }
        holder.setText(R.id.tv_index2, worke)
        holder.setText(R.id.tv_index3, "")
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        // Only the first picture is used. A value containing http is loaded as is, and anything
        // else gets the Constant.url_local prefix. An empty first entry, a null list or an empty
        // list all load an empty URL.
        if (data.pic != null && data.pic!!.size > 0) {
            val pic = data.pic!![0]
            var url = ""
            if (!TextUtils.isEmpty(pic)) {
                url = if (pic.contains("http")) {
                    pic
                } else {
                    Constant.url_local + pic
                }
            }
            GlideUtils.loadImageView(context!!, url, ivImage)
        } else {
            GlideUtils.loadImageView(context!!, "", ivImage)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_cert_list_item_delivery
}
