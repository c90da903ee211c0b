/*
 * Binds one row of a list of requests to join a company: name, job title and phone come straight
 * from the bean, and the bean's status string decides which action buttons show. Tapping refuse,
 * agree or move-out posts an Event through EventBusUtil with a fixed key and the row's bean, so
 * the subscribers to those keys do the real work. The adapter keeps no state of its own.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JoinTheCompanyListAdapter(context: Context, mDatas: List<CheckJoinCompanyBean.DataBean.ListBean>) :
        BaseRvAdapter<CheckJoinCompanyBean.DataBean.ListBean>(context, mDatas) {

    override fun getLayoutId(): Int = R.layout.item_join_company_list

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, data: CheckJoinCompanyBean.DataBean.ListBean,
                         position: Int) {
        val tv_refuse: TextView = holder.getView(R.id.tv_refuse) as TextView
        val tv_agree: TextView = holder.getView(R.id.tv_agree) as TextView
        val tv_status: TextView = holder.getView(R.id.tv_status) as TextView
        val tv_move_out: TextView = holder.getView(R.id.tv_move_out) as TextView
        // All four action and status views are hidden first, so each bind starts from one known
        // state and a reused row can't keep buttons shown for an earlier item.
        tv_move_out.setVisibility(View.GONE)
        tv_refuse.setVisibility(View.GONE)
        tv_agree.setVisibility(View.GONE)
        tv_status.setVisibility(View.GONE)

        // Clearing the text before the conditional set stops an earlier item's text from staying
        // when this field is empty. Office and phone use the same pattern.
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        holder.setText(R.id.tv_office, "")
        if (!TextUtils.isEmpty(data.work_name)) {
            holder.setText(R.id.tv_office, data.work_name)
        }
        holder.setText(R.id.tv_phone, "")
        if (!TextUtils.isEmpty(data.mobile)) {
            holder.setText(R.id.tv_phone, data.mobile)
        }

        // With an empty status, every action view stays hidden. Status "0" shows refuse and agree,
        // and "1" shows move-out; both of these hide the status text. Any other value, such as
        // "3", leaves tv_status visible and showing status_name.
        if (!TextUtils.isEmpty(data.status)) {
            tv_status.setVisibility(View.VISIBLE)
            when (data.status) {
                "0" -> {
                    tv_refuse.setVisibility(View.VISIBLE)
                    tv_agree.setVisibility(View.VISIBLE)
                    tv_status.setVisibility(View.GONE)
                    tv_refuse.setOnClickListener {
                        EventBusUtil.sendEvent(
                                Event("application_join_the_company_refuse", data))
                    }
                    tv_agree.setOnClickListener {
                        EventBusUtil.sendEvent(Event("application_join_the_company_agree", data))
                    }
                }
                "1" -> {
                    tv_move_out.setVisibility(View.VISIBLE)
                    tv_status.setVisibility(View.GONE)
                    tv_move_out.setOnClickListener {
                        EventBusUtil.sendEvent(
                                Event("application_join_the_company_move_out", data))
                    }
                }
                "2" -> {
                }
                "3" -> {
                }
                "4" -> {
                }
                "5" -> {
                }

            }

            tv_status.setText(data.status_name)
        }
    }
}
