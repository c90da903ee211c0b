/*
 * Binds one MResumeCListBean entry into the item_home_office_item_page_enterprise row through the
 * BaseRvAdapter convert and getLayoutId hooks. Each bind first branches on class_id. An empty
 * class_id gives a listing row with top and rec badges, and a click opens
 * EnterpriseJobDetailsLietouActivity with the entry id. A non-empty class_id hides ll_item2, loads
 * pic_url_format into iv_ad, and a click opens WebViewCommonActivity with pic_src. Both paths then
 * fill salary, a pipe-joined profile line, a bold job line, description, name, update time and
 * photo.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HomeOfficeItemPageEnterpriseAdapter(
    context: Context,
    mDatas: MutableList<MResumeCListBean.DataBean.ListBean>
) : BaseRvAdapter<MResumeCListBean.DataBean.ListBean>(
    context,
    mDatas
) {
    /**
     * Shared by all rows. It is reassigned from the context on every convert call and read later
     * by the tag adapter when TagFlowLayout asks it for tag views.
     */
    var mInflater: LayoutInflater? = null

    /**
     * Hides or clears most views before showing them only when the entry has data, so values from
     * an earlier bind of the same views are not left behind.
     */
    override fun convert(
        holder: ViewHolder,
        data: MResumeCListBean.DataBean.ListBean,
        position: Int
    ) {
        val ivRec = holder!!.getView<ImageView>(R.id.iv_rec) as ImageView //推荐
        val ivTop = holder!!.getView<ImageView>(R.id.iv_top) as ImageView //置顶
        ivTop.visibility = View.GONE
        ivRec.visibility = View.GONE

        val fl = holder.getView<TagFlowLayout>(R.id.fl) as TagFlowLayout
        val rlLietouTag = holder.getView<RelativeLayout>(R.id.rl_lietou_tag) as RelativeLayout
        rlLietouTag.visibility = View.INVISIBLE
        // The lietou tag defaults to INVISIBLE rather than GONE, so it keeps its space; only
        // usertype exactly "3" shows it.
        if (!TextUtils.isEmpty(data!!.usertype) && data!!.usertype=="3"){
            rlLietouTag.visibility = View.VISIBLE
        }
        val ivPic = holder.getView<ImageView>(R.id.iv_pic) as ImageView //头像
        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item) as ConstraintLayout
        val llItem2 = holder.getView<LinearLayout>(R.id.ll_item2) as LinearLayout
        val ivAd = holder.getView<ImageView>(R.id.iv_ad) as ImageView
        // Entries without class_id are regular listings; any non-empty class_id turns the row into
        // an image entry.
        if (TextUtils.isEmpty(data.class_id)) {
            if (!TextUtils.isEmpty(data.is_top) && (data.is_top == "1")) {
                ivTop.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.is_rec) && (data.is_rec == "1")) {
                ivRec.visibility = View.VISIBLE
            }
            llItem2.visibility = View.VISIBLE
            ivAd.visibility = View.GONE
            // The listener captures this bind's data, so a click opens the details for the entry
            // currently shown; title is passed as an empty string.
            clItem.setOnClickListener {
                context!!.startActivity(
                    Intent(
                        context, EnterpriseJobDetailsLietouActivity::class.java
                    ).putExtra("id", data.id).putExtra("title", "")
                )
            }
        } else {
            ivAd.visibility = View.VISIBLE
            llItem2.visibility = View.GONE
            var imgUrl = ""
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                // Values containing "http" are used unchanged; anything else is appended to
                // Constant.url_local, so "/up/a.jpg" becomes Constant.url_local + "/up/a.jpg".
                if (data.pic_url_format!!.contains("http")) {
                    imgUrl = data.pic_url_format
                } else {
                    imgUrl = Constant.url_local + data.pic_url_format
                }
            }
            GlideUtils.loadImageView(getContext()!!, imgUrl, ivAd)
            clItem.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context!!.startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra("type_id", "").putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }
        }


        /**职位标签*/

        mInflater = LayoutInflater.from(context)
        if ((data!!.job_n != null) && (data!!.job_n.size > 0)) {
            fl.visibility = View.VISIBLE
            // Casts the job name list so the generic TagAdapter<Any> can hold it; each tag is cast
            // back to String when its TextView is made.
            var jobStrList = data!!.job_n as MutableList<Any>
            fl.adapter = object : TagAdapter<Any>(jobStrList) {
                override fun getView(parent: FlowLayout, position: Int, t: Any?): View {
                    val tv: TextView =
                        mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.setText(t as String?)
                    return tv
                }
            }
        } else {
            fl.visibility = View.GONE
        }
        fl.visibility = View.GONE
        // Builds a profile line of "value | " segments. Education, experience and city fall back
        // to "不限" when empty, while an empty sex or age is simply left out.
        var sl: String = ""
        if (!TextUtils.isEmpty(data.sex_n)) {
            sl = sl + (data.sex_n + " | ")
        }
        if (!TextUtils.isEmpty(data.age)) {
            // Appends the age unit only when the value lacks it, so "30" and "30岁" both yield "30岁
            // | ".
            if (!data!!.age!!.contains("岁")) {
                sl = sl + (data.age + "岁 | ")
            }else{
                sl = sl + (data.age + " | ")
            }
        }
        if (!TextUtils.isEmpty(data.edu_n)) {
            sl = sl + (data.edu_n + " | ")
        } else {
            sl = sl + "不限 | "
        }
        if (!TextUtils.isEmpty(data.exp_n)) {
            sl = sl + (data.exp_n + " | ")
        } else {
            sl = sl + "不限 | "
        }
        if (!TextUtils.isEmpty(data.city)) {
            sl = sl + (data.city + " | ")
        } else {
            sl = sl + "不限 | "
        }

        //薪资
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data!!.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data!!.salary_n)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }

        //滚动的信息
        holder.getView<TextView>(R.id.tv_xl)!!.visibility = View.VISIBLE
        // Drops the last two characters, the "| " of the final segment, and keeps its trailing
        // space: "男 | 30岁 | 本科 | " becomes "男 | 30岁 | 本科 ".
        if (!TextUtils.isEmpty(sl) && sl.length > 2) {
            sl = sl.substring(0, sl.length - 2)
            holder.setText(R.id.tv_xl, "" + sl)
        } else {
            holder.getView<TextView>(R.id.tv_xl)!!.visibility = View.GONE
        }


        //人才类的求职标签
        var sl2: String
        sl2 = ""
        // Joins the job names with commas and bolds them, then adds report_n and jobstatus_n
        // segments; job_n ["Java", "Android"] starts the string with
        // "<strong>Java,Android</strong> | ".
        if (!(data!!.job_n == null) && (data!!.job_n.size > 0)) {
            var jobStr: String = ""
            for (a in 0 until (data!!.job_n.size)) {
                jobStr = jobStr + data!!.job_n.get(a) + ","
            }
            if (jobStr.length > 0) {
                try {
                    // Removes the trailing comma left by the loop.
                    jobStr = jobStr.subSequence(0, jobStr.length - 1).toString()
                } catch (e: Exception) {
                }
            }
            if (!TextUtils.isEmpty(jobStr)) {
                sl2 = sl2 + ("<strong>" + jobStr + "</strong> | ")
            }
        }
        if (!TextUtils.isEmpty(data.report_n)) {
            sl2 = sl2 + (data.report_n + " | ")
        }
        if (!TextUtils.isEmpty(data.jobstatus_n)) {
            sl2 = sl2 + (data.jobstatus_n + " | ")
        }
        holder.getView<TextView>(R.id.tv_job_hunting)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(sl2) && sl2.length > 2) {
            sl2 = sl2.substring(0, sl2.length - 2)
            // Html.fromHtml turns the strong tags into bold spans before the text is set.
            var sl3 = Html.fromHtml("" + sl2)
            holder.setText(R.id.tv_job_hunting, sl3)
        } else {
            holder.getView<TextView>(R.id.tv_job_hunting)!!.visibility = View.GONE
        }

        //职位描述，岗位名称描述等
        if (!TextUtils.isEmpty(data!!.getDescription())) {
            holder.getView<TextView>(R.id.tv_desc)!!.visibility = View.VISIBLE
            holder.setText(R.id.tv_desc, data!!.getDescription())
        } else {
            holder.getView<TextView>(R.id.tv_desc)!!.visibility = View.GONE
        }
        //岗位名称
        if (!TextUtils.isEmpty(data!!.getName())) {
            holder.setText(R.id.tv_name, data!!.getName())
        } else {
            holder.setText(R.id.tv_name, "")
        }

        //更新时间
        holder.setText(R.id.tv_up_date, "")
        // The update time stays hidden unless lastupdate_n has a value.
        holder.getView<TextView>(R.id.tv_up_date)!!.visibility = View.GONE
        if (!TextUtils.isEmpty(data!!.getLastupdate_n())) {
            holder.setText(R.id.tv_up_date, "" + data!!.getLastupdate_n())
            holder.getView<TextView>(R.id.tv_up_date)!!.visibility = View.VISIBLE
        }

        var url: String = ""
        // Photo paths follow the same rule as the image entry: without "http" they get the
        // Constant.url_local prefix.
        if (!TextUtils.isEmpty(data!!.getPhoto_n())) {
            if (data!!.getPhoto_n()!!.contains("http")) {
                url = data!!.getPhoto_n()
            } else {
                url = Constant.url_local + data!!.getPhoto_n()
            }
        }
        GlideUtils.loadImageView(getContext()!!, url, ivPic)
    }


    /**
     * This row layout is used for every entry; HomeOfficeItemPageEnterpriseAdapter2 returns the
     * same one.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_home_office_item_page_enterprise
    }
}
