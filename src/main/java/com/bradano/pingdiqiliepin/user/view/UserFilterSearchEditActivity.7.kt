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
import java.util.TreeMap

class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    private var rvJobList: List<JobListBean> = mutableListOf()
    private var rv_job_r_id: List<String>? = mutableListOf()
    private var rv_cert_r_id: List<String>? = mutableListOf()
    private var rv_job_salary_id: String? = ""
    private var city_classid: String? = ""
    private var city_classid_l: String? = ""


    private var class_name: String? = ""
    private var class_name_tab: String? = ""
    private var welfare: String? = ""
    private var edu: String? = ""
    private var mun: String? = ""
    private var cert_type_son: String? = ""
    private var join_years: String? = ""
    private var report: String? = ""
    private var join_type: String? = ""
    private var social_time: String? = ""
    private var cert_type: String? = ""
    private var reg_situation: String? = ""
    private var exp: String? = ""

    private var cert_state: String? = ""
    private var tagClass: String? = ""
    private var rovince_id: String? = ""


    // Gathers the current filter selections into a map, saves them to shared storage and posts
    // the matching filter event before closing the screen.
    private fun ReviseData() {
        // A non-empty city_classid_l takes precedence over city_classid for the "cityid" key.
        if (!TextUtils.isEmpty(city_classid_l)) {
            city_classid = city_classid_l
        }

        // TreeMap keeps the keys in sorted order whatever order they are added in.
        val map: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(class_name)) {
            map["class_name"] = class_name!!
        }
        if (!TextUtils.isEmpty(join_years)) {
            map["join_years"] = join_years!!
        }

        // The job list is sent as JSON even when empty, and the same JSON is saved for the next
        // visit.
        map["rvJobList"] = Gson().toJson(rvJobList)

        ShareUtil(context).SetContent("rvJobList", Gson().toJson(rvJobList))
        ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())

        if (!TextUtils.isEmpty(class_name_tab)) {
            map["class_name_tab"] = class_name_tab!!
        }

        if (!TextUtils.isEmpty(rv_job_salary_id)) {
            map["salary"] = rv_job_salary_id!!
        }
        if (!TextUtils.isEmpty(cert_state)) {
            map["cert_state"] = cert_state!!
        }
        if ( rv_job_r_id!=null &&   rv_job_r_id!!.size>0) {
            // For ids ["3","7"] this builds ",3,7"; the trim call below is relied on to drop the
            // leading comma.
            var jobid=""
            for (i in 0 until rv_job_r_id!!.size){
                jobid= jobid +","+rv_job_r_id!![i]
            }
            jobid=MyUtil.trimBothEndsChars(jobid, ",")
            map["jobid"] =  jobid
        }
        if ( rv_cert_r_id!=null&&   rv_cert_r_id!!.size>0) {
            var cert_type_son=""
            for (i in 0 until rv_cert_r_id!!.size){
                cert_type_son= cert_type_son +","+rv_cert_r_id!![i]
            }

            ShareUtil(context).SetContent("cert_type_son_name", findViewById<TextView>(R.id.tv_certificate).text.toString())
            cert_type_son=MyUtil.trimBothEndsChars(cert_type_son, ",")
            map["cert_type_son"] = cert_type_son
            // The local shadows the field; copying it back makes the unconditional write below
            // carry the joined ids.
            this.cert_type_son=cert_type_son
        }
        // These two keys are always written, even as empty strings, unlike the optional keys
        // around them.
        map["cert_type"] = cert_type!!
        map["cert_type_son"] = cert_type_son!!

        if (!TextUtils.isEmpty(rovince_id)) {
            map["pid"] = rovince_id!!
        }
        if (!TextUtils.isEmpty(city_classid)) {
            map["cityid"] = city_classid!!
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare!!
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu!!
        }

        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp!!
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun!!
        }

        if (!TextUtils.isEmpty(reg_situation)) {
            map["reg_situation"] = reg_situation!!
        }

        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type!!
        }

        if (!TextUtils.isEmpty(report)) {
            map["report"] = report!!
        }

        if (!TextUtils.isEmpty(social_time)) {
            map["social_time"] = social_time!!
        }


        // A job fair detail caller on tab "0" gets its own event; class_name_tab is compared only
        // when class_name matches.
        if (!TextUtils.isEmpty(class_name)
            &&  class_name.equals("MyJobFairActivityDetailsActivity")
            && class_name_tab.equals("0")
        ) {
            EventBusUtil.sendEvent(Event("filter_fr_zph_cap", map))
        } else if (!TextUtils.isEmpty(tagClass)) {
            if (tagClass == "UserSearch") {
                EventBusUtil.sendEvent(Event("filter_fr_search_cap", map))
            }
        } else {
            EventBusUtil.sendEvent(Event("filter_fr_cap", map))
        }
        finish()
    }

}
