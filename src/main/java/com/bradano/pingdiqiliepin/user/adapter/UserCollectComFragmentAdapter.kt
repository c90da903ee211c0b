/*
 * Binds one favourited entry into an item_user_collect_com row. It fills the text, location line,
 * logo and a flow layout of welfare tags, and wires two clicks. Tapping the row opens
 * UserCompanyDetailActivity with the entry's sc_uid. Tapping tv_huizhong does not change the list
 * here; it only posts an "un_favorite_com" event carrying the bean through EventBusUtil, so
 * whatever subscribes to that key decides what happens next. The bare R import is the hyphenate
 * easeui one, which is why app resources are written fully qualified.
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

class UserCollectComFragmentAdapter(
    context: Context,
    mDatas: List<MyFavouriteBean.DataBean.ListBean>
) : BaseRvAdapter<MyFavouriteBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_user_collect_com
    }

    override fun convert(
        holder: ViewHolder,
        data: MyFavouriteBean.DataBean.ListBean,
        position: Int
    ) {

        // R here is com.hyphenate.easeui.R, so fl and tv_salary are looked up by that library's
        // ids.
        val fl = holder.getView(R.id.fl) as TagFlowLayout
        val tv_huizhong = holder.getView(com.bradano.pingdiqiliepin.R.id.tv_huizhong) as TextView

        val iv_logo = holder.getView(com.bradano.pingdiqiliepin.R.id.iv_logo_job) as ImageView
        (holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout).setOnClickListener({
            getContext().startActivity(
                Intent(getContext(), UserCompanyDetailActivity::class.java)
                    .putExtra("id", data.sc_uid)
                    .putExtra("title", "详情")
            )
        })

        // Up to four non-empty parts are joined with " | ". Two cities "X" and "Y" give "X | Y |
        // ", which the trim below turns into "X | Y ".
        var city = ""
        if (!TextUtils.isEmpty(data.job_city_one)) {
            city += data.job_city_one + " | "
        }
        if (!TextUtils.isEmpty(data.job_city_two)) {
            city += data.job_city_two + " | "
        }

        if (!TextUtils.isEmpty(data.mun_n)) {
            city += data.mun_n + " | "
        }

        if (!TextUtils.isEmpty(data.pr_n)) {
            city += data.pr_n + " | "
        }

        // Each text view is cleared before being set, so an entry with an empty field shows
        // nothing for it.
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.datetime_n)) {
            holder.setText(
                com.bradano.pingdiqiliepin.R.id.tv_time,
                "" + data.datetime_n + "发布"
            )
        }
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.job_salary)) {
            holder.setText(
                R.id.tv_salary,
                "" + data.job_salary
            )
        }
        // Removes the trailing pipe and space. A non-empty city always has at least four
        // characters, so the length test always passes.
        if (city.isNotEmpty() && city.length > 2) {
            city = city.substring(0, city.length - 2)
        }
        holder.setText(
            com.bradano.pingdiqiliepin.R.id.tv_city,
            city
        )
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name_job, "")
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText(
                com.bradano.pingdiqiliepin.R.id.tv_name_job,
                data.getName()
            )
        }


        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_name_com, "")
        if (!TextUtils.isEmpty(data.com_name)) {
            holder.setText(
                com.bradano.pingdiqiliepin.R.id.tv_name_com,
                data.com_name
            )
        }
        // sub_logo is preferred and logo is the fallback. Relative paths get Constant.url_local
        // prepended, and if both are empty an empty url reaches GlideUtils.
        var url = ""
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            url = if (data.getSub_logo().contains("http")) {
                data.getSub_logo()
            } else {
                Constant.url_local + data.getSub_logo()
            }
        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.getLogo())) {
            url = if (data.getLogo().contains("http")) {
                data.getLogo()
            } else {
                Constant.url_local + data.getLogo()
            }
        }
        GlideUtils.loadImageView(getContext()!!, url, iv_logo)
        // Any exception while building tags is caught and ignored. The flow layout then keeps
        // whatever visibility and adapter it had reached before the failure.
        try {
            // Must be assigned before setAdapter, because the anonymous TagAdapter reads mInflater
            // with !! each time it creates a tag view.
            mInflater = LayoutInflater.from(getContext())
            var tags: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(data.welfare)) {
                fl.setVisibility(View.VISIBLE)
                // A comma-separated welfare string becomes one tag per piece: "a,b" gives ["a",
                // "b"], and "a," gives ["a", ""]. A string without commas becomes a single tag. In
                // this branch tags always has at least one element, so the size check always
                // passes.
                if (!TextUtils.isEmpty(data.welfare) && data.welfare.contains(",")) {
                    tags = data.welfare.split(",").toMutableList()
                } else {
                    tags.add(data.welfare)
                }
                if (tags.size > 0) {
                    fl.setAdapter(object : TagAdapter<Any?>(tags) {
                        override fun getView(

                            parent: FlowLayout,

                            position: Int,

                            o: Any?

                        ): View {
                            // Inflates one item_fl_tv TextView per tag, parented to fl for layout
                            // params but not attached, and sets its text to the tag string.
                            val tv = mInflater!!.inflate(
                                com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false
                            ) as TextView
                            tv.text = o as String?
                            return tv
                        }
                    })
                }
            } else {
                fl.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
        // Sends the whole bean with the event so the receiver can identify which favourite to
        // remove.
        tv_huizhong.setOnClickListener {
            EventBusUtil.sendEvent(
                Event(
                    "un_favorite_com",
                    data
                )
            )
        }
    }
}
