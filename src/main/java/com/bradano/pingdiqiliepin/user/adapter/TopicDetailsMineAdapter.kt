/*
 * Binds one row of the current user's own post list from an MTopicCMineDetailBean entry into
 * item_topic_details_mine. Each field is reset before it is filled from non-empty bean data. The
 * row also labels a toggle from the post's open state, renders content as HTML when MyUtil.isHtml
 * detects markup, and fills a TagFlowLayout from tag_arr. The toggle posts an "is_open_topic"
 * event carrying the whole bean through EventBusUtil, and tapping the row opens
 * TopicDetailsActivity with tab "0".
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCMineDetailBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.magictextview.moretext.ListMoreTextView
import com.bradano.pingdiqiliepin.user.view.TopicDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView

/***
 * 社区贴子 - 我的
 */
class TopicDetailsMineAdapter(
    context: Context,
    mDatas: MutableList<MTopicCMineDetailBean.DataBean.ListBean>
) : BaseRvAdapter<MTopicCMineDetailBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Assigned at the start of every convert and read with !! by the tag adapter's getView, so it
     * must be set before any tag view is inflated.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_topic_details_mine
    }

    override fun convert(
        holder: ViewHolder,
        data: MTopicCMineDetailBean.DataBean.ListBean,
        position: Int
    ) {
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tvContent = holder.getView(R.id.tv_content) as ListMoreTextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvTime = holder.getView(R.id.tv_time) as TextView
        val tvName = holder.getView(R.id.tv_name) as TextView
        val tvOpen = holder.getView(R.id.tv_open) as TextView
        val civAvatar = holder.getView(R.id.civ_avatar) as CircleImageView

        // Must come before fl.adapter is set below, because the tag views are inflated through
        // this inflater.
        mInflater = LayoutInflater.from(context)

        tvTitle.text = ""
        if (!TextUtils.isEmpty(data.title)) {
            tvTitle.text = data.title
        }

        // "1" labels the toggle 关闭 (close) and "2" labels it 开启 (open); an empty or other value
        // keeps the label left by the reused view.
        if (!TextUtils.isEmpty(data.is_open)) {
            when (data.is_open) {
                "1" -> {
                    tvOpen.text = "关闭"
                }
                "2" -> {
                    tvOpen.text = "开启"
                }
            }
        }

        tvContent.text = ""
        if (!TextUtils.isEmpty(data.content)) {
            // Content that MyUtil.isHtml flags as HTML goes through Html.fromHtml, so its tags
            // become formatting rather than literal text; anything else is shown as it is.
            if (MyUtil.isHtml(data.content)) {
                tvContent.text = Html.fromHtml(data.content)
            } else {
                tvContent.text = data.content
            }
        }

        tvTime.text = ""
        if (!TextUtils.isEmpty(data.add_time_format)) {
            tvTime.text = data.add_time_format
        }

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
            fl.visibility = View.VISIBLE
            // The tag adapter inflates one TextView from item_community_fl_tab for each tag. It
            // passes fl only for layout parameters, since attachToRoot is false, and shows each
            // element as a String.
            fl.adapter = object : TagAdapter<Any>(data.tag_arr) {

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

        // Sends the whole bean rather than just the id, so the receiver can read both the id and
        // the current is_open value.
        tvOpen.setOnClickListener {
            EventBusUtil.sendEvent(Event("is_open_topic", data))
        }

        // The "tab" extra "0" travels with the id and an empty title for TopicDetailsActivity to
        // read.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    TopicDetailsActivity::class.java
                ).putExtra("id", data.id).putExtra("title", "")
                    .putExtra("tab", "0")
            )
        }

        // Avatar URL rule: a photo containing "http" is used as is, other non-empty paths get
        // Constant.url_local prepended, and an empty photo stays "".
        var url = ""
        if (!TextUtils.isEmpty(data.photo)) {
            url = if (data.photo.contains("http")) {
                data.photo
            } else {
                Constant.url_local + data.photo
            }
        }

        // Uses loadImageView here, whereas the post-detail list uses loadImageViewLogo; context!!
        // requires a non-null context at bind time.
        GlideUtils.loadImageView(context!!, url, civAvatar)
    }
}
