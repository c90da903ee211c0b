/*
 * Shows the first level of a help centre list. Each DataBean row has a name, an arrow and a nested
 * RecyclerView of its ListBean children. The bean's select flag drives both: false gives a right
 * arrow and a hidden, adapter-less nested list, and true gives a down arrow and a fresh
 * HomeUserHelpSubAdapter over the children. Tapping flips the flag and the arrow at once, but the
 * nested list changes only when the row is bound again. The flag lives on the data beans, so the
 * open or closed state outlasts view recycling.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.bean.HelpArticlBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

//帮助中心一级adapter
class HomeUserHelpAdapter(context: Context, mDatas: MutableList<HelpArticlBean.DataBean>) :
    BaseRvAdapter<HelpArticlBean.DataBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: HelpArticlBean.DataBean,
        position: Int
    ) {
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val cl_parent = holder.getView(R.id.cl) as ConstraintLayout
        val rv_item = holder.getView(R.id.rv_item) as RecyclerView
        val iv_direction = holder.getView(R.id.iv_direction) as ImageView

        // The arrow is set on every bind because holders are reused; a holder last bound to an
        // open row would otherwise keep the down arrow.
        if (data.select == false) {
            iv_direction.setImageResource(R.mipmap.ic_arrow_right)
        } else {
            iv_direction.setImageResource(R.mipmap.ic_arrow_down_gray)
        }
        holder.setText(R.id.tv_name, "")
        // Concatenating with an empty string shows a null name as the text "null" instead of
        // failing.
        holder.setText(R.id.tv_name, "" + data.name)
        // The listener captures this bind's bean and arrow. It changes the bean and the icon only
        // and does not touch rv_item, which is updated on the next convert call.
        cl_parent.setOnClickListener {
            if (data.select) {
                data!!.select = false
                iv_direction.setImageResource(R.mipmap.ic_arrow_right)
            } else {
                data!!.select = true
                iv_direction.setImageResource(R.mipmap.ic_arrow_down_gray)
            }
            // A row whose list is null or empty still flips its flag and arrow but posts no
            // "whether_to_expand_item" event, and its nested list stays hidden either way.
            if (data.list != null && data.list.size > 0)
                EventBusUtil.sendEvent(Event("whether_to_expand_item", data))
        }
        // Example: select=true with three children makes the nested list visible with three rows;
        // select=true with zero children goes to the else branch below and stays hidden.
        if (data.select) {
            rv_item.visibility = View.VISIBLE

            // 嵌套在外层列表中，禁止内层列表自身滚动
            val rv_item_manager: LinearLayoutManager = object : LinearLayoutManager(getContext(),
                VERTICAL,
                false
            ) {
                // Returning false hands vertical scrolling to the outer list, so the nested list
                // is laid out at its full height inside the row.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

            if (data.list != null && data.list.size > 0) {
                val helpSubAdapter = HomeUserHelpSubAdapter(
                    getContext()!!,
                    data.list
                )
                // The layout manager is attached only while rv_item has no adapter, and the divider only
                // once; otherwise only the adapter is swapped. A new sub adapter is built on every bind.
                if (rv_item.adapter == null) {
                    rv_item.setLayoutManager(rv_item_manager)
                    rv_item.setAdapter(helpSubAdapter)
                    // The count check keeps repeated binds of the same holder from stacking
                    // another 0.5dp co_tr divider.
                    if (rv_item.itemDecorationCount == 0) rv_item.addItemDecoration(
                        NormalLLRVDecoration(
                            getContext()!!.getResources()
                                .getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
                                ContextCompat.getColor(
                                    getContext()!!,
                                    R.color.co_tr
                                )
                            )
                        )
                    )
                } else {
                    rv_item.setAdapter(helpSubAdapter)
                }
            } else {
                // This branch and the one below set the adapter to null, so a reused holder shows
                // no children from an earlier row. The next expand then goes through the
                // rv_item.adapter == null branch and sets the layout manager again.
                rv_item.visibility = View.GONE
                rv_item.setAdapter(null)
            }
        } else {
            rv_item.visibility = View.GONE
            rv_item.setAdapter(null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_user_help_item_page
    }
}
