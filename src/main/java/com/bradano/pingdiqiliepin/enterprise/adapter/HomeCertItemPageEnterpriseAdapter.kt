/*
 * Binds certificate listing rows and, mixed into the same list, advertisement rows. An item with
 * an empty class_id is drawn as a certificate with optional top and recommend badges, a type line,
 * a status/city line, update time, salary text and a logo from cert_mould; tapping it opens
 * EnterpriseCertDetailsActivity with its id. An item with a class_id is drawn as an ad: the detail
 * block is hidden, pic_url_format is loaded into iv_ad, and a tap opens WebViewCommonActivity on
 * pic_src. The text lines after that branch are filled for both kinds of item.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import de.hdodenhof.circleimageview.CircleImageView

class HomeCertItemPageEnterpriseAdapter(
    context: Context,
    mDatas: MutableList<MResumeCCertBean.DataBean.ListBean>
) : BaseRvAdapter<MResumeCCertBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int = R.layout.item_home_cert_item_page_enterprise

    override fun convert(holder: ViewHolder, data: MResumeCCertBean.DataBean.ListBean, position: Int) {
        val ivRecommend = holder.getView(R.id.iv_rec) as ImageView
        val ivTop = holder.getView(R.id.iv_top) as ImageView
        // Badges start hidden on every bind and only the certificate branch can show them, so an
        // ad row or a reused holder does not keep them.
        ivTop.visibility = View.GONE
        ivRecommend.visibility = View.GONE
        val ivLogo = holder.getView(R.id.iv_img) as CircleImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val llItem2 = holder.getView(R.id.ll_item2) as LinearLayout
        val ivAd = holder.getView(R.id.iv_ad) as ImageView

        val rlLtTag = holder.getView(R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE rather than GONE keeps the tag's space in the layout. The tag becomes visible
        // only when usertype is exactly "3".
        rlLtTag.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data.usertype)
            && data.usertype == "3"
        )
            rlLtTag.visibility = View.VISIBLE

        // A null or empty class_id marks a regular certificate item; any non-empty value marks an
        // ad.
        if (TextUtils.isEmpty(data.class_id)) {
            // Each badge needs the exact string "1"; "0", empty or any other value leaves it
            // hidden.
            if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1")
                ivTop.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1")
                ivRecommend.visibility = View.VISIBLE
            llItem2.visibility = View.VISIBLE
            ivAd.visibility = View.GONE
            // Passes the item's id and a fixed title to the details screen.
            clItem.setOnClickListener {
                context.startActivity(
                    Intent(context, EnterpriseCertDetailsActivity::class.java)
                        .putExtra("id", data.id)
                        .putExtra("title", "证书详情")
                )
            }
        } else {
            ivAd.visibility = View.VISIBLE
            llItem2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                // Values containing "http" are used as is, and others are prefixed with
                // Constant.url_local.
                if (data.pic_url_format.contains("http"))
                    GlideUtils.loadImageViewDefault(context!!, data.pic_url_format!!, ivAd)
                else
                    GlideUtils.loadImageViewDefault(context!!, Constant.url_local + data.pic_url_format!!, ivAd)
            } else {
                // With no picture URL an empty string is passed, so the ad image is still set on
                // every ad bind.
                GlideUtils.loadImageViewDefault(context!!, "", ivAd)
            }

            clItem.setOnClickListener {
                // Tapping an ad without pic_src does nothing. Otherwise the web view gets the link
                // along with empty type_id and title extras.
                if (!TextUtils.isEmpty(data.pic_src))
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
            }
        }

        // Joins the non-empty cert_type_n and cert_type_son_n with " | " and trims the last two
        // characters. For example, "A" and "B" give "A | B " with the trailing space kept, while
        // two empty values hide tv_company_name entirely.
        var addressStr = ""
        if (!TextUtils.isEmpty(data.cert_type_n))
            addressStr = data.cert_type_n + " | "
        if (!TextUtils.isEmpty(data.cert_type_son_n))
            addressStr += data.cert_type_son_n + " | "
        if (!TextUtils.isEmpty(addressStr) && addressStr.length > 2) {
            addressStr = addressStr.substring(0, addressStr.length - 2)
            holder.setText(R.id.tv_company_name, "" + addressStr)
            holder.getView<View>(R.id.tv_company_name)!!.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tv_company_name)!!.visibility = View.GONE
        }

        // Both views are cleared before the optional values are set.
        holder.setText(R.id.tv_public_time, "")
        holder.setText(R.id.tv_address, "")
        // Uses the same pattern for up to three parts: reg_situation_n, cert_state_n and cityid_n.
        // For example, only cert_state_n "Valid" and cityid_n "Beijing" give "Valid | Beijing ",
        // and if none is present tv_address is hidden.
        var addressStrT = ""
        if (!TextUtils.isEmpty(data.reg_situation_n))
            addressStrT = data.reg_situation_n + " | "
        if (!TextUtils.isEmpty(data.cert_state_n))
            addressStrT += data.cert_state_n + " | "
        if (!TextUtils.isEmpty(data.cityid_n))
            addressStrT += data.cityid_n + " | "
        if (!TextUtils.isEmpty(addressStrT) && addressStrT.length > 2) {
            addressStrT = addressStrT.substring(0, addressStrT.length - 2)
            holder.setText(R.id.tv_address, "" + addressStrT)
            holder.getView<View>(R.id.tv_address)!!.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tv_address)!!.visibility = View.GONE
        }


        // tv_public_time keeps the empty text set above when lastupdate_n is empty.
        if (!TextUtils.isEmpty(data.lastupdate_n))
            holder.setText(R.id.tv_public_time, data.lastupdate_n)
        holder.setText(R.id.tv_position_name, "")
        if (!TextUtils.isEmpty(data.name))
            holder.setText(R.id.tv_position_name, data.name)


        // The view always ends with either salary_n or the fixed 面议 fallback, so this initial
        // clear is always overwritten.
        holder.setText(R.id.tv_cost, "")
        if (!TextUtils.isEmpty(data.salary_n))
            holder.setText(R.id.tv_cost, data.salary_n)
        else
            holder.setText(R.id.tv_cost, "面议")

        // The logo URL follows the same rule as the ad image: values containing "http" are used
        // unchanged and others get Constant.url_local as a prefix. With no cert_mould an empty
        // string is passed to the loader.
        var imgUrl = ""
        if (!TextUtils.isEmpty(data.cert_mould))
            imgUrl = if(data.cert_mould.contains("http"))  data.cert_mould else Constant.url_local + data.cert_mould

        GlideUtils.loadImageViewDefault(context!!, imgUrl, ivLogo)

    }
}
