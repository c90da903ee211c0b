/*
 * Binds an enterprise user's favourited items into a RecyclerView row whose single layout holds
 * three alternative sections, and `type` decides which one is shown. `convert` hides all three
 * sections and shows the one matching `type`. It then wires the unfavourite button to event-bus
 * posts and the row taps to detail screens, and fills the visible section through `setResumeData`
 * or `setCertData`. Changing `type` rebinds every visible row, so one adapter instance can switch
 * between list kinds. Rows are recycled, so every text, tag list and visibility is reset before it
 * is filled.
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
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EnterpriseMyCollectionAdapter(context: Context, mDatas: List<MCompanyMyFavouriteListBean.DataBean.ListBean>) : BaseRvAdapter<MCompanyMyFavouriteListBean.DataBean.ListBean>(context, mDatas) {
    /**
     * Assigned in `convert` before `setResumeData` runs; the tag adapter's `getView` dereferences
     * it with `!!`, so it must be set before any tags are inflated.
     */
    var mInflater: LayoutInflater? = null
    // "0" = resumes, "1" = certificates, "2" = third item layout
    var type: String? = null
        set(value) {
            // Storing the value first and then calling `notifyDataSetChanged` makes the rebind
            // read the new value, so existing rows switch section, click targets and event keys.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Runs for each bind of a recycled holder; every decision reads the current `type`, so rows
     * bound under an old `type` stay stale until the next rebind.
     */
    override fun convert(holder: BaseRvAdapter.ViewHolder, data: MCompanyMyFavouriteListBean.DataBean.ListBean, position: Int) {
        val tvUnFavoriteCollection = holder.getView(R.id.tv_un_favorite_collection) as TextView
        val fl = holder.getView(com.hyphenate.easeui.R.id.fl) as TagFlowLayout
        val fl1 = holder.getView(R.id.fl1) as TagFlowLayout
        val iv = holder.getView(R.id.iv) as ImageView
        val iv1 = holder.getView(R.id.iv1) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val cl_item2 = holder.getView(R.id.cl_item2) as ConstraintLayout
        val cl_item3 = holder.getView(R.id.cl_item3) as ConstraintLayout
        // Hiding all three sections first undoes whatever a previous bind showed. A null, empty or
        // unrecognised `type` leaves the row with no visible section.
        cl_item.visibility = View.GONE
        cl_item2.visibility = View.GONE
        cl_item3.visibility = View.GONE
        if (!TextUtils.isEmpty(type)) {
            if (type == "0") {
                cl_item.visibility = View.VISIBLE
            } else if (type == "1") {
                cl_item2.visibility = View.VISIBLE
            } else if (type == "2") {
                cl_item3.visibility = View.VISIBLE
            }
        }
        // The lambda captures this row's `data` but reads `type` when tapped. It only posts an
        // `Event` tagged with a key plus the item; nothing in this adapter removes the item from
        // `mDatas`.
        tvUnFavoriteCollection.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type == "0") {
                    EventBusUtil.sendEvent(Event<Any>("un_favorite_resume", data))
                } else if (type == "1") {
                    EventBusUtil.sendEvent(Event<Any>("un_favorite_cooperation", data))
                } else if (type == "2") {
                }
            }
        })
        // Both section containers route the same way: "0" opens job details with `eid`, and "1"
        // opens certificate details with `cert_id`. Any other value does nothing on tap.
        cl_item2.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type == "0") {
                    context.startActivity(Intent(context, EnterpriseJobDetailsActivity::class.java).putExtra("id", data.getEid()).putExtra("title", "简历"))
                } else if (type == "1") {
                    context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java).putExtra("id", data.getCert_id()).putExtra("title", "证书详情"))
                }
            }
        })
        cl_item.setOnClickListener(View.OnClickListener {
            if (!TextUtils.isEmpty(type)) {
                if (type == "0") {
                    context.startActivity(Intent(context, EnterpriseJobDetailsActivity::class.java).putExtra("id", data.getEid()).putExtra("title", "简历"))
                } else if (type == "1") {
                    context.startActivity(Intent(context, EnterpriseCertDetailsActivity::class.java).putExtra("id", data.getCert_id()).putExtra("title", "证书详情"))
                }
            }
        })
        // Recreated on every bind; it is needed only by the resume tag adapter below.
        mInflater = LayoutInflater.from(context)
        if (!TextUtils.isEmpty(type)) {
            if (type == "0") {
                // Only types "0" and "1" fill content, and type "2" gets visibility and listeners
                // but no data.
                setResumeData(data, fl, holder, iv)
            } else if (type == "1") {
                setCertData(data, fl1, holder, iv1)
            }
        }
    }

    private fun setCertData(item: MCompanyMyFavouriteListBean.DataBean.ListBean, fl: TagFlowLayout, holder: BaseRvAdapter.ViewHolder, iv: ImageView) {
        (holder.getView(R.id.tv_state) as TextView).visibility = View.GONE
        (holder.getView(R.id.tv_job_hunting) as TextView).visibility = View.GONE
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, "" + item.getName())
        }
        var userImage = ""
        if (!TextUtils.isEmpty(item.getCert_mould())) {
            // A value containing "http" is used as a full URL, and anything else is treated as a
            // server-relative path and prefixed with `Constant.url_local`. An empty value stays ""
            // and still goes to Glide, which also refreshes a recycled image view.
            userImage = if (item.getCert_mould()!!.contains("http")) {
                item.getCert_mould()
            } else {
                Constant.url_local + item.getCert_mould()
            }
        }
        GlideUtils.loadImageView(context, userImage, iv)
        if (!TextUtils.isEmpty(item.getCname())) {
            holder.setText(R.id.tv_company_name2, "" + item.getCname())
            holder.getView<View>(R.id.tv_company_name2)!!.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tv_company_name2)!!.visibility = View.GONE
        }
        holder.setText(R.id.tv_time2, "")
        holder.setText(R.id.tv_introduction2, "")
        // Each present field adds "value | ", and the city adds "value  " instead. For example,
        // registration "A", type "B" and city "C" give "A | B | C  ", and dropping the last two
        // characters leaves "A | B | C". Without a city, "A | B | " trims to "A | B ".
        var introduce = ""
        if (!TextUtils.isEmpty(item.getReg_situation_n())) {
            introduce += item.getReg_situation_n() + " | "
        }
        if (!TextUtils.isEmpty(item.getCert_type_n())) {
            introduce += item.getCert_type_n() + " | "
        }
        if (!TextUtils.isEmpty(item.getCert_type_son_n())) {
            introduce += item.getCert_type_son_n() + " | "
        }
        if (!TextUtils.isEmpty(item.getProvinceid_n())) {
            introduce += item.getProvinceid_n() + " | "
        }
        if (!TextUtils.isEmpty(item.getCityid_n())) {
            introduce += item.getCityid_n() + "  "
        }
        // The length check stops `substring` from receiving a negative end index on very short
        // input.
        if (!TextUtils.isEmpty(introduce) && introduce.length > 2) {
            val introduce2 = introduce.substring(0, introduce.length - 2)
            holder.setText(R.id.tv_introduction2, "" + introduce2)
            holder.getView<View>(R.id.tv_introduction2)!!.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tv_introduction2)!!.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.getLastupdate_n())) {
            holder.setText(R.id.tv_time2, "" + item.getLastupdate_n())
        }
        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, "" + item.getName())
        }
        // Cleared first so a recycled row does not keep the previous item's salary when this one
        // has none.
        holder.setText(R.id.tv_cost2, "")
        if (!TextUtils.isEmpty(item.getSalary_n())) {
            holder.setText(R.id.tv_cost2, "" + item.getSalary_n())
        }
    }

    private fun setResumeData(item: MCompanyMyFavouriteListBean.DataBean.ListBean, fl: TagFlowLayout, holder: BaseRvAdapter.ViewHolder, iv: ImageView) {
        // If the list is null or empty, `removeAllViews` clears tags that a recycled row may still
        // show from an earlier item.
        if (item.getJob_n() != null && item.getJob_n().size > 0) {
            // The tag adapter is created per bind from this item's list. Each tag is inflated from
            // `item_fl_tv` against `fl` without attaching, so the flow layout places it.
            fl.adapter = object : TagAdapter<String?>(item.getJob_n()) {
                override fun getView(parent: FlowLayout, position: Int, o: String?): View {
                    val textView = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    textView.text = o
                    return textView
                }
            }
        } else {
            fl.removeAllViews()
        }
        holder.setText(R.id.tv_position, "")
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_position, "" + item.getName())
        }
        // Unlike the certificate line, every segment is always added, with a fixed placeholder for
        // missing values, so the string is never empty. Experience "3y", no education and city "X"
        // give "3y | <placeholder> | X | ", which trims to "3y | <placeholder> | X ".
        var introduce = ""
        if (!TextUtils.isEmpty(item.getExp_n())) {
            introduce += item.getExp_n() + " | "
        } else {
            introduce += "不限 | "
        }
        if (!TextUtils.isEmpty(item.getEdu_n())) {
            introduce += item.getEdu_n() + " | "
        } else {
            introduce += "不限 | "
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            introduce += item.getCity() + " | "
        } else {
            introduce += "不限 | "
        }
        holder.setText(R.id.tv_time2, "")
        holder.setText(com.hyphenate.easeui.R.id.tv_salary, "")
        if (!TextUtils.isEmpty(item.getSalary_n())) {
            holder.setText(com.hyphenate.easeui.R.id.tv_salary, "" + item.getSalary_n())
        }
        // Removes the final "| " of the trailing separator; the always-present segments guarantee
        // the length exceeds 2 here.
        if (!TextUtils.isEmpty(introduce) && introduce.length > 2) {
            introduce = introduce.substring(0, introduce.length - 2)
        }
        (holder.getView(R.id.tv_state) as TextView).visibility = View.VISIBLE
        // The label is made visible and set unconditionally, which undoes the hiding done by
        // `setCertData` on a recycled row.
        holder.setText(R.id.tv_state, introduce)
        if (!TextUtils.isEmpty(introduce) && introduce.length > 2) {
            holder.setText(R.id.tv_state, introduce)
        }
        holder.setText(R.id.tv_push_time, "")
        if (!TextUtils.isEmpty(item.getLastupdate_n())) {
            holder.setText(R.id.tv_push_time, "" + item.getLastupdate_n())
        }
        // Same URL rule as the certificate image, but this uses the photo field and the logo
        // loading helper.
        var userImage = ""
        if (!TextUtils.isEmpty(item.getPhoto_n())) {
            userImage = if (item.getPhoto_n()!!.contains("http")) {
                item.getPhoto_n()
            } else {
                Constant.url_local + item.getPhoto_n()
            }
        }
        GlideUtils.loadImageViewLogo(context, userImage, iv)
    }

    /**
     * One layout serves every `type`, because all three sections live in it and `convert` toggles
     * them.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_home_office_item_page_enterprise_collect
    }
}
