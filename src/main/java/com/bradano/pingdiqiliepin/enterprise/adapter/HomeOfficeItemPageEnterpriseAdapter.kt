/*
 * Binds list rows that are either a normal entry or an ad, chosen in convert by whether class_id
 * is empty. A normal entry shows its top and recommend badges and opens
 * EnterpriseJobDetailsActivity on tap. An ad shows iv_ad from pic_url_format and opens
 * WebViewCommonActivity with pic_src on tap. Both kinds then get the same text lines, the salary,
 * description, name, update time and cover photo. The lines are built as " | "-joined strings
 * whose trailing separator is trimmed before display. The one field, mInflater, is reassigned on
 * every bind and read lazily by the tag adapter.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean.DataBean.ListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class HomeOfficeItemPageEnterpriseAdapter(
    context: Context,
    mDatas: MutableList<ListBean>
) : BaseRvAdapter<ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_home_office_item_page_enterprise
    }

    /**
     * Reassigned from context in each convert before the TagAdapter is created; its getView
     * dereferences it with !!, so that order must hold.
     */
    var mInflater: LayoutInflater? = null
    override fun convert(
        holder: ViewHolder,
        data: ListBean,
        position: Int
    ) {
        var iv_rec = holder!!.getView(R.id.iv_rec) as ImageView
        var iv_top = holder!!.getView(R.id.iv_top) as ImageView
        iv_top!!.visibility = View.GONE
        iv_rec!!.visibility = View.GONE
        var flowlayout =
            holder!!.getView(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        var iv_cover = holder!!.getView(R.id.iv_cover) as ImageView
        var cl_item = holder!!.getView(R.id.cl_item) as ConstraintLayout
        var ll_item2 = holder!!.getView(R.id.ll_item2) as LinearLayout
        var iv_ad = holder!!.getView(R.id.iv_ad) as ImageView
        var rl_lietou_tag = holder!!.getView(R.id.rl_lietou_tag) as RelativeLayout
        // INVISIBLE keeps the tag's space in the layout, so rows stay aligned whether or not it
        // shows.
        rl_lietou_tag.visibility = View.INVISIBLE

        if (!TextUtils.isEmpty(data.usertype)) {
            if (data.usertype == "3") {
                rl_lietou_tag.visibility = View.VISIBLE
            }
        }
        // Any non-empty class_id turns the row into an ad; the badges then stay GONE from the
        // reset above, because is_top and is_rec are only read on this branch.
        if (TextUtils.isEmpty(data.class_id)) {
          if (!TextUtils.isEmpty(data.is_top)) {
                if (data.is_top == "1") {
                    iv_top!!.visibility = View.VISIBLE
                }
            }
            if (!TextUtils.isEmpty(data.is_rec)) {
                if (data.is_rec == "1") {
                    iv_rec!!.visibility = View.VISIBLE
                }
            }
            ll_item2!!.visibility = View.VISIBLE;
            iv_ad!!.visibility = View.GONE;
            // Passes the item id with an empty title extra.
            cl_item.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        EnterpriseJobDetailsActivity::class.java
                    )
                        .putExtra("id", data.id).putExtra("title", "")
                )
            }
        } else {
            iv_ad!!.visibility = View.VISIBLE;
            ll_item2!!.visibility = View.GONE;

            //广告
            var ImgUrl = ""
            // Same URL rule as the cover: a value containing "http" is used as is, otherwise it is
            // prefixed with Constant.url_local.
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                ImgUrl = if (data.pic_url_format.contains("http")) {
                    data.pic_url_format
                } else {
                    Constant.url_local + data.pic_url_format
                }
            }

            GlideUtils.loadImageView(context, ImgUrl, iv_ad!!)

            // A tap does nothing when pic_src is null or empty; otherwise pic_src is sent as the
            // page URL.
            cl_item.setOnClickListener {
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        )
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }
        }
        mInflater = LayoutInflater.from(context)

        //职能标签
        if (data.job_n != null && data.job_n.size > 0) {
            flowlayout.visibility = View.VISIBLE;
            flowlayout!!.adapter =
                object : TagAdapter<String>(data.job_n) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        t: String?
                    ): View {
                        val tv = mInflater!!.inflate(
                            R.layout.item_fl_tv,
                            flowlayout as ViewGroup, false
                        ) as TextView
                        tv.text = t
                        return tv
                    }
                }
        } else {
            flowlayout.visibility = View.GONE;
        }
        //标签始终隐藏
        flowlayout.visibility = View.GONE;

        //渲染数据
        //工作地址、年限、最高学历、性别、年龄
        var tv_address_edu_gender_age = ""
        // Each part is appended with a trailing " | ". Education, experience and city fall back to
        // fixed text when empty, so these three segments are always present.
        if (!TextUtils.isEmpty(data.sex_n)) tv_address_edu_gender_age += data.sex_n + " | "
        if (!TextUtils.isEmpty(data.age)) {
            // An age lacking the suffix gets it appended, so "25" and an already suffixed age end
            // up in the same form.
            if(!data.age.contains("岁")){
                tv_address_edu_gender_age += data.age+"岁 | "
            }else{
                tv_address_edu_gender_age += data.age + " | "
            }
        }

        if (!TextUtils.isEmpty(data.edu_n)) {
            tv_address_edu_gender_age = tv_address_edu_gender_age + data.edu_n + " | "
        } else {
            tv_address_edu_gender_age = tv_address_edu_gender_age + "不限" + " | "
        }
        if (!TextUtils.isEmpty(data.exp_n)) {
            tv_address_edu_gender_age = tv_address_edu_gender_age + data.exp_n + " | "
        } else {
            tv_address_edu_gender_age = tv_address_edu_gender_age + "不限" + " | "
        }
        if (!TextUtils.isEmpty(data.city)) {
            tv_address_edu_gender_age = tv_address_edu_gender_age + data.city + " | "
        } else {
            tv_address_edu_gender_age = tv_address_edu_gender_age + "不限" + " | "
        }

        holder!!.setText(com.hyphenate.easeui.R.id.tv_salary,"");
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder!!.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.salary_n)
        } else {
            holder!!.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }

        var tv_xueli_line =   holder!!.getView<View>(R.id.tv_xueli_line)!!
        tv_xueli_line.visibility = View.VISIBLE
        // With parts A, B and C the string is "A | B | C | ", and substring(0, length - 2) drops
        // the last "| ", giving "A | B | C " with one trailing space left.
        if (!TextUtils.isEmpty(tv_address_edu_gender_age) && tv_address_edu_gender_age.length>2) {
            holder!!.setText(
                R.id.tv_xueli_line,
                "" + tv_address_edu_gender_age.substring(
                    0,
                    tv_address_edu_gender_age.length - 2
                )
            )
        } else {
            tv_xueli_line =holder!!.getView<View>(R.id.tv_xueli_line)!!
            tv_xueli_line.visibility = View.GONE
        }


        var tv_language_resume_time = ""
        // Joins job_n with commas and drops the last comma, so ["x","y"] gives "x,y". This is
        // wrapped in strong tags so it renders bold after Html.fromHtml.
        if (data.job_n!=null&&data.job_n.size>0) {
            var str = ""
            var i = 0
            while (i<data.job_n.size){
                str+= data.job_n[i]+","
                i++
            }
            if(str.length>0){
                try {
                    str = str.subSequence(0,str.length-1).toString()
                }catch (e:Exception){}
            }
            if(!TextUtils.isEmpty(str)){
                tv_language_resume_time+= "<strong>$str</strong>"+" | "
            }
        }
        if (!TextUtils.isEmpty(data.report_n)) tv_language_resume_time += data.report_n + " | "
        if (!TextUtils.isEmpty(data.jobstatus_n)) tv_language_resume_time += data.jobstatus_n + " | "


        // Reset to visible on each bind; it is hidden again below when no segment was built.
        val view_tv_work_time = holder!!.getView<View>(R.id.tv_job_hunting)!!
        view_tv_work_time.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(tv_language_resume_time) && tv_language_resume_time.length>2) {
            var s = tv_language_resume_time.substring(0, tv_language_resume_time.length - 2)

            // The whole trimmed line goes through Html.fromHtml, so the strong markup from the
            // job_n part is turned into bold styling.
            val result = Html.fromHtml("" + s);
            holder!!.setText(R.id.tv_job_hunting, result)
        } else {
            val view_tv_work_time = holder!!.getView<View>(R.id.tv_job_hunting)!!
            view_tv_work_time.visibility = View.GONE
        }


        // The description view is both filled and shown, or hidden, on every bind, so a reused row
        // can't keep an old description.
        if (!TextUtils.isEmpty(data.description)) {
            holder!!.setText(R.id.tv_desc, data.description)
            holder!!.getView<View>(R.id.tv_desc)!!.visibility = View.VISIBLE
        } else {
            val view_tv_desc = holder!!.getView<View>(R.id.tv_desc)!!
            view_tv_desc.visibility = View.GONE
        }


        //名字
        holder!!.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.name)) {
            holder!!.setText(R.id.tv_name, data.name)
        }


        // Cleared and hidden first, and shown again only when lastupdate_n is non-empty.
        holder!!.setText(R.id.tv_update_time,"");
        val view = holder!!.getView<View>(R.id.tv_update_time)!!
        view.visibility = View.GONE
        //更新时间
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder!!.setText(R.id.tv_update_time, data.lastupdate_n)
            val view = holder!!.getView<View>(R.id.tv_update_time)!!
            view.visibility = View.VISIBLE
        }


        //简历封面
        var ImgUrl = ""
        // photo_n follows the same "http" test; a null or empty photo_n leaves ImgUrl as "", and
        // it is still passed to GlideUtils for both row kinds.
        if (!TextUtils.isEmpty(data.photo_n)) {
            ImgUrl = if (data.photo_n.contains("http")) {
                data.photo_n
            } else {
                Constant.url_local + data.photo_n
            }
        }
        GlideUtils.loadImageView(context, ImgUrl, iv_cover!!)
    }


}
