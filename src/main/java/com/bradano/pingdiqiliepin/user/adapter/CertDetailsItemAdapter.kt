/*
 * Binds one recommended certificate job row. It hides the top, recommend and ad images, and fills
 * salary, a location line, date, company, name, a contact line and a logo. A tap on the row opens
 * UserCertDetailsActivity with the item's id. Every text is reset or overwritten on each bind,
 * because row holders are reused across items.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity

class CertDetailsItemAdapter(
    context: Context,
    mData: MutableList<JobCertDetailBean.DataBean.RecCertjobBean>
) :
    BaseRvAdapter<JobCertDetailBean.DataBean.RecCertjobBean>(
        context,
        mData
    ) {
    override fun getLayoutId(): Int {
        return R.layout.item_cert_details_item
    }

    override fun convert(holder: ViewHolder, data: JobCertDetailBean.DataBean.RecCertjobBean, position: Int) {

        val iv_rec: ImageView =  holder.getView(R.id.iv_rec) as ImageView
        val iv_top:ImageView = holder.getView(R.id.iv_top) as ImageView
         // These two badges are hidden for every row this adapter binds.
         iv_top.setVisibility(View.GONE)
         iv_rec.setVisibility(View.GONE)

        val iv_logo:ImageView = holder.getView(R.id.iv_logo) as ImageView
        val cl_item: ConstraintLayout = holder.getView(R.id.cl_item) as ConstraintLayout
        val ll_item2: LinearLayout = holder.getView(R.id.ll_item2) as LinearLayout
        val iv_ad: ImageView = holder.getView(R.id.iv_ad) as ImageView
        val tv_state: TextView = holder.getView(R.id.tv_state) as TextView
        tv_state.setVisibility(View.GONE)
        var s = ""

        if (null != data.getJoin_info()) {
            // The state line becomes visible whenever join_info exists, even when both of its
            // fields are empty and the text stays blank.
            tv_state.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(data.getJoin_info().getLinkman())) {
                s = data.getJoin_info().getLinkman()
            }

            if (!TextUtils.isEmpty(data.getJoin_info().getWork_name())) {
                // With an empty linkman and work_name "W" the text becomes "·W", starting with the
                // separator.
                s = s + "·" + data.getJoin_info().getWork_name()
            }
        }
        tv_state.setText(s)

        ll_item2.setVisibility(View.VISIBLE)
        iv_ad.setVisibility(View.GONE)


        // The extras pass the item id and a fixed page title to the details screen.
        cl_item.setOnClickListener { v ->
            context.startActivity(
                Intent(
                    context,
                    UserCertDetailsActivity::class.java
                )
                    .putExtra("id", data.getId())
                    .putExtra("title", "证书详情")
            )
        }

        holder.setText(R.id.tv_salary, "")
        if (!TextUtils.isEmpty(data.getSalary_n())) {
            holder.setText(R.id.tv_salary, "" + data.getSalary_n())
        } else {
            // A fixed placeholder text is shown when the item has no salary.
            holder.setText(R.id.tv_salary, "面议")
        }

        var s1 = ""
        if (!TextUtils.isEmpty(data.getCityid_n())) {
            // Each non-empty part is followed by " | "; with city "A", registration empty and join
            // type "B" the text builds to "A | B | ".
            s1 = s1 + data.getCityid_n() + " | "
        }

        if (!TextUtils.isEmpty(data.getReg_situation_n())) {
            s1 = s1 + data.getReg_situation_n() + " | "
        }
        if (!TextUtils.isEmpty(data.getJoin_type_n())) {
            s1 = s1 + data.getJoin_type_n() + " | "
        }
        holder.setText(R.id.tv_date, "")
        if (!TextUtils.isEmpty(data.getLastupdate_n())) {
            holder.setText(R.id.tv_date, "" + data.getLastupdate_n())
        }

        // A non-empty s1 always ends in " | ", so the check always passes for it; removing two
        // characters turns "A | B | " into "A | B ".
        if (!TextUtils.isEmpty(s1) && s1.length > 2) {
            s1 = s1.substring(0, s1.length - 2)
        }
        holder.setText(R.id.tv_city, s1)

        holder.setText(R.id.tv_company, "")
        var s2 = ""
        if (!TextUtils.isEmpty(data.getCom_name())) {
            s2 = data.getCom_name()
        }
        holder.setText(R.id.tv_company, s2)

        holder.setText(R.id.tv_name, "")
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText(R.id.tv_name, data.getName())
        }

        // 优先显示 sub_logo，没有时显示 com_logo
        var image = ""
        // sub_logo wins over com_logo. A value containing "http" is used as given, and any other
        // value is prefixed with Constant.url_local.
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            if (data.getSub_logo()!!.contains("http")) {
                image = data.getSub_logo()!!
            } else {
                image = Constant.url_local + data.getSub_logo()
            }


        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.getCom_logo())) {
            if (data.getCom_logo()!!.contains("http")) {
                image = data.getCom_logo()!!
            } else {
                image = Constant.url_local + data.getCom_logo()
            }
        }

        // When both logos are empty, Glide receives an empty string.
        GlideUtils.loadImageView(context!!, image,iv_logo)

    }

}
