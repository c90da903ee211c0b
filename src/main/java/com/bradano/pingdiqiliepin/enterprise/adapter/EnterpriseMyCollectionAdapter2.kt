/*
 * Binds each favourite entry of a company user's collection list into a shared row layout that can
 * show either a resume card or a certificate card. The `type` string picks the mode for every row:
 * "0" means resume, and any other non-empty value means certificate. `convert` toggles which
 * container is visible, wires the click handlers, then passes the row data to `setResumeData` or
 * `setCertData`. Unfavourite taps are not handled here; they are posted as events that carry the
 * row's bean. `mInflater` is refreshed on every bind so the tag adapters can inflate chips later.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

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
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseMyCollectionAdapter2(
    context: Context,
    mDatas: List<MCompanyMyFavouriteListBean.DataBean.ListBean>
) : BaseRvAdapter<MCompanyMyFavouriteListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Set in every `convert` call before any tag adapter is created, so the `mInflater!!` calls
     * inside `getView` rely on at least one row having been bound.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Changing the mode rebinds every visible row. A null or empty value leaves container
     * visibility as the layout defines it and binds no data.
     */
    var type: String? = null
        set(value) {
            field = value
            notifyDataSetChanged();
        }


    /**
     * The layout comes from the app's R class, but most view ids are looked up through the
     * imported `com.hyphenate.easeui.R`.
     */
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_home_office_item_page_enterprise
    }

    override fun convert(holder: ViewHolder, data: MCompanyMyFavouriteListBean.DataBean.ListBean, position: Int) {
        val tv_fav: TextView =   holder.getView(R.id.tv_fav) as TextView
        val fl: TagFlowLayout = holder.getView(R.id.fl) as TagFlowLayout
        val fl1: TagFlowLayout = holder.getView(R.id.fl1) as TagFlowLayout
        val civ_user_header: ImageView = holder.getView(R.id.civ_user_header) as ImageView
        val civ_user_header_170: ImageView = holder.getView(R.id.civ_user_header_170) as ImageView
        val cl_item:ConstraintLayout = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as ConstraintLayout
        val cl_cert:ConstraintLayout = holder.getView(R.id.cl_cert) as ConstraintLayout
        // Visibility is only switched when `type` is set, so recycled rows keep their previous
        // state while `type` is empty.
        if (!TextUtils.isEmpty(type)){
            if (type == "0"){
                cl_item.visibility = View.VISIBLE
                cl_cert.visibility = View.GONE
            }else{
                cl_item.visibility = View.GONE
                cl_cert.visibility = View.VISIBLE
            }
        }
        // The listener reads `type` when the tap happens, not when the row is bound. The event
        // name tells subscribers which kind of favourite to remove.
        tv_fav.setOnClickListener {
            if (!TextUtils.isEmpty(type)){

                if (type=="0"){
                    EventBusUtil.sendEvent(Event("un_favorite_resume",data))
                }else{
                    EventBusUtil.sendEvent(Event("un_favorite_cooperation",data))
                }
            }
        }
        //简历
        cl_item.setOnClickListener{
                // Both containers run the same logic, so the tap target does not depend on which
                // one is visible. Resume rows send `eid`, and certificate rows send `cert_id`,
                // under the same "id" extra.
                if (!TextUtils.isEmpty(type)){
                    if (type == "0"){
                        //简历详情
                        context.startActivity(Intent(context, EnterpriseJobDetailsActivity::class.java)
                            .putExtra("id", data.eid)
                            .putExtra("title", "简历"))
                    }else{
                        //证书详情
                        context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java)
                            .putExtra("id", data.cert_id)
                            .putExtra("title", "证书详情"))
                    }
                }
        }

        //证书
        cl_cert.setOnClickListener{
            if (!TextUtils.isEmpty(type)){

                if (type == "0"){
                    //简历详情
                    context.startActivity(Intent(context, EnterpriseJobDetailsActivity::class.java)
                        .putExtra("id", data.eid)
                        .putExtra("title", "简历"))
                }else{
                    //证书详情
                    context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java)
                        .putExtra("id", data.cert_id)
                        .putExtra("title", "证书详情"))
                }
            }
        }

        mInflater = LayoutInflater.from(context)
        if (!TextUtils.isEmpty(type)){

            if (type=="0"){
                //简历
                setResumeData(data, fl, holder, civ_user_header)
            }else{
                //证书
                setCertData(data, fl1, holder, civ_user_header_170);
            }
        }

    }

    /**
     * 赋值--证书
     */
    private fun setCertData(
        data: MCompanyMyFavouriteListBean.DataBean.ListBean?,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civ_user_header: ImageView
    ) {

        // A certificate row reuses the `ver_state` line from the resume card, so it is hidden
        // here. `setResumeData` makes it visible again when the view is recycled.
        val ver_state:TextView = holder.getView(R.id.ver_state) as TextView
        ver_state.visibility = View.GONE
        //证书名称
        holder.setText(R.id.tv_company_name,"")
        // Each text field is blanked first so that a recycled view never shows the previous row's
        // value when this row's field is empty. The same clear-then-set pattern is used below.
        if (!TextUtils.isEmpty(data!!.cname)){
            holder.setText(R.id.tv_company_name,data.cname)
        }
        //企业名称
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name2,"")

        //发证日期
        holder.setText(R.id.tv_update,"")
        if (!TextUtils.isEmpty(data.ctime_n)){
            holder.setText(R.id.tv_update,data.ctime_n)
        }




        //企业logo
        var url =""
        if (!TextUtils.isEmpty(data.photo_n)) {

            // Values that contain "http" are treated as absolute URLs. Anything else is appended
            // to `Constant.url_local`. With no photo, an empty string is passed to Glide.
            url = if (data!!.photo_n.contains("http")) data!!.photo_n else Constant.url_local + data!!.photo_n
        }

        GlideUtils.loadImageView(this.context!!, url, civ_user_header)
        //职级
        if(!TextUtils.isEmpty(data.cert_rating )){
            val mArrayList: MutableList<String?> =
                ArrayList()
            // Only one chip is produced, holding the certificate rating.
            val rank: String = data.cert_rating
            mArrayList.add(rank)

            fl.adapter = object : TagAdapter<String?>(mArrayList) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: String?
                ): View {
                    val tv:TextView = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text=o
                    return tv
                }
            }
        } else {
            // Without this step, a recycled row would keep the previous row's chips.
            fl.removeAllViews()
        }

    }

    /**
     * 赋值--简历数据
     */
    private fun setResumeData(
        data: MCompanyMyFavouriteListBean.DataBean.ListBean?,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civ_user_header: ImageView
    ) {
        //职务岗位
        if(data!!.job_n!=null && data.job_n.size>0){

            // The bean's list itself backs the adapter, so each job entry becomes one chip.
            val mArrayList: MutableList<String?> = data.job_n
            fl.adapter = object : TagAdapter<String?>(mArrayList) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    o: String?
                ): View {
                    val tv:TextView = mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text=o
                    return tv
                }
            }

        } else {
            fl.removeAllViews()
        }


        //几年经验、学历

        var expe2=""
        // Missing values become "不限". For example, exp_n "3年" and an empty edu_n build "3年 | 不限 |
        // ".
        if(!TextUtils.isEmpty(data.exp_n)){
            expe2=expe2+data.exp_n+" | "
        }else{
            expe2=expe2+"不限"+" | "
        }
        if(!TextUtils.isEmpty(data.edu_n)){
            expe2=expe2+data.edu_n+" | "
        }else{
            expe2=expe2+"不限"+" | "
        }
        //时间
        holder.setText(R.id.tv_expire_time,"")

        //薪资
        holder.setText(R.id.tv_salary,"")
        if (!TextUtils.isEmpty(data.salary_n)){
            holder.setText(R.id.tv_salary,data.salary_n+"")
        }
        // `expe2` always holds two segments, so this condition always passes. Dropping the last
        // two characters turns "3年 | 不限 | " into "3年 | 不限 ", which keeps a trailing space.
        if (!TextUtils.isEmpty(expe2) && expe2.length>2 ){
            expe2 =expe2.substring(0,expe2.length-2)
        }
        // The visibility is restored explicitly because `setCertData` may have hidden this view
        // when it was used for a certificate row.
        holder.setText(R.id.ver_state,expe2)
        (holder.getView(R.id.ver_state) as TextView).visibility = View.VISIBLE

        //简历名称
        holder.setText(R.id.tv_trade1,"")
        if(!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_trade1,data.name)
        }

        //更新日期
        holder.setText(R.id.tv_update,"")
        if (!TextUtils.isEmpty(data.lastupdate_n)){
            holder.setText(R.id.tv_update,data.lastupdate_n)
        }

        //企业logo
        var url =""
        if (!TextUtils.isEmpty(data.photo_n)) {

            url = if (data!!.photo_n.contains("http")) data!!.photo_n else Constant.url_local + data!!.photo_n
        }

        // Resume rows load into `civ_user_header`, while certificate rows use
        // `civ_user_header_170`.
        GlideUtils.loadImageView(this.context!!, url, civ_user_header)

    }
}
