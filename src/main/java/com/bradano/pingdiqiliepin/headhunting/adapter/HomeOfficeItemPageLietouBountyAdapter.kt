/*
 * Binds each reward job entry to a list row, choosing between two layouts by whether class_id is
 * empty. Rows with an empty class_id show the job block with top and recommended badges and open
 * BountyUserJobDetailsActivity on click; other rows hide that block and show only an ad image.
 * Both kinds then fill the welfare tag strip, the location, experience and education summary,
 * salary, time, title, company name and logo. The tag strip is laid out once while invisible, and
 * if it wraps onto a second line a one-shot layout listener rebuilds it so the tag at the wrap
 * point shows an ellipsis.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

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
import com.bradano.pingdiqiliepin.headhunting.view.BountyUserJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout1
import com.zhy.view.flowlayout.TagAdapter1
import com.zhy.view.flowlayout.TagFlowLayout1

class HomeOfficeItemPageLietouBountyAdapter(context: Context, mDatas: List<MRewardJobCListBean.DataBean.ListBean>) : BaseRvAdapter<MRewardJobCListBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.item_home_cert_item_page_enterprise_lietou_bounty
    }

    /**
     * Each bind first hides the top, recommended and contact views and shows them again only when
     * the data asks for it, so a value from an earlier bind does not stay visible if the holder is
     * reused.
     */
    override fun convert(holder: BaseRvAdapter.ViewHolder, data: MRewardJobCListBean.DataBean.ListBean, position: Int) {
        val iv_rec = holder.getView(R.id.iv_rec) as ImageView
        val iv_top = holder.getView(R.id.iv_top) as ImageView
        iv_top.visibility = View.GONE
        iv_rec.visibility = View.GONE
        val tv_exp = holder.getView(R.id.tv_exp) as TextView
        val fl = holder.getView(R.id.fl) as TagFlowLayout1
        val iv_img = holder.getView(R.id.iv_img) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2 = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad = holder.getView(R.id.iv_ad) as ImageView
        val tv_company_user = holder.getView(R.id.tv_company_user) as TextView
        tv_company_user.visibility = View.GONE
        // The contact text is linkman and work name joined by "·", for example "A" and "B" give
        // "A·B"; with an empty linkman and work name "B" it becomes "·B".
        var tv_company_user_sname = ""
        if (data.getJoin_info() != null) {
            tv_company_user.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(data.getJoin_info().getLinkman())) {
                tv_company_user_sname += data.getJoin_info().getLinkman()
            }
            if (!TextUtils.isEmpty(data.getJoin_info().getWork_name())) {
                tv_company_user_sname += "·" + data.getJoin_info().getWork_name()
            }
        } else if (!TextUtils.isEmpty(data.getLinkman())) {
            tv_company_user.visibility = View.VISIBLE
            tv_company_user_sname += data.getLinkman()
        }
        // The final visibility depends only on the built text, so a non-null join_info whose
        // fields are both empty still hides the view.
        if (!TextUtils.isEmpty(tv_company_user_sname)) {
            tv_company_user.visibility = View.VISIBLE
        } else {
            tv_company_user.visibility = View.GONE
        }
        tv_company_user.setText(tv_company_user_sname)
        if (TextUtils.isEmpty(data.getClass_id())) {
            // The badge shows only when the flag is exactly "1"; null, empty or any other value
            // leaves it hidden.
            if (!TextUtils.isEmpty(data.getIs_top()) && data.getIs_top().equals("1")) {
                iv_top.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(data.getIs_rec()) && data.getIs_rec().equals("1")) {
                iv_rec.visibility = View.VISIBLE
            }
            ll_item2.visibility = View.VISIBLE
            iv_ad.visibility = View.GONE
            // The details screen gets the row's id and an empty title.
            cl_item.setOnClickListener(View.OnClickListener { context.startActivity(Intent(context, BountyUserJobDetailsActivity::class.java).putExtra("id", data.getId()).putExtra("title", "")) })
        } else {
            iv_ad.visibility = View.VISIBLE
            ll_item2.visibility = View.GONE
            if (!TextUtils.isEmpty(data.getPic_url_format())) {
                val pic_url_format = data.getPic_url_format()
                // Any value containing "http" is used as a full URL; anything else, such as
                // "/a.png", gets Constant.url_local prepended.
                if (pic_url_format.contains("http")) {
                    GlideUtils.loadImageView(this.context!!, pic_url_format, iv_ad)
                } else {
                    GlideUtils.loadImageView(this.context!!, Constant.url_local + pic_url_format, iv_ad)
                }
            } else {
                GlideUtils.loadImageView(this.context!!, "", iv_ad)
            }
            cl_item.setOnClickListener(View.OnClickListener {

            })
        }
        val inflater = LayoutInflater.from(context)
        // A null or empty welfare list hides the tag strip entirely.
        if (data.getWelfare_n() != null && data.getWelfare_n().size > 0) {
            // INVISIBLE rather than GONE keeps the strip in layout, so it is measured before the
            // listener below runs and makes it visible.
            fl.visibility = View.INVISIBLE
            fl.setAdapter(object : TagAdapter1<Any?>(data.getWelfare_n() as List<*>) {
                override fun getView(parent: FlowLayout1, position: Int, o: Any?): View {
                    val tv = inflater.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv.text = o as String?
                    return tv
                }
            })
            fl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the layout caused by swapping in the
                    // rebuilt adapter does not trigger it again.
                    fl.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    val changeItemX = fl.changeItemX
                    val line = fl.line
                    // Tags wrap past the first line: rebuild so the tag at the wrap point shows an ellipsis
                    if (changeItemX != 0 && data.getWelfare_n() != null && changeItemX <= data.getWelfare_n().size && line >= 2) {
                        // The rebuilt adapter works on a copy of the welfare list, not the bean's
                        // own list.
                        val strings: MutableList<String> = ArrayList()
                        strings.addAll(data.getWelfare_n())
                        val mTagAdaper = object : TagAdapter1<Any?>(strings) {
                            override fun getView(parent: FlowLayout1, position: Int, o: Any?): View {
                                val tv = inflater.inflate(R.layout.item_fl_tv, fl, false) as TextView
                                tv.text = o as String?
                                tv.visibility = View.INVISIBLE
                                tv.post(Runnable {
                                    if (position == changeItemX - 1) {
                                        var text: CharSequence = tv.text
                                        // The measured size is read before the text changes and
                                        // set back afterwards, so the ellipsis tag keeps the
                                        // original tag's width and height.
                                        val width = tv.measuredWidth
                                        val height = tv.measuredHeight
                                        text = " ...... "
                                        tv.text = text
                                        tv.height = height
                                        tv.width = width
                                    }
                                    tv.visibility = View.VISIBLE
                                })
                                return tv
                            }
                        }
                        fl.changeItemX = 0
                        fl.line = 0
                        fl.adapter = mTagAdaper
                    }
                    // The strip becomes visible on this pass whether or not it was rebuilt.
                    fl.visibility = View.VISIBLE
                }
            })
        } else {
            fl.visibility = View.GONE
        }
        // Builds "province | city | district | experience | education | ", skipping empty place
        // parts and writing "不限" for a missing experience or education. Province "P" with
        // everything else empty gives "P | 不限 | 不限 | ".
        var tv_name_data = ""
        if (!TextUtils.isEmpty(data.getProvinceid_n())) {
            tv_name_data += data.getProvinceid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getCityid_n())) {
            tv_name_data += data.getCityid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getThree_cityid_n())) {
            tv_name_data += data.getThree_cityid_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getExp_n())) {
            tv_name_data += data.getExp_n() + " | "
        } else {
            tv_name_data += "不限 | "
        }
        if (!TextUtils.isEmpty(data.getEdu_n())) {
            tv_name_data += data.getEdu_n() + " | "
        } else {
            tv_name_data += "不限 | "
        }
        holder.setText(R.id.tv_job_time, "")
        if (!TextUtils.isEmpty(data.getLastupdate_n())) {
            holder.setText(R.id.tv_job_time, "" + data.getLastupdate_n())
        }
        // An empty offermoney shows "面议" instead of a blank salary.
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.getOffermoney())) {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + data.getOffermoney())
        } else {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "面议")
        }
        tv_exp.visibility = View.VISIBLE
        // Cutting the last two characters drops the final "| ", so "P | 不限 | 不限 | " is shown as "P
        // | 不限 | 不限 " with one trailing space.
        if (!TextUtils.isEmpty(tv_name_data) && tv_name_data.length > 2) {
            tv_name_data = tv_name_data.substring(0, tv_name_data.length - 2)
        } else {
            tv_exp.visibility = View.GONE
        }
        holder.setText(R.id.tv_exp, tv_name_data)
        holder.setText(R.id.tv_welfare, "")
        if (!TextUtils.isEmpty(data.getName())) {
            val name = data.getName()
            holder.setText(R.id.tv_welfare, name)
        }
        holder.setText(R.id.tv_companyname, if (!TextUtils.isEmpty(data.getCom_name())) "" + data.getCom_name() else "")
        // The logo URL prefers sub_logo and falls back to logo, and either one gets the same
        // "http" check and url_local prefix as the ad image. When both are empty, the empty url is
        // passed to Glide.
        var url = ""
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            val sub_logo = data.getSub_logo()
            url = if (sub_logo.contains("http")) {
                data.getSub_logo()
            } else {
                Constant.url_local + data.getSub_logo()
            }
        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.getLogo())) {
            val logo = data.getLogo()
            url = if (logo.contains("http")) {
                data.getLogo()
            } else {
                Constant.url_local + data.getLogo()
            }
        }
        GlideUtils.loadImageView(context!!, url, iv_img)
    }
}
