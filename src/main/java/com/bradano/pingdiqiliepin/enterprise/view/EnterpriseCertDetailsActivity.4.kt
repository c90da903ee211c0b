package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.MCertDetailBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This screen shows certificate details with invitation and notification dialogs. Replies to an
 * invitation are sent through loadStatusData, and chats are opened through loadTaskFinish.
 */
class EnterpriseCertDetailsActivity : MBaseActivity() ,View.OnClickListener {
    private var id_2 = ""

    lateinit var retrofitHttpService: RetrofitHttpService
    private var certid = ""

    private var InvitationInformationDialog: MainListItemDialog? = null
    private var InvitationInformationDialog2: MainListItemDialog? = null
    private var interview_information_label = ""

    //邀请信息
    private fun InvitationInformationTipsToastView(interviewDetail: MCertDetailBean.DataBean.InviteCertBean?, caogms: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // The dialog is created once and kept. Later calls only dismiss the instance that is
        // already showing.
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }
        try {
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_des = view.findViewById<View>(R.id.tv_des) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_close = view.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_position = view.findViewById<View>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<View>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<View>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<View>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<View>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<View>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<View>(R.id.tv_interview_notes) as TextView

            // These label-only texts stay on screen for any field the detail leaves empty.
            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "


            tv_des.visibility = View.GONE


            // A null interviewDetail throws here. The catch below swallows it, so the title,
            // fields and button listeners are never set.
            if (!TextUtils.isEmpty(interviewDetail!!.title)) {
                cb_service_rules.text = interviewDetail.title
            }

            // The position row is blanked because the invitation carries no position.
            tv_position.text = ""

            // The company row is hidden, not left as a bare label, when caogms is empty.
            if (!TextUtils.isEmpty(caogms)) {
                tv_company.text = "公司:           ${caogms}"
            } else {
                tv_company.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(interviewDetail.intertime)) {
                tv_interview_time.text = "面试时间:  ${interviewDetail.intertime}"
            }

            if (!TextUtils.isEmpty(interviewDetail.linkman)) {
                tv_contact_person.text = "联系人:      ${interviewDetail.linkman}"
            }

            if (!TextUtils.isEmpty(interviewDetail.linktel)) {
                tv_contact_number.text = "联系电话:  ${interviewDetail.linktel}"
            }

            if (!TextUtils.isEmpty(interviewDetail.address)) {
                tv_interview_location.text = "面试地点:  ${interviewDetail.address}"
            }

            if (!TextUtils.isEmpty(interviewDetail.content)) {
                tv_interview_notes.text = "面试备注:  ${interviewDetail.content}"
            }


            tv_des.visibility = View.GONE
            tv_hint_1.visibility = View.GONE
            tv_hint_2.visibility = View.GONE


            // Only "3" and "4" show the tv_des result text. Any other non-empty value shows both
            // reply buttons. An empty is_browse leaves all three hidden, as set just above.
            if (!TextUtils.isEmpty(interviewDetail.is_browse)) {
                // 0-未查看 1-已查看未邀请 2-已邀请待回复 3-已同意邀请 4-已拒绝邀请

                if (interviewDetail.is_browse == "3") {
                    tv_des.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    tv_des.text = "已同意邀请"

                } else if (interviewDetail.is_browse == "4") {
                    tv_des.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    tv_des.text = "已拒绝邀请"
                } else {
                    tv_des.visibility = View.GONE
                    tv_hint_1.visibility = View.VISIBLE
                    tv_hint_2.visibility = View.VISIBLE
                }
            }

            // tv_hint_1 sends status "4" (refused) and tv_hint_2 sends status "3" (agreed),
            // matching the is_browse codes above.
            tv_hint_1.setOnClickListener {
                loadStatusData("4")
                InvitationInformationDialog!!.dismiss()
            }

            iv_close.setOnClickListener {
                InvitationInformationDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                loadStatusData("3")
                InvitationInformationDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //通知信息
    private fun InvitationInformationTipsToastView2(interviewDetail: MCertDetailBean.DataBean.InviteInfoBean?, caogms: String?) {
        // This is the notification variant on the same layout. It sets no title and never shows
        // the reply buttons. A null detail leaves only the default labels.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        if (InvitationInformationDialog2 == null) {
            InvitationInformationDialog2 = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            InvitationInformationDialog2!!.setCancelable(true)
            InvitationInformationDialog2!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog2!!.dismiss()
        }
        try {
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_des = view.findViewById<View>(R.id.tv_des) as TextView
            val tv_hint_2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_close = view.findViewById<View>(R.id.iv_close) as ImageView
            val tv_hint_1 = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_position = view.findViewById<View>(R.id.tv_position) as TextView
            val tv_company = view.findViewById<View>(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = view.findViewById<View>(R.id.tv_interview_time) as TextView
            val tv_contact_person = view.findViewById<View>(R.id.tv_contact_person) as TextView
            val tv_contact_number = view.findViewById<View>(R.id.tv_contact_number) as TextView
            val tv_interview_location = view.findViewById<View>(R.id.tv_interview_location) as TextView
            val tv_interview_notes = view.findViewById<View>(R.id.tv_interview_notes) as TextView

            tv_position.text = "职位:          "
            tv_company.text = "公司:          "
            tv_interview_time.text = "面试时间: "
            tv_contact_person.text = "联系人:     "
            tv_contact_number.text = "联系电话: "
            tv_interview_location.text = "面试地点: "
            tv_interview_notes.text = "面试备注: "


            tv_des.visibility = View.GONE


            // Unlike the invitation variant, a null detail is checked here instead of throwing.
            if (interviewDetail != null) {

                tv_position.text = ""

                if (!TextUtils.isEmpty(caogms)) {
                    tv_company.text = "公司:           ${caogms}"
                } else {
                    tv_company.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(interviewDetail.intertime)) {
                    tv_interview_time.text = "面试时间:  ${interviewDetail.intertime}"
                }

                if (!TextUtils.isEmpty(interviewDetail.linkman)) {
                    tv_contact_person.text = "联系人:      ${interviewDetail.linkman}"
                }

                if (!TextUtils.isEmpty(interviewDetail.linktel)) {
                    tv_contact_number.text = "联系电话:  ${interviewDetail.linktel}"
                }

                if (!TextUtils.isEmpty(interviewDetail.address)) {
                    tv_interview_location.text = "面试地点:  ${interviewDetail.address}"
                }

                if (!TextUtils.isEmpty(interviewDetail.content)) {
                    tv_interview_notes.text = "面试备注:  ${interviewDetail.content}"
                }


                tv_des.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
            }
            // Every way out of this dialog clears interview_information_label.
            tv_hint_1.setOnClickListener {
                interview_information_label = ""
                loadStatusData("4")
                InvitationInformationDialog2!!.dismiss()
            }

            iv_close.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog2!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                interview_information_label = ""
                loadStatusData("3")
                InvitationInformationDialog2!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadStatusData(data: String) {

        val map = TreeMap<String, String>()
        // Empty status or certid values are left out of the request rather than sent as empty
        // strings.
        if (!TextUtils.isEmpty(data)) {
            map.put("status", data)
        }

        if (!TextUtils.isEmpty(certid)) {
            map.put("id", certid)
        }

        // The result is cast back to TreeMap. Any other map type would throw ClassCastException
        // here.
        var params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored, so a logged-out request goes without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }

        // Both onResponse and onFailure call onDialogEnd, so the progress dialog is closed on
        // either outcome.
        onDialogStart()
        retrofitHttpService.getMMemberInvitesetComcert(params).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // The code is compared as the String "200" because TBaseBean carries it as
                    // text. A null body throws, the empty catch swallows it, and no toast appears.
                    if (response.body()!!.code == "200") {
                        // Clearing the reference makes the next InvitationInformationTipsToastView
                        // call build a new dialog around its freshly inflated view. loadData then
                        // reloads the certificate, so the shown status matches what was just sent.
                        InvitationInformationDialog = null
                        loadData()
                    }
                    // The server message is toasted for success and failure alike.
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    private fun loadDataDeliveryChat() {

        // This only delegates to loadTaskFinish.
        loadTaskFinish()
    }

    private fun loadTaskFinish() {

        val map = TreeMap<String?, String?>()
        map?.put("chat_type", "4")
        map?.put("obj_id", id_2)
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // With no stored token, no request is made. The progress dialog is still ended so it is
        // not left open.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
            retrofitHttpService.getChatTask(params!!).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        // BaseBean's code is compared as the number 200, unlike the string check
                        // on TBaseBean in loadStatusData.
                        if (response.body()!!.code == 200) {
                            // Without a chat_uid there is no one to open a chat with, so a
                            // successful task call opens nothing.
                            if (TextUtils.isEmpty(chat_uid)) {
                                return
                            }
                            val gs = Gson().toJson(jobDetailBean)
                            // The peer id is chat_uid with "pdq" in front, e.g. "15" becomes
                            // "pdq15". jobDetailBean is passed as its Gson JSON.
                            ChatUtil.toChatWithActivity(this@EnterpriseCertDetailsActivity, "pdq${chat_uid}", chat_name, chat_head, gs)

                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        } else {
            onDialogEnd()
        }
    }
}
