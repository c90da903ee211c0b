package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 企业-招聘-证书详情
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    //全局参数
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var jobCertImgAdapter: JobCertImgAdapter
    var jobDetailBean: MCertDetailBean.DataBean? = null
    //其它
    private var id_2 = ""
    private var tid = ""
    private var down_id = ""
    /**
     * Certificate image sources from the latest response, cleared before each refill.
     */
    private var CertBeanList: MutableList<String> = ArrayList()
    /**
     * Operation keys from the latest response. Order matters: index 0, and sometimes index 1,
     * choose the bottom-bar layout.
     */
    private var ProListBeanList: MutableList<String> = ArrayList()
    var invitesave_remark = ""
    var uid = ""
    var is_browse = ""
    private var ReportTipDialog: MainListItemDialog? = null

    // 请求网络数据
    private fun loadData() {
        // A TreeMap keeps the request keys sorted. Ids that are empty are left out of the request
        // entirely rather than sent as blanks.
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            params["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            params["down_id"] = down_id
        }
        // The cast requires putAddConstantParams to return a TreeMap. The token is then added to
        // that returned map, not to params.
        val params_n = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is sent only when one is stored, so anonymous requests go out without the key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params_n["token"] = ShareUtil(context).GetContent("token")
        }
        val lCall = retrofitHttpService.getMCertDetail(params_n)
        lCall.enqueue(object : Callback<MCertDetailBean> {
            override fun onResponse(call: Call<MCertDetailBean>, response: Response<MCertDetailBean>) {
                try {
                    //刷新试聘
                    findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                    // A null body throws here, and the outer catch then skips all rendering. The
                    // dialog teardown at 663 still runs.
                    if (response.body()!!.code == 200) {
                        response.body()!!.data.let { it ->
                            if (it != null) {
                                //偏职业详情信息
                                jobDetailBean = it
                                // Only non-empty fields are copied into ExtBean; the others keep
                                // whatever ExtBean starts with.
                                val lExtBean = ExtBean()
                                if (!TextUtils.isEmpty(it.exp_n)) {
                                    lExtBean.exp = it.exp_n
                                }
                                if (!TextUtils.isEmpty(it.age)) {
                                    lExtBean.age = it.age
                                }
                                if (!TextUtils.isEmpty(it.jobname)) {
                                    lExtBean.work = it.jobname
                                }
                                if (!TextUtils.isEmpty(it.salary)) {
                                    lExtBean.salary = it.salary
                                }
                                if (!TextUtils.isEmpty(it.edu_n)) {
                                    lExtBean.edu = it.edu_n
                                }
                                jobDetailBean!!.r_ext = lExtBean
                                //人才信息证书
                                findViewById<TextView>(R.id.tv_certificate_name).text = ""//证书名称
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""//证书类型
                                findViewById<TextView>(R.id.tv_registration_status).text = ""//注册情况
                                findViewById<TextView>(R.id.tv_my_location).text = ""//工作地点
                                findViewById<TextView>(R.id.tv_job_type).text = ""
                                findViewById<TextView>(R.id.tv_service_fee).text = ""//服务费
                                findViewById<TextView>(R.id.tv_social_location).text = ""//社保缴纳
                                findViewById<TextView>(R.id.tv_grant_type).text = ""//发证单位
                                findViewById<TextView>(R.id.tv_cert_push_time).text = ""//证书发证时间
                                findViewById<TextView>(R.id.tv_cooperation_method).text = ""//合作方式
                                findViewById<TextView>(R.id.tv_certificate_status).text = ""//证书状态
                                if (!it.photo.isNullOrEmpty()) {
                                    val photoUrl: String = if (it.photo.contains("http")) it.photo else Constant.url_local + it.photo
                                }
                                // The chat, uid and cid values are reset on each response, so a
                                // field missing from this response cannot carry over the previous
                                // record's id.
                                chat_uid = ""
                                chat_name = ""
                                chat_head = ""
                                uid = ""
                                cid = ""
                                invitesave_remark = ""
                                if (!TextUtils.isEmpty(it.invitesave_remark)) {
                                    invitesave_remark = it.invitesave_remark!!
                                }
                                if (!TextUtils.isEmpty(it.uid)) {
                                    uid = it.uid!!
                                }
                                if (!TextUtils.isEmpty(it.id)) {
                                    cid = it.id!!
                                }
                                if (!TextUtils.isEmpty(it.uid)) {
                                    chat_uid = it.uid!!
                                }
                                chat_name = ""
                                // Example: name "A", jobname "B", salary "5k" give "A-B(5k)". With
                                // name empty, the result starts with "-", as in "-B(5k)".
                                var chat_name_n = ""
                                if (!TextUtils.isEmpty(it.name)) {
                                    chat_name_n = it.name!!
                                }
                                if (!TextUtils.isEmpty(it.jobname)) {
                                    chat_name_n = chat_name_n + "-" + it.jobname!!
                                }
                                if (!TextUtils.isEmpty(it.salary)) {
                                    chat_name_n = chat_name_n + "(" + it.salary + ")"
                                }
                                if (!TextUtils.isEmpty(chat_name_n)) {
                                    chat_name = chat_name_n
                                }
                                if (!TextUtils.isEmpty(it.photo)) {
                                    chat_head = it.photo!!
                                }
                                //发证单位
                                if (!TextUtils.isEmpty(it.grant_unit)) {
                                    findViewById<TextView>(R.id.tv_grant_type).text = it.grant_unit
                                    findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_grant_type).visibility = View.GONE
                                }
                                //发证日期
                                if (!TextUtils.isEmpty(it.grant_date)) {
                                    findViewById<TextView>(R.id.tv_cert_push_time).text = it.grant_date
                                    findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_cert_push_time).visibility = View.GONE
                                }
                                //证书名称
                                if (!TextUtils.isEmpty(it.name)) {
                                    findViewById<TextView>(R.id.tv_certificate_name).text = it.name
                                }
                                //证书专业
                                if (!TextUtils.isEmpty(it.cert_type_son_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_major).text = it.cert_type_son_n
                                }
                                //合作方式
                                if (!TextUtils.isEmpty(it.join_type_n)) {
                                    findViewById<TextView>(R.id.tv_cooperation_method).text = it.join_type_n
                                    findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                                }
                                //社保所在
                                if (!TextUtils.isEmpty(it.join_type_n)) {
                                    findViewById<TextView>(R.id.tv_social_location).text = it.join_type_n
                                    findViewById<ConstraintLayout>(R.id.cl_social_location).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_social_location).visibility = View.GONE
                                }
                                //证书状态
                                if (!TextUtils.isEmpty(it.cert_state_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_status).text = it.cert_state_n
                                }
                                //合作时长
                                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = ""
                                if (!TextUtils.isEmpty(it.join_years_n)) {
                                    findViewById<TextView>(R.id.tv_duration_of_cooperation).text = it.join_years_n
                                    findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility = View.VISIBLE
                                } else {
                                    findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).visibility = View.GONE
                                }
                                //用户头像
                                GlideUtils.loadImageView(context!!, it.photo, findViewById<CircleImageView>(R.id.civ_user_header));
                                it.uname?.let {
                                    findViewById<TextView>(R.id.textView20).text = it.toString()
                                }
                                //简历相关信息拼接
                                var cs_tip = ""
                                if (!TextUtils.isEmpty(it.sex_n)) {
                                    cs_tip = "${it.sex_n}|"
                                }
                                if (!TextUtils.isEmpty(it.age)) {
                                    if (!it.age.contains("岁")) {
                                        // This mutates the bean, so jobDetailBean.age keeps the
                                        // "岁" suffix afterwards. lExtBean.age was assigned at 77,
                                        // before this line, and still holds the unsuffixed string.
                                        // The contains check stops a second pass from adding the
                                        // suffix twice.
                                        it.age = "${it.age}岁"
                                    }
                                    cs_tip = "$cs_tip${it.age}|"
                                }
                                if (!TextUtils.isEmpty(it.edu_n)) {
                                    cs_tip = "$cs_tip${it.edu_n}|"
                                }
                                if (!TextUtils.isEmpty(it.exp_n)) {
                                    cs_tip = "$cs_tip${it.exp_n}|"
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                                if (!TextUtils.isEmpty(cs_tip)) {
                                    // Each present field appends a trailing "|", so a non-empty
                                    // cs_tip always ends with one. Only that last character is
                                    // cut.
                                    val ls = cs_tip.substring(cs_tip.length - 1)
                                    if (ls.equals("|")) {
                                        cs_tip = cs_tip.substring(0, cs_tip.length - 1)
                                    }
                                    findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_resume_tip).text = cs_tip
                                }
                                // When is_favourite is empty, the collect icon keeps its previous
                                // image.
                                if (!TextUtils.isEmpty(it.is_favourite)) {
                                    if (it.is_favourite == "1") {
                                        findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel_gray_ed);
                                    } else {
                                        findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel_gray);
                                    }
                                }
                                findViewById<TextView>(R.id.tv_resume_status).text = ""
                                //证书图片处理
                                CertBeanList.clear()
                                if ((it.pic != null && it.pic!!.size > 0)) {
                                }
                                if (!TextUtils.isEmpty(it.cert_mould)) {
                                    CertBeanList.add(it.cert_mould!!)
                                }
                                jobCertImgAdapter.updatalist(CertBeanList)
                                //邀请弹窗处理
                                certid = ""
                                if (it.invite_cert != null) {
                                    if (!TextUtils.isEmpty(it.userid_cert)) {
                                        certid = it.userid_cert!!
                                    }
                                    var inviteid_cert_n = ""
                                    if (!TextUtils.isEmpty(it.com_name)) {
                                        inviteid_cert_n = it.com_name!!
                                    }
                                    InvitationInformationTipsToastView(it.invite_cert!!, inviteid_cert_n)
                                }
                                if (it.invite_info != null) {
                                    var inviteid_cert_n = ""
                                    if (!TextUtils.isEmpty(it.com_name)) {
                                        inviteid_cert_n = it.com_name!!
                                    }
                                    InvitationInformationTipsToastView2(it.invite_info!!, inviteid_cert_n)
                                }
                                //证书类型
                                if (!TextUtils.isEmpty(it.cert_type_n)) {
                                    findViewById<TextView>(R.id.tv_certificate_type).text = it.cert_type_n
                                }
                                //注册情况
                                if (!TextUtils.isEmpty(it.reg_situation_n)) {
                                    findViewById<TextView>(R.id.tv_registration_status).text = it.reg_situation_n
                                }
                                //工作/缴存地点
                                var pt_tip = ""
                                if (!TextUtils.isEmpty(it.provinceid_n)) {
                                    pt_tip = "${it.provinceid_n}·"
                                }
                                if (!TextUtils.isEmpty(it.cityid_n)) {
                                    pt_tip = "$pt_tip${it.cityid_n}·"
                                }
                                if (!TextUtils.isEmpty(pt_tip)) {
                                    if (pt_tip != null && pt_tip.length > 0) {
                                        val ls = pt_tip.substring(pt_tip.length - 1, pt_tip.length)
                                        if (!TextUtils.isEmpty(ls) && ls == "·") {
                                            pt_tip = pt_tip.substring(0, pt_tip.length - 1)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(pt_tip)) {
                                    findViewById<TextView>(R.id.tv_my_location).text = pt_tip
                                }
                                //社保所在地
                                var sbpt_tip = ""
                                if (!TextUtils.isEmpty(it.social_provinceid_n)) {
                                    sbpt_tip = "${it.social_provinceid_n}·"
                                }
                                if (!TextUtils.isEmpty(it.social_cityid_n)) {
                                    sbpt_tip = "$sbpt_tip${it.social_cityid_n}·"
                                }
                                if (!TextUtils.isEmpty(sbpt_tip)) {
                                    if (sbpt_tip != null && sbpt_tip.length > 0) {
                                        val ls = sbpt_tip.substring(sbpt_tip.length - 1, sbpt_tip.length)
                                        if (!TextUtils.isEmpty(ls) && ls == "·") {
                                            sbpt_tip = sbpt_tip.substring(0, sbpt_tip.length - 1)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(sbpt_tip)) {
                                    // tv_social_location was filled from join_type_n at 170. This
                                    // later step overwrites it with the province·city text
                                    // whenever that text is non-empty.
                                    findViewById<TextView>(R.id.tv_social_location).text = sbpt_tip
                                }
                                //注册情况
                                if (!TextUtils.isEmpty(it.reg_situation_n)) {
                                    findViewById<TextView>(R.id.tv_registration_status).text = it.reg_situation_n
                                }
                                //服务费
                                if (!TextUtils.isEmpty(it.salary_n)) {
                                    findViewById<TextView>(R.id.tv_service_fee).text = it.salary_n
                                }
                                if (!TextUtils.isEmpty(it.join_type_n)) {
                                    findViewById<TextView>(R.id.tv_job_type).text = it.join_type_n
                                }
                            }
                            // Every bottom-bar view is hidden first. The rules below only switch
                            // pieces on or off, and they run in order, so for any view the last
                            // matching block decides its final state.
                            findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            // With no type set, how contact details show depends on down_cert. "1"
                            // shows them in full, "0" shows them masked, and any other value
                            // leaves the email and phone views as they were.
                            if (TextUtils.isEmpty(type)) {
                                if (!TextUtils.isEmpty(it!!.down_cert) && it.down_cert == "1") {
                                    findViewById<TextView>(R.id.tv_job_right).text = "已下载证书"
                                    findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                    if (!TextUtils.isEmpty(it.email)) {
                                        findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_email).text = it.email
                                    }
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                                    if (!TextUtils.isEmpty(it.telphone)) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = it.telphone
                                    }
                                } else if (!TextUtils.isEmpty(it.down_cert) && it.down_cert == "0") {
                                    findViewById<TextView>(R.id.tv_job_right).text = "查看完整证书"
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    var tip = " ********** "
                                    if (!TextUtils.isEmpty(it.email) && it.email!!.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        tip = "${it.email!!.substring(0, 2)} **** ${
                                            it.email!!.substring(
                                                it.email!!.length - 2,
                                                it.email!!.length
                                            )
                                        }"
                                    }
                                    findViewById<TextView>(R.id.tv_email).text = tip
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE

                                    // Masks the phone the same way, but only when it has at least
                                    // 6 characters. Example: "13812345678" becomes "13 **** 78". A
                                    // shorter or empty number leaves the view invisible.
                                    if (!TextUtils.isEmpty(it.telphone) && it.telphone!!.length >= 6) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                        val tel_tip =
                                            "${it.telphone!!.substring(0, 2)} **** ${
                                                it.telphone!!.substring(
                                                    it.telphone!!.length - 2,
                                                    it.telphone!!.length
                                                )
                                            }"
                                        findViewById<TextView>(R.id.tv_mobile_phone).text = tel_tip
                                    }
                                }
                            } else {
                                // With a type set, the email and phone are shown unmasked,
                                // whatever down_cert says.
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(it!!.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text = it.email
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(it.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = it.telphone
                                }
                            }
//底部按钮相关---------------------------------------------------
                            try {
                                //按钮集合
                                ProListBeanList.clear()
                                // Rebuilt on every response. With a null operation or an empty key
                                // list, it stays empty, and that selects the fallback at 683.
                                if (it.operation != null) {
                                    if (it.operation!!.operation_key != null && it.operation!!.operation_key!!.size > 0) {
                                        ProListBeanList.addAll(it.operation!!.operation_key!!)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            try {
                                if (ProListBeanList != null && ProListBeanList.size > 0) {
                                    try {
                                        if (ProListBeanList.size > 0) {
                                            // Both labels are applied in order, so when down and
                                            // downed are both present, downed wins.
                                            findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE//沟通按钮
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE//底部右按钮
                                            if (it.operation != null) {
                                                if (it.operation!!.operation_value != null) {
                                                    if (!TextUtils.isEmpty(it.operation!!.operation_value!!.down)) {
                                                        findViewById<TextView>(R.id.tv_job_right).text =
                                                            it.operation!!.operation_value!!.down
                                                    }
                                                    if (!TextUtils.isEmpty(it.operation!!.operation_value!!.downed)) {
                                                        findViewById<TextView>(R.id.tv_job_right).text =
                                                            it.operation!!.operation_value!!.downed
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    try {
                                        if (ProListBeanList != null && ProListBeanList.size > 0) {
                                            if (ProListBeanList[0] == "refused") {
                                                findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                                    View.VISIBLE
                                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                    View.VISIBLE//底部box
                                                if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                        it.operation!!.operation_value!!.refused
                                                    )
                                                ) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        "已拒绝"
                                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                        View.VISIBLE//底部box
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
                                        // Type "2" with at least two keys shows both side buttons
                                        // plus the communicate button. The labels come from the
                                        // refuse and invite texts.
                                        if (!TextUtils.isEmpty(type) && type == "2" && ProListBeanList.size >= 2) {
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.refuse)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        it.operation!!.operation_value!!.refuse
                                                }
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.invite)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        it.operation!!.operation_value!!.invite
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
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_evaluate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                            if (it.operation != null && it.operation!!.operation_value != null) {
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.unhire)) {
                                                    findViewById<TextView>(R.id.tv_job_left).text =
                                                        it.operation!!.operation_value!!.unhire
                                                }
                                                if (!TextUtils.isEmpty(it.operation!!.operation_value!!.hire)) {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        it.operation!!.operation_value!!.hire
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    // These is_browse and msg_browse rules run after the
                                    // operation-key rules and override them. Under "6", msg_browse
                                    // "3" gives the 不合适/录用 pair, while "1" and "4" give a lone
                                    // 立即沟通.
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "6") {
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "3") {
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.VISIBLE
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_evaluate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_left).text = "不合适"//左边按钮
                                            findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "1") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                        if (!TextUtils.isEmpty(msg_browse) && msg_browse == "4") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
                                            findViewById<TextView>(R.id.tv_job_left).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_job_right).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                            findViewById<TextView>(R.id.tv_audition_in).visibility =
                                                View.VISIBLE
                                        }
                                    }
                                    // is_browse "4" and "8" hide the whole bar. "7" shows only the
                                    // right button, labelled 邀请入职.
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "4") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE
                                    }
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "7") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                    }
                                    if (!TextUtils.isEmpty(is_browse) && is_browse == "8") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE //沟通
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.GONE //右按钮
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE //左按钮
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE //底部box
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.GONE //评价
                                    }
                                    // A single key, or "invite" as the first key, switches to one
                                    // right-hand button. usertype "3" gets 立即沟通 instead of the
                                    // server's invite label.
                                    if (ProListBeanList.size == 1 || ProListBeanList[0] == "invite") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE//底部box
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                it.operation!!.operation_value!!.invite
                                            )
                                        ) {
                                            if (!TextUtils.isEmpty(it.usertype) && it.usertype == "3") {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    "立即沟通"
                                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                                    View.GONE
                                            } else {
                                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                                    View.VISIBLE
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    it.operation!!.operation_value!!.invite
                                            }
                                        }
                                        // Fixes the communicate button at 110dp whenever this
                                        // single-action layout is used.
                                        val jnParams = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                        jnParams.width = DimenUtil.dp2px(context, 110.0f)
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams = jnParams
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // The button label doubles as state here: it matches only the exact
                            // literals written at 318 and 330, so changing either string there
                            // silently disables this branch. When it matches, the communicate
                            // button gets a fixed 110dp width (converted by DimenUtil.dp2px) and
                            // is shown again.
                            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(R.id.tv_job_right).text == "查看完整证书" || findViewById<TextView>(R.id.tv_job_right).text == "已下载证书")) {
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.GONE
                                val layoutParams2 = findViewById<TextView>(R.id.tv_communicate).layoutParams
                                layoutParams2.width = DimenUtil.dp2px(context, 110.0f)
                                findViewById<TextView>(R.id.tv_communicate).setLayoutParams(layoutParams2)
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.VISIBLE
                            }
//底部按钮相关---------------------------------------------------
                            if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(msg_browse) && msg_browse == "4" && !TextUtils.isEmpty(msg_browse_n) && msg_browse_n == "已拒绝") {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE//底部box
                                findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"//右边按钮
                                findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                            }
                            if (!TextUtils.isEmpty(is_browse) && is_browse == "6" && !TextUtils.isEmpty(msg_browse) && msg_browse == "3") {
                                findViewById<TextView>(R.id.tv_communicate).visibility =
                                    View.GONE //沟通
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE //右按钮
                                findViewById<TextView>(R.id.tv_job_left).visibility =
                                    View.VISIBLE //左按钮
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE //底部box
                                findViewById<TextView>(R.id.tv_evaluate).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_left).text = "不合适"//左边按钮
                                findViewById<TextView>(R.id.tv_job_right).text = "录用"
                                findViewById<TextView>(R.id.tv_audition_in).visibility = View.VISIBLE
                            }
                            // This "refused" block runs after every other bottom-bar rule, so it
                            // wins over the earlier "refused" handling at 404. Note the labels are
                            // swapped there: the left button reads 立即沟通, the right one 已拒绝, and
                            // the evaluate button is shown.
                            try {
                                if (ProListBeanList != null && ProListBeanList.size > 0) {
                                    if (ProListBeanList[0] == "refused") {
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE//底部box
                                        if (it.operation != null && it.operation!!.operation_value != null && !TextUtils.isEmpty(
                                                it.operation!!.operation_value!!.refused
                                            )
                                        ) {
                                            findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.VISIBLE//底部box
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
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Dismissing and toasting run for any response code, so the server message is
                    // shown for non-200 replies too.
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
                // This sits outside the try, so the loading state ends even when rendering threw
                // part-way through.
                onDialogEnd()
                // When the record belongs to the signed-in user (spid or uid equals the stored
                // "uid"), the bottom bar is hidden. The early return skips the empty-key fallback
                // below, so no action button appears on one's own record.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE //底部box
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    }
                }
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE //底部box
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    }
                }
                //未回应，立即沟通
                if (ProListBeanList.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE//底部box
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }
            }

            // On failure, only the loading state ends. Views keep whatever the previous load put
            // there.
            override fun onFailure(call: Call<MCertDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
