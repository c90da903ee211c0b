/*
 * Fills one row of a home-page list from a MJobCCertBean list item. Each row is either a
 * certificate entry or an advertisement image, depending on whether class_id is empty. Both kinds
 * get the same contact, salary, location, time, company, name and logo text and images. Because
 * BaseRvAdapter reuses row views, convert first resets every badge, visibility and text it may
 * change, and only then applies this item's values.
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

class HomeCertItemPageAdapter(context: Context, mDatas:List<MJobCCertBean.DataBean.ListBean>)
    : BaseRvAdapter<MJobCCertBean.DataBean.ListBean>(context,mDatas){

    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page
    }

    override fun convert(holder: ViewHolder, data: MJobCCertBean.DataBean.ListBean, position: Int) {

        val iv_rec = holder.getView<ImageView>(R.id.iv_rec) as ImageView
        val iv_top = holder.getView<ImageView>(R.id.iv_top) as ImageView
        // Hide both badges before checking the flags. Otherwise a reused row keeps badges from the
        // item it showed before.
        iv_top.visibility = android.view.View.GONE
        iv_rec.visibility = android.view.View.GONE
        val iv_logo = holder.getView<ImageView>(R.id.iv_logo) as ImageView

        val cl_item = holder.getView<ConstraintLayout>(R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView<LinearLayout>(R.id.ll_item2)as LinearLayout
        val iv_ad = holder.getView<ImageView>(R.id.iv_ad) as ImageView
        val tv_linkman = holder.getView<TextView>(R.id.tv_linkman) as TextView
        tv_linkman.visibility= View.GONE
        // With join_info present, the label joins linkman and work_name with "·". If linkman is
        // empty and work_name is "X", the text is "·X". Without join_info, only a non-empty
        // top-level linkman makes the label visible.
        var linkman = ""
        if (data.join_info != null){
            tv_linkman.visibility= View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info.linkman)){
                linkman = data.join_info.linkman
            }

            if (!TextUtils.isEmpty(data.join_info.work_name)){
                linkman = linkman + "·" + data.join_info.work_name
            }
        }else{
            if (!TextUtils.isEmpty(data.linkman)){
                tv_linkman.visibility= View.VISIBLE
                linkman = data.linkman
            }

        }
        tv_linkman.text = linkman
        // 无 class_id 时为证书条目，否则为广告图
        if (TextUtils.isEmpty(data.class_id)){
            // A badge shows only when its flag is exactly "1". Any other value, or an empty one,
            // leaves the badge hidden from the reset above.
            if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1"){
                iv_top.visibility = android.view.View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1"){
                iv_rec.visibility = android.view.View.VISIBLE
            }
            ll_item2.visibility = View.VISIBLE
            iv_ad.visibility = View.GONE
            // A certificate row opens UserCertDetailsActivity with this item's id and a fixed
            // title.
            cl_item.setOnClickListener {
                context.startActivity(Intent(context, UserCertDetailsActivity::class.java)
                    .putExtra("id", data.id)
                    .putExtra("title","证书详情"))
            }
        }else{
            iv_ad.visibility = View.VISIBLE
            ll_item2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.pic_url_format)){
                var adUrl = ""
                if (!TextUtils.isEmpty(data.pic_url_format)){
                    // A value containing "http" is used as a full URL. Anything else is treated as
                    // a path and prefixed with Constant.url_local, so "a.png" becomes url_local +
                    // "a.png".
                    if (data.pic_url_format.contains("http")){
                        adUrl = data.pic_url_format
                    }else{
                        adUrl = Constant.url_local+data.pic_url_format
                    }
                }
                GlideUtils.loadImageView(context!!,adUrl,iv_ad)
            }else{
                // With no picture, the ad view is still given an empty URL, so a reused view also
                // gets a load call for this item.
                GlideUtils.loadImageView(context!!,"",iv_ad)
            }
            cl_item.setOnClickListener {
                // Tapping an ad opens the web view only when pic_src is set. An ad without pic_src
                // ignores taps.
                if (!TextUtils.isEmpty(data.pic_src)){
                    context.startActivity(Intent(context, WebViewCommonActivity::class.java)
                        .putExtra("type_id","")
                        .putExtra("url", data.pic_src)
                        .putExtra("title",""))
                }
            }
        }



        // Each text field is cleared first, then set when data exists, so reused rows show nothing
        // stale.
        holder.setText(R.id.tv_salary,"")
        if (!TextUtils.isEmpty(data.salary_n)){
            holder.setText(R.id.tv_salary,""+data.salary_n)
        }else{
            holder.setText(R.id.tv_salary,"面议")
        }

        // Each present field adds " | ". The trim below cuts the last two characters, so city "A"
        // plus join type "B" gives "A | B | ", which becomes "A | B ".
        var institutions = ""
        if (!TextUtils.isEmpty(data.city)){
            institutions = data.city +" | "
        }
        if (!TextUtils.isEmpty(data.reg_situation_n)){
            institutions = institutions + data.reg_situation_n +" | "
        }

        if (!TextUtils.isEmpty(data.join_type_n)){
            institutions = institutions + data.join_type_n +" | "
        }

        holder.setText(R.id.tv_time,"")
        if (!TextUtils.isEmpty(data.lastupdate_n)){
            holder.setText(R.id.tv_time,""+data.lastupdate_n)
        }

        // 去掉末尾的分隔符
        if (!TextUtils.isEmpty(institutions)&&institutions.length>2)institutions = institutions.substring(0,institutions.length-2)
        holder.setText(R.id.tv_institutions,institutions)

        holder.setText(R.id.tv_content,"")
        holder.setText(R.id.tv_content, if (!TextUtils.isEmpty(data.com_name)) ""+data.com_name else "")
        holder.setText(R.id.tv_name,"")
        if (!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_name,data.name)
        }

        // The logo uses sub_logo first and falls back to logo, with the same "http" or url_local
        // rule as the ad. If both are empty, an empty URL is loaded.
        var pic_url_format = ""
        if (!TextUtils.isEmpty(data.sub_logo)){
            if (data.sub_logo.contains("http")){
                pic_url_format = data.sub_logo
            }else{
                pic_url_format = Constant.url_local+data.sub_logo
            }
        }else{
            if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)){

                if (data.logo.contains("http")){
                    pic_url_format = data.logo
                }else{
                    pic_url_format = Constant.url_local+data.logo
                }
            }

        }
        GlideUtils.loadImageView(context!!,pic_url_format,iv_logo)
    }
}
