/*
 * Binds each bounty job-seeking entry to a recycled row, showing either a normal job card or an
 * image-only ad card depending on whether class_id is empty. convert first resets every view it
 * toggles, because rows are reused, and then fills the status, delete action, welfare tags,
 * salary, company info and logo. The welfare tags are laid out once. A one-shot layout listener
 * then reads the flow layout's changeItemX and line values and, when they call for it, rebuilds
 * the tags with one tag turned into an ellipsis. Tapping a card opens the job detail screen, while
 * tapping delete posts a "delete_award" event that carries the entry.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.BountyUserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

//企业 悬赏求职
class AwardApplicationListAdapter(context: Context, mDatas: List<MRewardJobCListBean.DataBean.ListBean>) : BaseRvAdapter<MRewardJobCListBean.DataBean.ListBean>(context, mDatas){
    override fun getLayoutId(): Int {
        return R.layout.item_award_company_list
    }

    override fun convert(holder: ViewHolder, data: MRewardJobCListBean.DataBean.ListBean, position: Int) {
        // Both badges are hidden at the start of every bind so a recycled row never keeps badges
        // from an earlier entry. Only job entries with is_top or is_rec equal to "1" show them
        // again.
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        val tv_info = holder.getView(R.id.tv_info) as TextView
        val tv_delete = holder.getView(R.id.tv_delete) as TextView
        val tv_status_name = holder.getView(R.id.tv_status_name) as TextView
        val fl_tv = holder.getView(R.id.fl_tv) as TagFlowLayout1
        val iv_icon = holder.getView(R.id.iv_icon) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad = holder.getView(R.id.iv_ad) as ImageView
        val tv_one_line_title = holder.getView(R.id.tv_one_line_title) as TextView
        //职位名称
        tv_one_line_title.visibility = View.GONE
        //状态标签
        tv_status_name.text = ""
        // The label was cleared just above, so an entry with an empty status_name shows no
        // leftover text from a reused row.
        var status_name = ""
        if (!TextUtils.isEmpty(data.status_name)) {
            status_name = data.status_name
            tv_status_name.text = status_name
        }
        var one_line_title = ""
        if (data.job_name != null) {
            one_line_title = data.job_name
        }
        if (TextUtils.isEmpty(one_line_title)) {
            tv_one_line_title.visibility = View.GONE
        }
        //删除按钮
        tv_delete.visibility = View.VISIBLE
        // The row is not removed here. The whole entry is sent as an Event tagged "delete_award",
        // and whoever receives it handles the deletion.
        tv_delete.setOnClickListener {
            println("")
            EventBusUtil.sendEvent(
                Event(
                    "delete_award",
                    data
                )
            )
        }


        tv_one_line_title.text = one_line_title

        // An empty class_id marks a regular job entry. Any non-empty class_id turns the row into
        // an ad that shows only iv_ad.
        if (TextUtils.isEmpty(data.class_id)) {
            //正常的职位信息
            if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
                iv_top.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1") {
                iv_rec.visibility = View.VISIBLE
            }
            //职位信息
            ll_item2.visibility = View.VISIBLE
            iv_ad.visibility = View.GONE
            cl_item.setOnClickListener {
                // The detail screen gets job_id under "id" and an empty "title".
                context.startActivity(Intent(context, BountyUserJobDetailsActivity::class.java).putExtra("id", data.job_id).putExtra("title", ""))

            }
        } else {
            iv_ad.visibility = View.VISIBLE
            ll_item2.visibility = View.GONE
            // A value containing "http" is loaded as it is. Otherwise it is prefixed, so "a.png"
            // becomes Constant.url_local + "a.png".
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                if (data.pic_url_format.contains("http")) {
                    GlideUtils.loadImageView(context!!, data.pic_url_format!!, iv_ad)
                } else {
                    GlideUtils.loadImageView(context!!, Constant.url_local + data.pic_url_format!!, iv_ad)
                }
            }
            // This empty listener replaces any job-detail listener left on a reused row, so
            // tapping an ad does nothing.
            cl_item.setOnClickListener {
            }

            tv_delete.visibility = View.GONE
        }
        //一行福利
        val mInflater = LayoutInflater.from(getContext())
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            // INVISIBLE rather than GONE keeps the flow layout measured and laid out, so the
            // listener can read its line data before the tags appear.
            fl_tv.visibility = View.INVISIBLE
            fl_tv.adapter = object : TagAdapter1<String>(data.welfare_n) {
                override fun getView(parent: FlowLayout1, position: Int, o: String?): View {
                    val tv = mInflater.inflate(R.layout.item_fl_tv, fl_tv, false) as TextView
                    tv.text = o
                    return tv
                }
            }
            fl_tv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call, so the check runs once per bind
                    // and not on every later layout pass.
                    fl_tv.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val changeItemX = fl_tv.changeItemX
                    val maxLine = fl_tv.line
                    if (changeItemX != 0 && data.welfare_n != null && changeItemX <= data.welfare_n.size && maxLine >= 2) {
                        val list: MutableList<String> = ArrayList()
                        list.addAll(data.welfare_n)
                        val tagAdapter = object : TagAdapter1<String>(list) {
                            override fun getView(parent: FlowLayout1, position: Int, o: String?): View {
                                val tv = mInflater.inflate(R.layout.item_fl_tv, fl_tv, false) as TextView
                                tv.text = o
                                // Each tag stays hidden until its posted block runs after
                                // measuring. The swapped tag keeps its measured width and height,
                                // so the ellipsis takes the same space as the text it replaces.
                                tv.visibility = View.INVISIBLE
                                tv.post {
                                    if (position == changeItemX - 1) {
                                        val text = tv.text
                                        val tv_width = tv.measuredWidth
                                        val tv_height = tv.measuredHeight
                                        tv.text = " ...... "
                                        tv.height = tv_height
                                        tv.width = tv_width
                                    }
                                    tv.visibility = View.VISIBLE
                                }
                                return tv
                            }
                        }
                        // Both values are cleared before the rebuilt adapter is set, so that
                        // layout pass starts from zero.
                        fl_tv.changeItemX = 0
                        fl_tv.line = 0
                        fl_tv.adapter = tagAdapter
                    }
                    // The layout is revealed whether or not the tags were rebuilt.
                    fl_tv.visibility = View.VISIBLE
                }
            })
        } else {
            fl_tv.visibility = View.GONE
        }

        // When pr_n is present the result ends in " | ", and that tail is trimmed further down.
        val companyName = if ( data.publish_com != null && !TextUtils.isEmpty(data.publish_com.pr_n)) data.publish_com.pr_n + " | " else ""
        holder.setText(R.id.tv_datetime, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(R.id.tv_datetime, "" + data.datetime_n)
        }
        holder.setText(R.id.tv_salary, "")
        // An empty offermoney shows "面议" instead of a blank salary.
        if (!TextUtils.isEmpty(data.offermoney)) {
            holder.setText(R.id.tv_salary, "" + data.offermoney)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }
        var jobExtData = "" + companyName
        tv_info.visibility = View.VISIBLE
        // Cutting two characters drops "| ". For example, pr_n "Sales" gives "Sales | " and then
        // "Sales ". With no pr_n the string is empty and tv_info is hidden.
        if (!TextUtils.isEmpty(jobExtData) && jobExtData.length > 2) {
            jobExtData = jobExtData.substring(0, jobExtData.length - 2)
        } else {
            tv_info.visibility = View.GONE
        }


        holder.setText(R.id.tv_info, jobExtData)
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.job_name)) {
            val jobName = data.job_name
            holder.setText(R.id.tv_name, jobName)
        }
        holder.setText(R.id.tv_label1, if (!TextUtils.isEmpty(data.com_name)) "" + data.com_name else "")


        // sub_logo is preferred and com_logo is the fallback. Each gets the same "http" check and
        // url_local prefix as the ad image.
        var iconUrl = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            iconUrl = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            iconUrl = if (data.com_logo.contains("http")) {
                data.com_logo
            } else {
                Constant.url_local + data.com_logo
            }
        }
        // The load runs on every bind, so a reused row's icon is always reassigned for the current
        // entry.
        GlideUtils.loadImageView(context!!, iconUrl, iv_icon)
    }

}
