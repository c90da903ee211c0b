package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.MCertDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.user.adapter.JobCertImgAdapter
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Shows a certificate's details and sets the bottom buttons from the operation keys and the
 * is_browse and msg_browse states.
 */
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Dismissed after each successful response. If it is null, the dismiss throws and the toast
     * after it is skipped.
     */
    private var ReportTipDialog: MainListItemDialog? = null
    private lateinit var jobCertImgAdapter: JobCertImgAdapter

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Sent as "id", "tid" and "down_id", each only when non-empty.
     */
    private var id_2 = ""
    private var tid = ""
    private var down_id = ""
    var invitesave_remark = ""
    /**
     * Holds at most one entry, cert_mould, and is refilled on every load.
     */
    private val CertBeanList: MutableList<String> =
        ArrayList()

    /**
     * Operation keys from the response. The first and second entries select which bottom buttons
     * appear and what they say.
     */
    private val ProListBeanList: MutableList<String> =
        ArrayList()

    //接口返回的详情数据
    var jobDetailBean: MCertDetailBean.DataBean? = null
    /**
     * Compared with the stored uid to hide the bottom bar on the current user's own certificate.
     */
    var uid = ""
    /**
     * The values "4", "6", "7" and "8" each select a bottom-button layout. "6" is further split by
     * msg_browse.
     */
    var is_browse = ""
    
    // 请求证书详情，并根据返回数据刷新页面内容和底部按钮
    private fun loadData() {
        var map = TreeMap<String, String>()
        // Only non-empty ids are sent. A blank id, tid or down_id is left out of the request
        // instead of being sent as "".
        if (!TextUtils.isEmpty(id_2)) {
            map["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            map["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            map["down_id"] = down_id
        }
        // Common parameters are merged after the ids. The result has to be a TreeMap, or this cast
        // throws.
        map =

            Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored. Without it the request goes out with just
        // the ids and common parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] =
                ShareUtil(context).GetContent("token")
        }
        val mMCertDetailBeanCall = retrofitHttpService.getMCertDetail(map!!)
        // Retrofit on Android delivers these callbacks on the main thread, which the direct view
        // updates below rely on.
        mMCertDetailBeanCall!!.enqueue(object : Callback<MCertDetailBean?> {
            override fun onResponse(
                call: Call<MCertDetailBean?>,
                response: Response<MCertDetailBean?>
            ) {
                try {
                    // Hidden at the start of every response. Only the operation and status
                    // branches below show it again.
                    findViewById<View>(R.id.tv_audition_in).visibility = View.GONE //面试按钮
                    // A non-200 code skips all view binding and button logic but still reaches the
                    // dismiss and toast at the end of this try.
                    if (response.body()!!.code == 200) {
                        // ll_bottom is hidden again before the buttons are decided. It ends up
                        // visible only if a later branch or the checks after the try show it.
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<View>(R.id.ll_content_center).visibility = View.VISIBLE
                        val data = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            // Built only from non-empty fields. It is attached to jobDetailBean,
                            // which is the same object as data.
                            val extBean = ExtBean()
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                extBean.exp = data.exp_n
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                extBean.age = data.age
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                extBean.work = data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                extBean.salary = data.salary
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                extBean.edu = data.edu_n
                            }
                            jobDetailBean!!.r_ext = extBean

                            // Cleared first because every setter below writes only non-empty
                            // values. Without this, a reload would keep old text wherever the new
                            // response has an empty field.
                            findViewById<TextView>(R.id.tv_certificate_name).text = ""
                            findViewById<TextView>(R.id.tv_certificate_type).text = "" //证书类型
                            findViewById<TextView>(R.id.tv_registration_status).text = "" //注册情况
                            findViewById<TextView>(R.id.tv_my_location).text = "" //所在城市
                            findViewById<TextView>(R.id.tv_job_type).text = "" //入职类型
                            findViewById<TextView>(R.id.tv_service_fee).text = "" //服务费
                            findViewById<TextView>(R.id.tv_social_location).text = "" //社保地点
                            findViewById<TextView>(R.id.tv_grant_type).text = "" //发证单位
                            findViewById<TextView>(R.id.tv_cert_push_time).text = "" //发证时间
                            findViewById<TextView>(R.id.tv_cooperation_method).text = "" //合作方式
                            findViewById<TextView>(R.id.tv_certificate_status).text = "" //证书状态
                            if (!TextUtils.isEmpty(data.photo)) {
                                if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                            }
                            // Reset before copying so that fields empty in this response don't
                            // keep values from a previous load.
                            chat_uid = ""
                            chat_name = ""
                            chat_head = ""
                            uid = ""
                            cid = ""
                            invitesave_remark = ""
                            if (!TextUtils.isEmpty(data.invitesave_remark)) {
                                invitesave_remark = data.invitesave_remark
                            }
                            if (!TextUtils.isEmpty(data.uid)) {
                                uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.id)) {
                                cid = data.id
                            }
                            if (!TextUtils.isEmpty(data.uid)) {
                                chat_uid = data.uid
                            }
                            chat_name = ""
                            var pushname = ""
                            // Example: name "N", jobname "J", salary "S" gives "N-J(S)". Without a
                            // name the result is "-J(S)". If all three are empty, chat_name stays
                            // "".
                            if (!TextUtils.isEmpty(data.name)) pushname = data.name
                            if (!TextUtils.isEmpty(data.jobname)) pushname += "-" + data.jobname
                            if (!TextUtils.isEmpty(data.salary)) pushname += "(" + data.salary + ")"
                            if (!TextUtils.isEmpty(pushname)) chat_name = pushname
                            if (!TextUtils.isEmpty(data.photo)) chat_head = data.photo
                            // 发证单位
                            if (!TextUtils.isEmpty(data.grant_unit)) {
                                findViewById<TextView>(R.id.tv_grant_type).text =
                                    data.grant_unit
                                // The whole row is hidden when the value is empty, so no blank
                                // label row appears.
                                findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility =
                                    View.GONE
                            }
                            // 发证时间
                            if (!TextUtils.isEmpty(data.grant_date)) {
                                findViewById<TextView>(R.id.tv_cert_push_time).text =
                                    data.grant_date
                                findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility =
                                    View.GONE
                            }
                            // 证书名称
                            if (!TextUtils.isEmpty(data.name)) {
                                findViewById<TextView>(R.id.tv_certificate_name).text = data.name
                            }
                            // 证书专业
                            if (!TextUtils.isEmpty(data.cert_type_son_n)) {
                                findViewById<TextView>(R.id.tv_certificate_major).text =
                                    data.cert_type_son_n
                            }
                            // 合作方式
                            if (!TextUtils.isEmpty(data.join_type_n)) {
                                findViewById<TextView>(R.id.tv_cooperation_method).text =
                                    data.join_type_n
                                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility =
                                    View.GONE
                            }
                            // 社保地点
                            if (!TextUtils.isEmpty(data.join_type_n)) {
                                findViewById<TextView>(R.id.tv_social_location).text =
                                    data.join_type_n
                                findViewById<ConstraintLayout>(R.id.cl_social_location).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_social_location).visibility =
                                    View.GONE
                            }
                            // 证书状态
                            if (!TextUtils.isEmpty(data.cert_state_n)) {
                                findViewById<TextView>(R.id.tv_certificate_status).text =
                                    data.cert_state_n
                            }
                            // 合作年限
                            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = ""
                            if (!TextUtils.isEmpty(data.join_years_n)) {
                                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = data.join_years_n
                                findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility =
                                    View.GONE
                            }


                            GlideUtils.loadImageView(
                                context!!,
                                data.photo,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                            // Only null is skipped. An empty uname still overwrites the text with
                            // "".
                            if (data.uname != null) {
                                findViewById<TextView>(R.id.textView20).text = data.uname.toString()
                            }
                            var job_details = ""
                            //正常情况
                            if (!TextUtils.isEmpty(data.sex_n)) {
                                job_details += data.sex_n + "|"
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                // Appends 岁 only when it is missing, so an age that already
                                // carries it doesn't become "30岁岁". This runs after extBean.age
                                // was set, so r_ext keeps the value without the suffix.
                                if (!data.age.contains("岁")) {
                                    data.age = data.age + "岁"
                                }
                                job_details += data.age + "|"
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                job_details += data.edu_n + "|"
                            }
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                job_details += data.exp_n + "|"
                            }
                            findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                            if (!TextUtils.isEmpty(job_details)) {
                                // Drops the trailing separator. Example: sex_n "M", age "30",
                                // edu_n "B" builds "M|30岁|B|", which becomes "M|30岁|B". The view
                                // stays GONE if every part is empty.
                                val last = job_details.substring(job_details.length - 1 )
                                if (last.equals("|")) {
                                    job_details = job_details.substring(0, job_details.length - 1)
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_resume_tip).text = job_details
                            }
                            // When is_favourite is empty the icon is left unchanged from the
                            // previous load.
                            if (!TextUtils.isEmpty(data.is_favourite)) {
                                if (data.is_favourite == "1") {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                                        R.mipmap.ic_col_sel_gray_ed
                                    )
                                } else {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                                        R.mipmap.ic_col_sel_gray
                                    )
                                }
                            }
                            findViewById<TextView>(R.id.tv_resume_status).text = ""
                            // Rebuilt on every load, so the adapter shows at most this response's
                            // cert_mould. It gets an empty list when there is none.
                            CertBeanList.clear()
                            if (data.pic != null) {
                                data.pic.size
                            }
                            if (!TextUtils.isEmpty(data.cert_mould)) {
                                CertBeanList.add(data.cert_mould)
                            }
                            jobCertImgAdapter.updatalist(CertBeanList)
                            // Reset on every load. It is filled only when invite_cert is present
                            // and userid_cert is non-empty.
                            certid = ""
                            if (data.invite_cert != null) {
                                if (!TextUtils.isEmpty(data.userid_cert)) {
                                    certid = data.userid_cert
                                }
                                var comName = ""
                                if (!TextUtils.isEmpty(data.com_name)) {
                                    comName = data.com_name
                                }
                                InvitationInformationTipsToastView(data.invite_cert, comName)
                            }
                            if (data.invite_info != null) {
                                var comName = ""
                                if (!TextUtils.isEmpty(data.com_name)) {
                                    comName = data.com_name
                                }
                                InvitationInformationTipsToastView2(data.invite_info, comName)
                            }
                            // 证书类型
                            if (!TextUtils.isEmpty(data.cert_type_n)) {
                                findViewById<TextView>(R.id.tv_certificate_type).text =
                                    data.cert_type_n
                            }
                            // 注册情况
                            if (!TextUtils.isEmpty(data.reg_situation_n)) {
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    data.reg_situation_n
                            }
                            // 所在城市
                            var myCity = ""
                            if (!TextUtils.isEmpty(data.provinceid_n)) {
                                myCity += data.provinceid_n + "·"
                            }
                            if (!TextUtils.isEmpty(data.cityid_n)) {
                                myCity += data.cityid_n + "·"
                            }
                            if (!TextUtils.isEmpty(myCity) && myCity.isNotEmpty()) {
                                // Example: province "P" and city "C" build "P·C·", which becomes
                                // "P·C". With only a province the result is "P". If both are
                                // empty, the text stays at the "" set earlier.
                                val lastStr = myCity.substring(myCity.length - 1, myCity.length)
                                if (!TextUtils.isEmpty(lastStr) && lastStr == "·") {
                                    myCity = myCity.substring(0, myCity.length - 1)
                                }
                            }
                            if (!TextUtils.isEmpty(myCity)) {
                                findViewById<TextView>(R.id.tv_my_location).text = myCity
                            }
                            // 社保城市
                            var socialCity = ""
                            if (!TextUtils.isEmpty(data.social_provinceid_n)) {
                                socialCity += data.social_provinceid_n + "·"
                            }
                            if (!TextUtils.isEmpty(data.social_cityid_n)) {
                                socialCity += data.social_cityid_n + "·"
                            }
                            if (!TextUtils.isEmpty(socialCity) && socialCity.isNotEmpty()) {
                                // Same trimming as the home city: "P·C·" becomes "P·C".
                                val lastStr = socialCity.substring(socialCity.length - 1, socialCity.length)
                                if (!TextUtils.isEmpty(lastStr) && lastStr == "·") {
                                    socialCity =
                                        socialCity.substring(0, socialCity.length - 1)
                                }
                            }

                            // Runs after the join_type_n block, so a non-empty socialCity replaces
                            // that text. cl_social_location visibility still follows join_type_n.
                            if (!TextUtils.isEmpty(socialCity)) {
                                findViewById<TextView>(R.id.tv_social_location).text = socialCity
                            }


                            // 注册情况
                            if (!TextUtils.isEmpty(data.reg_situation_n)) {
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    data.reg_situation_n
                            }

                            // 服务费
                            if (!TextUtils.isEmpty(data.salary_n)) {
                                findViewById<TextView>(R.id.tv_service_fee).text =
                                    data.salary_n
                            }
                            // 入职类型
                            if (!TextUtils.isEmpty(data.join_type_n)) {
                                findViewById<TextView>(R.id.tv_job_type).text =
                                    data.join_type_n
                            }
                        }
                        // Every button starts hidden. The branches below show only the ones that
                        // apply to this certificate.
                        findViewById<View>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<View>(R.id.tv_evaluate).visibility = View.GONE
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<View>(R.id.tv_communicate).visibility = View.GONE
                        // An empty type masks or reveals contacts based on down_cert. Any other
                        // type always shows the full email and phone.
                        if (TextUtils.isEmpty(type)) {
                            // down_cert "1" shows the real email and phone. "0" masks them. Any
                            // other value leaves both views as they were.
                            if (!TextUtils.isEmpty(data.down_cert) && data.down_cert == "1") {
                                //下载证书,显示邮箱和手机号
                                findViewById<TextView>(R.id.tv_job_right).text = "已下载证书"
                                //邮箱
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text = data.email
                                }
                                //手机号
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                if (!TextUtils.isEmpty(data.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                                }
                            } else if (!TextUtils.isEmpty(data.down_cert) && data.down_cert == "0") {
                                //未下载证书，显示邮箱和手机号都是星号
                                findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
                                //邮箱
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                var after = " ********** "
                                if (!TextUtils.isEmpty(data.email)) {
                                    if (data.email.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        after = data.email
                                            .substring(0, 2) + " **** " + data.email
                                            .substring(
                                                data.email.length - 2,
                                                data.email.length
                                            )
                                    }
                                }
                                findViewById<TextView>(R.id.tv_email).text = after
                                //手机号
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                if (!TextUtils.isEmpty(data.telphone)) {
                                    // At least 6 characters are needed before the first and last
                                    // two are shown. Example: "1234567890" becomes "12 **** 90". A
                                    // shorter phone stays INVISIBLE and its old text is not
                                    // replaced.
                                    if (data.telphone.length >= 6) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        after = data.telphone
                                            .substring(0, 2) + " **** " + data.telphone
                                            .substring(
                                                data.telphone.length - 2,
                                                data.telphone.length
                                            )
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = after
                                    }
                                }
                            }
                        } else {
                            //不论下载与否，都显示邮箱手机号
                            //邮箱
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            //手机号
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        }
                        try {
                            // Cleared first, so if reading operation fails the list stays empty
                            // instead of keeping the previous operations.
                            ProListBeanList.clear()
                            // Every level is null-checked, so a missing operation, a missing key
                            // list or an empty key list all leave the list empty.
                            if (data.operation != null && data.operation.operation_key != null && data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(data.operation.operation_key)
                            }
                        } catch (E: Exception) {
                        }
                        try {
                            // The blocks below run in order and each may overwrite the same
                            // buttons. The last matching block decides the final state. Each block
                            // has its own try, so a failure in one doesn't stop the others.
                            if (ProListBeanList != null && ProListBeanList.size > 0) {
                                try {
                                    if (ProListBeanList.size > 0) {
                                        //1.如果有下载，按钮文字标题
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            // When both down and downed are present, downed is
                                            // applied last and wins.
                                            if (!TextUtils.isEmpty(data.operation.operation_value.down)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.down
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.downed)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.downed
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                //2.如果被拒绝，那么下方就为“已拒绝”和“立即沟通”
                                try {
                                    // Only a first entry of "refused" counts here. A later block
                                    // with the same check replaces the labels set here.
                                    if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    "已拒绝"
                                                findViewById<View>(R.id.ll_bottom).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_left).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    "立即沟通"
                                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                                    View.GONE
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    //如果有邀请和拒绝，有两个按钮"拒绝"和"邀请"
                                    if (!TextUtils.isEmpty(type) && type == "2") {
                                        if (ProListBeanList.size >= 2) {
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.refuse)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        data.operation.operation_value.refuse
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        data.operation.operation_value.invite
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    if (ProListBeanList[0] == "unhire" || ProListBeanList[1] == "hire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        if (data.operation != null && data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    data.operation.operation_value.unhire
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.hire)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    data.operation.operation_value.hire
                                            }
                                        }
                                    }
                                } catch (E: Exception) {
                                }
                                //状态6且消息状态3时，显示“不合适”和“录用”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "3"
                                ) {
                                    // This applies only when operations exist. The same status is
                                    // handled again after this branch, so it also takes effect
                                    // when the list is empty.
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.VISIBLE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).text = "不合适"
                                    findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }

                                //状态6且消息状态1时，右侧为“立即沟通”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "1"
                                ) {
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }

                                //如果已拒绝，右侧为“立即沟通”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                        msg_browse
                                    ) && msg_browse == "4"
                                ) {
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_audition_in).visibility =
                                        View.VISIBLE
                                }
                                //状态4时，隐藏下方所有按钮
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "4") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                }
                                //状态7时，下方按钮为“邀请入职”
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "7") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                }
                                //状态8时，隐藏下方所有按钮
                                if (!TextUtils.isEmpty(is_browse) && is_browse == "8") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                }
                                // Checked after the is_browse overrides, so a single operation or
                                // a leading "invite" re-shows ll_bottom and tv_job_right even when
                                // status 4 or 8 has just hidden them.
                                if (ProListBeanList.size == 1 || ProListBeanList[0] == "invite") {
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.GONE
                                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    if (data.operation != null && data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                data.operation.operation_value.invite
                                        }
                                    }
                                    // Leaves tv_communicate VISIBLE at 110dp, which overrides the
                                    // GONE set just above in this branch.
                                    val params1 =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    params1.width = DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams = params1
                                    findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                        }
                        //右侧为证书相关文字时，调整沟通按钮的宽度
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text)) {
                            // Matches only the two certificate labels set in the down_cert
                            // branches. Labels taken from operation_value trigger this only if
                            // they are equal to one of them.
                            if (findViewById<TextView>(R.id.tv_job_right).text == "查看完整证书" || findViewById<TextView>(
                                    R.id.tv_job_right
                                ).text == "已下载证书"
                            ) {
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                                // tv_communicate ends VISIBLE at 110dp whenever the right button
                                // shows a certificate label, even if an earlier block hid it.
                                val params = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                params.width = DimenUtil.dp2px(context, 110f)
                                findViewById<TextView>(R.id.tv_communicate).layoutParams = params
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                            }
                        }

                        //状态6、消息状态4且已拒绝时，右侧为“立即沟通”
                        if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                msg_browse
                            ) && msg_browse == "4" && !TextUtils.isEmpty(msg_browse_n) && msg_browse_n == "已拒绝"
                        ) {
                            // Besides msg_browse "4", this also requires msg_browse_n to be
                            // exactly "已拒绝".
                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                            findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                        }

                        //状态6且消息状态3时，显示“不合适”和“录用”
                        if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(
                                msg_browse
                            ) && msg_browse == "3"
                        ) {
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.VISIBLE
                            findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_evaluate).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_left).text = "不合适"
                            findViewById<TextView>(R.id.tv_job_right).text = "录用"
                            findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                        }

                        // Runs after the is_browse checks and the certificate-width adjustment, so
                        // for a leading "refused" it decides the final labels. It swaps what the
                        // earlier refused block set: left becomes "立即沟通" and right becomes "已拒绝".
                        try {
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                                findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                if (data.operation != null && data.operation.operation_value != null) {
                                    if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                        findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).text = "已拒绝"
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                    }
                                }
                            }
                        } catch (E: Exception) {
                        }
                    }
                    // Runs for every response code. It is reached only if nothing above threw,
                    // because any exception jumps straight to the empty catch and skips this
                    // dismiss and the toast.
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
                // Outside the try, so the loading dialog ends even when an exception above was
                // swallowed.
                onDialogEnd()
                // Runs outside the try, so it applies even when parsing or binding threw. If spid
                // or uid matches the stored uid, the bottom bar is hidden and the method returns
                // before the no-operation fallback below.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    }
                }
                // uid is reset and refilled only when data is non-null. On a non-200 code it still
                // holds the value from the previous load.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<View>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    }
                }
                //没有可用操作时，右侧显示“立即沟通”
                if (ProListBeanList.size == 0) {
                    findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }
            }

            // On failure only the dialog ends. The views keep whatever the previous load set, and
            // no toast is shown.
            override fun onFailure(call: Call<MCertDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
