/*
 * Binds bounty job entries to rows of a recycler list through the shared BaseRvAdapter, which
 * supplies the row layout and calls convert for each row. A row with an empty class_id is a job:
 * its details panel and its top and recommend badges show, and a tap opens the job detail screen.
 * Any other row is an ad image whose tap does nothing. Welfare tags are laid out twice: the first
 * pass runs with the tags hidden, and the flow layout's reported counters then decide whether one
 * tag is swapped for dots before the tags are shown. The other text fields are cleared on every
 * bind and then filled from the entry, with fallback text where the app defines one.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.BountyUserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

class HomeOfficeItemPageLietouBountyAdapter(context : Context, mDatas: MutableList<MRewardJobCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MRewardJobCListBean.DataBean.ListBean>(context, mDatas){

    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise_lietou_bounty
    }

    override fun convert(
        holder: BaseRvAdapter.ViewHolder,
        data: MRewardJobCListBean.DataBean.ListBean,
        position: Int
    ) {
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        // Rows are recycled, so both badges are reset to hidden here and made visible again only
        // for job rows whose flag is exactly "1".
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        val tv_info = holder.getView(R.id.tv_info) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout1
        val iv_logo = holder.getView(R.id.iv_logo) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2  = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad  = holder.getView(R.id.iv_ad) as ImageView
        val tvLinkman = holder.getView(R.id.tv_linkman) as TextView
        tvLinkman.visibility = View.GONE
        // join_info takes precedence over the top-level linkman. For example, linkman "A" with
        // work_name "B" gives "A·B", and an empty linkman with work_name "B" gives "·B".
        var botLinkman = ""
        if(data.join_info != null){
            tvLinkman.visibility = View.VISIBLE
            if(!TextUtils.isEmpty(data.join_info.linkman)){
               botLinkman = data.join_info.linkman
            }
            if(!TextUtils.isEmpty(data.join_info.work_name)){
                botLinkman = botLinkman + "·" + data.join_info.work_name
            }
        }else if(!TextUtils.isEmpty(data.linkman)){
            tvLinkman.visibility = View.VISIBLE
            botLinkman = data.linkman
        }
        // The visibility set above is overridden here, so the label shows only when the combined
        // text is non-empty.
        if(!TextUtils.isEmpty(botLinkman)){
            tvLinkman.visibility = View.VISIBLE
        }else{
            tvLinkman.visibility = View.GONE
        }
        tvLinkman.text = botLinkman
        if(TextUtils.isEmpty(data.class_id)){
            if(!TextUtils.isEmpty(data.is_top)){
                if(data.is_top == "1"){
                    iv_top.visibility = View.VISIBLE
                }
            }
            if(!TextUtils.isEmpty(data.is_rec)){
                if(data.is_rec == "1"){
                    iv_rec.visibility = View.VISIBLE
                }
            }
            ll_item2.visibility = View.VISIBLE
            iv_ad.visibility = View.GONE
            // The detail screen receives the entry id and an empty title.
            cl_item.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        BountyUserJobDetailsActivity::class.java
                    ).putExtra(
                        "id",
                        data.id
                    ).putExtra(
                        "title",
                        "")
                )
            }
        }else{
            iv_ad.visibility = View.VISIBLE
            ll_item2.visibility = View.GONE
            // A path that does not contain "http" is treated as relative and gets
            // Constant.url_local put in front of it. With no picture path, an empty path is passed
            // to GlideUtils.
            if(!TextUtils.isEmpty(data.pic_url_format)){
                if(data.pic_url_format.contains("http")){
                    GlideUtils.loadImageView(context!!,data.pic_url_format!!,iv_ad)
                }else{
                    GlideUtils.loadImageView(context!!, Constant.url_local + data.pic_url_format!!,iv_ad)
                }
            }else{
                GlideUtils.loadImageView(context!!, "", iv_ad)
            }
            // The empty listener replaces any job click listener left over from a recycled row, so
            // an ad row never opens a job.
            cl_item.setOnClickListener {
            }
        }


        // The tag adapters below capture this inflater in their getView callbacks.
        var mInflater: LayoutInflater? = LayoutInflater.from(context)


        if(data.welfare_n != null && data.welfare_n.size > 0){
            // The layout stays INVISIBLE rather than GONE, so the first pass still measures and
            // lays out every tag without showing it.
            fl.visibility = View.INVISIBLE
            fl.adapter = object : TagAdapter1<Any?>(data.welfare_n){
                override fun getView(parent: FlowLayout1, position: Int, t: Any?): View {
                    val tv = mInflater!!.inflate(
                        R.layout.item_fl_tv, fl, false
                    ) as TextView
                    tv.text = t as String
                    return tv
                }
            }
            // The listener removes itself on its first call, so the check runs once after the
            // first layout.
            fl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fl.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val changeItemX = fl.changeItemX
                    val line = fl.line
                    // The first adapter is kept, and the tags are revealed as they are, when
                    // changeItemX is 0, when it is larger than the tag count, or when line is
                    // below 2.
                    if (changeItemX == 0 || data.welfare_n == null || changeItemX > data.welfare_n.size || line < 2) {
                        fl.visibility = View.VISIBLE
                        return
                    }
                    val datas: MutableList<String> = ArrayList<String>()
                    datas.addAll(data.welfare_n)
                    val tagAdapter: TagAdapter1<Any?> =
                        object : TagAdapter1<Any?>(datas) {
                            override fun getView(parent: FlowLayout1, position: Int, o: Any?): View {
                                val tv = mInflater!!.inflate(
                                    R.layout.item_fl_tv, fl, false
                                ) as TextView
                                tv.text = o as String
                                // Each tag stays hidden until its posted block runs after
                                // measuring. For the tag at index changeItemX - 1 (the fourth tag
                                // when changeItemX is 4), the text becomes " ...... " and the
                                // measured width and height are pinned, so the tags around it do
                                // not move.
                                tv.visibility = View.INVISIBLE
                                tv.post { //分成两步计算
                                    if (position == changeItemX - 1) {
                                        tv.text
                                        val width: Int = tv.measuredWidth
                                        val height: Int = tv.measuredHeight
                                        tv.text = " ...... "
                                        tv.height = height
                                        tv.width = width
                                    }
                                    tv.visibility = View.VISIBLE
                                }
                                return tv
                            }
                        }
                    // Both counters on the flow layout are zeroed before the new adapter is
                    // attached, so this second adapter starts the layout pass from zero counters.
                    fl.changeItemX = 0
                    fl.line = 0

                    fl.adapter = tagAdapter
                    fl.visibility = View.VISIBLE
                }
            })
        }else{
            fl.visibility = View.GONE
        }
        // Every present part is followed by " | ", and exp and edu fall back to "不限". For example,
        // province "P", city "C", an empty exp and edu "E" give "P | C | 不限 | E | ".
        var info = ""
        if(!TextUtils.isEmpty(data.provinceid_n)){
            info = info + data.provinceid_n + " | "
        }
        if(!TextUtils.isEmpty(data.cityid_n)){
            info = info + data.cityid_n + " | "
        }
        if(!TextUtils.isEmpty(data.three_cityid_n)){
            info = info + data.three_cityid_n + " | "
        }
        if(!TextUtils.isEmpty(data.exp_n)){
            info = info + data.exp_n + " | "
        }else{
            info = info + "不限 | "
        }
        if(!TextUtils.isEmpty(data.edu_n)){
            info = info + data.edu_n + " | "
        }else{
            info = info + "不限 | "
        }


        // Each text is cleared first, so a recycled row never keeps the previous entry's value
        // when the field is empty.
        holder.setText(R.id.tv_company, "")
        if(!TextUtils.isEmpty(data.lastupdate_n)){
            holder.setText(R.id.tv_company, "" + data.lastupdate_n)
        }
        holder.setText(R.id.tv_salary, "")
        if(!TextUtils.isEmpty(data.offermoney)){
            holder.setText(R.id.tv_salary, "" + data.offermoney)
        }else{
            // An empty offermoney shows "面议".
            holder.setText(R.id.tv_salary, "面议")
        }

        tv_info.visibility = View.VISIBLE
        if(!TextUtils.isEmpty(info) && info.length > 2){
            // Cutting two characters removes the last "| " and leaves a trailing space, so the
            // example above ends up as "P | C | 不限 | E ".
            info = info.substring(0,info.length - 2)
        }else{

            tv_info.visibility = View.GONE
        }
        holder.setText(R.id.tv_info, info)

        holder.setText(R.id.tv_jobname, "")
        if(!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_jobname, "" + data.name)
        }

        holder.setText(R.id.tv_company_name, "")
        if(!TextUtils.isEmpty(data.com_name)){
            holder.setText(R.id.tv_company_name, "" + data.com_name)
        }
//        logo
        var logo = ""
        // sub_logo is used before logo, and relative paths get Constant.url_local in front. When
        // both are empty, the empty string is passed to GlideUtils.
        if(!TextUtils.isEmpty(data.sub_logo)){
            if(data.sub_logo.contains("http")){
                logo = data.sub_logo
            }else{
                logo = Constant.url_local + data.sub_logo
            }
        }else if(TextUtils.isEmpty(data.sub_logo)){
            if(!TextUtils.isEmpty(data.logo)){
                if(data.logo.contains("http")){
                    logo = data.logo
                }else{
                    logo = Constant.url_local + data.logo
                }
            }
        }
        GlideUtils.loadImageView(context!!, logo,iv_logo)

    }



}
