/*
 * Binds rows of a received-resume list. A tap on a row serializes the whole item with Gson and
 * opens UserMyResumeLietouActivity with that JSON and the item's eid. setResumeData fills the row
 * from the item: a tag adapter over job_n for fl, then the name. Next come a " | "-joined summary
 * of sex, age, education, experience and city, where a missing value shows 不限, and a salary. After
 * that it builds a bold job list plus job status rendered through Html.fromHtml, then the
 * description, last-update text and a logo-style avatar. Each text is reset, or its view made
 * visible, before the conditional fill, so a bound row does not keep values from a previous item.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.UserMyResumeLietouActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseResumeManagementFragmentLietouAdapter(context: Context, mDatas: MutableList<MCompanyReceiveResumeListBean.DataBean.ListBean>) :
        BaseRvAdapter<MCompanyReceiveResumeListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_resume_library_management
    }

    override fun convert(holder: ViewHolder, data: MCompanyReceiveResumeListBean.DataBean.ListBean, position: Int) {
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val ivUserHead = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_user_head) as ImageView
        val cl_item = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout

        // Gson is created per tap, and the JSON is built from the data captured for this row when
        // it was bound.
        cl_item.setOnClickListener {
            val userGson = Gson()
            val userJson = userGson.toJson(data)
            context.startActivity(Intent(context, UserMyResumeLietouActivity::class.java)
                    .putExtra("id", data.eid)
                    .putExtra("jsonData", userJson).putExtra("title", "")
            )
        }

        mInflater = LayoutInflater.from(context)
        setResumeData(data, fl, holder, ivUserHead)
    }

    private fun setResumeData(coll: MCompanyReceiveResumeListBean.DataBean.ListBean, fl: TagFlowLayout,
                              vh: ViewHolder, iv_user_head: ImageView) {
        if (coll.job_n != null && coll.job_n.size > 0) {
            val list = coll.job_n

            // Each job_n entry becomes its own item_fl_tv TextView and is cast to String? for its
            // text. mInflater must already be set, which convert does before calling this method.
            fl.adapter = object : TagAdapter<Any>(list) {
                override fun getView(tagFlowLayout: FlowLayout, i: Int, o: Any?): View {
                    val tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView

                    tv.text = o as String?
                    return tv
                }
            }
        }
        fl.visibility = View.GONE
        var imageUrl = ""


        vh.setText(com.bradano.pingdiqiliepin.R.id.tv_name, "")
        if (!TextUtils.isEmpty(coll.uname)) {
            vh.setText(com.bradano.pingdiqiliepin.R.id.tv_name, coll.uname)
        }
        var data = ""
        if (!TextUtils.isEmpty(coll.sex)) {
            data = data + coll.sex + " | "
        }
        // Age gets the 岁 unit appended unless its text already contains it: 25 becomes "25岁 | ",
        // while "25岁" stays "25岁 | ".
        if (!coll.age.toString().contains("岁")) {
            data = data + coll.age + "岁 | "
        } else {
            data = data + coll.age + " | "
        }

        // Education, experience and city each fall back to 不限, so the summary is never empty once
        // the age step has run.
        if (!TextUtils.isEmpty(coll.edu)) {
            data = data + coll.edu + " | "
        } else {
            data = "${data}不限 | "
        }

        if (!TextUtils.isEmpty(coll.exp)) {
            data = data + coll.exp + " | "
        } else {
            data = "${data}不限 | "
        }
        if (!TextUtils.isEmpty(coll.city)) {
            data = data + coll.city + " | "
        } else {
            data = "${data}不限 | "
        }
        vh.setText(R.id.tv_salary, "")
        // salary_n is shown when present and 面议 otherwise; a non-empty salary further down
        // replaces either value.
        if (!TextUtils.isEmpty(coll.salary_n)) {
            vh.setText(R.id.tv_salary, "" + coll.salary_n)
        } else {
            vh.setText(R.id.tv_salary, "面议")
        }
        val tvTime = vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_time)!!
        tvTime.setVisibility(View.VISIBLE)
        // Trimming the last two characters removes the final "| ": "男 | 25岁 | " becomes "男 | 25岁
        // ".
        if (!TextUtils.isEmpty(data) && data.length > 2) {
            data = data.substring(0, data.length - 2)
            vh.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "" + data)
        } else {
            val tvTime2 = vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_time)!!
            tvTime2.visibility = View.GONE
        }
        var data1 = ""
        // Jobs are joined with commas, the last comma is removed and the result is wrapped in
        // <strong> for bold rendering. For example, ["A","B"] becomes "<strong>A,B</strong> | ".
        if (coll.job_n != null && coll.job_n.size > 0) {
            val size = coll.job_n.size
            var jobStr = ""
            for (i in 0 until size) {
                jobStr += coll.job_n[i].toString() + ","
            }

            if (jobStr.length > 0) {
                try {
                    jobStr = jobStr.subSequence(0, jobStr.length - 1).toString()
                } catch (e: Exception) {

                }

            }
            if (!TextUtils.isEmpty(jobStr)) {
                data1 = "<strong>$jobStr</strong>" + " | "
            } else {
                data1 = ""
            }
        }
        // Job status is appended after the job list, or on its own when job_n is null or empty.
        if (!TextUtils.isEmpty(coll.jobstatus_n)) {
            data1 = data1 + coll.jobstatus_n + " | "
        }
        run {
            val tvTime2 = vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_job_hunting)!!
            tvTime2.visibility = View.VISIBLE
        }
        // The trailing "| " is trimmed before HTML parsing; with neither jobs nor status, the row
        // is hidden again.
        if (!TextUtils.isEmpty(data1) && data1.length > 2) {
            data1 = data1.substring(0, data1.length - 2)
            vh.setText(com.bradano.pingdiqiliepin.R.id.tv_job_hunting, Html.fromHtml("" + data1))
        } else {
            val tvTime2 = vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_job_hunting)!!
            tvTime2.visibility = View.GONE
        }

        // The description is shown only when present and hidden otherwise, so an empty description
        // takes no space.
        if (!TextUtils.isEmpty(coll.description)) {
            vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_description)!!.visibility = View.VISIBLE
            vh.setText(com.bradano.pingdiqiliepin.R.id.tv_description, "" + coll.description)
        } else {
            val tvDescription = vh.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_description)!!
            tvDescription.visibility = View.GONE
        }

        vh.setText(com.bradano.pingdiqiliepin.R.id.tv_worktime, "")
        // salary takes priority over salary_n and the 面议 fallback set earlier.
        if (!TextUtils.isEmpty(coll.salary)) {
            vh.setText(R.id.tv_salary, "" + coll.salary)
        }

        if (!TextUtils.isEmpty(data) && data.length > 2) {
            data = data.substring(0, data.length - 2)
        }
        vh.setText(com.bradano.pingdiqiliepin.R.id.tv_worktime, "")
        if (!TextUtils.isEmpty(coll.lastupdate_n)) {
            vh.setText(com.bradano.pingdiqiliepin.R.id.tv_worktime, coll.lastupdate_n)
        }

        // Photo URL rule: a value containing "http" is used as is; any other value is prefixed
        // with Constant.url_local. A missing photo leaves an empty string for GlideUtils.
        if (!TextUtils.isEmpty(coll.photo)) {
            imageUrl = if (coll.photo.contains("http")) {
                coll.photo
            } else {
                Constant.url_local + coll.photo
            }

        }
        GlideUtils.loadImageViewLogo(context!!, imageUrl, iv_user_head)
    }
}
