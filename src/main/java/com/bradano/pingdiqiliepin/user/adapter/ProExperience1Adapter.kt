/*
 * Fills each project-experience row of the resume list from a ProjectListBean: a date range,
 * title, name and content, plus a fixed skill background on the avatar. The edit and delete
 * buttons do not change the list here. Each click posts an Event through EventBusUtil carrying the
 * row's bean, and whichever subscriber handles that tag does the editing or removal.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 项目经验适配器
 */
class ProExperience1Adapter(context: Context, mDatas: MutableList<MyResumeBean.DataBean.ProjectListBean>) : BaseRvAdapter<MyResumeBean.DataBean.ProjectListBean>(context, mDatas) {
    /**
     * Every assignment rebinds all rows through notifyDataSetChanged, even when the value is the
     * same.
     */
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder, data: MyResumeBean.DataBean.ProjectListBean, position: Int) {
        val ivDelete: ImageView = holder.getView(R.id.iv_delete) as ImageView
        val ivEdit: ImageView = holder.getView(R.id.iv_edit) as ImageView
        val clItem: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvTitle: TextView = holder.getView(R.id.tv_title) as TextView
        val tvTime: TextView = holder.getView(R.id.tv_time) as TextView
        val tvJobContent: TextView = holder.getView(R.id.tv_job_content) as TextView
        val tvName: TextView = holder.getView(R.id.tv_name) as TextView
        val ivAvatar: CircleImageView = holder.getView(R.id.iv_avatar) as CircleImageView

        // date
        var date: String = ""
        // Both dates are optional. A start of 2019.01 and an end of 2020.06 give
        // "2019.01--2020.06". Only an end gives "--2020.06". Neither gives an empty string, which
        // clears tv_time.
        if (!TextUtils.isEmpty(data.sdate_n))
            date += data.sdate_n
        if (!TextUtils.isEmpty(data.edate_n))
            date += "--" + data.edate_n
        holder.setText(R.id.tv_time, date)
        // 标题
        holder.setText(R.id.tv_title,data.title)
        // 公司名
        holder.setText(R.id.tv_name,data.name)
        //工作内容
        holder.setText(R.id.tv_job_content,data.content)

        ivAvatar!!.setBackgroundResource(R.mipmap.ic_app_skill)
        // The tag pro_experience_1 asks for an edit and pro_experience_1_del asks for a delete.
        // Each bind sets new listeners, so a reused view reports the bean it currently shows.
        ivEdit!!.setOnClickListener { EventBusUtil.sendEvent(Event("pro_experience_1", data)) }
        ivDelete!!.setOnClickListener { EventBusUtil.sendEvent(Event("pro_experience_1_del", data)) }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_resume_pro_experience
    }
}
