/*
 * Binds the same MResumeCListBean entries into the same row layout as
 * HomeOfficeItemPageEnterpriseAdapter, but without the class_id image branch. Every row opens
 * EnterpriseJobDetailsLietouActivity with the entry id on click. Top and rec badges show only when
 * is_top or is_rec is "1". The profile line holds only experience and education. tv_desc carries
 * the update time, and job names go into the TagFlowLayout as tags.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HomeOfficeItemPageEnterpriseAdapter2(
    context: Context,
    mDatas: MutableList<MResumeCListBean.DataBean.ListBean>
) : BaseRvAdapter<MResumeCListBean.DataBean.ListBean>(
    context,
    mDatas
) {
    /**
     * Reassigned from the context on each convert and read by the tag adapter whenever a tag view
     * is created.
     */
    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: MResumeCListBean.DataBean.ListBean,
        position: Int
    ) {

        val fl = holder!!.getView<TagFlowLayout>(R.id.fl) as TagFlowLayout
        val ivPic = holder!!.getView<ImageView>(R.id.iv_pic) as ImageView //头像
        var clItem = holder!!.getView<ConstraintLayout>(R.id.cl_item) as ConstraintLayout
        val ivRec = holder!!.getView<ImageView>(R.id.iv_rec) as ImageView //推荐
        val ivTop = holder!!.getView<ImageView>(R.id.iv_top) as ImageView //置顶
        ivTop.visibility = View.GONE
        ivRec.visibility = View.GONE
        val rlLietouTag = holder!!.getView<RelativeLayout>(R.id.rl_lietou_tag) as RelativeLayout
        // Keeps its space while hidden; only usertype exactly "3" shows it.
        rlLietouTag.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data!!.usertype) && data!!.usertype=="3"){
            rlLietouTag.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data.is_top) && (data.is_top == "1")) {
            ivTop.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(data.is_rec) && (data.is_rec == "1")) {
            ivRec.visibility = View.VISIBLE
        }
        // Captures this bind's data, so the click opens details for the entry shown, with an empty
        // title.
        clItem.setOnClickListener {
            context!!.startActivity(
                Intent(
                    context, EnterpriseJobDetailsLietouActivity::class.java
                ).putExtra("id", data.id).putExtra("title", "")
            )
        }
        /**职位标签*/
        mInflater = LayoutInflater.from(context)
        if ((data!!.job_n != null) && (data!!.job_n.size > 0)) {
            var jobStrList = data!!.job_n as MutableList<Any>
            // Creates one TextView per job name from item_fl_tv, casting the tag back to String.
            fl.adapter = object : TagAdapter<Any>(jobStrList) {
                override fun getView(parent: FlowLayout, position: Int, t: Any?): View {
                    val tv: TextView =
                        mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.setText(t as String?)
                    return tv
                }
            }
        } else {
            // Clears any tags left in the layout when this entry has no job names.
            fl.removeAllViews()
        }

        //经验
        var sl: String = ""
        // Both segments fall back to "不限", so sl always holds two "value | " segments before
        // trimming.
        if (!TextUtils.isEmpty(data.exp_n)) {
            sl = sl + (data.exp_n + " | ")
        } else {
            sl = sl + "不限 | "
        }
        //学历
        if (!TextUtils.isEmpty(data.edu_n)) {
            sl = sl + (data.edu_n + " | ")
        } else {
            sl = sl + "不限 | "
        }


        //更新时间
        holder.setText(R.id.tv_up_date, "")


        //薪资
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data!!.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data!!.salary_n)
        } else {
            holder.setText(R.id.tv_salary, "面议")
        }

        //滚动的信息
        if (!TextUtils.isEmpty(sl) && sl.length > 2) {
            // Cuts the final "| " and keeps the space before it: "3-5年 | 本科 | " becomes "3-5年 | 本科
            // ".
            sl = sl.substring(0, sl.length - 2)
        } else {
            holder.getView<TextView>(R.id.tv_xl)!!.visibility = View.GONE
        }
        holder.setText(R.id.tv_xl, sl)


        //岗位名称
        holder.setText(R.id.tv_name, "")
        // Name and description text are cleared first, so an entry lacking the value shows empty
        // text instead of an earlier one.
        if (!TextUtils.isEmpty(data!!.getName())) {
            holder.setText(R.id.tv_name, data!!.getName())
        }

        //描述位置显示更新时间
        holder.setText(R.id.tv_desc, "")
        if (!TextUtils.isEmpty(data!!.getLastupdate_n())) {
            holder.setText(R.id.tv_desc, data!!.getLastupdate_n())
        }

        // Photo values containing "http" are used as they are; others get the Constant.url_local
        // prefix before GlideUtils loads them into ivPic.
        var url: String = ""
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
     * Returns the same layout as HomeOfficeItemPageEnterpriseAdapter, so both adapters bind the
     * same view ids.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_home_office_item_page_enterprise
    }
}
