package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.CertExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.EduExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.ProExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.SkillExperienceEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.WorkExperienceEnterpriseAdapter
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for one candidate resume fetched through getMResumeDetail. It fills the profile, the
 * experience sections and a bottom action bar whose buttons depend on the operation keys in the
 * response, on whether the resume belongs to the logged-in user, and on the recommend and
 * entrust_id flags.
 */
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Must be assigned before loadData runs. Reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    //工作经历
    private lateinit var workExperience1Adapter: WorkExperienceEnterpriseAdapter

    //教育经历
    private lateinit var eduExperience1Adapter: EduExperienceEnterpriseAdapter

    //技能
    private lateinit var skillExperience1Adapter: SkillExperienceEnterpriseAdapter

    //项目
    private lateinit var proExperience1Adapter: ProExperienceEnterpriseAdapter

    //证书
    private lateinit var certExperience1Adapter: CertExperienceEnterpriseAdapter

    /**
     * Null until a response with data arrives. After that it is the response's DataBean, with
     * r_ext attached in onResponse.
     */
    var jobDetailBean: MResumeDetailBean.DataBean? = null

    /**
     * id_2, tid and down_id go into the request as id, tid and down_id, and only when they are
     * non-empty.
     */
    private var id_2 = ""

    private var tid = ""

    private var down_id = ""

    /**
     * "1" when the resume's spid matches the stored uid, "0" otherwise. It is passed to the cert
     * adapter in onResponse before that check runs.
     */
    var is_own = "0"

    /**
     * A non-empty value sends is_entrust=1 plus send_id, and switches the bottom bar to the
     * accept/decline layout.
     */
    var entrust_id = ""


    /**
     * These lists are reused across loads and handed to the adapters. Each one is cleared and
     * refilled only when the response carries data.
     */
    private var WorkListBeanList: MutableList<MResumeDetailBean.DataBean.UserWorkBean> =
        ArrayList()

    /**
     * Operation keys from data.operation.operation_key. Which button layout is used is decided
     * mostly by the first key and sometimes by the second.
     */
    private var ProListBeanList: MutableList<String> =
        ArrayList()

    private var SkillListBeanList: MutableList<MResumeDetailBean.DataBean.UserSkillBean> =
        ArrayList()

    private var EduListBeanList: MutableList<MResumeDetailBean.DataBean.UserEduBean> =
        ArrayList()

    private var ProjectListBeanList: MutableList<MResumeDetailBean.DataBean.UserXmBean> =
        ArrayList()

    private var CertListBeanList: MutableList<MResumeDetailBean.DataBean.CertListBean> =
        ArrayList()

    /**
     * description, jobstatus, report and city_classid are overwritten only by non-empty response
     * values, so an empty field keeps the previous value. uid and invitesave_remark are cleared
     * first in onResponse.
     */
    var description = ""

    var jobstatus = ""

    var report = ""

    var city_classid = ""

    var uid = ""

    var invitesave_remark = ""

    /**
     * "1" hides the bottom bar at the end of onResponse, whatever the operation keys set up.
     */
    private var recommend = "0"

    private var ReportTipDialog: MainListItemDialog? = null //操作提示弹窗

    /**
     * Builds the request and renders the whole screen from a single response. Views are touched
     * directly in the callback; Retrofit on Android delivers enqueue callbacks on the main thread.
     */
    private fun loadData() {
        // Empty values are left out of the map rather than sent as empty strings.
        val param = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            param["id"] = id_2
        }
        if (!TextUtils.isEmpty(tid)) {
            param["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            param["down_id"] = down_id
        }
        if (!TextUtils.isEmpty(entrust_id)) {
            param["is_entrust"] = "1"
            param["send_id"] = entrust_id
        }
        val param_ = Constant.putAddConstantParams(param) as TreeMap<String, String>
        // The token is added only when one is stored, so the call also goes out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            param_["token"] = token
        }
        retrofitHttpService.getMResumeDetail(param_).enqueue(object : Callback<MResumeDetailBean> {
            override fun onResponse(
                call: Call<MResumeDetailBean>,
                response: Response<MResumeDetailBean>
            ) {
                // Runs before any parsing, so the progress end happens even if parsing throws
                // below.
                onDialogEnd()
                // A null body, a null dialog or an unassigned adapter throws into the catch at the
                // end. That silently skips the rest of this block, but the ownership, recommend
                // and entrust steps below still run.
                try {
                    if (response.body()!!.code == 200) {
                        findViewById<LinearLayout>(R.id.ll_center).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_audition_in).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_personal_advantage).text = "无"
                        val data: MResumeDetailBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            jobDetailBean = data
                            // Only non-empty fields are copied, so missing ones keep ExtBean's
                            // defaults. ext.age is taken before the age suffix is appended further
                            // down, so it holds the bare value.
                            val ext: ExtBean = ExtBean()
                            if (!TextUtils.isEmpty(data.exp_n)) {
                                ext.exp = data.exp_n
                            }
                            if (!TextUtils.isEmpty(data.age)) {
                                ext.age = data.age
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                ext.work = data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                ext.salary = data.salary
                            }
                            if (!TextUtils.isEmpty(data.edu_n)) {
                                ext.edu = data.edu_n
                            }
                            jobDetailBean!!.r_ext = ext

                            if (data.invite_info != null) {   //判断是否邀请过
                                InvitationInformationTipsToastView(data.invite_info, "")
                            }
                            var photo_str = ""
                            if (!TextUtils.isEmpty(data.photo)) {
                                // A path without "http" is made absolute, e.g. "/upload/a.jpg"
                                // becomes Constant.url_local + "/upload/a.jpg". An empty photo
                                // passes "" to Glide. chat_head below keeps the raw, unprefixed
                                // value.
                                photo_str = if (data.photo.contains("http")) {
                                    data.photo
                                } else {
                                    Constant.url_local + data.photo
                                }
                            }
                            if (data.talent_pool != null) {
                                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel3)
                            } else {
                                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.mipmap.ic_col_sel2)
                            }

                            GlideUtils.loadImageView(
                                context!!, photo_str,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )

                            // Reset before refilling, so a field missing from this response does
                            // not keep a value from an earlier load.
                            chat_uid = ""
                            chat_name = ""
                            chat_head = ""
                            invitesave_remark = ""
                            uid = ""
                            i_job_id = ""
                            spid = ""

                            if (!TextUtils.isEmpty(data.uid)) {
                                chat_uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.uid)) {
                                uid = data.uid
                            }
                            if (!TextUtils.isEmpty(data.userid_job_id)) {
                                i_job_id = data.userid_job_id
                            }
                            if (!TextUtils.isEmpty(data.invitesave_remark)) {
                                invitesave_remark = data.invitesave_remark
                            }

                            // name "Li", jobname "Dev", salary "8k" gives "Li-Dev(8k)". With no
                            // name the result starts with "-".
                            var chat_name_str = ""
                            chat_name = ""
                            if (!TextUtils.isEmpty(data.name)) {
                                chat_name_str += data.name
                            }
                            if (!TextUtils.isEmpty(data.jobname)) {
                                chat_name_str += "-" + data.jobname
                            }
                            if (!TextUtils.isEmpty(data.salary)) {
                                chat_name_str += "(" + data.salary + ")"
                            }
                            if (!TextUtils.isEmpty(chat_name_str)) {
                                chat_name = chat_name_str
                            }
                            if (!TextUtils.isEmpty(data.photo)) {
                                chat_head = data.photo
                            }
                            if (data.name != null) {
                                findViewById<TextView>(R.id.textView20).text = data.name.toString()
                            }

                            if (!TextUtils.isEmpty(data.description)) {
                                description = data.description
                                findViewById<TextView>(R.id.tv_personal_advantage).text =
                                    data.description
                            }

                            // Built as "sex|age|edu|exp|" and trimmed of the last "|" further
                            // down, e.g. "A|B|" becomes "A|B".
                            var resume_info_str = ""

                            //信息：性别
                            if (!TextUtils.isEmpty(data.sex_n)) {
                                // sex_n wins. Otherwise code "1" or "2" is mapped to text, and any
                                // other code adds nothing.
                                resume_info_str += data.sex_n + "|"
                            } else {
                                if (!TextUtils.isEmpty(data.sex)) {
                                    if (data.sex == "1") {
                                        resume_info_str += "男|"
                                    } else if (data.sex == "2") {
                                        resume_info_str += "女|"
                                    }
                                }
                            }

                            //信息：年龄
                            if (!TextUtils.isEmpty(data.age)) {
                                // This mutates data.age, which is the same object as
                                // jobDetailBean. The suffixed age therefore stays on
                                // jobDetailBean.
                                if (!data.age.contains("岁")) {
                                    data.age = data.age + "岁"
                                }
                                resume_info_str += data.age + "|"
                            }

                            //信息：学历
                            if (!TextUtils.isEmpty(data.useredu)) {
                                resume_info_str += data.useredu + "|"
                            }

                            //信息：有几年工作经验
                            if (!TextUtils.isEmpty(data.exp_n) && !TextUtils.isEmpty(data.exp)) {
                                // For exp "12", exp_n is used verbatim. Otherwise the experience
                                // suffix is appended, and if exp_n already contains it, the else
                                // branch adds nothing.
                                if (data.exp == "12") {
                                    resume_info_str += data.exp_n + "|"
                                } else {
                                    if (!data.exp_n.contains("工作经验")) {
                                        resume_info_str += data.exp_n + "工作经验|"
                                    }
                                }
                            }

                            findViewById<TextView>(R.id.tv_resume_status).text = ""
                            if (!TextUtils.isEmpty(data.jobstatus)) {
                                findViewById<TextView>(R.id.tv_resume_status).text = data.jobstatus
                            }

                            findViewById<TextView>(R.id.tv_resume_tip).visibility = View.GONE
                            // Only one trailing "|" is removed. The tip view stays GONE when no
                            // part was present.
                            if (!TextUtils.isEmpty(resume_info_str)) {
                                val lastStr =
                                    resume_info_str.substring(resume_info_str.length - 1)
                                if (lastStr.equals("|")) {
                                    resume_info_str =
                                        resume_info_str.substring(0, resume_info_str.length - 1)
                                }

                                findViewById<TextView>(R.id.tv_resume_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_resume_tip).text = resume_info_str
                            }

                            //期望工作地址
                            var jobaddress_str = " "
                            if (!TextUtils.isEmpty(data.city_one)) {
                                jobaddress_str = " " + data.city_one
                            }

                            if (!TextUtils.isEmpty(data.city_two)) {
                                jobaddress_str += data.city_two
                            }

                            if (!TextUtils.isEmpty(data.city_three)) {
                                jobaddress_str += data.city_three
                            }

                            if (!TextUtils.isEmpty(data.jobstatus)) {
                                jobstatus = data.jobstatus
                            }
                            if (!TextUtils.isEmpty(data.report)) {
                                report = data.report
                            }

                            // jobname "Dev", salary "8k", report "R", city_two "C" gives
                            // "Dev·8k·R到岗·C" once the trailing "·" is removed.
                            job_name = ""
                            findViewById<TextView>(R.id.tv_expected_position).text = ""
                            if (!TextUtils.isEmpty(data.jobname)) {
                                job_name += data.jobname + "·"
                            }

                            if (!TextUtils.isEmpty(data.salary)) {
                                job_name += data.salary + "·"
                            }
                            if (!TextUtils.isEmpty(data.report)) {
                                job_name += data.report + "到岗·"
                            }
                            if (!TextUtils.isEmpty(data.city_two)) {
                                job_name += data.city_two + "·"
                            }

                            if (!TextUtils.isEmpty(data.city_three)) {
                                job_name += data.city_three + "·"
                            }
                            if (!TextUtils.isEmpty(job_name) && job_name.length > 0) {
                                val job_name_str_last_str =
                                    job_name.substring(job_name.length - 1, job_name.length)
                                if (!TextUtils.isEmpty(job_name_str_last_str)) {
                                    if (job_name_str_last_str.equals("·")) {
                                        job_name =
                                            job_name.substring(0, job_name.length - 1)
                                    }
                                }
                            }
                            findViewById<TextView>(R.id.tv_expected_position).text = job_name

                            if (!TextUtils.isEmpty(data.city_classid)) {
                                city_classid = data.city_classid
                            }

                            // Sections are only ever switched to VISIBLE here. A section left
                            // visible by an earlier load stays visible when this list comes back
                            // empty.
                            WorkListBeanList.clear()
                            if (data.user_work != null && data.user_work.size > 0) {
                                WorkListBeanList.addAll(data.user_work)
                                findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility =
                                    View.VISIBLE
                            }

                            EduListBeanList.clear()
                            if (data.user_edu != null && data.user_edu.size > 0) {
                                EduListBeanList.addAll(data.user_edu)
                                findViewById<ConstraintLayout>(R.id.cl_edu_experience).visibility =
                                    View.VISIBLE
                            }

                            SkillListBeanList.clear()
                            if (data.user_skill != null && data.user_skill.size > 0) {
                                SkillListBeanList.addAll(data.user_skill)
                                findViewById<ConstraintLayout>(R.id.cl_skill_experience).visibility =
                                    View.VISIBLE
                            }

                            ProjectListBeanList.clear()
                            if (data.user_xm != null && data.user_xm.size > 0) {
                                ProjectListBeanList.addAll(data.user_xm)
                                findViewById<ConstraintLayout>(R.id.cl_pro_experience).visibility =
                                    View.VISIBLE
                            }

                            CertListBeanList.clear()
                            if (data.cert_list != null && data.cert_list.size > 0) {
                                CertListBeanList.addAll(data.cert_list)
                                findViewById<ConstraintLayout>(R.id.cl_cert_experience).visibility =
                                    View.VISIBLE
                            }
                        }

                        // When data is null the lists above were not cleared, so the adapters
                        // receive the previous contents again.
                        proExperience1Adapter.updatalist(ProjectListBeanList)
                        workExperience1Adapter.updatalist(WorkListBeanList)
                        eduExperience1Adapter.updatalist(EduListBeanList)
                        skillExperience1Adapter.updatalist(SkillListBeanList)
                        certExperience1Adapter.updatalist(CertListBeanList)

                        // is_own here is the value from before this response. It is updated only
                        // further down.
                        certExperience1Adapter.set_own(is_own)

                        try {
                            // Cleared before data!!, so a null data leaves the list empty and the
                            // catch below is reached with no keys.
                            ProListBeanList.clear()
                            if (data!!.operation != null && data.operation.operation_key != null && data.operation.operation_key.size > 0) {
                                ProListBeanList.addAll(data.operation.operation_key)
                            } else {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } catch (ex: Exception) {
                        }
                        // Every button starts hidden. Each key branch below re-shows only what it
                        // uses, and later branches overwrite views set by earlier ones.
                        val tv_job_left2 =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left2.visibility = View.GONE
                        val tv_job_right2 =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right2.visibility = View.GONE
                        val ll_bottom3 =
                            findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom3.visibility = View.GONE
                        val tv_evaluate3 =
                            findViewById<TextView>(R.id.tv_evaluate)
                        tv_evaluate3.visibility = View.GONE

                        //key=refused：已拒绝
                        try {
                            // view_resume is not reset in this method. When no branch assigns it,
                            // the value from before this call decides how contact details are
                            // shown.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.get(0) == "refused") {
                                val tv_audition_in = findViewById<TextView>(R.id.tv_audition_in)
                                tv_audition_in.visibility = View.VISIBLE
                                val tv_job_right =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right.visibility = View.VISIBLE
                                val ll_bottom =
                                    findViewById<LinearLayout>(R.id.ll_bottom)
                                ll_bottom.visibility = View.VISIBLE
                                if (data!!.operation != null) {
                                    if (data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.refused)) {
                                            view_resume = true
                                            val tv_job_left =
                                                findViewById<TextView>(R.id.tv_job_left)
                                            tv_job_left.text = "立即沟通"
                                            val ll_bottom2 =
                                                findViewById<LinearLayout>(R.id.ll_bottom)
                                            ll_bottom2.visibility = View.VISIBLE
                                            val tv_job_left3 =
                                                findViewById<TextView>(R.id.tv_job_left)
                                            tv_job_left3.visibility = View.VISIBLE
                                            val tv_job_right3 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right3.visibility = View.VISIBLE
                                            val tv_job_right4 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right4.text = "已拒绝"
                                            val tv_evaluate7 =
                                                findViewById<TextView>(R.id.tv_evaluate)
                                            tv_evaluate7.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }

                            //邀请入职
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.get(
                                    0
                                ) == "entry"
                            ) {
                                // An entry key shows only the right button. The fixed label
                                // assigned last is what remains on it.
                                val tv_job_right =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right.visibility = View.VISIBLE
                                val ll_bottom =
                                    findViewById<LinearLayout>(R.id.ll_bottom)
                                ll_bottom.visibility = View.VISIBLE
                                if (data!!.operation != null) {
                                    if (data.operation.operation_value != null) {
                                        if (!TextUtils.isEmpty(data.operation.operation_value.entry)) {
                                            view_resume = true
                                            val tv_job_right2 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right2.text =
                                                data.operation.operation_value.entry
                                            val tv_job_right3 =
                                                findViewById<TextView>(R.id.tv_job_right)
                                            tv_job_right3.text = "邀请入职"
                                        }
                                    }
                                }
                            }

                            // Every branch from here on runs only when at least one key exists.
                            if (ProListBeanList != null && ProListBeanList.size > 0 && ProListBeanList.size > 0) {
                                if (ProListBeanList.get(0) == "down" || ProListBeanList.get(0) == "downed") {
                                    val tv_job_right =
                                        findViewById<TextView>(R.id.tv_job_right)
                                    tv_job_right.visibility = View.VISIBLE
                                    val ll_bottom =
                                        findViewById<LinearLayout>(R.id.ll_bottom)
                                    ll_bottom.visibility = View.VISIBLE
                                    if (data!!.operation != null) {
                                        if (data.operation.operation_value != null) {
                                            // If both down and downed values are present, downed
                                            // is processed second, so the right text and
                                            // view_resume = true win.
                                            if (!TextUtils.isEmpty(data.operation.operation_value.down)) {
                                                view_resume = false
                                                val tv_job_right2 =
                                                    findViewById<TextView>(R.id.tv_job_right)
                                                tv_job_right2.text =
                                                    data.operation.operation_value.down
                                            }
                                            if (!TextUtils.isEmpty(data.operation.operation_value.downed)) {
                                                view_resume = true
                                                val tv_job_right3 =
                                                    findViewById<TextView>(R.id.tv_job_right)
                                                tv_job_right3.text =
                                                    data.operation.operation_value.downed
                                            }
                                        }
                                    }
                                }

                                //沟通按钮操作:key=refuse或invite
                                try {
                                    // Short-circuits for a first key of "refuse". With a single
                                    // key that is not "refuse", get(1) throws and the catch skips
                                    // the block. A single "invite" is handled further down
                                    // instead.
                                    if (ProListBeanList.get(0) == "refuse" || ProListBeanList.get(1) == "invite") {
                                        val tv_communicate =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate.visibility = View.VISIBLE
                                        val tv_job_right =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right.visibility = View.VISIBLE
                                        val tv_job_left =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left.visibility = View.VISIBLE
                                        val ll_bottom =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom.visibility = View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.refuse)) {
                                                    val tv_job_left3 =
                                                        findViewById<TextView>(R.id.tv_job_left)
                                                    tv_job_left3.text =
                                                        data.operation.operation_value.refuse
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                    if (!TextUtils.isEmpty(data.usertype) && data.usertype == "3") {
                                                        val tv_job_right2 =
                                                            findViewById<TextView>(R.id.tv_job_right)
                                                        tv_job_right2.text =
                                                            data.operation.operation_value.invite
                                                    } else {
                                                        val tv_job_right2 =
                                                            findViewById<TextView>(R.id.tv_job_right)
                                                        tv_job_right2.text =
                                                            data.operation.operation_value.invite
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }

                                //沟通按钮操作:key=unhire或hire
                                try {
                                    // A lone "unhire" passes here through short-circuit. The
                                    // size-1 block right after then hides the left button and
                                    // moves the unhire text to the right one.
                                    if (ProListBeanList.get(0) == "unhire" || ProListBeanList.get(1) == "hire") {
                                        val tv_communicate2 =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate2.visibility = View.GONE
                                        val tv_job_right2 =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right2.visibility = View.VISIBLE
                                        val tv_job_left3 =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left3.visibility = View.VISIBLE
                                        val ll_bottom2 =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom2.visibility = View.VISIBLE
                                        val tv_evaluate8 =
                                            findViewById<TextView>(R.id.tv_evaluate)
                                        tv_evaluate8.visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.tv_audition_in).visibility =
                                            View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                    val tv_job_left4 =
                                                        findViewById<TextView>(R.id.tv_job_left)
                                                    tv_job_left4.text =
                                                        data.operation.operation_value.unhire
                                                }
                                                if (!TextUtils.isEmpty(data.operation.operation_value.hire)) {
                                                    val tv_job_right3 =
                                                        findViewById<TextView>(R.id.tv_job_right)
                                                    tv_job_right3.text =
                                                        data.operation.operation_value.hire
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }
                                try {
                                    if (ProListBeanList.size == 1 && ProListBeanList.get(0) == "unhire") {
                                        val tv_communicate2 =
                                            findViewById<TextView>(R.id.tv_communicate)
                                        tv_communicate2.visibility = View.GONE
                                        val tv_job_left4 =
                                            findViewById<TextView>(R.id.tv_job_left)
                                        tv_job_left4.visibility = View.GONE
                                        val tv_job_right2 =
                                            findViewById<TextView>(R.id.tv_job_right)
                                        tv_job_right2.visibility = View.VISIBLE
                                        val ll_bottom2 =
                                            findViewById<LinearLayout>(R.id.ll_bottom)
                                        ll_bottom2.visibility = View.VISIBLE
                                        val tv_evaluate2 =
                                            findViewById<TextView>(R.id.tv_evaluate)
                                        tv_evaluate2.visibility = View.VISIBLE
                                        view_resume = true
                                        if (data!!.operation != null) {
                                            if (data.operation.operation_value != null) {
                                                if (!TextUtils.isEmpty(data.operation.operation_value.unhire)) {
                                                    val tv_job_right2 =
                                                        findViewById<TextView>(R.id.tv_job_right)
                                                    tv_job_right2.text =
                                                        data.operation.operation_value.unhire
                                                }
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }

                                //沟通按钮操作:key=invite
                                if (ProListBeanList.size == 1 && ProListBeanList.get(0) == "invite") {
                                    // Widened to 110dp because it becomes the only companion of
                                    // the right button once the left one is hidden.
                                    val lp =
                                        findViewById<TextView>(R.id.tv_communicate).layoutParams
                                    lp.width = DimenUtil.dp2px(context, 110f)
                                    findViewById<TextView>(R.id.tv_communicate).layoutParams = lp
                                    findViewById<TextView>(R.id.tv_communicate).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_evaluate).visibility = View.GONE
                                    view_resume = true
                                    if (data!!.operation != null) {
                                        if (data.operation.operation_value != null) {
                                            if (!TextUtils.isEmpty(data.operation.operation_value.invite)) {
                                                if (!TextUtils.isEmpty(data.usertype) && data.usertype == "3") {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        "已下载"
                                                } else {
                                                    findViewById<TextView>(R.id.tv_job_right).text =
                                                        data.operation.operation_value.invite
                                                }
                                            }
                                        }
                                    }
                                }


                            }

                        } catch (ex: java.lang.Exception) {
                        }

                        //没有操作按钮时显示完整联系方式
                        if (ProListBeanList.size == 0) {
                            // Also reached when data or operation was null, since the list is
                            // empty in those cases.
                            view_resume = true
                        }


                        //邮箱 电话
                        if (view_resume) {
                            // INVISIBLE rather than GONE keeps the row's space in the layout when
                            // the value is empty.
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        } else if (!TextUtils.isEmpty(tag) && tag.equals("resume_management")) {
                            // The resume_management tag shows full details even when view_resume
                            // is false.
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_email).text = data.email
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data.telphone)) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_mobile_phone).text = data.telphone
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
                            if (!TextUtils.isEmpty(data!!.email)) {
                                findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                var email_str = " ********** "
                                if (!TextUtils.isEmpty(data.email) && data.email.length >= 4) {
                                    findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                        View.VISIBLE
                                    email_str = data.email.substring(0, 2) + " **** " +
                                            data.email.substring(
                                                (data.email.length - 2),
                                                data.email.length
                                            )
                                }
                                findViewById<TextView>(R.id.tv_email).text = email_str
                            }
                            findViewById<TextView>(R.id.tv_mobile_phone).visibility = View.INVISIBLE
                            // Phones under 6 characters stay hidden. "1234567" becomes "12 ****
                            // 67".
                            if (!TextUtils.isEmpty(data.telphone) && data.telphone.length >= 6) {
                                findViewById<TextView>(R.id.tv_mobile_phone).visibility =
                                    View.VISIBLE
                                var telphone_str =
                                    data.telphone.substring(0, 2) + " **** " +
                                            data.telphone.substring(
                                                (data.telphone.length - 2),
                                                data.telphone.length
                                            )
                                findViewById<TextView>(R.id.tv_mobile_phone).text = telphone_str
                            }
                        }

                        //显示沟通按钮
                        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_right).text) && (findViewById<TextView>(R.id.tv_job_right).text.equals(
                                "获取完整简历"
                            ) || findViewById<TextView>(R.id.tv_job_right).text.equals("已下载简历"))
                        ) {
                            // Chosen by the right button's current label, so this has to run after
                            // all the key branches have set that label.
                            findViewById<TextView>(R.id.tv_communicate).visibility = View.VISIBLE
                            val lp = findViewById<TextView>(R.id.tv_communicate).layoutParams
                            lp.width = DimenUtil.dp2px(context, 110f)
                            findViewById<TextView>(R.id.tv_communicate).layoutParams = lp
                        }

                    } else {
                        // Only this exact server message hides the content and the bar and puts
                        // the message in tv_no_data. Any other failure only toasts.
                        if (!TextUtils.isEmpty(response.body()!!.message) && response.body()!!.message == "简历未公开！") {
                            val ll_center = findViewById<LinearLayout>(R.id.ll_center)
                            ll_center.visibility = View.INVISIBLE
                            val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                            ll_bottom.visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_no_data).text =
                                response.body()!!.message
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                    // Runs for both success and failure codes, so the server message is also
                    // toasted after a successful load.
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (E: Exception) {
                }

                // A match marks the resume as the user's own. It hides the bar and returns, which
                // skips the recommend and entrust steps below.
                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(
                        ShareUtil(
                            context
                        ).GetContent("uid")
                    )
                ) {

                    if (spid == ShareUtil(context).GetContent("uid")) {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                        noShowTipToastView("")
                        is_own = "1"
                        return
                    } else {
                        is_own = "0"
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.VISIBLE
                    }
                }
                // uid comes from data.uid and is "" when the response had none, so this check is
                // then skipped.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(
                        ShareUtil(context).GetContent("uid")
                    )
                ) {
                    if (uid == ShareUtil(context).GetContent("uid")) {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                        noShowTipToastView("")
                        return
                    } else {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.VISIBLE
                    }
                }
                // With no operation keys the bar is forced back on with a single right-hand chat
                // button. This overrides the hiding done in the key section.
                if (ProListBeanList.size == 0) {
                    val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                    ll_bottom.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_job_right).text = "立即沟通"
                    findViewById<TextView>(R.id.tv_communicate).visibility = View.GONE
                }

                //recommend:1不显示底部按钮
                try {
                    // Runs after the empty-key fallback, so recommend "1" hides the bar even then.
                    if (!TextUtils.isEmpty(recommend) && recommend == "1") {
                        val ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
                        ll_bottom.visibility = View.GONE
                    }
                } catch (ex: java.lang.Exception) {
                }

                //entrust_id:有数据就是委托职位
                try {
                    // Runs last, so entrust labels replace any button text set above. The bar's
                    // visibility is not touched, so a bar hidden by recommend stays hidden.
                    if (!TextUtils.isEmpty(entrust_id)) {
                        val tv_job_left =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left.visibility = View.VISIBLE
                        val tv_job_right =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right.visibility = View.VISIBLE
                        val tv_job_left2 =
                            findViewById<TextView>(R.id.tv_job_left)
                        tv_job_left2.text = "不接受"
                        val tv_job_right2 =
                            findViewById<TextView>(R.id.tv_job_right)
                        tv_job_right2.text = "接受"
                        val tv_communicate =
                            findViewById<TextView>(R.id.tv_communicate)
                        tv_communicate.visibility = View.GONE
                        // A null body or null data throws here and the catch leaves the default
                        // accept/decline labels set above.
                        if (response.body()!!.data.entrust_info != null) {
                            val entrust_info = response.body()!!.data.entrust_info
                            // Status "0" keeps both accept and decline buttons. Any other status
                            // with a non-empty recom_num collapses to one right button.
                            if (!TextUtils.isEmpty(entrust_info.status) && entrust_info.status == "0") {
                                val tv_job_left3 =
                                    findViewById<TextView>(R.id.tv_job_left)
                                tv_job_left3.visibility = View.VISIBLE
                                val tv_job_right3 =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right3.visibility = View.VISIBLE
                                val tv_job_left4 =
                                    findViewById<TextView>(R.id.tv_job_left)
                                tv_job_left4.text = "不接受"
                                val tv_job_right4 =
                                    findViewById<TextView>(R.id.tv_job_right)
                                tv_job_right4.text = "接受"
                            } else {
                                //recom_num:次数
                                var menu_string = ""
                                // rc_status "S" with recom_num "3" gives "S（3次）". Without
                                // recom_num the default labels above remain.
                                if (!TextUtils.isEmpty(entrust_info.recom_num)) {
                                    if (!TextUtils.isEmpty(entrust_info.rc_status)) {
                                        menu_string += entrust_info.rc_status
                                    }
                                    menu_string += "（" + entrust_info.recom_num + "次）"
                                    val tv_job_left3 =
                                        findViewById<TextView>(R.id.tv_job_left)
                                    tv_job_left3.visibility = View.GONE
                                    val tv_job_right3 =
                                        findViewById<TextView>(R.id.tv_job_right)
                                    tv_job_right3.text = menu_string
                                }
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                }
            }

            // No message or retry; the screen keeps whatever it showed before the call.
            override fun onFailure(call: Call<MResumeDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


}
