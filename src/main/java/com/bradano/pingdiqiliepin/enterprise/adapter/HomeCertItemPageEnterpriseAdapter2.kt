/*
 * Binds one certificate row per ListBean on top of BaseRvAdapter: getLayoutId names the row layout
 * and convert fills it for each position. Because row holders are reused, convert first hides the
 * badges and clears the text fields it sets. It then shows or fills only what the current item's
 * fields call for. Tapping the row opens EnterpriseCertDetailsActivity with the item id and a
 * fixed title, and the cover image comes from cert_mould.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity

class HomeCertItemPageEnterpriseAdapter2(context: Context, mDatas: MutableList<ListBean>) :
    BaseRvAdapter<ListBean>(context, mDatas) {
    /**
     * convert looks up every view by id in this row layout, so each id it uses must exist there.
     */
    override fun getLayoutId(): Int{
        return R.layout.item_home_cert_item_page_enterprise2
    }

    /**
     * Runs for each bound position, where data is the item at that position; every value set here
     * replaces what the reused holder showed before.
     */
    override fun convert(holder: ViewHolder, data: ListBean, position: Int) {
        var iv_cover = holder!!.getView(R.id.iv_cover)as ImageView
        var iv_rec = holder!!.getView(R.id.iv_rec)as ImageView
        var iv_top = holder!!.getView(R.id.iv_top)as ImageView
        // Both badges start hidden on every bind, so a reused row never keeps a badge from an
        // earlier item; each turns visible below only when its flag is exactly "1".
        iv_top!!.visibility = View.GONE
        iv_rec!!.visibility = View.GONE
        var rl_lietou_tag = holder!!.getView(R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE rather than GONE keeps the tag's space, so the row's layout does not shift
        // between items with and without it.
        rl_lietou_tag.visibility = View.INVISIBLE

        if (!TextUtils.isEmpty(data.usertype)) {
            if (data.usertype == "3") {
                rl_lietou_tag.visibility = View.VISIBLE
            }
        }


        if (!TextUtils.isEmpty(data.is_top)) {
            if (data.is_top == "1") {
                iv_top!!.visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(data.is_rec)) {
            if (data.is_rec == "1") {
                iv_rec!!.visibility = View.VISIBLE
            }
        }


        //itemview
        var cl_item = holder!!.getView(R.id.cl_item)as ConstraintLayout
        // The listener captures this call's data, and rebinding replaces it, so a reused row opens
        // the item it currently shows.
        cl_item.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    EnterpriseCertDetailsActivity::class.java
                ).putExtra("id", data.id).putExtra("title", "证书详情")
            )
        }

        //渲染数据

        var tv_address_edu_gender_age =""
        if (!TextUtils.isEmpty(data.salary_n)) {
            tv_address_edu_gender_age = tv_address_edu_gender_age+data.salary_n+" | "
        }

        holder!!.setText(R.id.tv_update_time,"");
        if (!TextUtils.isEmpty(tv_address_edu_gender_age)) {
            if (tv_address_edu_gender_age.length>2) {
                tv_address_edu_gender_age.substring(
                    0,
                    tv_address_edu_gender_age.length - 2
                )
            }
        }



        holder!!.setText(R.id.tv_desc,"");
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            holder!!.setText(R.id.tv_desc, data.cert_type_n)
        }




        // tv_salary comes from the com.hyphenate.easeui R class; when salary_n is null or empty,
        // fixed fallback text is shown instead.
        holder!!.setText(com.hyphenate.easeui.R.id.tv_salary,"");
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder!!.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.salary_n)
        } else {
            holder!!.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }



        holder!!.setText(R.id.tv_xueli_line,"");
        if(!TextUtils.isEmpty(data.lastupdate_n)){
            holder!!.setText(R.id.tv_xueli_line,data.lastupdate_n)
        }

        holder!!.setText(R.id.tv_name,"");
        if (!TextUtils.isEmpty(data.name)) {
            holder!!.setText(R.id.tv_name, data.name)
        }

        // A cert_mould of "/upload/a.png" becomes Constant.url_local + "/upload/a.png"; a value
        // containing "http" anywhere is used as is; a null or empty value leaves ImgUrl as "".
        var ImgUrl = ""
        if (!TextUtils.isEmpty(data.cert_mould)) {
            ImgUrl = if (data.cert_mould.contains("http")) {
                data.cert_mould
            } else {
                Constant.url_local + data.cert_mould
            }
        }
        GlideUtils.loadImageView(context, ImgUrl, iv_cover!!)
    }

}
