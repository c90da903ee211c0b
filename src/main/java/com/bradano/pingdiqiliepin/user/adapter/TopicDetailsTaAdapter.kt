/*
 * Binds one row of another user's post list into item_topic_details_ta, using the same
 * MTopicCMineDetailBean entries as the own-posts adapter. Each field is reset to empty or "0" and
 * then filled from non-empty bean data, content is shown as plain text, and tags fill a
 * TagFlowLayout from tag_arr. The row has no open toggle and sends no event; a tap only opens
 * TopicDetailsActivity for the post's id.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.bean.MTopicCMineDetailBean
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.TopicDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView

/***
 * 社区贴子 - 他人
 */
class TopicDetailsTaAdapter(
    context: Context,
    mDatas: MutableList<MTopicCMineDetailBean.DataBean.ListBean>
) : BaseRvAdapter<MTopicCMineDetailBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Assigned at the start of every convert; the tag adapter's getView reads it with !!, so it
     * must be set before fl.adapter is assigned.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_topic_details_ta
    }

    override fun convert(
        holder: ViewHolder,
        data: MTopicCMineDetailBean.DataBean.ListBean,
        position: Int
    ) {
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tvContent = holder.getView(R.id.tv_content) as TextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvTime = holder.getView(R.id.tv_time) as TextView
        val tvName = holder.getView(R.id.tv_name) as TextView
        val civAvatar = holder.getView(R.id.civ_avatar) as CircleImageView

        mInflater = LayoutInflater.from(context)

        tvTitle.text = ""
        if (!TextUtils.isEmpty(data.title)) {
            tvTitle.text = data.title
        }

        // Content is assigned as plain text with no HTML check, so any markup in it appears
        // literally.
        tvContent.text = ""
        if (!TextUtils.isEmpty(data.content)) {
            tvContent.text = data.content
        }

        tvTime.text = ""
        if (!TextUtils.isEmpty(data.add_time_format)) {
            tvTime.text = data.add_time_format
        }

        // Counters default to "0", so a null or empty answer_num, hit or likenum shows 0 instead
        // of a blank.
        holder.setText(R.id.tv_answer, "0")
        if (!TextUtils.isEmpty(data.answer_num)) {
            holder.setText(R.id.tv_answer, data.answer_num)
        }

        holder.setText(R.id.tv_reading, "0")
        if (!TextUtils.isEmpty(data.hit)) {
            holder.setText(R.id.tv_reading, data.hit)
        }

        holder.setText(R.id.tv_praise, "0")
        if (!TextUtils.isEmpty(data.likenum)) {
            holder.setText(R.id.tv_praise, data.likenum)
        }

        //标签
        if (data.tag_arr != null && data.tag_arr!!.size > 0) {
            // Only a non-empty tag list replaces the adapter and shows the flow layout. A null or
            // empty list hides it, so tags from a reused view are not shown.
            fl.visibility = View.VISIBLE
            fl.adapter = object : TagAdapter<Any>(data.tag_arr) {

                // One TextView is inflated from item_community_fl_tab for each tag. fl is passed
                // only for layout parameters, and each element is shown as a String.
                override fun getView(parent: FlowLayout, i: Int, o: Any?): View {
                    val tagView =
                        mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_community_fl_tab, fl, false) as TextView
                    tagView.text = o as String?
                    return tagView
                }
            }
        } else {
            fl.visibility = View.GONE
        }

        // Unlike the own-posts list, no "tab" extra is sent, only the post id and an empty title.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    TopicDetailsActivity::class.java
                ).putExtra("id", data.id).putExtra("title", "")
            )
        }
    }
}
