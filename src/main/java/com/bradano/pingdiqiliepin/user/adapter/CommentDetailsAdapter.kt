/*
 * Fills comment rows of the item_topic_details_comment layout from topic comment beans. convert
 * looks up the views, clears each one, then writes name, content and time when present. The
 * answer, hit and like counters fall back to "0". The avatar path is turned into a full address
 * and loaded into a circular image view through GlideUtils.loadImageViewDefault. View ids come
 * from two R classes: the app's, written out in full, and the imported com.hyphenate.easeui.R.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCommentDetailBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The layout comes from the app's R, named in full because the bare R in this file is the easeui
 * one.
 */
class CommentDetailsAdapter(context: Context, mDatas: MutableList<MTopicCommentDetailBean.DataBean.ListBean>) :
    BaseRvAdapter<MTopicCommentDetailBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_topic_details_comment
    }

    override fun convert(
        holder: ViewHolder,
        data: MTopicCommentDetailBean.DataBean.ListBean,
        position: Int
    ) {
        val tvTitle = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_title) as TextView
        // Both fl here and tv_answer below use the imported com.hyphenate.easeui.R ids, not the
        // app's. The cast fails if the inflated layout has no matching TagFlowLayout under that
        // id.
        val tag = holder.getView(R.id.fl) as TagFlowLayout
        val tvContent = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_content) as TextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvTime = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_time) as TextView
        val tvName = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_name) as TextView
        val iv = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_image) as CircleImageView
        mInflater = LayoutInflater.from(context)

        // tvTitle is cleared on every bind and never filled from data.
        tvTitle.text = ""

        // Each field is cleared before its conditional set, so a missing name, content or time
        // leaves the view empty.
        tvName.text = ""
        if (!TextUtils.isEmpty(data!!.name))
            tvName.text = data!!.name

        tvContent.text = ""
        if (!TextUtils.isEmpty(data!!.content))
            tvContent.text = data!!.content

        tvTime.text = ""
        if (!TextUtils.isEmpty(data!!.add_time_format))
            tvTime.text = data!!.add_time_format

        // Counters show "0" when the bean's value is null or empty. Otherwise the server string is
        // shown as given, with no numeric parsing.
        holder.setText(R.id.tv_answer,"0")
        if (!TextUtils.isEmpty(data!!.answer_num))
            holder.setText(R.id.tv_answer,data!!.answer_num)

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_boutique, "0")
        if (!TextUtils.isEmpty(data!!.hit))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_boutique, data!!.hit)

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_like, "0")
        if (!TextUtils.isEmpty(data!!.likenum))
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_like, data!!.likenum)

        clItem.setOnClickListener{

        }

        var str = ""
        // An empty photo leaves str empty. A value containing "http" is used as is. Anything else
        // gets Constant.url_local prepended, so "p.png" becomes url_local + "p.png".
        if (!TextUtils.isEmpty(data!!.photo)) {
            if (data!!.photo.contains("http")) {
                str = data!!.photo
            } else {
                str = Constant.url_local+data!!.photo
            }
        }

        // This uses the Default variant of the GlideUtils loader. An empty str is passed through
        // unchanged.
        GlideUtils.loadImageViewDefault(
            context!!,
            str,
            iv
        )
    }
}
