/*
 * Renders a resume's certificate entries. Each row shows name, status, province, type and
 * specialty behind fixed Chinese labels, loads an image and wires edit and delete icons. The icons
 * do not act themselves: they publish EventBus events carrying the row's CertListBean under
 * "edu_experience_1" and "edu_experience_1_del", and a subscribing screen does the edit or delete.
 * The externally set is_own chooses which image appears.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertExperienceEnterpriseAdapter(context: Context, mDatas: List<MResumeDetailBean.DataBean.CertListBean>):
    BaseRvAdapter<MResumeDetailBean.DataBean.CertListBean>(context, mDatas) {

    override fun getLayoutId() = R.layout.item_enterprise_resume_cert_experience
    /**
     * Assigning id redraws every row through notifyDataSetChanged; convert itself never reads it.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Any non-empty value other than "1", including this default "0", makes rows show cert_mould
     * instead of the uploaded picture; an empty string keeps the picture.
     */
    var is_own = "0"
    override fun convert(holder: ViewHolder, data: MResumeDetailBean.DataBean.CertListBean, position: Int) {
        val ivDelete = holder.getView<View>(R.id.iv_delete) as ImageView
        val ivEdit = holder.getView<View>(R.id.iv_edit) as ImageView
        val ivIcon = holder.getView<View>(R.id.iv_icon) as ImageView
        var url = ""
        //证书名称
        holder.setText(R.id.tv_sub_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            val name = data.name
            holder.setText(R.id.tv_sub_name, name)
        }
        //状态
        holder.setText(R.id.tv_certificate_status, "证书状态：")
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            holder.setText(R.id.tv_certificate_status, "证书状态：${data.cert_state_n}")
        }
        //所在省
        holder.setText(R.id.tv_province, "所在省份：")
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            holder.setText(R.id.tv_province, "所在省份：${data.provinceid_n}")
        }
        //证书类型
        holder.setText(R.id.tv_certificate_type, "证书类型：")
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            holder.setText(R.id.tv_certificate_type, "证书类型：${data.cert_type_n}")
        }
        //证书专业
        holder.setText(R.id.tv_certificate_specialty, "证书专业：无")
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            holder.setText(R.id.tv_certificate_specialty, "证书专业：${data.cert_type_son_n}")
        }
        if (data.pic != null && data.pic.size > 0) {
            //图片
            if (!TextUtils.isEmpty(data.pic[0])) {
                // A relative path gets Constant.url_local prepended, so "cert/a.jpg" becomes
                // Constant.url_local + "cert/a.jpg"; any path containing "http" is kept as is.
                url = if(data.pic[0].contains("http")){
                    data.pic[0].toString()
                }else{
                    Constant.url_local + data.pic[0]
                }
            }
        }
        // This runs after the picture branch, so with is_own "0" the cert_mould URL replaces any
        // pic[0] URL.
        if (!TextUtils.isEmpty(is_own) && is_own != "1") {
            url = data.cert_mould
            if (!url.contains("http")) {
                url = Constant.url_local + url
            }
        }
        GlideUtils.loadImageView(context!!, url, ivIcon)
        ivEdit.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1", data))
        }
        ivDelete.setOnClickListener {
            EventBusUtil.sendEvent(Event("edu_experience_1_del", data))
        }
    }
}
