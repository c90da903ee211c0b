/*
 * Lists job postings (MCompanyCertBean list items) so the user can pick one. Each row shows a
 * status, a "city | experience | education" summary, the company and job names, a logo and a date.
 * Tapping a row copies its non-empty fields into an EsmCertBean of type "1". It then posts that
 * bean as an "interview_invitation_cert" event through EventBusUtil and finishes the host screen.
 * Because of that last step, the adapter's context has to be an Activity.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.EsmCertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FragmentCompanyCertEnterAdapter(context: Context,mDatas: List<MCompanyCertBean.DataBean.ListBean>) : BaseRvAdapter<MCompanyCertBean.DataBean.ListBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_enterprise_cert_management2
    }

    var mInflater: LayoutInflater? = null

    override fun convert(holder: ViewHolder, data: MCompanyCertBean.DataBean.ListBean, position: Int) {

        mInflater = LayoutInflater.from(context)

        val cl_item:ConstraintLayout = holder.getView(R.id.cl_item)as ConstraintLayout

        val tv_tag:TagFlowLayout =holder.getView(R.id.fl)as TagFlowLayout

        val iv_head:ImageView = holder.getView(R.id.iv_head)as ImageView

        cl_item.setOnClickListener{

            // Only non-empty fields are copied, so missing values keep EsmCertBean's own defaults
            // instead of being overwritten with empty text.
            val esmCertBean = EsmCertBean()
            esmCertBean.type ="1"
            if(!TextUtils.isEmpty(data.uid)){
                esmCertBean.uid = data.uid
            }
            if(!TextUtils.isEmpty(data.spid)){
                esmCertBean.spid = data.spid
            }
            if(!TextUtils.isEmpty(data.name)){
                esmCertBean.name = data.name
            }
            if(!TextUtils.isEmpty(data.city_name)){
                esmCertBean.city_name = data.city_name
            }
            if(!TextUtils.isEmpty(data.salary_format)){
                esmCertBean.salary_format = data.salary_format
            }
            if(!TextUtils.isEmpty(data.lastupdate_format)){
                esmCertBean.lastupdate_format = data.lastupdate_format
            }
            if(!TextUtils.isEmpty(data.exp_name)){
                esmCertBean.exp_name = data.exp_name
            }
            if(!TextUtils.isEmpty(data.edu_name)){
                esmCertBean.edu_name = data.edu_name
            }
            if(!TextUtils.isEmpty(data.com_logo)){
                esmCertBean.com_logo = data.com_logo
            }
            if(!TextUtils.isEmpty(data.com_name)){
                esmCertBean.com_name = data.com_name
            }
            if(!TextUtils.isEmpty(data.id)){
                esmCertBean.id = data.id
            }
            // The event goes out before the Activity finishes. The cast throws ClassCastException
            // if the adapter was built with any other kind of Context.
            EventBusUtil.sendEvent(Event("interview_invitation_cert", esmCertBean))
            (context as Activity).finish()
        }


        // The tag flow layout is always hidden in this list.
        tv_tag.visibility = View.GONE
        mInflater = LayoutInflater.from(context)
        var str = ""

        //职位状态  //0 发布中  1已停止
        holder.setText(R.id.tv_salary,"")
        // "0" shows 发布中 and "1" shows 已停止. Any other status leaves the text blank from the reset
        // above, which also clears text left over from a recycled row.
        if(!TextUtils.isEmpty(data.status)){
            when(data.status){
                "0" ->{
                    holder.setText(R.id.tv_salary,"发布中")
                }
                "1"->{
                    holder.setText(R.id.tv_salary,"已停止")
                }
            }
        }


        // Each non-empty part is appended with " | " after it, and then the last two characters
        // are cut off. For example, city "上海", experience "3年" and an empty education give "上海 |
        // 3年 | ", which becomes "上海 | 3年 " with a trailing space.
        str = ""
        if(!TextUtils.isEmpty(data.city_name)){
            str += data.city_name + " | "
        }
        if(!TextUtils.isEmpty(data.exp_name)){
            str += data.exp_name + " | "
        }
        if(!TextUtils.isEmpty(data.edu_name)){
            str += data.edu_name + " | "
        }
        if(!TextUtils.isEmpty(str)){
            if((str.length)>2){
                str = str.substring(0,(str.length)-2)
            }

        }
        // The title is cleared first, so a recycled row with no parts shows nothing instead of the
        // previous row's summary.
        holder.setText(R.id.tv_item_jobselected_title,"")
        if(!TextUtils.isEmpty(str)){
            holder.setText(R.id.tv_item_jobselected_title,str)
        }

        //公司
        holder.setText(R.id.tv_name,"")
        // tv_name receives the company name, while tv_company receives the job name.
        if(!TextUtils.isEmpty(data.com_name)){
            holder.setText(R.id.tv_name,data.com_name)
        }

        //职位名称
        holder.setText(R.id.tv_company,"")
        if(!TextUtils.isEmpty(data.name)){
            holder.setText(R.id.tv_company,data.name)
        }


        //公司
        holder.setText(R.id.tv_name,"")
        if(!TextUtils.isEmpty(data.com_name)){
            holder.setText(R.id.tv_name,data.com_name)
        }

        // sub_logo wins over com_logo. A value containing "http" is used as is, and any other
        // value is prefixed with Constant.url_local, so "upload/a.png" becomes Constant.url_local
        // + "upload/a.png". When both logos are empty, the initial value is passed on unchanged.
        var avatarUrl = ""
        if(!TextUtils.isEmpty(data.sub_logo)){
            if(data.sub_logo.contains("http")){
                avatarUrl = data.sub_logo
            }else{
                avatarUrl = Constant.url_local+data.sub_logo
            }
        }else if(TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.com_logo)){
            if(data.com_logo.contains("http")){
                avatarUrl = data.com_logo
            }else{
                avatarUrl = Constant.url_local+data.com_logo
            }
        }
        // The !! throws NullPointerException if the adapter's context is null.
        GlideUtils.loadImageView(context!!,avatarUrl,iv_head)

        //时间
        holder.setText(R.id.tv_time,"")
        // The date comes from sdate_format and stays blank when it is missing.
        if(!TextUtils.isEmpty(data.sdate_format)){
            holder.setText(R.id.tv_time,data.sdate_format)
        }

    }
}
