/*
 * Fills one row of a similar-job list from a SimilarityJobBean. The row shows the poster line, a
 * tag flow, a location and education summary, release time, salary, company, position and logo,
 * and a tap on it opens the job detail screen. The tag flow is first laid out while hidden. A
 * one-shot global layout listener then reads changeItemX and line from TagFlowLayout1. When the
 * tags run onto two or more lines, it swaps in a second adapter that puts an ellipsis in place of
 * the tag at changeItemX - 1.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobDetailBountyBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.BountyUserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

class JobDetailsBountyItemAdapter(context: Context, mDatas: List<JobDetailBountyBean.DataBean.SimilarityJobBean>) :
    BaseRvAdapter<JobDetailBountyBean.DataBean.SimilarityJobBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int = R.layout.item_job_details_item

    override fun convert(holder: ViewHolder, data: JobDetailBountyBean.DataBean.SimilarityJobBean, position: Int) {
        val iv = holder.getView(R.id.iv_cutout) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_posted_info = holder.getView(R.id.tv_posted_info) as TextView
        // Hidden first so a recycled row does not keep the last row's visibility; the final choice
        // is made further down from the built string.
        tv_posted_info.visibility=View.GONE



        val tfl = holder.getView(R.id.tfl) as TagFlowLayout1

        // join_info takes priority over the top-level linkman. Example: linkman "A" and work_name
        // "B" give "A·B". An empty linkman with work_name "B" gives "·B", which still counts as
        // non-empty and is shown.
        var hr_contact_person=""
        if (data.join_info != null) {
            tv_posted_info.visibility=View.VISIBLE
            hr_contact_person = if (!TextUtils.isEmpty(data.join_info.linkman)) {
                data.join_info.linkman
            }else{
                ""
            }
            if (!TextUtils.isEmpty(data.join_info.work_name)) {
                hr_contact_person += "·" + data.join_info.work_name
            }
        }else if (!TextUtils.isEmpty(data.linkman)) {
            tv_posted_info.visibility=View.VISIBLE
            hr_contact_person = data.linkman
        }
        // This alone decides visibility, overriding the earlier branch assignments.
        if (TextUtils.isEmpty(hr_contact_person)) {
            tv_posted_info.visibility=View.GONE
        }else{
            tv_posted_info.visibility=View.VISIBLE
        }
        tv_posted_info.text=hr_contact_person

        cl_item.setOnClickListener {
            // Passes only the record id and an empty title to the detail screen.
            context.startActivity(Intent(context,BountyUserJobDetailsActivity::class.java).putExtra("id",data.id).putExtra("title",""))
        }

        var inflater = LayoutInflater.from(context)
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            // INVISIBLE rather than GONE, so the flow layout is still measured and laid out and
            // the listener can read its counts; it is made visible at the end of the listener.
            tfl.visibility = View.INVISIBLE
            tfl.adapter = object : TagAdapter1<String>(data.welfare_n) {
                override fun getView(parent: FlowLayout1, position: Int, o: String?): View {
                    var view = inflater!!.inflate(R.layout.item_fl_tv, tfl, false) as TextView
                    view.text = o
                    return view
                }
            }
            try {
                tfl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed before anything else so it runs once; setting a new adapter
                        // below triggers another layout pass.
                        tfl.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        // changeItemX is used as a 1-based tag position. With 6 tags and
                        // changeItemX 4, the branch below replaces the tag at position 3, the
                        // fourth one.
                        val changeItemX = tfl.changeItemX
                        val line = tfl.line

                        // Tags overflow past two lines: rebuild the adapter and show an ellipsis in place of the last visible tag
                        if (changeItemX != 0 && data.welfare_n != null && changeItemX <= data.welfare_n.size && line >= 2) {
                            val newList: MutableList<String> = ArrayList()
                            newList.addAll(data.welfare_n)
                            val tagAdapter: TagAdapter1<String> = object : TagAdapter1<String>(newList) {
                                override fun getView(parent: FlowLayout1, position: Int, o: String?): View {
                                    var view = inflater!!.inflate(R.layout.item_fl_tv, tfl, false) as TextView
                                    view.text = o
                                    // Each tag starts hidden and is revealed in a posted runnable,
                                    // after measuring, so the swapped tag is never seen with its
                                    // original text.
                                    view.visibility = View.INVISIBLE
                                    view.post(Runnable {
                                        if (position == changeItemX - 1) {
                                            var text = view.text
                                            // The measured size is pinned so the ellipsis takes
                                            // exactly the space of the tag it replaces.
                                            var width = view.measuredWidth
                                            var height = view.measuredHeight
                                            view.text = " ...... "
                                            view.height = height
                                            view.width = width
                                        }
                                        view.visibility = View.VISIBLE
                                    })
                                    return view
                                }
                            }

                            // Reset before the new adapter is set, so the next layout computes the
                            // counts again from zero.
                            tfl.changeItemX = 0
                            tfl.line = 0
                            tfl.adapter = tagAdapter
                        }

                        tfl.visibility = View.VISIBLE
                    }
                })
            } catch (e: Exception) {
            }
        }else{
            // With no tags the flow collapses completely.
            tfl.visibility = View.GONE
        }

        // Each present part adds the value followed by " | ".
        var tvAddress:String="" //工作地点：区域
        if(!TextUtils.isEmpty(data.provinceid_n)){
            tvAddress=data.provinceid_n+" | "
        }
        if(!TextUtils.isEmpty(data.cityid_n)){
            tvAddress+=data.cityid_n+" | "
        }
        if(!TextUtils.isEmpty(data.three_cityid_n)){
            tvAddress+=data.three_cityid_n+" | "
        }
        // Education is always appended, with the "不限" text when it is missing.
        var tvEdu:String=""
        if(!TextUtils.isEmpty(data.edu_n)){
            tvEdu=tvAddress+data.edu_n+" | "
        }else{
            tvEdu=tvAddress+"不限 | "
        }

        // Each text is cleared first so a recycled row shows nothing from the previous record.
        holder.setText(R.id.tv_release_time, "")
        if(!TextUtils.isEmpty(data.lastupdate_n)){
            holder.setText(R.id.tv_release_time, data.lastupdate_n+"发布")
        }
        holder.setText(R.id.tv_salary, "")
        if(!TextUtils.isEmpty(data.salary_n)){
            holder.setText(R.id.tv_salary, ""+data.salary_n)
        }
        // Drops the last two characters. "P | C | E | " becomes "P | C | E ", keeping one trailing
        // space. tvEdu is never empty at this point, so this always runs.
        if(!TextUtils.isEmpty(tvEdu)&&tvEdu.length>2){
            tvEdu=tvEdu.substring(0,tvEdu.length-2)
        }
        holder.setText(R.id.tv_js_name, tvEdu)

        holder.setText(R.id.tv_compamy_name, "")
        if(!TextUtils.isEmpty(data.com_name)){
            holder.setText(R.id.tv_compamy_name, data.com_name)
        }
        holder.setText(R.id.tv_position, "")
        if(!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_position, data.name)
        }

        // sub_logo is preferred over com_logo. A value without "http" gets Constant.url_local
        // prepended. If both are empty, headImg stays "" and is still passed to GlideUtils.
        var headImg = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            headImg = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        } else if(TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)){
            headImg = if (data.com_logo.contains("http")) {
                data.com_logo
            } else {
                Constant.url_local + data.com_logo
            }
        }
        GlideUtils.loadImageView(context!!, headImg, iv)
    }
}
