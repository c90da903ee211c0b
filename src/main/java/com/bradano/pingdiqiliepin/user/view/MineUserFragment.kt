/*
 * Shows the signed-in user's profile page, keeps the locally stored session in line with the
 * server, and routes taps to the screens reached from here. loadData posts the stored token to the
 * member-info endpoint and copies the reply into views, into ShareUtil preferences and into the
 * fields integral, code and hx_name. onClick opens most screens only when a token exists and the
 * last reply code is not 10001. Switching role runs SwitchRoles, then switchLogout, then the
 * toggle_hx_login event, then LogInToHuanxin, which relaunches the main activity for the new role.
 * EventBus events from elsewhere trigger reloads or a local sign-out.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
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

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.bean.SwitchUserTypeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.common.db.DemoDbHelper
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.lzf.easyfloat.EasyFloat

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One onClick serves every view registered in onViewCreated. Dispatch works by comparing the
 * clicked view with each view looked up again by id.
 */
class MineUserFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created once by ToastView and reused on later calls. It is dismissed in onDestroyView so its
     * window does not outlive the fragment's view.
     */
    private var showSwitchDialog: MainListItemDialog? = null
    /**
     * Rebuilt on every successful points-tips reply, so only one tips dialog is ever open at a
     * time.
     */
    private var integralShowDialog: MainListItemDialog? = null
    /**
     * Assigned in onViewCreated before the first loadData. Any request made before that point
     * would throw, because the property is lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Points total from the last successful member-info reply, kept as a string. Each reply resets
     * it to "0", and it is passed to the job search help screen.
     */
    private var integral = "0"
    /**
     * Written only when SwitchRoles succeeds. switchLogout and the toggle_hx_login handler read it
     * to build the chat account name. loadData declares its own local usertype, so it does not
     * change this field.
     */
    private var usertype = ""
    /**
     * Chat account name built as "pdq" plus uid, with a suffix chosen by role. For example, uid
     * "42" with role "2" gives "pdq42_com", and role "3" gives "pdq42_hr".
     */
    private var hx_name = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine_user, container, false)
    }

    /**
     * Called when a show/hide transaction hides or reveals this fragment rather than replacing it.
     * The floating window and the chat view follow the fragment's visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Needs an attached activity; the !! throws if the fragment has been detached.
            EasyFloat.hide(activity!!)
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread here. The 300 ms delay lets the hide transaction finish before listeners
            // react to chat view changes.
            Handler().postDelayed({
                EventBusUtil.sendEvent(Event("chatView_hide", ""))
            }, 300)
        } else {
            Handler().postDelayed({
                EventBusUtil.sendEvent(Event("chatView_show", ""))
            }, 300)
        }
        // info_update is handled by this same fragment's onEventReceived, so showing the page
        // while logged in reloads the member info. When no token is stored, no reload is
        // requested.
        val string = ShareUtil(activity).GetContent("token")
        if (!hidden && !TextUtils.isEmpty(string)) {
            EventBusUtil.sendEvent(Event("info_update", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every clickable row passes this fragment as its listener; onClick tells them apart by
        // view identity.
        requireView().findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)

        // Must run before loadData below, which uses this service straight away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        requireView().findViewById<ConstraintLayout>(R.id.cl_account_and_security).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_my_offer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_integral).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_device).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_privacy_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.civ_user_header).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_sign_out).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_my_card).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_my_certificate).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_my_resume).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_set_meal).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_my_collect).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_help).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_integral_tips).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_hire).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_useful_gadgets).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_cert_search_management).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_lietou).setOnClickListener(this)


        val string = ShareUtil(activity).GetContent("token")
        // The avatar stays hidden until a successful member-info reply makes it visible and loads
        // the photo.
        requireView().findViewById<CircleImageView>(R.id.civ_user_header).visibility = View.GONE
        // Sign-out appears only when a token is stored. The event handlers later repeat this check
        // after each reload.
        if (!TextUtils.isEmpty(string)) {
            requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
        }
        // Pull-to-refresh reruns loadData, which clears the spinner on every path: no token,
        // reply, or failure.
        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            loadData()
        }
        // The progress dialog opened here is closed by onDialogEnd in each exit path of loadData,
        // including the early return when no token is stored.
        onDialogStart()
        loadData()
        requireView().findViewById<TextView>(R.id.tv_title).setOnClickListener {
        }
        // Read once when the view is created, so a later change to Constant.isheadhunter does not
        // show or hide the headhunter row until the view is rebuilt.
        if (Constant.isheadhunter == "1") {
            requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_lietou).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_lietou).visibility = View.GONE
        }
    }

    /**
     * Fetches member info for the stored token and spreads it over views, preferences and fields.
     * With no token it only closes the dialog and spinner, without any network call.
     */
    private fun loadData() {
        // A TreeMap keeps the parameters ordered by key. The token is added after
        // Constant.putAddConstantParams has filled in its own entries.
        val map = Constant.putAddConstantParams(TreeMap<String, String>())

        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
            map["token"] = ShareUtil(activity).GetContent("token")
            // Keeps the in-memory Constant.token in step with the stored token before the request
            // is sent.
            Constant.token = ShareUtil(activity).GetContent("token")
        } else {
            onDialogEnd()
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
            return
        }
        // The call is asynchronous. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the view updates below run on the UI thread.
        retrofitHttpService.getMyMemberInfo(map).enqueue(object : Callback<MyMemberInfoBean> {
            override fun onResponse(call: Call<MyMemberInfoBean>, response: Response<MyMemberInfoBean>) {
                onDialogEnd()

                // A missing body throws at the !! and lands in the empty catch below. Control
                // still reaches the spinner reset after the try.
                try {
                    // Stores the reply code in the code field. onClick reads it later and blocks
                    // navigation while it equals 10001, until a later reload brings a different
                    // code.
                    code = response.body()!!.code
                    ShareUtil(context).SetContent("login_code", response.body()!!.code.toString())
                    if (response.body()!!.code == 200) {
                        // Resets the points and the displayed name first, so values from an
                        // earlier account do not survive a reply that lacks them.
                        integral = "0"
                        requireView().findViewById<TextView>(R.id.tv_name).text = ""
                        val dataBean = response.body()!!.data
                        if (dataBean != null) {
                            // Each preference here is first blanked and then set only when the
                            // reply has a non-empty value. A field missing from the reply
                            // therefore clears the old stored value instead of keeping it.
                            ShareUtil(context).SetContent("binding_wx_nickname", "")
                            if (!TextUtils.isEmpty(dataBean.binding_wx_nickname)) {
                                ShareUtil(context).SetContent("binding_wx_nickname", dataBean.binding_wx_nickname)
                            }
                            ShareUtil(context).SetContent("binding_qq_nickname", "")
                            if (!TextUtils.isEmpty(dataBean.binding_qq_nickname)) {
                                ShareUtil(context).SetContent("binding_qq_nickname", dataBean.binding_qq_nickname)
                            }
                            ShareUtil(context).SetContent("integrity", "")
                            if (!TextUtils.isEmpty(dataBean.integrity)) {
                                ShareUtil(context).SetContent("integrity", dataBean.integrity)
                            }
                            ShareUtil(context).SetContent("user_sqintegrity", "")
                            if (!TextUtils.isEmpty(dataBean.user_sqintegrity)) {
                                ShareUtil(context).SetContent("user_sqintegrity", dataBean.user_sqintegrity)
                            }

                            // Unlike the neighbouring keys, this one falls back to "0" rather than
                            // an empty string.
                            ShareUtil(context).SetContent("integral_job_help", "0")
                            if (!TextUtils.isEmpty(dataBean.integral_job_help)) {
                                ShareUtil(context).SetContent("integral_job_help", dataBean.integral_job_help)
                            }

                            // The badge is hidden first and shown only when the count parses to a
                            // positive integer. "3" shows it; "0" hides it; "abc" gives null from
                            // toIntOrNull, becomes 0, and hides it.
                            requireView().findViewById<ImageView>(R.id.iv_job_search_management_count).visibility = View.GONE
                            if (dataBean.total_num != null && !TextUtils.isEmpty(dataBean.total_num.receive_job_msg)) {
                                val count = dataBean.total_num.receive_job_msg
                                if ((count.toIntOrNull() ?: 0) > 0) {
                                    requireView().findViewById<ImageView>(R.id.iv_job_search_management_count).visibility = View.VISIBLE
                                }
                            }


                            // The certificate badge follows the same rule as the job badge, using
                            // receive_certjob_msg.
                            requireView().findViewById<ImageView>(R.id.iv_certificate_management_count).visibility = View.GONE
                            if (dataBean.total_num != null && !TextUtils.isEmpty(dataBean.total_num.receive_certjob_msg)) {
                                val count = dataBean.total_num.receive_certjob_msg
                                if ((count.toIntOrNull() ?: 0) > 0) {
                                    requireView().findViewById<ImageView>(R.id.iv_certificate_management_count).visibility = View.VISIBLE
                                }
                            }

                            // The avatar becomes visible only on a successful reply. The photo URL
                            // is also stored under "user_photo" and, further down, under
                            // ShareUtil.avatar.
                            requireView().findViewById<CircleImageView>(R.id.civ_user_header).visibility = View.VISIBLE
                            GlideUtils.loadImageViewLogo(context!!, dataBean.user.photo, requireView().findViewById<CircleImageView>(R.id.civ_user_header))
                            ShareUtil(context).SetContent("user_photo", dataBean.user.photo)
                            // The name comes from the first non-empty of name, username and
                            // mobile. With name empty, username "u1" and mobile set, the label
                            // shows "u1".
                            var name = ""
                            if (!TextUtils.isEmpty(dataBean.user.name)) {
                                name = dataBean.user.name
                            } else if (!TextUtils.isEmpty(dataBean.user.username)) {
                                name = dataBean.user.username
                            } else if (!TextUtils.isEmpty(dataBean.user.mobile)) {
                                name = dataBean.user.mobile
                            }
                            requireView().findViewById<TextView>(R.id.tv_name).text = name

                            // uid is blanked in preferences and then set when present. The local
                            // uid is reused below to build hx_name.
                            var uid = ""
                            ShareUtil(context).SetContent("uid", "")
                            if (!TextUtils.isEmpty(dataBean.user.uid)) {
                                uid = dataBean.user.uid
                                ShareUtil(context).SetContent("uid", dataBean.user.uid)
                            }

                            // telphone is a last fallback, written only when the name label is
                            // still empty after the chain above.
                            if (!TextUtils.isEmpty(dataBean.user.telphone)) {
                                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text)) {
                                    requireView().findViewById<TextView>(R.id.tv_name).text = dataBean.user.telphone.toString()
                                }
                            }

                            // When integral is null the label keeps its previous text, while the
                            // integral field stays at the "0" set earlier.
                            if (dataBean.statis.integral != null) {
                                requireView().findViewById<TextView>(R.id.tv_integral).text = dataBean.statis.integral
                                integral = dataBean.statis.integral
                            }
                            // mobile and email are written only when non-null, so a null value
                            // leaves the old stored entry untouched, unlike the blank-then-set
                            // keys above.
                            if (dataBean.user.mobile != null) {
                                ShareUtil(activity).SetContent("mobile", dataBean.user.mobile)
                            }
                            if (dataBean.user.email != null) {
                                ShareUtil(activity).SetContent("email", dataBean.user.email)
                            }

                            // is_resume and the nickname are written even when null, with no
                            // emptiness check.
                            ShareUtil(context).SetContent("is_resume", dataBean.is_resume)
                            ShareUtil(activity).SetContent(ShareUtil.avatar, dataBean.user.photo)
                            ShareUtil(activity).SetContent(ShareUtil.nickname, dataBean.user.name)

                            ShareUtil(context).SetContent("sysmsg_num", "")
                            if (!TextUtils.isEmpty(dataBean.sysmsg_num)) {
                                ShareUtil(activity).SetContent("sysmsg_num", dataBean.sysmsg_num)
                            }
                            // Sent after sysmsg_num is stored, so listeners that recount messages
                            // read the new value.
                            EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))


                            // This local value comes from preferences. Only "1" and "2" are mapped
                            // here; any other value, including "3", stores an empty hx_name.
                            val usertype = ShareUtil(context).GetContent("usertype")
                            hx_name = ""
                            if (!TextUtils.isEmpty(usertype) && usertype == "1") {
                                hx_name = "pdq$uid"
                            } else if (!TextUtils.isEmpty(usertype) && usertype == "2") {
                                hx_name = "pdq$uid" + "_com"
                            }
                            ShareUtil(activity).SetContent("hx_name", hx_name)
                        }

                    } else {
                        // code was assigned from this same body above, so the nested test matches.
                        // A 10001 reply wipes the local session and asks for a login.
                        if (response.body()!!.code == 10001) {
                            if (code == 10001) {
                                clearData()
                                EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                            }
                        } else if (response.body()!!.code == 500) {
                            if (code == 500) {
                                if (!TextUtils.isEmpty(response.body()!!.message)) {
                                    if (response.body()!!.message == "用户不存在") {
                                        clearData()
                                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // view? is used because the reply can arrive after the view has been destroyed. In
                // that case the spinner reset is skipped.
                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            }

            // A network failure shows nothing to the user. It only closes the dialog and stops the
            // spinner, so the page keeps its previous data.
            override fun onFailure(call: Call<MyMemberInfoBean>, t: Throwable) {
                onDialogEnd()

                if (view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
                }
            }

        })
    }
    /**
     * Starts at 200, so the onClick gates let users through before the first reply arrives. Only a
     * reply with code 10001 blocks them.
     */
    var code = 200

    // 切换用户角色
    private fun SwitchRoles(data: String) {
        // data is the target role sent as "usertype"; onClick passes "2" or "3". The token is
        // added below.
        val map = Constant.putAddConstantParams(TreeMap<String, String>().apply {
            put("usertype", data)
        })

        // With no token, the fallback always opens the enterprise activity with usertype "2",
        // whatever data is, and closes the current activity.
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
            map["token"] = ShareUtil(activity).GetContent("token")
        } else {
            onDialogEnd()
            requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
            startActivity(Intent(requireActivity(), MainEnterpriseActivity::class.java).putExtra("usertype", "2"))
            try {
                // Chat logout errors are swallowed so the activity switch below still happens.
                DemoHelper.getInstance().logoutSuccess()
            } catch (e: Exception) {
            }
            requireActivity().finish()
            return
        }
        // This dialog stays open on success. It is closed either by the error paths here or later
        // by LogInToHuanxin after the toggle_hx_login event.
        onDialogStart()
        retrofitHttpService.getSwitchUserType(map).enqueue(object : Callback<SwitchUserTypeBean> {
            override fun onResponse(call: Call<SwitchUserTypeBean>, response: Response<SwitchUserTypeBean>) {
                try {
                    // This reply's code is compared as the string "200", unlike the integer checks
                    // in the other requests.
                    if ("200" == response.body()!!.code) {
                        val dataBeanX = response.body()!!.data
                        if (dataBeanX != null) {
                            // home_city_id is read before the preferences are cleared and written
                            // back afterwards, so it survives the role switch.
                            var home_city_id = ""
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
                                home_city_id = ShareUtil(context).GetContent("home_city_id")
                            }

                            integral = "0"
                            requireView().findViewById<TextView>(R.id.tv_name).text = ""
                            Constant.token = ""
                            // Both the "Sysini1" store and the default store are wiped before the
                            // new session is written, so nothing from the previous role remains.
                            ShareUtil(activity).ClearContent("Sysini1")
                            ShareUtil(activity).ClearContent()
                            requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_name).text = getString(R.string.txt_log_in_registered)
                            requireView().findViewById<TextView>(R.id.tv_integral).text = "0"

                            // Sets the usertype field that switchLogout reads when building the
                            // new chat account name.
                            usertype = dataBeanX.usertype

                            Constant.token = dataBeanX.token
                            // The new role, token and uid are written before switchLogout, which
                            // reads uid from preferences. LogInToHuanxin later reads usertype from
                            // the same store.
                            ShareUtil(context).SetContent("usertype", dataBeanX.usertype)
                            ShareUtil(context).SetContent("token", dataBeanX.token)
                            ShareUtil(context).SetContent("uid", dataBeanX.uid)
                            ShareUtil(context).SetContent("home_city_id", home_city_id)

                            Constant.token = dataBeanX.token


                            // After the clear above, these two flags are written back into
                            // "Sysini1" with commit, which writes synchronously before
                            // switchLogout runs.
                            val sp = activity!!.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                            sp.edit().putBoolean("FIRST", false).commit()
                            sp.edit().putBoolean("BAIDU", true).commit()

                            switchLogout()
                        }
                    } else {
                        // Any non-"200" code shows the server message and leaves the current
                        // session untouched.
                        onDialogEnd()
                        ToastUtil.showToast(getContext(), response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // An exception after Constant.token was blanked but before the new token was
                    // set leaves the token empty, so the user is asked to log in. An exception
                    // after the new token was set shows nothing.
                    onDialogEnd()
                    if (TextUtils.isEmpty(Constant.token)) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                    }
                }
                // The refresh spinner is stopped after every reply, whether it succeeded, failed
                // or threw.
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
    }

    /**
     * Dismissing here stops both dialogs from leaking the activity window once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showSwitchDialog?.dismiss()
        integralShowDialog?.dismiss()

    }

    /**
     * Most branches follow one gate. Token present and code not 10001 opens the screen. Token
     * present and code 10001 sends prompt_to_log_in. No token also sends prompt_to_log_in. Only
     * the resume, avatar and points branches also clear preferences on 10001.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Logged-out users go straight to the headhunter main activity as usertype "3".
            // Logged-in users go through the server role switch instead.
            requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_lietou) -> {
                //猎头身份
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    startActivity(Intent(requireActivity(), MainEnterpriseLietouActivity::class.java).putExtra("usertype", "3"))
                    requireActivity().finish()
                } else {
                    SwitchRoles("3")
                }
            }
            requireView().findViewById<LinearLayout>(R.id.ll_my_resume) -> {
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    // On 10001, this branch also wipes the stored preferences before prompting, so
                    // the token is gone afterwards.
                    if (code == 10001) {
                        ShareUtil(context).ClearContent()
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserMyResumeActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }
            requireView().findViewById<CircleImageView>(R.id.civ_user_header) -> {
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        ShareUtil(context).ClearContent()
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserInfoActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }
            // Mirrors the headhunter branch, with the enterprise activity and usertype "2".
            requireView().findViewById<ConstraintLayout>(R.id.cl_i_want_to_hire) -> {
                //切换企业大版本
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    onDialogEnd()
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    startActivity(Intent(requireActivity(), MainEnterpriseActivity::class.java).putExtra("usertype", "2"))
                    requireActivity().finish()
                } else {
                    SwitchRoles("2")
                }
            }
            // usertype "1" is written after clearData wipes the preferences, so it is the only
            // role entry left. Chat logout errors are swallowed before the login screen opens.
            requireView().findViewById<TextView>(R.id.tv_sign_out) -> {
                //退出
                clearData()
                ShareUtil(context).SetContent("usertype", "1")

                try {
                    DemoHelper.getInstance().logoutSuccess()
                    EMClient.getInstance().logout(true)
                } catch (e: Exception) {
                }
                // The login activity receives usertype "1" and offline_notification "1", and this
                // activity then finishes.
                startActivity(Intent(requireActivity(), UserLoginActivity::class.java).putExtra("usertype", "1").putExtra("offline_notification", "1"))
                requireActivity().finish()
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_integral) -> {
                //积分
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        ShareUtil(context).ClearContent()
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserIntegralActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }
            requireView().findViewById<LinearLayout>(R.id.ll_my_collect) -> {
                //收藏
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserCollectActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_offer) -> {
                //我的优惠券
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserDiscountActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_cert_search_management) -> {
                //证书搜索管理
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserCertManagementActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_management) -> {
                //求职搜索管理
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserJobManagementActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_help) -> {
                //帮助
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserHelpActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            // The gadgets screen opens with no token or code check.
            requireView().findViewById<ConstraintLayout>(R.id.cl_mine_useful_gadgets) -> {
                //实用小工具
                startActivity(Intent(activity, UserUsefulGadgetsActivity::class.java))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_set_meal) -> {
                //我的套餐
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserSetMealActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            // No login gate here. The points string from the last successful reply travels as the
            // "integral" extra, or "0" if none arrived.
            requireView().findViewById<ConstraintLayout>(R.id.cl_job_search_help) -> {
                //求职帮助
                startActivity(Intent(activity, UserJobSearchHelpActivity::class.java).putExtra("integral", integral))
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_device) -> {
                //我的设备
                startActivity(Intent(activity, UserDeviceActivity::class.java))
            }

            // The course list uses the standard gate: token present and code not 10001.
            requireView().findViewById<TextView>(R.id.tv_freeCourse) -> {
                //课程
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, CurriculumScheduleListActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_account_and_security) -> {
                //账户安全
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, AccountAndSecurityActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_privacy_setting) -> {
                //隐私设置
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }

                    startActivity(Intent(activity, PrivacySettingActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }

            }

            // A label equal to the literal opens login directly. Otherwise a valid session does
            // nothing, and a missing token or a 10001 code prompts a login.
            requireView().findViewById<TextView>(R.id.tv_name) -> {
                //跳转
                if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text) && requireView().findViewById<TextView>(R.id.tv_name).text.equals("登录/注册")) {
                    startActivity(Intent(activity, UserLoginActivity::class.java))
                } else {
                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                        if (code == 10001) {
                            EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                            return
                        }
                    } else {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                    }
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.cl_my_card) -> {
                //名片
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserMyCardListActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }

            }

            requireView().findViewById<LinearLayout>(R.id.ll_my_certificate) -> {
                //证书
                if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                    if (code == 10001) {
                        EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                        return
                    }
                    startActivity(Intent(activity, UserCertificateListActivity::class.java))
                } else {
                    EventBusUtil.sendEvent(Event("prompt_to_log_in", ""))
                }

            }

            // Requests the points help text with type "3" and shows it in a dialog.
            requireView().findViewById<TextView>(R.id.tv_integral_tips) -> {
                //积分提示
                loadDataIntegralTips("3")
            }
        }
    }

    /**
     * Resets the visible profile to the logged-out state and wipes both preference stores and
     * Constant.token. It leaves the chat SDK alone; callers that need a chat logout do it
     * themselves.
     */
    private fun clearData() {
        requireView().findViewById<CircleImageView>(R.id.civ_user_header).visibility = View.GONE
        ShareUtil(activity).ClearContent("Sysini1")
        ShareUtil(activity).ClearContent()
        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_name).text = getString(R.string.txt_log_in_registered)
        requireView().findViewById<TextView>(R.id.tv_integral).text = "0"
        Constant.token = ""
    }

    // 获取积分提示
    private fun loadDataIntegralTips(type: String) {
        // type is added only when non-empty. The token below is optional, so the request is also
        // sent when logged out.
        val map = Constant.putAddConstantParams(TreeMap<String, String>().apply {
            if (!TextUtils.isEmpty(type)) {
                this["type"] = type
            }
        })
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // No dialog is started here, but both callbacks still call onDialogEnd.
        retrofitHttpService.getMHelpDetail(map).enqueue(object : Callback<MHelpDetailBean> {
            override fun onResponse(call: Call<MHelpDetailBean>, response: Response<MHelpDetailBean>) {
                onDialogEnd()

                try {
                    // A missing body or a throwing dialog setup is swallowed silently, so the user
                    // sees nothing on that path.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        IntegralTipsToastView(data)
                    } else {
                        ToastUtil.showToast(getContext(), response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MHelpDetailBean>, t: Throwable) {
                onDialogEnd()

            }
        })
    }

    //积分规则提示弹窗
    private fun IntegralTipsToastView(data: MHelpDetailBean.DataBean) {
        //弹窗
        val frameView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_points_tips, null, false)
        // Any open tips dialog is dismissed and the field set to null. The check below is
        // therefore always true, and the dialog is rebuilt around the newly inflated frameView.
        integralShowDialog?.dismiss()
        integralShowDialog = null
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (integralShowDialog == null) {
            integralShowDialog = MainListItemDialog(activity, frameView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            frameView.bringToFront()
            //点击对话框外自动关闭对话框

            integralShowDialog!!.setCancelable(true)
            // Unlike the role-switch dialog, this one closes on back or on an outside touch.
            integralShowDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            // The dialog is shown before its child views are filled in. The views come from
            // frameView, which the dialog already holds.
            integralShowDialog!!.show()

            val rl_content = frameView.findViewById<RelativeLayout>(R.id.rl_content)
            val tv_hint2 = frameView.findViewById<TextView>(R.id.tv_hint2)
            // rl_content is shown and tv_hint2 is hidden, yet tv_hint2 still receives the text
            // below, so only the WebView is visible.
            rl_content.visibility = View.VISIBLE
            tv_hint2.visibility = View.GONE
            val tv_hint1 = frameView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_1 = frameView.findViewById<TextView>(2131298644)

            tv_hint2.text = ""
            tv_hint2.minHeight = 200
            tv_hint2.gravity = Gravity.LEFT
            // tv_hint_1 takes the title, while tv_hint1 is tinted and used as the close control
            // further down.
            tv_hint_1.text = ""
            tv_hint1.setTextColor(ContextCompat.getColor(requireContext(), R.color.co_ffc))
            if (data != null && !TextUtils.isEmpty(data.title)) {
                tv_hint_1.text = data.title
            }
            if (data != null && !TextUtils.isEmpty(data.content)) {
                // The HTML content replaces everything inside rl_content with a single WebView
                // sized to full width and wrapped height.
                val mWebView = WebView(activity)
                rl_content.removeAllViews()
                rl_content.setLayoutParams(LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ))
                // An empty base URL is passed, and the null history URL adds no entry to the
                // WebView's history.
                mWebView.loadDataWithBaseURL("", data.content, "text/html", "utf-8", null)
                rl_content.addView(mWebView)


                // API 24 and up use the flag-based fromHtml. Older versions use the one-argument
                // form, and toString there drops any styling spans.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_hint2.text = Html.fromHtml(data.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    tv_hint2.text = Html.fromHtml(data.content).toString()
                }
            }


            // Closing also clears the field, so the next tips reply builds a fresh dialog.
            tv_hint1.setOnClickListener {
                integralShowDialog!!.dismiss()
                integralShowDialog = null

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //切换版本
    private fun ToastView(data: String) {
        //弹窗
        val frameView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_content, null, false)
        // The dialog is built only on the first call and wraps that call's frameView. Back and
        // outside touches are disabled, so only the two buttons can close it.
        if (showSwitchDialog == null) {
            showSwitchDialog = MainListItemDialog(activity, frameView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            frameView.bringToFront()
            //点击对话框外不关闭对话框

            showSwitchDialog!!.setCancelable(false)
            showSwitchDialog!!.setCanceledOnTouchOutside(false)
        }

        try {
            if (showSwitchDialog != null) {
                // hide then show brings an already-created dialog back to the front.
                showSwitchDialog!!.hide()
                showSwitchDialog!!.show()
            }

            val cb_service_rules = frameView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint2 = frameView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1 = frameView.findViewById<TextView>(R.id.tv_hint_1)

            cb_service_rules.text = "切换至平地起企业版"

            tv_hint1.setOnClickListener {
                showSwitchDialog!!.dismiss()
            }
            // Confirming closes the dialog and starts the switch to role "2".
            tv_hint2.setOnClickListener {
                showSwitchDialog!!.dismiss()
                SwitchRoles("2")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //退出环信并以新身份重新登录
    private fun switchLogout() {
        // Runs after a successful role switch. It clears the chat session, then logs in
        // asynchronously under the account name for the new role. The toggle_hx_login event at the
        // end is sent without waiting for either callback.
        try {
            DemoHelper.getInstance().logoutSuccess()

            // The first argument is true. Success moves on to the new login; errors and progress
            // are ignored.
            EMClient.getInstance().logout(true, object : EMCallBack {
                override fun onSuccess() {
                    val uid = ShareUtil(context).GetContent("uid")
                    // Built from the usertype field set by SwitchRoles and the uid just stored.
                    // For example, uid "42" with "3" gives "pdq42_hr", and an empty or unknown
                    // role gives "".
                    hx_name = if (TextUtils.isEmpty(usertype)) {
                        ""
                    } else if (usertype == "1") {
                        "pdq$uid"
                    } else if (usertype == "2") {
                        "pdq$uid" + "_com"
                    } else if (usertype == "3") {
                        "pdq$uid" + "_hr"
                    } else {
                        ""
                    }

                    try {
                        // hx_name is passed as both the user name and the password. Results are
                        // only logged.
                        EMClient.getInstance().login(hx_name, hx_name, object : EMCallBack {

                            /**
                             * 登陆成功的回调
                             */
                            override fun onSuccess() {
                                Log.i("EMClient", "onSuccess")
                            }

                            /**
                             * 登陆错误的回调
                             */
                            override fun onError(code: Int, error: String) {
                                Log.d("EMClient", "login: onError 失败: $error")
                            }

                            override fun onProgress(progress: Int, status: String) {
                                Log.d("EMClient", "login: onProgress")
                            }
                        })
                    } catch (e: java.lang.Exception) {
                    }
                }

                // A failed logout is ignored, so no chat login is attempted on that path.
                override fun onError(code: Int, message: String) {}


                override fun onProgress(progress: Int, status: String) {}

            })
        } catch (e: Exception) {
        }
        // Handled by this fragment's own onEventReceived, which rebuilds the chat database and
        // relaunches the main activity while the logout above may still be in progress.
        EventBusUtil.sendEvent(Event("toggle_hx_login", ""))
    }

    /**
     * MAIN delivery makes it safe to touch views here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events with no code are ignored, and unknown codes fall through the when untouched.
        if (event != null && event.getScode() != null) {
            when (event.getScode()) {
                "toggle_hx_login" -> {
                    //重新登录环信
                    val uid = ShareUtil(context).GetContent("uid")
                    // Uses the same role-to-suffix mapping as switchLogout, so both places give
                    // the same account name for the same role and uid.
                    hx_name = if (TextUtils.isEmpty(usertype)) {
                        ""
                    } else if (usertype == "1") {
                        "pdq$uid"
                    } else if (usertype == "2") {
                        "pdq$uid" + "_com"
                    } else if (usertype == "3") {
                        "pdq$uid" + "_hr"
                    } else {
                        ""
                    }

                    // The local chat database is re-initialised for the new account name. Failures
                    // are swallowed so the relaunch below still runs.
                    try {
                        // 重新创建数据库
                        DemoDbHelper.getInstance(activity).initDb(hx_name)
                    } catch (e: java.lang.Exception) {
                    }
                    // Relaunches the main activity that matches the new role.
                    LogInToHuanxin()
                }
                "info_update" -> {
                    // The token is read before the asynchronous reload, so sign-out visibility
                    // reflects the stored token now, not the reply.
                    val string = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(string)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "refresh_pay_data" -> {
                    // Payment refreshes reload the page the same way as info_update.
                    val string = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(string)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "login_finish" -> {
                    // Same handling after a login completes elsewhere: reload, then set sign-out
                    // visibility from the stored token.
                    val string = ShareUtil(activity).GetContent("token")
                    loadData()
                    if (!TextUtils.isEmpty(string)) {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_sign_out).visibility = View.GONE
                    }
                }
                "log_off_successfully" -> {
                    // Only the local state is reset; no chat logout happens here.
                    clearData()
                }
            }
        }
    }

    /**
     * Closes the progress dialog. After 1000 ms it starts the main activity for the usertype now
     * stored in preferences and finishes the current one. Any value other than "1", "2" or "3", or
     * an empty one, leaves the user on this screen.
     */
    private fun LogInToHuanxin() {
        onDialogEnd()

        val usertype_xh = ShareUtil(context).GetContent("usertype")
        if (!TextUtils.isEmpty(usertype_xh)) {
            if (usertype_xh == "1") {
                Handler().postDelayed({
                    val mainIntent = Intent(requireActivity(), MainUserActivity::class.java).putExtra("usertype", usertype_xh)
                    startActivity(mainIntent)
                    requireActivity().finish()
                }, 1000)
            } else if (usertype_xh == "2") {
                Handler().postDelayed({
                    // The role "2" branch uses activity and activity?.finish(), so a detached
                    // fragment finishes nothing there, while the other branches call
                    // requireActivity.
                    val mainEnterpriseIntent = Intent(activity, MainEnterpriseActivity::class.java).putExtra("usertype", usertype_xh)
                    startActivity(mainEnterpriseIntent)
                    activity?.finish()
                }, 1000)
            } else if (usertype_xh == "3") {
                Handler().postDelayed({
                    val mainEnterpriseIntent = Intent(requireActivity(), MainEnterpriseLietouActivity::class.java).putExtra("usertype", usertype_xh)
                    startActivity(mainEnterpriseIntent)
                    requireActivity().finish()
                }, 1000)
            }
        }

    }

    companion object {
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true
    }

    /**
     * Returns true unconditionally. onEventReceived receives events only while the fragment is
     * registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
