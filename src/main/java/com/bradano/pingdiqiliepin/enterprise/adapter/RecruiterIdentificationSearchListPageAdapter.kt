/*
 * Binds each company search result to a row of item_recruiter_identification_search_list, showing
 * the name, a mun/pr summary line, welfare tags in a TagFlowLayout and a logo. Tapping a row posts
 * a "Recruiter_C" event carrying the entry through EventBusUtil. The views tv_jb, fl, iv, tv_name
 * and tv2 are looked up through the R imported from com.hyphenate.easeui, while cl_item and both
 * layouts use the app's own R.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class RecruiterIdentificationSearchListPageAdapter(context: Context, mDatas: MutableList<CompanySearchComBean.DataBean.ListBean>)
    : BaseRvAdapter<CompanySearchComBean.DataBean.ListBean>(context, mDatas) {

    /**
     * It is set from the adapter's context on every bind and read inside the tag adapter's
     * getView, so it is non-null by the time any tag is inflated.
     */
    var mInflater : LayoutInflater? = null

    override fun convert(holder: ViewHolder, data: CompanySearchComBean.DataBean.ListBean, position: Int) {
        var tv_jb: TextView = holder.getView(R.id.tv_jb) as TextView
        var fl: TagFlowLayout = holder.getView(R.id.fl) as TagFlowLayout
        var iv: ImageView = holder.getView(R.id.iv) as ImageView
        var cl_item: ConstraintLayout = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        cl_item.setOnClickListener{
            EventBusUtil.sendEvent(Event("Recruiter_C",data))
        }

        mInflater = LayoutInflater.from(context)

        var name: String
        name = ""
        holder.setText(R.id.tv_name,name)

        // Both texts are cleared first so a recycled row shows nothing stale. tv2 is written again
        // only when the summary below is non-empty.
        name = ""
        holder.setText(R.id.tv2, name)
        if(!TextUtils.isEmpty(data.name)){
            name = data.name
            holder.setText(R.id.tv_name,name)
        }
        // For example, mun "50" and pr "P" build "50 | P | ", which is cut by two characters to
        // "50 | P ". When both are empty, tv2 stays cleared.
        name = ""
        if (!TextUtils.isEmpty(data.mun)) {
            name="${name}${data.mun} | "
        }
        if (!TextUtils.isEmpty(data.pr)) {
            name="${name}${data.pr} | "
        }
        if (!TextUtils.isEmpty(name) && name.length > 2) {
            name = name.substring(0, name.length - 2)
        }
        if(!TextUtils.isEmpty(name)){
            holder.setText(R.id.tv2, name)
        }



        // A new TagAdapter is set on every bind. Each tag inflates item_fl_tv against fl without
        // attaching it, so the flow layout adds it itself. A null or empty list removes the
        // previous entry's tags instead.
        if(data.welfare_arr!=null && data.welfare_arr.size>0){
            val welfare_arr = data.welfare_arr
            fl.adapter = object : TagAdapter<String>(welfare_arr) {
                override fun getView(parent: FlowLayout, position: Int, s: String): View {
                    val tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv,
                        fl, false) as TextView
                    tv.text = s
                    return tv
                }
            }
        } else {
            fl.removeAllViews()
        }
        // sub_logo is preferred, and logo is used only when sub_logo is empty. Either value gets
        // the same "http" check and Constant.url_local prefix.
        var url_sub_logo: String = ""
        if (!TextUtils.isEmpty(data?.sub_logo)) {
            url_sub_logo = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local+ data?.sub_logo
            }
        } else {
            if(TextUtils.isEmpty(data?.sub_logo)){
                if(!TextUtils.isEmpty(data?.logo)){
                    url_sub_logo = if (data.logo.contains("http")) {
                        data.logo
                    } else {
                        Constant.url_local+ data?.logo
                    }
                }
            }
        }
        // The logo view is made visible on every bind, so a recycled row always shows it.
        iv.visibility = View.VISIBLE
        GlideUtils.loadImageView(context!!, url_sub_logo, iv)
    }

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_recruiter_identification_search_list
    }
}
