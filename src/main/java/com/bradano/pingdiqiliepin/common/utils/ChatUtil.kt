/*
 * Opens a chat screen from a detail page. toChatWithAct picks a json_type tag from the calling
 * activity's class name. loadMyChatData then either opens ChatActivity at once for the "admin_pdq"
 * id, or first fetches both sides' profiles with Retrofit's getChatInfo. Those profiles are cached
 * through two PushHXBeanUtils helpers before ChatActivity opens with the peer's resolved name and
 * avatar. The request is asynchronous: ChatActivity starts from the callback only when the
 * response code is 200 and data is present. A toast reports a network failure or an exception
 * while reading the response.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ChatInfoBean
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.easeim.DemoHelper
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.hyphenate.easeui.utils.PushHXBeanUtils
import com.hyphenate.exceptions.HyphenateException

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state; every value passes through the method parameters.
 */
object ChatUtil {
    /**
     * Catches only HyphenateException; any other exception reaches the caller.
     */
    fun toChatWithActivity(activity: Activity, chat_uid: String, chat_name: String, chat_head: String, json_data: String) {
        try {
            // 入参为要私聊的用户id
            toChatWithAct(activity, chat_uid, chat_name, chat_head, json_data)
        } catch (e: HyphenateException) {

        }
    }

    /**
     * 直接跳转到会话页面
     *
     * @param activity
     * @param jsonData
     */
    fun toChatWithAct(activity: Activity, chat_uid: String, chat_name: String, chat_head: String, jsonData: String) {
        // Stays "" when the caller's class matches no branch below, and the chat still opens with
        // that empty tag.
        var json_type = ""

        val intent = Intent()
        // Matching uses the full class name from componentName. Tags are "job_t" for user job
        // details, "job_c" for user cert details, "resume_en" for the enterprise and headhunting
        // job details pages, "Cert_en" for both cert details pages, and "cert_resume" for the last
        // class.
        if (activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity") {
            intent.putExtra("json_data", jsonData)
            intent.putExtra("json_type", "job_t")
            json_type = "job_t"
        } else if (activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity") {
            intent.putExtra("json_data", jsonData)
            intent.putExtra("json_type", "job_c")
            json_type = "job_c"
        } else if (activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobDetailsActivity"
                || activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity") {
            intent.putExtra("json_data", jsonData)
            intent.putExtra("json_type", "resume_en")
            json_type = "resume_en"
        } else if (activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivity"
                || activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity") {
            intent.putExtra("json_data", jsonData)
            intent.putExtra("json_type", "Cert_en")
            json_type = "Cert_en"
        } else if (activity.componentName.className.toString() == "com.bradano.pingdiqiliepin.enterprise.view.EnterpriseCertDetailsActivityx") {
            json_type = "cert_resume"
        }

        // Nothing opens unless DemoHelper.getInstance() returns non-null.
        if (DemoHelper.getInstance() != null) {
            // 进入聊天页面需要的参数见参数说明
            loadMyChatData(activity, chat_uid, jsonData, json_type, chat_name, chat_head, 1)
        }
    }

    //获取我的聊天信息
    private fun loadMyChatData(activity: Context, chat_uid: String, jsonData: String, json_type: String, chat_name: String, chat_head: String, chatType: Int) {
        // The "admin_pdq" id skips the profile lookup and opens the chat with the name and avatar
        // the caller passed.
        if (chat_uid == "admin_pdq") {

            ChatActivity.actionStart(activity, chat_uid, jsonData, json_type, chat_name, chat_head, 1)
        } else {
            // Inside this branch the id always equals chat_uid; it is sent as "id" and later used
            // as the key for the cached profile.
            var useConversationId = ""
            if (chat_uid != "admin_pdq") {
                useConversationId = chat_uid.toString()
            }
            val params1 = TreeMap<String, String>()
            val params = TreeMap<String, String>()
            params["id"] = useConversationId
            // Common parameters are merged in through Constant.putAddConstantParams, and the
            // merged map params1 is what gets sent.
            params1.putAll(Constant.putAddConstantParams(params)) //添加公参 必须添加的参数
            // The token is added only when the stored value is non-empty, so requests without a
            // login carry no token key.
            if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("token"))) {

                params1["token"] = com.bradano.RetrofitHttpApi.utils.ShareUtil(activity).GetContent("token").toString()
            }


            // enqueue runs the request off the main thread. On Android, Retrofit delivers these
            // callbacks on the main thread, which lets the Toast calls below run directly.
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getChatInfo(params1).enqueue(object : Callback<ChatInfoBean?> {
                override fun onResponse(call: Call<ChatInfoBean?>, response: Response<ChatInfoBean?>) {
                    try {
                        val bean: ChatInfoBean? = response.body()
                        if (bean != null) {
                            // A code other than 200, a null body or null data ends here with
                            // nothing shown and no toast.
                            if (bean?.getCode() == 200) {
                                val data: ChatInfoBean.DataBean? = bean.getData()
                                if (data != null) {

                                    // The userinfo record is cached with head, name and imuser;
                                    // any field that is null is stored as "".
                                    if (data.getUserinfo() != null) {
                                        if (data.getUserinfo().getExt() != null) {

                                            var name = ""
                                            var head = ""

                                            var imuser = ""
                                            if (data.getUserinfo().getExt().getHead() != null) {
                                                head = data.getUserinfo().getExt().getHead()
                                            }
                                            if (data.getUserinfo().getExt().getName() != null) {

                                                name = data.getUserinfo().getExt().getName()
                                            }

                                            if (data.getUserinfo().getImuser() != null) {

                                                imuser = data.getUserinfo().getImuser()
                                            }

                                            PushHXBeanUtils().setHXBean(activity, head, name, imuser)
                                        }
                                    }


                                    // These start as the caller's values and are replaced only
                                    // when touserinfo supplies them.
                                    var chat_nameUser = chat_name
                                    var chat_headUser = chat_head
                                    var extBean: ExtBean? = null

                                    if (data.getTouserinfo() != null) {
                                        var imuser = ""
                                        if (data.getTouserinfo().getExt() != null) {

                                            if (!android.text.TextUtils.isEmpty(data.getTouserinfo().getExt().getHead())) {
                                                // A head containing "http" is used as-is; otherwise
                                                // it is prefixed with Constant.url_local, so
                                                // "/img/a.png" becomes url_local + "/img/a.png". An
                                                // empty or null head keeps the caller's chat_head.
                                                chat_headUser = if (data.getTouserinfo().getExt().getHead().contains("http")) {
                                                    data.getTouserinfo().getExt().getHead()
                                                } else {
                                                    Constant.url_local + data.getTouserinfo().getExt().getHead()
                                                }
                                            }

                                            if (data.getTouserinfo().getExt().getName() != null) {

                                                chat_nameUser = data.getTouserinfo().getExt().getName()
                                            }

                                            // Created only when touserinfo has an ext. Otherwise
                                            // extBean stays null and Gson().toJson(null) below
                                            // yields the string "null".
                                            extBean = ExtBean()

                                            if (data.getTouserinfo().getImuser() != null) {

                                                imuser = data.getTouserinfo().getImuser()
                                            }
                                            if (data.getTouserinfo().getExt().getR_ext() != null) {
                                                val r_ext: ChatInfoBean.DataBean.TouserinfoBean.ExtBeanX.RExtBeanX = data.getTouserinfo().getExt().getR_ext()

                                                // Each r_ext field is copied only when non-null, and
                                                // age is converted to a String.
                                                if (r_ext.getExp() != null) {
                                                    extBean.exp = r_ext.getExp()
                                                }
                                                if (r_ext.getAge() != null) {
                                                    extBean.age = r_ext.getAge().toString()
                                                }
                                                if (r_ext.getWork() != null) {
                                                    extBean.work = r_ext.getWork()
                                                }
                                                if (r_ext.getSalary() != null) {
                                                    extBean.salary = r_ext.getSalary()
                                                }
                                                if (r_ext.getExp() != null) {
                                                    extBean.exp = r_ext.getExp()
                                                }
                                            }
                                        }
                                    }
                                    // This caches with the easeim common-utils PushHXBeanUtils, a
                                    // different class from the one used for userinfo, keyed by the
                                    // conversation id and carrying the ext JSON.
                                    com.bradano.pingdiqiliepin.easeim.common.utils.PushHXBeanUtils().setHXBean(activity, chat_headUser, chat_nameUser, useConversationId, Gson().toJson(extBean))

                                    // Started with the resolved peer name and avatar rather than
                                    // the caller's original ones.
                                    ChatActivity.actionStart(activity, chat_uid, jsonData, json_type, chat_nameUser, chat_headUser, 1)
                                }
                            }

                        }
                    } catch (e: Exception) {
                        // Any exception while reading the response, such as a null nested object,
                        // ends here and no chat opens.
                        Toast.makeText(activity, "获取聊天信息失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<ChatInfoBean?>, t: Throwable) {
                    // Called on network or conversion failure; no chat opens.
                    Toast.makeText(activity, "获取聊天信息失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
