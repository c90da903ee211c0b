/*
 * Binds one certificate row per list entry. convert looks up the row's views and clears the three
 * text fields, then fills each one only from a non-empty name, pass_num or content. It wires the
 * tv_11 button to post an event and loads the picture. A picture path is used as it is when it
 * contains "http" and is otherwise prefixed with Constant.url_local.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertEvaluationSubBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

//证书评测
class UserCertEvaluationSubAdapter(context: Context, mDatas: MutableList<CertEvaluationSubBean.DataBean.ListBean>) :
    BaseRvAdapter<CertEvaluationSubBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    /**
     * This is the row layout convert expects. The casts in convert assume it holds tv_11, iv_img,
     * cl_item and tv_title1 to tv_title3 with these view types.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_user_cert_evaluation_sub
    }

    override fun convert(
        holder: ViewHolder,
        data: CertEvaluationSubBean.DataBean.ListBean,
        position: Int,
    ) {
        val tv_11 = holder.getView(R.id.tv_11) as TextView
        val iv_img = holder.getView(R.id.iv_img) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_title1 = holder.getView(R.id.tv_title1) as TextView
        val tv_title2 = holder.getView(R.id.tv_title2) as TextView
        val tv_title3 = holder.getView(R.id.tv_title3) as TextView


        // The texts are cleared first so that an empty field leaves its view blank rather than
        // keeping text set earlier.
        tv_title3.setText("")
        tv_title1.setText("")
        tv_title2.setText("")

        tv_11.setOnClickListener {

            // The whole row bean travels with the "view_courses" event, so the receiver gets name,
            // pic and the other fields, not just an id.
            EventBusUtil.sendEvent(Event("view_courses",data))

        }
        if (!TextUtils.isEmpty(data.name)) {
            tv_title1.setText(data.name)
        }


        if (!TextUtils.isEmpty(data.pass_num)) {
            // pass_num is placed inside fixed text, so a pass_num of 12 reads "已有12位获得此证书".
            tv_title2.setText("已有" + data.pass_num + "位获得此证书")
        }

        if (!TextUtils.isEmpty(data.content)) {
            tv_title3.setText(data.content)
        }


        cl_item.setOnClickListener {

        }
        // For example, a pic of "img/a.png" becomes Constant.url_local + "img/a.png", and a value
        // that already contains http is kept. An empty pic leaves img_str empty, and that empty
        // string is still passed to the loader.
        var img_str: String = ""
        if (!TextUtils.isEmpty(data.pic)) {
            if (data.pic.contains("http")) {
                img_str = data.pic
            } else {
                img_str = Constant.url_local + data.pic
            }
        }
        GlideUtils.loadImageView(getContext()!!, img_str, iv_img)


    }

}
