/*
 * Binds certificate entries of a resume into rows. Each row shows name, state, province, type and
 * speciality behind fixed labels, with the first picture as logo. The edit and delete icons post
 * events that carry the entry, keyed "edu_experience_1" and "edu_experience_1_del", so the screen
 * that handles them must match these exact strings.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertExperienceUserAdapter(
    context: Context,
    mDatas: MutableList<MyResumeBean.DataBean.CertListBean>
) : BaseRvAdapter<MyResumeBean.DataBean.CertListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_user_resume_cert_experience
    }

    public override fun convert(
        holder: ViewHolder,
        data: MyResumeBean.DataBean.CertListBean,
        position: Int


    ) {


        val iv_delete: ImageView = holder.getView(R.id.iv_delete) as ImageView
        val iv_edit: ImageView = holder.getView(R.id.iv_edit) as ImageView
        val iv_logo: ImageView = holder.getView(R.id.iv_logo) as ImageView

        // Each field is first set to its bare label or blank, then overwritten only when a value
        // exists, so recycled rows show no stale values.
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText(R.id.tv_name, data.getName())
        }
        holder.setText(R.id.tv_status, "证书状态：")
        if (!TextUtils.isEmpty(data.getCert_state_n())) {
            holder.setText(R.id.tv_status, "证书状态：" + data.getCert_state_n())
        }

        holder.setText(R.id.tv_province, "所在省份：")
        if (!TextUtils.isEmpty(data.getProvinceid_n())) {
            holder.setText(R.id.tv_province, "所在省份：" + data.getProvinceid_n())
        }

        holder.setText(R.id.tv_type_n, "证书类型：")
        if (!TextUtils.isEmpty(data.getCert_type_n())) {
            holder.setText(R.id.tv_type_n, "证书类型：" + data.getCert_type_n())
        }

        holder.setText(R.id.tv_type, "证书专业：")
        if (!TextUtils.isEmpty(data.getCert_type_son_n())) {
            holder.setText(R.id.tv_type, "证书专业：" + data.getCert_type_son_n())
        }

        var imgUrl = ""
        // Only the first picture is used; a URL containing "http" is kept, and any other value is
        // prefixed with Constant.url_local.
        if (null != data.getPic() && data.getPic()!!.size > 0) {

            if (!TextUtils.isEmpty(data.getPic()?.get(0))) {

                if (data.getPic()?.get(0)?.contains("http")!!) {
                    imgUrl = data.getPic()!!.get(0)
                } else {
                    imgUrl = Constant.url_local + data.getPic()!!.get(0)
                }
            }


        }
        // imgUrl stays empty when the list is null, empty or starts with an empty entry.
        GlideUtils.loadImageView(context!!, imgUrl,iv_logo)


        // The whole entry object is sent, so the handler edits or deletes the same instance this
        // row displays.
        iv_edit.setOnClickListener(View.OnClickListener { v ->
            EventBusUtil.sendEvent(Event("edu_experience_1", data))
        })

        iv_delete.setOnClickListener(View.OnClickListener { v ->
            EventBusUtil.sendEvent(
                Event(
                    "edu_experience_1_del",
                    data
                )
            )
        })
    }

    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }
}
