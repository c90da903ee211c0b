/*
 * Shows the bounty job management screen, with three tabs each backed by an
 * EnterpriseJobManagementBountyFragment and tab labels bound to a ViewPager2 through
 * TabLayoutMediator. On create it reads is_zph from the intent, builds the tabs, and then asks the
 * server for company index data, which personalData writes into ShareUtil keys. A tap on the
 * bottom bar has isJoinTheCompany read those same keys to classify the user. Depending on the
 * result it shows a join-company dialog, shows a review prompt, or opens PostAJobActivity. Until
 * the company request answers, the classification uses whatever values are already stored. Dialogs
 * are kept in fields so onDestroy can dismiss them before it posts an info_update event.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_job_management_bounty.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobManagementLietouBountyActivity : MBaseActivity(),View.OnClickListener,TabLayout.OnTabSelectedListener {
    /**
     * Tab labels in display order; a label's index, as a string, is also the type handed to the
     * matching fragment.
     */
    private val titles = mutableListOf<String>()
    /**
     * Filled once in initView; the adapter returns these same instances rather than creating new
     * ones.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * Set only for the first two tabs, so selecting the third tab keeps the previous value.
     */
    private var tab_position:Int = 0
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Stays "0" unless the intent carries a non-empty is_zph; it is forwarded to every fragment
     * and to PostAJobActivity.
     */
    private var is_zph = "0";
    /**
     * Assigned in onCreate before initView and personalData run.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management_bounty)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // TextUtils.isEmpty treats a missing extra (null) as empty, so the !! below is reached
        // only with a real value.
        if(!TextUtils.isEmpty(intent.getStringExtra("is_zph"))){
            is_zph = intent.getStringExtra("is_zph")!!;
        }
        // Tabs are built before the network call, so the pager is ready whether or not the company
        // request succeeds.
        initView()
        personalData()
    }
    private fun initView() {
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)
        titles.add("所有")
        titles.add("进行中")
        titles.add("已结束")
        for (i in titles.indices) {
            // Produces the fragment types "0", "1" and "2", matching the order of titles.
            fragments.add(EnterpriseJobManagementBountyFragment.getInstance(is_zph,i.toString() + ""))
        }
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        vp_pager.setCurrentItem(0)
        // Swiping is disabled, so pages change only through tab taps handled by the mediator.
        vp_pager.isUserInputEnabled = false
        //使用 TabLayoutMediator 将 TabLayout 和 ViewPager2 绑定
        val tabLayoutMediator = TabLayoutMediator(
            tb_layout,
            vp_pager
        ) { tab, i -> tab.text = titles[i].toString() }

        //一定要 attach 上 ViewPager2，否则无效
        tabLayoutMediator.attach()
        // Sets a white ripple on the tabs.
        tb_layout.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        tb_layout.addOnTabSelectedListener(this)
    }

    override fun onClick(v: View) {
        if (v == iv_back) {
            finish()
        } else if (v == ll_bottom) {
            // Each call to isJoinTheCompany rereads ShareUtil; statuses 0, 2 and 3 show a dialog
            // and stop, and only status 1 falls through to the posting step.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            } else if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            } else if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            val token = ShareUtil(context).GetContent("token")
            var have_yyzz= ShareUtil(context).GetContent("have_yyzz")
            var yyzz_status= ShareUtil(context).GetContent("yyzz_status")
            // The post screen opens only when a token is stored, flagged as a bounty post and
            // carrying this screen's is_zph.
            if (TextUtils.isEmpty(token)){

            }else{
                startActivity(Intent(this, PostAJobActivity::class.java).putExtra("isBounty",true).putExtra("is_zph",is_zph))
            }
        }
    }
    /**
     * Derives a status from stored keys: an empty token gives 0; otherwise have_yyzz "1" maps
     * yyzz_status "0" to 2, "2" to 3 and anything else to 1, and any other have_yyzz gives 0. A
     * stored join_info_status then overrides that result. Example: have_yyzz "1" and yyzz_status
     * "2" give 3, but join_info_status "1" turns it into 1. A join_info_status of "2" leaves the
     * earlier value in place.
     */
    private fun isJoinTheCompany():Int {
        //0 未登录或未创建企业  1可正常发布  2企业还在审核中  3审核未通过
        var personal_status = 0
        var token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        var have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
        var yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")//0未审核1通过2未通过
        if (TextUtils.isEmpty(token)) {
            personal_status = 0 //0 未创建-》未登录的状态
        } else {
            if(have_yyzz=="1"){
                if(!TextUtils.isEmpty(yyzz_status)&&yyzz_status=="0"){
                    personal_status = 2//未审核
                }else if(!TextUtils.isEmpty(yyzz_status)&&yyzz_status=="2") {
                    personal_status = 3//审核失败
                }else {
                    personal_status = 1
                }
            }else {
                personal_status = 0
            }
            var spid = ShareUtil(context).GetContent("spid")
            if(TextUtils.isEmpty(spid)||spid == "0") {
            }
            // Written by personalData from join_info.status and cleared before each successful
            // response, so it reflects the latest company data.
            var join_info_status =
                ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status)) {
                when (join_info_status) {
                    "0" -> {

                        personal_status = 2
                    }

                    "1" -> {
                        personal_status = 1
                    }
                    "2" -> {
                    }
                }
            }
        }
        return personal_status
    }
    /**
     * The !! throws if the listener is ever called with a null tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when(tab!!.position){
            0->tab_position = 0
            1->tab_position = 1
        }
    }

    /**
     * Builds the dialog on first use; later calls dismiss the existing instance before showing it
     * again.
     */
    private fun CheckTipsToastView(data:String) {
        val layout =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_tips_title, null, false)

        val params = FrameLayout.LayoutParams(-1, -1)
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                this, layout, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            layout.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        // Exceptions from show or from the casts are printed and the method returns.
        try {
            CheckTipDialog!!.show()

            // The view with id tv_hint_1 and the view with id tv_hint_2 both only dismiss the
            // dialog.
            val tv_type = layout.findViewById(R.id.tv_type) as TextView
            val tv_hint_2 = layout.findViewById(R.id.tv_hint_1) as TextView
            val tv_hint_1 = layout.findViewById(R.id.tv_reason_for_reporting) as TextView
            val rl_hint_1 = layout.findViewById(R.id.tv_hint_2) as TextView
            rl_hint_1.text = "我知道了"
            tv_hint_1.text = "企业资料正在审核,请耐心等待结果"
            tv_type.text = "审核中"

            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            rl_hint_1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
    /**
     * Dismissing the dialogs here keeps them from outliving the activity's window. The event then
     * tells EventBusUtil listeners to refresh their info.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != joinTheCompanyDialog) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        EventBusUtil.sendEvent(Event("info_update", ""))
    }
    /**
     * Creates a fresh dialog on each call. The text argument becomes the message, and one exact
     * message switches the dialog to its complete-profile form; any other message leads the
     * confirm button to customer chat.
     */
    private fun promptForReviewToastView(text:String) {
        val layout =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog=null //总是初始化一下
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                this, layout, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            layout.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = layout.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = layout.findViewById(R.id.tv_hint_1) as TextView
            val tv_type = layout.findViewById(R.id.tv_hint) as TextView
            val cb_service_rules = layout.findViewById(R.id.cb_service_rules) as TextView
            // Colours the cancel button with the accent colour so it stands apart from the confirm
            // button.
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            tv_type.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER;
            cb_service_rules.gravity;
            if (!TextUtils.isEmpty(text)){
                cb_service_rules.text = text;
                // Must match the string passed from onClick exactly, otherwise the confirm button
                // goes to chat instead of certification.
                if(text == "审核未通过，请完善资料") {
                    tv_type.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // Checks the token again when the button is clicked: a missing token opens login with
            // usertype "3". With a token, the review-failed message opens
            // EnterpriseCertificationActivity and any other message opens chat with support_admin.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                val token = ShareUtil(context).GetContent("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    if(text == "审核未通过，请完善资料") {
                        val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        var uid = ""
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            uid= ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    }else{
                        ChatUtil.toChatWithActivity(this, "support_admin", "示例在线客服", "", "");
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Sends xcxtype "3", plus whatever Constant.putAddConstantParams adds, together with the
     * stored token. The request is sent only when a token exists. onDialogEnd is called on the
     * no-token, success and failure paths, so a loading state ends whatever happens.
     */
    private fun personalData() {
        val mapHashMap = java.util.TreeMap<String, String>()
        mapHashMap["xcxtype"] = "3"
        // The cast assumes putAddConstantParams returns a TreeMap; any other type would throw
        // ClassCastException here.
        val map = Constant.putAddConstantParams(mapHashMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))) {
            map["token"] = ShareUtil(this).GetContent("token")
            // Copies the token into Constant as well, before the request is queued.
            Constant.token = ShareUtil(this).GetContent("token")
            retrofitHttpServiceLietou.getMCompanyIndexLietou(map).enqueue(object :
                Callback<MCompanyIndexBean> {
                override fun onResponse(
                    call: Call<MCompanyIndexBean>,
                    response: Response<MCompanyIndexBean>
                ) {
                    onDialogEnd()
                    // A null body or any exception inside is swallowed silently. A non-200 code
                    // leaves every stored key as it was.
                    try {
                        if (response.body()!!.getCode() == 200) {
                            val data = response.body()!!.getData()
                            if (data != null) {
                                // have_yyzz, uid, spid, name, yyzz_status and join_info_status are
                                // cleared before being rewritten, so a value the server omits
                                // becomes empty instead of stale. r_status, company_address and
                                // the city ids keep their old value when absent.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                    .SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context)
                                        .SetContent("have_yyzz", data.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    ShareUtil(context)
                                        .SetContent("r_status",  data.r_status)
                                }
                                // The server's lietou_finish is stored under the key
                                // company_finish.
                                if (!TextUtils.isEmpty(data.lietou_finish)) {
                                    ShareUtil(context)
                                        .SetContent("company_finish",  data.lietou_finish)
                                }
                                if (!TextUtils.isEmpty(data.is_complete)) {
                                    ShareUtil(context)
                                        .SetContent("is_complete",  data.is_complete)
                                }
                                ShareUtil(context).SetContent("uid","")
                                if (!TextUtils.isEmpty(data.uid)) {
                                    ShareUtil(context).SetContent("uid","${data.uid}")
                                }
                                if (!TextUtils.isEmpty(data.address)) {
                                    ShareUtil(context).SetContent("company_address","${data.address}")
                                }
                                if (!TextUtils.isEmpty(data.provinceid)) {
                                    ShareUtil(context).SetContent("provinceid","${data.provinceid}")
                                }
                                if (!TextUtils.isEmpty(data.cityid)) {
                                    ShareUtil(context).SetContent("cityid","${data.cityid}")
                                }
                                if (!TextUtils.isEmpty(data.three_cityid)) {
                                    ShareUtil(context).SetContent("three_cityid","${data.three_cityid}")
                                }
                                ShareUtil(context).SetContent("spid","")
                                if (!TextUtils.isEmpty(data.spid)){
                                    ShareUtil(context).SetContent("spid","${data.spid}")
                                }
                                ShareUtil(context).SetContent("name","")
                                ShareUtil(context).SetContent("yyzz_status","")
                                if (!TextUtils.isEmpty(data.name)) {
                                    ShareUtil(context).SetContent("name", "${data.name}")
                                }
                                if (!TextUtils.isEmpty(data.yyzz_status)) {
                                    ShareUtil(context).SetContent("yyzz_status", "${data.yyzz_status}")
                                }
                                ShareUtil(context).SetContent("join_info_status","")
                                // The whole join_info object is stored as Gson JSON, and its
                                // status is stored separately for isJoinTheCompany to read.
                                if(data.join_info!=null){
                                    val gson = Gson()
                                    val user_gson_data = gson.toJson(data.join_info)
                                    ShareUtil(context).SetContent("join_info", "${user_gson_data}")
                                    if (!TextUtils.isEmpty(data.join_info.status)) {
                                        ShareUtil(context).SetContent("join_info_status", "${data.join_info.status}")
                                    }
                                }
                            }
                        } else {
                            response.body()!!.getCode()
                        }
                    } catch (e: Exception) {
                    }
                }

                // On network failure the stored values from earlier runs stay in place for
                // isJoinTheCompany.
                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }
    }
    /**
     * Builds the join-company dialog for type "0", "2" or "3"; here it is called only with "0" and
     * empty content. Example: type "0" with content "" shows 取消 and 创建/加入公司 with the reason text
     * invisible. Type "2" hides rl_hint_1 and the cancel button, leaving only 我知道了.
     */
    private fun JoinTheCompanyToastView(type:String,content:String) {
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog=null //总是初始化一下
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, layout, true, Gravity.CENTER, R.style.DialogCenterEnter)
            layout.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = layout.findViewById(R.id.rl_hint_1) as RelativeLayout//提示1
            val tv_hint_2 = layout.findViewById(R.id.tv_hint_2) as TextView//创建加入公司
            val tv_hint_1 = layout.findViewById(R.id.tv_hint_1) as TextView
            val cb_service_rules = layout.findViewById(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = layout.findViewById(R.id.tv_reason_for_reporting) as TextView
            // Defaults applied before the type branch; the branches then reveal the reason text as
            // needed.
            rl_hint_1.visibility=View.VISIBLE
            tv_reason_for_reporting.visibility=View.INVISIBLE
            if (!TextUtils.isEmpty(type)){
                when(type){
                    "0"->{
                        tv_hint_1.text="取消"
                        tv_hint_2.text="创建/加入公司"
                        tv_reason_for_reporting.text=""
                        // Non-empty content turns the dialog into a notice with a visible reason
                        // and a 我知道了 button.
                        if(!TextUtils.isEmpty(content)){
                            tv_reason_for_reporting.text=content
                            tv_hint_1.text="我知道了"
                            tv_hint_2.text="创建/加入公司"
                            tv_reason_for_reporting.visibility=View.VISIBLE
                            cb_service_rules.text="提示"
                        }
                    }
                    "2"->{
                        tv_hint_1.text="稍后完善"
                        tv_hint_2.text="我知道了"
                        rl_hint_1.visibility=View.GONE
                        tv_hint_1.visibility=View.GONE
                        tv_reason_for_reporting.text="企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility=View.VISIBLE
                        cb_service_rules.text="审核中"
                    }
                    "3"->{
                        tv_hint_1.text="稍后完善"
                        tv_hint_2.text="去完善资料"
                        tv_reason_for_reporting.text="审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility=View.VISIBLE
                        cb_service_rules.text="补充企业资料"
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // Type "0" opens RecruiterIdentificationSearchActivity with an empty key. Type "3"
            // opens EditingCompanyActivity. Type "2" only dismisses the dialog.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if(!TextUtils.isEmpty(type)){
                    if(type=="0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key",""))
                    }else if(type=="3") {
                        var id = ""
                        val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        // Falls back to uid when spid is empty or "0": spid "0" sends the stored
                        // uid, while spid "15" sends "15".
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            id = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                        } else {
                            id = spid
                        }
                        startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id",id).putExtra("title","我的公司"))
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

}
