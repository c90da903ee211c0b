/*
 * Shows the headhunter account's personal page. loadData fetches a profile and company summary,
 * fills the views and copies most fields into ShareUtil preferences. isJoinTheCompany and
 * whetherToLogIn later read those preferences to decide whether the clickable rows open. A stored
 * token decides whether requests go out at all. Switching role runs ToastView, SwitchRoles,
 * switchLogout, the toggle_hx_login event and LogInToHuanxin, in that order, and ends in a
 * restarted main activity. EventBus events, some posted by this fragment itself, trigger reloads
 * or cleanup. Most dialogs are rebuilt on each use and dismissed in onDestroyView.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.bean.SwitchUserTypeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.user.view.AccountAndSecurityActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.UserDeviceActivity
import com.bradano.pingdiqiliepin.user.view.UserDiscountActivity
import com.bradano.pingdiqiliepin.user.view.UserHelpActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.ShareUtils
import java.util.TreeMap
import kotlinx.android.synthetic.main.fragment_mine_enterprise_lietou.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//我的
class MineEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    /**
     * Built anew by every promptForReviewToastView call; the last one created is dismissed in
     * onDestroyView.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Set only when an index response carries a non-empty uid, so it keeps its previous value
     * otherwise, even though the stored "uid" preference is blanked first. It feeds the chat name
     * in loadData and the extra passed to the set-meal screen.
     */
    var uid: String = ""
    /**
     * Gates the join-rejection dialog in loadData. The dialog appears only while this is "0",
     * which holds on the first load and after a pull-down refresh. It becomes "1" once a response
     * finishes without an early return, so reloads triggered by events do not show the dialog
     * again.
     */
    var tag_refresh = "0"//0:下拉或进入页面刷新   1:已加载完成
    /**
     * Kept in step by onHiddenChanged; loadData will not pop the rejection dialog while the tab is
     * hidden.
     */
    private var mHidden: Boolean = false;//为true代表隐藏，为false代表显示
    /**
     * Role chosen in SwitchRoles and then overwritten with the server's answer. switchLogout and
     * the toggle_hx_login handler build the chat user name from this field, not from the
     * preference, so it stays empty unless a switch ran in this fragment instance.
     */
    private var usertype: String = ""
    /**
     * Chat user name derived from the role and uid; written by loadData, switchLogout and the
     * toggle_hx_login handler.
     */
    private var hx_name: String = ""
    /**
     * Used only for the index request. lateinit: it must be assigned in onViewCreated before
     * loadData runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService
    /**
     * Used for the role switch and the points-rules request; assigned in onViewCreated.
     */
    private lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Confirmation dialog for a role switch; ToastView replaces it on every call.
     */
    private var showSwitchDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var PointsRules: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null
    private var integralShowDialog: MainListItemDialog? = null
    /**
     * Code of the most recent index response, starting at 200. whetherToLogIn treats a stored
     * 10001 as a failed login even when a token exists. Every guarded row stays blocked until a
     * later response replaces the value.
     */
    var code: Int = 200 //用户信息是否错误  10001

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The synthetic view properties used throughout this class resolve against the view
        // inflated here, so they are usable only between onViewCreated and onDestroyView.
        return inflater.inflate(R.layout.fragment_mine_enterprise_lietou, container, false)
    }

    /**
     * Tracks visibility changes when the fragment is shown or hidden in place, as opposed to being
     * destroyed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        var token = ShareUtil(activity).GetContent("token")
        mHidden = hidden
        // info_update reaches this fragment's own onEventReceived, which calls loadData. Showing
        // the tab while logged in therefore reloads the summary; showing it while logged out does
        // nothing.
        if (!hidden && !TextUtils.isEmpty(token)) {
            EventBusUtil.sendEvent(Event("info_update", ""))//消息
        }
    }

    /**
     * Dismisses each dialog that may still be open, because they were built with this fragment's
     * activity and views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (showSwitchDialog != null) {
            showSwitchDialog!!.dismiss()
        }
        if (PointsRules != null) {
            PointsRules!!.dismiss()
        }
        if (integralShowDialog != null) {
            integralShowDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
    }

    /**
     * Order matters here: both services must exist before loadData, and onDialogStart comes before
     * loadData because every path through loadData ends with onDialogEnd.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The general service serves SwitchRoles and loadDataIntegralTips; the headhunter service
        // serves only the index request in loadData.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)
        initView()
        // Sign-out is offered only when a token is stored; the event handlers below repeat this
        // check after every reload.
        var token = ShareUtil(activity).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            tv_sign_out.visibility = View.VISIBLE
        } else {
            tv_sign_out.visibility = View.GONE
        }
        // A pull-down resets tag_refresh to "0", so a rejection notice can appear again on the
        // reload.
        sw_layout.setOnRefreshListener {
            tag_refresh = "0"
            loadData()
        }
        onDialogStart()
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Routes every clickable row to onClick, which tells them apart by identity. A view registered
     * here without a matching branch there does nothing when tapped.
     */
    private fun initView() {
        cl_device.setOnClickListener(this)
        tv_integral_tips.setOnClickListener(this)
        cl_download_resume.setOnClickListener(this)
        tv_vip.setOnClickListener(this)
        tv_my_set_meal.setOnClickListener(this)
        cl_read_the_certificate.setOnClickListener(this)
        cl_account_and_security.setOnClickListener(this)
        cl_my_job_fair.setOnClickListener(this)
        cl_integral.setOnClickListener(this)
        cl_job_search_help.setOnClickListener(this)
        cl_applications_for_membership.setOnClickListener(this)
        cl_applications_for_membership2.setOnClickListener(this)
        cl_talent_management.setOnClickListener(this)
        tv_name.setOnClickListener(this)
        civ_user_header.setOnClickListener(this)
        tv_sign_out.setOnClickListener(this)
        cl_bidding_information.setOnClickListener(this)
        cl_set_meal.setOnClickListener(this)
        ll_my_collect.setOnClickListener(this)
        cl_help.setOnClickListener(this)
        tv_switch.setOnClickListener(this)
        cl_mine_useful_gadgets.setOnClickListener(this)

        cl_cert_search_management.setOnClickListener(this)
        cl_cert_search_management2.setOnClickListener(this)
        cl_receive_cert.setOnClickListener(this)
        cl_job_search_management.setOnClickListener(this)
        cl_job_search_management_bounty.setOnClickListener(this)

        // Placeholders shown until loadData fills the counters; clearData restores the same
        // values.
        tv_download_resume_id.text = "0"
        tv_read_the_certificate_id.text = "0"

        tv_my_company_id.text = "0%"

        tv_switch2.setOnClickListener(this)
    }

    /**
     * Returns the page to its logged-out look and wipes every ShareUtil entry, Constant.token
     * included.
     */
    private fun clearData() {
        tv_vip.visibility = View.GONE
        civ_user_header.visibility = View.GONE
        tv_my_set_meal.visibility = View.GONE
        // ClearContent removes the token too. A caller that needs a value to survive, such as the
        // sign-out branch writing usertype, must write it after this call.
        ShareUtil(activity).ClearContent()//清除本地数据
        tv_sign_out.visibility = View.GONE
        tv_name.text = getString(R.string.txt_log_in_registered)
        tv_integral.text = "0"
        tv_my_company_id.text = "0%"

        tv_download_resume_id.text = "0"
        tv_read_the_certificate_id.text = "0"
        // Keeps the shared Constant.token in step with the wiped preferences; loadData sets it
        // again on the next logged-in load.
        Constant.token = ""
    }

    /**
     * Computes the company membership state from stored preferences only: 0 means not joined, 1
     * joined, 2 under review, 3 review failed. Nothing here calls the network, so the result
     * reflects the last loadData or SwitchRoles write.
     */
    private fun isJoinTheCompany(): Int {
        var type = 0  //0 未加入 1 已加入 2审核中 3审核失败
        //是否加入公司  0未加入 1已加入 2审核中
        val token = ShareUtil(context).GetContent("token") //登录状态
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        // Without a stored token the result stays 0, no matter what the other preferences hold.
        if (!TextUtils.isEmpty(token)) {
            // The licence state comes first. have_yyzz "1" with yyzz_status "0" gives 2; with "2"
            // it gives 3; with any other status it gives 1. have_yyzz "0" gives 0. An empty or
            // unknown have_yyzz leaves 0.
            if (have_yyzz == "1" && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                type = 2
            } else if (have_yyzz == "1" && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                type = 3
            } else if (have_yyzz == "1") {
                type = 1
            } else if (have_yyzz == "0") {
                type = 0
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (TextUtils.isEmpty(spid) || spid == "0") {
            }
            // A join request, when its status was stored, then overrides the licence result: "0"
            // gives 2, "1" gives 1, "2" keeps the licence result. Example: have_yyzz "1" and
            // yyzz_status "2" first give 3, but join_info_status "1" makes the method return 1.
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status)) {
                when (join_info_status) {
                    "0" -> {
                        type = 2
                    }
                    "2" -> {
                    }
                    "1" -> {
                        type = 1
                    }
                }
            }
        }
        return type
    }

    /**
     * Fetches the index summary when a token is stored, renders it and mirrors it into
     * preferences. It always stops the progress dialog and the refresh spinner, on every path.
     */
    private fun loadData() {
        // TreeMap keeps the parameters sorted by key; xcxtype "3" goes with every index request.
        var map = TreeMap<String, String>()
        map["xcxtype"] = "3"
        // The cast assumes putAddConstantParams hands back a TreeMap; any other map type would
        // throw ClassCastException here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(activity).GetContent("token") //登录状态
        // Without a token no request is sent, and only the else branch at the end runs to close
        // the dialog and spinner.
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token
            // Refreshes the shared Constant.token from the stored value before the call goes out.
            Constant.token = token
            retrofitHttpServiceLietou.getMCompanyIndexLietou(map).enqueue(object :
                Callback<MCompanyIndexBean> {
                override fun onResponse(
                    call: Call<MCompanyIndexBean>,
                    response: Response<MCompanyIndexBean>
                ) {
                    // The dialog is ended first so it closes even when parsing the body throws
                    // below.
                    onDialogEnd()
                    // Any exception in the body, including a null body hitting !!, is printed by
                    // the catch. Control then still reaches tag_refresh = "1" and the spinner
                    // stop.
                    try {
                        if (sw_layout != null) {
                            sw_layout.isRefreshing = false
                        }
                        // code is assigned before the branches below, so the later comparisons and
                        // whetherToLogIn all see this response's code.
                        code = response.body()!!.code
                        // Stored as text, e.g. 200 becomes "200", for other screens that read
                        // login_code.
                        ShareUtil(context).SetContent("login_code",response.body()!!.code.toString())
                        if (response.body()!!.code == 200) {
                            // The name is cleared first so the mobile-number fallback further down
                            // can tell that the response carried no name.
                            tv_name.text = ""
                            val data = response.body()!!.data
                            civ_user_header.visibility = View.VISIBLE
                            tv_my_set_meal.visibility = View.VISIBLE
                            tv_vip.visibility = View.VISIBLE
                            if (data != null) {

                                // Most fields follow one pattern: blank the preference, then write
                                // it only when the response has a value. A field missing from this
                                // response therefore ends up empty rather than stale.
                                ShareUtil(context).SetContent("r_status", "")
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    ShareUtil(context).SetContent("r_status", data.r_status)
                                }

                                //保存数据至本地
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                }
                                // The header image goes into civ_user_header, found again from the
                                // fragment's root view.
                                GlideUtils.loadImageViewLogo(
                                    context!!,
                                    data.logo,
                                    requireView().findViewById(R.id.civ_user_header)
                                )
                                // This key comes from the chat UI's ShareUtils class but is stored
                                // through this package's ShareUtil.
                                ShareUtil(context).SetContent(ShareUtils.linkmanX, "")
                                if (!TextUtils.isEmpty(data.linkman)) {
                                    ShareUtil(context).SetContent(ShareUtils.linkmanX, data.linkman)
                                }
                                ShareUtil(context).SetContent("binding_wx_nickname", "")
                                if (!TextUtils.isEmpty(data.binding_wx_nickname)) {
                                    ShareUtil(context).SetContent(
                                        "binding_wx_nickname",
                                        data.binding_wx_nickname
                                    )
                                }
                                ShareUtil(context).SetContent("binding_qq_nickname", "")
                                if (!TextUtils.isEmpty(data.binding_qq_nickname)) {
                                    ShareUtil(context).SetContent(
                                        "binding_qq_nickname",
                                        data.binding_qq_nickname
                                    )
                                }
                                // The VIP label is emptied first so a response without rating_name
                                // leaves it blank rather than showing the previous rating.
                                tv_vip.text = ""
                                if (data.rating_name != null) {
                                    tv_vip.text = data.rating_name.toString()
                                }
                                if (!TextUtils.isEmpty(data.name)) {
                                    tv_name.text = data.name.toString()
                                }

                                // The completion figure always ends in a percent sign: "80" is
                                // shown as "80%", while "80%" is shown unchanged.
                                if (!TextUtils.isEmpty(data.lietou_finish)) {
                                    if (data.lietou_finish.contains("%")) {
                                        tv_my_company_id.text = "" + data.lietou_finish
                                    } else {
                                        tv_my_company_id.text = data.lietou_finish + "%"
                                    }
                                }
                                // Empty counts keep whatever text the view already has, the "0"
                                // placeholder on a first load.
                                if (!TextUtils.isEmpty(data.down_cert_num)) {
                                    tv_read_the_certificate_id.text = data.down_cert_num
                                }
                                if (!TextUtils.isEmpty(data.down_resume_num)) {
                                    tv_download_resume_id.text = data.down_resume_num
                                }
                                //名称为空时显示手机号
                                if(!TextUtils.isEmpty(data.moblie)&&TextUtils.isEmpty(tv_name.text)){
                                    // Runs only when no name was applied above. For example, an
                                    // empty name with a stored mobile number shows the number
                                    // instead of the cleared label.
                                    tv_name.text = data.moblie.toString()
                                }
                                // Any non-null integral string is shown as given, without a number
                                // check.
                                tv_integral.text = "0"
                                if (data.integral != null) {
                                    tv_integral.text = data.integral
                                }

                                //保存数据至本地
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("have_yyzz", "")
                                if (!TextUtils.isEmpty(data.have_yyzz)) {
                                    ShareUtil(context).SetContent("have_yyzz", data.have_yyzz)
                                }
                                if (!TextUtils.isEmpty(data.r_status)) {
                                    ShareUtil(context).SetContent("r_status", data.r_status)
                                }
                                // company_finish gets the raw value, e.g. "80", without the
                                // percent sign added for display.
                                if (!TextUtils.isEmpty(data.lietou_finish)) {
                                    ShareUtil(context).SetContent("company_finish", data.lietou_finish)
                                }
                                if (!TextUtils.isEmpty(data.is_complete)) {
                                    ShareUtil(context).SetContent("is_complete", data.is_complete)
                                }

                                // uid is blanked first, but the uid field is updated only on a
                                // non-empty value, so the two can differ after such a response.
                                ShareUtil(context).SetContent("uid", "")
                                if (!TextUtils.isEmpty(data.uid)) {
                                    uid = data.uid
                                    ShareUtil(context).SetContent("uid", data.uid)
                                }

                                if (!TextUtils.isEmpty(data.address)) {
                                    ShareUtil(context).SetContent("company_address", data.address)
                                }
                                if (!TextUtils.isEmpty(data.provinceid)) {
                                    ShareUtil(context).SetContent("provinceid", data.provinceid)
                                }
                                if (!TextUtils.isEmpty(data.cityid)) {
                                    ShareUtil(context).SetContent("cityid", data.cityid)
                                }
                                if (!TextUtils.isEmpty(data.three_cityid)) {
                                    ShareUtil(context).SetContent("three_cityid", data.three_cityid)
                                }
                                ShareUtil(context).SetContent("spid", "")
                                if (!TextUtils.isEmpty(data.spid)) {
                                    ShareUtil(context).SetContent("spid", data.spid)
                                }
                                ShareUtil(context).SetContent("name", "")
                                if (!TextUtils.isEmpty(data.name)) {
                                    ShareUtil(context).SetContent("name", data.name)
                                }
                                // yyzz_status, together with have_yyzz and join_info_status, is
                                // what isJoinTheCompany reads back.
                                ShareUtil(context).SetContent("yyzz_status", "")
                                if (!TextUtils.isEmpty(data.yyzz_status)) {
                                    ShareUtil(context).SetContent("yyzz_status", data.yyzz_status)
                                }
                                if (!TextUtils.isEmpty(data.job_city_one)) {
                                    ShareUtil(context).SetContent("job_city_one", data.job_city_one)
                                }
                                if (!TextUtils.isEmpty(data.job_city_two)) {
                                    ShareUtil(context).SetContent("job_city_two", data.job_city_two)
                                }
                                if (!TextUtils.isEmpty(data.job_city_three)) {
                                    ShareUtil(context).SetContent(
                                        "job_city_three",
                                        data.job_city_three
                                    )
                                }
                                //join_info
                                ShareUtil(context).SetContent("join_info_status", "")
                                // join_info_status was just blanked, so when the response has no
                                // join_info, isJoinTheCompany falls back to the licence-based
                                // result.
                                if (data.join_info != null) {
                                    val gson = Gson()
                                    val user_list_bean_join_info = gson.toJson(data.join_info)
                                    ShareUtil(context).SetContent("join_info", user_list_bean_join_info)
                                    if (!TextUtils.isEmpty(data.join_info.status)) {
                                        ShareUtil(context).SetContent(
                                            "join_info_status",
                                            data.join_info.status
                                        )
                                        // Only status "2", a rejected request, leads to the
                                        // notice. Statuses "0" and "1" are just stored for
                                        // isJoinTheCompany.
                                        if (data.join_info.status == "2") {// 0待审核 1全部通过 2 被拒绝
                                            var join_com_name = ""
                                            if (!TextUtils.isEmpty(data.join_info.join_com_name)) {
                                                join_com_name = data.join_info.join_com_name
                                            }
                                            val msg =
                                                "申请加入" + join_com_name + "被拒绝,请联系公司负责人了解原因"
                                            // The notice needs all of these: tag_refresh still "0"
                                            // (first load or pull-down), a non-empty company name,
                                            // have_yyzz present but not "1", and the tab visible.
                                            // Example: a first load with have_yyzz "0" and a named
                                            // company shows it once.
                                            if (!TextUtils.isEmpty(tag_refresh) && tag_refresh == "0" && !TextUtils.isEmpty(
                                                    join_com_name
                                                ) && !TextUtils.isEmpty(data.have_yyzz)
                                                && data.have_yyzz != "1" && !mHidden
                                            ) {
                                                // Type "0" with a non-empty message switches the
                                                // join dialog into its notice form, offering a
                                                // dismiss button and the create/join action.
                                                JoinTheCompanyToastView("0", msg)
                                            }
                                        }
                                    }
                                }
                                // Hidden by default. It turns visible only when spid is "0" and
                                // integrity parses to more than zero. For example, "5" shows it,
                                // while "0", "" or "abc" keep it hidden.
                                cl_applications_for_membership2.visibility = View.GONE
                                if (!TextUtils.isEmpty(data.spid) && data.spid == "0") {
                                    var integrity_int = 0
                                    // Integer.parseInt throws on null or non-numeric text; the
                                    // empty catch leaves integrity_int at 0 in that case.
                                    try {
                                        val integrity = data.integrity
                                        integrity_int = Integer.parseInt(integrity)
                                    } catch (e: Exception) {

                                    }
                                    if (integrity_int > 0) {
                                        cl_applications_for_membership2.visibility = View.VISIBLE
                                    }
                                }
                                // sysmsg_num is blanked through the context and written through
                                // the activity; both go to ShareUtil.
                                ShareUtil(context).SetContent("sysmsg_num", "")
                                if (!TextUtils.isEmpty(data.sysmsg_num)) {
                                    ShareUtil(activity).SetContent("sysmsg_num", data.sysmsg_num)
                                }
                                // Posted after sysmsg_num is stored, so a subscriber reading the
                                // preference on this event sees the new count.
                                EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))//消息

                                //存储聊天头像显示
                                ShareUtil(activity).SetContent(ShareUtil.avatar, data.logo)
                                //存储聊天用户名，便于显示
                                ShareUtil(activity).SetContent(ShareUtil.nickname, data.name)
                                //存储环信用户名
                                val usertype =
                                    ShareUtil(context).GetContent("usertype")//1用户  2企业 3猎头
                                // The chat name depends on the stored role. With uid "57",
                                // usertype "1" gives "pdq57", "2" gives "pdq57_com", "3" gives
                                // "pdq57_hr", and any other role gives "". uid here is the field,
                                // so it may hold a value from an earlier response.
                                hx_name = if (!TextUtils.isEmpty(usertype) && usertype == "1") {
                                    "pdq" + uid
                                } else if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                                    "pdq" + uid + "_com"
                                } else if (!TextUtils.isEmpty(usertype) && usertype == "3") {
                                    "pdq" + uid + "_hr"
                                } else {
                                    ""
                                }
                                ShareUtil(activity).SetContent("hx_name", hx_name)
                            }
                            //保存数据至本地
                            if (!TextUtils.isEmpty(data!!.moblie)) {
                                // This block sits outside the null check: a null data throws at
                                // data!! above, and the catch skips everything below. The mobile
                                // number falls back to linktel and the email to linkmail, and
                                // neither preference is blanked first.
                                ShareUtil(activity).SetContent("mobile", data.moblie)
                            } else if (!TextUtils.isEmpty(data.linktel)) {
                                ShareUtil(activity).SetContent("mobile", data.linktel)
                            }
                            if (!TextUtils.isEmpty(data.email)) {
                                ShareUtil(activity).SetContent("email", data.email)
                            } else if (!TextUtils.isEmpty(data.linkmail)) {
                                ShareUtil(activity).SetContent("email", data.linkmail)
                            }
                            // Posted on every 200 response that has data, after all preference
                            // writes above.
                            EventBusUtil.sendEvent(Event("update_fragment_2", ""))//消息
                            // Each badge dot is hidden first and shown only for a positive count.
                            iv_applications_count.visibility = View.GONE
                            if (!TextUtils.isEmpty(data!!.apply_inform_num)) {
                                val apply_inform_num = data!!.apply_inform_num
                                // toIntOrNull turns non-numeric text into 0. For example, "3"
                                // shows the dot, while "x" or "0" keep it hidden.
                                val apply_inform_num_int = apply_inform_num.toIntOrNull() ?: 0
                                if (apply_inform_num_int > 0) {
                                    iv_applications_count.visibility = View.VISIBLE
                                }
                            }
                            iv_certificate_management_count.visibility = View.GONE
                            if (!TextUtils.isEmpty(data!!.cert_inform_num)) {
                                val cert_inform_num = data!!.cert_inform_num
                                val cert_inform_num_int = cert_inform_num.toIntOrNull() ?: 0
                                if (cert_inform_num_int > 0) {
                                    iv_certificate_management_count.visibility = View.VISIBLE
                                }
                            }
                            iv_resume_management_count.visibility = View.GONE
                            if (!TextUtils.isEmpty(data!!.resume_inform_num)) {
                                val resume_inform_num = data!!.resume_inform_num
                                val resume_inform_num_int = resume_inform_num.toIntOrNull() ?: 0
                                if (resume_inform_num_int > 0) {
                                    iv_resume_management_count.visibility = View.VISIBLE
                                }
                            }

                        } else if (response.body()!!.code == 10001) {
                            // code was assigned from this same body a few lines earlier, so this
                            // check always holds. The page is cleared and a login prompt is
                            // posted. The return skips tag_refresh = "1", so the next load may
                            // still show the rejection notice.
                            if (code == 10001) {
                                clearData()
                                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))//登录通知
                                return
                            }
                        } else if (response.body()!!.code == 500 && code == 500) {
                            // Reached only for code 500, since code was just set from the same
                            // body. Local data is cleared only when the message equals one
                            // specific text; any other 500 message leaves everything as it was.
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                if (response.body()!!.message == "用户不存在") {
                                    clearData()
                                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))//登录通知
                                }
                            }
                            // Every 500 response returns before tag_refresh is updated; the
                            // spinner was already stopped above.
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached after a 200 response, after codes other than 10001 and 500, and
                    // after a caught exception.
                    tag_refresh = "1"
                    if (sw_layout != null) {
                        sw_layout.isRefreshing = false
                    }
                }

                // A network failure changes neither code nor tag_refresh and is not retried; the
                // next event or pull-down tries again.
                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    onDialogEnd()
                    if (sw_layout != null) {
                        sw_layout.isRefreshing = false
                    }
                }
            })
        } else {
            // The logged-out path: the dialog and spinner started by the caller still have to be
            // closed here.
            onDialogEnd()
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
        }
    }

    /**
     * type selects the layout variant ("0" join, "2" reviewing, "3" review failed), and title,
     * when non-empty, replaces the type-"0" text. Every caller in this class passes "0".
     */
    private fun JoinTheCompanyToastView(type: String, title: String) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Nulling first makes the check below always pass, so every call builds a new dialog
        // around the freshly inflated contentView.
        joinTheCompanyDialog = null;
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(activity, contentView, true, Gravity.CENTER, R.style.DialogCenterEnter)

            contentView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        // Exceptions from show or from the view lookups are swallowed, which can leave the dialog
        // missing or only partly set up.
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = contentView.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting =
                contentView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            // Defaults before the type branch; the reason text stays invisible unless a branch
            // shows it.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(type)) {
                when (type) {
                    "0" -> {
                        // Type "0" has two forms. With an empty title it only offers the
                        // create/join action; with a title it shows that text as the reason,
                        // relabels the buttons and sets the heading.
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(title)) {
                            tv_reason_for_reporting.text = title
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        // The reviewing form hides the left button and its row, so only the right
                        // button remains, and it just dismisses.
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        // The review-failed form keeps both buttons; the right one leads to the
                        // company editing screen.
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }
            // The left button closes the dialog without any navigation for every type.
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // The right button always closes the dialog. Type "0" then opens the recruiter
            // identification search, type "3" the company editor, and type "2" nothing further.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(type)) {
                    if (type == "0") {
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchLietouActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (type == "3") {
                        // The company id falls back to uid when spid is empty or "0". Example:
                        // spid "0" and uid "57" send "57" as the id.
                        var company_id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(company_id) || company_id == "0") {
                            company_id = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EditingCompanyLietouActivity::class.java
                            ).putExtra("id", company_id).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Asks the server to switch the logged-in account to role data ("1" user, "2" enterprise, "3"
     * headhunter). On success it stores the new identity and goes on to switchLogout.
     */
    private fun SwitchRoles(data: String) {
        var map = TreeMap<String, String>()
        // The field is set before the request so the no-token branch below can pass the requested
        // role on.
        usertype = data//1用户  2企业 3猎头
        map["usertype"] = usertype
        // Same TreeMap cast requirement as in loadData.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(activity).GetContent("token") //登录状态
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token
            // The success path never calls onDialogEnd here; it continues through switchLogout and
            // the delayed activity restart instead.
            onDialogStart()
            retrofitHttpService.getSwitchUserType(map).enqueue(object : Callback<SwitchUserTypeBean> {
                override fun onResponse(call: Call<SwitchUserTypeBean>, response: Response<SwitchUserTypeBean>) {
                    try {
                        // This response compares its code as the text "200", unlike the numeric
                        // code in the index response.
                        if (response.body()!!.code == "200") {
                            val data = response.body()!!.data
                            if (data != null) {

                                // home_city_id is read before ClearContent and written back
                                // afterwards, so the home page city survives the switch. Every
                                // other preference is dropped.
                                var home_city_id = ""
                                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
                                    home_city_id = ShareUtil(context).GetContent("home_city_id") //首页城市切换
                                }
                                // The wipe has to happen before the writes below, or it would
                                // erase the new identity just stored.
                                ShareUtil(activity).ClearContent()//清除本地数据
                                tv_sign_out.visibility = View.GONE
                                tv_name.text = getString(R.string.txt_log_in_registered)
                                tv_integral.text = "0"
                                tv_my_company_id.text = "0%"

                                tv_download_resume_id.text = "0"
                                tv_read_the_certificate_id.text = "0"
                                // usertype, token and uid are stored before switchLogout, which
                                // reads uid back to build the chat name.
                                ShareUtil(context).SetContent("usertype", data.usertype)//存储当前用户身份
                                ShareUtil(context).SetContent("token", data.token)
                                ShareUtil(context).SetContent("uid", data.uid)
                                Constant.token = data.token
                                ShareUtil(context).SetContent("home_city_id", home_city_id)
                                usertype = data.usertype
                                Constant.token = data.token

                                // Two flags in the "Sysini1" preferences are written with commit,
                                // which writes synchronously before switchLogout runs.
                                val sharedPreferences: SharedPreferences =
                                    requireActivity().getSharedPreferences("Sysini1", Context.MODE_PRIVATE)//保存的文件名
                                sharedPreferences.edit().putBoolean("FIRST", false).commit()//提交数据保存
                                sharedPreferences.edit().putBoolean("BAIDU", true)
                                    .commit()//提交数据保存, 第一是要保存数据所对应的字段，第二是要保存的具体数据

                                // Reached only when the response has data; a 200 without data
                                // leaves the dialog open and stays on this page.
                                switchLogout()
                            }
                        } else {
                            // On a non-200 code the dialog is closed and the server's message is
                            // shown as a toast; nothing local changes.
                            onDialogEnd()
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                        }
                    } catch (e: Exception) {

                    }
                    if (sw_layout != null) {
                        sw_layout.isRefreshing = false
                    }
                }

                override fun onFailure(call: Call<SwitchUserTypeBean>, t: Throwable) {
                    onDialogEnd()
                    if (sw_layout != null) {
                        sw_layout.isRefreshing = false
                    }
                }
            })
        } else {
            // Without a token no request is made. The app goes straight to the user main activity
            // with the requested role, clears the chat helper's session and closes this activity.
            onDialogEnd()
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }

            startActivity(
                Intent(requireActivity(), MainUserActivity::class.java).putExtra("usertype", usertype)
            )
            try {
                DemoHelper.getInstance().logoutSuccess()
            }catch (e: Exception) {
            }
            requireActivity().finish()
        }
    }

    /**
     * Every protected row first calls whetherToLogIn, which returns true, and may post a login
     * prompt, when the tap should stop there.
     */
    override fun onClick(v: View?) {
        if (v == cl_my_job_fair) {
            //我的交流会
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, MyJobFairLietouActivity::class.java)
            )
        } else if (v == cl_download_resume) {
            //下载简历
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, DownloadResumeLietouActivity::class.java)
            )
        } else if (v == tv_my_set_meal) {
            //我的套餐
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseSetMealLietouActivity::class.java).putExtra("uid", uid)
            )
        } else if (v == tv_vip) {
            //VIP标签，点击不处理
        } else if (v == cl_read_the_certificate) {
            //已读证书
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, ReadTheCertificateActivityActivity::class.java)
            )
        } else if (v == tv_switch) {
            //切换
            var token = ShareUtil(activity).GetContent("token") //用户登录标识；
            // A logged-out tap needs no confirmation: it opens the user main activity as role "1"
            // and finishes. A logged-in tap asks to confirm switching to role "1".
            if (TextUtils.isEmpty(token)) {
                onDialogEnd()
                if (sw_layout != null) {
                    sw_layout.isRefreshing = false
                }
                startActivity(
                    Intent(requireActivity(), MainUserActivity::class.java).putExtra("usertype", "1")
                )
                requireActivity().finish()
                return
            }
            ToastView("1")
        }  else if (v == tv_switch2) {
            // The enterprise variant: logged out, it clears the page and opens the enterprise main
            // activity as role "2"; logged in, it asks to confirm switching to role "2".
            var token = ShareUtil(activity).GetContent("token") //用户登录标识；
            if (TextUtils.isEmpty(token)) {
                onDialogEnd()
                if (sw_layout != null) {
                    sw_layout.isRefreshing = false
                }

                clearData()
                startActivity(
                    Intent(requireActivity(), MainEnterpriseActivity::class.java).putExtra("usertype", "2")
                )
                requireActivity().finish()
                return
            }
            ToastView("2")
        } else if (v == tv_sign_out) {
            //退出登录
            clearData()
            // Written after clearData, which wiped every preference, so the headhunter role
            // survives sign-out. Chat logout errors are swallowed so the navigation below still
            // happens.
            ShareUtil(context).SetContent("usertype", "3")
            try{
                DemoHelper.getInstance().logoutSuccess()//清除之前登陆过的用户信息
                EMClient.getInstance().logout(true)//登出环信用户
            }catch (e: Exception) {
            }
            // The login screen opens in headhunter mode with the offline_notification extra, and
            // this activity is finished.
            startActivity(Intent(
                requireActivity(),
                UserLoginActivity::class.java
            ).putExtra("usertype", "3").putExtra("offline_notification", "1"))
            requireActivity().finish()

        } else if (v == cl_integral) {
            //积分
            if (whetherToLogIn()) {
                return
            }
            startActivity(

                Intent(activity, EnterpriseIntegralActivity::class.java)
            )
        } else if (v == cl_device) {
            //我的设备
            startActivity(
                Intent(activity, UserDeviceActivity::class.java)
            )
        } else if (v == ll_my_collect) {
            //我的收藏
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseMyCollectionActivity::class.java)
            )
        } else if (v == cl_my_job_fair) {
            //优惠券
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, UserDiscountActivity::class.java)
            )
        } else if (v == cl_cert_search_management) {
            //证书管理
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseCertManagementLietouActivity::class.java)
            )
        } else if (v == cl_receive_cert) {
            //收到的证书
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseCertManagementActivity::class.java)
            )
        } else if (v == cl_cert_search_management2) {
            //简历管理
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseResumeLibManagementLietouActivity::class.java)
            )
        } else if (v == cl_job_search_management) {
            //招聘信息管理
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseJobManagementLietouActivity::class.java)
            )
        } else if (v == cl_job_search_management_bounty) {
            //悬赏管理
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseJobManagementLietouBountyActivity::class.java)
            )
        } else if (v == cl_help) {
            //帮助
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, UserHelpActivity::class.java).putExtra("", "44")
            )
        } else if (v == cl_mine_useful_gadgets) {
            //浏览历史记录
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, EnterpriseBrowseRecordsActivity::class.java)
            )
        } else if (v == cl_talent_management) {
            //猎头后台管理
            if (whetherToLogIn()) {
                return
            }
            // Opens the same resume management screen as cl_job_search_help below, but with
            // recommend "1".
            startActivity(
                Intent(activity, EnterpriseResumeManagementActivity::class.java).putExtra("recommend", "1")
            )
        } else if (v == cl_job_search_help) {
            //简历管理
            if (whetherToLogIn()) {
                return
            }
            // Same destination as the talent-management row, but without the recommend extra.
            startActivity(
                Intent(activity, EnterpriseResumeManagementActivity::class.java)
            )
        } else if (v == cl_account_and_security) {
            //账户安全
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, AccountAndSecurityActivity::class.java)
            )
        } else if (v == tv_name) {
            //登录注册
            if (!TextUtils.isEmpty(tv_name.text) && tv_name.text == "登录/注册") {
                // Compares with a literal label. When the name view shows exactly that text,
                // tapping it opens the headhunter login.
                startActivity(
                    Intent(activity, UserLoginActivity::class.java).putExtra("usertype", "3")
                )
                return
            }
            // Any other name text only runs the login check, and nothing opens when the user is
            // logged in.
            if (whetherToLogIn()) {
                return
            }
        } else if (v == civ_user_header) {
            //企业信息
            if (whetherToLogIn()) {
                return
            }
            // Gates by membership: 0 opens the join dialog, 3 prompts to complete the data, 2
            // prompts that review is pending, and 1 opens the company page. isJoinTheCompany
            // rereads preferences on each call, but nothing writes between the calls, so all
            // agree.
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
            startActivity(
                Intent(activity, MyCompanyLietouActivity::class.java)
            )
        } else if (v == cl_set_meal) {
            //所有套餐
            if (whetherToLogIn()) {
                return
            }
            // Same membership gate and same destination as tapping the header image.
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

            startActivity(
                Intent(activity, MyCompanyLietouActivity::class.java)
            )
        } else if (v == cl_applications_for_membership) {
            //简历认领申请记录
            if (whetherToLogIn()) {
                return
            }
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

            // Reached only with state 1 after the same membership gate as the header image.
            startActivity(
                Intent(activity, AwardApplicationListActivity::class.java)
            )
        } else if (v == cl_applications_for_membership2) {
            //我的公司
            if (whetherToLogIn()) {
                return
            }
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

            // Also requires state 1; the row itself is visible only when loadData found spid "0"
            // and a positive integrity.
            startActivity(
                Intent(activity, JoinTheCompanyListLietouActivity2::class.java)
            )
        } else if (v == cl_bidding_information) {
            //招标信息
            if (whetherToLogIn()) {
                return
            }
            startActivity(
                Intent(activity, BiddingInformationActivity::class.java)
            )
        } else if (v ==tv_integral_tips){
            // Fetches and shows the points rules without any login check; "3" is sent as the type
            // parameter.
            loadDataIntegralTips("3")
        }


    }

    /**
     * Unlike the other builders, this keeps one dialog once created and only dismisses it if
     * showing. It inflates a new contentView on every call.
     */
    private fun CheckTipsToastView(type: String) {
        val contentView =
            LayoutInflater.from(activity)
                .inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                activity,
                contentView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            contentView.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else if (CheckTipDialog != null) {
            if (CheckTipDialog!!.isShowing) {
                CheckTipDialog!!.dismiss()
            }
        }
        try {
            CheckTipDialog!!.show()
            //标题
            val tv_hint = contentView.findViewById<TextView>(2131298644)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            var tv_reason_for_reporting =
                contentView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)

            // Types "1" and "0" set identical texts; any other type leaves the layout's own texts.
            if (!TextUtils.isEmpty(type) && type == "1") {
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            } else if (!TextUtils.isEmpty(type) && type == "0") {
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            }


            tv_hint_1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }

    }

    //获取积分制度信息
    private fun loadDataIntegralTips(type: String) {
        // The type parameter is added only when non-empty, and the token only when stored, so
        // logged-out users still get the rules.
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(type)) {
            map["type"] = type
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map["token"] = token
        }
        // No onDialogStart precedes this request; both callbacks still call onDialogEnd.
        retrofitHttpService.getMHelpDetail(map).enqueue(object : Callback<MHelpDetailBean> {
            override fun onResponse(
                call: Call<MHelpDetailBean>,
                response: Response<MHelpDetailBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        // data may be null; IntegralTipsToastView then shows the dialog with an
                        // empty title and no content.
                        IntegralTipsToastView(data)
                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MHelpDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Shows the points-rules dialog: the HTML content is rendered in a new WebView inside
     * rl_content, and the title comes from data.
     */
    private fun IntegralTipsToastView(data: MHelpDetailBean.DataBean?) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_points_tips, null, false)
        // Any earlier rules dialog is closed and dropped, so each call shows exactly one fresh
        // dialog.
        integralShowDialog?.dismiss()
        integralShowDialog = null
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (integralShowDialog == null) {
            integralShowDialog = MainListItemDialog(
                activity,
                contentView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            contentView.bringToFront()
            integralShowDialog!!.setCancelable(true)
            integralShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            integralShowDialog!!.show()
            val rl_content = contentView.findViewById<RelativeLayout>(R.id.rl_content)
            val tv_hint2 = contentView.findViewById<TextView>(R.id.tv_hint2)
            // tv_hint2 is made GONE here, so the HTML text set on it further down is never
            // visible; the WebView carries the content.
            rl_content.visibility = View.VISIBLE
            tv_hint2.visibility = View.GONE

            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            //标题
            val tv_hint_2 = contentView.findViewById<TextView>(2131298644)

            tv_hint2.text = ""
            tv_hint2.minHeight = 200
            tv_hint2.gravity = Gravity.LEFT
            tv_hint_2.text = ""
            tv_hint_1.setTextColor(ContextCompat.getColor(requireContext(), R.color.co_ffc))
            if (data != null && !TextUtils.isEmpty(data!!.title)) {
                tv_hint_2.text = data!!.title
            }
            // Without content, rl_content keeps its layout's own children.
            if (data != null && !TextUtils.isEmpty(data!!.content)) {
                // WebView 加载web资源
                var webView: WebView = WebView(requireActivity())
                // Clearing rl_content before adding the WebView keeps a single WebView in it per
                // dialog.
                rl_content.removeAllViews()
                rl_content.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                // The HTML string is rendered directly as text/html in utf-8, and no history URL
                // is given.
                webView.loadDataWithBaseURL("", data!!.content, "text/html", "utf-8", null);
                rl_content.addView(webView)
                // On API 24 and later the flags overload of fromHtml is used; older devices use
                // the single-argument form, and toString drops its spans.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_hint2.text = Html.fromHtml(data!!.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    tv_hint2.text = Html.fromHtml(data!!.content).toString()
                }
            }
            // Nulling after dismiss matches the dismiss-and-null done at the start of the next
            // call.
            tv_hint_1.setOnClickListener {
                integralShowDialog!!.dismiss()
                integralShowDialog = null
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the tap must stop. With no token it posts prompt_to_log_in. With a token
     * it returns false unless the last index code was 10001, in which case it wipes preferences,
     * posts the prompt and returns true.
     */
    private fun whetherToLogIn(): Boolean {
        var bool = true
        val token = ShareUtil(activity).GetContent("token") //用户登录标识；
        if (TextUtils.isEmpty(token)) {
            bool = true
            EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))//消息 登录通知
        } else {
            bool =false
            // Example: a stored token with code 10001 from the last load still blocks the row and
            // clears local data; with code 200 it returns false.
            if(code==10001){
                bool = true
                ShareUtil(context).ClearContent()//清除本地数据
                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))//消息 登录通知
            }
        }
        return bool
    }

    /**
     * Shows a confirmation before switching to role data; only the confirm button calls
     * SwitchRoles.
     */
    private fun ToastView(data: String) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_content, null, false)
        showSwitchDialog =
            MainListItemDialog(
                activity,
                contentView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

        contentView.bringToFront()
        showSwitchDialog!!.setCancelable(true)
        showSwitchDialog!!.setCanceledOnTouchOutside(true)
        try {
            showSwitchDialog!!.show()
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.text = "确认切换当前身份？"

            tv_hint_1.setOnClickListener {
                showSwitchDialog!!.dismiss()
            }

            // The dialog is closed before the request starts, and SwitchRoles shows its own
            // progress dialog.
            tv_hint_2.setOnClickListener {
                showSwitchDialog!!.dismiss()
                SwitchRoles(data)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the current chat session and, once the chat logout succeeds, logs in again under the
     * name for the new role. Chat errors are ignored, and toggle_hx_login is posted either way.
     */
    private fun switchLogout() {
        try {
            DemoHelper.getInstance().logoutSuccess()//清除之前登陆过的用户信息
            EMClient.getInstance().logout(true, object : EMCallBack {
                override fun onSuccess() {


                    // Read from preferences, where SwitchRoles has just stored the new uid. The
                    // role comes from the usertype field, so "3" with uid "57" gives "pdq57_hr".
                    val uid = ShareUtil(context).GetContent("uid") //用户id
                    var hx_name = ""
                    if (!TextUtils.isEmpty(usertype)) {
                        if (usertype == "1") {
                            hx_name = "pdq" + uid
                        } else if (usertype == "2") {
                            hx_name = "pdq" + uid + "_com"
                        } else if (usertype == "3") {
                            hx_name = "pdq" + uid + "_hr"
                        }
                    }
                    this@MineEnterpriseLietouFragment.hx_name = hx_name

                    try {
                        // The same string serves as user name and password. All three callbacks
                        // are empty, so the outcome of this login is not checked.
                        EMClient.getInstance().login(hx_name, hx_name, object : EMCallBack {
                            override fun onSuccess() {
                            }

                            override fun onError(code: Int, error: String?) {
                            }

                            override fun onProgress(progress: Int, status: String?) {
                            }
                        })
                    } catch (e: Exception) {
                    }
                }

                override fun onError(code: Int, error: String?) {

                }

                override fun onProgress(progress: Int, status: String?) {

                }
            })
        } catch (e: Exception) {
        }
        // Posted as soon as the logout has been started, not from its callback, so the handler
        // does not wait for the chat logout and login to finish.
        EventBusUtil.sendEvent(Event("toggle_hx_login", ""))
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /*事件监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events that are null or have an empty scode are ignored.
        if (event != null && event != null && !TextUtils.isEmpty(event.scode)) {
            when (event.scode) {
                "login_finish" -> {
                    var token = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        tv_sign_out.visibility = View.VISIBLE
                    } else {
                        tv_sign_out.visibility = View.GONE
                    }
                }
                "info_update" -> {
                    var token = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        tv_sign_out.visibility = View.VISIBLE
                    } else {
                        tv_sign_out.visibility = View.GONE
                    }
                }
                "refresh_pay_data" -> {
                    var token = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        tv_sign_out.visibility = View.VISIBLE
                    } else {
                        tv_sign_out.visibility = View.GONE
                    }
                }
                "log_off_successfully" -> {
                    clearData()
                }
                "toggle_hx_login" -> {
                    // Rebuilds the chat name from the usertype field and the stored uid, hands it
                    // to DemoDbHelper, then starts the delayed restart.
                    val uid = ShareUtil(context).GetContent("uid") //用户id
                    var hx_name = ""
                    if (!TextUtils.isEmpty(usertype)) {
                        if (usertype == "1") {
                            hx_name = "pdq" + uid
                        } else if (usertype == "2") {
                            hx_name = "pdq" + uid + "_com"
                        } else if (usertype == "3") {
                            hx_name = "pdq" + uid + "_hr"
                        }
                    }
                    this.hx_name = hx_name
                    // Runs before LogInToHuanxin schedules the restart, with whatever hx_name was
                    // built above, including an empty one when the field is empty.
                    DemoDbHelper.getInstance(activity).initDb(hx_name)

                    LogInToHuanxin()
                }
            }
        }
    }

    /**
     * Both the success and error callbacks lead to the same headhunter login screen and finish the
     * activity, so a failed chat logout does not block leaving.
     */
    private fun logout() {
        DemoHelper.getInstance().logout(
            true,
            object : EMCallBack {
                override fun onSuccess() {
                    startActivity(
                        Intent(
                            requireActivity(),
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "3").putExtra("offline_notification", "1")
                    )
                    requireActivity().finish()
                }

                override fun onError(code: Int, error: String?) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "3").putExtra("offline_notification", "1")
                    )
                    requireActivity().finish()
                }

                override fun onProgress(progress: Int, status: String?) {
                }
            })
    }

    /**
     * Chooses the main activity from the stored role, not the field, and opens it after a 1000 ms
     * delay, then finishes this activity. An empty or unknown role schedules nothing.
     */
    private fun LogInToHuanxin() {
        //切换完成之后环信登录
        var usertype = ShareUtil(context).GetContent("usertype")//1用户  2企业 3猎头
        // Handler() binds to the calling thread's looper, which here is the main thread because
        // the event is delivered with ThreadMode.MAIN.
        if (!TextUtils.isEmpty(usertype)) {
            if (usertype == "1") {
                Handler().postDelayed(
                    {
                        //主页即将显示的的内容
                        startActivity(
                            Intent(
                                requireActivity(),
                                MainUserActivity::class.java
                            ).putExtra("usertype", usertype)
                        )
                        requireActivity().finish()
                    }, 1000
                )
            } else if (usertype == "2") {
                Handler().postDelayed(
                    {
                        //主页即将显示的的内容
                        startActivity(
                            Intent(
                                requireActivity(),
                                MainEnterpriseActivity::class.java
                            ).putExtra("usertype", usertype)
                        )
                        requireActivity().finish()
                    }, 1000
                )
            } else if (usertype == "3") {
                Handler().postDelayed(
                    {
                        startActivity(
                            Intent(
                                requireActivity(),
                                MainEnterpriseLietouActivity::class.java
                            ).putExtra("usertype", usertype)
                        )
                        requireActivity().finish()
                    }, 1000
                )
            }
        }
    }
    /**
     * type carries the message text itself. One specific text switches the dialog into the
     * complete-your-data form; any other text keeps the generic form.
     */
    private fun promptForReviewToastView(type: String) {
        val contentView =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_layout_inter_content_title, null, false)

        // Nulling first means the else branch never runs, and every call builds a new dialog.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                requireActivity(),
                contentView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )

            contentView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = contentView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = contentView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = contentView.findViewById<TextView>(R.id.cb_service_rules)//提示

            tv_hint_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER
            val gravity_orginal = cb_service_rules.gravity
            if (!TextUtils.isEmpty(type)) {
                cb_service_rules.text = type

                // Only the incomplete-review message changes the heading and the confirm label;
                // the pending-review message keeps "提示" and "确定".
                if (type == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }

            }

            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // Confirming without a token opens the headhunter login instead of continuing.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(

                        Intent(activity, UserLoginActivity::class.java).putExtra("usertype", "3")
                    )
                    return@setOnClickListener
                }

                // The incomplete-review message leads to the certification screen; any other
                // message opens a chat with a fixed support account through ChatUtil.
                if (type == "审核未通过，请完善资料") {
                    var company_id = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(company_id) || company_id == "0") {
                        company_id = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(
                        Intent(
                            context,
                            EnterpriseCertificationLietouActivity::class.java
                        )
                    )
                } else {
                    ChatUtil.toChatWithActivity(requireActivity(), "admin_pdq", "示例在线客服", "","")
                }
            }

        } catch (e: java.lang.Exception) {

        }

    }

}
