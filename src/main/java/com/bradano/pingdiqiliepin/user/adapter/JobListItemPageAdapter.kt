/*
 * Binds one job posting per row: a status tag, welfare tags in a flow layout, a location,
 * experience and education summary, date, salary, title, company name and a logo. Tapping a row
 * whose status is "1" shows a toast saying the position was taken down. Tapping any other row
 * posts a "set_job_item" event with the item through EventBusUtil. Text fields are blanked before
 * being filled, so an empty field shows nothing rather than text left in the view from an earlier
 * bind.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class JobListItemPageAdapter(context: Context, mDatas: MutableList<MCompanyCJobListBean.DataBean.ListBean>) :
    BaseRvAdapter<MCompanyCJobListBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Set again from the context on every convert call, and read by the tag adapter below when it
     * inflates each tag view.
     */
    var mInflater : LayoutInflater?=null//context 获取的
    override fun convert(holder: ViewHolder, data: MCompanyCJobListBean.DataBean.ListBean, position: Int) {
        val tv_state : TextView = holder.getView(R.id.tv_state) as TextView
        val flowLayout : TagFlowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val ivImg : ImageView = holder.getView(R.id.iv_img) as ImageView
        val clItem: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        clItem.setOnClickListener(View.OnClickListener {
            // Status "1" blocks selection, while any other value, or an empty status, lets the
            // event go out.
            if (!TextUtils.isEmpty(data.status)&&data.status.equals("1")){

                ToastUtil.showToast(context,"该职位已下架")
            }else {
                EventBusUtil.sendEvent(Event<MCompanyCJobListBean.DataBean.ListBean>("set_job_item", data))
            }
        })

        val ll_item2: LinearLayout = holder.getView(R.id.ll_item2) as LinearLayout
        ll_item2.setVisibility(View.VISIBLE)
        tv_state!!.text = ""
        if (!TextUtils.isEmpty(data.status)&&data.status.equals("1")){
            tv_state!!.visibility = View.VISIBLE
            tv_state!!.text = "已下架"
        }
        mInflater = LayoutInflater.from(context)
        //初始化流布局
        if((data.welfare_n != null && data.welfare_n.size > 0)){
            flowLayout.visibility=View.VISIBLE
            flowLayout!!.setAdapter(object :TagAdapter<String>(data.welfare_n){
                override fun getView(parent: FlowLayout, position: Int, o: String?): View? {
                    // Inflated with attachToRoot false, so the view is returned unattached for the
                    // flow layout to add itself.
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, flowLayout, false) as TextView
                    tv.text = o
                    return tv
                }
            })
        }else{
            flowLayout.visibility=View.GONE
        }

        var substring: String = ""

        // Each present part is appended followed by " | ". For example, with city and experience
        // set and education empty, this builds "Beijing | 3-5y | ".
        if (!TextUtils.isEmpty(data.city_name)) {
            substring+=data.city_name+" | "
        }
        if (!TextUtils.isEmpty(data.exp_name)) {
            substring+=data.exp_name+" | "
        }
        if (!TextUtils.isEmpty(data.edu_name)) {
            substring+=data.edu_name+" | "
        }

        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.sdate_format)) {
            holder.setText(R.id.tv_time, ""+data.sdate_format)
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_format)) {
            holder.setText(R.id.tv_salary, ""+data.salary_format)
        }

        // Drops the last two characters, the bar and the space after it, so "Beijing | 3-5y | "
        // becomes "Beijing | 3-5y " with the space before the bar kept. The length check means
        // this only runs on strings of three or more characters.
        if(!TextUtils.isEmpty(substring) && substring.length >2){
            substring = substring.substring(0,substring.length-2)
        }
        holder.setText(R.id.tv_qhyq,substring)

        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        holder.setText(R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_com_name, data.com_name)
        }

        // The branch logo wins over the company logo. A value containing "http" is used as it is,
        // and anything else is treated as a path and prefixed with Constant.url_local.
        var imgUrl = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if(data.sub_logo.contains("http")){

                imgUrl = data.sub_logo
            }else{
                imgUrl = Constant.url_local+data.sub_logo
            }
        }else if(TextUtils.isEmpty(data.sub_logo)&&!TextUtils.isEmpty(data.com_logo)){

            if(data.com_logo.contains("http")){
                imgUrl = data.com_logo
            }else{
                imgUrl = Constant.url_local+data.com_logo
            }
        }
        GlideUtils.loadImageView(context!!,imgUrl,ivImg)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_job_item_page
    }
}
