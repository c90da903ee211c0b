/*
 * Binds certificate entries of a resume: name, state, province, type and speciality, each label
 * falling back to a default when its field is empty, plus an image and edit and delete buttons.
 * The image is the entry's first picture, or the certificate template (cert_mould) whenever is_own
 * holds anything other than "1". Edit and delete taps post the row's data through EventBusUtil
 * under two distinct event keys, leaving the handling to subscribers.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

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

class CertExperienceEnterpriseAdapter(context: Context, mDatas: MutableList<MResumeDetailBean.DataBean.CertListBean>) : BaseRvAdapter<MResumeDetailBean.DataBean.CertListBean>(context, mDatas) {

    /**
     * 是不是自己的，不是自己的显示证书模板图
     */
    var is_own = "0"
    override fun convert(holder: ViewHolder, data: MResumeDetailBean.DataBean.CertListBean, position: Int) {
        val iv_delete = holder.getView<View>(R.id.iv_delete) as ImageView
        val iv_edit = holder.getView<View>(R.id.iv_edit) as ImageView
        val iv_portrait = holder.getView<View>(R.id.iv_portrait) as ImageView


        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_title, data.name)
        }
        holder.setText(R.id.tv_cert_state, "证书状态：")
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            holder.setText(R.id.tv_cert_state, "证书状态：" + data.cert_state_n)
        }
        holder.setText(R.id.tv_province, "所在省份：")
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            holder.setText(R.id.tv_province, "所在省份：" + data.provinceid_n)
        }
        holder.setText(R.id.tv_cert_type, "证书类型：")
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            holder.setText(R.id.tv_cert_type, "证书类型：" + data.cert_type_n)
        }
        // Unlike the other labels, an empty speciality shows an explicit "无" instead of a bare
        // label.
        holder.setText(R.id.tv_cert_type_son, "证书专业：无")
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            holder.setText(R.id.tv_cert_type_son, "证书专业：" + data.cert_type_son_n)
        }
        val portraitUrl: String
        // A value containing "http" is used as is, other paths get Constant.url_local prepended,
        // and a null, empty or blank first entry gives "". Example: ["c/1.jpg"] becomes url_local
        // + "c/1.jpg".
        portraitUrl = if (data.pic == null || data.pic.size <= 0 || TextUtils.isEmpty(data.pic[0])) {
            ""
        } else if (data.pic[0].contains("http")) {
            data.pic[0]
        } else {
            Constant.url_local + data.pic[0]
        }
        var img = portraitUrl
        // With the default "0" the template replaces the photo; only "1" or an empty is_own keeps
        // portraitUrl. A template path without "http" gets url_local prepended.
        if (!TextUtils.isEmpty(is_own) && is_own != "1") {
            img = data.cert_mould
            if (!img.contains("http")) {
                img = Constant.url_local + img
            }
        }
        GlideUtils.loadImageView(context!!, img, iv_portrait)
        //编辑
        iv_edit.setOnClickListener { v: View? ->
            EventBusUtil.sendEvent(Event(
                    "edu_experience_1", data))
        }
        //删除
        iv_delete.setOnClickListener { v: View? ->
            EventBusUtil.sendEvent(Event(
                    "edu_experience_1_del", data))
        }
    }

    override fun getLayoutId(): Int =
        R.layout.item_enterprise_resume_cert_experience

    /**
     * Setting id redraws every row through notifyDataSetChanged.
     */
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }

}
