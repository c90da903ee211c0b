/*
 * Builds the rows of an enterprise's downloaded-resume list. Each row shows the candidate's name,
 * photo and applied job, a read status, and a line joining experience and education. Tapping a row
 * opens EnterpriseJobDetailsLietouActivity with the download id, the eid as "id", the job id and
 * fixed title and tag extras. When the externally set status equals "1", the read status is hidden
 * on every row. tv_status, iv_avatar, fl and the text ids resolve through the imported
 * com.hyphenate.easeui R, while the layout and cl_item use the app's own R.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeDownBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView

class DownloadResumePageEnterpriseAdapter(context: Context, mDatas: List<MResumeDownBean.DataBean.ListBean>) : BaseRvAdapter<MResumeDownBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null
    override fun getLayoutId() = com.bradano.pingdiqiliepin.R.layout.item_home_download_resume_item_enterprise
    var status: String? = null

    override fun convert(holder: ViewHolder, data: MResumeDownBean.DataBean.ListBean, position: Int) {
        val tvStatus = holder.getView<View>(R.id.tv_status) as TextView
        val ivAvatar = holder.getView<View>(R.id.iv_avatar) as CircleImageView
        val flTags = holder.getView<View>(R.id.fl) as TagFlowLayout
        val clItem = holder.getView<View>(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        //点击事件
        clItem.setOnClickListener {
            context.startActivity(Intent(context, EnterpriseJobDetailsLietouActivity::class.java)
                .putExtra("down_id", data.id)
                .putExtra("id", data.eid)
                .putExtra("invite_job_id", data.job_id)
                .putExtra("title", "简历").putExtra("tag", "resume_management")
                .putExtra("tag2", "DownloadResume"))
        }
         //简历状态 1未看 2已查看 3已接受 4已拒绝
        tvStatus.text = ""
        // Codes 1–4 map to unread, viewed, accepted and rejected; any other code leaves the label
        // blank.
        if (!TextUtils.isEmpty(data.msg_browse)) {
            when (data.msg_browse) {
                "1" -> tvStatus.text = "未看"
                "2" -> tvStatus.text = "已查看"
                "3" -> tvStatus.text = "已接受"
                "4" -> tvStatus.text = "已拒绝"
                else -> {}
            }
        }
        // This is checked after the code mapping, so it overrides whatever label was chosen.
        if (!TextUtils.isEmpty(status) && status == "1") {
            tvStatus.text = ""
        }

        //工作年限 | 最高学历
        var str = ""
        if (!TextUtils.isEmpty(data.exp)) {
            str += data.exp.toString() + " | "
        }
        if (!TextUtils.isEmpty(data.edu)) {
            str += data.edu.toString() + " | "
        }
        holder.setText(R.id.tv_name, "")
        // Dropping the last two characters removes the trailing "| ". For example, exp "3年" and
        // edu "本科" build "3年 | 本科 | ", which is trimmed to "3年 | 本科 " with a space left at the
        // end.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        }
        holder.setText(R.id.tv_phone, "")
        // The joined experience and education text is written into tv_phone.
        if (!TextUtils.isEmpty(str)) {
            holder.setText(R.id.tv_phone, "${str}")
        }
        holder.setText(R.id.tv_job, "")
        if (!TextUtils.isEmpty(data.jobname)) {
            holder.setText(R.id.tv_job, "${data.jobname}")
        }
        //真实姓名
        holder.setText(R.id.tv_real_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            val name = data.name
            holder.setText(R.id.tv_real_name, name)
        }
        //图片
        var url = ""
        // photo is prefixed with Constant.url_local unless it contains "http"; with no photo, the
        // empty URL goes to GlideUtils.
        if (!TextUtils.isEmpty(data.photo)) {
            url = if(data.photo!!.contains("http")){
                data.photo.toString()
            }else{
                Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageView(context!!, url, ivAvatar)
        mInflater = LayoutInflater.from(context)
    }

}
