/*
 * Binds each downloaded-certificate entry to a row of item_home_cert_item_read_the_certificate,
 * showing the name, location, last login, salary and a circular avatar. Tapping a row opens
 * EnterpriseCertDetailsActivity. Each text view is cleared before it is set when a value exists,
 * so recycled rows do not keep a previous entry's values.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCertDownBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity

import de.hdodenhof.circleimageview.CircleImageView

class ReadTheCertificateAdapter(context: Context, mDatas: MutableList<MCompanyCertDownBean.DataBean.ListBean>)
    : BaseRvAdapter<MCompanyCertDownBean.DataBean.ListBean>(context, mDatas) {

    override fun convert(holder: ViewHolder, data: MCompanyCertDownBean.DataBean.ListBean, position: Int) {
        var tv2: TextView = holder.getView(R.id.tv2) as TextView
        var iv_head: CircleImageView = holder.getView(R.id.iv) as CircleImageView
        var cl_item: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        // The detail screen gets the entry's id and down_id along with a fixed certificate-details
        // title.
        cl_item.setOnClickListener {
            context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java)
                .putExtra("id", data.id)
                .putExtra("down_id", data.down_id)
                .putExtra("title", "证书详情"))
        }
        var name: String
        name = ""
        holder.setText(R.id.tv_pr, name)
        if(!TextUtils.isEmpty(data.uname)){
            name = data.uname
            // Whatever is written to tv_cost here is replaced further down, where tv_cost is
            // cleared and then set to salary_n when that is present.
            holder.setText(R.id.tv_cost, ""+name)
        }

        // Each non-empty part is appended with " | " after it, and the last two characters are
        // then cut. For example, provinceid_n "A" and cityid_n "B" build "A | B | ", which is
        // shown as "A | B ".
        var str = ""
        holder.setText(R.id.tv2, str)
        if (!TextUtils.isEmpty(data?.provinceid_n)) {
            str = "${str}${data?.provinceid_n} | "
        }
        if (!TextUtils.isEmpty(data?.cityid_n)) {
            str = "${str}${data?.cityid_n} | "
        }
        tv2.visibility = View.VISIBLE
        // When both parts are empty the string stays empty and tv2 is hidden. Because it is made
        // visible just before, a recycled row never stays hidden.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
            holder.setText(R.id.tv2, str)
        }else{
            tv2.visibility = View.GONE
        }
        str = ""
        holder.setText(R.id.tv_pr, str)
        // The last-update value is shown with a login suffix appended.
        if (!TextUtils.isEmpty(data?.lastupdate_n)) {
            str = "${data?.lastupdate_n}登录"
            holder.setText(R.id.tv_pr, str)
        }

        str = ""
        holder.setText(R.id.tv_name, str)
        if(!TextUtils.isEmpty(data.name)){
            str = data.name
            holder.setText(R.id.tv_name, str)
        }

        str = ""
        holder.setText(R.id.tv_cost, str)
        if(!TextUtils.isEmpty(data.salary_n)){
            str = data.salary_n
            holder.setText(R.id.tv_cost, str)
        }

        var url = ""
        // The avatar URL uses the same rule: a value containing "http" is used as is, and
        // otherwise Constant.url_local is put in front.
        if (!TextUtils.isEmpty(data?.photo)) {
            url = if (data.photo.contains("http")) {
                data.photo
            } else {
                Constant.url_local+ data?.photo
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_head)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_read_the_certificate
    }
}
