/*
 * Binds favourite-list entries to rows that each hold three alternative cards: resume, certificate
 * and company. The adapter-wide `type` string picks which card is shown. convert first switches
 * card visibility. It then wires the unfavourite button to post an EventBus event, keyed by type,
 * that carries the row's bean. It wires card taps to open a detail activity with "id" and "title"
 * extras, and finally hands the bean to the binder for that type. Setting `type` refreshes every
 * row, because visibility, click routing and binding all read it at bind time. When `type` is null
 * or empty, no card is switched, nothing is bound and the click handlers do nothing.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.LietouCompanyDetailActivity
import com.hyphenate.easeui.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 我的收藏  简历 证书 公司
 */
class EnterpriseMyCollectionAdapter(context: Context, mDatas: List<MCompanyMyFavouriteListBean.DataBean.ListBean>): BaseRvAdapter<MCompanyMyFavouriteListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * One layout contains all three cards, and convert hides the unused ones with visibility
     * instead of using separate view types.
     */
    override fun getLayoutId(): Int {
        return com.bradano.pingdiqiliepin.R.layout.item_home_office_item_page_enterprise_collect
    }
    /**
     * Inflater for the skill-tag views built by the tag adapter in setResumeData; it is null until
     * the first convert call.
     */
    var mInflater: LayoutInflater? = null
    var type: String? = null
        set(value) {
            field = value
            // Rebinds all rows because convert reads this value to decide the visible card, the
            // event key the unfavourite button posts and the screen a tap opens.
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder, data: MCompanyMyFavouriteListBean.DataBean.ListBean, position: Int) {
        // Views from all three cards are looked up on every bind, whatever the type, since the
        // visibility switch and click wiring below touch all of them.
        val tvFavorite = holder.getView(R.id.tv_favorite) as TextView
        val flResume = holder.getView(R.id.fl) as TagFlowLayout          //技能标签
        val flCert = holder.getView(R.id.fl2) as TagFlowLayout          //技能标签
        val flCom = holder.getView(com.bradano.pingdiqiliepin.R.id.fl3) as TagFlowLayout          //技能标签
        val civUserHeaderResume = holder.getView(R.id.civ_user_header) as ImageView       //头像
        val civUserHeaderCert = holder.getView(R.id.civ_user_header2) as ImageView       //头像
        val civUserHeaderCom = holder.getView(com.bradano.pingdiqiliepin.R.id.civ_user_header3) as ImageView       //头像
        val clItemResume = holder.getView(com.bradano.pingdiqiliepin.R.id.cl_item) as androidx.constraintlayout.widget.ConstraintLayout
        val clItemCert = holder.getView(R.id.cl_item2) as androidx.constraintlayout.widget.ConstraintLayout
        val clItemCom = holder.getView(R.id.cl_item3) as androidx.constraintlayout.widget.ConstraintLayout
        val rl_lttag1 = holder.getView(com.bradano.pingdiqiliepin.R.id.rl_lietou_tag) as RelativeLayout
        val rl_lttag2 = holder.getView(com.bradano.pingdiqiliepin.R.id.rl_lietou_tag2) as RelativeLayout
        val rl_lttag3 = holder.getView(com.bradano.pingdiqiliepin.R.id.rl_lietou_tag3) as RelativeLayout
        // The tags are reset on every bind so their state depends only on the current item;
        // INVISIBLE keeps the tag's space in the layout, so the card's arrangement does not shift
        // between items.
        rl_lttag1.visibility = View.INVISIBLE
        rl_lttag2.visibility = View.INVISIBLE
        rl_lttag3.visibility = View.INVISIBLE
        // A usertype of "3" shows the tag on all three cards at once; only the one inside the
        // visible card is seen.
        if(!TextUtils.isEmpty(data.usertype) &&data.usertype=="3"){
            rl_lttag1.visibility = View.VISIBLE
            rl_lttag2.visibility = View.VISIBLE
            rl_lttag3.visibility = View.VISIBLE
        }

        //type :0简历，1证书，其他公司

        if (!TextUtils.isEmpty(type)) {
            if(type=="0"){
                clItemResume.visibility = View.VISIBLE
                clItemCert.visibility = View.GONE
                clItemCom.visibility = View.GONE
            }else if (type=="1"){
                clItemResume.visibility = View.GONE
                clItemCert.visibility = View.VISIBLE
                clItemCom.visibility = View.GONE
            }else{
                clItemResume.visibility = View.GONE
                clItemCert.visibility = View.GONE
                clItemCom.visibility = View.VISIBLE
            }
        }

        // The receiver has to match these exact keys; the certificate case uses
        // "un_favorite_cooperation". The whole bean is the payload, so the receiver can identify
        // the item without a position.
        tvFavorite.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if(type=="0"){
                    //通知activity取消收藏  简历
                    EventBusUtil.sendEvent(Event("un_favorite_resume",data))

                }else if (type=="1"){
                    //通知activity取消收藏 证书
                    EventBusUtil.sendEvent(Event("un_favorite_cooperation",data))
                }else{
                    //通知activity取消收藏 公司
                    EventBusUtil.sendEvent(Event("un_favorite_company",data))
                }
            }
        }
        // The card listeners share this routing: "0" passes eid to the resume screen, "1" passes
        // cert_id to the certificate screen, and any other value passes uid to the company screen,
        // each with a matching title extra.
        clItemCom.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if(type=="0"){
                    //收藏简历
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseJobDetailsLietouActivity::class.java
                        ).putExtra(
                            "id",
                            data.eid
                        ).putExtra("title","简历")
                    )
                }else if (type=="1"){
                    //收藏证书
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseCertDetailsActivity::class.java
                        ).putExtra(
                            "id",
                            data.cert_id
                        ).putExtra("title","证书详情")
                    )
                }else{
                    //公司
                    context.startActivity(
                        Intent(
                            context,
                            LietouCompanyDetailActivity::class.java
                        ).putExtra(
                            "id",
                            data.uid
                        ).putExtra("title","公司详情")
                    )
                }
            }
        }
        clItemCert.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if(type=="0"){
                    //收藏简历
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseJobDetailsLietouActivity::class.java
                        ).putExtra(
                            "id",
                            data.eid
                        ).putExtra("title","简历")
                    )
                }else if (type=="1"){
                    //收藏证书
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseCertDetailsActivity::class.java
                        ).putExtra(
                            "id",
                            data.cert_id
                        ).putExtra("title","证书详情")
                    )
                }else{
                    //公司
                    context.startActivity(
                        Intent(
                            context,
                            LietouCompanyDetailActivity::class.java
                        ).putExtra(
                            "id",
                            data.uid
                        ).putExtra("title","公司详情")
                    )
                }
            }
        }
        // This listener has two branches: "0" opens the resume screen with eid, and every other
        // non-empty type opens the certificate screen with cert_id.
        clItemResume.setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if(type=="0"){
                    //收藏简历
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseJobDetailsLietouActivity::class.java
                        ).putExtra(
                            "id",
                            data.eid
                        ).putExtra("title","简历")
                    )
                }else{
                    //收藏证书
                    context.startActivity(
                        Intent(
                            context,
                            EnterpriseCertDetailsActivity::class.java
                        ).putExtra(
                            "id",
                            data.cert_id
                        ).putExtra("title","证书详情")
                    )
                }
            }
        }
        // Assigned before the binders run, so the tag adapter created in setResumeData finds an
        // inflater when its getView dereferences it with !!.
        mInflater = LayoutInflater.from(context)

        // The binder is chosen by the same rule as the card visibility above, so data is written
        // only into the card that is shown.
        if (!TextUtils.isEmpty(type)) {
            if(type=="0"){
                setResumeData(data,flResume,holder,civUserHeaderResume)    //简历
            }else if (type=="1"){
                setCertData(data,flCert,holder,civUserHeaderCert)   //证书
            }else{
                setComData(data,flCom,holder,civUserHeaderCom)
            }
        }
    }

    //设置证书数据
    private fun setCertData(
        data: MCompanyMyFavouriteListBean.DataBean.ListBean,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civUserHeaderCert: ImageView
    ) {
        (holder.getView(R.id.advert) as TextView).visibility = View.GONE
        (holder.getView(com.bradano.pingdiqiliepin.R.id.tv_job_hunting) as TextView).visibility = View.GONE
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }
        // Values containing "http" anywhere are used as-is, and other paths get Constant.url_local
        // prefixed. An empty cert_mould yields "", which is still passed to GlideUtils.
        val logo = if (!TextUtils.isEmpty(data.cert_mould)) {
            if (data.cert_mould.contains("http")) {
                data.cert_mould
            } else {
                Constant.url_local+data.cert_mould
            }
        } else {
            ""
        }
        //logo路径
        GlideUtils.loadImageView(
            context,
            logo,
            civUserHeaderCert
        )

        //证书名称
        if (!TextUtils.isEmpty(data.cname)) {
            // The certificate-name line collapses (GONE) rather than showing blank when cname is
            // empty.
            holder.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_company_name2).visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_company_name2, data.cname)
        }else{
            holder.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_company_name2).visibility = View.GONE
        }

        // Cleared first and refilled further down only when a value exists, so an item without one
        // shows blank instead of an earlier value left in the view.
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time2, "")

        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_introduction2, "")
        //注册情况 | 证书类型 | 所属类型 | 省份  地区

        var summary = ""

        // Each present field is appended with a " | " separator, except the city, which ends with
        // two spaces; missing fields are simply skipped, with no placeholder.
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            summary += "" + data.reg_situation_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            summary += "" + data.cert_type_n + " | "
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            summary += "" + data.cert_type_son_n + " | "
        }
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            summary += "" + data.provinceid_n + " | "
        }
        if (!TextUtils.isEmpty(data.cityid_n)) {
            summary += "" + data.cityid_n + "  "
        }
        // Dropping the last two characters removes the trailing separator. For example, with reg
        // "A" and cert type "B" only, "A | B | " becomes "A | B ", and with city "C" only, "C  "
        // becomes "C". One present field already makes the length at least 3, so the line is
        // hidden only when every field is empty.
        if(!TextUtils.isEmpty(summary)  && summary.length>2) {
            summary = summary.substring(0, summary.length - 2)
            holder.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_introduction2).visibility = View.VISIBLE
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_introduction2, summary)
        }else{
            holder.getView<View>(com.bradano.pingdiqiliepin.R.id.tv_introduction2).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_time2, data.lastupdate_n)
        }

        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.tv_name, data.name)
        }

        // The salary is cleared and then set only when salary_n is non-empty, like the other text
        // fields here.
        holder.setText(com.bradano.pingdiqiliepin.R.id.tv_cost2, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(com.bradano.pingdiqiliepin.R.id.tv_cost2, data.salary_n)
        }
    }


    //设置简历的数据
    private fun setResumeData(
        data: MCompanyMyFavouriteListBean.DataBean.ListBean,
        fl: TagFlowLayout,
        holder: ViewHolder,
        civUserHeader: ImageView
    ) {
        //技能标签
        if (data.job_n != null && data.job_n.size > 0) {
            // Each tag is inflated from item_fl_tv and cast to String, so job_n entries must be
            // strings or the cast throws.
            fl.adapter = object : TagAdapter<Any>(data.job_n) {
                override fun getView(parent: FlowLayout, position: Int, o: Any): View {
                    val tv =
                        mInflater!!.inflate(com.bradano.pingdiqiliepin.R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String
                    return tv
                }
            }
        } else {
            // Without tags, the flow layout is emptied so that tags from a previously bound item
            // do not remain.
            fl.removeAllViews()
        }
        //姓名
        holder.setText(R.id.name, "")

        if (!TextUtils.isEmpty(data.name)) {
            holder.setText(R.id.name, data.name)
        }

        //标题栏     经验  学历 城市
        var summary = ""
        // Missing experience, education or city values are replaced by the placeholder "不限", so
        // the summary always has three segments.
        if (!TextUtils.isEmpty(data.exp_n)) {
            summary += "" + data.exp_n + " | "
        } else {
            summary += "不限 | "
        }
        if (!TextUtils.isEmpty(data.edu_n)) {
            summary += "" + data.edu_n + " | "
        } else {
            summary += "不限 | "
        }
        if (!TextUtils.isEmpty(data.city)) {
            summary += "" + data.city + " | "
        } else {
            summary += "不限 | "
        }

        holder.setText(R.id.tv_type, "")
        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data.salary_n)
        }
        // Because of the placeholders, this check always passes. For example, exp "3", edu "B" and
        // an empty city give "3 | B | 不限 | ", which is trimmed to "3 | B | 不限 ".
        if(!TextUtils.isEmpty(summary)  && summary.length >2) {
            summary = summary.substring(0, summary.length - 2)
        }
        (holder.getView(R.id.advert) as TextView).visibility = View.VISIBLE
        holder.setText(R.id.advert, summary)
        if (!TextUtils.isEmpty(summary) &&  summary.length >2) {
            holder.setText(R.id.advert, summary)
        }


        //更新时间
        holder.setText(R.id.tv_time, "")
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_time, data.lastupdate_n)
        }

        // The photo URL follows the same rule as the certificate logo: an "http" value is used
        // as-is, otherwise Constant.url_local is prefixed, and an empty photo_n yields "". It is
        // loaded through loadImageViewLogo rather than loadImageView.
        var logo = ""
        if (!TextUtils.isEmpty(data.photo_n)) {
            logo = if (data.photo_n.contains("http")) {
                data.photo_n
            } else {
                Constant.url_local + data.photo_n
            }
        }
        //图片路径
        GlideUtils.loadImageViewLogo(
            context,
            logo,
            civUserHeader
        )

    }



    private fun setComData(data: MCompanyMyFavouriteListBean.DataBean.ListBean, fl: TagFlowLayout, holder: ViewHolder, civUserHeader: ImageView) {

    }
}
