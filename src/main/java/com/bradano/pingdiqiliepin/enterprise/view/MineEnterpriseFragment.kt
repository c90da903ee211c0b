/*
 * Shows the enterprise account's personal page: profile header, counters, feature entries and the
 * dialogs that gate them. loadData sends the stored token to getMCompanyIndex, fills the views,
 * and copies most fields of the answer into ShareUtil preferences. isJoinTheCompany and
 * whetherToLogIn later read those preferences to decide whether a tapped entry opens its screen or
 * shows a dialog instead. EventBus events reload the page, clear it, or run the chat re-login
 * (info_update, login_finish, refresh_pay_data, log_off_successfully, toggle_hx_login). A role
 * switch runs in order: ToastView confirms, SwitchRoles replaces the stored session, and
 * switchLogout logs out of chat and posts toggle_hx_login, whose handler ends in LogInToHuanxin
 * restarting the activity for the new role. The fields code, tag_refresh, uid, usertype and
 * hx_name carry state between these steps.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.bean.SwitchUserTypeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.headhunting.view.AwardApplicationListActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.user.view.AccountAndSecurityActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.UserDeviceActivity
import com.bradano.pingdiqiliepin.user.view.UserDiscountActivity
import com.bradano.pingdiqiliepin.user.view.UserHelpActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.ShareUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the click listener for every entry registered in initView. onClick tells the entries
 * apart by comparing the clicked view with each view looked up by id.
 */
class MineEnterpriseFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in onViewCreated before the first loadData. Because the property is lateinit, any
     * request method that runs before that assignment throws.
     */
    private lateinit var retrofitHttpService: RetrofitHttpService
    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * Rebuilt on every promptForReviewToastView call. The field keeps only the latest dialog,
     * which its own buttons and onDestroyView dismiss through it.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Mirrors the last value passed to onHiddenChanged. While it is true, loadData does not pop up
     * the join-rejection dialog, so a hidden page never shows it.
     */
    private var mHidden: Boolean = false
    /**
     * Holds the latest join dialog. JoinTheCompanyToastView replaces it on every call, and the
     * dialog's buttons dismiss it through this field.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Role-switch confirmation dialog. ToastView builds a new one per call; confirming it leads to
     * SwitchRoles.
     */
    private var showSwitchDialog: MainListItemDialog? = null
    private var PointsRules: MainListItemDialog? = null
    /**
     * Points-rule dialog. IntegralTipsToastView dismisses and drops any previous one before
     * building a new one, and the dialog's close button sets the field back to null.
     */
    private var integralShowDialog: MainListItemDialog? = null
    /**
     * Set from data.uid on a 200 answer of loadData. It is passed to EnterpriseSetMealActivity and
     * used to build hx_name. When an answer has no uid, the previous value stays.
     */
    var uid: String = ""
    /**
     * The value "0" lets the next loadData answer show the join-rejection dialog. Only
     * pull-to-refresh sets it back to "0"; handling an answer sets it to "1", so reloads started
     * by events do not repeat the dialog. Example: the first load may show it, an info_update
     * reload does not, and a swipe allows it again.
     */
    var tag_refresh: String = "0"
    /**
     * Assigned only by SwitchRoles, from the server's answer. The toggle_hx_login handler and
     * switchLogout read it to build hx_name. It stays empty until a switch succeeds, and an empty
     * value gives an empty hx_name.
     */
    private var usertype: String = ""
    /**
     * Chat login name built from role and uid. For uid 42, role "1" gives pdq42 and role "2" gives
     * pdq42_com. In the event and switch paths, role "3" gives pdq42_hr. loadData stores the
     * result under the hx_name preference.
     */
    private var hx_name: String = ""
    /**
     * Code of the last getMCompanyIndex answer; it is 200 until an answer arrives. whetherToLogIn
     * treats 10001 as an expired login even while a token is still stored.
     */
    var code: Int = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine_enterprise, container, false)
    }

    /**
     * Runs when the host shows or hides this fragment, for example when switching tabs. Becoming
     * visible while logged in triggers a reload through the info_update event.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //判断是否登录
        var token: String? =
            ShareUtil(activity).GetContent("token")
        // Recorded before the event is sent, so the loadData that the event starts already sees
        // the new visibility when it decides about the rejection dialog.
        mHidden = hidden
        if (!hidden) {
            if (!TextUtils.isEmpty(token)) {
                // This fragment also subscribes to info_update, so the event reaches
                // onEventReceived here and reloads the page, along with any other subscriber. With
                // no token nothing is sent, and a logged-out page keeps its cleared state.
                EventBusUtil.sendEvent(Event("info_update", ""))
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because every branch touches views or starts activities. Null events
     * and codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "log_off_successfully" -> {
                    // Logout from elsewhere in the app. clearData resets the views and wipes every
                    // stored preference, including the token.
                    clearData()
                }
                "info_update" -> {
                    var token: String? =
                        ShareUtil(activity).GetContent("token")
                    // The info_update, login_finish and refresh_pay_data branches do the same
                    // work: reload, then show the sign-out button only while a token is stored.
                    // The token is read before loadData, which does not change the stored token.
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "login_finish" -> {
                    var token: String? =
                        ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "refresh_pay_data" -> {
                    var token: String? =
                        ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(token)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "toggle_hx_login" -> {
                    // A local read from preferences that shadows the uid field. SwitchRoles has
                    // just stored the new account's uid there, while the field may still hold the
                    // old account's uid.
                    var uid =
                        ShareUtil(context).GetContent("uid")
                    // Uses the usertype field that SwitchRoles set. Without a successful switch
                    // the field is empty, so hx_name becomes empty.
                    if (!TextUtils.isEmpty(usertype)) {
                        hx_name =
                            if (usertype == "1") {
                                "pdq" + uid
                            } else if (usertype == "2") {
                                "pdq" + uid + "_com"
                            } else if (usertype == "3") {
                                "pdq" + uid + "_hr"
                            } else {
                                ""
                            }
                    } else {
                        hx_name = ""
                    }
                    // Opens the local chat database for the derived name first. LogInToHuanxin
                    // then schedules the restart of the activity that matches the stored role.
                    DemoDbHelper.getInstance(activity).initDb(hx_name)
                    LogInToHuanxin()
                }
            }
        }

    }


    /**
     * Dismisses every dialog field that is still set, so no dialog stays attached to the activity
     * after this view is gone. Each one is checked for null because it may never have been built.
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
     * Order matters here: the service must exist before loadData runs, and initView looks up views
     * through requireView(), which needs the view passed in here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        initView()

        // The sign-out button is shown only while a token is stored. The event handlers repeat
        // this check after every reload.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
            requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
        }
        //下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                // A manual refresh allows the join-rejection dialog again. loadData stops the
                // spinner in each outcome it handles.
                tag_refresh = "0"
                loadData()
            })

        // Starts the loading indicator. The loadData callbacks and its no-token branch call
        // onDialogEnd to close it.
        onDialogStart()
        loadData()

    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Registers this fragment as the click listener of every entry onClick handles. It also writes
     * placeholder counters that stay until loadData answers, and it shows the headhunter-only
     * entries when Constant.isheadhunter is "1".
     */
    private fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_device).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_integral_tips).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_download_resume).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_vip).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_my_set_meal).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_read_the_certificate).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_account_and_security).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_my_job_fair).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_integral).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.civ_user_header).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_sign_out).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_bidding_information).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_set_meal).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_collect).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_help).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_switch).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_useful_gadgets).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_cert_search_management).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help_tuijian).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management_bounty)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership2)
            .setOnClickListener(this)


        // Placeholders that loadData replaces when the server sends non-empty values. clearData
        // and SwitchRoles write the same defaults when a session ends.
        requireView().findViewById<TextView>(R.id.tv_download_resume_id).setText("0")
        requireView().findViewById<TextView>(R.id.tv_read_the_certificate_id).setText("0")
        requireView().findViewById<TextView>(R.id.tv_my_company_id).setText("0%")
    requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_switch_lietou).setOnClickListener(this)

        // Any value other than "1", including an empty one, hides the switch-to-headhunter button
        // and the three entries that belong with it.
        if (Constant.isheadhunter == "1") {
            requireView().findViewById<TextView>(R.id.tv_switch_lietou).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help_tuijian).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management_bounty).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership2).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_switch_lietou).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help_tuijian).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management_bounty).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership2).visibility =
                View.GONE
        }
    }

    /**
     * Returns the page to its logged-out look, then wipes every ShareUtil preference and
     * Constant.token. Afterwards whetherToLogIn finds no token, so every gated entry asks for
     * login. A caller that needs a value to survive, such as the tv_sign_out branch with usertype,
     * must write it after this call.
     */
    private fun clearData() {
        requireView().findViewById<TextView>(R.id.tv_vip).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.civ_user_header).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_my_set_meal).visibility = View.GONE
        ShareUtil(activity).ClearContent()
        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
        // The tv_name branch of onClick compares the shown name with a fixed login text to decide
        // whether to open the login screen directly.
        requireView().findViewById<TextView>(R.id.tv_name).text = getString(R.string.txt_log_in_registered)
        requireView().findViewById<TextView>(R.id.tv_integral).text = "0"
        requireView().findViewById<TextView>(R.id.tv_my_company_id).text = "0%"
        requireView().findViewById<TextView>(R.id.tv_download_resume_id).text = "0"
        requireView().findViewById<TextView>(R.id.tv_read_the_certificate_id).text = "0"
        Constant.token = ""
    }

    //判断是否加入公司
    private fun isJoinTheCompany(): Int {
        // Derives the company status only from preferences that loadData wrote, so it reflects the
        // last successful reload: 0 not joined, 1 joined, 2 pending, 3 rejected. Without a token
        // the result is always 0.
        var token: String? =
            ShareUtil(context).GetContent("token")
        var have_yyzz: String? =
            ShareUtil(context).GetContent("have_yyzz")
        var yyzz_status: String? =
            ShareUtil(context).GetContent("yyzz_status")
        var spid: String? =
            ShareUtil(context).GetContent("spid")
        var join_info_status: String? =
            ShareUtil(context).GetContent("join_info_status")
        //0未加入公司  1已加入公司 2待审核 3审核未通过
        var code = 0
        if (!TextUtils.isEmpty(token)) {
            // First pass, from the licence fields. With have_yyzz "1", yyzz_status "0" gives 2,
            // "2" gives 3, and anything else, including empty, gives 1. have_yyzz "2" gives 3.
            // "0", empty or any unknown value gives 0.
            when (have_yyzz) {
                "1" -> {
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        code = 2
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        code = 3
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        code = 1
                    } else {
                        code = 1
                    }
                }
                "0" -> {
                    code = 0
                }
                "2" -> {
                    code = 3
                }
                else -> {
                    code = 0
                }
            }
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            // When join_info_status is present it overrides the first pass: "1" forces 1, "0"
            // forces 2, and "2" keeps the first result. Example: have_yyzz "0" gives 0, then
            // join_info_status "0" turns it into 2, so the entry shows the pending prompt instead
            // of the join dialog.
            if (!TextUtils.isEmpty(join_info_status)) {
                when (join_info_status) {
                    "1" -> {
                        code = 1
                    }
                    "0" -> {
                        code = 2
                    }
                    "2" -> {
                    }
                }
            }
        }
        return code
    }


    /**
     * Fetches the header ad using a fixed id and the common parameters. It runs after every
     * getMCompanyIndex answer and also in the no-token branch, so logged-out users still see the
     * ad.
     */
    private fun getBanner() {
        var mapB: TreeMap<String, String> = TreeMap<String, String>()
        mapB.put("id", "134")
        // putAddConstantParams adds the shared request parameters. Its result is cast back to
        // TreeMap, the sorted map type that the service calls in this class receive.
        mapB = Constant.putAddConstantParams(mapB) as TreeMap<String, String>
        retrofitHttpService.getAdAll(
            mapB!!
        ).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(
                call: Call<BannerItemBean>,
                response: Response<BannerItemBean>
            ) {
                try {
                    // Only a 200 answer that carries data is used. Any exception while reading the
                    // body, including a null body, is swallowed and leaves the image as it was.
                    if (response.body()!!.getCode() == 200) {
                        if (response.body()!!.getData() != null) {
                            if (response.body()!!
                                    .getData()
                                    .size > 0
                            ) {
                                // Only the first item is used: its formatted picture URL is loaded
                                // into iv_e_bg_ad.
                                GlideUtils.loadImageView(
                                    activity!!, response.body()!!
                                        .getData()
                                        .get(0)
                                        .pic_url_format, requireView().findViewById<ImageView>(R.id.iv_e_bg_ad)
                                )
                            }

                            if (!TextUtils.isEmpty(
                                    response.body()!!
                                        .getData()
                                        .get(0)
                                        .pic_src
                                )
                            ) {
                                // Copied into a local value so the click listener opens the URL
                                // from this particular answer in the shared web view screen.
                                val picSrc = response.body()!!.getData().get(0).pic_src
                                requireView().findViewById<ImageView>(R.id.iv_e_bg_ad).setOnClickListener {
                                //活动详情
                                startActivity(
                                    Intent(
                                        context,
                                        WebViewCommonActivity::class.java
                                    ).putExtra("type_id", "")
                                        .putExtra(
                                            "url",
                                            picSrc
                                        )
                                        .putExtra("title", "")
                                )
                                }
                            }
                        }

                    }
                } catch (e: Exception) {

                }

            }

            // Network failures are ignored, and the previous image stays.
            override fun onFailure(
                call: Call<BannerItemBean>,
                t: Throwable
            ) {

            }
        })
    }


    /**
     * Requests the enterprise summary with xcxtype "2", the common parameters and the stored
     * token. It then fills the header and counters and refreshes the preference cache that the
     * rest of the class reads. With no token it sends no request: it ends loading, stops the
     * spinner and loads only the banner.
     */
    private fun loadData() {
        var map = TreeMap<String, String>()
        map.put("xcxtype", "2")
        map = Constant.putAddConstantParams(map!!) as TreeMap<String, String>
        val token: String? =
            ShareUtil(activity).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token!!
            // Copies the stored token into Constant.token. clearData and SwitchRoles also keep
            // this value up to date.
            Constant.token = token
            retrofitHttpService.getMCompanyIndex(
                map!!
            )
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        // Ends the loading indicator before any parsing, so an exception inside
                        // the try block cannot leave it showing.
                        onDialogEnd()
                        try {
                            // The banner is requested for every answer, whatever its code.
                            getBanner()

                            if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing =
                                    false
                            }
                            // Stored before the code checks, so whetherToLogIn sees 10001 even if
                            // a later step throws. The login_code preference keeps the same value
                            // for other readers.
                            code = response.body()!!.getCode()!!
                            ShareUtil(context).SetContent(
                                "login_code",
                                response.body()!!.getCode().toString()
                            )
                            if (response.body()!!.getCode() == 200) {
                                // The name is blanked first so the mobile fallback below can tell
                                // whether data.name filled it.
                                requireView().findViewById<TextView>(R.id.tv_name).text = ""
                                val data = response.body()!!.getData()
                                // The header, plan and VIP views are shown for any 200 answer,
                                // which undoes what clearData hid.
                                requireView().findViewById<CircleImageView>(R.id.civ_user_header).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_my_set_meal).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_vip).visibility = View.VISIBLE

                                if (data != null) {
                                    // The keys below follow one pattern: write an empty value
                                    // first, then the server value when it is non-empty, so a
                                    // value from a previous account cannot survive an answer that
                                    // omits it. Keys written without this blanking step, such as
                                    // company_address, provinceid, cityid, three_cityid,
                                    // company_finish, is_complete and the job_city keys, keep
                                    // their old value when the answer leaves them empty.
                                    ShareUtil(context).SetContent("r_status", "")
                                    if (!TextUtils.isEmpty(data.r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            data.r_status
                                        )
                                    }

                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(data.spid)) {
                                        ShareUtil(context).SetContent(
                                            "spid",
                                            data.spid
                                        )
                                    }
                                    ShareUtil(context).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(data.have_yyzz)) {
                                        ShareUtil(context).SetContent(
                                            "have_yyzz",
                                            data.have_yyzz
                                        )
                                    }
                                    // Loads the company logo into the round avatar, which was made
                                    // visible above.
                                    GlideUtils.loadImageViewLogo(
                                        context!!, data.logo,
                                        requireView().findViewById<CircleImageView>(R.id.civ_user_header) as ImageView
                                    )

                                    ShareUtil(context).SetContent(ShareUtils.linkmanX, "")
                                    if (!TextUtils.isEmpty(data.linkman)) {
                                        ShareUtil(context).SetContent(
                                            ShareUtils.linkmanX,
                                            data.linkman
                                        )
                                    }
                                    ShareUtil(context).SetContent(
                                        "binding_wx_nickname",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.binding_wx_nickname)) {
                                        ShareUtil(context).SetContent(
                                            "binding_wx_nickname",
                                            data.binding_wx_nickname
                                        )
                                    }

                                    ShareUtil(context).SetContent(
                                        "binding_qq_nickname",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.binding_qq_nickname)) {
                                        ShareUtil(context).SetContent(
                                            "binding_qq_nickname",
                                            data.binding_qq_nickname
                                        )
                                    }

                                    // The VIP label stays blank unless rating_name is non-null. An
                                    // empty rating_name is still written as it is.
                                    requireView().findViewById<TextView>(R.id.tv_vip).text = ""
                                    if (data.rating_name != null) {

                                        requireView().findViewById<TextView>(R.id.tv_vip).text =
                                            data.rating_name.toString()
                                    }
                                    if (!TextUtils.isEmpty(data.name)) {
                                        requireView().findViewById<TextView>(R.id.tv_name).text =
                                            data.name.toString()
                                    }

                                    // Completion is shown with exactly one percent sign: "80"
                                    // becomes "80%", and "80%" stays as it is.
                                    if (!TextUtils.isEmpty(data.company_finish)) {
                                        if (data.company_finish.contains("%")) {
                                            requireView().findViewById<TextView>(R.id.tv_my_company_id).text =
                                                "" + data.company_finish
                                        } else {
                                            requireView().findViewById<TextView>(R.id.tv_my_company_id).text =
                                                data.company_finish + "%"
                                        }
                                    }
                                    if (!TextUtils.isEmpty(data.down_cert_num)) {
                                        requireView().findViewById<TextView>(R.id.tv_read_the_certificate_id).text =
                                            data.down_cert_num
                                    }
                                    if (!TextUtils.isEmpty(data.down_resume_num)) {
                                        requireView().findViewById<TextView>(R.id.tv_download_resume_id).text =
                                            data.down_resume_num
                                    }
                                    // The mobile number is shown only when the name step above
                                    // left the field empty. Example: an empty name with a
                                    // non-empty moblie shows the number.
                                    if (!TextUtils.isEmpty(data.moblie)) {
                                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text)) {
                                            requireView().findViewById<TextView>(R.id.tv_name).text =
                                                data.moblie.toString()
                                        }
                                    }
                                    // Points default to "0". A non-null integral replaces the
                                    // default, even when it is empty.
                                    requireView().findViewById<TextView>(R.id.tv_integral).text =
                                        "0"
                                    if (data.integral != null) {
                                        requireView().findViewById<TextView>(R.id.tv_integral).text =
                                            data.integral
                                    }
                                    ShareUtil(context).SetContent(
                                        "spid",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.spid)) {
                                        ShareUtil(context).SetContent(
                                            "spid",
                                            data.spid
                                        )
                                    }
                                    ShareUtil(context).SetContent(
                                        "have_yyzz",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.have_yyzz)) {
                                        ShareUtil(context).SetContent(
                                            "have_yyzz",
                                            data.have_yyzz
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            data.r_status
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.company_finish)) {
                                        ShareUtil(context).SetContent(
                                            "company_finish",
                                            data.company_finish
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.is_complete)) {
                                        ShareUtil(context).SetContent(
                                            "is_complete",
                                            data.is_complete
                                        )
                                    }
                                    ShareUtil(context).SetContent(
                                        "uid",
                                        ""
                                    )
                                    // Updates the field and the preference together. The hx_name
                                    // step further down reads the field.
                                    if (!TextUtils.isEmpty(data.uid)) {
                                        uid = data.uid
                                        ShareUtil(context).SetContent(
                                            "uid",
                                            data.uid
                                        )
                                    }

                                    if (!TextUtils.isEmpty(data.address)) {
                                        ShareUtil(context).SetContent(
                                            "company_address",
                                            data.address
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.provinceid)) {
                                        ShareUtil(context).SetContent(
                                            "provinceid",
                                            data.provinceid
                                        )
                                    }

                                    if (!TextUtils.isEmpty(data.cityid)) {
                                        ShareUtil(context).SetContent(
                                            "cityid",
                                            data.cityid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.three_cityid)) {
                                        ShareUtil(context).SetContent(
                                            "three_cityid",
                                            data.three_cityid
                                        )
                                    }

                                    ShareUtil(context).SetContent(
                                        "spid",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.spid)) {
                                        ShareUtil(context).SetContent(
                                            "spid",
                                            data.spid
                                        )
                                    }

                                    ShareUtil(context).SetContent(
                                        "name",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.name)) {
                                        ShareUtil(context).SetContent(
                                            "name",
                                            data.name
                                        )
                                    }

                                    ShareUtil(context).SetContent(
                                        "yyzz_status",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.yyzz_status)) {
                                        ShareUtil(context).SetContent(
                                            "yyzz_status",
                                            data.yyzz_status
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.job_city_one)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_one",
                                            data.job_city_one
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.job_city_two)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_two",
                                            data.job_city_two
                                        )
                                    }
                                    if (!TextUtils.isEmpty(data.job_city_three)) {
                                        ShareUtil(context).SetContent(
                                            "job_city_three",
                                            data.job_city_three
                                        )
                                    }
                                    // join_info_status is cleared on every 200 answer and set
                                    // again only from join_info.status. When join_info is missing,
                                    // isJoinTheCompany therefore falls back to the licence fields
                                    // alone.
                                    ShareUtil(context).SetContent(
                                        "join_info_status",
                                        ""
                                    )

                                    if (data.join_info != null) {
                                        // The whole join_info object is also stored as JSON under
                                        // the join_info key.
                                        val join_info = Gson().toJson(data.join_info)
                                        ShareUtil(context).SetContent(
                                            "join_info",
                                            join_info
                                        )
                                        if (!TextUtils.isEmpty(data.join_info.status)) {
                                            //加入公司的状态 0待审核 1通过 2拒绝
                                            ShareUtil(context).SetContent(
                                                "join_info_status",
                                                data.join_info.status
                                            )
                                            // The rejection dialog needs all of these: status "2",
                                            // a non-empty company name, tag_refresh "0", have_yyzz
                                            // non-empty and not "1", and a visible fragment.
                                            // Example: status "2", name present, have_yyzz "0",
                                            // first load, visible shows the dialog; with have_yyzz
                                            // "1" it does not.
                                            if (data.join_info.status == "2") {
                                                var join_com_name = ""
                                                if (!TextUtils.isEmpty(data.join_info.join_com_name)) {
                                                    join_com_name = data.join_info.join_com_name
                                                }
                                                var hintMsg =
                                                    "申请加入" + join_com_name + "被拒绝,请联系公司负责人了解原因"
                                                if (!TextUtils.isEmpty(tag_refresh) && tag_refresh == "0" && !TextUtils.isEmpty(
                                                        join_com_name
                                                    ) && !TextUtils.isEmpty(data.have_yyzz) && data.have_yyzz != "1"
                                                ) {
                                                    if (!mHidden) {
                                                        JoinTheCompanyToastView("0", hintMsg)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Hidden by default on every 200 answer, and shown only for
                                    // spid "0" with a positive integrity.
                                    requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership).visibility =
                                        View.GONE
                                    var Integrity = 0
                                    // Example: spid "0" with integrity "5" shows the entry. With
                                    // integrity "abc" the parse fails, the value stays 0 and the
                                    // entry stays hidden. Any spid other than "0" hides it without
                                    // parsing.
                                    if (!TextUtils.isEmpty(data.spid) && data.spid == "0") {
                                        try {
                                            Integrity = Integer.parseInt(data.integrity)
                                        } catch (e: Exception) {
                                        }
                                        if (Integrity > 0) {
                                            requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership).visibility =
                                                View.VISIBLE
                                        }
                                    }
                                    //未读消息数量
                                    ShareUtil(context).SetContent(
                                        "sysmsg_num",
                                        ""
                                    )
                                    if (!TextUtils.isEmpty(data.sysmsg_num)) {
                                        ShareUtil(activity).SetContent(
                                            "sysmsg_num",
                                            data.sysmsg_num
                                        )
                                    }
                                    // Sent after sysmsg_num is stored, so a subscriber that reads
                                    // the count on receipt gets the value just written.
                                    EventBusUtil.sendEvent(
                                        Event(
                                            "number_of_refresh_messages",
                                            ""
                                        )
                                    )
                                    // avatar and nickname are written directly, without the
                                    // emptiness check used for the other keys.
                                    ShareUtil(activity).SetContent(
                                        ShareUtil.avatar,
                                        data.logo
                                    )
                                    ShareUtil(activity).SetContent(
                                        ShareUtil.nickname,
                                        data.name
                                    )
                                    // This step takes the role from the usertype preference, not
                                    // from the field. Only "1" and "2" produce a name; role "3" or
                                    // an unset role stores an empty hx_name.
                                    val usertype = ShareUtil(context).GetContent("usertype")
                                    hx_name =
                                        if (!TextUtils.isEmpty(usertype) && usertype == "1") {
                                            "pdq" + uid
                                        } else if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                                            "pdq" + uid + "_com"
                                        } else {
                                            ""
                                        }
                                    ShareUtil(activity).SetContent("hx_name", hx_name)
                                }
                                // Contact fallbacks: moblie, else linktel; email, else linkmail.
                                // When both sources are empty, the previously stored value stays.
                                if (!TextUtils.isEmpty(data.moblie)) {
                                    ShareUtil(activity).SetContent("mobile", data.moblie)
                                } else if (!TextUtils.isEmpty(data.linktel)) {
                                    ShareUtil(activity).SetContent("mobile", data.linktel)
                                }

                                if (!TextUtils.isEmpty(data.email)) {
                                    ShareUtil(activity).SetContent("email", data.email)
                                } else if (!TextUtils.isEmpty(data.linkmail)) {
                                    ShareUtil(activity).SetContent("email", data.linkmail)
                                }
                                // Notifies other pages once the preference cache has been updated.
                                EventBusUtil.sendEvent(Event("update_fragment_2", ""))
                                requireView().findViewById<ImageView>(R.id.iv_applications_count).visibility =
                                    View.GONE
                                if (!TextUtils.isEmpty(data.apply_inform_num)) {
                                    // Each badge dot shows only for a count above zero.
                                    // toIntOrNull turns a non-numeric value such as "abc" into 0,
                                    // which hides the dot, while "3" shows it. The other two
                                    // badges follow the same rule.
                                    if ((data.apply_inform_num.toIntOrNull() ?: 0) > 0) {
                                        requireView().findViewById<ImageView>(R.id.iv_applications_count).visibility =
                                            View.VISIBLE
                                    }
                                }
                                requireView().findViewById<ImageView>(R.id.iv_certificate_management_count).visibility =
                                    View.GONE
                                if (!TextUtils.isEmpty(data.cert_inform_num)) {
                                    if ((data.cert_inform_num.toIntOrNull() ?: 0) > 0) {
                                        requireView().findViewById<ImageView>(R.id.iv_certificate_management_count).visibility =
                                            View.VISIBLE
                                    }
                                }
                                requireView().findViewById<ImageView>(R.id.iv_resume_management_count).visibility =
                                    View.GONE
                                if (!TextUtils.isEmpty(data.resume_inform_num)) {
                                    if ((data.resume_inform_num.toIntOrNull() ?: 0) > 0) {
                                        requireView().findViewById<ImageView>(R.id.iv_resume_management_count).visibility =
                                            View.VISIBLE
                                    }
                                }
                            } else if (response.body()!!
                                    .getCode() == 10001
                            ) {
                                // code was just assigned from this body, so this branch runs for
                                // every 10001 answer. The session is treated as expired: the page
                                // and preferences are cleared and a login prompt is broadcast. The
                                // early return skips setting tag_refresh to "1".
                                if (code == 10001) {
                                    clearData()
                                    EventBusUtil.sendEvent(
                                        Event(
                                            "prompt_to_log_in",
                                            ""
                                        )
                                    )
                                    view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                                    return
                                }
                            } else if (response.body()!!
                                    .getCode() == 500
                            ) {
                                // A 500 answer clears the session only when its message matches
                                // one fixed text. Any other 500 answer just stops the spinner and
                                // returns.
                                if (code == 500) {
                                    if (!TextUtils.isEmpty(response.body()!!.getMessage())) {
                                        if (response.body()!!.getMessage() == "用户不存在") {
                                            clearData()
                                            EventBusUtil.sendEvent(
                                                Event(
                                                    "prompt_to_log_in",
                                                    ""
                                                )
                                            )
                                        }
                                    }
                                    view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                                    return
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // Reached after a 200 answer, after codes other than 10001 and 500, and
                        // after any swallowed exception. From here on, reloads do not show the
                        // rejection dialog until the next pull-to-refresh.
                        tag_refresh = "1"
                        // Uses view? rather than requireView(), so an answer that arrives after
                        // the view is destroyed skips the spinner update instead of throwing.
                        if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                        }
                    }

                    // A network failure keeps whatever the page showed and only ends loading.
                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                        if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                        }
                    }
                })
        } else {
            onDialogEnd()
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
            }
            getBanner()
        }

    }

    //0未加入公司 2审核中 3去完善资料
    private fun JoinTheCompanyToastView(msgType: String, hintMsg: String) {
        // Builds a new join dialog on every call; the field is set to null first, so the creation
        // branch always runs. msgType chooses the texts: "0" offers to create or join a company,
        // and a non-empty hintMsg turns it into a notice carrying that text. Every caller in this
        // class passes "0".
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_layout_inter_join_company, null, false
        )
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(
                    activity,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)

            rl_hint_1.visibility = View.VISIBLE
            // The reason line stays INVISIBLE, keeping its space in the layout, unless a branch
            // fills and shows it.
            tv_reason_for_reporting.visibility = View.INVISIBLE
            when {
                !TextUtils.isEmpty(msgType) -> {
                    when (msgType) {
                        "0" -> {
                            tv_hint_1.text = "取消"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.text = ""

                            // loadData uses this form to show the rejection message. The right
                            // button still leads to company search.
                            if (!TextUtils.isEmpty(hintMsg)) {
                                tv_reason_for_reporting.text = hintMsg
                                tv_hint_1.text = "我知道了"
                                tv_hint_2.text = "创建/加入公司"
                                tv_reason_for_reporting.visibility = View.VISIBLE
                                cb_service_rules.text = "提示"
                            }

                        }
                        "2" -> {
                            tv_hint_1.text = "稍后完善"
                            tv_hint_2.text = "我知道了"
                            // Pending state: only the right button remains, and tapping it just
                            // dismisses the dialog.
                            rl_hint_1.visibility = View.GONE
                            tv_hint_1.visibility = View.GONE
                            tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "审核中"
                        }

                        "3" -> {
                            tv_hint_1.text = "稍后完善"
                            tv_hint_2.text = "去完善资料"
                            tv_reason_for_reporting.text = "审核未通过，请完善资料"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "补充企业资料"
                        }
                    }
                }
            }

            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }


            // The right button dismisses the dialog first, then acts according to msgType. "2" has
            // no further action.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                when {
                    !TextUtils.isEmpty(msgType) -> {
                        when (msgType) {
                            "0" -> {
                                // Opens the company search screen with an empty key.
                                startActivity(
                                    Intent(
                                        context,
                                        RecruiterIdentificationSearchActivity::class.java
                                    )
                                        .putExtra("key", "")
                                )
                            }

                            "3" -> {
                                // Chooses the company id for editing: spid, unless it is empty or
                                // "0", in which case uid is used. Example: spid "0" with uid "77"
                                // gives "77"; spid "12" gives "12".
                                var id = ""
                                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
                                    id = ShareUtil(context).GetContent("spid")
                                }
                                if (TextUtils.isEmpty(id) || id == "0") {
                                    id = ShareUtil(context).GetContent("uid")
                                }
                                startActivity(
                                    Intent(
                                        context,
                                        EditingCompanyActivity::class.java
                                    ).putExtra("id", id)
                                        .putExtra("title", "我的公司")
                                )
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 切换角色
     */
    private fun SwitchRoles(usertype: String) {
        // Asks the server to move this account to the given role: "1" comes from tv_switch and "3"
        // from tv_switch_lietou, both through ToastView. On success it replaces the whole stored
        // session with the new account's token, uid and usertype.
        var map = TreeMap<String, String>()
        map.put("usertype", usertype)//1是个人用户 2企业用户
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token: String? =
            ShareUtil(activity).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            map["token"] = token!!
            onDialogStart()
            retrofitHttpService.getSwitchUserType(
                map!!
            )
                .enqueue(object : Callback<SwitchUserTypeBean> {
                    override fun onResponse(
                        call: Call<SwitchUserTypeBean>,
                        response: Response<SwitchUserTypeBean>
                    ) {
                        try {
                            // This bean's code is compared with the string "200", unlike the
                            // integer codes used by the other calls in this class.
                            if (response.body()!!.getCode() == "200") {
                                val data = response.body()!!.getData()
                                if (data != null) {
                                    // home_city_id is read before ClearContent and written back
                                    // afterwards, which makes it the only stored value that
                                    // survives the switch.
                                    var home_city_id = ""
                                    if (!TextUtils.isEmpty(
                                            ShareUtil(context).GetContent(
                                                "home_city_id"
                                            )
                                        )
                                    ) {
                                        home_city_id =
                                            ShareUtil(context).GetContent("home_city_id")
                                    }
                                    ShareUtil(activity).ClearContent()

                                    requireView().findViewById<TextView>(R.id.tv_sign_out).visibility =
                                        View.GONE
                                    requireView().findViewById<TextView>(R.id.tv_name).text =
                                        getString(R.string.txt_log_in_registered)
                                    requireView().findViewById<TextView>(R.id.tv_integral).text =
                                        "0"
                                    requireView().findViewById<TextView>(R.id.tv_my_company_id).text = "0%"
                                    requireView().findViewById<TextView>(R.id.tv_download_resume_id).text =
                                        "0"
                                    requireView().findViewById<TextView>(R.id.tv_read_the_certificate_id).text =
                                        "0"
                                    // Constant.token is updated together with the token
                                    // preference, matching what loadData does on each reload.
                                    Constant.token = data.token
                                    ShareUtil(context).SetContent("usertype", data.usertype)
                                    ShareUtil(context).SetContent("token", data.token)
                                    ShareUtil(context).SetContent("uid", data.uid)
                                    Constant.token = data.token
                                    ShareUtil(context).SetContent(
                                        "home_city_id",
                                        home_city_id
                                    )
                                    // The field is set as well as the preference, because
                                    // switchLogout and the toggle_hx_login handler build hx_name
                                    // from the field.
                                    this@MineEnterpriseFragment.usertype =
                                        data.usertype!!
                                    // Two flags in the Sysini1 file are written with commit(),
                                    // which writes synchronously, before the chat logout starts.
                                    val share: SharedPreferences =
                                        activity!!.getSharedPreferences(
                                            "Sysini1",
                                            Context.MODE_PRIVATE
                                        )
                                    share.edit().putBoolean("FIRST", false).commit()
                                    share.edit().putBoolean("BAIDU", true).commit()
                                    // Next step of the switch: chat logout and re-login, then the
                                    // toggle_hx_login event whose handler calls LogInToHuanxin.
                                    switchLogout()
                                }
                            } else {
                                // The server refused the switch: loading ends and its message is
                                // shown as a toast. The stored session is left unchanged.
                                onDialogEnd()
                                ToastUtil.showToast(context, response.body()!!.getMessage())
                            }
                        } catch (e: Exception) {
                            // Any exception ends loading. If the store no longer holds a token,
                            // for example because ClearContent ran before the failure, the user is
                            // prompted to log in.
                            onDialogEnd()
                            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                            }
                        }
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                        }
                    }

                    override fun onFailure(call: Call<SwitchUserTypeBean>, t: Throwable) {
                        onDialogEnd()
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                        }
                    }
                })
        } else {
            // No token, so no request is sent. It opens MainUserActivity with the usertype extra
            // "2", logs the chat helper out with errors ignored, and finishes this activity.
            onDialogEnd()
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
            }

            startActivity(
                Intent(requireActivity(), MainUserActivity::class.java)
                    .putExtra(
                        "usertype",
                        "2"
                    )
            )
            try {
                DemoHelper.getInstance().logoutSuccess()
            } catch (e: Exception) {
            }

            requireActivity().finish()
        }
    }

    /**
     * when(v) compares the clicked view with each view looked up by id, and the first match wins.
     * Most entries first pass whetherToLogIn, which returns true after broadcasting a login
     * prompt. Company entries then pass isJoinTheCompany: 0 shows the join dialog, 3 the rejected
     * prompt, 2 the pending prompt, and only 1 opens the screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_switch_lietou) -> {
                // Logged out, no server switch is needed, so it jumps straight to the headhunter
                // main screen with usertype "3" and finishes. Logged in, it asks for confirmation
                // and then calls SwitchRoles("3").
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    startActivity(
                        Intent(requireActivity(), MainEnterpriseLietouActivity::class.java)
                            .putExtra(
                                "usertype",
                                "3"
                            )
                    )
                    requireActivity().finish()
                } else {
                    ToastView("3")
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_my_job_fair) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, MyJobFairActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_download_resume) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, DownloadResumeActivity::class.java))
            }

            requireView().findViewById<TextView>(R.id.tv_my_set_meal) -> {
                if (whetherToLogIn()) {
                    return
                }
                //0未加入公司  1已加入公司 2待审核 3审核未通过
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
                // Reached only for status 1. It passes the uid field from the last loadData, which
                // is empty until an answer supplied one.
                startActivity(
                    Intent(activity, EnterpriseSetMealActivity::class.java).putExtra(
                        "uid",
                        uid
                    )
                )
            }
            requireView().findViewById<TextView>(R.id.tv_vip) -> {
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_read_the_certificate) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, ReadTheCertificateActivityActivity::class.java))
            }

            // Same flow as the headhunter switch, for the personal role. Logged out, it opens
            // MainUserActivity with usertype "1" directly; logged in, it confirms and then calls
            // SwitchRoles("1").
            requireView().findViewById<TextView>(R.id.tv_switch) -> {
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    startActivity(
                        Intent(requireActivity(), MainUserActivity::class.java)
                            .putExtra(
                                "usertype",
                                "1"
                            )
                    )
                    requireActivity().finish()
                } else {
                    ToastView("1")
                }
            }

            // clearData wipes all preferences, then usertype "2" is written back as the one value
            // kept. Chat logout errors are swallowed, so the login screen with the
            // offline_notification extra still opens and this activity finishes.
            requireView().findViewById<TextView>(R.id.tv_sign_out) -> {
                clearData()
                ShareUtil(context).SetContent("usertype", "2")
                try {
                    DemoHelper.getInstance().logoutSuccess()
                    EMClient.getInstance().logout(true)
                } catch (e: Exception) {
                }
                startActivity(
                    Intent(requireActivity(), UserLoginActivity::class.java).putExtra(
                        "usertype",
                        "2"
                    ).putExtra("offline_notification", "1")
                )
                requireActivity().finish()
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_integral) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, EnterpriseIntegralActivity::class.java))
            }

            // The device list opens without the login check.
            requireView().findViewById<ConstraintLayout>(R.id.cl_device) -> {
                startActivity(Intent(activity, UserDeviceActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.ll_my_collect) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, EnterpriseMyCollectionActivity::class.java))
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_job_fair) -> {
                if (whetherToLogIn()) {
                    return
                }

                startActivity(Intent(activity, UserDiscountActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_cert_search_management) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, EnterpriseCertManagementActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management_bounty) -> {
                if (whetherToLogIn()) {
                    return
                }

                startActivity(
                    Intent(
                        activity,
                        EnterpriseJobManagementLietouBountyActivity::class.java
                    )
                )
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management) -> {
                if (whetherToLogIn()) {
                    return
                }

                startActivity(Intent(activity, EnterpriseJobManagementActivity::class.java))
            }
            // The award list needs company status 1, like the other company entries.
            requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership2) -> {
                if (whetherToLogIn()) {
                    return
                }

                //0未加入公司  1已加入公司 2待审核 3审核未通过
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

                startActivity(Intent(activity, AwardApplicationListActivity::class.java))
            }
            // Membership applications use the same company gate before opening JoinTheCompanyList.
            requireView().findViewById<ConstraintLayout>(R.id.cl_applications_for_membership) -> {
                if (whetherToLogIn()) {
                    return
                }

                //0未加入公司  1已加入公司 2待审核 3审核未通过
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
                startActivity(Intent(activity, JoinTheCompanyListActivity::class.java))
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help_tuijian) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, RecommendedResumeListActivity::class.java))
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_help) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, UserHelpActivity::class.java).putExtra("", "44"))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_mine_useful_gadgets) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, EnterpriseBrowseRecordsActivity::class.java))
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, EnterpriseResumeManagementActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_account_and_security) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, AccountAndSecurityActivity::class.java))
            }

            // While the name shows the fixed login text, tapping it opens login with usertype "2".
            // Otherwise this branch only runs whetherToLogIn for its login prompt and opens
            // nothing.
            requireView().findViewById<TextView>(R.id.tv_name) -> {
                if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text) && requireView().findViewById<TextView>(
                        R.id.tv_name
                    ).text.equals("登录/注册")
                ) {
                    startActivity(
                        Intent(
                            activity,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "2")
                    )

                    return
                }
                if (whetherToLogIn()) {
                    return
                }
            }

            // The avatar and cl_set_meal both open MyCompanyActivity, and only after the login
            // check and the company gate.
            requireView().findViewById<CircleImageView>(R.id.civ_user_header) -> {
                if (whetherToLogIn()) {
                    return
                }
                //0未加入公司  1已加入公司 2待审核 3审核未通过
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
                startActivity(Intent(activity, MyCompanyActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_set_meal) -> {
                if (whetherToLogIn()) {
                    return
                }
                //0未加入公司  1已加入公司 2待审核 3审核未通过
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
                startActivity(Intent(activity, MyCompanyActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_bidding_information) -> {
                if (whetherToLogIn()) {
                    return
                }
                startActivity(Intent(activity, BiddingInformationActivity::class.java))
            }
            // Points help needs no login. loadDataIntegralTips adds the token only when one is
            // stored.
            requireView().findViewById<TextView>(R.id.tv_integral_tips) -> {
                loadDataIntegralTips("3")
            }
        }
    }

    private fun CheckTipsToastView(msgType: String) {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_layout_inter_tips_title, null, false
        )
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (CheckTipDialog == null) {
            CheckTipDialog =
                MainListItemDialog(
                    activity,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            if (CheckTipDialog!!.isShowing) {
                CheckTipDialog!!.dismiss()
            }
        }
        try {
            CheckTipDialog!!.show()
            val tv_hint_reference = view.findViewById<TextView>(R.id.tv_hint_reference)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            when {
                !TextUtils.isEmpty(msgType) && msgType == "1" -> {
                    tv_hint_reference.visibility = View.VISIBLE
                    tv_hint_2.text = "我知道了"
                    tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                    tv_hint_reference.text = "审核中"
                }
                !TextUtils.isEmpty(msgType) && msgType == "0" -> {
                    tv_hint_reference.visibility = View.VISIBLE
                    tv_hint_2.text = "我知道了"
                    tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                    tv_hint_reference.text = "审核中"
                }
            }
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
     * Fetches the points-rule text with the given type and the common parameters, adding the token
     * only when one is stored. A 200 answer opens IntegralTipsToastView, any other code toasts the
     * server message, and failures or exceptions just end loading.
     */
    private fun loadDataIntegralTips(type: String) {
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type)
        }
        map = Constant.putAddConstantParams(map!!) as TreeMap<String, String>
        var token: String?
        token =
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                ""
            } else {
                ShareUtil(context).GetContent("token")
            }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = token!!
        }
        retrofitHttpService.getMHelpDetail(
            map!!
        )
            .enqueue(object : Callback<MHelpDetailBean> {
                override fun onResponse(
                    call: Call<MHelpDetailBean>,
                    response: Response<MHelpDetailBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.getCode() == 200) {
                            val data = response.body()!!.getData()
                            IntegralTipsToastView(data)
                        } else {
                            ToastUtil.showToast(context, response.body()!!.getMessage())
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
     * Rebuilds the points-rule dialog on each call: the previous one is dismissed and dropped, and
     * the title comes from data.title. A non-empty data.content replaces whatever rl_content held
     * with a WebView that renders that content.
     */
    private fun IntegralTipsToastView(data: MHelpDetailBean.DataBean) {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_layout_inter_points_tips, null, false
        )
        integralShowDialog?.dismiss()
        integralShowDialog = null
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (integralShowDialog == null) {
            integralShowDialog =
                MainListItemDialog(
                    activity,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            integralShowDialog!!.setCancelable(true)
            integralShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            integralShowDialog!!.show()
            val rl_phone = view.findViewById<RelativeLayout>(R.id.rl_content)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2)
            rl_phone.visibility = View.VISIBLE
            tv_hint2.visibility = View.GONE
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_reference = view.findViewById<TextView>(R.id.tv_hint_reference)
            tv_hint2.text = ""
            tv_hint2.minHeight = 200
            tv_hint2.gravity = Gravity.LEFT
            tv_hint_reference.text = ""
            tv_hint_1.setTextColor(ContextCompat.getColor(requireContext(), R.color.co_ffc))
            if (data != null && !TextUtils.isEmpty(data.title)) {
                tv_hint_reference.text = data.title
            }

            if (data != null && !TextUtils.isEmpty(data.content)) {
                val webView = WebView(activity)
                rl_phone!!.removeAllViews()
                rl_phone.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The WebView renders data.content as HTML text encoded in UTF-8.
                webView.loadDataWithBaseURL("", data.content, "text/html", "utf-8", null)
                rl_phone.addView(webView)

                // The Html.fromHtml form that takes a mode flag exists from API 24 on. Older
                // devices use the one-argument form, converted to plain text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_hint2.text = Html.fromHtml(data.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    tv_hint2.text = Html.fromHtml(data.content).toString()
                }
            }


            // Closing the dialog also sets the field to null, so onDestroyView has nothing left to
            // dismiss.
            tv_hint_1.setOnClickListener {
                integralShowDialog!!.dismiss()
                integralShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否需要登录
     * return   true 去登录
     */
    private fun whetherToLogIn(): Boolean {
        // Returns true, meaning the caller must stop, when no token is stored or the last loadData
        // code was 10001. Both cases broadcast prompt_to_log_in. The 10001 case also clears all
        // preferences, so later checks fail on the missing token. Example: a stored token with
        // code 200 returns false.
        var token: String? =
            ShareUtil(activity).GetContent("token")
        if (TextUtils.isEmpty(token)) {
            //发送事件
            EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
            return true
        } else {
            if (code == 10001) {
                ShareUtil(context).ClearContent()
                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Builds a new confirmation dialog on each call. Cancelling only closes it; confirming closes
     * it and runs SwitchRoles with the given role.
     */
    private fun ToastView(usertype: String) {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_layout_inter_content, null, false
        )
        showSwitchDialog =
            MainListItemDialog(
                activity,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
        view.bringToFront()
        showSwitchDialog!!.setCancelable(true)
        showSwitchDialog!!.setCanceledOnTouchOutside(true)

        try {
            showSwitchDialog!!.show()
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)



            cb_service_rules.text = "确认切换当前身份？"
            tv_hint_1.setOnClickListener {
                showSwitchDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                showSwitchDialog!!.dismiss()
                SwitchRoles(usertype)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Logs out of chat; on success it logs back in, using hx_name as both user name and password.
     * The name is built from the usertype field and the uid preference that SwitchRoles just
     * stored. Example: uid "42" after switching to "3" gives pdq42_hr. Chat errors and exceptions
     * are ignored.
     */
    private fun switchLogout() {
        try {
            DemoHelper.getInstance().logoutSuccess()
            EMClient.getInstance().logout(true, object : EMCallBack {
                override fun onSuccess() {
                    var uid =
                        ShareUtil(context).GetContent("uid")
                    hx_name =
                        if (TextUtils.isEmpty(usertype)) {
                            ""
                        } else {
                            if (usertype == "1") {
                                "pdq" + uid
                            } else if (usertype == "2") {
                                "pdq" + uid + "_com"
                            } else if (usertype == "3") {
                                "pdq" + uid + "_hr"
                            } else {
                                ""
                            }
                        }
                    try {
                        EMClient.getInstance()
                            .login(hx_name, hx_name, object : EMCallBack {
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

                override fun onError(code: Int, message: String) {

                }

                override fun onProgress(progress: Int, status: String) {
                }

            })
        } catch (e: Exception) {
        }

        // Sent without waiting for the logout callback. This fragment's handler then opens the
        // chat database and calls LogInToHuanxin.
        EventBusUtil.sendEvent(Event("toggle_hx_login", ""))
    }


    private fun logout() {
        DemoHelper.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                startActivity(
                    Intent(requireActivity(), UserLoginActivity::class.java).putExtra(
                        "usertype",
                        "2"
                    ).putExtra("offline_notification", "1")
                )
                requireActivity().finish()
            }

            override fun onError(code: Int, error: String) {

                startActivity(
                    Intent(requireActivity(), UserLoginActivity::class.java).putExtra(
                        "usertype",
                        "2"
                    ).putExtra("offline_notification", "1")
                )
                requireActivity().finish()
            }

            override fun onProgress(progress: Int, status: String) {
            }
        })
    }

    /**
     * One second after it is called, opens the main activity that matches the stored usertype ("1"
     * user, "2" enterprise, "3" headhunter), passes that usertype along, and finishes the current
     * activity. An empty or other usertype does nothing. Handler() with no argument uses the
     * calling thread's looper, here the main thread that runs the event handler.
     */
    private fun LogInToHuanxin() {
        var usertype = ShareUtil(context).GetContent("usertype")
        if (!TextUtils.isEmpty(usertype)) {
            if (usertype == "1") {
                Handler().postDelayed({
                    startActivity(
                        Intent(
                            requireActivity(),
                            MainUserActivity::class.java
                        ).putExtra(
                            "usertype",
                            usertype
                        )
                    )
                    requireActivity().finish()
                }, 1000)
            } else if (usertype == "2") {
                Handler().postDelayed({
                    startActivity(
                        Intent(
                            requireActivity(),
                            MainEnterpriseActivity::class.java
                        ).putExtra(
                            "usertype",
                            usertype
                        )
                    )
                    requireActivity().finish()
                }, 1000)

            } else if (usertype == "3") {
                Handler().postDelayed({
                    startActivity(
                        Intent(requireActivity(), MainEnterpriseLietouActivity::class.java).putExtra(
                            "usertype",
                            usertype
                        )
                    )
                    requireActivity().finish()
                }, 1000)
            }
        }
    }

    /**
     * 审核未通过  请完善资料
     */
    private fun promptForReviewToastView(msgType: String) {
        // Shows a two-button notice with msgType as its text. For the rejected-status text, the
        // title and confirm button change to invite completing company data, and confirm opens
        // EnterpriseCertificationActivity. For any other text, confirm opens a chat with a fixed
        // service account. Without a stored token, confirm opens login instead.
        val view = LayoutInflater.from(requireActivity()).inflate(
            R.layout.dialog_layout_inter_content_title, null, false
        )
        // The field is set to null first, so a new dialog is built on every call.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(
                    requireActivity(),
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)

            tv_hint_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tv_reason_for_reporting.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules!!.gravity = Gravity.CENTER
            val align = cb_service_rules.gravity
            if (!TextUtils.isEmpty(msgType)) {
                cb_service_rules.text = "$msgType"
                // Matched by exact text, so a caller gets the rejected-status behaviour only by
                // passing the same literal that onClick uses for status 3.
                if (msgType == "审核未通过，请完善资料") {
                    tv_reason_for_reporting.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }


            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            activity,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                } else {
                    if (msgType == "审核未通过，请完善资料") {
                        var spid: String? =
                            ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EnterpriseCertificationActivity::class.java
                            )
                        )
                        return@setOnClickListener
                    } else {
                        ChatUtil.toChatWithActivity(
                            requireActivity(),
                            "admin_pdq",
                            "平地起在线客服",
                            "",
                            ""
                        )
                        return@setOnClickListener
                    }
                }
            }


        } catch (e: Exception) {

        }
    }


    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }
}
