/*
 * Binds each community topic into a list row showing the author's avatar and name, a combined
 * link/work line, the title, the content, the date, four counters and optional tag chips. All
 * binding happens in convert, which first clears or defaults each view so that a reused holder
 * shows nothing from an earlier item, and then fills the view from the bean's non-empty fields.
 * The shared mInflater is set inside convert before the tag adapter is built, because the tag
 * adapter's getView needs it to be non-null. Tapping a row opens TopicDetailsActivity for that
 * topic's id.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCListBean
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.view.magictextview.moretext.ListMoreTextView
import com.bradano.pingdiqiliepin.user.view.TopicDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CommunitySubPageFragmentAdapter(context: Context, mDatas: MutableList<MTopicCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MTopicCListBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Set from the context on every convert call, and read later by the tag adapter when it
     * inflates the chip views.
     */
    var mInflater: LayoutInflater? = null//布局填充器

    override fun convert(holder: ViewHolder, data: MTopicCListBean.DataBean.ListBean, position: Int) {
        val tvTitle = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_title) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tvContent = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_content) as ListMoreTextView
        val clItem = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val tvTime = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_date) as TextView
        val ivLogo = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_logo) as ImageView
        val tvName = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_user_name) as TextView
        val tvLinkWork = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_link_work) as TextView

        // A photo value containing "http" is used as is, and any other non-empty value is prefixed
        // with Constant.url_local; when photo is empty, icon stays empty.
        var icon = ""
        if (!TextUtils.isEmpty(data.photo)){
            icon = if (data.photo.contains("http")){
                data.photo
            }else{
                Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageViewLogo(
            context!!, icon,
            ivLogo
        )
        tvName.text = ""
        if (!TextUtils.isEmpty(data.name)){
            tvName.text = data.name
        }

        tvLinkWork.text = ""
        // Each part that is present gets a trailing "·", and the last one is cut off below. For
        // example, link_name "A" and work_name "B" give "A·B·" and then "A·B", while work_name "B"
        // alone gives "B".
        var linkWork = ""
        if (!TextUtils.isEmpty(data.link_name)){
            linkWork = data.link_name + "·"
        }
        if (!TextUtils.isEmpty(data.work_name)){
            linkWork += data.work_name + "·"
        }
        // The whole line is hidden when both parts are empty.
        if (!TextUtils.isEmpty(linkWork)){
            tvLinkWork.visibility = View.VISIBLE
            if (linkWork.isNotEmpty()) {
                linkWork = linkWork.substring(0, linkWork.length-1)
            }
            tvLinkWork.text = linkWork
        }else{
            tvLinkWork.visibility = View.GONE
        }
        mInflater = LayoutInflater.from(context)

        tvTitle.text = ""
        if (!TextUtils.isEmpty(data.title)){
            tvTitle.text = data.title
        }
        tvContent.text = ""
        if (!TextUtils.isEmpty(data.content)){
            // Content is parsed as HTML only if it contains one of these five lowercase literal
            // tags; anything else, including other tags, is shown as raw text.
            if (data.content.contains("<tr>")) {
                tvContent.text = Html.fromHtml(data.content)
            }else if (data.content.contains("<td>")) {
                tvContent.text = Html.fromHtml(data.content)
            }else if (data.content.contains("<br>")) {
                tvContent.text = Html.fromHtml(data.content)
            }else if (data.content.contains("<b>")) {
                tvContent.text = Html.fromHtml(data.content)
            }else if (data.content.contains("<p>")) {
                tvContent.text = Html.fromHtml(data.content)
            }else{
                tvContent.text = data.content
            }
        }
        tvTime.text = ""
        if (!TextUtils.isEmpty(data.add_time_format)){
            tvTime.text = data.add_time_format
        }

        // Each counter defaults to "0" and is replaced only by a non-empty value from the bean, so
        // a missing count reads as zero.
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_fans,"0")
        if (!TextUtils.isEmpty(data.fans_num)){
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_fans,data.fans_num)
        }

        holder.setText(R.id.tv_answer,"0")
        if (!TextUtils.isEmpty(data.answer_num)){
            holder.setText(R.id.tv_answer,data.answer_num)
        }

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_page_view,"0")
        if (!TextUtils.isEmpty(data.hit)){
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_page_view,data.hit)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_support,"0")
        if (!TextUtils.isEmpty(data.likenum)){
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_support,data.likenum)
        }

        // Chips are shown only when tag_arr is non-null and non-empty; each element is cast to
        // String and inflated into its own TextView.
        if(data.tag_arr!=null&&data.tag_arr.size>0){
            fl.visibility=View.VISIBLE
            fl.adapter = object : TagAdapter<Any?>(data.tag_arr) {
                override fun getView(parent: FlowLayout, position: Int, s: Any?): View {
                    val tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_community_fl_tab, fl, false) as TextView
                    tv.text = s as String?
                    return tv
                }
            }
        }else{
            fl.visibility=View.GONE
        }
        // Passes the topic id and an empty title to the details screen.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(context, TopicDetailsActivity::class.java)
                    .putExtra("id",data.id)
                    .putExtra("title","")
            )
        }
    }

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_framgent_bidding_information2
    }
}
