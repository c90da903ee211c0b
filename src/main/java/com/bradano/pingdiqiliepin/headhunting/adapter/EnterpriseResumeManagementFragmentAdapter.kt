/*
 * Binds one row of a resume list per item, turning the item's fields into a status label, a
 * summary line, name, job title, an optional interview time and an avatar. The status comes from
 * the is_browse code, refined by msg_browse, and is replaced by the server-supplied
 * is_browse_n/msg_browse_n labels when those are present. Before each conditional fill, the text
 * is cleared or the view hidden, so a bound row does not keep an earlier item's value when the new
 * item lacks that field. A tap on the row opens EnterpriseJobDetailsLietouActivity with the item's
 * ids and the adapter's recommend value. A tap on bt posts an EventBus Event keyed
 * fr_delete_Job_details that carries the item.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseResumeManagementFragmentAdapter(context: Context, mDatas: MutableList<MCompanyCResumeListBean.DataBean.ListBean>) :
        BaseRvAdapter<MCompanyCResumeListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_resume_management
    }

    /**
     * Read inside the click listener at tap time, not at bind time, so a value assigned after rows
     * are bound still reaches the activity on later taps.
     */
    var recommend = ""

    override fun convert(holder: ViewHolder, data: MCompanyCResumeListBean.DataBean.ListBean, position: Int) {
        val tvTime = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_time) as TextView
        val tvState = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_state) as TextView
        val bt = holder.getView(com.bradano.pingdiqiliepin.R.id.bt) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val ivUserHead = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_user_head) as ImageView
        val cl_item = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(com.bradano.pingdiqiliepin.R.id.ll_item2) as LinearLayout
        val ivAd = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_ad) as ImageView
        val tv_interview_time = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_interview_time) as TextView

        ll_item2.visibility = View.VISIBLE
        ivAd.visibility = View.GONE
        // The whole item travels with the event, so the subscriber receives the row's data without
        // looking it up by position.
        bt.setOnClickListener { EventBusUtil.sendEvent(Event("fr_delete_Job_details", data)) }
        cl_item.setOnClickListener {
            // tid, id and invite_job_id carry the item's id, eid and job_id; title and tag are
            // fixed strings that identify this screen to the opened activity.
            context.startActivity(Intent(context, EnterpriseJobDetailsLietouActivity::class.java)
                    .putExtra("tid", data.id)
                    .putExtra("recommend", recommend)
                    .putExtra("id", data.eid)
                    .putExtra("invite_job_id", data.job_id).putExtra("title", "简历")
                    .putExtra("msg_browse", data.msg_browse).putExtra("tag", "resume_management")
            )
        }
        mInflater = LayoutInflater.from(context)
        var userImage = ""

        tvState.text = ""
        fl.visibility = View.GONE
        // Codes 1 to 8 map to fixed labels; an empty or unlisted code leaves the label blank
        // because of the reset above.
        if (!TextUtils.isEmpty(data.is_browse)) {
            when (data.is_browse) {
                "1" -> {
                    tvState.text = "未看"
                }
                "2" -> {
                    tvState.text = "看过"
                }
                "3" -> {
                    tvState.text = "等待通知"
                }
                "4" -> {
                    tvState.text = "条件不符"
                }
                "5" -> {
                    tvState.text = "无法联系"
                }
                "6" -> {
                    tvState.text = "已邀约"
                    // For code 6, msg_browse 4 and 3 replace the default label; any other
                    // msg_browse keeps it.
                    if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "4") {
                        tvState.text = "拒绝面试"
                    } else if (!TextUtils.isEmpty(data.msg_browse) && data.msg_browse == "3") {
                        tvState.text = "已接受"
                    }
                }
                "7" -> {
                    tvState.text = "录用"
                }
                "8" -> {
                    tvState.setText("已入职")
                }
            }
            // A non-empty is_browse_n always overrides the label chosen from the code table.
            if (!TextUtils.isEmpty(data.is_browse_n)) {
                tvState.text = data.is_browse_n
            }
            // For codes 6 and 4, the label is rebuilt from both server labels: is_browse_n "A"
            // with msg_browse_n "B" gives "A(B)", only "B" gives "(B)", and neither gives an empty
            // label.
            if (data.is_browse == "6" || data.is_browse == "4") {
                tvState.text = ""
                var is_browse_n = ""
                if (!TextUtils.isEmpty(data.is_browse_n)) {
                    is_browse_n = is_browse_n + data.is_browse_n
                }
                if (!TextUtils.isEmpty(data.msg_browse_n)) {
                    is_browse_n = is_browse_n + "(" + data.msg_browse_n + ")"
                }
                tvState.text = is_browse_n
            }
        }

        // Each present field is appended with a " | " separator, so the string ends in a dangling
        // separator that is trimmed further down.
        var data1 = ""
        if (!TextUtils.isEmpty(data.cityname)) {
            data1 = data1 + data.cityname + " | "
        }
        if (!TextUtils.isEmpty(data.exp)) {
            data1 = data1 + data.exp + " | "
        }
        if (!TextUtils.isEmpty(data.edu)) {
            data1 = data1 + data.edu + " | "
        }
        if (!TextUtils.isEmpty(data.sex)) {
            data1 = data1 + data.sex + " | "
        }
        if (!TextUtils.isEmpty(data.age)) {
            data1 = data1 + data.age + " | "
        }

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_worktime, "")
        // The login suffix is added only when lastupdate_n exists; otherwise the field stays
        // empty.
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_worktime, data.lastupdate_n + "登录")
        }

        tvTime.visibility = View.VISIBLE
        // Dropping the last two characters removes "| " and leaves a trailing space: "Shanghai | 3
        // years | " becomes "Shanghai | 3 years ". Any non-empty value has at least three
        // characters, so the length check passes whenever a field was added. With no fields at
        // all, the view is hidden.
        if (!TextUtils.isEmpty(data1) && data1.length > 2) {
            data1 = data1.substring(0, data1.length - 2)
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, data1)
        } else {
            tvTime.visibility = View.GONE
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, "")
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_description, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, data.name)
        }
        if (!TextUtils.isEmpty(data.job_name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_description, data.job_name + "")
        }
        tv_interview_time.visibility = View.GONE
        // The interview time is hidden unless intertime is present, with a fixed prefix added
        // before the value.
        if (!TextUtils.isEmpty(data.intertime)) {
            tv_interview_time.visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_interview_time, "面试时间:" + data.intertime)
        }
        // A photo containing "http" is used as given; any other value is treated as a relative
        // path under Constant.url_local. A missing photo passes an empty string to GlideUtils.
        if (!TextUtils.isEmpty(data.photo)) {
            userImage = if (data.photo.contains("http")) {
                data.photo
            } else {
                Constant.url_local + data.photo
            }

        }

        GlideUtils.loadImageView(context!!, userImage, ivUserHead)
    }
}
