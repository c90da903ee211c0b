/*
 * Binds one post-detail list row from an MTopicCDetailBean list entry into the item_topic_details
 * layout. Each text view is first reset to an empty string or "0" and then overwritten only when
 * the matching bean field is non-empty, so a recycled row does not keep the previous entry's
 * values. Taps change no data here: the like icon posts an "is_like_2" event carrying the post id
 * through EventBusUtil, and tapping the row opens CommentDetailsActivity.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCDetailBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.CommentDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView

/***
 * 帖子详情
 */
class TopicDetailsAdapter(context: Context, mDatas: MutableList<MTopicCDetailBean.DataBean.ListBean>) :
    BaseRvAdapter<MTopicCDetailBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    /**
     * Layout resource that BaseRvAdapter uses for every row of this list.
     */
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_topic_details
    }

    override fun convert(
        holder: ViewHolder,
        data: MTopicCDetailBean.DataBean.ListBean,
        position: Int
    ) {
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tvContent = holder.getView(R.id.tv_content) as TextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvTime = holder.getView(R.id.tv_time) as TextView
        val tvName = holder.getView(R.id.tv_name) as TextView
        val civAvatar = holder.getView(R.id.civ_avatar) as CircleImageView
        val ivLike = holder.getView(R.id.iv_like) as ImageView

        // Only "0" and "1" pick an icon; an empty or other value leaves whatever image the reused
        // view showed last.
        if (!TextUtils.isEmpty(data.is_like)) {
            //0=>未点赞,1=>点赞
            if (data.is_like == "0") {
                ivLike.setImageResource(com.bradano.pingdiqiliepin.R.mipmap.ic_like_blue)
            } else if (data.is_like == "1") {
                ivLike.setImageResource(com.bradano.pingdiqiliepin.R.mipmap.ic_like_blue_d)
            }
        }

        mInflater = LayoutInflater.from(context)

        tvTitle.text = ""

        tvName.text = ""
        if (!TextUtils.isEmpty(data.name)) {
            tvName.text = data.name
        }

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

        // The listener captures this row's data, so a tap reports the id bound by the latest
        // convert; this adapter does not change is_like or likenum itself.
        ivLike.setOnClickListener {
            EventBusUtil.sendEvent(Event("is_like_2", data.id))
        }

        clItem.setOnClickListener {
            context.startActivity(
                Intent(context, CommentDetailsActivity::class.java).putExtra("id", data.id)
                    .putExtra("title", "")
            )
        }

        // A photo containing "http" anywhere (so https too) is used as a full URL; any other
        // non-empty value is treated as a relative path, e.g. "/upload/a.jpg" becomes
        // Constant.url_local + "/upload/a.jpg". An empty photo leaves url as "".
        var url = ""
        if (!TextUtils.isEmpty(data.photo)) {
            url = if (data.photo.contains("http")) {
                data.photo
            } else {
                Constant.url_local + data.photo
            }
        }

        // context!! requires the adapter's context to be non-null whenever a row is bound.
        GlideUtils.loadImageViewLogo(context!!, url, civAvatar)
    }
}
