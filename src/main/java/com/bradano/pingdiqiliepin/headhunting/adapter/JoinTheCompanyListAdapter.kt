/*
 * Binds join-company entries into recycled list rows. Each row gets its name, position and phone
 * filled in, and action buttons chosen by the status string: refuse and agree, or move-out. Those
 * buttons post EventBus events that carry the row's bean, for a subscriber to act on. Tapping
 * anywhere on the row opens SubComDetailActivity with the entry id. Every view is reset at the
 * start of each bind, so reused holders never keep another row's buttons or text.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.SubComDetailActivity

class JoinTheCompanyListAdapter(context: Context, mDatas: List<CheckJoinCompanyBean.DataBean.ListBean>) :
    BaseRvAdapter<CheckJoinCompanyBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_join_company_list
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: ViewHolder,
        data: CheckJoinCompanyBean.DataBean.ListBean,
        position: Int
    ) {
        // The listeners set below are replaced on every bind, so each click always refers to the
        // bean currently shown in this holder.
        var tvRefuse = holder.getView<TextView>(R.id.tv_refuse)//拒绝
        var tvAgree = holder.getView<TextView>(R.id.tv_agree)//同意
        var tvStatusName = holder.getView<TextView>(R.id.tv_status_name)//状态名称
        var tvMoveOut = holder.getView<TextView>(R.id.tv_move_out)//移除
        var clItem = holder.getView<ConstraintLayout>(R.id.cl_item)
        // Opens the detail screen with the entry id and an empty title extra.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(context, SubComDetailActivity::class.java).putExtra("id", data.id).putExtra("title","")
            )
        }
        // Start from all actions hidden; the status branch below turns on only what applies.
        tvMoveOut.visibility = View.GONE
        tvRefuse.visibility = View.GONE
        tvAgree.visibility = View.GONE
        tvStatusName.visibility = View.GONE
        // Each field is cleared first and then overwritten only when non-empty, so a null or empty
        // value blanks the text left by a recycled row.
        holder.setText(R.id.tv_name_1, "")//姓名
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name_1, data.name!!)//姓名
        }
        holder.setText(R.id.tv_office, "")//职位
        if (!TextUtils.isEmpty(data.work_name)) {
            holder.setText(R.id.tv_office, data.work_name!!)//职位
        }
        holder.setText(R.id.tv_phone, "")//电话
        if (!TextUtils.isEmpty(data.mobile)) {
            holder.setText(R.id.tv_phone, data.mobile!!)//电话
        }
        // With an empty or null status, every action view and the status label stay hidden and the
        // label text is not touched.
        if (!TextUtils.isEmpty(data.status)) {//状态  0未同意 1正常
            tvStatusName.visibility = View.VISIBLE
            // Example: status "0" shows refuse and agree and hides the label; "1" shows move-out
            // and hides the label; any other value, such as "2", leaves the label visible with
            // status_name.
            when (data.status) {
                "0" -> {
                    tvRefuse.visibility = View.VISIBLE
                    tvAgree.visibility = View.VISIBLE
                    tvStatusName.visibility = View.GONE
                    // Both events carry the whole bean; only the event name tells the refuse
                    // action apart from the agree action.
                    tvRefuse.setOnClickListener {
                        //拒绝加入公司
                        EventBusUtil.sendEvent(Event("application_join_the_company_refuse",data))
                    }
                    tvAgree.setOnClickListener {
                        //同意加入公司
                        EventBusUtil.sendEvent(Event("application_join_the_company_agree",data))
                    }
                }
                "1" -> {
                    tvMoveOut.visibility = View.VISIBLE
                    tvStatusName.visibility = View.GONE
                    tvMoveOut.setOnClickListener {
                        //移除出公司
                        EventBusUtil.sendEvent(Event("application_join_the_company_move_out",data))
                    }
                }
                "2" -> {

                }
                "3","4","5" -> {
                }
                else -> {

                }
            }
            if (!TextUtils.isEmpty(data.status_name)) {
            }
            // Set for every non-empty status, but seen only for statuses other than "0" and "1".
            tvStatusName.text = data.status_name//状态名称
        }
    }
}
