/*
 * Binds one certificate list item into a row and picks one of two looks by whether class_id is
 * empty. An ordinary entry shows its top and recommended badges and opens
 * EnterpriseCertDetailsActivity with the item id. An entry with a class_id shows only the ad
 * picture and opens pic_src in WebViewCommonActivity. Both kinds then fill the same text fields
 * and the round image, joining optional labels with " | " separators.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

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
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

import de.hdodenhof.circleimageview.CircleImageView

class HomeCertItemPageEnterpriseAdapter(context: Context,mDatas:List<MResumeCCertBean.DataBean.ListBean>) :BaseRvAdapter<MResumeCCertBean.DataBean.ListBean>(context,mDatas){
    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise
    }

    /**
     * Every view touched here is reset or set on each branch, so the row shows only this item's
     * values and not what the views held before. Badges and the tag start hidden and are turned on
     * only by an exact flag value.
     */
    override fun convert(holder: ViewHolder, data: MResumeCCertBean.DataBean.ListBean, position: Int) {
        val iv_rec=holder!!.getView(R.id.iv_rec) as ImageView
        val iv_top=holder!!.getView(R.id.iv_top) as ImageView
        iv_top.visibility=View.GONE
        iv_rec.visibility=View.GONE

        val rl_lietou=holder!!.getView(R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE rather than GONE keeps the tag's space in the layout. The tag is shown only
        // when usertype is exactly "3".
        rl_lietou.visibility=View.INVISIBLE
        if(!TextUtils.isEmpty(data!!.usertype)){
            if(data!!.usertype.equals("3")){
                rl_lietou.visibility=View.VISIBLE
            }
        }
        var civ_Local=holder!!.getView(R.id.civ_local) as CircleImageView
        var cl_item=holder!!.getView(R.id.cl_item) as ConstraintLayout
        var ll_item2=holder!!.getView(R.id.ll_item2) as LinearLayout
        var iv_ad=holder!!.getView(R.id.iv_ad) as ImageView
        // An empty or null class_id marks an ordinary certificate entry. is_top and is_rec must
        // equal "1" to show their badges, and any other value leaves them hidden.
        if(TextUtils.isEmpty(data!!.class_id)){
            if(!TextUtils.isEmpty(data!!.is_top)){
                if(data!!.is_top.equals("1")){
                    iv_top.visibility=View.VISIBLE
                }
            }
            if(!TextUtils.isEmpty(data!!.is_rec)){
                if(data!!.is_rec.equals("1")){
                    iv_rec.visibility=View.VISIBLE
                }
            }
            ll_item2.visibility=View.VISIBLE
            iv_ad.visibility=View.GONE
            // The listener is replaced on every bind, so the click always passes the current
            // item's id.
            cl_item.setOnClickListener{v->
                context.startActivity(
                    Intent(context, EnterpriseCertDetailsActivity::class.java)
                        .putExtra("id",data!!.id)
                        .putExtra("title","证书详情"))
            }
        }else{
            // Advertisement entry: show the banner image and open its link on click
            iv_ad.visibility=View.VISIBLE
            ll_item2.visibility=View.GONE
            if(!TextUtils.isEmpty(data!!.pic_url_format)){
                var picUrlFormat=data!!.pic_url_format
                // A value containing "http" is loaded as given. Any other value is prefixed with
                // Constant.url_local, so "img/a.png" becomes Constant.url_local + "img/a.png".
                if(picUrlFormat.contains("http")){
                    GlideUtils.loadImageViewDefault(context!!,picUrlFormat,iv_ad)
                }else{
                    GlideUtils.loadImageViewDefault(context!!, Constant.url_local+picUrlFormat,iv_ad)
                }
            }else{
                // With no picture, an empty URL is still passed, so the ad view always gets a load
                // request for this item.
                GlideUtils.loadImageViewDefault(context!!,"",iv_ad)
            }
            cl_item.setOnClickListener{v->
                if(!TextUtils.isEmpty(data!!.pic_src)){
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id","")
                            .putExtra("url",data!!.pic_src)
                            .putExtra("title",""))
                }

            }
        }
        // Each non-empty label adds "label | ". For example, "A" and "B" give "A | B | ", which
        // the trim below turns into "A | B " by dropping the last two characters.
        var cert_type_n=""
        if(!TextUtils.isEmpty(data!!.cert_type_n)){
            cert_type_n= "${data!!.cert_type_n} | "
        }
        if(!TextUtils.isEmpty(data!!.cert_type_son_n)) {
            cert_type_n = cert_type_n + "${data!!.cert_type_son_n} | "
        }
        // The joined string is either empty or at least four characters long, so this hides the
        // field exactly when neither label was present.
        if(TextUtils.isEmpty(cert_type_n) || cert_type_n.length<=2){
            var tv_certtype=holder!!.getView<View>(R.id.tv_certtype)
            tv_certtype!!.visibility=View.GONE
        }else{
            holder!!.getView<View>(R.id.tv_certtype)?.visibility=View.VISIBLE
            cert_type_n=cert_type_n.substring(0,cert_type_n.length-2)
            holder!!.setText(R.id.tv_certtype, "${cert_type_n}")
        }

        holder!!.setText(R.id.tv_active,"")
        holder!!.setText(R.id.tv_expected,"")

        // Same joining and trimming as the certificate labels, here over registration situation,
        // certificate state and city.
        var reg_situation_n:String=""
        if(!TextUtils.isEmpty(data!!.reg_situation_n)){
            reg_situation_n=reg_situation_n+"${data!!.reg_situation_n} | "
        }
        if(!TextUtils.isEmpty(data!!.cert_state_n)) {
            reg_situation_n += "${data!!.cert_state_n} | "
        }
        if(!TextUtils.isEmpty(data!!.cityid_n)) {
            reg_situation_n += "${data!!.cityid_n} | "
        }
        if(TextUtils.isEmpty(reg_situation_n) || reg_situation_n.length<=2){
            var tv_expected=holder!!.getView<View>(R.id.tv_expected)
            tv_expected!!.visibility=View.GONE
        }else{
            holder!!.getView<View>(R.id.tv_expected)?.visibility=View.VISIBLE
            reg_situation_n=reg_situation_n.substring(0,reg_situation_n.length-2)
            holder!!.setText(R.id.tv_expected,"${reg_situation_n}")
        }

        var lastupdate_n=""
        // tv_active was cleared above, so it stays empty when lastupdate_n is missing.
        if(!TextUtils.isEmpty(data!!.lastupdate_n)){
            lastupdate_n="${data!!.lastupdate_n}"
            holder!!.setText(R.id.tv_active,lastupdate_n)
        }
        holder!!.setText(R.id.tv_name,"")
        if(!TextUtils.isEmpty(data!!.name)){
            holder!!.setText(R.id.tv_name, "${data!!.name}")
        }
        holder!!.setText(R.id.tv_cost,"")
        if(!TextUtils.isEmpty(data!!.salary_n)){
            holder!!.setText(R.id.tv_cost, "${data!!.salary_n}")
        }else{
            // A missing salary shows the fixed text 面议 instead of an empty field.
            holder!!.setText(R.id.tv_cost, "面议")
        }
        // Same http check as the ad picture. An empty cert_mould passes an empty URL to the round
        // image.
        var cert_mould=""
        if(!TextUtils.isEmpty(data!!.cert_mould)){
            if(data!!.cert_mould.contains("http")){
                cert_mould="${data.cert_mould}"
            }else{
                cert_mould="${Constant.url_local}${data.cert_mould}"
            }
        }
        GlideUtils.loadImageViewDefault(context!!,cert_mould,civ_Local)
    }
}
