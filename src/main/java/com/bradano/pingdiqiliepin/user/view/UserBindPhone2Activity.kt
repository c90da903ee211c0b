/*
 * Lets a user set a password for a mobile number, or skip that step, and then opens the main
 * screen for the user's role. onCreate reads usertype, mobile and jsonData from the launching
 * Intent. Clicks go either to Setpwd, which checks the two password fields and sends the password
 * and mobile to the server, or to the skip branch. Both the skip path and a successful save choose
 * a main activity by role code "1", "2" or "3", call MyUtil.exitDevice for the other two codes,
 * post a "login_finish" event and finish. The skip path takes the role from the Intent, while the
 * save path reads the role stored under "usertype" through ShareUtil.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity

import java.util.TreeMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_user_bind_phone_2.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @function 设置密码
 */
class UserBindPhone2Activity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate and used by Setpwd, so no save request can be made before onCreate has
     * run.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Raw JSON from the "jsonData" extra. It stays empty when the extra is missing or empty, and
     * then initCom is never called.
     */
    var jsonData = ""

    /**
     * Filled by initCom from jsonData, and stays null when no jsonData was passed.
     */
    var dataBean: GetVCodeBean.DataBean? = null
    var usertype = "" //用户类型（1求职者 2企业 3猎头）
    /**
     * Mobile number taken from the Intent and sent with the new password. It stays empty when the
     * extra is missing.
     */
    var mobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bind_phone_2)
        iv_back.setOnClickListener(this) //返回
        tv_next_step.setOnClickListener(this)  //下一步
        tv_not_set_temporarily.setOnClickListener(this)  //暂不设置
        tv_title.text = "设置密码"
        retrofitHttpService = RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java)
        // Each extra is copied only when it is present and non-empty, so otherwise the field keeps
        // its empty default.
        if (intent.getStringExtra("usertype") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "usertype"
                )
            )
        ) {
            usertype = intent.getStringExtra("usertype")!!
        }
        if (intent.getStringExtra("mobile") != null && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "mobile"
                )
            )
        ) {
            mobile  = intent.getStringExtra("mobile")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            initCom()
        }
    }

    private fun initCom() {
        // Reads the extra again instead of the field, which onCreate has just set to the same
        // value.
        jsonData = intent.getStringExtra("jsonData")!!
        val gson = Gson()
        // Gson fills the bean from the JSON text, so malformed JSON would throw here while
        // onCreate is running.
        dataBean = gson.fromJson(jsonData, GetVCodeBean.DataBean::class.java)
        dataBean?.let { }
    }
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == tv_next_step) {
            Setpwd()
        }  else if(v == tv_not_set_temporarily){
            // Role codes follow the usertype field comment. Each branch opens that role's main
            // screen and calls exitDevice for the other two codes. Any other value opens nothing,
            // but the event is still posted and the screen still finishes.
            when (usertype) {
                "1" -> {
                    MyUtil.exitDevice(context, "2") //退出企业端
                    MyUtil.exitDevice(context, "3") //退出猎投端
                    val intent = Intent(context, MainUserActivity::class.java)
                    startActivity(intent)
                    // Only the job-seeker branch stores "1" under "jum_tag_class".
                    ShareUtil(this@UserBindPhone2Activity).SetContent("jum_tag_class","1")
                }
                "2" -> {
                    MyUtil.exitDevice(context, "1") //退出个人端
                    MyUtil.exitDevice(context, "3") //退出猎投端
                    val intent = Intent(context, MainEnterpriseActivity::class.java)
                    startActivity(intent)
                }
                "3" -> {
                    MyUtil.exitDevice(context, "2") //退出企业端
                    MyUtil.exitDevice(context, "1") //退出个人端
                    val intent = Intent(context, MainEnterpriseLietouActivity::class.java)
                    startActivity(intent)
                }
            }
            // Posted after the new screen is started, so other "login_finish" subscribers, such as
            // UserBindPhone3Activity, close as well.
            EventBusUtil.sendEvent(Event("login_finish", ""))
            finish()
        }
    }



    //设置密码
    private fun Setpwd() {
        val password = ed_pwd.text.toString().trim()
        val more_password = ed_verify_pwd.text.toString().trim()
        // Accepts 6 to 20 characters drawn from digits, ASCII letters and !#$%^&*. The lookaheads
        // reject strings made only of digits, only of letters or only of those symbols. For
        // example "abc123" matches, while "123456" and "abcdef" do not.
        val p =
            Pattern.compile("^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![!#\$%^&*]+\$)[\\da-zA-Z!#\$%^&*]{6,20}\$")
        if (!p.matcher(password).matches()) {
            ToastUtil.showToast(
                context, getString(R.string.txt_the_password_tis)
            )
            return
        }

        // The request runs only when both fields are non-empty and equal; otherwise the else
        // branch shows the mismatch message. An empty password never reaches this point, because
        // the regex needs at least 6 characters.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(more_password) && password.equals(
                more_password
            )
        ) {
            if (password != more_password) {
                ToastUtil.showToast(context, "两次密码不一致")
                return
            }
            val treeMap = TreeMap<String, String>()
            treeMap["password"] = password
            treeMap["mobile"] = mobile
            // 通过手机号重置密码
            onDialogStart()
            // The helper's result is cast to TreeMap before the optional token is added.
            val s = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
            // A token is attached only when a non-empty one is stored.
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                s["token"] = ShareUtil(context).GetContent("token")
            }
            // The call is asynchronous. The dialog opened by onDialogStart is closed in both
            // callbacks, and a network failure shows no message.
            retrofitHttpService.getForgetpwSetpwd(s).enqueue(object : Callback<TBaseBean> {
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    // A null body throws at the !! and lands in the catch, which shows the
                    // save-failed toast.
                    try {
                        onDialogEnd()
                        if (response.body()!!.code.equals("200")) {
                            ToastUtil.showToast(this@UserBindPhone2Activity, response.body()!!.message)
                            // The role here comes from the stored "usertype" value, not from the
                            // Intent-based field, which this local variable shadows.
                            val usertype: String? =
                                ShareUtil(context).GetContent("usertype")
                            ShareUtil(context).GetContent("uid")
                            // With no stored role, no screen is opened, yet the event still fires
                            // and the activity still finishes.
                            if (!TextUtils.isEmpty(usertype) && usertype != null) {
                                when (usertype) {
                                    "1" -> {
                                        MyUtil.exitDevice(context, "3") //退出猎投端
                                        MyUtil.exitDevice(context, "2") //退出企业端
                                        val intent =
                                            Intent(
                                                context,
                                                MainUserActivity::class.java
                                            )
                                        startActivity(intent)
                                    }
                                    "2" -> {
                                        MyUtil.exitDevice(context, "3") //退出猎投端
                                        MyUtil.exitDevice(context, "1") //退出个人端
                                        val intent =
                                            Intent(
                                                context,
                                                MainEnterpriseActivity::class.java
                                            )
                                        startActivity(intent)
                                    }
                                    "3" -> {
                                        MyUtil.exitDevice(context, "2") //退出企业端
                                        MyUtil.exitDevice(context, "1") //退出个人端
                                        val intent =
                                            Intent(context, MainEnterpriseLietouActivity::class.java)
                                        startActivity(intent)
                                    }
                                }
                            }
                            EventBusUtil.sendEvent(Event("login_finish", ""))
                            finish()
                        } else {
                            // Any code other than "200" shows the server message and keeps the
                            // screen open for another attempt.
                            ToastUtil.showToast(this@UserBindPhone2Activity, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(this@UserBindPhone2Activity, "保存失败")
                    }
                }
            })
        } else {
            ToastUtil.showToast(
                context, getString(R.string.txt_the_password_entered_twice_is_different)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
