/*
 * Binds one entry of the user's own comment list to a row. The row shows the comment's name, text
 * and time, the topic's title, content, counters, time and tags, and an avatar image. convert
 * first blanks or defaults each view and then fills it only from non-empty fields. convert also
 * sets mInflater, which the tag adapter's getView reads later. Tapping the row opens
 * TopicDetailsActivity for that topic, if the entry has one.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCMyCommentBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.magictextview.moretext.ListMoreTextView
import com.bradano.pingdiqiliepin.user.view.TopicDetailsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView

class CommentMineAdapter(context: Context, mDatas: List<MTopicCMyCommentBean.DataBean.ListBean>) : BaseRvAdapter<MTopicCMyCommentBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Assigned from the adapter's context on every convert call; the tag adapter's getView
     * dereferences it with !!, so it relies on convert having run before any tag view is built.
     */
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_comment_details_mine
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, data: MTopicCMyCommentBean.DataBean.ListBean, position: Int) {
        // tv_name_other is only ever cleared here; no field of data is written to it.
        val tv_name_other = holder.getView(R.id.tv_name_other) as TextView

        val fl = holder.getView(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        val tv_topic_content = holder.getView(R.id.tv_topic_content) as TextView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_topic_time = holder.getView(R.id.tv_topic_time) as TextView
        val tv_name = holder.getView(R.id.tv_name) as TextView
        val tv_title_desc = holder.getView(R.id.tv_title_desc) as TextView
        val tv_comment_desc_time = holder.getView(R.id.tv_comment_desc_time) as TextView
        val tv_comment_desc = holder.getView(R.id.tv_comment_desc) as ListMoreTextView
        val tv_name_comment = holder.getView(R.id.tv_name_comment) as TextView
        val civ_user_header_comment = holder.getView(R.id.civ_user_header_comment) as CircleImageView
        val civ_user_header = holder.getView(R.id.civ_user_header) as CircleImageView
        mInflater = LayoutInflater.from(context)

        // Each view is reset before its conditional fill, so a null or empty field leaves the view
        // blank instead of keeping text from a previously bound item.
        tv_name_other.text=""
        tv_name.text=""
        if (!TextUtils.isEmpty(data.name)){
            tv_name.text=data.name
        }
        tv_name_comment.text=""
        if (!TextUtils.isEmpty(data.name)){
            tv_name_comment.text=data.name
        }
        tv_topic_content.text=""
        tv_comment_desc.text=""
        if (!TextUtils.isEmpty(data.content)){
            tv_comment_desc.text=data.content
        }
        tv_title_desc.text=""
        // Counters default to "0" and keep it when topic_detail is null or the matching field is
        // empty; the tv_answer id comes from the com.hyphenate.easeui R class, not the app's own.
        holder.setText(com.hyphenate.easeui.R.id.tv_answer, "0")
        holder.setText(R.id.tv_hits, "0")
        holder.setText(R.id.tv_likes, "0")
        tv_topic_time.text=""
        // Every topic-level field comes from topic_detail; when it is null, title, content and
        // topic time stay blank and all three counters show "0".
        if(data.topic_detail!=null){
            if (!TextUtils.isEmpty(data.topic_detail!!.title)) {
                tv_title_desc.text=data.topic_detail!!.title
            }
            if (!TextUtils.isEmpty(data.topic_detail!!.content)) {
                tv_topic_content.text=data.topic_detail!!.content
            }
            if (!TextUtils.isEmpty(data.topic_detail!!.answer_num)) {
                holder.setText(com.hyphenate.easeui.R.id.tv_answer, data.topic_detail!!.answer_num)
            }
            if (!TextUtils.isEmpty(data.topic_detail!!.hit)) {
                holder.setText(R.id.tv_hits, data.topic_detail!!.hit)
            }
            if (!TextUtils.isEmpty(data.topic_detail!!.likenum)) {
                holder.setText(R.id.tv_likes, data.topic_detail!!.likenum)
            }

            if (!TextUtils.isEmpty(data.topic_detail!!.add_time_format)) {
                tv_topic_time.text=data.topic_detail!!.add_time_format
            }
        }
        tv_comment_desc_time.text=""
        if (!TextUtils.isEmpty(data.add_time_format)) {
            // The comment time gets the prefix "评论于", so an add_time_format of "3分钟前" is shown as
            // "评论于3分钟前".
            tv_comment_desc_time.text="评论于"+data.add_time_format
        }

        // The tag adapter is replaced when topic_detail has at least one tag; otherwise the
        // previous item's tags are removed.
        if (data.topic_detail!=null&&data.topic_detail!!.tag_arr!=null
            && data.topic_detail!!.tag_arr.size > 0) {
            fl.adapter = object : TagAdapter<Any?>(data.topic_detail!!.tag_arr) {
                override fun getView(flowLayout: FlowLayout, i: Int, o: Any?): View {
                    val tv = mInflater!!.inflate(R.layout.item_community_fl_tab,
                        fl, false) as TextView
                    // Each tag element is cast to String? and becomes the label of its own
                    // inflated tag view.
                    tv.text = o as String?
                    return tv
                }
            }
        } else {
            fl.removeAllViews()
        }
        // The listener reads topic_detail at click time and returns without starting anything when
        // it is null; otherwise it passes the topic id, an empty title and tab "1".
        cl_item.setOnClickListener {
            val topic = data.topic_detail ?: return@setOnClickListener
            context.startActivity(  Intent(context, TopicDetailsActivity::class.java).
            putExtra("id", topic.id).putExtra("title","").putExtra("tab", "1"))
        }
        // A photo containing "http" is used as is, and any other value is prefixed with
        // Constant.url_local: "a.jpg" becomes url_local + "a.jpg". An empty photo leaves url as
        // "".
        var url:String?=""
        if (!TextUtils.isEmpty(data.photo)) {
            if (data.photo.contains("http")){
                url=data.photo
            }else{
                url=Constant.url_local+data.photo
            }

        }
        GlideUtils.loadImageView(context!!, url!!, civ_user_header_comment)

    }
}
