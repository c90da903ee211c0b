/*
 * Shows a three-tab pager of bounty job-list fragments and a bottom button for posting a new
 * bounty job. onCreate reads the optional "is_zph" extra and passes it, with each tab index, to
 * the fragments and to the post-job screen. It then starts an asynchronous fetch of the company
 * index, which refreshes values cached through ShareUtil (have_yyzz, yyzz_status, spid,
 * join_info_status and others). The post button uses isJoinTheCompany to turn those cached values
 * into a status, then shows a join-company dialog or a review prompt, or opens the post screen. A
 * tap made before the fetch returns reads whatever values were stored earlier.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_job_management_bounty.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业招聘参职 招聘
 * 职位列表
 */
class EnterpriseJobManagementLietouBountyActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Tab labels in display order; each label's index, as a string, is the second argument given
     * to the matching fragment.
     */
    private val titles: MutableList<String> = ArrayList()
    /**
     * Set only in onTabSelected, and only for positions 0 and 1.
     */
    private var tab_position = 0
    /**
     * Defaults to "0" and is replaced only by a non-empty "is_zph" intent extra. It is forwarded
     * to every tab fragment and to PostAJobLietouActivity.
     */
    private var is_zph = "0"

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: com.bradano.RetrofitHttpApi.service.RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management_bounty)
        retrofitHttpService = com.bradano.RetrofitHttpApi.utils.RetrofitUtils.getRetrofit().create(
                com.bradano.RetrofitHttpApi.service.RetrofitHttpService::class.java)
        // TextUtils.isEmpty is false only for a non-null, non-empty string, so the !! cannot throw
        // here.
        if (!TextUtils.isEmpty(intent.getStringExtra("is_zph"))) is_zph = intent.getStringExtra("is_zph")!!
        // initView runs before the fetch so the tabs and fragments exist however long the request
        // takes.
        initView()
        personalData() //获取个人详细信息
    }


    /**
     * Builds one fragment per title, wires the pager adapter and the tab mediator, and registers
     * this activity for tab selection callbacks.
     */
    private fun initView() {
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)

        titles.add("所有")
        titles.add("进行中")
        titles.add("已结束")
        for(i in 0 until titles.size){
            // ""+i gives "0", "1" and "2" for the three titles in order, so fragment i lists the
            // jobs of tab i.
            fragments.add(EnterpriseJobManagementBountyFragment.getInstance(is_zph, ""+i))
        }

        // createFragment hands back the prebuilt instance instead of making a new one. fragments
        // is declared lower in the class, but property initializers run at construction, so the
        // list already exists here.
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        vp_pager.currentItem = 0
        // With swiping off, the page changes only through the tabs.
        vp_pager.isUserInputEnabled = false //true允许手动滑动，false禁止手动滑动

        // The adapter is set above first because TabLayoutMediator.attach throws
        // IllegalStateException when the pager has no adapter.
        TabLayoutMediator(tb_layout, vp_pager) { tab, position -> tab.text = titles[position].toString() }.attach()

        tb_layout.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))  //TabLayout 水波纹颜色

        tb_layout.addOnTabSelectedListener(this)

    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> { //返回
                finish()
            }
            ll_bottom -> {
                // Each comparison calls isJoinTheCompany again and rereads storage. Statuses 0, 3
                // and 2 each show a dialog and return, so only status 1 reaches the posting code
                // below.
                if(isJoinTheCompany() == 0){
                    JoinTheCompanyToastView("0", "")
                    return
                }else if(isJoinTheCompany() == 3){
                    promptForReviewToastView("审核未通过，请完善资料")
                    return
                }else  if(isJoinTheCompany() == 2){
                    promptForReviewToastView("企业还未审核，请联系管理员")
                    return
                }

                val token = ShareUtil(context).GetContent("token")
                val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
                // 没有营业执照的情况也可以发布
                if (!TextUtils.isEmpty(token)) {
                    // Status 1 needs a non-empty token, so after the checks above this test passes
                    // and the post screen opens with isBounty=true and the current is_zph.
                    startActivity(Intent(this, PostAJobLietouActivity::class.java).putExtra("isBounty", true).putExtra("is_zph", is_zph))
                    return
                }
            }
        }
    }

    /**
     * Derives the status from stored values. An empty token gives 0. Otherwise the licence fields
     * set a first value: have_yyzz "1" with yyzz_status "0" gives 2, with "2" gives 3, and with
     * anything else gives 1. join_info_status "0" or "1" then overrides that value with 2 or 1.
     * Example: have_yyzz "1", yyzz_status "2", join_info_status "1" gives 3 and then 1. With
     * have_yyzz "0" and no join_info_status, the result stays 0.
     */
    private fun isJoinTheCompany():Int{
        var isJTC:Int = 0 // 0 用户没有参加公司   1 用户参加公司了且审批通过  2用户参加公司了且正在审批中  3用户参加公司了且审批没通过
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            if(have_yyzz == "1"){//1 有营业执照
                if(!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0"){//0待审核
                    isJTC = 2
                }else if(!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2"){//2驳回
                    isJTC = 3
                }else {
                    isJTC = 1
                }
            }else if(have_yyzz == "0"){//0没有营业执照
            }
            val spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }else{

            }
            // A value of "2" (rejected) or any other value outside "0" and "1" keeps the result
            // from the licence check.
            val join_info_status = ShareUtil(context).GetContent("join_info_status")// 0待审核 1通过  2驳回
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "0" -> {
                        isJTC = 2
                    }
                    "1" -> {
                        isJTC = 1
                    }
                }
            }
        }
        return isJTC
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // tab!! throws if the listener is ever passed a null tab.
        when ( tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * Shows a fixed "under review" notice with a title, a reason and a dismiss button. The dialog
     * is created on the first call and kept in CheckTipDialog.
     */
    private fun CheckTipsToastView(data:String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            (CheckTipDialog as MainListItemDialog).setCancelable(true)
            (CheckTipDialog as MainListItemDialog).setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        // Any exception from showing the dialog or from the view casts is printed, not rethrown.
        try {
            (CheckTipDialog as MainListItemDialog).show()
            val tv_status = view.findViewById<View>(R.id.tv_status) as TextView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_reason_for_reporting = view.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            tv_hint_2.text = "我知道了"
            tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
            tv_status.text = "审核中"

            tv_hint_1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open dialogs are dismissed so they do not outlive the activity window, and an "info_update"
     * event is broadcast through EventBusUtil.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinTheCompanyDialog?.dismiss()
        CheckTipDialog?.dismiss()
        promptForReviewDialog?.dismiss()
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    /**
     * Set again on each call of promptForReviewToastView and dismissed in onDestroy.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    //审核中
    private fun promptForReviewToastView(str:String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Clearing the field first means a new dialog around the newly inflated view is built on
        // every call.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = view.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.getGravity()
            if(!TextUtils.isEmpty(str)){
                cb_service_rules.text = str
                // onClick passes this exact text for status 3, which switches the title and
                // confirm label to the "complete company data" wording. The status 2 text keeps
                // the generic "提示"/"确定".
                if(str == "审核未通过，请完善资料"){
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }

            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // The confirm action first sends a user without a token to login with usertype "3".
            // For the rejection message it opens EnterpriseCertificationLietouActivity. For any
            // other message, such as the status 2 text, it opens a customer-service chat.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                val token = ShareUtil(context).GetContent("token")
                if(TextUtils.isEmpty(token)){
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "3"))
                    return@setOnClickListener
                }

                if(str == "审核未通过，请完善资料"){
                    val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        val uid = ShareUtil(context).GetContent("uid")
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    } else {//3审核未通过,补充企业资料
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    }
                }else{
                    // Opens a chat through ChatUtil with a fixed peer id and display name.
                    ChatUtil.toChatWithActivity(this, "admin_example", "示例在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * str chooses the variant: "0" offers to create or join a company, "2" is an under-review
     * notice, and "3" asks for missing company data. In the "0" variant, a non-empty content
     * string is shown as the message and changes the cancel label. onClick calls this only with
     * ("0", ""), which gives "取消"/"创建/加入公司" and a hidden message.
     */
    private fun JoinTheCompanyToastView(str:String, content:String) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<View>(R.id.rl_hint_1) as RelativeLayout
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = view.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            // Defaults before the switch: the cancel container is shown and the message is hidden,
            // though it still takes up space.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if(!TextUtils.isEmpty(str)){
                when (str) {
                    "0" -> {//去参加公司
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if(!TextUtils.isEmpty(content)){
                            tv_reason_for_reporting.text = content
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {  //审核中
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        // The under-review variant hides the cancel container, so the only
                        // remaining button is "我知道了".
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {//审核未通过，请完善资料
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // Both buttons dismiss the dialog. For "0", confirm opens the recruiter search with an
            // empty key. For "3", it opens the company editor. For "2", it only dismisses.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if(!TextUtils.isEmpty(str)){
                    if(str=="0"){//去参加公司
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
                    }else if(str=="3"){//审核未通过，请完善资料
                        // spid is empty or "0" when the user has no company record, so the stored
                        // uid is used as the id instead. Example: spid "0" and uid "57" open the
                        // editor with id "57".
                        var spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }

    }


    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Filled once in initView; the pager adapter reads this list by position.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Builds a sorted parameter map with xcxtype "3", merges the shared parameters from
     * Constant.putAddConstantParams, adds the token and posts the request. Without a token no
     * request is sent. onDialogEnd runs on every path: no token, response or failure.
     */
    private fun personalData() {
        val params: TreeMap<String, String> = TreeMap()
        params["xcxtype"] = "3"
        val treeMap = Constant.putAddConstantParams(params) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token")
        if (!TextUtils.isEmpty(token)) {//当前用户没登录，不需要获取数据
            treeMap["token"] = ShareUtil(this).GetContent("token")
            // Also updates the shared Constant.token, so later requests built through Constant use
            // the current stored token.
            Constant.token = ShareUtil(this).GetContent("token")
            retrofitHttpServiceLietou.getMCompanyIndexLietou(treeMap).enqueue(object : Callback<MCompanyIndexBean?> {
                override fun onResponse(call: Call<MCompanyIndexBean?>, response: Response<MCompanyIndexBean?>) {
                    // Called before parsing so the loading state ends even when the code below
                    // throws.
                    onDialogEnd()
                    try {
                        val body = response.body()
                        // A missing body makes body!! throw. The empty catch below then leaves
                        // every stored value unchanged, and so does a code other than 200.
                        val code = body!!.code
                        if (code == 200) {//获取数据成功
                            val loginBeanData = body.data
                            if (loginBeanData != null) {//获取数据成功，保存数据
                                // Cleared first, like uid, spid, name, yyzz_status and
                                // join_info_status below, so a field the server omits becomes
                                // empty rather than stale. r_status, company_finish, is_complete,
                                // company_address and the region ids are written only when
                                // present, so older values for them persist.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", "") // 1有,0无
                                if (!TextUtils.isEmpty(loginBeanData.have_yyzz)) com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", loginBeanData.have_yyzz) // 1有,0无
                                if (!TextUtils.isEmpty(loginBeanData.r_status)) ShareUtil(context).SetContent("r_status", loginBeanData.r_status)
                                if (!TextUtils.isEmpty(loginBeanData.lietou_finish)) ShareUtil(context).SetContent("company_finish", loginBeanData.lietou_finish)
                                if (!TextUtils.isEmpty(loginBeanData.is_complete)) ShareUtil(context).SetContent("is_complete", loginBeanData.is_complete)
                                ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(loginBeanData.uid)) {
                                    ShareUtil(context).SetContent("uid", loginBeanData.uid)
                                }
                                if (!TextUtils.isEmpty(loginBeanData.address)) {
                                    ShareUtil(context).SetContent("company_address", loginBeanData.address)
                                }
                                if (!TextUtils.isEmpty(loginBeanData.provinceid)) {
                                    ShareUtil(context).SetContent("provinceid", loginBeanData.provinceid)
                                }
                                if (!TextUtils.isEmpty(loginBeanData.cityid)) {
                                    ShareUtil(context).SetContent("cityid", loginBeanData.cityid)
                                }
                                if (!TextUtils.isEmpty(loginBeanData.three_cityid)) {
                                    ShareUtil(context).SetContent("three_cityid", loginBeanData.three_cityid)
                                }

                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(loginBeanData.spid)) {
                                    ShareUtil(context).SetContent("spid", loginBeanData.spid)
                                }
                                ShareUtil(context).SetContent("name", "")
                                ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(loginBeanData.name)) {
                                    ShareUtil(context).SetContent("name", loginBeanData.name)
                                }
                                if (!TextUtils.isEmpty(loginBeanData.yyzz_status)) {
                                    ShareUtil(context).SetContent("yyzz_status", loginBeanData.yyzz_status)
                                }
                                ShareUtil(context).SetContent("join_info_status", "")
                                if(loginBeanData.join_info != null){
                                    // The whole join_info object is stored as JSON via Gson. Its
                                    // status feeds join_info_status, which isJoinTheCompany reads.
                                    val json = Gson().toJson(loginBeanData.join_info)
                                    ShareUtil(context).SetContent("join_info", json)
                                    if(!TextUtils.isEmpty(loginBeanData.join_info.status)){//0待审核 1通过  2驳回
                                        ShareUtil(context).SetContent("join_info_status", loginBeanData.join_info.status )
                                    }
                                }
                            }
                        } else {//获取数据失败
                        }
                    } catch (e: Exception) {
                    }
                }

                // On a network failure only the loading state ends, and the cached status values
                // from earlier runs stay in use.
                override fun onFailure(call: Call<MCompanyIndexBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }
    }

}
