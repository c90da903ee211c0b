/*
 * Handles the chat-info response before a chat screen opens. A successful body first stores the
 * data under userinfo through PushHXBeanUtils, both as plain values and as an ExtBean serialized
 * to JSON. It then builds the name, head URL, IM user and ExtBean for touserinfo and stores them
 * the same way. Last, it starts ChatActivity with those values. Any other result shows a toast,
 * and any exception thrown along the way is only printed.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ChatInfoBean
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.pingdiqiliepin.easeim.common.utils.ToastUtils
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.hyphenate.easeui.utils.PushHXBeanUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * chatName and chatHead are the fallbacks if touserinfo has no name or head; userId, jsonType and
 * chatType are passed unchanged to ChatActivity.actionStart.
 */
class CompanyChatCallback(private val chatName: String, private val chatHead: String, private val context: Context, private val activity: UserCompanyDetailActivity, private val userId: String, private val jsonType: String, private val chatType: Int) : Callback<ChatInfoBean?> {
    override fun onResponse(call: Call<ChatInfoBean?>, response: Response<ChatInfoBean?>) {
        try {
            // A null body, or a code other than 200, takes the toast branch; a 200 with null data
            // does nothing at all.
            if (response.body() != null && response.body()!!.code == 200) {
                val chatInfoBean = response.body()
                val data = chatInfoBean!!.data
                if (data != null) {
                    val extBean = ExtBean()
                    var name = chatName
                    var head = chatHead
                    var imuser = ""
                    // Every missing userinfo value turns into an empty string, so setHXBean never
                    // gets null for head, name or imuser.
                    if (data.userinfo != null && data.userinfo.ext != null) {
                        val userinfo_head = if (data.userinfo.ext.head != null) data.userinfo.ext.head else ""
                        val userinfo_name = if (data.userinfo.ext.name != null) data.userinfo.ext.name else ""
                        val userinfo_imuser = if (data.userinfo.imuser != null) data.userinfo.imuser else ""
                        PushHXBeanUtils().setHXBean(context, userinfo_head, userinfo_name, userinfo_imuser)
                        // When r_ext is present, setHXBean is called a second time for the same
                        // user, now with a JSON string of only the fields that are non-null; age
                        // is stored as text.
                        if (data.userinfo.ext.r_ext != null) {
                            val r_ext = data.userinfo.ext.r_ext
                            val userinfoExtBean = ExtBean()
                            if (r_ext.exp != null) {
                                userinfoExtBean.exp = r_ext.exp
                            }
                            if (r_ext.age != null) {
                                userinfoExtBean.age = r_ext.age.toString()
                            }
                            if (r_ext.work != null) {
                                userinfoExtBean.work = r_ext.work
                            }
                            if (r_ext.salary != null) {
                                userinfoExtBean.salary = r_ext.salary
                            }
                            if (r_ext.sex != null) {
                                userinfoExtBean.sex = r_ext.sex
                            }
                            if (r_ext.salary != null) {
                                userinfoExtBean.salary = r_ext.salary
                            }
                            if (r_ext.school != null) {
                                userinfoExtBean.school = r_ext.school
                            }
                            if (r_ext.edu != null) {
                                userinfoExtBean.edu = r_ext.edu
                            }
                            if (r_ext.cityname != null) {
                                userinfoExtBean.cityname = r_ext.cityname
                            }
                            if (r_ext.txt != null) {
                                userinfoExtBean.txt = r_ext.txt
                            }
                            val s = Gson().toJson(userinfoExtBean)
                            PushHXBeanUtils().setHXBean(context, userinfo_head, userinfo_name, userinfo_imuser, s)
                        }
                    }
                    // These values override the constructor fallbacks only where the server sends
                    // them, and imuser stays "" if none is sent.
                    if (data.touserinfo != null && data.touserinfo.ext != null) {
                        if (!TextUtils.isEmpty(data.touserinfo.ext.head)) {
                            var head_url: String
                            // A head that contains "http" anywhere is used as is, and anything
                            // else gets Constant.url_local put in front, so "img/a.png" becomes
                            // url_local + "img/a.png".
                            head_url = if (data.touserinfo.ext.head.contains("http")) {
                                data.touserinfo.ext.head
                            } else {
                                Constant.url_local + data.touserinfo.ext.head
                            }
                            head = head_url
                        }
                        if (data.touserinfo.ext.name != null) {
                            name = data.touserinfo.ext.name
                        }
                        if (data.touserinfo.imuser != null) {
                            imuser = data.touserinfo.imuser
                        }
                        // Copies each non-null r_ext field into extBean, which is serialized
                        // below.
                        if (data.touserinfo.ext.r_ext != null) {
                            val r_ext = data.touserinfo.ext.r_ext
                            if (r_ext.txt != null) {
                                extBean.txt = r_ext.txt
                            }
                            if (r_ext.exp != null) {
                                extBean.exp = r_ext.exp
                            }
                            if (r_ext.age != null) {
                                extBean.age = r_ext.age.toString()
                            }
                            if (r_ext.edu != null) {
                                extBean.edu = r_ext.edu
                            }
                            if (r_ext.work != null) {
                                extBean.work = r_ext.work
                            }
                            if (r_ext.salary != null) {
                                extBean.salary = r_ext.salary
                            }
                            if (r_ext.sex != null) {
                                extBean.sex = r_ext.sex
                            }
                            if (r_ext.salary != null) {
                                extBean.salary = r_ext.salary
                            }
                            if (r_ext.school != null) {
                                extBean.school = r_ext.school
                            }
                            if (r_ext.cityname != null) {
                                extBean.cityname = r_ext.cityname
                            }
                        }
                    }
                    // This runs even when touserinfo is missing, so an ExtBean with no fields set
                    // is serialized and stored along with the fallback name and head.
                    val s = Gson().toJson(extBean)
                    PushHXBeanUtils().setHXBean(context, head, name, imuser, s)
                    // The chat screen starts only after the data has been stored, with the same
                    // name and head that were just saved; the second argument is passed as an
                    // empty string.
                    ChatActivity.actionStart(activity.mContext, userId, "", jsonType, name, head, chatType)
                }
            } else {
                // Falls back to a fixed message when the body or its message is null.
                ToastUtils.showToast(response.body()?.message ?: "获取聊天信息失败")
            }
        } catch (e: Exception) {
            // Catches any exception, including a failed cast or a null read while parsing the
            // data, so the chat screen is simply not opened.
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<ChatInfoBean?>, t: Throwable) {}
}
