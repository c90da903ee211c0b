/*
 * Binds one certificate list item into the second item layout, which has no ad entries, so every
 * row opens EnterpriseCertDetailsActivity with the item id. Badges and the tag start hidden and
 * are shown only by exact flag values. Each text view is cleared before an optional value is
 * written, so fields the item lacks stay empty.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity

class HomeCertItemPageEnterpriseAdapter2(
    context: Context,
    mDatas: List<MResumeCCertBean.DataBean.ListBean>
) : BaseRvAdapter<MResumeCCertBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise2
    }

    override fun convert(
        holder: ViewHolder,
        data: MResumeCCertBean.DataBean.ListBean,
        position: Int
    ) {
        var civ_Local = holder!!.getView(R.id.civ_local) as ImageView
        var iv_rec = holder!!.getView(R.id.iv_rec) as ImageView
        var iv_top = holder!!.getView(R.id.iv_top) as ImageView
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        // is_top and is_rec show their badges only when they equal "1". Empty or other values
        // leave the badges hidden.
        if (!TextUtils.isEmpty(data!!.is_top)) {
            if (data!!.is_top.equals("1")) {
                iv_top.visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(data!!.is_rec)) {
            if (data!!.is_rec.equals("1")) {
                iv_rec.visibility = View.VISIBLE
            }
        }

        var rl_lietou_tag = holder!!.getView(R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE rather than GONE keeps the tag's space in the layout. The tag is shown only
        // for usertype "3".
        rl_lietou_tag.visibility = View.INVISIBLE
        if(!TextUtils.isEmpty(data!!.usertype)){
            if(data!!.usertype.equals("3")){
                rl_lietou_tag.visibility=View.VISIBLE
            }
        }
        var cl_item=holder!!.getView(R.id.cl_item) as ConstraintLayout
        // The listener is set again on every bind, so it captures the current item's id.
        cl_item.setOnClickListener{v->
            context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java)
                .putExtra("id",data!!.id)
                .putExtra("title","证书详情"))
        }
        var cert_type_n=""
        if(!TextUtils.isEmpty(data!!.salary_n)){
            cert_type_n= "${data!!.salary_n} | "
        }
        holder!!.setText(R.id.tv_active,"")
        if(!TextUtils.isEmpty(cert_type_n) && cert_type_n.length>2){
            cert_type_n=cert_type_n.substring(0,cert_type_n.length-2)
        }
        holder!!.setText(R.id.tv_certtype,"")
        if(!TextUtils.isEmpty(data!!.cert_type_n)){
            holder!!.setText(R.id.tv_certtype,"${data.cert_type_n}")
        }

        // tv_salary falls back to 面议 when salary_n is empty. lastupdate_n and name, by contrast,
        // leave their fields blank when missing.
        holder!!.setText(R.id.tv_salary,"")
        if(!TextUtils.isEmpty(data!!.salary_n)){
            holder!!.setText(R.id.tv_salary,"${data!!.salary_n}")
        }else{
            holder!!.setText(R.id.tv_salary,"面议")
        }
        holder!!.setText(R.id.tv_expected,"")
        if(!TextUtils.isEmpty(data!!.lastupdate_n)){
            holder!!.setText(R.id.tv_expected,"${data!!.lastupdate_n}")
        }
        holder!!.setText(R.id.tv_name,"")
        if(!TextUtils.isEmpty(data!!.name)){
            holder!!.setText(R.id.tv_name,"${data!!.name}")
        }
        // A cert_mould containing "http" is used as is, and any other non-empty value is prefixed
        // with Constant.url_local. An empty value passes an empty URL. The result is loaded with
        // loadImageView.
        var cert_mould=""
        if(!TextUtils.isEmpty(data!!.cert_mould)){
            if(data!!.cert_mould.contains("http")){
                cert_mould="${data.cert_mould}"
            }else{
                cert_mould="${Constant.url_local}${data.cert_mould}"
            }
        }
        GlideUtils.loadImageView(context!!,cert_mould,civ_Local)
    }
}
