/*
 * Fills each row of a recycler list of similar jobs with a contact line, welfare tags, a location
 * and education summary, salary, company, job name and a logo, and opens the job detail screen
 * with the entry's id when the row is tapped. The base adapter takes the row layout from
 * getLayoutId and calls convert once per bound position. Tags are placed in two passes. They are
 * laid out while hidden, then a one-shot global layout listener reads the flow layout's
 * changeItemX and line values. When the tags fill at least two lines, it rebuilds the tag adapter
 * so that the tag at changeItemX - 1 shows an ellipsis.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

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
import com.bradano.pingdiqiliepin.headhunting.view.BountyUserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

// job描述控件
class JobDetailsBountyItemAdapter(context: Context, mDatas: MutableList<JobDetailBountyBean.DataBean.SimilarityJobBean>) :
    BaseRvAdapter<JobDetailBountyBean.DataBean.SimilarityJobBean>(context, mDatas) {

    var mInflater: LayoutInflater ?=null

    override fun getLayoutId(): Int {
       return R.layout.item_job_details_item
    }

    /**
     * Rows are recycled, so every view is set or reset here, including the empty text written
     * before each conditional setText below.
     */
    override fun convert(holder: ViewHolder, data: JobDetailBountyBean.DataBean.SimilarityJobBean, position: Int) {
        val image = holder!!.getView(R.id.imMy) as ImageView
        val clItem = holder!!.getView(R.id.cl_item) as ConstraintLayout
        val linkMan = holder!!.getView(R.id.tv_my_link_man) as TextView
        linkMan.visibility = View.GONE
        val flJob = holder!!.getView(R.id.fl_job) as TagFlowLayout1

        // Builds the contact as "linkman·work_name" from join_info when it exists, otherwise from
        // the top-level linkman. For example, linkman "Li" and work_name "HR" give "Li·HR", and
        // only work_name "HR" gives "·HR".
        var link_man=""
        data!!.join_info?.let {
            linkMan.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data!!.join_info.linkman)){
                link_man += data!!.join_info.linkman
            }
            if (!TextUtils.isEmpty(data!!.join_info.work_name)){
                link_man += "·"+data!!.join_info.work_name
            }
        }?: run {
            if (!TextUtils.isEmpty(data!!.linkman)){
                linkMan.visibility = View.VISIBLE
                link_man += data!!.linkman
            }
        }

        // The final visibility depends only on the assembled text and overrides the earlier
        // visibility changes, so an empty result hides the line even when join_info exists.
        if (!TextUtils.isEmpty(link_man)){
            linkMan.visibility=View.VISIBLE
        }else{
            linkMan.visibility=View.GONE
        }
        linkMan.text=link_man

        // Sends only the entry's id and an empty title to the detail screen.
        clItem.setOnClickListener {
            context.startActivity(Intent(context,BountyUserJobDetailsActivity::class.java).putExtra("id",data!!.id).putExtra("title",""))
        }
        /**
         * Fl Item展示的Tag, 通过加载item文件中的TextView 控件完成Tag UI
         * */
        val mInflater = LayoutInflater.from(context)
        if (data!!.welfare_n!=null && data!!.welfare_n.size>0){

            // INVISIBLE rather than GONE keeps the flow layout in measurement and layout, so the
            // listener below can read the line count it produced.
            flJob.visibility=View.INVISIBLE
            flJob.adapter = object : TagAdapter1<String>(data!!.welfare_n) {

                override fun getView(parent: FlowLayout1, position: Int, o: String?): View {
                    val tv = mInflater.inflate(R.layout.item_fl_tv,
                        flJob, false) as TextView
                    tv.text = o
                    return tv
                }
            }

            /**
             * 布局完成后，若Tag超过两行，则将超出位置的Tag替换为省略号展示。
             * */
            try {
                flJob.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        // The listener is removed first so it runs only once per bind, because
                        // assigning a new adapter below triggers another layout pass.
                        flJob.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        val changeItemX = flJob.changeItemX
                        val line = flJob.line
                        // The rebuild happens only when changeItemX is nonzero, no larger than the
                        // tag count, and the layout reports two or more lines.
                        if (changeItemX != 0) {
                            if (data.welfare_n != null && changeItemX <= data.welfare_n.size) {
                                if (line >= 2) {
                                    val data_bean = ArrayList<String>()
                                    data_bean.addAll(data.welfare_n)
                                    // Both counters are cleared before the new adapter is
                                    // assigned, so they are reset before the flow layout lays out
                                    // the rebuilt tags again.
                                    flJob.changeItemX = 0
                                    flJob.line = 0
                                    flJob.adapter = object : TagAdapter1<String>(
                                        data_bean
                                    ) {

                                        override fun getView(
                                            parent: FlowLayout1,
                                            position: Int,
                                            o: String?
                                        ): View {
                                            val tv = mInflater.inflate(
                                                R.layout.item_fl_tv,
                                                flJob,
                                                false
                                            ) as TextView
                                            tv.text = o
                                            // Each rebuilt tag stays hidden until its posted
                                            // runnable runs after measurement, so the tag being
                                            // swapped never flashes its original text.
                                            tv.visibility = View.INVISIBLE
                                            tv.post(Runnable {
                                                // With changeItemX = 5, the tag at position 4
                                                // becomes " ...... ". It is pinned to the width and
                                                // height measured for the original text, so the line
                                                // breaks stay where they were.
                                                if (position == changeItemX - 1) {
                                                    val twidth = tv.measuredWidth
                                                    val theight = tv.measuredHeight
                                                    tv.text =
                                                        " ...... "
                                                    tv.height = theight
                                                    tv.width = twidth
                                                }

                                                tv.visibility = View.VISIBLE
                                            })

                                            return tv
                                        }
                                    }
                                }

                            }
                        }

                        // The tags are shown after the first layout whether or not the rebuild
                        // took place.
                        flJob.visibility=View.VISIBLE
                    }
                })
            }catch (e:Exception){
                // 注册监听失败时忽略
            }

        }else{
            // A null or empty welfare_n removes the tag area entirely.
            flJob.visibility=View.GONE
        }

        // Joins the non-empty parts with " | ", and the education part falls back to "不限". For
        // example, province "广东", city "深圳", no district and empty edu give "广东 | 深圳 | 不限 | ".
        var addressStr=""
        if (!TextUtils.isEmpty(data!!.provinceid_n)) addressStr += data!!.provinceid_n+" | "
        if (!TextUtils.isEmpty(data!!.cityid_n)) addressStr += data!!.cityid_n +" | "
        if (!TextUtils.isEmpty(data!!.three_cityid_n)) addressStr +=  data!!.three_cityid_n +" | "
        if (!TextUtils.isEmpty(data!!.edu_n)) addressStr += data!!.edu_n  +" | " else addressStr += "不限 | "
        holder.setText(R.id.tv_last_update,"")
        if (!TextUtils.isEmpty(data!!.lastupdate_n)){
            holder.setText(R.id.tv_last_update,""+data!!.lastupdate_n+"发布")
        }

        // The salary view id comes from the easeui module's R class, not from this app's R.
        holder.setText(com.hyphenate.easeui.R.id.tv_salary,"")
        if (!TextUtils.isEmpty(data!!.salary_n))
            holder!!.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data!!.salary_n)

        // The education part is always appended, so this check always passes. Cutting two
        // characters turns "广东 | 深圳 | 不限 | " into "广东 | 深圳 | 不限 ", which keeps a trailing space.
        if (!TextUtils.isEmpty(addressStr) && addressStr.length>2) {
            addressStr=addressStr.substring(0,addressStr.length-2)
        }

        holder.setText(R.id.tv_address, addressStr)

        holder.setText(R.id.tv_f_name,"")
        if (!TextUtils.isEmpty(data!!.com_name)) holder!!.setText(R.id.tv_f_name, data!!.com_name)
        holder.setText(R.id.tv_other,"")
        if (!TextUtils.isEmpty(data!!.name))  holder!!.setText(R.id.tv_other, data!!.name)

        // Prefers sub_logo and falls back to com_logo only when sub_logo is empty. A value
        // containing "http" is used as is, and any other value gets Constant.url_local prefixed.
        // When both are empty, com_logo stays "".
        var com_logo:String=""
        if (!TextUtils.isEmpty(data.sub_logo)){
            if (data.sub_logo.contains("http") ){
                com_logo = data.sub_logo
            }else {
                com_logo = Constant.url_local + data.sub_logo

            }
        }else{
            if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)){
                if (data.com_logo.contains("http") ){
                    com_logo = data.com_logo
                }else {
                    com_logo = Constant.url_local + data.com_logo

                }
            }
        }

        GlideUtils.loadImageView(context!!,com_logo,image)
    }

}
