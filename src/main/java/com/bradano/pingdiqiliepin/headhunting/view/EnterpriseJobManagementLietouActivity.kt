/*
 * Shows a job-management screen with three tabs of job lists and a bottom action that either opens
 * the job posting screen or shows a dialog about the company's membership and review state.
 * onCreate reads the is_zph extra, builds the tabs, then calls personalData, which fetches the
 * company index and writes its fields into ShareUtil storage. isJoinTheCompany later reads those
 * stored values back to decide which dialog onClick shows. Because the fetch is asynchronous, a
 * tap that comes before the response is decided by whatever values were stored earlier. The three
 * dialog helpers each hold their dialog in a field so that onDestroy can dismiss it.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_job_management.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业职位管理
 */
class EnterpriseJobManagementLietouActivity : MBaseActivity(), TabLayout.OnTabSelectedListener ,View.OnClickListener{

    /**
     * Index of the last selected tab; only onTabSelected writes it.
     */
    private var tab_position = 0
    /**
     * Tab labels in display order; index i here matches fragment i in fragments and the page
     * position.
     */
    private val titles: MutableList<String> = ArrayList()
    /**
     * Pre-built pages, one per title, handed out as-is by the pager adapter's createFragment.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Defaults to "0" and is replaced only by a non-empty extra; it is passed both to every tab
     * fragment and to the job posting screen.
     */
    private var is_zph: String = "0"

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Each dialog is kept in a field so that onDestroy can dismiss any that are still showing.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management)
        retrofitHttpService =RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // is_zph must be set before initView runs, because initView passes it into each fragment
        // it creates; an absent or empty extra keeps "0".
        intent!!.getStringExtra("is_zph")?.run {
            if (!TextUtils.isEmpty(this)){
                is_zph = intent!!.getStringExtra("is_zph")!!
            }
        }

        initView()
        // Starts the asynchronous refresh of the stored company state that isJoinTheCompany reads.
        personalData()
    }

    private fun initView() {

        iv_back.setOnClickListener(this)
        // ll_bottom is the action area whose handling in onClick depends on isJoinTheCompany.
        ll_bottom.setOnClickListener(this)



        titles.add("所有职位")
        titles.add("招聘中")
        titles.add("停止招聘")

        //初始化
        val size = titles.size
        // Creates one fragment per title and passes the index as a string, so the tabs receive
        // "0", "1" and "2".
        for (i in 0 until size){
            fragments.add(EnterpriseJobManagementFragment.getInstance(is_zph,i.toString()))
        }

        // createFragment returns the stored instance rather than building a new one, so the
        // position must stay below fragments.size.
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        vp_pager.currentItem = 0
        // Swiping is turned off, so pages change only when a tab is tapped through the mediator.
        vp_pager.isUserInputEnabled = false
        // The mediator takes each tab's text from titles at the same position, so titles and
        // fragments must keep the same length and order.
        TabLayoutMediator(tb_layout, vp_pager) { tab, position -> tab.text = titles[position] }.attach()

        // Sets the ripple to white, which keeps the tab touch feedback in that single color.
        tb_layout.tabRippleColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        tb_layout.addOnTabSelectedListener(this)
    }


    override fun onClick(v: View?) {
        when(v){
            iv_back ->{
                finish()
            }
            ll_bottom ->{
                // isJoinTheCompany reads storage again on each call, so up to three reads happen
                // here; 0 means not joined, 3 means review failed, 2 means review in progress, and
                // any other value goes on to posting.
                if (isJoinTheCompany() == 0){   //未加入公司
                    JoinTheCompanyToastView("0","")
                } else if (isJoinTheCompany() == 3){   //加入公司 状态为认证失败
                    promptForReviewToastView("审核未通过，请完善资料")
                }else if (isJoinTheCompany() == 2){   //加入公司 状态为认证中
                    promptForReviewToastView("企业还未审核，请联系管理员")
                }else{
                    // Only the token decides the outcome here; have_yyzz and yyzz_status are read
                    // but not used in this branch.
                    var token = ShareUtil(context).GetContent("token")
                    var have_yyzz = ShareUtil(context).GetContent("have_yyzz")
                    var yyzz_status = ShareUtil(context).GetContent("yyzz_status")

                    if (!TextUtils.isEmpty(token)){   //已登录
                        // With no stored token, a tap in this branch does nothing.
                        startActivity(Intent(this,PostAJobLietouActivity::class.java).putExtra("is_zph",is_zph))
                    }
                }
            }
        }
    }

    /**
     * 判断是否加入公司
     */
    private fun isJoinTheCompany():Int{
        // Without a token the method returns 0, so a logged-out user gets the create or join
        // company dialog.
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        var is_com = 0   //是否加入公司 默认否
        if (!TextUtils.isEmpty(token)){   //已登录
            var have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
            var yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
            // When have_yyzz is "1", yyzz_status "0" maps to 2 and "2" maps to 3; "1", empty or
            // any other value maps to 1. A have_yyzz value other than "1" or "0" leaves the result
            // at 0.
            if (have_yyzz == "1" ){   //已填写营业执照信息
                if (!TextUtils.isEmpty(yyzz_status) &&  yyzz_status == "0"){
                    is_com = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2"){
                    is_com = 3
                }else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1"){
                    is_com = 1
                }else{
                    is_com = 1
                }
            }else if (have_yyzz == "0"){
                is_com = 0
            }

            var spid = ShareUtil(context).GetContent("spid")   //业务员ID

            // This branch is empty, so spid has no effect on the result.
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }

            // A non-empty join_info_status overrides the licence result: "0" gives 2 and "1" gives
            // 1, while "2" or any other value keeps it. For example, have_yyzz "1" with
            // yyzz_status "2" gives 3, and a join_info_status of "1" then turns it into 1.
            var join_info_status = ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null){
                when(join_info_status){
                    "0"->{
                        is_com = 2
                    }
                    "1"->{
                        is_com = 1
                    }
                    "2"->{
                    }
                }
            }
        }
        return is_com
    }

    /**
     * 点击切换 事件
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // tab is force-unwrapped, so a null tab would throw.
        val position = tab!!.position
        // Only positions 0 and 1 are written; selecting position 2 leaves the previous value in
        // tab_position.
        when (position) {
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

    /**
     * 审核中提示弹窗
     */
    private fun CheckTipsToastView(data: String) {
        // A new view is inflated on every call, while the dialog itself is built only on the first
        // call and kept for later ones.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_tips_title, null)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (CheckTipDialog == null) {
            CheckTipDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true) //是否可以按“返回键”消失
            CheckTipDialog!!.setCanceledOnTouchOutside(true) //点击加载框以外的区域
        } else {
            // When the dialog already exists, it is dismissed first and then shown again by the
            // try block.
            CheckTipDialog!!.dismiss()
        }
        // Any exception raised while showing the dialog or binding its views is printed and not
        // rethrown.
        try {
            CheckTipDialog!!.show()



            val iv_close = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_tip_rules = view.findViewById<TextView>(R.id.cb_tip_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_confirm.setText("我知道了")
            tv_reason_for_reporting.setText("企业资料正在审核,请耐心等待结果")
            cb_tip_rules.setText("审核中")
            // Both the tv_hint_1 text and the confirm text only dismiss the dialog.
            iv_close.setOnClickListener { CheckTipDialog!!.dismiss() }
            tv_confirm.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The dialogs are dismissed here because a dialog that is still showing after its activity
        // is destroyed would leak its window.
        super.onDestroy()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        // An "info_update" event with empty content is posted every time this activity is
        // destroyed.
        EventBusUtil.sendEvent(
            Event(
                "info_update",
                ""
            )
        )
    }

    /**  企业资料没有审核提示
     * @param str
     * 弹窗
     */

    private fun promptForReviewToastView(str:String) {
        // The layout's hint and service-rules views are reused here as the title and message.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_title, null)

        // Clearing the field before the check means a fresh dialog is built on every call, so the
        // else branch is not reached.
        promptForReviewDialog = null

        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true) //是否可以按“返回键”消失
            promptForReviewDialog!!.setCanceledOnTouchOutside(true) //点击加载框以外的区域
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()

            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_close = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val tv_content = view.findViewById<TextView>(R.id.cb_service_rules)
            // The cancel text is shown in colorAccent so that it looks different from the confirm
            // action.
            tv_close.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            tv_hint.text = "提示"
            tv_confirm.text = "确定"
            tv_close.text = "取消"
            tv_content.gravity = Gravity.CENTER
            val gravity = tv_content.gravity
            if (!TextUtils.isEmpty(str)) {
                tv_content.text = str
                // The exact failure message passed from onClick switches the dialog to its
                // "complete your details" form, and the confirm handler below compares the same
                // string again.
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_confirm.text = "去完善"
                }
            }
            tv_close.setOnClickListener { promptForReviewDialog!!.dismiss() }
            tv_confirm.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // Without a token, confirming opens login with usertype "3" no matter which
                // message was shown.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token")) ) {
                    startActivity(Intent(context, UserLoginActivity::class.java)
                            .putExtra("usertype", "3"))
                } else {
                    if (str == "审核未通过，请完善资料") {   //完善资料
                        val spid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")   //业务员ID
                        // uid is read into a local variable only when spid is empty or "0", and
                        // the variable is not used; certification opens with no extras either way.
                        if (TextUtils.isEmpty(spid) || spid == "0"){
                            var uid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    } else {   //联系客服
                        // For any other message, confirming opens a chat with the fixed
                        // "admin_pdq" account.
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 刷新数据
     */
    private fun personalData() {
        // A TreeMap keeps the request parameters sorted by key.
        val map1 = TreeMap<String, String>()
        map1["xcxtype"] = "3" //0管理，1求职者，2猎头，3企业，4职位，5简历
        // The cast assumes putAddConstantParams returns a TreeMap; any other map type would throw
        // ClassCastException here.
        val sortedMap = Constant.putAddConstantParams(map1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            sortedMap["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")!!
            // The token is copied into Constant.token as well as sent in the request map.
            Constant.token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            retrofitHttpServiceLietou.getMCompanyIndexLietou(sortedMap).enqueue(object : Callback<MCompanyIndexBean> {
                override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {
                    //关闭滚动条
                    onDialogEnd()
                    try {
                        // A null body would throw here, and the catch block below would drop the
                        // exception.
                        if (response.body()!!.code == 200) {
                            val mCompanyIndexBean = response.body()!!.data
                            if (mCompanyIndexBean != null) {
                                // have_yyzz, uid, spid, name, yyzz_status and join_info_status are
                                // first cleared and then set only when the response has a
                                // non-empty value, so stale values are not kept. r_status,
                                // company_finish, is_complete and the address and city keys are
                                // only overwritten, so an older value stays when the response
                                // field is empty.
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(mCompanyIndexBean.have_yyzz)) {
                                    //是否已填写营业执照信息 1已填写,0未填写
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("have_yyzz",
                                            mCompanyIndexBean.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(mCompanyIndexBean.r_status)) {
                                    //认证状态 0未认证,1已通过,2审核中,3失败
                                    ShareUtil(context).SetContent("r_status",
                                            mCompanyIndexBean.r_status)
                                }
                                // The lietou_finish value is stored under the "company_finish"
                                // key.
                                if (!TextUtils.isEmpty(mCompanyIndexBean.lietou_finish)) {
                                    ShareUtil(context).SetContent("company_finish",
                                            mCompanyIndexBean.lietou_finish)
                                }
                                if (!TextUtils.isEmpty(mCompanyIndexBean.is_complete)) {
                                    ShareUtil(context).SetContent("is_complete",
                                            mCompanyIndexBean.is_complete)
                                }
                                ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(mCompanyIndexBean.uid)) ShareUtil(context).SetContent(
                                        "uid",
                                        mCompanyIndexBean.uid)
                                if (!TextUtils.isEmpty(mCompanyIndexBean.address)) {
                                    ShareUtil(context).SetContent("company_address",
                                            mCompanyIndexBean.address)
                                }
                                if (!TextUtils.isEmpty(mCompanyIndexBean.provinceid)) ShareUtil(
                                        context).SetContent("provinceid",
                                        mCompanyIndexBean.provinceid)
                                if (!TextUtils.isEmpty(mCompanyIndexBean.cityid)) ShareUtil(context).SetContent(
                                        "cityid",
                                        mCompanyIndexBean.cityid)
                                if (!TextUtils.isEmpty(mCompanyIndexBean.three_cityid)) {
                                    ShareUtil(context).SetContent("three_cityid",
                                            mCompanyIndexBean.three_cityid)
                                }
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(mCompanyIndexBean.spid)) ShareUtil(
                                        context).SetContent(
                                        "spid",
                                        mCompanyIndexBean.spid)
                                ShareUtil(context).SetContent("name", "")
                                ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(mCompanyIndexBean.name)) {
                                    ShareUtil(context).SetContent("name",
                                            mCompanyIndexBean.name)
                                }
                                if (!TextUtils.isEmpty(mCompanyIndexBean.yyzz_status)) {
                                    ShareUtil(context).SetContent("yyzz_status",
                                            mCompanyIndexBean.yyzz_status)
                                }
                                //保存加入信息 0加入申请审核中 1加入申请通过  2加入申请失败
                                ShareUtil(context).SetContent("join_info_status", "")
                                // join_info is stored as Gson JSON, and its status goes into
                                // "join_info_status", which isJoinTheCompany checks last.
                                if (mCompanyIndexBean.join_info != null) {
                                    val json = Gson().toJson(mCompanyIndexBean.join_info)
                                    ShareUtil(context).SetContent("join_info", json)
                                    if (!TextUtils.isEmpty(mCompanyIndexBean.join_info.status)) {
                                        ShareUtil(context)
                                                .SetContent("join_info_status", mCompanyIndexBean.join_info.status)
                                    }
                                }
                            }
                        } else {
                            // For any code other than 200 nothing is stored, so the previously
                            // stored values are kept.
                            response.body()!!.code
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    //关闭滚动条
                    onDialogEnd()
                }
            })
        } else {
            // With no token, no request is made and nothing in storage changes.
            onDialogEnd()
        }
    }

    /**  弹窗：加入公司
     * @param str
     */
    private fun JoinTheCompanyToastView(str:String,content:String) {
        // str selects the mode: "0" for not joined, "2" for review in progress and "3" for review
        // failed. content is used only in mode "0".
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null)

        // Clearing the field before the check means a new dialog is built on every call.
        joinTheCompanyDialog = null

        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true) //是否可以按“返回键”消失
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true) //点击加载框以外的区域
        }
        try {
            joinTheCompanyDialog!!.show()


            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_close = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_content = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the content's space in the layout while no message
            // is shown.
            tv_content.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tv_close.text = "取消"
                        tv_confirm.text = "创建/加入公司"
                        tv_content.text = ""
                        // In mode "0", a non-empty content turns the dialog into a notice that
                        // shows that text and relabels the close action.
                        if (!TextUtils.isEmpty(content)){   //显示来自admin 的驳回内容
                            tv_content.text = content
                            tv_close.text = "我知道了"
                            tv_confirm.text = "创建/加入公司"
                            tv_content.visibility = View.VISIBLE
                            tv_hint.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_close.text = "稍后完善"
                        tv_confirm.text = "我知道了"
                        // In mode "2", both the rl_hint_1 row and the close text are hidden, so
                        // only the confirm text remains.
                        rl_hint_1.visibility = View.GONE
                        tv_close.visibility = View.GONE
                        tv_content.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_content.visibility = View.VISIBLE
                        tv_hint.text = "审核中"
                    }
                    "3" -> {
                        tv_close.text = "稍后完善"
                        tv_confirm.text = "去完善资料"
                        tv_content.text = "审核未通过，请完善资料"
                        tv_content.visibility = View.VISIBLE
                        tv_hint.text = "补充企业资料"
                    }
                }
            }
            tv_close.setOnClickListener { joinTheCompanyDialog!!.dismiss() }
            tv_confirm.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                // Only modes "0" and "3" start another screen; in mode "2", confirming only
                // dismisses the dialog.
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        // Mode "0" opens the company search screen with an empty "key" extra.
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra(
                            "key",
                            ""
                        ))
                    } else {   //完善资料
                        if (str == "3") {
                            val spid: String = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")   //业务员ID
                            var id = spid
                            // When spid is empty or "0", uid is used instead. For example, a
                            // stored spid of "0" with a uid of "15" sends id "15", while a spid of
                            // "7" sends "7".
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                id = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", id)
                                    .putExtra("title", "我的公司"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
