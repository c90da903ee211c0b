/*
 * Binds one certificate-list entry into a row of a list whose layout is item_user_cert_management,
 * so all work happens in convert, which reads each field of the bean and writes it into a view of
 * the row. The only way out of a row is a click, which opens UserCertDetailsActivity with the
 * entry's ids. Several views are reset to empty or hidden before being set, so what a row shows
 * comes from the current entry alone. The status label is decided in two passes: a fixed code
 * table first, then a server-supplied text that overrides it.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SQCertListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity

class UserCertManagementFragmentAdapter(
    context: Context,
    mDatas: List<SQCertListBean.DataBean.ListBean>
) : BaseRvAdapter<SQCertListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_user_cert_management
    }

    /**
     * Labels and the extra status text are derived from the string codes cert_status, is_browse
     * and status; any code outside the listed values leaves those views blank.
     */
    override fun convert(
        holder: ViewHolder,
        data: SQCertListBean.DataBean.ListBean,
        position: Int
    ) {
        val tvJrq = holder.getView(R.id.tv_jrq) as TextView


        val iv_logo = holder.getView(R.id.iv_logo_job) as ImageView
        val iv_xiajia = holder.getView(R.id.iv_xiajia) as ImageView
        (holder.getView(R.id.cl_item) as ConstraintLayout).setOnClickListener {
            // The extras carry two different ids: "tid" is the entry's own id and "id" is the
            // certificate id, so the details screen receives both.
            getContext().startActivity(
                Intent(getContext(), UserCertDetailsActivity::class.java)
                    .putExtra("tid", data.getId())
                    .putExtra("id", data.getCert_id())
                    .putExtra("title", "证书详情")
            )
        }
        mInflater = LayoutInflater.from(getContext())
        // Hidden by default and shown only for cert_status "0"; a null or any other status keeps
        // it hidden.
        iv_xiajia.visibility = View.GONE
        if (!TextUtils.isEmpty(data.getCert_status()) && data.getCert_status() == "0"){
            iv_xiajia.visibility = View.VISIBLE
        }

        // Joins the non-empty parts with " | ". For example, city "A" and salary "5k" give "A | 5k
        // | ", which the trim further down turns into "A | 5k ".
        var city = ""
        if (!TextUtils.isEmpty(data.getCityid_n())) {
            city += data.getCityid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getThree_cityid_n())) {
            city += data.getThree_cityid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getSalary())) {
            city += data.getSalary() + " | "
        }

        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.getDatetime_n())) {
            holder.setText(R.id.tv_time, "" + data.getDatetime_n())
        }
        // This id comes from the hyphenate easeui R class. Here it holds the browse-status label
        // rather than a salary.
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        tvJrq.setText("")
        // Codes "3" and "5" and unknown codes leave the label empty. Only "6" also fills tvJrq,
        // and only when status is "3" or "4".
        if (!TextUtils.isEmpty(data.getIs_browse())) {
            when (data.getIs_browse()) {
                "1" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        "未看"
                    )
                }
                "2" -> {
                    holder.setText(com.hyphenate.easeui.R.id.tv_salary, "看过")
                }
                "3" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        ""
                    )
                }
                "4" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        "不合适"
                    )
                }
                "5" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        ""
                    )
                }
                "6" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        "已邀约"
                    )
                    if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus() == "3"){
                        tvJrq.setText("(已接受)")
                    } else if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus() == "4"){
                        tvJrq.setText("(已拒绝)")
                    }else if (!TextUtils.isEmpty(data.getStatus())){
                        tvJrq.setText("")
                    }
                }
                "7" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        "录取"
                    )
                }
                "8" -> {
                    holder.setText(
                        com.hyphenate.easeui.R.id.tv_salary,
                        "已入职"
                    )
                }
            }
        }
        // Runs after the code table, so a non-empty is_browse_n always wins over the label chosen
        // above and also clears the tvJrq text set for code "6".
        if (!TextUtils.isEmpty(data.getIs_browse_n())) {
            holder.setText(
                com.hyphenate.easeui.R.id.tv_salary,
                data.getIs_browse_n()
            )
            tvJrq.setText("")
        }
        // This drops the last two characters, a pipe and a space. Any non-empty result is at least
        // four characters long, so the length check never blocks the trim.
        if (city.isNotEmpty() && city.length > 2) {
            city = city.substring(0, city.length - 2)
        }
        holder.setText(
            R.id.tv_city,
            city
        )
        // When cert_name or com_name is empty, the matching text view is not written on this bind.
        if (!TextUtils.isEmpty(data.getCert_name())) {
            holder.setText(
                R.id.tv_name_job,
                data.getCert_name()
            )
        }

        if (!TextUtils.isEmpty(data.getCom_name())) {
            holder.setText(
                R.id.tv_name_com,
                data.getCom_name()
            )
        }
        // sub_logo is preferred and com_logo is the fallback. A value containing "http" is used as
        // is, and any other value is prefixed with Constant.url_local. If both are empty, the
        // empty string is passed to GlideUtils.
        var url = ""
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            url = if (data.getSub_logo().contains("http")) {
                data.getSub_logo()
            } else {
                Constant.url_local + data.getSub_logo()
            }
        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.com_logo)) {
            url = if (data.com_logo.contains("http")) {
                data.com_logo
            } else {
                Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageView(getContext()!!, url, iv_logo)
    }
}
