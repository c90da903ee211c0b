/*
 * Binds one job-listing row per item, choosing between a regular job card and an image advert
 * based on whether the item has a class_id. convert first hides the optional badges and the
 * contact line, then shows each one only when its data is present. It fills in the contact,
 * summary, date, salary and logo texts, and makes the whole card clickable to open either the job
 * details or a web page. Welfare tags go through a TagFlowLayout1 in two passes: the layout is
 * drawn once hidden, then, if it reports wrapping, it is rebuilt with one tag blanked to an
 * ellipsis before being shown.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

class HomeOfficeItemPageAdapter(context: Context, mDatas: MutableList<MJobCListBean.DataBean.ListBean>) :
    BaseRvAdapter<MJobCListBean.DataBean.ListBean>(context, mDatas) {

    override fun getLayoutId(): Int = R.layout.item_home_office_item_page

    override fun convert(
        holder: ViewHolder,
        data: MJobCListBean.DataBean.ListBean,
        position: Int
    ) {
        val ivRec = holder.getView(R.id.iv_rec) as ImageView
        val ivTop = holder.getView(R.id.iv_top) as ImageView
        // Both badges start hidden and are only switched on further down for regular job rows with
        // the matching flag, so a row never keeps a badge it does not qualify for.
        ivTop.visibility = View.GONE
        ivRec.visibility = View.GONE
        val tvSummary = holder.getView(R.id.tv_summary) as TextView
        val tagFlowLayout = holder.getView(R.id.fl_tags) as TagFlowLayout1
        val ivLogo = holder.getView(R.id.iv_logo) as ImageView
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val llItem2 = holder.getView(R.id.ll_item2) as LinearLayout
        val ivAd = holder.getView(R.id.iv_ad) as ImageView
        val tv_linkman = holder.getView(R.id.tv_linkman) as TextView
        tv_linkman.visibility = View.GONE
        val rl_lietou_tag = holder.getView(R.id.rl_lietou_tag) as RelativeLayout
        val tv_lietou_tag = holder.getView(R.id.tv_lietou_tag) as TextView
        // INVISIBLE rather than GONE keeps the tag area's space, so rows with and without a tag
        // line up the same.
        rl_lietou_tag.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(data.tag)) {
            rl_lietou_tag.visibility = View.VISIBLE
        }
        var linkman = ""
        // With join_info, the contact is built as linkman·work_name, e.g. "A" and "B" give "A·B",
        // and an empty linkman with work_name "B" gives "·B". Without join_info, the item's own
        // linkman is used.
        if (data.join_info != null) {
            tv_linkman.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.join_info.linkman)) {
                linkman = data.join_info.linkman
            }
            if (!TextUtils.isEmpty(data.join_info.work_name)) {
                linkman += "·" + data.join_info.work_name
            }
        } else {
            if (!TextUtils.isEmpty(data.linkman)) {
                tv_linkman.visibility = View.VISIBLE
                linkman = data.linkman
            }
        }
        // The final visibility depends only on whether the built text is empty, overriding
        // whatever the branches above set.
        if (!TextUtils.isEmpty(linkman)) {
            tv_linkman.visibility = View.VISIBLE
        } else {
            tv_linkman.visibility = View.GONE
        }
        tv_linkman.text = linkman
        // An empty class_id marks a regular job card; anything else is treated as an advert that
        // shows only ivAd.
        if (TextUtils.isEmpty(data.class_id)) {
            if (!TextUtils.isEmpty(data.is_top) && data.is_top == "1") {
                ivTop.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.is_rec) && data.is_rec == "1") {
                ivRec.visibility = View.VISIBLE
            }
            llItem2.visibility = View.VISIBLE
            ivAd.visibility = View.GONE
            clItem.setOnClickListener(View.OnClickListener {
                context.startActivity(
                    Intent(context, UserJobDetailsActivity::class.java)
                        .putExtra("id", data.id)
                        .putExtra("title", "")
                )
            })
        } else {
            ivAd.visibility = View.VISIBLE
            llItem2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.pic_url_format)) {
                // Absolute URLs are loaded as given; anything without "http" is taken as a path
                // and prefixed with Constant.url_local.
                if (data.pic_url_format.contains("http")) {
                    GlideUtils.loadImageView(
                        context!!,
                        data.pic_url_format!!,
                        ivAd
                    )
                } else {
                    GlideUtils.loadImageView(
                        context!!,
                        Constant.url_local + data.pic_url_format!!,
                        ivAd
                    )
                }
            } else {
                // Clears the image so an advert without a picture shows nothing in ivAd.
                ivAd.setImageDrawable(null)
            }
            clItem.setOnClickListener(View.OnClickListener {
                // A tap on an advert with no pic_src does nothing.
                if (!TextUtils.isEmpty(data.pic_src)) {
                    context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            })
        }
        // Shared by both tag adapters below, which inflate each tag from R.layout.item_fl_tv.
        var mInflater: LayoutInflater? = LayoutInflater.from(context)
        if (data.welfare_n != null && data.welfare_n.size > 0) {
            // Kept INVISIBLE rather than GONE so the flow layout still measures and lays out its
            // tags, which the listener below needs.
            tagFlowLayout!!.visibility = View.INVISIBLE
            tagFlowLayout!!.setAdapter(object : TagAdapter1<String>(data.welfare_n) {
                override fun getView(
                    parent: FlowLayout1,
                    position: Int,
                    t: String?
                ): View {
                    val tv = mInflater!!.inflate(
                        R.layout.item_fl_tv,
                        tagFlowLayout, false
                    ) as TextView
                    tv.text = t
                    return tv
                }
            })
            tagFlowLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on first call so it runs once; otherwise the relayout triggered by
                    // the new adapter would fire it again.
                    tagFlowLayout!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val changeItemX = tagFlowLayout.changeItemX
                    val line = tagFlowLayout.line
                    // When the tags wrap past one line, rebuild them with the overflowing tag shown as an ellipsis
                    if (changeItemX != 0 && data.welfare_n != null && changeItemX <= data.welfare_n.size && line >= 2) {
                        // The rebuilt adapter works on a copy of welfare_n rather than on the
                        // item's own list.
                        var welfares = ArrayList<String>()
                        welfares.addAll(data.welfare_n)
                        val newAdapter =
                            object : TagAdapter1<String>(welfares) {
                                override fun getView(
                                    parent: FlowLayout1,
                                    position: Int,
                                    t: String?
                                ): View {
                                    val tv = mInflater!!.inflate(
                                        R.layout.item_fl_tv,
                                        tagFlowLayout, false
                                    ) as TextView
                                    tv.text = t
                                    // Each tag is hidden until its post runs after measuring, so
                                    // the tag being replaced never shows its full text first.
                                    tv.visibility = View.INVISIBLE
                                    tv.post {
                                        // Only the tag at index changeItemX - 1 is swapped to the
                                        // ellipsis. It keeps its measured width and height so the
                                        // flow does not reflow around shorter text.
                                        if (position == changeItemX - 1) {
                                            val text = tv.text
                                            val textWidth = tv.measuredWidth
                                            val textHeight = tv.measuredHeight
                                            tv.text = " ...... "
                                            tv.height = textHeight
                                            tv.width = textWidth
                                        }
                                        tv.visibility = View.VISIBLE
                                    }
                                    return tv
                                }
                            }
                        // These layout readings are cleared before the new adapter is set.
                        tagFlowLayout.changeItemX = 0
                        tagFlowLayout.line = 0
                        tagFlowLayout.setAdapter(newAdapter)
                    }
                    // Reached whether or not the tags were rebuilt, so the tag area always becomes
                    // visible after the first layout.
                    tagFlowLayout.visibility = View.VISIBLE
                }
            })
        } else {
            tagFlowLayout!!.visibility = View.GONE
        }
        // Summary line: region | experience | education
        var str = ""
        // Each present part is appended with a " | " separator. Experience and education fall back
        // to a fixed placeholder when empty, so those two parts are always included.
        if (!TextUtils.isEmpty(data.provinceid_n)) {
            str += data.provinceid_n + " | "
        }
        if (!TextUtils.isEmpty(data.cityid_n)) {
            str += data.cityid_n + " | "
        }
        if (!TextUtils.isEmpty(data.three_cityid_n)) {
            str += data.three_cityid_n + " | "
        }
        if (!TextUtils.isEmpty(data.exp_n)) {
            str += data.exp_n + " | "
        } else {
            str += "不限 | "
        }
        if (!TextUtils.isEmpty(data.edu_n)) {
            str += data.edu_n + " | "
        } else {
            str += "不限 | "
        }

        holder.setText(R.id.tv_date, "")
        // The date text is cleared first so an empty lastupdate_n leaves no text; otherwise a
        // suffix is added to it.
        if (!TextUtils.isEmpty(data.lastupdate_n)) {
            holder.setText(R.id.tv_date, data.lastupdate_n + "发布")
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.salary_n)) {
            holder.setText(R.id.tv_salary, "" + data.salary_n)
        } else {
            // An empty salary shows a fixed negotiable-salary text instead.
            holder.setText(R.id.tv_salary, "面议")
        }

        tvSummary.visibility = View.VISIBLE
        // Drops the last two characters, the trailing "| ", e.g. "P | X | E | " becomes "P | X | E
        // " with its final space kept.
        if (!TextUtils.isEmpty(str) && str.length > 2) {
            str = str.substring(0, str.length - 2)
        } else {
            tvSummary.visibility = View.GONE
        }
        holder.setText(R.id.tv_summary, str)

        holder.setText(R.id.tv_name, if (!TextUtils.isEmpty(data.name)) data.name else "")

        holder.setText(R.id.tv_company_name, if (!TextUtils.isEmpty(data.com_name)) "" + data.com_name else "")
        var icon_url = ""
        // The company's sub_logo takes priority over com_logo, with the same "http" check as the
        // advert image. When both are empty, icon_url stays empty when passed to the loader.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data!!.sub_logo.contains("http")) {
                icon_url = data!!.sub_logo
            } else {
                icon_url = Constant.url_local + data!!.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)) {
            if (data!!.com_logo.contains("http")) {
                icon_url = data!!.com_logo
            } else {
                icon_url = Constant.url_local + data!!.com_logo
            }
        }
        GlideUtils.loadImageView(context!!, icon_url, ivLogo)
    }

}
