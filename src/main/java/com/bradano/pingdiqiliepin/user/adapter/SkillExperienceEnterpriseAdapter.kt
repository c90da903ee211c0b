/*
 * Fills each row of the item_enterprise_resume_skill_experience layout with one skill entry from a
 * resume detail: its name, its years, its industry and an optional first picture. Edit and delete
 * taps do not change the list here. Each posts an Event through EventBusUtil that carries the
 * row's bean, keyed "skill_experience_1" or "skill_experience_1_del". Whatever subscribes to those
 * keys performs the actual edit or removal.
 */
package com.bradano.pingdiqiliepin.user.adapter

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
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

import de.hdodenhof.circleimageview.CircleImageView

class SkillExperienceEnterpriseAdapter(context: Context, mDatas: List<MResumeDetailBean.DataBean.UserSkillBean>) :
    BaseRvAdapter<MResumeDetailBean.DataBean.UserSkillBean>(context, mDatas) {
	var id: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}

    override fun convert(
        holder: ViewHolder,
        data: MResumeDetailBean.DataBean.UserSkillBean,
        position: Int
    ) {
        val iv_delete = holder.getView(R.id.iv_delete) as ImageView
        val iv_edit = holder.getView(R.id.iv_edit) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_name = holder.getView(R.id.tv_name) as TextView
        val tv_year = holder.getView(R.id.tv_year) as TextView
        val tv_job_content = holder.getView(R.id.tv_job_content) as TextView
        val tv_industry = holder.getView(R.id.tv_industry) as TextView
        val iv_company_head = holder.getView(R.id.iv_company_head) as CircleImageView
        val iv_skill = holder.getView(R.id.iv_skill) as ImageView


        // The year count is shown with the "年" suffix joined by plain string concatenation.
        holder.setText(R.id.tv_year, data.longtime + "年")
        holder.setText(R.id.tv_name, data.name)
        // The industry is reset to "不限" on every bind and replaced only when ing_n is non-empty.
        // Otherwise a recycled row would keep the previous item's industry text.
        holder.setText(R.id.tv_industry, "不限")
        if (!TextUtils.isEmpty(data.ing_n)) {
            holder.setText(R.id.tv_industry, data.ing_n)
        }

        // 技能展示图
        iv_skill.visibility = View.GONE
        val picurl = data.picurl
        if (picurl != null && picurl.isNotEmpty()) {
            iv_skill.visibility = View.VISIBLE
            GlideUtils.loadImageView(context!!, picurl[0]!!, iv_skill)
        }

        // Both listeners are reassigned on every bind. A tap therefore always sends the bean
        // currently bound to this row, never one from a position the view showed earlier.
        iv_edit.setOnClickListener {
            EventBusUtil.sendEvent(Event("skill_experience_1", data))
        }
        iv_delete.setOnClickListener {
            EventBusUtil.sendEvent(Event("skill_experience_1_del", data))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_resume_skill_experience
    }
}
