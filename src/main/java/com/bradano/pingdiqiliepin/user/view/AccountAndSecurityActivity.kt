/*
 * Shows the account and security screen for the logged-in user and lets them change the phone
 * number, password, identity verification and QQ/WeChat binding. On every resume it reads the
 * stored usertype, loads the member or company profile, caches several profile fields in ShareUtil
 * and copies binding and verification codes into fields. onClick reads those fields, so a row does
 * nothing until a load has succeeded. To bind an account, DeleteToastView sets type,
 * getWeChatInformation starts Umeng authorization, authListener passes the result to bingThird,
 * and a successful bind reloads the profile. Umeng results depend on onActivityResult being
 * forwarded, and EventBus events trigger a reload or close the screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.PermissionPageManagement
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//账号与安全
class AccountAndSecurityActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Shows phone, password, identity verification and QQ/WeChat binding for member (usertype "1"),
     * company (usertype "2") and headhunter (usertype "3") accounts.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Holds the last member profile from a code-200 loadData response with non-null data. It stays
     * null until then, and loadData reads every label value back through it.
     */
    var infoBean: MyMemberInfoBean.DataBean? = null
    var infoBean2: MCompanyIndexBean.DataBean? = null

    /**
     * Holds whichever dialog checkAppToastView or DeleteToastView built most recently. Each call
     * replaces the reference, and onDestroy dismisses whatever is still held.
     */
    private var DeleteShowDialog: MainListItemDialog? = null
    private var checkAppShowDialog: MainListItemDialog? = null
    var title_2 = ""
    /**
     * Third-party code: "1" is WeChat and "2" is QQ. DeleteToastView sets it before authorization
     * starts, and bingThird reads it when the asynchronous Umeng callback arrives, so it must be
     * set before getWeChatInformation runs.
     */
    var type = ""
    /**
     * Holds the raw user.idcard_status ("0", "1" or "2") from loadData. It stays empty for company
     * accounts and before the first load, and in that state the verification row ignores taps.
     */
    var idcard_status = ""
    /**
     * Holds "0" or "1" from the server's binding_qq. Until a load sets it, the QQ row shows no
     * dialog even when QQ is installed.
     */
    var binding_qq = ""
    var binding_wx = ""
    /**
     * Set from ShareUtil in onResume and possibly replaced by the intent extra. bingThird and
     * unBindLoadData read it to choose which profile to reload.
     */
    var usertype: String = "";
    /**
     * Only loadData writes this. It clears it to "" and then fills it from user.mobile, so for
     * company accounts it keeps its earlier value.
     */
    var mobile: String = ""
    /**
     * Every row is registered with this activity as click listener, and onClick tells the rows
     * apart. The onDialogStart() here is matched by the onDialogEnd() in the loadData and
     * loadData2 callbacks, or in their early return when no token is stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_and_security)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_un_bind_wx).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_un_bind_qq).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_reset_password).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_bind_phone).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_reset_password2).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_safety_verification).setOnClickListener(this)
        // The service must exist before onResume calls loadData or loadData2; Android runs
        // onCreate before onResume.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        onDialogStart()
    }


    /**
     * Runs each time the screen comes back, so returning from the password, phone or verification
     * screens reloads the profile and refreshes the labels.
     */
    override fun onResume() {
        super.onResume()
        try {
            // The stored usertype picks which profile loads: "1" and "3" (the headhunter, who
            // keeps 安全验证) load member info and "2" loads company info. Any other value loads
            // nothing, and exceptions here are ignored.
            usertype = ShareUtil(this).GetContent("usertype");
            if (usertype == "1") {
                findViewById<ConstraintLayout>(R.id.cl_safety_verification).visibility = View.GONE
                loadData()
            } else if (usertype == "3") {
                loadData()
            } else if (usertype == "2") {
                findViewById<ConstraintLayout>(R.id.cl_safety_verification).visibility = View.GONE
                loadData2()
            }
        } catch (e: Exception) {
        }


        // A non-empty usertype extra replaces the stored value only after the load above has been
        // chosen. Example: stored "3" and extra "1": member info loads and the row stays visible,
        // then the block below hides it, and later reloads follow usertype "1".
        if (intent.getStringExtra("usertype") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "usertype"
                )
            )
        ) {
            usertype = intent.getStringExtra("usertype")!!
        }
        // Repeats the hiding rule for a usertype that came from the intent, because the earlier
        // block only looked at the stored value.
        if (!TextUtils.isEmpty(usertype) && usertype == "1") {
            findViewById<ConstraintLayout>(R.id.cl_safety_verification).visibility = View.GONE
        } else if (!TextUtils.isEmpty(usertype) && usertype == "2") {
            findViewById<ConstraintLayout>(R.id.cl_safety_verification).visibility = View.GONE
        }
    }

    /**
     * Dismisses any dialog still referenced so that none stays attached to this window after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DeleteShowDialog != null)
            DeleteShowDialog!!.dismiss()
        if (checkAppShowDialog != null)
            checkAppShowDialog!!.dismiss()
    }

    /**
     * Matches the clicked view by comparing it with fresh findViewById results, one branch per row
     * registered in onCreate. A view that matches no branch is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()

            }
            findViewById<ConstraintLayout>(R.id.cl_safety_verification) -> {
                // Opens verification only for "0" (未验证) or "2" (未通过). A verified "1", or an empty
                // value before the load, does nothing.
                if (!TextUtils.isEmpty(idcard_status) && (idcard_status =="0" || idcard_status =="2")) {
                    startActivity(
                        Intent(
                            this,
                            UserAuthenticationActivity::class.java
                        )
                    )
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_un_bind_wx) -> {
                // The install check comes first. When it returns false, checkAppToastView shows
                // the install/permission hint whatever the binding state is. When it returns true,
                // only "1" or "0" opens a dialog.
                if (MyUtil.isWeixinAvilible(this)) {
                    if (!TextUtils.isEmpty(binding_wx)) {
                        if (binding_wx == "1") {
                            // These labels must match exactly the when keys in DeleteToastView, or
                            // its text and confirm button do nothing.
                            DeleteToastView("已绑定", "wx")
                        } else if (binding_wx == "0") {
                            DeleteToastView("未绑定", "wx")
                        }

                    }

                } else {        //未安装微信
                    checkAppToastView("wx")
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_un_bind_qq) -> {
                if (MyUtil.isQQClientAvailable(this)) {
                    if (!TextUtils.isEmpty(binding_qq)) {
                        if (binding_qq == "1") {
                            DeleteToastView("已绑定", "qq")
                        } else if (binding_qq == "0") {
                            DeleteToastView("未绑定", "qq")
                        }

                    }

                } else {                         //未安装qq
                    checkAppToastView("qq")
                }


            }
            // Starts the password reset screen with type "resetpass". onResume reloads the profile
            // when it returns.
            findViewById<ConstraintLayout>(R.id.cl_reset_password) -> {
                startActivity(Intent(this, ResetPasswordActivity::class.java).putExtra("type","resetpass"))

            }
            // Starts ResetAccountActivity with type "cancel". The "log_off_successfully" event in
            // onEventReceived closes this screen afterwards.
            findViewById<ConstraintLayout>(R.id.cl_reset_password2) -> {
                startActivity(
                    Intent(
                        this,
                        ResetAccountActivity::class.java
                    ).putExtra("type","cancel")
                )

            }
            findViewById<ConstraintLayout>(R.id.cl_bind_phone) -> {
                // This local variable shadows the field and is read fresh from ShareUtil, so a
                // usertype that came only from the intent is not passed on.
                val usertype = ShareUtil(context).GetContent("usertype");
                startActivity(
                    Intent(
                        context,
                        UserBindPhone3Activity::class.java
                    ).putExtra("usertype", usertype)
                        .putExtra("title", "绑定新手机")
                )
            }
        }
    }

    //获取个人数据
    private fun loadData() {
        // Loads the member profile (also used for usertype "3"). Without a stored token it only
        // ends the dialog and returns without a request. The token is added to the map that
        // Constant.putAddConstantParams returns, and it is copied into Constant.token before the
        // call.
        val treeMap = TreeMap<String, String>()
        val params = Constant.putAddConstantParams(treeMap)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        Constant.token = ShareUtil(context).GetContent("token")
        val allOrderList = retrofitHttpService.getMyMemberInfo(params)
        allOrderList.enqueue(object : Callback<MyMemberInfoBean> {
            override fun onResponse(
                call: Call<MyMemberInfoBean>,
                response: Response<MyMemberInfoBean>
            ) {
                // Every update below is inside one try, so a null body, code other than 200, or
                // missing field stops the remaining label updates without any message.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            infoBean = data
                            // Cleared first so a profile without a mobile number does not keep the
                            // previous number for the unbind flow.
                            mobile = ""
                            if (infoBean!!.user != null && infoBean!!.user!!.mobile != null) {
                                findViewById<TextView>(R.id.tv_phone).text =
                                    infoBean!!.user!!.mobile
                                mobile = infoBean!!.user!!.mobile!!
                            }
                            // Each cached nickname is cleared and then rewritten only when the
                            // server sends a non-empty one, so a nickname from an earlier account
                            // or binding does not remain.
                            ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                "binding_wx_nickname",
                                ""
                            );
                            if (!TextUtils.isEmpty(infoBean!!.binding_wx_nickname)) {
                                ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                    "binding_wx_nickname",
                                    infoBean!!.binding_wx_nickname
                                );
                            }
                            ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                "binding_qq_nickname",
                                ""
                            );
                            if (!TextUtils.isEmpty(infoBean!!.binding_qq_nickname)) {
                                ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                    "binding_qq_nickname",
                                    infoBean!!.binding_qq_nickname
                                );
                            }
                            // Sets the QQ label: "0" shows 未绑定, and "1" with a nickname shows the
                            // nickname. "1" without a nickname leaves the label as it was, while
                            // binding_qq is still updated for onClick.
                            if (infoBean!!.binding_qq != null) {
                                binding_qq = infoBean!!.binding_qq!!
                                if (infoBean!!.binding_qq == "0") {
                                    findViewById<TextView>(R.id.tv_un_bind_qq).text = "未绑定"
                                } else if (infoBean!!.binding_qq == "1" && !TextUtils.isEmpty(
                                        infoBean!!.binding_qq_nickname
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_un_bind_qq).text =
                                        infoBean!!.binding_qq_nickname
                                }
                            }
                            if (infoBean!!.binding_wx != null) {
                                binding_wx = infoBean!!.binding_wx!!
                                if (infoBean!!.binding_wx == "0") {
                                    findViewById<TextView>(R.id.tv_un_bind_wx).text = "未绑定"
                                } else if (infoBean!!.binding_wx == "1" && !TextUtils.isEmpty(
                                        infoBean!!.binding_wx_nickname
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_un_bind_wx).text =
                                        infoBean!!.binding_wx_nickname
                                }
                            }
                            // Any non-empty nickname then overrides the label whatever the binding
                            // flag is. Example: binding_wx "0" with nickname "abc" ends with the
                            // WeChat label "abc".
                            if (!TextUtils.isEmpty(infoBean!!.binding_wx_nickname)) {
                                findViewById<TextView>(R.id.tv_un_bind_wx).text =
                                    infoBean!!.binding_wx_nickname
                            }
                            if (!TextUtils.isEmpty(infoBean!!.binding_qq_nickname)) {
                                findViewById<TextView>(R.id.tv_un_bind_qq).text =
                                    infoBean!!.binding_qq_nickname
                            }

                            // Maps "0", "1" and "2" to 未验证, 已验证 and 未通过. Any other value is still
                            // stored in idcard_status but leaves the label unchanged.
                            if (infoBean!!.user != null) {
                                if (infoBean!!.user!!.idcard_status != null) {
                                    idcard_status = infoBean!!.user!!.idcard_status!!
                                    if (infoBean!!.user!!.idcard_status == "0") {
                                        findViewById<TextView>(R.id.tv_safety_verification).text =
                                            "未验证"
                                    } else if (infoBean!!.user!!.idcard_status == "1") {
                                        findViewById<TextView>(R.id.tv_safety_verification).text =
                                            "已验证"
                                    } else if (infoBean!!.user!!.idcard_status == "2") {
                                        findViewById<TextView>(R.id.tv_safety_verification).text =
                                            "未通过"
                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            // A network failure only ends the dialog; the fields and labels keep their previous
            // values.
            override fun onFailure(call: Call<MyMemberInfoBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    //获取企业用户数据
    private fun loadData2() {
        // Loads the company profile. xcxtype "2" goes into the map before the shared params are
        // added, and the token rule is the same as in loadData.
        val treeMap = TreeMap<String, String>()
        treeMap.put("xcxtype", "2")
        val params = Constant.putAddConstantParams(treeMap)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        Constant.token = ShareUtil(context).GetContent("token")
        val allOrderList = retrofitHttpService.getMCompanyIndex(params)
        allOrderList.enqueue(object : Callback<MCompanyIndexBean> {
            override fun onResponse(
                call: Call<MCompanyIndexBean>,
                response: Response<MCompanyIndexBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            // The company response spells the field moblie. It only updates the
                            // label and never sets the mobile field.
                            if (data!!.moblie != null) {
                                findViewById<TextView>(R.id.tv_phone).text = data!!.moblie
                            }

                            // spid, join_info_status and have_yyzz follow the same pattern: clear
                            // first, then store only a non-empty server value.
                            ShareUtil(context).SetContent("spid", "");
                            if (!TextUtils.isEmpty(data!!.spid)) {
                                ShareUtil(context).SetContent("spid", data!!.spid);
                            }
                            // join_info and its status are written through
                            // com.bradano.pingdiqiliepin.common.utils.ShareUtil, not the imported
                            // ShareUtil used for the other keys. join_info is stored as Gson JSON.
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(this@AccountAndSecurityActivity.context)
                                .SetContent("join_info_status", "")
                            // The fully qualified com.bradano.RetrofitHttpApi.utils.ShareUtil is
                            // the same class as the imported ShareUtil. join_info is only written
                            // when non-null, so a null join_info leaves any earlier stored JSON in
                            // place while its status is cleared.
                            if (data!!.join_info != null) {
                                com.bradano.RetrofitHttpApi.utils.ShareUtil(this@AccountAndSecurityActivity.context)
                                    .SetContent(
                                        "join_info",
                                        Gson().toJson(data!!.join_info)
                                    )
                                if (!TextUtils.isEmpty(data!!.join_info!!.status)) {
                                    com.bradano.RetrofitHttpApi.utils.ShareUtil(this@AccountAndSecurityActivity.context)
                                        .SetContent(
                                            "join_info_status",
                                            data!!.join_info!!.status
                                        )
                                }
                            }
                            ShareUtil(context).SetContent("have_yyzz", "");
                            if (!TextUtils.isEmpty(data!!.have_yyzz)) {
                                ShareUtil(context).SetContent("have_yyzz", data!!.have_yyzz);
                            }
                            // Unlike the keys above, r_status is never cleared, so an empty value
                            // keeps whatever was stored before.
                            if (!TextUtils.isEmpty(data!!.r_status)) {
                                ShareUtil(context).SetContent("r_status", data!!.r_status)
                            }

                            // Uses the same binding label rules as loadData: "0" shows 未绑定, and
                            // "1" with a nickname shows the nickname.
                            if (data!!.binding_qq != null) {
                                binding_qq = data!!.binding_qq!!
                                if (data!!.binding_qq == "0") {
                                    findViewById<TextView>(R.id.tv_un_bind_qq).text = "未绑定"
                                } else if (data!!.binding_qq == "1" && !TextUtils.isEmpty(
                                        data!!.binding_qq_nickname
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_un_bind_qq).text =
                                        data!!.binding_qq_nickname
                                }
                            }
                            if (data!!.binding_wx != null) {
                                binding_wx = data!!.binding_wx!!
                                if (data!!.binding_wx == "0") {
                                    findViewById<TextView>(R.id.tv_un_bind_wx).text = "未绑定"
                                } else if (data!!.binding_wx == "1" && !TextUtils.isEmpty(
                                        data!!.binding_wx_nickname
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_un_bind_wx).text =
                                        data!!.binding_wx_nickname
                                }
                            }
                        }
                        // These nickname steps run after the data block but still inside the
                        // code-200 branch. They cache the nicknames and override the labels just
                        // as loadData does.
                        ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                            "binding_wx_nickname",
                            ""
                        );
                        if (!TextUtils.isEmpty(data!!.binding_wx_nickname)) {
                            ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                "binding_wx_nickname",
                                data!!.binding_wx_nickname
                            );
                        }
                        ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                            "binding_qq_nickname",
                            ""
                        );
                        if (!TextUtils.isEmpty(data!!.binding_qq_nickname)) {
                            ShareUtil(this@AccountAndSecurityActivity.context).SetContent(
                                "binding_qq_nickname",
                                data!!.binding_qq_nickname
                            );
                        }
                        if (!TextUtils.isEmpty(data!!.binding_wx_nickname)) {
                            findViewById<TextView>(R.id.tv_un_bind_wx).text =
                                data!!.binding_wx_nickname
                        }
                        if (!TextUtils.isEmpty(data!!.binding_qq_nickname)) {
                            findViewById<TextView>(R.id.tv_un_bind_qq).text =
                                data!!.binding_qq_nickname
                        }
                    } else  if (response.body()!!.code == 10001) {
                        ShareUtil(this@AccountAndSecurityActivity.context).ClearContent()
                        startActivity(
                            Intent(
                                this@AccountAndSecurityActivity.context,
                                UserLoginActivity::class.java
                            ).putExtra("usertype", "2")
                        )
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Builds the hint dialog for a missing app. tv_hint_1 only closes it, and tv_hint_2 opens the
     * permission page through PermissionPageManagement and then closes it. A str other than "qq"
     * or "wx" leaves the hint empty.
     */
    private fun checkAppToastView(str: String) {
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        DeleteShowDialog = MainListItemDialog(
            context, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter
        )
        dialogView.bringToFront()
        DeleteShowDialog!!.setCancelable(true)
        DeleteShowDialog!!.setCanceledOnTouchOutside(true) //点击Dialog外部消失

        try {
            DeleteShowDialog!!.show()
            var hint: String = ""
            val cb_service_rules = dialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = dialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = dialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            if (str == "qq") {
                hint = "未安装QQ或未开启读取应用列表权限,请前往手机设置应用权限开启读取应用列表权限"
            } else if (str == "wx") {
                hint = "未安装微信或未开启读取应用列表权限,请前往手机设置应用权限开启读取应用列表权限"
            }
            cb_service_rules.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14F
            )
            cb_service_rules.setText(
                hint
            )
            // Clearing the reference after dismissing leaves nothing for onDestroy to dismiss
            // again.
            tv_hint_1?.setOnClickListener {
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            tv_hint_2?.setOnClickListener {
                PermissionPageManagement.ApplicationInfo(this@AccountAndSecurityActivity)
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the bind/unbind confirmation. lable must be "未绑定" or "已绑定" and str must be "qq" or
     * "wx". Other values leave the layout's default text, and the confirm button then only
     * dismisses the dialog.
     */
    private fun DeleteToastView(lable: String, str: String) {
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        DeleteShowDialog = MainListItemDialog(
            context, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter
        )
        dialogView.bringToFront()
        DeleteShowDialog!!.setCancelable(true)
        DeleteShowDialog!!.setCanceledOnTouchOutside(true) //点击Dialog外部消失

        try {
            DeleteShowDialog!!.show()
            val cb_service_rules = dialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = dialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = dialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            if (!TextUtils.isEmpty(str)) {
                if (!TextUtils.isEmpty(lable)) {
                    when (lable) {
                        "未绑定" -> {
                            if (str == "qq") {
                                cb_service_rules.setText("是否绑定qq")
                            } else if (str == "wx") {
                                cb_service_rules.setText("是否绑定微信")
                            }
                        }
                        "已绑定" -> {
                            if (str == "qq") {
                                cb_service_rules.setText("是否解除绑定qq")
                            } else if (str == "wx") {
                                cb_service_rules.setText("是否解除绑定微信")
                            }
                        }
                    }
                }
            }
            // The cancel button dismisses the dialog but keeps the reference, so onDestroy may
            // dismiss it again.
            tv_hint_1?.setOnClickListener {
                DeleteShowDialog!!.dismiss()
            }
            tv_hint_2?.setOnClickListener {
                // For 未绑定, type is set before authorization because bingThird reads it later. For
                // 已绑定, no unbind request is sent here: the phone verification screen gets mobile
                // and type as third_party_type.
                when (lable) {
                    "未绑定" -> {
                        if (str == "qq") {
                            type = "2"
                            getWeChatInformation(SHARE_MEDIA.QQ)
                        } else if (str == "wx") {
                            type = "1"
                            getWeChatInformation(SHARE_MEDIA.WEIXIN)
                        }
                    }
                    "已绑定" -> {
                        if (str == "qq") {
                            type = "2"
                        } else if (str == "wx") {
                            type = "1"
                        }
                        val usertype = ShareUtil(context).GetContent("usertype");
                        startActivity(
                            Intent(
                                context,
                                UserBindPhone4Activity::class.java
                            ).putExtra("usertype", usertype)
                                .putExtra("title", "验证手机")
                                .putExtra("mobile", mobile)
                                .putExtra("third_party_type", type)
                        )
                    }

                }
                DeleteShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //解绑第三方
    private fun unBindLoadData(type: String) {
        // Sends the given third-party type to getUnbindThird. TBaseBean's code is compared as the
        // string "200", and a success reloads only for usertype "1" or "2". The server message is
        // always shown, and any exception shows 解绑失败 instead.
        val treeMap = TreeMap<String, String>()
        treeMap.put("type", type)
        val params = Constant.putAddConstantParams(treeMap)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        onDialogStart()
        val allOrderList = retrofitHttpService.getUnbindThird(params)
        allOrderList.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        if (usertype == "1") {
                            loadData()
                        } else if (usertype == "2") {
                            loadData2()
                        }
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: java.lang.Exception) {
                    ToastUtil.showToast(context, "解绑失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //获取第三方平台用户信息
    private fun getWeChatInformation(type: SHARE_MEDIA) {
        // isNeedAuthOnGetUserInfo(true) is set on the shared UMShareAPI instance before
        // getPlatformInfo. The result arrives in authListener only if onActivityResult forwards to
        // UMShareAPI.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)
        UMShareAPI.get(this).getPlatformInfo(this, type, authListener)
    }

    //第三方登录回调
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {} //授权开始的回调
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {   //授权成功的回调
            // Missing keys become "" below, and bingThird leaves empty values out of the request.
            // Example: no unionid in the map sends only openid, type, nickname and headimgurl.
            val name = data["name"] //获取用户名字
            val imgUrl = data["iconurl"] //获取用户头像url
            val openID_wx = data["openid"]
            val unionid_wx = data["unionid"]

            val uid = data["uid"]

            // unionid is passed as bingThird's uid parameter and sent under the key "unionid".
            bingThird(openID_wx ?: "", unionid_wx ?: "", name ?: "", imgUrl ?: "")
        }

        // Error and cancel only end the dialog. type keeps its value until the next confirmation
        // sets it.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            val message = t.message
            onDialogEnd()
        } //授权失败的回调

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            onDialogEnd()
        } //授权取消的回调
    }

    /**
     * Forwarding to UMShareAPI lets the authorization result return from the QQ or WeChat app to
     * authListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends the binding request, leaving out empty values; type comes from the field, not a
     * parameter. Unlike the loads, the request is still sent when no token is stored. A string
     * code "200" reloads with loadData for usertypes "1" and "3" or loadData2 for "2", and the
     * server message is shown in either case.
     */
    fun bingThird(openid: String, uid: String, nickname: String, headimg: String) {
        val treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(openid)) {
            treeMap.put("openid", openid)
        }
        if (!TextUtils.isEmpty(uid)) {
            treeMap.put("unionid", uid)
        }
        if (!TextUtils.isEmpty(type)) {
            treeMap.put("type", type)
        }
        if (!TextUtils.isEmpty(nickname)) {
            treeMap.put("nickname", nickname)
        }
        if (!TextUtils.isEmpty(headimg)) {
            treeMap.put("headimgurl", headimg)
        }
        onDialogStart()
        val params = Constant.putAddConstantParams(treeMap)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }

        val allOrderList = retrofitHttpService.getBindingThird(params)
        allOrderList.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code == "200") {
                        if (usertype == "1" || usertype == "3") {
                            loadData()
                        } else if (usertype == "2") {
                            loadData2()
                        }
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Events are delivered on the main thread. "info_update" always calls loadData, even for
     * company usertype "2". "log_off_successfully" closes the screen, and a null event or other
     * scode is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "info_update" -> {
                    loadData()
                }
                "log_off_successfully"-> {
                    finish()
                }
            }
        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
