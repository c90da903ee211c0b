/*
 * Binds each skill row of the resume list from a SkillListBean: the duration in years, the skill
 * name, a level label and an icon taken from the first picture URL. Edit and delete clicks post
 * EventBusUtil events carrying the bean instead of changing the list.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 技能经验适配器
 */
class SkillExperience1Adapter(context: Context, mDatas: MutableList<MyResumeBean.DataBean.SkillListBean>) : BaseRvAdapter<MyResumeBean.DataBean.SkillListBean>(context, mDatas) {
    var id: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder, data: MyResumeBean.DataBean.SkillListBean, position: Int) {
        val ivDelete: ImageView = holder.getView(R.id.iv_delete) as ImageView
        val ivEdit: ImageView = holder.getView(R.id.iv_edit) as ImageView
        val clItem: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvTitle: TextView = holder.getView(R.id.tv_title) as TextView
        val tvTime: TextView = holder.getView(R.id.tv_time) as TextView
        val tvJobContent: TextView = holder.getView(R.id.tv_job_content) as TextView
        val tvName: TextView = holder.getView(R.id.tv_name) as TextView
        val ivAvatar: CircleImageView = holder.getView(R.id.iv_avatar) as CircleImageView

        // date
        holder.setText(R.id.tv_time,data.longtime.toString() + "年")
        // 标题
        holder.setText(R.id.tv_title,data.name)
        // 不限 is the default label. It is replaced below only when ing_n is non-empty, so a reused
        // row cannot keep the previous row's label.
        holder.setText(R.id.tv_name,"不限")

        ivAvatar!!.setBackgroundResource(R.mipmap.ic_app_skill)
        if (!TextUtils.isEmpty(data.ing_n))
            holder.setText(R.id.tv_name, data.ing_n)
        // Only picurl[0] is used. A value containing "http" is loaded as it is. Anything else is
        // appended to Constant.url_local, so "a.png" becomes url_local followed by "a.png". An
        // empty first entry sends an empty URL to Glide.
        if (data.picurl != null && data.picurl.size > 0) {
            val url = if (!TextUtils.isEmpty(data.picurl[0])) {
                if (data.picurl[0].contains("http")) data.picurl[0] else Constant.url_local + data.picurl[0]
            } else ""
            GlideUtils.loadImageView(context!!, url, ivAvatar)
        } else {
            // With no pictures, the bundled skill icon is set directly and then requested again
            // through GlideUtils.
            ivAvatar.setImageResource(R.mipmap.ic_app_skill)
            GlideUtils.loadImageView(context!!, R.mipmap.ic_app_skill, ivAvatar)
        }

        // skill_experience_1 asks for an edit and skill_experience_1_del asks for a delete. Both
        // carry this row's bean, which is rebound on every convert.
        ivEdit!!.setOnClickListener { EventBusUtil.sendEvent(Event("skill_experience_1", data)) }
        ivDelete!!.setOnClickListener { EventBusUtil.sendEvent(Event("skill_experience_1_del", data)) }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_resume_skill_experience
    }
}
