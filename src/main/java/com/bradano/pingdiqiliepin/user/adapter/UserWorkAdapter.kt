/*
 * Binds course items into rows showing the name, the creation time and a rounded cover image.
 * Tapping a row posts a "view_courses" event with the item through EventBusUtil, for another
 * component to act on.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CourseListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.SelectableRoundedImageView
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter.ViewHolder

class UserWorkAdapter(context: Context, mDatas: List<ListBean>) : BaseRvAdapter<ListBean>(context, mDatas) {
    /**
     * Assigning id redraws every row through notifyDataSetChanged.
     */
    var id: String? = null
        set(id) {
            field = id
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_user_work_job
    }

    override fun convert(holder: ViewHolder, data: ListBean, position: Int) {
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val iv_head = holder.getView(R.id.iv_head) as SelectableRoundedImageView
        // Each text is cleared before it is set, so a recycled row never keeps the previous
        // course's name or time when the new value is empty.
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.createTime)) {
            holder.setText(R.id.tv_time, data.createTime.toString() + "")
        }
        // coverUrl is used as it is when it contains "http" and is joined onto Constant.url_local
        // otherwise. With no cover, an empty URL goes to GlideUtils.
        var url = ""
        if (!TextUtils.isEmpty(data.coverUrl)) {
            if (data.coverUrl!!.contains("http")) {
                url = data.coverUrl
            } else {
                url = Constant.url_local + data.coverUrl
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_head)
        cl_item.setOnClickListener {
            EventBusUtil.sendEvent(Event("view_courses", data))
        }
    }
}
