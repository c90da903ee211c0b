package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobDetailsActivity : MBaseActivity(), View.OnClickListener {

    private var ReviewTipsDialog: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null

    private var InvitationInformationDialog: MainListItemDialog? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private var id_2 = ""

    private var interview_information_label = ""

    private fun loadReportData(content: Editable) {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params["id"] = id_2
        }
        // The literal is never empty, so "type" is always sent as "2"; an empty id or reason is
        // left out rather than sent blank.
        if (!TextUtils.isEmpty("2")) {
            params["type"] = "2"
        }
        if (!TextUtils.isEmpty(content)) {
            params["reason"] = content.toString()
        }
        // Token is added after the shared parameters are merged in, and only when one is stored.
        val keyValuesNew = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            keyValuesNew["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMJobReport(keyValuesNew).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            // onDialogEnd runs before anything that can throw, so the loading state always ends. A
            // null body or a dialog that was never built is caught and ignored, with no toast.
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against a fresh findViewById lookup for each branch, so
        // each id must resolve to the view that has this listener.
        if (v === findViewById<TextView>(R.id.tv_audition_in)) {
            interview_information_label = "1"
            if (InvitationInformationDialog != null) {
                InvitationInformationDialog!!.show()
            }
        } else if (v === findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v === findViewById<ImageView>(R.id.iv_collect)) {
            // Order matters here: the login check comes first, then the company state. Only values
            // other than 0, 3 and 2 reach loadDataCollect.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            } else if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            } else if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            } else if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }
            loadDataCollect()
        } else if (v === findViewById<ImageView>(R.id.iv_function)) {
            // Does nothing until the report popup has been built elsewhere.
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(findViewById(R.id.iv_function) as ImageView, 20, 0)
            }

        } else if (v === findViewById<TextView>(R.id.tv_evaluate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            loadJobListData("评价")
        } else if (v === findViewById<TextView>(R.id.tv_communicate)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            chatKefu()
        } else if (v === findViewById<TextView>(R.id.tv_job_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            // The button's current label picks the action. A label not listed below does nothing.
            val content = findViewById<TextView>(R.id.tv_job_left).text


            if (!TextUtils.isEmpty(content)) {
                if (content == "拒绝面试") {
                    loadJobListData(content.toString())
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "条件不符") {
                    loadJobListData(content.toString())
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "立即沟通") {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                        return
                    }
                    chatKefu()
                }
            }
        } else if (v === findViewById<TextView>(R.id.tv_job_right)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                return
            }
            // As on the left button, the label picks the action. "获取完整简历" is the only one that
            // goes to loadDataDelivery.
            val content = findViewById<TextView>(R.id.tv_job_right).text
            if (!TextUtils.isEmpty(content)) {
                if (content == "获取完整简历") {
                    loadDataDelivery()
                } else if (content == "不合适") {
                    loadJobListData(content.toString())
                } else if (content == "条件不符") {
                    loadJobListData(content.toString())
                } else if (content == "邀请面试") {
                    loadJobListData(content.toString())
                } else if (content == "录用") {
                    loadJobListData(content.toString())
                } else if (content == "邀请入职") {
                    loadJobListData(content.toString())
                } else if (content == "立即沟通") {
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
                        return
                    }
                    chatKefu()
                }
            }
        }
    }

    /**
     * 审核提示弹框
     *
     * @param data 提示内容
     */
    private fun ReviewTipsToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val contentLayout = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog is built once and reused. On later calls it is dismissed before it is shown
        // again.
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(
                this, layout, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            layout.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()

            val tv_boss_hint = layout.findViewById(R.id.tv_boss_hint) as TextView
            val tv_hint1 = layout.findViewById(R.id.tv_hint_1) as TextView
            tv_boss_hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val tv_hint2 = layout.findViewById(R.id.tv_hint2) as TextView
            // Cleared first, so an empty message shows blank text instead of a previous one.
            tv_hint2.text = ""
            tv_hint1.text = "我知道了"
            if (!TextUtils.isEmpty(data)) {
                tv_hint2.text = data
            }
            tv_hint1.setOnClickListener {

                ReviewTipsDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //=======================单聊==========================================================


    // 立即沟通
    private fun chatKefu() {
        loadDataDeliveryChat()
    }

    //  开始沟通 接口
    private fun loadTaskFinish() {
        val params = TreeMap<String, String>()
        // "obj_id" is sent even when id_2 is still empty.
        params["chat_type"] = "3"
        params["obj_id"] = id_2

        val keyValuesNew = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Without a token no request is made. The loading state is still ended so it does not
        // hang.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }
        keyValuesNew["token"] = ShareUtil(context).GetContent("token")
        retrofitHttpService.getChatTask(keyValuesNew).enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // The chat opens only on code 200 with a non-empty chat_uid. Any other code
                    // shows the server message.
                    if (response.body()!!.code == 200) {
                        if (TextUtils.isEmpty(chat_uid)) {
                            return
                        }

                        // The job detail goes to the chat screen as JSON. The peer id is chat_uid
                        // with "pdq" in front, e.g. "42" becomes "pdq42".
                        val json = Gson().toJson(jobDetailBean)
                        ChatUtil.toChatWithActivity(this@EnterpriseJobDetailsActivity, "pdq" + chat_uid,
                            chat_name, chat_head, json)

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    private fun loadDataDeliveryChat() {
        loadTaskFinish()
    }

}
