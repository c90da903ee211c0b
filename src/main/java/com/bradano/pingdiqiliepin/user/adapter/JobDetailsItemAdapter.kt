/*
 * Binds a similar-job bean to a card showing contact name, job title, company, salary, region and
 * education, release time, company logo and a row of welfare tags, and opens the job detail screen
 * with the job id when tapped. The tag row is first laid out invisibly, then a one-shot global
 * layout listener reads how many lines the flow layout used. When the tags wrap, it swaps in a
 * second adapter that turns one tag into an ellipsis before revealing the row. Text fields are
 * cleared before being filled so recycled holders show no stale values.
 */
package com.bradano.pingdiqiliepin.user.adapter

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
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

class JobDetailsItemAdapter(context: Context, mDatas: List<JobDetailBean.DataBean.SimilarityJobBean>) :
        BaseRvAdapter<JobDetailBean.DataBean.SimilarityJobBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_details_item
    }

    var mInflater: LayoutInflater? = null

    override fun convert(holder: ViewHolder, data: JobDetailBean.DataBean.SimilarityJobBean, position: Int) {
        val iv_company_logo = holder?.getView(R.id.iv_company_logo) as ImageView
        val cl_item = holder?.getView(R.id.cl_item) as ConstraintLayout
        val tv_name = holder?.getView(R.id.tv_name) as TextView
        val flowLayout = holder?.getView(R.id.flow_layout) as TagFlowLayout1


        // The name is linkman, then "·" plus work_name when present, taken from join_info if it
        // exists, else from the bean's own linkman; e.g. linkman "A" and work_name "B" give "A·B",
        // while an empty linkman gives "·B".
        tv_name.visibility = View.GONE
        var name = ""
        if(data?.join_info != null){
            tv_name.visibility = View.VISIBLE
            if(! TextUtils.isEmpty(data?.join_info!!.linkman)){
                name = name + data?.join_info!!.linkman
            }
            if(! TextUtils.isEmpty(data?.join_info!!.work_name)){
                name = name + "·" + data?.join_info!!.work_name
            }

        }else if(! TextUtils.isEmpty(data?.linkman)){
            tv_name.visibility = View.VISIBLE
            name = name + data?.linkman
        }

        // Final visibility depends only on whether the built name is empty, overriding the
        // settings made above.
        if(TextUtils.isEmpty(name)){
            tv_name.visibility = View.GONE
        }else{
            tv_name.visibility = View.VISIBLE
        }
        tv_name.text = name
        cl_item.setOnClickListener {
            // The title extra is always empty, so only the id identifies the job.
            context.startActivity(Intent(context,UserJobDetailsActivity::class.java)
                    .putExtra("id",data?.id)
                    .putExtra("title",""))
        }
        //推荐岗位福利信息标签
        var mInflater = LayoutInflater.from(context)
        if(data?.welfare_n != null && data?.welfare_n!!.size > 0){
            // INVISIBLE rather than GONE so the tags are still measured and laid out, which the
            // listener below relies on.
            flowLayout.visibility = View.INVISIBLE
            //预添加默认
            flowLayout.adapter = object : TagAdapter1<Any?>(data.welfare_n) {

                override fun getView(parent: FlowLayout1, position: Int, o: Any?): View {
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, flowLayout, false) as TextView
                    tv.text = o as String
                    return tv
                }

            }
            // After the first layout, if the tags take two or more lines, rebuild the tags
            // and show the item at the overflow position as an ellipsis
            try {
                flowLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        // Removed first so the relayout caused by swapping the adapter does not
                        // run this logic again.
                        flowLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        val changeItemX = flowLayout.getChangeItemX()
                        val line = flowLayout.getLine()
                        val item_n = data?.welfare_n
                        // Rebuilds only when an overflow index was recorded, lies within the tag
                        // count, and at least two lines were used; otherwise the first adapter
                        // stays.
                        if (changeItemX != 0 && item_n != null && changeItemX <= item_n!!.size && line >= 2) {
                            val newList = java.util.ArrayList<String>()
                            newList.addAll(item_n)
                            // Counters are reset before the new adapter lays out, so values from
                            // this pass are not reused.
                            flowLayout.setChangeItemX(0)
                            flowLayout.setLine(0)
                            // The item just before the overflow position is replaced by an ellipsis of the same size
                            flowLayout.adapter = object : TagAdapter1<Any?>(newList) {
                                override fun getView(parent: FlowLayout1, position: Int, o: Any?): View {
                                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, flowLayout, false) as TextView
                                    tv.text = o as String
                                    tv.apply {
                                        // Each tag stays hidden until after its first measure so
                                        // the swap is not shown half-done; e.g. with changeItemX =
                                        // 4 the tag at position 3 becomes the ellipsis while
                                        // keeping its measured width and height.
                                        visibility = View.INVISIBLE
                                        post {
                                            if (position == changeItemX - 1) {
                                                val text1 = text
                                                val measuredWidth = measuredWidth
                                                val measuredHeight = measuredHeight

                                                text = " ...... "
                                                height = measuredHeight
                                                width = measuredWidth
                                            }
                                            visibility = View.VISIBLE
                                        }
                                    }
                                    return tv
                                }
                            }
                        }
                        // Reached whether or not the tags were rebuilt, so the row always ends up
                        // visible.
                        flowLayout.visibility = View.VISIBLE
                    }
                })
            } catch (e: Exception) {
            }

        }else{
            // With no welfare tags, the row is hidden and takes no space.
            flowLayout.visibility = View.GONE
        }



        // Each non-empty part among province, city, third-level city and education is appended
        // with " | "; a missing education appends the fixed fallback text instead, so the string
        // always ends with " | ".
        var  local_edu = ""
        if (! TextUtils.isEmpty(data?.provinceid_n)){
            local_edu = local_edu + data?.provinceid_n + " | "
        }
        if (! TextUtils.isEmpty(data?.cityid_n)){
            local_edu = local_edu + data?.cityid_n + " | "
        }
        if (! TextUtils.isEmpty(data?.three_cityid_n)){
            local_edu = local_edu + data?.three_cityid_n + " | "
        }
        if (! TextUtils.isEmpty(data?.edu_n)){
            local_edu = local_edu + data?.edu_n + " | "
        }else{
            local_edu = local_edu + "不限" + " | "
        }


        // Each text is cleared first because the holder may be recycled from another job.
        holder?.setText(R.id.tv_release_time, "")
        if (! TextUtils.isEmpty(data?.lastupdate_n )){
            holder?.setText(R.id.tv_release_time, data?.lastupdate_n + "发布")
        }

        // The salary view id comes from the easeui library's R class, not this app's.
        holder?.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        if (! TextUtils.isEmpty(data?.salary_n)){

            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data?.salary_n)
        }

        if ( !TextUtils.isEmpty(local_edu) && local_edu.length > 2 ){
            // Dropping the last two characters removes the trailing "| "; e.g. "X | " becomes "X "
            // with one space left.
            holder?.setText(R.id.tv_local_edu, local_edu.substring(0,local_edu.length -2))
        }else{
            holder?.setText(R.id.tv_local_edu, local_edu)
        }

        holder?.setText(R.id.tv_company, "")
        if (! TextUtils.isEmpty(data?.com_name)){
            holder.setText(R.id.tv_company, data.com_name)
        }
        holder?.setText(R.id.tv_job_title, "")
        if (! TextUtils.isEmpty(data?.name)){
            holder.setText(R.id.tv_job_title, data.name)
        }

        // sub_logo wins over com_logo, and a value without "http" is prefixed with the local host;
        // if both are empty, an empty string is passed to GlideUtils.
        var logo = ""
        if(!TextUtils.isEmpty(data?.sub_logo)){
            logo = if(data!!.sub_logo.contains("http")) data.sub_logo else Constant.url_local + data.sub_logo
        }else if(TextUtils.isEmpty(data?.sub_logo) && !TextUtils.isEmpty(data?.com_logo)){
            logo = if(data!!.com_logo.contains("http")) data.com_logo else Constant.url_local + data.com_logo
        }
        GlideUtils.loadImageView(context!!, logo, iv_company_logo)
    }

}
