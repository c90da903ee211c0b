/*
 * Binds one received-resume entry to a list row, showing an avatar, name, salary, update time and
 * a single label line joined with " | ". convert attaches a row click handler, creates the
 * inflater and then hands the views to setResumeData. setResumeData fills the text views through
 * the holder and loads the avatar through GlideUtils. The tag flow layout gets an adapter of job
 * names, but convert hides it right after binding.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseResumeManagementFragmentLietouEntrustAdapter2 (
    context: Context,
    mDatas: MutableList<MCompanyReceiveResumeListBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyReceiveResumeListBean.DataBean.ListBean>(context, mDatas) {


    /**
     * Assigned in convert before setResumeData runs, because the tag adapter's getView
     * dereferences it with !! and would throw if it were still null.
     */
    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: MCompanyReceiveResumeListBean.DataBean.ListBean,
        position: Int
    ) {
        val flowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val civ_user_header = holder.getView(com.bradano.pingdiqiliepin.R.id.civ_user_header) as ImageView
        val cl_item = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        // A click posts the "recommend_company_data_adapter" event carrying this entry's id
        // through EventBusUtil, so the row itself holds no navigation logic.
        cl_item.setOnClickListener {v->
            EventBusUtil.sendEvent(Event("recommend_company_data_adapter", data.id))
        }
        // Must come before setResumeData, since the TagAdapter built there inflates its tag views
        // from this inflater.
        mInflater = LayoutInflater.from(context)
        setResumeData(data, flowLayout, holder, civ_user_header)
        flowLayout.visibility = View.GONE
    }


    private fun setResumeData(
        data: MCompanyReceiveResumeListBean.DataBean.ListBean,
        flowLayout: TagFlowLayout,
        holder: ViewHolder,
        civ_user_header: ImageView
    ) {

        //职位Flowlayout
        if(data!!.job_n != null && data!!.job_n.size > 0){
            // Builds one TextView per job name from item_fl_tv, inflated against the flow layout
            // without attaching it, so the TagFlowLayout adds it itself.
            flowLayout!!.setAdapter(object :TagAdapter<String>(data!!.job_n){
                override fun getView(parent: FlowLayout, position: Int, o: String?): View? {
                    val tv_flowlayout = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, flowLayout!!, false) as TextView
                    tv_flowlayout.text = o
                    return tv_flowlayout
                }
            })
        }

        // Each segment is appended with a trailing " | ". For example, sex "男", age 28, empty
        // education, city "上海" and empty experience give "男 | 28岁 | 不限 | 上海 | 不限 | " before
        // trimming.
        var  lableStr = ""
        //名字
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            val name = data.name
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name, name)
        }
        //性别 年龄
        if (!TextUtils.isEmpty(data.sex)) {
            lableStr = data.sex+" | "

        }
        // An age of 0 is treated as unknown, so no age segment is added.
        if (data.age != 0) {
            lableStr = lableStr + data.age + "岁 | "
        }
        //学历
        if (!TextUtils.isEmpty(data.edu)) {
            lableStr = lableStr + data.edu + " | "
        }else{
            // Unlike sex and city, a missing education is shown as 不限 rather than left out.
            // Together with the experience branch, this means the label is never empty.
            lableStr = lableStr + "不限 | "
        }
        //城市
        if (!TextUtils.isEmpty(data.city)) {
            lableStr = lableStr + data.city + " | "
        }
        //工作经验
        if (!TextUtils.isEmpty(data.exp)) {
            lableStr = lableStr + data.exp + " | "
        }else{
            lableStr = lableStr + "不限 | "
        }
        //期望职位
        var lableStr1 = ""
        // Joins job names with commas, and the substring below removes the final comma, so
        // ["A","B"] becomes "A,B," and then "A,B".
        if(data.job_n != null && data.job_n.size>0){
            var num = data.job_n.size
            for (i in 0 until num){
                lableStr1 = lableStr1 + data.job_n[i] + ","

            }
        }
        if (!TextUtils.isEmpty(lableStr1)) {
            lableStr1 = lableStr1.substring(0, lableStr1.length - 1)
            lableStr = lableStr + lableStr1 + " | "
        }
        //求职状态
        if (!TextUtils.isEmpty(data.jobstatus_n)) {
            lableStr = lableStr + data.jobstatus_n + " | "
        }
        //薪资范围
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_update, "")
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            val salary_n = data.salary_n
            holder.setText(R.id.tv_salary, "" + salary_n)
        }
        //简历标签
        //去掉末尾的分隔符
        if (!TextUtils.isEmpty(lableStr) && lableStr.length > 2) lableStr = lableStr.substring(0, lableStr.length - 2)
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_label, lableStr)
        if (!TextUtils.isEmpty(lableStr) && lableStr.length > 2) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_label, lableStr)
        }
        //更新
        holder.setText(2131298223, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            var updateStr = data.lastupdate_n
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_update, updateStr)
        }
        //头像
        var img = ""
        if (!TextUtils.isEmpty(data.photo)) {
            // Photos whose path contains "http" are used as given, and other paths are prefixed
            // with Constant.url_local. With no photo, an empty string reaches GlideUtils.
            img =
                if (data.photo.contains("http")) data.photo else Constant.url_local + data.photo
        }
        GlideUtils.loadImageViewLogo(context!!, img, civ_user_header)
    }

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_enterprise_resume_library_management_entrust
    }
}
