/*
 * Turns each downloaded-résumé entry into a list row and opens a detail screen when the row is
 * tapped. BaseRvAdapter gets the row layout from getLayoutId and calls convert to fill each row
 * from its ListBean. convert clears each text field before it sets it conditionally, so a row
 * whose field is empty shows nothing. The adapter-wide status is read on every bind and can blank
 * the phase label on all rows.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeDownBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

class DownloadResumePageEnterpriseAdapter(context: Context, mDatas:MutableList<ListBean>) : BaseRvAdapter<ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null
    /**
     * Shared by all rows. When it equals "1", convert clears the phase label after msg_browse has
     * set it. Assigning it does not refresh rows, so the change shows only on rows bound
     * afterward.
     */
    var status:String? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_home_download_resume_item_enterprise
    }

    override fun convert(
        holder: ViewHolder,
        data: ListBean,
        position: Int
    ) {
        val tvPhase = holder.getView(R.id.tv_phase) as TextView
        val cimg_art = holder.getView(R.id.cimg_art) as CircleImageView
        val fl =  holder.getView(R.id.fl) as TagFlowLayout
        val clItem =  holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        // The listener is replaced on each bind, so a tap always uses the entry bound here. It
        // sends this entry's id as down_id, its eid as id and its job_id as invite_job_id, along
        // with fixed title and tag strings.
        clItem.setOnClickListener {
            context.startActivity(Intent(context, EnterpriseJobDetailsActivity::class.java)
                .putExtra("down_id", data.id)
                .putExtra("id", data.eid)
                .putExtra("invite_job_id", data.job_id)
                .putExtra("title", "简历")
                .putExtra("tag", "resume_management")
                .putExtra("tag2", "DownloadResume")
            )
        }

        val sb = StringBuilder()
        // Starts blank so an empty msg_browse, or any code other than "1" to "4", leaves no label.
        tvPhase.text = ""
        if (!TextUtils.isEmpty(data.msg_browse)) {
            when (data.msg_browse) {
                "1" -> {
                    //未看
                    tvPhase.text = "未看"
                }
                "2" -> {
                    //已查看
                    tvPhase.text = "已查看"
                }
                "3" -> {
                    //已接受
                    tvPhase.text = "已接受"
                }
                "4" -> {
                    //已拒绝
                    tvPhase.text = "已拒绝"
                }
            }
        }
        // Runs after the switch so that status "1" overrides whatever label msg_browse chose.
        if (!TextUtils.isEmpty(status) && status == "1") {
            tvPhase.text = ""
        }

        // Each present part is followed by " | ". For example, exp "5y" and edu "BA" give "5y | BA
        // | ".
        if (!TextUtils.isEmpty(data.exp)) {
            sb.append(data.exp + " | ")
        }
        if (!TextUtils.isEmpty(data.edu)) {
            sb.append(data.edu + " | ")
        }
        holder.setText(R.id.tv_job_time, "")
        val str: String = sb.toString()
        var str2 = ""
        // Cuts the last two characters. "5y | BA | " becomes "5y | BA " with one trailing space.
        // The builder is only non-empty after at least one three-character " | " is appended, so
        // the length check keeps substring in range.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str2 = str.substring(0, str.length - 2)
        }
        holder.setText(
            R.id.tv_job_screening,
            ""
        )
        if (!TextUtils.isEmpty(str2)) {
            holder.setText(
                R.id.tv_job_screening,
                "" + str2
            )
        }
        holder.setText(R.id.tv_appreciation_of_name, "")
        if (!TextUtils.isEmpty(data.jobname)) {
            holder.setText(
                R.id.tv_appreciation_of_name,
                "" + data.jobname
            )
        }
        holder.setText(R.id.tv_nickname, "")
        if (!TextUtils.isEmpty(data.name)) {
            val name = data.name
            holder.setText(R.id.tv_nickname, name ?: "")
        }
        // A photo containing "http" is used as is. Any other photo is prefixed with
        // Constant.url_local, so "a/b.jpg" becomes url_local + "a/b.jpg". An empty photo passes ""
        // to the loader.
        var imgurl = ""
        if (!TextUtils.isEmpty(data.photo)) {
            imgurl = if (data.photo?.contains("http") == true) {
                data.photo ?: ""
            } else {
                Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageView(
            context!!,
            imgurl,
            cimg_art
        )
        mInflater = LayoutInflater.from(context)

    }


}
