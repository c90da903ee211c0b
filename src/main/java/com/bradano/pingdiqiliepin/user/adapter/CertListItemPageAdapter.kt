/*
 * Binds job-certificate beans into rows of the item_home_cert_item_page layout. convert fills a
 * cover image, a city and salary summary, an update time and a name, and always blanks tv_works.
 * Each text view is set to empty before its conditional set, so a missing field shows as blank
 * instead of keeping whatever the view held before. Tapping a row posts an Event keyed
 * "cert_list_item" with that row's bean through EventBusUtil.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertListItemPageAdapter(context: Context, mDatas: MutableList<MyJobCertBean.DataBean>): BaseRvAdapter<MyJobCertBean.DataBean>(context,mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page
    }

    override fun convert(holder: ViewHolder, data: MyJobCertBean.DataBean, position: Int) {
        val iv = holder.getView(R.id.iv_image) as ImageView

        //封面图
       if (data.pic != null && data.pic!!.size > 0 ){
            // Only the first picture is used. An empty first entry leaves str empty. A value
            // without "http" is treated as a relative path and prefixed with Constant.url_local,
            // so "a.jpg" becomes url_local + "a.jpg".
            var str:String = ""
            if (!TextUtils.isEmpty(data.pic!![0])){
                if (data.pic!![0].contains("http")){
                    str = data.pic!![0]
                }else{
                    str = Constant.url_local+data.pic!![0]
                }
            }

         GlideUtils.loadImageView(
             context!!,
             str,
             iv
         )
        }else{
         // Even with no picture list a load is issued, with an empty address, so GlideUtils is
         // called for every row.
         GlideUtils.loadImageView(
             context!!,
             "",
             iv
         )
        }
        //点击
        val cList = "cert_list_item"

        (holder.getView(R.id.cl_item) as ConstraintLayout).setOnClickListener {
            // The listener captures this call's data, so the event carries the bean bound at this
            // position.
            EventBusUtil.sendEvent(Event(cList, data))
        }

        // Each present part is appended with a trailing " | ", so city A and salary B give "A | B
        // | " before the trim below.
        var s = ""
        if (!TextUtils.isEmpty(data.cityid_n)){
            s += data.cityid_n + " | "
        }

        if (!TextUtils.isEmpty(data.salary_n)){
            s += data.salary_n + " | "
        }

        //发布时间
        holder.setText(R.id.tv_time,"")
        if (!TextUtils.isEmpty(data.lastupdate_n)){
            holder.setText(R.id.tv_time,"" + data.lastupdate_n)
        }

        //城市 薪资
        if (!TextUtils.isEmpty(s)) {
            if (s.length > 2) {
                // Drops the last two characters, the "| " of the final separator, so "A | B | "
                // becomes "A | B ".
                s = s.substring(0, s.length - 2)
            }
        }
        holder.setText(R.id.tv_why,s)

        //名称
        holder.setText(R.id.tv_works,"" )
        holder.setText(R.id.tv_name,"")
        if (!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_name,data.name)
        }
    }


}
