package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList
import java.util.TreeMap

/**
 * @Description: 求职者筛选
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    /**岗位名称*/
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var rv_cert_r_id: MutableList<String> = ArrayList()

    private var rv_job_salary_id = ""//期望月薪
    private var city_classid = ""//期望工作地点
    private var city_classid_l = ""//期望工作地点
    private var class_name = ""
    private var class_name_tab = ""

    private var welfare = ""//福利待遇
    private var edu = ""//学历
    private var mun = ""
    private var cert_type_son = ""
    private var join_years = ""
    private var report = ""
    private var join_type = ""
    private var social_time = ""
    private var cert_type = ""//证书
    private var reg_situation = ""
    private var exp = ""//工作年限
    private var cert_state = ""
    private var tagClass = ""
    private var rovince_id = ""

    //汇总筛选条件，通过事件发送后关闭页面
    private fun ReviseData() {
        // A non-empty city_classid_l takes precedence over city_classid for "cityid".
        if (!TextUtils.isEmpty(city_classid_l))
            city_classid = city_classid_l
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(class_name))
            map["class_name"] = class_name
        if (!TextUtils.isEmpty(join_years))
            map["join_years"] = join_years
        // The job list is always sent and stored, even when empty.
        map["rvJobList"] = Gson().toJson(rvJobList)
        ShareUtil(context).SetContent(
            "rvJobList", Gson().toJson(rvJobList)
        )
        ShareUtil(context).SetContent(
            "rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString()
        )
        if (!TextUtils.isEmpty(class_name_tab))
            map["class_name_tab"] = class_name_tab

        if (!TextUtils.isEmpty(rv_job_salary_id))
            map["salary"] = rv_job_salary_id

        if (!TextUtils.isEmpty(cert_state))
            map["cert_state"] = cert_state
        if (rv_job_r_id != null && rv_job_r_id.size > 0) {
            var jobid = ""
            val size = rv_job_r_id.size
            for (i in 0 until size) {
                // Each id gets a leading comma, and the outer one is trimmed afterwards, e.g.
                // ["3","7"] -> ",3,7" -> "3,7".
                jobid += "," + rv_job_r_id[i]
            }
            jobid = MyUtil.trimBothEndsChars(jobid, ",")
            map["jobid"] = jobid
        }
        if (rv_cert_r_id != null && rv_cert_r_id.size > 0) {
            var certIds = ""
            val size = rv_cert_r_id.size
            for (i in 0 until size) {
                certIds += "," + rv_cert_r_id[i]
            }
            // The certificate label is stored only when at least one certificate id was chosen.
            ShareUtil(context).SetContent(
                "cert_type_son_name", findViewById<TextView>(R.id.tv_certificate).text.toString()
            )
            cert_type_son = MyUtil.trimBothEndsChars(certIds, ",")
            map["cert_type_son"] = cert_type_son
        }
        // Unlike the other fields, cert_type and cert_type_son are always put, even when empty.
        // This rewrites the cert_type_son set just above with the same value.
        map["cert_type"] = cert_type
        map["cert_type_son"] = cert_type_son//证书
        if (!TextUtils.isEmpty(rovince_id))
            map["pid"] = rovince_id
        if (!TextUtils.isEmpty(city_classid))
            map["cityid"] = city_classid
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu
        if (!TextUtils.isEmpty(exp))
            map["exp"] = exp
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(report))
            map["report"] = report
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        // The job-fair route needs all three conditions: class_name must equal
        // "MyJobFairActivityDetailsActivity" and class_name_tab must be "0". Anything else falls
        // through to tagClass.
        if (!TextUtils.isEmpty(class_name) && (class_name == "MyJobFairActivityDetailsActivity") &&
            (class_name_tab == "0")
        ) {
            EventBusUtil.sendEvent(Event("filter_fr_zph", map))
        } else if (!TextUtils.isEmpty(tagClass)) {
            if (tagClass == "UserSearch")
                EventBusUtil.sendEvent(Event("filter_fr_search", map))
        } else {
            EventBusUtil.sendEvent(Event("filter_fr", map))
        }
        // The page closes whether or not an event was sent.
        finish()
    }
}
