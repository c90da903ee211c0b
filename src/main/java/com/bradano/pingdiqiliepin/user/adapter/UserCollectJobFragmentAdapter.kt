/*
 * Fills each row of a favourited-job list from one MyFavouriteBean list item, on top of
 * BaseRvAdapter, which takes its row layout from getLayoutId and calls convert for every row with
 * that row's ViewHolder. convert resets and then fills each text view, shows or hides the tag,
 * status and welfare views, builds a joined location/experience/education line and loads a logo
 * through GlideUtils. Tapping the row opens UserJobDetailsActivity with the job id. Tapping delete
 * does not remove the row here; it posts an "un_favorite_job" event carrying the item through
 * EventBusUtil, so some subscriber has to act on it.
 */
package com.bradano.pingdiqiliepin.user.adapter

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
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class UserCollectJobFragmentAdapter(context: Context, mDatas: List<MyFavouriteBean.DataBean.ListBean>) : BaseRvAdapter<MyFavouriteBean.DataBean.ListBean>(context, mDatas) {


    override fun getLayoutId(): Int = com.bradano.pingdiqiliepin.R.layout.item_user_collect_job


    var mInflater: LayoutInflater? = null
    override fun convert(holder: ViewHolder, data: MyFavouriteBean.DataBean.ListBean, position: Int) {
        val fl = holder.getView<TagFlowLayout>(R.id.fl)
        val deleteTv = holder.getView<TextView>(R.id.delete)
        val rl = holder.getView<RelativeLayout>(com.bradano.pingdiqiliepin.R.id.rl_lietou_tag)
        // Rows are recycled, so the tag container is reset to INVISIBLE on every bind, which keeps
        // its space, and is shown only when tag is non-empty.
        rl.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data.tag)) {
            rl.visibility = View.VISIBLE
        }



        val iv = holder.getView<ImageView>(R.id.iv)
        val cl = holder.getView<ConstraintLayout>(com.bradano.pingdiqiliepin.R.id.cl_item)
        cl.setOnClickListener {
            context.startActivity(Intent(context, UserJobDetailsActivity::class.java)
                    .putExtra("id", data.job_id)
                    .putExtra("title", ""))
        }

        // The inflater is kept in the field because the TagAdapter below reads it with !!, so it
        // has to be set before the tags are laid out.
        mInflater = LayoutInflater.from(context)
        val ivStatus = holder.getView<ImageView>(com.bradano.pingdiqiliepin.R.id.iv_status)
        ivStatus.visibility = View.GONE
        // The status icon is shown only when state is exactly "1"; any other value or an empty one
        // leaves it GONE.
        if (!TextUtils.isEmpty(data.state) && data.state == "1") {

            ivStatus.visibility = View.VISIBLE
        }

        //福利
        if (data.welfare_n != null && data.welfare_n!!.size > 0) {
            fl.visibility = View.VISIBLE

            // Each welfare string gets its own TextView, inflated from item_fl_tv against fl
            // without attaching it, and the flow layout wraps these views into lines.
            fl.adapter = object : TagAdapter<String>(data.welfare_n) {
                override fun getView(parent: FlowLayout, position: Int, s: String): View {

                    var tv = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.setText(s)
                    return tv
                }
            }
        } else {
            fl.visibility = View.GONE
        }


        //地区 + 竖线
        var address = if (!TextUtils.isEmpty(data.com_city_two)) data.com_city_two + " | " else ""
        // Each non-empty field adds itself plus " | "; for example, city "A" and experience "B"
        // with the other fields empty give "A | B | ".
        address += if (!TextUtils.isEmpty(data.com_city_three)) data.com_city_three + " | " else ""
        address += if (!TextUtils.isEmpty(data.job_exp)) data.job_exp + " | " else ""
        address += if (!TextUtils.isEmpty(data.job_edu)) data.job_edu + " | " else ""
        holder.setText(R.id.tv_date, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(R.id.tv_date, data.datetime_n + "发布")
        }
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.job_salary)) {
            holder.setText(R.id.tv_salary, data.job_salary + "")
        }
        //如果不为空，则去掉最后一个| 符号
        var addressTrim = address
        if (!TextUtils.isEmpty(addressTrim) && addressTrim.length > 2) {
            // Cutting two characters removes the trailing "| " but keeps the space before it, so
            // "A | B | " becomes "A | B ". An empty string is left untouched.
            addressTrim = addressTrim.substring(0, addressTrim.length - 2)
        }
        holder.setText(R.id.tv_adress, addressTrim)
        holder.setText(R.id.tv_title, "")
        if (!TextUtils.isEmpty(data.job_name)) {
            holder.setText(R.id.tv_title, data.job_name)
        }
        holder.setText(R.id.tv_company, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(R.id.tv_company, data.com_name)
        }
        var url = ""
        if (!TextUtils.isEmpty(data.sub_logo)) {
            // A value that contains "http" is used as a full URL, and any other value is prefixed
            // with Constant.url_local. sub_logo takes priority over logo, and if both are empty an
            // empty url is still passed to GlideUtils.
            url = if (data.sub_logo.contains("http")) data.sub_logo else Constant.url_local + data.sub_logo
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            url = if (data.logo.contains("http")) data.logo else Constant.url_local + data.logo
        }
        GlideUtils.loadImageView(context, url, iv)

        //点击取消收藏
        deleteTv.setOnClickListener {
            // The whole item is sent in the event so the receiver can find which favourite to
            // cancel.
            EventBusUtil.sendEvent(Event("un_favorite_job", data))
        }
    }
}
