/*
 * Binds one received-certificate record per list row, filling a certificate item layout and
 * opening a details screen when the row is tapped. BaseRvAdapter supplies the layout through
 * getLayoutId and calls convert for each row with its record and position. convert first attaches
 * the click handler, then builds joined text for the tags and the location, resolves a status
 * label from the is_browse code and its server-side text, and finally fills salary, names, image
 * and time. Each field is cleared or hidden before being conditionally set, so a row bound earlier
 * to another record does not keep its old content.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Adapter over received-certificate list records; the list passed in is handed unchanged to
 * BaseRvAdapter.
 */
class EnterpriseCertManagementFragmentAdapter(context: Context, mDatas: List<MCompanyReceiveCertListBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyReceiveCertListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_cert_management
    }

    /**
     * tv_salary and fl are resolved through the imported com.hyphenate.easeui.R, the rest through
     * the app's own R. Note that tvStatusMsg is the tv_salary view, which shows the status, while
     * tv_status_msg shows the salary.
     */
    override fun convert(holder: ViewHolder, data: MCompanyReceiveCertListBean.DataBean.ListBean, position: Int) {
        val tvStatusMsg = holder.getView(R.id.tv_salary) as TextView
        val tvIntroduction = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_introduction_tips) as TextView
        val tvCert = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_job_name) as TextView
        val tvIntroduction2 = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_introduction2) as TextView
        val flowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val ivCertPic = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_avater) as ImageView
        val tvCommunicate = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_communicate_immediately) as TextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        //是否浏览 1未看 2看过 3等待通知 4不合适 5无法联系 6已邀约 7录用 8已入职
        var isBrowse = ""
        if (!TextUtils.isEmpty(data.is_browse)) {
            isBrowse = data.is_browse
        }
        // Copies the code into a val for the click lambda; when is_browse is empty the extra is
        // passed as "" rather than the raw field.
        val finalIsBrowse: String = isBrowse
        // The details screen receives the company id as "id", the record id as "tid", the
        // certificate id, both browse fields and a fixed type of "2".
        clItem.setOnClickListener { v: View? ->
            context.startActivity(
                Intent(
                    context,
                    EnterpriseCertDetailsActivity::class.java
                )
                    .putExtra("id", data.cid)
                    .putExtra("type", "2")
                    .putExtra("is_browse", finalIsBrowse)
                    .putExtra("tid", data.id)
                    .putExtra("invite_cert_id", data.cert_id) //证书ID
                    .putExtra("msg_browse", data.msg_browse)
                    .putExtra("msg_browse_n", data.msg_browse_n)
                    .putExtra("title", "证书详情")
            )
        }
        mInflater = LayoutInflater.from(context)
        // Hidden by default and shown only if at least one tag below is present.
        tvIntroduction.visibility = View.GONE
        // Joins each non-empty tag with " | ", e.g. "A" and "B" give "A | B | ".
        var mTextTips = ""
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            mTextTips = data.reg_situation_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            mTextTips = mTextTips + data.cert_state_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            mTextTips = mTextTips + data.cert_type_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            mTextTips = mTextTips + data.cert_type_son_n + " | "
        }
        // Dropping the last two characters removes the final "| ", so "A | B | " becomes "A | B ".
        if (!TextUtils.isEmpty(mTextTips) && mTextTips.length > 2) {
            mTextTips = mTextTips.substring(0, mTextTips.length - 2)
        }
        if (!TextUtils.isEmpty(mTextTips)) {
            tvIntroduction.visibility = View.VISIBLE
            tvIntroduction.text = mTextTips
        }
        // Province and city are joined with two spaces and trimmed further down, e.g. "P  C  "
        // becomes "P  C".
        var str = ""
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            str = data.provinceid_n + "  "
        }
        if (!TextUtils.isEmpty(data.cityid_n)) {
            str += data.cityid_n + "  "
        }
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.is_browse)) {
            // Picks a fixed label per code; for codes 1, 3 and 5 the server text is_browse_n
            // replaces it when present, and for code 6 msg_browse "4" or "3" switches to rejected
            // or accepted. Unknown codes leave the label empty.
            when (data.is_browse) {
                "1" -> {
                    holder.setText(R.id.tv_salary, "未看")
                    if (!TextUtils.isEmpty(data.is_browse_n)) {
                        holder.setText(R.id.tv_salary, data.is_browse_n)
                    }
                }
                "2" -> {
                    holder.setText(R.id.tv_salary, "看过")
                    if (!TextUtils.isEmpty(data.is_browse_n)) {
                    }
                }
                "3" -> {
                    holder.setText(R.id.tv_salary, "等待通知")
                    if (!TextUtils.isEmpty(data.is_browse_n)) {
                        holder.setText(R.id.tv_salary, data.is_browse_n)
                    }
                }
                "4" -> holder.setText(R.id.tv_salary, "不合适")
                "5" -> {
                    holder.setText(R.id.tv_salary, "无法联系")
                    if (!TextUtils.isEmpty(data.is_browse_n)) {
                        holder.setText(R.id.tv_salary, data.is_browse_n)
                    }
                }
                "6" -> {
                    holder.setText(R.id.tv_salary, "已邀约")
                    if (!TextUtils.isEmpty(data.msg_browse)) {
                        if (data.msg_browse == "4") {
                            holder.setText(R.id.tv_salary, "已拒绝")
                        } else if (data.msg_browse == "3") {
                            holder.setText(R.id.tv_salary, "已接受")
                        }
                    }
                }
                "7" -> holder.setText(R.id.tv_salary, "录用")
                "8" -> holder.setText(R.id.tv_salary, "已入职")
            }
            // Applies after the when for every code, so a non-empty is_browse_n wins over any
            // fixed label chosen above.
            if (!TextUtils.isEmpty(data.is_browse_n)) {
                holder.setText(R.id.tv_salary, data.is_browse_n)
            }
            // For codes 6 and 4 the label is rebuilt from the server texts alone, e.g. is_browse_n
            // "Invited" and msg_browse_n "Sent" give "Invited(Sent)"; if both are empty the label
            // ends up blank.
            if (data.is_browse == "6" || data.is_browse == "4") {
                tvStatusMsg.text = ""
                if (!TextUtils.isEmpty(data.is_browse_n)) {
                    tvStatusMsg.text = tvStatusMsg.text.toString() + data.is_browse_n
                }
                if (!TextUtils.isEmpty(data.msg_browse_n)) {
                    tvStatusMsg.text = tvStatusMsg.text.toString() + "(" + data.msg_browse_n + ")"
                }
            }
        }
        //职位价格
        if (!TextUtils.isEmpty(data.salary_n)) {
            // tv_status_msg shows the salary text, falling back to the fixed negotiable label when
            // salary_n is empty.
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_status_msg, data.salary_n)
        } else {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_status_msg, "面议")
        }
        // Removes the trailing two spaces added after the last location part.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job_name, "")
        tvCert.visibility = View.GONE
        if (!TextUtils.isEmpty(data.cert_name)) {
            tvCert.visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job_name, "" + data.cert_name)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_introduction2, "")
        tvIntroduction2.visibility = View.GONE
        if (!TextUtils.isEmpty(data.name_n)) {
            tvIntroduction2.visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_introduction2, data.name_n)
        }


        //职位区域
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_area, "")
        if (!TextUtils.isEmpty(str)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_area, str)
        }
        //公司名称
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, "")
        if (!TextUtils.isEmpty(data.cname)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name, data.cname)
        }
        //证书图片
        var logo = ""
        // A value containing "http" is used as a full URL; any other value is treated as a path
        // relative to Constant.url_local. With no cert_mould an empty string is passed to the
        // image loader.
        logo = if (!TextUtils.isEmpty(data.cert_mould)) {
            if (data.cert_mould.contains("http")) {
                data.cert_mould
            } else {
                Constant.url_local + data.cert_mould
            }
        } else {
            ""
        }
        // context is force-unwrapped here, so a null context would throw at bind time.
        GlideUtils.loadImageView(context!!, logo, ivCertPic)

        //时间
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "")
        // Time is left blank when datetime_n is empty.
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, data.datetime_n)
        }
    }
}
