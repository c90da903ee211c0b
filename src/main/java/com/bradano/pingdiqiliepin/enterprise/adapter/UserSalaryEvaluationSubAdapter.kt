/*
 * Binds one salary-assessment row per entry. convert clears the three text views and refills them
 * from name, pass_num and content. It makes the whole row open FeedbackActivity2 for that entry's
 * id and loads the entry's picture. A picture path is used as it is when it contains "http" and is
 * otherwise prefixed with Constant.url_local.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.FeedbackActivity2

//薪资评测 2
class UserSalaryEvaluationSubAdapter(context: Context, mDatas: MutableList<SalaryAssessBean.DataBean.ListBean>) :
    BaseRvAdapter<SalaryAssessBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    /**
     * The casts in convert assume this layout holds tv_11, iv_img, cl_item and tv_title1 to
     * tv_title3 with these view types.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_user_salary_evaluation_sub
    }

    override fun convert(
        holder: ViewHolder,
        data: SalaryAssessBean.DataBean.ListBean,
        position: Int,
    ) {
        val tv_11 = holder.getView(R.id.tv_11) as TextView
        val iv_img = holder.getView(R.id.iv_img) as ImageView
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_title1 = holder.getView(R.id.tv_title1) as TextView
        val tv_title2 = holder.getView(R.id.tv_title2) as TextView
        val tv_title3 = holder.getView(R.id.tv_title3) as TextView


        // The texts are cleared first so that an empty field leaves its view blank instead of
        // keeping earlier text.
        tv_title3.setText("")
        tv_title1.setText("")
        tv_title2.setText("")

        if (!TextUtils.isEmpty(data.name)) {
            tv_title1.setText(data.name)
        }


        if (!TextUtils.isEmpty(data.pass_num)) {
            // This uses the same fixed wording as the certificate row, so a pass_num of 5 reads
            // "已有5位获得此证书".
            tv_title2.setText("已有" + data.pass_num + "位获得此证书")
        }

        if (!TextUtils.isEmpty(data.content)) {
            tv_title3.setText(data.content)
        }


        cl_item.setOnClickListener {

            // The opened screen receives the entry id and the fixed title "详情".
            getContext().startActivity(
                Intent(getContext(), FeedbackActivity2::class.java).putExtra(
                    "id",
                    data.id
                ).putExtra("title","详情")
            )

        }
        // An empty pic leaves img_str empty, and the loader is still called with it. A value
        // containing "http" is used unchanged, and anything else such as "p.png" becomes
        // Constant.url_local + "p.png".
        var img_str: String = ""
        if (!TextUtils.isEmpty(data.pic)) {
            if (data.pic.contains("http")) {
                img_str = data.pic
            } else {
                img_str = Constant.url_local + data.pic
            }
        }
        GlideUtils.loadImageView(getContext()!!, img_str, iv_img)


    }

}
