/*
 * Binds one list of favourite entries to a single item layout that holds two containers, and shows
 * one of them depending on the adapter-wide `type` string. When `type` is "0", `cl_item` is shown
 * and filled by `setResumeData`. Any other non-empty value shows `cl_item2` and fills it through
 * `setCertData`. The cancel button posts an `Event` carrying the row's bean through
 * `EventBusUtil`. Tapping either container opens a details screen with the row's id. If `type` is
 * null or empty, `convert` skips the visibility switch, the click actions and the data binding.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 企业-我的收藏列表：type为"0"时显示简历，否则显示证书
 */

class EnterpriseMyCollectionAdapter2(context: Context, mDatas: MutableList<MCompanyMyFavouriteListBean.DataBean.ListBean>) : BaseRvAdapter<MCompanyMyFavouriteListBean.DataBean.ListBean>(
    context, mDatas
) {
    /**
     * Set again on every `convert` call, before either fill method runs. The tag adapters'
     * `getView` reads it with `!!` when the flow layout builds its tags.
     */
    var mInflater: LayoutInflater? = null

    /**
     * One value covers all rows, so a list never mixes resume rows and certificate rows. It is
     * compared as a string, so only the exact text "0" selects resumes.
     */
    var type: String? = null
        set(value) {
            field = value
            // Rebinds every row, so already-visible items switch container and handlers to match
            // the new type.
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_home_office_item_page_enterprise
    }

    /**
     * All handlers and texts are reassigned on each bind. This matters because holders are
     * recycled between positions and would otherwise keep another row's bean or text.
     */
    override fun convert(holder: ViewHolder, data: MCompanyMyFavouriteListBean.DataBean.ListBean, position: Int) {
        val tv_cancel_collect: TextView = holder.getView(R.id.tv_cancel_collect)
        val fl: TagFlowLayout = holder.getView(com.hyphenate.easeui.R.id.fl)
        val fl1: TagFlowLayout = holder.getView(R.id.fl1)
        val civ_user_header: ImageView = holder.getView(R.id.civ_user_header)
        val iv_user_header1: ImageView = holder.getView(R.id.iv_user_header1)
        val cl_item: ConstraintLayout = holder.getView(R.id.cl_item)
        val cl_item2: ConstraintLayout = holder.getView(R.id.cl_item2)

        // Exactly one container is visible for a non-empty type. Both fill methods write into the
        // same holder, so the hidden container may still hold stale values.
        if (!TextUtils.isEmpty(type)) {
            if (type!!.equals("0")) {//1个的
                //简历
                cl_item.visibility = View.VISIBLE
                cl_item2.visibility = View.GONE
            } else {//公司的
                //代招（合作）
                cl_item.visibility = View.GONE
                cl_item2.visibility = View.VISIBLE
            }
        }

        // The lambda captures this position's `data`, and subscribers receive the whole bean. The
        // event name tells the subscriber which kind of favourite to remove.
        tv_cancel_collect.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type!!.equals("0")) {//1个的
                    //1、简历

                    //取消收藏
                    EventBusUtil.sendEvent(Event("un_favorite_resume", data))
                } else {//公司的
                    //2、代招（合作）

                    //取消收藏
                    EventBusUtil.sendEvent(Event("un_favorite_cooperation", data))
                }
            }
        }

        // `cl_item` and `cl_item2` get identical actions, so the click result depends on `type`
        // rather than on which container was tapped. Resumes pass `eid` as "id"; certificates pass
        // `cert_id`.
        cl_item.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type!!.equals("0")) {//1个的
                    //1、简历

                    context.startActivity(Intent(context, EnterpriseJobDetailsLietouActivity::class.java).putExtra("id", data.eid).putExtra("title","简历"))
                } else {//公司的
                    //2、代招（合作）

                    context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java).putExtra("id", data.cert_id).putExtra("title","证书详情"))
                }
            }
        }
        cl_item2.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type!!.equals("0")) {//1个的
                    //1、简历

                    context.startActivity(Intent(context, EnterpriseJobDetailsLietouActivity::class.java).putExtra("id", data.eid).putExtra("title","简历"))
                } else {//公司的
                    //2、代招（合作）

                    context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java).putExtra("id", data.cert_id).putExtra("title","证书详情"))
                }
            }
        }

        //初始化,两个都初始化
        mInflater = LayoutInflater.from(context)

        // Runs after `mInflater` is assigned above, so the tag views built later can inflate.
        if (!TextUtils.isEmpty(type)) {
            if (type!!.equals("0")) {//1个的
                //简历
                setResumeData(data, fl, holder, civ_user_header)
            } else {//公司的
                //代招（合作）
                setCertData(data, fl1, holder, iv_user_header1)
            }
        }

    }

    //市场合作-证书
    private fun setCertData(data: MCompanyMyFavouriteListBean.DataBean.ListBean, fl: TagFlowLayout, holder: ViewHolder, civ_user_header: ImageView) {
        //推荐人姓名
        val tv_recommend_name: TextView = holder.getView(R.id.tv_recommend_name)
        // The resume branch shows this view, so on a recycled holder it must be hidden again for
        // certificate rows.
        tv_recommend_name.visibility = View.GONE
        // Each field is cleared first and written only when the bean has a value, so an empty
        // field never shows a previous row's text.
        holder.setText(R.id.tv_job, "")
        if (!TextUtils.isEmpty(data.cname)) {//公司名,有值 显示公司名称,取全写
            holder.setText(R.id.tv_job, data.cname)
        }


        //公司名称
        holder.setText(R.id.tv_company_name2, "")


        //更新时间
        holder.setText(R.id.tv_update_time, "")
        if (!TextUtils.isEmpty(data.ctime_n)) {//,有值
            holder.setText(R.id.tv_update_time, data.ctime_n)
        }

        //头像
        //userphotoSrc  图片全路径
        var userphotoSrc: String? = ""

        if (!TextUtils.isEmpty(data.photo_n)) {//,有值
            // Any path containing "http" anywhere is used as is. Otherwise it is treated as
            // relative, so "/img/a.jpg" becomes `Constant.url_local` + "/img/a.jpg".
            userphotoSrc = if (data.photo_n.contains("http")) {//完整
                data.photo_n
            } else {
                Constant.url_local + data.photo_n
            }
        }
        //用Glide加载头像
        GlideUtils.loadImageView(context!!, userphotoSrc ?: "", civ_user_header)

        // Drops tag views left from an earlier binding of this holder.
        fl.removeAllViews()
        if (!TextUtils.isEmpty(data.cert_rating)) {
            // The certificate shows at most one tag, its rating.
            val certification = java.util.ArrayList<String>()
            certification.add(data.cert_rating)

            fl.adapter = object : TagAdapter<Any?>(certification) {
                override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                    // Inflated with `fl` as parent for layout params but not attached; the flow
                    // layout adds the returned view itself.
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
        }
    }

    //灵活用工-简历
    private fun setResumeData(data: MCompanyMyFavouriteListBean.DataBean.ListBean, fl: TagFlowLayout, holder: ViewHolder, civ_user_header: ImageView) {
        //标签
        fl.removeAllViews()
        // Both a null list and an empty list leave the flow layout without tags from this call.
        if (null != data.job_n && data.job_n.size > 0) {
            val skillBeans = data.job_n

            fl.adapter = object : TagAdapter<Any?>(skillBeans) {
                override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
        }

        // Builds "experience | education | ", using "不限" in place of a missing part.
        var tv_user_information = ""
        if (!TextUtils.isEmpty(data.exp_n)) {
            tv_user_information += data.exp_n + " | "
        } else {
            tv_user_information += "不限" + " | "
        }

        if (!TextUtils.isEmpty(data.edu_n)) {
            tv_user_information += data.edu_n + " | "
        } else {
            tv_user_information += "不限" + " | "
        }

        holder.setText(2131298636, "")

        //薪水
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {//,有值
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.salary_n)
        }
        //工作经验 学历
        //去掉最后一个|
        if (!TextUtils.isEmpty(tv_user_information) && tv_user_information.length > 2) {
            // Removes the last two characters. For example, "3年 | 本科 | " becomes "3年 | 本科 ", so
            // the trailing space stays.
            tv_user_information = tv_user_information.substring(0, tv_user_information.length - 2)
        }
        val tv_recommend_name: TextView = holder.getView(R.id.tv_recommend_name)
        // Made visible again because the certificate branch hides it on shared holders.
        tv_recommend_name.visibility = View.VISIBLE
        holder.setText(R.id.tv_recommend_name, tv_user_information)

        //姓名
        holder.setText(2131298456, "")
        // The name goes into the view with this numeric id; an empty name leaves that view
        // cleared.
        if (!TextUtils.isEmpty(data.name)) {//,有值
            holder.setText(2131298456, data.name)
        }

        //更新时间
        holder.setText(R.id.tv_update_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {//,有值
            holder.setText(R.id.tv_update_time, data.lastupdate_n)
        }

        //头像
        //userphotoSrc  图片全路径
        var userphotoSrc = ""

        if (!TextUtils.isEmpty(data.photo_n)) {//,有值
            // Uses the same full-or-relative photo rule as the certificate branch. An empty
            // `photo_n` passes "" to `GlideUtils`.
            userphotoSrc = if (data.photo_n.contains("http")) {//完整
                data.photo_n
            } else {
                Constant.url_local + data.photo_n
            }
        }
        //用Glide加载头像
        GlideUtils.loadImageView(context!!, userphotoSrc, civ_user_header)
    }
}
