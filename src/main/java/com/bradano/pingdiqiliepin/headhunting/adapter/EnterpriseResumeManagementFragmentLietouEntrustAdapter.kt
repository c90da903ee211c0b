/*
 * Binds each ListBean into an entrusted-resume row, and a click opens
 * EnterpriseJobDetailsLietouActivity with the bean's eid, its id and the title 简历. convert sets
 * the shared mInflater before setResumeData, because the tag adapter needs it, and hides the tag
 * layout after binding. setResumeData resets every text view, since holders are recycled. It then
 * writes the name, one pipe-separated summary that also holds the job names and job status, the
 * salary, the last update and the avatar URL.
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
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseResumeManagementFragmentLietouEntrustAdapter(
    context: Context,
    mDatas: List<ListBean>
) : BaseRvAdapter<ListBean>(context, mDatas) {
    override fun getLayoutId(): Int =
        R.layout.item_enterprise_resume_library_management_entrust

    /**
     * Set on every bind in convert. The tag adapter's getView reads it with !!.
     */
    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: ListBean,
        position: Int
    ) {
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val civ_user_header = holder.getView(R.id.civ_user_header) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout

        cl_item.setOnClickListener {
            context.startActivity(
                Intent(context, EnterpriseJobDetailsLietouActivity::class.java)
                    .putExtra("id", data.eid)
                    .putExtra("entrust_id", data.id)
                    .putExtra("title", "简历")
            )
        }

        mInflater = LayoutInflater.from(context)

        setResumeData(data, fl, holder, civ_user_header)
        // Hidden after setResumeData has installed its adapter, so the job names appear only
        // inside tv_user_details.
        fl.visibility = View.GONE
    }

    private fun setResumeData(
        data: ListBean,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civ_user_header: ImageView
    ) {
        if (null != data.job_n && data.job_n.size > 0) {

            fl.adapter = object : TagAdapter<Any>(data.job_n) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: Any?
                ): View {
                    val tv = mInflater!!.inflate(
                        R.layout.item_fl_tv,
                        fl,
                        false
                    ) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
        }

        var details = ""

        holder.setText(R.id.tv_user_name, details)
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_user_name, data.name)
        }

        //性别
        if (!TextUtils.isEmpty(data.sex)) {
            details += data.sex + " | "
        }
        //年龄
        if (data.age != 0) {
            details += "" + data.age + "岁 | "
        }
        //学历
        if (!TextUtils.isEmpty(data.edu)) {
            details += data.edu + " | "
        } else {
            details += "不限 | "
        }
        //地区
        if (!TextUtils.isEmpty(data.city)) {
            details += data.city + " | "
        }
        //工作年限
        if (!TextUtils.isEmpty(data.exp)) {
            details += data.exp + " | "
        } else {
            details += "不限 | "
        }

        // Job names are joined with commas and added as one plain segment of the same summary.
        // Each element is cast to String.
        if (null != data.job_n && data.job_n.size > 0) {
            val size = data.job_n.size
            var hh_details = ""
            for (i in 0 until size) {
                hh_details += data.job_n[i] as String + ","
            }
            if (!TextUtils.isEmpty(hh_details)) {
                hh_details = hh_details.substring(0, hh_details.length - 1)
                hh_details += " | "
                details += hh_details
            }
        }

        if (!TextUtils.isEmpty(data.jobstatus_n)) {
            details += data.jobstatus_n + " | "
        }

        holder.setText(R.id.tv_last_consultation, "")

        holder.setText(R.id.tv_salary, "")
        // Without salary_n the salary stays blank.
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data.salary_n)
        }

        var phone: CharSequence = ""

        // Example: sex 女, age 28, edu 本科, empty city and exp, job_n [UI] and no job status build 女
        // | 28岁 | 本科 | 不限 | UI | . Cutting two characters leaves 女 | 28岁 | 本科 | 不限 | UI with a
        // trailing space.
        if (details != null && !TextUtils.isEmpty(details) && details.length > 2) {
            details = details.substring(0, details.length - 2)
        }

        phone = details
        holder.setText(R.id.tv_user_details, phone)
        if (phone != null && !TextUtils.isEmpty(phone) && phone.length > 2) {
            holder.setText(R.id.tv_user_details, phone)
        }

        // Cleared on every bind. No data is written to it here.
        holder.setText(R.id.tv_specialty_fields, "")

        // When lastupdate_n is empty, the blank set earlier stays.
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_last_consultation, data.lastupdate_n)
        }

        details = ""
        // The photo becomes the avatar URL. A value containing http is used as is, any other value
        // is prefixed with Constant.url_local, and an empty photo passes an empty string.
        if (!TextUtils.isEmpty(data.photo)) {
            if (data.photo.contains("http")) {
                details = data.photo
            } else {
                details = Constant.url_local + data.photo
            }
        }

        GlideUtils.loadImageViewLogo(context!!, details, civ_user_header)
    }
}
