/*
 * Fills one row of a certificate list for a RecyclerView built on BaseRvAdapter, choosing per
 * entry between a regular certificate row and an ad row. An empty class_id means a regular row:
 * the top and recommended badges are shown from their flags, and a tap opens
 * EnterpriseCertDetailsActivity with the entry's id. A non-empty class_id means an ad row: an
 * image loads into iv_ad, and a tap opens WebViewCommonActivity with pic_src. Both kinds then fill
 * the shared text fields and load the circle image from cert_mould.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

import de.hdodenhof.circleimageview.CircleImageView

class HomeCertItemPageEnterpriseLietouAdapter(context: Context, mDatas: MutableList<MResumeCCertBean.DataBean.ListBean>) : BaseRvAdapter<MResumeCCertBean.DataBean.ListBean>(context, mDatas) {

    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise
    }

    override fun convert(holder: ViewHolder, data: MResumeCCertBean.DataBean.ListBean, position: Int) {
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // Holders are reused, so both badges are hidden first and shown again only when their flag
        // is exactly "1". Without this, a badge could stay visible from an earlier entry.
        iv_top.setVisibility(View.GONE)
        iv_rec.setVisibility(View.GONE)
        val circleImage = holder.getView(R.id.circleImage) as CircleImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout
        var iv_ad = holder.getView(R.id.iv_ad) as ImageView
        // Nothing but the emptiness of class_id decides the row kind, and the two branches show
        // opposite views.
        if (TextUtils.isEmpty(data.class_id)) {
            if (!TextUtils.isEmpty(data.is_top)) {
                if (data.is_top == "1") {
                    iv_top.setVisibility(View.VISIBLE)
                }
            }
            if (!TextUtils.isEmpty(data.is_rec)) {
                if (data.is_rec == "1") {
                    iv_rec.setVisibility(View.VISIBLE)
                }
            }
            ll_item2.setVisibility(View.VISIBLE)
            iv_ad.setVisibility(View.GONE)
            cl_item.setOnClickListener {
                context.startActivity(Intent(this.context, EnterpriseCertDetailsActivity::class.java)
                    .putExtra("id", data.id)
                    .putExtra("title", "证书详情"))

            }
        } else {
            iv_ad.setVisibility(View.VISIBLE);
            ll_item2.setVisibility(View.GONE)
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                // A value containing "http" is used as given. Any other value gets
                // Constant.url_local put in front, so "img/a.png" becomes url_local + "img/a.png".
                if (data.pic_url_format.contains("http")) {
                    GlideUtils.loadImageViewDefault(context!!, data.pic_url_format!!, iv_ad);
                } else {
                    val url_local = Constant.url_local
                    GlideUtils.loadImageViewDefault(context!!, url_local + data.pic_url_format!!, iv_ad);
                }

            } else {
                // With no pic_url_format, Glide is still called with an empty string, so iv_ad
                // never keeps an image from a reused row.
                GlideUtils.loadImageViewDefault(context!!, "", iv_ad)
            }
            cl_item.setOnClickListener {
                // If pic_src is empty, tapping an ad row does nothing.
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(Intent(this.context, WebViewCommonActivity::class.java)
                        .putExtra("type_id", "")
                        .putExtra("url", data.pic_src)
                        .putExtra("title", ""))
                }
            }
        }

        // Non-empty labels are joined with " | ", then the last two characters are cut off. For
        // "A" and "B", "A | B | " becomes "A | B ", with a trailing space left.
        var cert_jobs_special = "";//证书专业
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            cert_jobs_special += data.cert_type_n + " | ";
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            cert_jobs_special = cert_jobs_special + data.cert_type_son_n + " | ";
        }
        // When no label is present the string stays empty, and due_time is hidden rather than left
        // with old text.
        if(!TextUtils.isEmpty(cert_jobs_special)&&cert_jobs_special.length>2) {
            cert_jobs_special = cert_jobs_special.substring(0, cert_jobs_special.length - 2);
            holder.getView<View>(R.id.due_time)?.setVisibility(View.VISIBLE)
            holder.setText(R.id.due_time, "${cert_jobs_special}");
        }else{
            holder.getView<View>(R.id.due_time)!!.setVisibility(View.GONE)
        }
        // These fields are cleared before being set, so a reused holder shows no stale values when
        // the entry's fields are empty.
        holder.setText(R.id.upgdata_time, "");//跟新时间
        holder.setText(R.id.tv_requirement, "");//其他要求
        var requirement = "";//其他要求
        // Up to three labels are joined and trimmed the same way as above, and tv_requirement is
        // hidden when none is present.
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            requirement += data.reg_situation_n + " | ";
        }
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            requirement += data.cert_state_n + " | ";
        }
        if (!TextUtils.isEmpty(data.cityid_n)) {
            requirement += data.cityid_n + " | ";
        }
        if(!TextUtils.isEmpty(requirement)&&requirement.length>2){
            requirement = requirement.substring(0, requirement.length - 2);
            holder.getView<View>(R.id.tv_requirement)?.setVisibility(View.VISIBLE)
            holder.setText(R.id.tv_requirement, "${requirement}");
        }else{
            holder.getView<View>(R.id.tv_requirement)!!.setVisibility(View.GONE)
        }

        if(!TextUtils.isEmpty(data.lastupdate_n) ){
            val lastupdate_n = data.lastupdate_n;
            holder.setText(R.id.upgdata_time, "${lastupdate_n}");//跟新时间
        }

        holder.setText(R.id.tv_title, "");//标题
        if(!TextUtils.isEmpty(data.name)){
            val  name= data.name;
            holder.setText(R.id.tv_title, "${name}");//标题
        }


        holder.setText(R.id.tv_cost,"")
        // An empty salary_n shows the fixed fallback text instead of a blank field.
        if(!TextUtils.isEmpty(data.salary_n)){
            val  salary_n= data.salary_n;
            holder.setText(R.id.tv_cost, salary_n);//薪资水平
        }else{
            holder.setText(R.id.tv_cost, "面议");//薪资水平

        }

        var pic_url = ""
        // cert_mould follows the same prefix rule as pic_url_format. When it is empty, pic_url
        // stays "" and the circle image is still reloaded, which clears any earlier picture.
        if(!TextUtils.isEmpty(data.cert_mould)) {

            pic_url = data.cert_mould
            if (pic_url.contains("http")) {
                pic_url = data.cert_mould;
            } else {
                pic_url = Constant.url_local + data.cert_mould;
            }

        }
        GlideUtils.loadImageViewDefault(context!!, pic_url, circleImage);
    }
}
