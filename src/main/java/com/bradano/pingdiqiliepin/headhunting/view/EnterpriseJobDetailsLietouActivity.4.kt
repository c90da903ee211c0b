package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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

class EnterpriseJobDetailsLietouActivity() : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService//请求接口
    private var interview_information_label = ""//邀请面试传1
    private var showReportDialog: PopupWindow? = null

    private var InvitationInformationDialog: MainListItemDialog? = null

    private var ReportTipDialog: MainListItemDialog? = null

    private var id_2 = ""

    /**
     * Sends a report on this job (id_2) with type "2". Keys go into a TreeMap, so they stay sorted
     * by name before the shared parameters are merged in.
     */
    private fun loadReportData(editable: Editable?) {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id_2)) {
            params?.put("id", "${id_2}")
        }
        // The literal "2" is never empty, so "type" is always sent.
        if (!TextUtils.isEmpty("2")) {
            params?.put("type", "2")
        }
        // An empty or null reason is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(editable)) {
            params?.put("reason", "${editable}")
        }
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // A report can be sent with no token; the token is attached only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            constantParams?.put("token", token)
        }

        retrofitHttpService.getMJobReport(constantParams).enqueue(object :
            Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                // The loading state ends before the body is read, so it ends even if the code
                // below throws.
                onDialogEnd()
                // A null body or a dialog that was never created is caught here; then the dialog
                // stays open and no toast appears.
                try {
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                //网络加载失败
                onDialogEnd()
            }
        })

    }

    /**
     * Each branch compares against the view looked up by id, so a match depends on v being that
     * same view instance.
     */
    override fun onClick(v: View?) {
        when (v) {
            this.findViewById<TextView>(R.id.tv_audition_in) -> {//邀请面试
                // The label is set before the dialog check, so it becomes "1" even when no
                // invitation dialog exists.
                interview_information_label = "1"

                if (InvitationInformationDialog != null) {
                    InvitationInformationDialog?.show()
                }
            }
            this.findViewById<ImageView>(R.id.iv_back) -> {//返回
                finish()
            }
            this.findViewById<ImageView>(R.id.iv_collect) -> {//收藏取消收藏
                // The order matters: the login check comes first, then the company status. Status
                // 0, 2 and 3 each show a prompt and stop; any other value goes on to toggle the
                // favourite.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                } else {
                    //判断是否加入过企业
                    if (this.isJoinTheCompany() == 0)
                    {
                        JoinTheCompanyToastView("0", "")
                        return
                    } else if (this.isJoinTheCompany() == 3)

                    {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return
                    } else if (this.isJoinTheCompany() == 2)

                    {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    }

                    this.loadDataCollect()
                }
            }
            this.findViewById<ImageView>(R.id.iv_function) -> {//举报
                // The popup is placed 20 px right of the icon's left edge. Nothing happens if the
                // popup was never created.
                showReportDialog?.showAsDropDown(
                    findViewById<ImageView>(R.id.iv_function),
                    20 as Int,
                    0 as Int
                );
            }
            this.findViewById<TextView>(R.id.tv_evaluate) -> {//发表履行面试评价
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }
                this.loadJobListData("评价")
            }
            this.findViewById<TextView>(R.id.tv_communicate) -> {//立即沟通
                //1.请判断是否登录
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }
                //2.判断是否具有立即沟通的权限，沟通以后，需要记录沟通的记录，
                this.chatKefu()

            }
            // The action comes from the button's current label text. Labels not listed here do
            // nothing.
            this.findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }


                var stage_name = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(stage_name)) {
                    if (stage_name == "拒绝面试") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "条件不符") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "立即沟通") {
                        //2.判断是否具有立即沟通的权限，沟通以后，需要记录沟通的记录，
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.chatKefu()
                    } else if (stage_name == "接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("1")

                    } else if (stage_name == "不接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("2")


                    }

                }
            }
            this.findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(context, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "3"
                        )
                    )
                    return
                }

                // Exact labels are checked first. The "次" case is a substring test and runs last,
                // so an exact label always wins over it.
                var stage_name = findViewById<TextView>(R.id.tv_job_right).text
                if (!TextUtils.isEmpty(stage_name)) {
                    if (stage_name == "获取完整简历") {
                        this.loadDataDelivery()
                    } else if (stage_name == "不合适") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "条件不符") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "邀请面试") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "录用") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "邀请入职") {
                        this.loadJobListData(stage_name.toString())
                    } else if (stage_name == "立即沟通") {
                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.chatKefu()
                    } else if (stage_name == "接受") {


                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("1")


                    } else if (stage_name == "不接受") {

                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                            startActivity(
                                Intent(context, UserLoginActivity::class.java).putExtra(
                                    "usertype",
                                    "3"
                                )
                            )
                            return
                        }
                        this.isAcceptToastView("2")


                    } else if (stage_name.contains("次")) {
                        // Any label containing "次" opens the recommend prompt with an empty
                        // argument.
                        recommendToastView("")
                    }

                }
            }
        }
    }


    /**
     * Chat goes through loadTaskFinish, so the chat screen opens only after the chat task is
     * recorded.
     */
    private fun chatKefu() {
        this.loadDataDeliveryChat()
    }

    private var ReviewTipsDialog: MainListItemDialog? = null
    /**
     * Shows a centred tip with a single "我知道了" button that closes it. With a null or empty str,
     * the title stays blank.
     */
    private fun ReviewTipsToastView(str: String?) {
        //加入企业审核提示框
        var view_1 = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val margin = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // One dialog is kept across calls. Later calls dismiss it and show it again instead of
        // building a new one.
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(
                this,
                view_1, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view_1.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }

        try {

            ReviewTipsDialog!!.show()
            val tv_sure =
                view_1.findViewById<View>(R.id.tv_hint1) as TextView
            val tv_cancel = view_1.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_title = view_1.findViewById<View>(R.id.tv_hint2) as TextView
            tv_sure.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // The title is cleared first so text from an earlier call does not carry over when str
            // is empty.
            tv_title.text = ""

            tv_cancel.setText("我知道了")

            if (!TextUtils.isEmpty(str)) {
                tv_title.text = str
            }

            tv_cancel.setOnClickListener {
                ReviewTipsDialog!!.dismiss()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //添加任务完成-（添加聊天任务完成）
    private fun loadTaskFinish() {
        // Records a chat task (chat_type "3") for this job and opens the chat if that succeeds.
        var params = TreeMap<String, String>()
        params?.put("chat_type", "3")
        params?.put("obj_id", "${this.id_2}")
        val constantParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Without a stored token, nothing is sent; the loading state is ended and the method
        // returns.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }
        val token: String = ShareUtil(context).GetContent("token")
        constantParams?.put("token", token)

        retrofitHttpService.getChatTask(constantParams).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()
                try {
                    if (response!!.body()!!.code == 200) {
                        // With a 200 response but an empty chat_uid, nothing more happens and no
                        // message is shown.
                        if (TextUtils.isEmpty(chat_uid))
                            return

                        // The job details are passed to the chat as JSON. The peer id is chat_uid
                        // with the "pdq" prefix, for example "pdq" + "42" gives "pdq42".
                        val str = Gson().toJson(jobDetailBean)

                        ChatUtil.toChatWithActivity(
                            this@EnterpriseJobDetailsLietouActivity, "pdq" + chat_uid,
                            chat_name, chat_head, str
                        )


                    } else {
                        // For any code other than 200, the server's message is shown and no chat
                        // opens.
                        ToastUtil.showToast(context, response!!.body()!!.message)
                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                //网络加载失败
                onDialogEnd()
            }
        })
    }

    private fun loadDataDeliveryChat() {
        this.loadTaskFinish()

    }


}
