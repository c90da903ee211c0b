/*
 * Binds one work-experience entry of MResumeDetailBean to a row of
 * item_enterprise_resume_work_experience through BaseRvAdapter: getLayoutId supplies the row
 * layout and convert fills the date, title, company name, content and icon for each item. The edit
 * and delete icons post the same two event tags as WorkExperience1Adapter, so a subscriber can
 * tell the two apart only by the payload's bean type. setId stores a value and rebinds all rows.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

import de.hdodenhof.circleimageview.CircleImageView

class WorkExperienceEnterpriseAdapter(context:Context, mDatas:List<MResumeDetailBean.DataBean.UserWorkBean>) : BaseRvAdapter<MResumeDetailBean.DataBean.UserWorkBean>(context,mDatas){

    private var id: String? = null

    @SuppressLint("SetTextI18n")
    public override fun convert(holder: BaseRvAdapter.ViewHolder, data: MResumeDetailBean.DataBean.UserWorkBean, position: Int) {
        // These casts only succeed if the enterprise layout has views with these ids and exact
        // types; a mismatch throws as soon as a row is bound.
        val ivDelete = holder.getView<View>(R.id.iv_delete) as ImageView
        val ivEdit = holder.getView<View>(R.id.iv_edit) as ImageView
        val clItem = holder.getView<View>(R.id.cl_item) as ConstraintLayout
        val tvTitle = holder.getView<View>(R.id.tv_title) as TextView
        val tvDate = holder.getView<View>(R.id.tv_date) as TextView
        val tvJobContent = holder.getView<View>(R.id.tv_job_content) as TextView
        val tvName = holder.getView<View>(R.id.tv_name) as TextView
        val ivIcon = holder.getView<View>(R.id.iv_icon) as CircleImageView

        //开始结束时间
        var date = ""
        if(!TextUtils.isEmpty(data.sdate_n))
            date += data.sdate_n
        if(!TextUtils.isEmpty(data.edate_n))
            date += "--"+data.edate_n
        holder.setText(R.id.tv_date,date)

        //职业
        holder.setText(R.id.tv_title,data.title)

        //公司名称
        holder.setText(R.id.tv_name,data.name)

        //公司简介
        holder.setText(R.id.tv_job_content,data.content)

        //图标
        ivIcon.setBackgroundResource(R.mipmap.ic_work_experience)

        //修改
        ivEdit.setOnClickListener{
            EventBusUtil.sendEvent(Event("work_experience_1", data))
        }

        //删除
        ivDelete.setOnClickListener{
            EventBusUtil.sendEvent(Event("work_experience_1_del", data))
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_resume_work_experience
    }

    public fun getId(): String? {
        return id
    }

    public fun setId(id: String?) {
        // Every visible row is rebound after the value is stored.
        this.id = id
        notifyDataSetChanged()
    }
}
