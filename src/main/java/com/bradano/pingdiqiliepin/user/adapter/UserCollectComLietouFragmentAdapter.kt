/*
 * Fills one saved-favourite row. A tap on the right-hand text posts an Event carrying the entry,
 * and a tap on the row opens UserCompanyDetailActivity with the entry's sc_uid. It then fills a
 * pipe-separated location line plus time, salary, job and company texts. It loads a logo chosen
 * from sub_logo or logo, and turns the comma-separated welfare text into tags in a TagFlowLayout.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCompanyDetailActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class UserCollectComLietouFragmentAdapter(
    context: Context,
    mDatas: MutableList<MyFavouriteBean.DataBean.ListBean>
) : BaseRvAdapter<MyFavouriteBean.DataBean.ListBean>(context, mDatas) {

    /**
     * Assigned inside convert before the tag adapter is built, because that adapter's getView
     * dereferences it with !!.
     */
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_user_collect_com
    }

    override fun convert(holder: ViewHolder, data: MyFavouriteBean.DataBean.ListBean, position: Int) {
        // The unqualified R here is the imported com.hyphenate.easeui.R, so fl and tv_salary
        // resolve through that class while the other views use the app's own R.
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tv_un_favorite = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_right) as TextView
        val iv_logo = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_logo) as ImageView
        val view = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        tv_un_favorite.setOnClickListener {
            EventBusUtil.sendEvent(Event("un_favorite_com",data))
        }
        view.setOnClickListener {
            // The detail screen is keyed by sc_uid, not by any other id on the entry, and always
            // gets the same fixed title extra.
            context.startActivity(
                    Intent(
                            context,
                            UserCompanyDetailActivity::class.java
                    )
                            .putExtra("id", data.sc_uid)
                            .putExtra(
                                    "title",
                                    "猎头详情"
                            )
            )
        }

        // Each non-empty part gets a " | " suffix, in the order job_city_one, job_city_two, mun_n,
        // pr_n.
        var cityStr:String = ""
        if (!TextUtils.isEmpty(data.job_city_one)) {
            cityStr += data.job_city_one+" | "
        }
        if (!TextUtils.isEmpty(data.job_city_two)) {
            cityStr += data.job_city_two+" | "
        }
        if (!TextUtils.isEmpty(data.mun_n)) {
            cityStr += data.mun_n+" | "
        }
        if (!TextUtils.isEmpty(data.pr_n)) {
            cityStr += data.pr_n+" | "
        }
        //时间
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "")
        // Because the text was cleared just above, an empty datetime_n leaves the view blank
        // instead of keeping earlier text.
        if(!TextUtils.isEmpty(data.datetime_n)){
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, data.datetime_n + "发布")
        }
        //薪资
        holder.setText(R.id.tv_salary, "")
        if(!TextUtils.isEmpty(data.job_salary)){
            holder.setText(R.id.tv_salary, "" + data.job_salary)
        }
        //地点
        if (!TextUtils.isEmpty(cityStr) && cityStr.length > 2) {
            // Only the last two characters "| " are dropped, so "A | B | " becomes "A | B " with
            // its trailing space kept; an empty string is shown as is.
            cityStr = cityStr.substring(0,cityStr.length-2)
        }
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_city_exp, cityStr)
        //职位
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_job_name, data.name)
        }
        //公司
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_com_name, "")
        if (!TextUtils.isEmpty(data.com_name)) holder.setText(com.bradano.pingdiqiliepin.R.id.tv_com_name, data.com_name)
        //logo
        var url:String = ""
        // sub_logo wins over logo. A value containing "http" is used unchanged, and any other
        // value is prefixed with Constant.url_local. If both are empty, url stays empty and
        // GlideUtils receives that.
        if(!TextUtils.isEmpty(data.sub_logo)){
            url = if (data.sub_logo.contains("http")) {
                data.sub_logo
            } else {
                Constant.url_local + data.sub_logo
            }
        }else{
            if (TextUtils.isEmpty(data.sub_logo)) {
                if(!TextUtils.isEmpty(data.logo)){
                    url = if (data.logo.contains("http")) {
                        data.logo
                    } else {
                        Constant.url_local + data.logo
                    }
                }
            }
        }

        GlideUtils.loadImageView(context!!, url, iv_logo)


        // 动态添加子标签
        var tag_list:MutableList<String> = mutableListOf()
        try {
            mInflater = LayoutInflater.from(context);
            // The tag area is shown only when welfare has text; otherwise it is set to GONE.
            if (!TextUtils.isEmpty(data.welfare)) {
                // 处理福利标签
                fl.visibility = View.VISIBLE
                // "a,b,c" gives three tags and text without a comma gives one; a trailing comma,
                // as in "a,b,", yields an empty last tag.
                if (!TextUtils.isEmpty(data.welfare) && data.welfare.contains(",")) {
                    tag_list = data.welfare.split(",").toMutableList()
                } else {
                    tag_list.add(data.welfare)
                }
                if (tag_list.size > 0) {
                    fl.setAdapter(object : TagAdapter<Any?>(tag_list) {
                        override fun getView(parent: FlowLayout, position: Int, o: Any?): View? {
                            // Each tag is a fresh TextView inflated with fl for layout params but
                            // not attached to it here.
                            val tv = mInflater!!.inflate(
                                    com.bradano.pingdiqiliepin.R.layout.item_fl_tv,
                                    fl,
                                    false
                            ) as TextView
                            tv.text = o as String?
                            return tv
                        }
                    })
                }
            } else {
                fl.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
