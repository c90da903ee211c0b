package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserEduBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserSkillBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserWorkBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean.DataBean.UserXmBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import de.hdodenhof.circleimageview.CircleImageView
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows a resume's detail to an enterprise user; [loadData] fetches it from the
 * server and binds it to the screen and the experience lists.
 */
class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var skillExperience1Adapter: SkillExperienceEnterpriseAdapter
    private lateinit var eduExperience1Adapter: EduExperienceEnterpriseAdapter
    private lateinit var certExperience1Adapter: CertExperienceEnterpriseAdapter
    private lateinit var proExperience1Adapter: ProExperienceEnterpriseAdapter
    private lateinit var workExperience1Adapter: WorkExperienceEnterpriseAdapter
    /**
     * An empty value means the matching key is left out of the detail request.
     */
    private var id_2: String = ""
    private var tid: String = ""
    private var down_id: String = ""

    private var EduListBeanList: MutableList<UserEduBean> = ArrayList()
    private var SkillListBeanList: MutableList<UserSkillBean> = ArrayList()
    private var ProListBeanList: MutableList<String> = ArrayList()
    private var ProjectListBeanList: MutableList<UserXmBean> = ArrayList()
    private var WorkListBeanList: MutableList<UserWorkBean> = ArrayList()
    private var CertListBeanList: MutableList<DataBean.CertListBean> = ArrayList()
    private var ReportTipDialog: MainListItemDialog? = null
    var description: String = ""
    var jobstatus: String = ""
    var report: String = ""
    var city_classid: String = ""
    var uid: String = ""
    var jobDetailBean: DataBean? = null
    var invitesave_remark: String = ""
    /**
     * Holds "1" when the viewer owns this resume and "0" otherwise. It is passed to
     * certExperience1Adapter.set_own.
     */
    var is_own: String = "0"
    /**
     * Requests the resume detail for id_2, tid and down_id. It binds the header, the experience
     * lists and the bottom action buttons. The buttons depend on operation_key and on whether the
     * viewer owns the resume.
     */
    private fun loadData() {
        val params = TreeMap<String, String>()
        // An empty id_2, tid or down_id leaves its key out of the request entirely, rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(id_2)) {
            params.put("id", id_2)
        }
        if (!TextUtils.isEmpty(tid)) {
            params.put("tid", tid)
        }
        if (!TextUtils.isEmpty(down_id)) {
            params["down_id"] = down_id
        }
        // The result is cast to TreeMap. Any other map type returned by putAddConstantParams would
        // throw ClassCastException before the request is sent. The token is added only when one is
        // stored, and it goes in after the constant params.
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            constantParams["token"] = ShareUtil(context).GetContent("token")
        }
        // Retrofit on Android delivers these callbacks on the main thread, which is why views are
        // touched directly inside them.
        retrofitHttpService.getMResumeDetail(constantParams).enqueue(object : Callback<MResumeDetailBean?> {
            override fun onResponse(call: Call<MResumeDetailBean?>, response: Response<MResumeDetailBean?>) {
                // Runs first so the progress dialog closes on every response, including non-200
                // codes and bodies that later throw.
                onDialogEnd()
                try {
                    // A null body throws here. The outer catch swallows the exception, so the
                    // screen stays as it was and no toast appears.
                    if (response.body()!!.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        // tv_audition_in starts hidden. Only the "refused" branch and the
                        // "unhire"/"hire" branch show it again.
                        findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                        // Set before the data is read, so "用户未填写" remains whenever description is
                        // empty.
                        findViewById<TextView>(R.id.tv_personal_advantage).text = "用户未填写"
                        run {
                            // A null data skips this whole block. The experience lists are not
                            // cleared in that case and keep whatever they held before.
                            if (response.body()!!.data != null) {
                                jobDetailBean = response.body()!!.data
                                val r_ext = ExtBean()
                                if (!TextUtils.isEmpty(response.body()!!.data.exp_n)) {
                                    r_ext.setExp(response.body()!!.data.exp_n)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.age)) {
                                    r_ext.setAge(response.body()!!.data.age)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    r_ext.setWork(response.body()!!.data.jobname)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    r_ext.setSalary(response.body()!!.data.salary)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.edu_n)) {
                                    r_ext.setEdu(response.body()!!.data.edu_n)
                                }
                                // r_ext carries only the fields that were non-empty in the
                                // response. Empty ones are left unset.
                                jobDetailBean!!.setR_ext(r_ext)
                                if (response.body()!!.data.invite_info != null) {
                                    InvitationInformationTipsToastView(response.body()!!.data.invite_info, "")
                                }
                                var icon = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.photo)) {
                                    // A photo value containing "http" is used as it is. Anything
                                    // else is prefixed with Constant.url_local, for example
                                    // "/img/a.jpg" becomes Constant.url_local + "/img/a.jpg".
                                    icon = if (response.body()!!.data.photo.contains("http")) {
                                        response.body()!!.data.photo
                                    } else {
                                        Constant.url_local + response.body()!!.data.photo
                                    }
                                }
                                //talent_pool=用户简历被收藏信息
                                if (response.body()!!.data.talent_pool != null) {
                                    // A non-null talent_pool switches the collect icon to
                                    // ic_col_sel3. Otherwise it shows ic_col_sel2.
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel3)
                                } else {
                                    findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel2)
                                }
                                GlideUtils.loadImageView(
                                    context!!,
                                    icon,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )
                                // These fields are reset before each response is read, so a reload
                                // never keeps ids or chat data from a previously shown resume.
                                chat_uid = ""
                                chat_name = ""
                                chat_head = ""
                                invitesave_remark = ""
                                uid = ""
                                i_job_id = ""
                                spid = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                                    chat_uid = response.body()!!.data.uid
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.uid)) {
                                    uid = response.body()!!.data.uid
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.userid_job_id)) {
                                    i_job_id = response.body()!!.data.userid_job_id
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.invitesave_remark)) {
                                    invitesave_remark = response.body()!!.data.invitesave_remark
                                }
                                chat_name = ""
                                var chat_info = ""
                                // chat_name is built as name-jobname(salary). For example name
                                // "N", jobname "J", salary "S" gives "N-J(S)". An empty name still
                                // gives "-J(S)", and chat_name stays "" only when all three are
                                // empty.
                                if (!TextUtils.isEmpty(response.body()!!.data.name)) {
                                    chat_info = response.body()!!.data.name
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    chat_info += "-" + response.body()!!.data.jobname
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    chat_info += "(" + response.body()!!.data.salary + ")"
                                }
                                if (!TextUtils.isEmpty(chat_info)) {
                                    chat_name = chat_info
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.photo)) {
                                    // chat_head keeps the raw photo value, without the url_local
                                    // prefix that icon got.
                                    chat_head = response.body()!!.data.photo
                                }
                                if (response.body()!!.data.name != null) {
                                    findViewById<TextView>(R.id.textView20).text =
                                        response.body()!!.data.name.toString()
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.description)) {
                                    description = response.body()!!.data.description
                                    findViewById<TextView>(R.id.tv_personal_advantage).text =
                                        response.body()!!.data.description
                                }
                                var user_info = ""
                                // sex_n is preferred. Without it, sex "1" or "2" maps to a fixed
                                // label, and any other value adds nothing.
                                if (!TextUtils.isEmpty(response.body()!!.data.sex_n)) {
                                    user_info += response.body()!!.data.sex_n + "|"
                                } else {
                                    if (!TextUtils.isEmpty(response.body()!!.data.sex)) {
                                        if (response.body()!!.data.sex == "1") {
                                            user_info += "男|"
                                        } else if (response.body()!!.data.sex == "2") {
                                            user_info += "女|"
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.age)) {
                                    if (!response.body()!!.data.age.contains("岁")) {
                                        // The suffix is appended to the response's own age field
                                        // only if it is missing, so "25" becomes "25岁". r_ext took
                                        // the age earlier and so holds it without the suffix.
                                        response.body()!!.data.age += "岁"
                                    }
                                    user_info += response.body()!!.data.age + "|"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.useredu)) {
                                    user_info += response.body()!!.data.useredu + "|"
                                }
                                // exp_n is used only when exp is also non-empty. When exp is "12",
                                // exp_n is appended as it is. Otherwise "工作经验" is appended unless
                                // exp_n already contains it. If it does, nothing is added.
                                if (!TextUtils.isEmpty(response.body()!!.data.exp_n)) {
                                    if (!TextUtils.isEmpty(response.body()!!.data.exp)) {
                                        if (response.body()!!.data.exp == "12") {
                                            user_info += response.body()!!.data.exp_n + "|"
                                        } else {
                                            if (!response.body()!!.data.exp_n.contains("工作经验")) {
                                                user_info += response.body()!!.data.exp_n + "工作经验|"
                                            }
                                        }
                                    }
                                }
                                //用户简历状态jobstatus=用户简历状态
                                findViewById<TextView>(R.id.tv_resume_status).text = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.jobstatus)) {
                                    findViewById<TextView>(R.id.tv_resume_status).text =
                                        response.body()!!.data.jobstatus
                                }
                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                                // tv_resume_tip was hidden just above. It is shown again only when
                                // at least one piece of user_info was present.
                                if (!TextUtils.isEmpty(user_info)) {
                                    // Every piece of user_info ends with "|", so the last
                                    // separator is dropped. For example sex_n "男", age "25",
                                    // useredu "B", exp_n "3年", exp "5" gives "男|25岁|B|3年工作经验".
                                    val illCharAt = user_info.substring(user_info.length - 1)
                                    if (illCharAt == "|") {
                                        user_info = user_info.substring(0, user_info.length - 1)
                                    }
                                    findViewById<TextView>(R.id.tv_resume_tip).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_resume_tip).text = user_info
                                }
                                // city starts with a single space, and the three parts are joined
                                // with no separator between them.
                                var city = " "
                                if (!TextUtils.isEmpty(response.body()!!.data.city_one)) {
                                    city += response.body()!!.data.city_one
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_two)) {
                                    city += response.body()!!.data.city_two
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_three)) {
                                    city += response.body()!!.data.city_three
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.jobstatus)) {
                                    jobstatus = response.body()!!.data.jobstatus
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.report)) {
                                    report = response.body()!!.data.report
                                }
                                job_name = ""
                                findViewById<TextView>(R.id.tv_expected_position).text = ""
                                if (!TextUtils.isEmpty(response.body()!!.data.jobname)) {
                                    job_name += response.body()!!.data.jobname + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.salary)) {
                                    job_name += response.body()!!.data.salary + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.report)) {
                                    job_name += response.body()!!.data.report + "到岗·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_two)) {
                                    job_name += response.body()!!.data.city_two + "·"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_three)) {
                                    job_name += response.body()!!.data.city_three + "·"
                                }
                                if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                    val chat_stutas = job_name.substring(
                                        job_name.length - 1,
                                        job_name.length
                                    )
                                    if (!TextUtils.isEmpty(chat_stutas) && chat_stutas == "·") {
                                        job_name = job_name.substring(0, job_name.length - 1)
                                    }
                                }
                                if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                    findViewById<TextView>(R.id.tv_expected_position).text =
                                        job_name
                                } else {
                                    findViewById<TextView>(R.id.tv_expected_position).text = "用户未填写"
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data.city_classid)) {
                                    city_classid = response.body()!!.data.city_classid
                                }
                                // Each list is cleared before refilling. Its section is made
                                // visible only when the response holds at least one entry, and the
                                // code never hides it here.
                                WorkListBeanList.clear()
                                if (response.body()!!.data.user_work != null && response.body()!!.data.user_work.size > 0) {
                                    WorkListBeanList.addAll(response.body()!!.data.user_work)
                                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility =
                                        View.VISIBLE
                                }
                                EduListBeanList.clear()
                                if (response.body()!!.data.user_edu != null && response.body()!!.data.user_edu.size > 0) {
                                    EduListBeanList.addAll(response.body()!!.data.user_edu)
                                    findViewById<ConstraintLayout>(R.id.cl_edu_experience).visibility =
                                        View.VISIBLE
                                }
                                SkillListBeanList.clear()
                                if (response.body()!!.data.user_skill != null && response.body()!!.data.user_skill.size > 0) {
                                    SkillListBeanList.addAll(response.body()!!.data.user_skill)
                                    findViewById<ConstraintLayout>(R.id.cl_skill_experience).visibility =
                                        View.VISIBLE
                                }
                                ProjectListBeanList.clear()
                                if (response.body()!!.data.user_xm != null && response.body()!!.data.user_xm.size > 0) {
                                    ProjectListBeanList.addAll(response.body()!!.data.user_xm)
                                    findViewById<ConstraintLayout>(R.id.cl_pro_experience).visibility =
                                        View.VISIBLE
                                }
                                CertListBeanList.clear()
                                if (response.body()!!.data.cert_list != null && response.body()!!.data.cert_list.size > 0) {
                                    CertListBeanList.addAll(response.body()!!.data.cert_list)
                                    findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                        // The "_1" placeholder text is shown exactly when the matching list is
                        // empty. It is hidden as soon as the list has entries.
                        if (WorkListBeanList != null && WorkListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_work_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_work_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (ProjectListBeanList != null && ProjectListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_pro_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_pro_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (EduListBeanList != null && EduListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_edu_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_edu_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (SkillListBeanList != null && SkillListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_skill_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_skill_experience_1).visibility =
                                View.VISIBLE
                        }
                        if (CertListBeanList != null && CertListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_cert_experience_1).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_cert_experience_1).visibility =
                                View.VISIBLE
                        }
                        // All five adapters are lateinit and must be created before loadData runs.
                        // Otherwise the access throws, and the outer catch ends binding at this
                        // point.
                        proExperience1Adapter!!.updatalist(ProjectListBeanList)
                        workExperience1Adapter!!.updatalist(WorkListBeanList)
                        eduExperience1Adapter!!.updatalist(EduListBeanList)
                        skillExperience1Adapter!!.updatalist(SkillListBeanList)
                        certExperience1Adapter!!.updatalist(CertListBeanList)
                        certExperience1Adapter!!.set_own(is_own)
                        try {
                            ProListBeanList.clear()
                            // operation_key drives the bottom buttons, and most checks below look
                            // only at its first entry. A null or empty list hides the bottom bar.
                            if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_key != null && response.body()!!.data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(response.body()!!.data.operation.operation_key)
                            } else {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                        // Hides both action buttons, the bottom bar and the evaluate button before
                        // the operation checks run. Each matching branch below switches back on
                        // only the views it needs, so any combination no branch matches leaves the
                        // bar hidden.
                        findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                        try {
                            // With "refused" first, the right button shows and tv_audition_in
                            // appears. When a refused text is present, the left button reads
                            // "立即沟通", the right button reads "已拒绝", and evaluate is shown.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "refused") {
                                findViewById<TextView>(R.id.tv_audition_in).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE
                                if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                        response.body()!!.data.operation.operation_value.refused
                                    )
                                ) {
                                    view_resume = true
                                    findViewById<TextView>(R.id.tv_job_left).text = "立即沟通"
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_right).text = "已拒绝"
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.VISIBLE
                                }
                            }
                            // With "entry" first, the right button and the bottom bar are shown.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList[0] == "entry") {
                                findViewById<TextView>(R.id.tv_job_right).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.VISIBLE
                                if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                        response.body()!!.data.operation.operation_value.entry
                                    )
                                ) {
                                    view_resume = true
                                    findViewById<TextView>(R.id.tv_job_right).text =
                                        response.body()!!.data.operation.operation_value.entry
                                    findViewById<TextView>(R.id.tv_job_right).text = "邀请入职"
                                }
                            }
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.size > 0) {
                                if (ProListBeanList[0] == "down" || ProListBeanList[0] == "downed") {
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    // "down" and "downed" are both checked in this order. A
                                    // non-empty downed text is applied last, so it overwrites the
                                    // down text and leaves view_resume true.
                                    if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.down)) {
                                            // A non-empty down text sets view_resume to false,
                                            // which masks the contact details unless tag is
                                            // "resume_management".
                                            view_resume = false
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.down
                                        }
                                        if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.downed)) {
                                            view_resume = true
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.downed
                                        }
                                    }
                                }
                                try {
                                    // The operation list may hold a single entry, and then reading
                                    // index 1 throws IndexOutOfBoundsException. The surrounding
                                    // catch ends only this check, so the "unhire"/"hire" and
                                    // "invite" checks below still run.
                                    if (ProListBeanList[0] == "refuse" || ProListBeanList[1] == "invite") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.refuse)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    response.body()!!.data.operation.operation_value.refuse
                                            }
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.invite)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    response.body()!!.data.operation.operation_value.invite
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    // This has the same single-entry hazard at index 1 as the
                                    // "refuse"/"invite" check, and it has its own catch for the
                                    // same reason. It matches when the first key is "unhire" or
                                    // the second key is "hire".
                                    if (ProListBeanList[0] == "unhire" || ProListBeanList[1] == "hire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.unhire)) {
                                                findViewById<TextView>(R.id.tv_job_left).text =
                                                    response.body()!!.data.operation.operation_value.unhire
                                            }
                                            if (!TextUtils.isEmpty(response.body()!!.data.operation.operation_value.hire)) {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                    response.body()!!.data.operation.operation_value.hire
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    // A single "unhire" key shows only the right button, labelled
                                    // with the unhire text. This check runs after the two-key
                                    // "unhire"/"hire" check above and overrides the left-button
                                    // visibility that check set.
                                    if (ProListBeanList.size == 1 && ProListBeanList[0] == "unhire") {
                                        findViewById<TextView>(R.id.tv_communicate).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_left).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.tv_job_right).visibility =
                                            View.VISIBLE
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tv_evaluate).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                                response.body()!!.data.operation.operation_value.unhire
                                            )
                                        ) {
                                            findViewById<TextView>(R.id.tv_job_right).text = response.body()!!.data.operation.operation_value.unhire
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // A single "invite" key widens tv_communicate to 110 dp. When
                                // usertype is "3", the right button reads "立即沟通" and
                                // tv_communicate is hidden again. Otherwise the right button takes
                                // the server's invite text.
                                if (ProListBeanList.size == 1 && ProListBeanList[0] == "invite") {
                                    val layoutParams: ViewGroup.LayoutParams =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    layoutParams.width =
                                        DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams =
                                        layoutParams
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility =
                                        View.GONE
                                    view_resume = true
                                    if (response.body()!!.data.operation != null && response.body()!!.data.operation.operation_value != null && !TextUtils.isEmpty(
                                            response.body()!!.data.operation.operation_value.invite
                                        )
                                    ) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.usertype) && response.body()!!.data.usertype == "3") {
                                            findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.GONE
                                        } else {
                                            findViewById<TextView>(R.id.tv_communicate).visibility =
                                                View.VISIBLE
                                            findViewById<TextView>(R.id.tv_job_right).text =
                                                response.body()!!.data.operation.operation_value.invite
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // An empty operation list means no branch above set view_resume, so the
                        // contact details are shown in full.
                        if (ProListBeanList.size == 0) {
                            view_resume = true
                        }
                        if (view_resume) {
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE

                            if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text =
                                    response.body()!!.data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                View.INVISIBLE
                            if (!TextUtils.isEmpty(response.body()!!.data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text =
                                    response.body()!!.data.telphone
                            }
                        } else {
                            if (!TextUtils.isEmpty(tag) && tag.equals("resume_management")) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_email).text =
                                        response.body()!!.data.email
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.telphone)) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_mobile_phone).text =
                                        response.body()!!.data.telphone
                                }
                            } else {
                                // Show only the first and last two characters of the e-mail and phone number
                                findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                    var textMail = " ********** "
                                    if (!TextUtils.isEmpty(response.body()!!.data.email) && response.body()!!.data.email.length >= 4) {
                                        findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                            View.VISIBLE
                                        val startMail = response.body()!!.data.email.substring(0, 2)
                                        val rearMail = response.body()!!.data.email.substring(
                                            response.body()!!.data.email.length - 2,
                                            response.body()!!.data.email.length
                                        )
                                        textMail = "$startMail **** $rearMail"
                                    }
                                    findViewById<TextView>(R.id.tv_email).text = textMail
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.INVISIBLE
                                // Phone numbers shorter than 6 characters stay invisible. Longer
                                // ones keep two characters at each end, so "13812345678" shows "13
                                // **** 78".
                                if (!TextUtils.isEmpty(response.body()!!.data.telphone) && response.body()!!.data.telphone.length >= 6) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    val startPhone =
                                        response.body()!!.data.telphone.substring(0, 2)
                                    val rearPhone = response.body()!!.data.telphone.substring(
                                        response.body()!!.data.telphone.length - 2,
                                        response.body()!!.data.telphone.length
                                    )
                                    val textPhone = "$startPhone **** $rearPhone"
                                    findViewById<TextView>(R.id.tv_mobile_phone).text = textPhone
                                }
                            }
                        }
                        // The label is compared to two literal strings. Any other server wording
                        // skips the 110 dp width change for tv_communicate.
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(
                                R.id.tv_job_right
                            ).text == "获取完整简历" || findViewById<TextView>(R.id.tv_job_right).text == "已下载简历")
                        ) {
                            val layoutParams: ViewGroup.LayoutParams =
                                findViewById<TextView>(R.id.tv_communicate).layoutParams
                            layoutParams.width =
                                DimenUtil.dp2px(context, 110f)
                            findViewById<TextView>(R.id.tv_communicate).layoutParams =
                                layoutParams
                        }
                    } else {
                        // Error messages are matched by exact text. "简历未公开！" hides the content and
                        // shows the message itself in tv_no_data. "该简历不存在！" shows "该用户未完善简历" in
                        // tv_no_data and in the toast. Any other message only shows a toast.
                        var tip = response.body()!!.message
                        if (!TextUtils.isEmpty(response.body()!!.message)) {
                            if (response.body()!!.message == "简历未公开！") {
                                findViewById<LinearLayout>(R.id.ll_center).visibility =
                                    View.INVISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.INVISIBLE
                                findViewById<TextView>(R.id.tv_no_data).text = tip
                            }
                        }
                        if (!TextUtils.isEmpty(response.body()!!.message)) {
                            if (response.body()!!.message == "该简历不存在！") {
                                findViewById<LinearLayout>(R.id.ll_center).visibility =
                                    View.INVISIBLE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                    View.INVISIBLE
                                tip = "该用户未完善简历"
                                findViewById<TextView>(R.id.tv_no_data).text = "该用户未完善简历"
                            }
                        }
                        ToastUtil.showToast(context, tip)
                    }
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (ex: Exception) {
                }
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    if (spid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        is_own = "1"
                        return
                    } else {
                        is_own = "0"
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.VISIBLE
                    }
                }
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    // This second check compares the resume's uid with the stored "uid". It leaves
                    // is_own unchanged and also returns before the default-button block.
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                            View.VISIBLE
                    }
                }
                // With no operation keys and a 200 code, the screen falls back to a single right
                // button labelled "立即沟通".
                if (ProListBeanList.size == 0) {
                    if (response.body()!!.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                        findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                    }
                }
            }

            // A network failure only closes the dialog. No message is shown and the screen keeps
            // its current state.
            override fun onFailure(call: Call<MResumeDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
