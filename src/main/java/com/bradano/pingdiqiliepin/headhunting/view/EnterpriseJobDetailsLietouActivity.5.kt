package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AjaxForLinkBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Job detail screen for the headhunter side. It unlocks a job link, changes resume status, and
 * accepts or declines entrusted resumes. Each network call shows a loading dialog and reloads via
 * loadData() on success.
 */
class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {

    private var job_id//eid
            : String = ""

    /**
     * Requests link access for job_id, sent as "eid". Success reloads the page. Failures go
     * through the server-message branches below.
     */
    private fun loadDataDelivery() {
        val treeMap = TreeMap<String, String>()
        treeMap["eid"] = job_id
        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        } else {
            startActivity(
                Intent(
                    context,
                    UserLoginActivity::class.java
                ).putExtra("usertype", "3")
            )
        }
        onDialogStart()
        retrofitHttpService.getAjaxForLink(treeMaps).enqueue(object : Callback<AjaxForLinkBean?> {
            override fun onResponse(
                call: Call<AjaxForLinkBean?>,
                response: Response<AjaxForLinkBean?>
            ) {
                // The loading dialog is closed before any branch runs, so the early return and the
                // swallowed exceptions still leave it closed.
                onDialogEnd()
                // A null body throws on the first !! and is swallowed here, so nothing beyond
                // closing the loading dialog happens.
                try {
                    // This bean's code is compared as a number, while the TBaseBean calls below
                    // compare the string "200".
                    if (response.body()!!.code == 200) {
                        loadData()
                    } else {
                        if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(
                                response.body()!!.message
                            )
                        ) {
                            // The quota-exhausted message is matched by exact text and shows the
                            // renew dialog. It returns before the code-500 handling.
                            if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                return
                            }
                        }
                        // Message-specific dialogs run only for code 500 with non-null data. Any
                        // other non-200 code just toasts the message.
                        if (response.body()!!.code == 500) {
                            if (response.body()!!.data != null) {
                                val message = response.body()!!.message
                                if (message == "基本信息未完善") {
                                    SupplementToastView("您还未发布职位,无法查看完整简历")
                                } else if (message.contains("未发布职位")) {
                                    SupplementToastView(message)
                                } else if (message == "还未发布职位,无法查看简历！") {
                                    SupplementToastView("还未发布职位,无法查看简历！")
                                } else if (message == "您的企业未通过认证，请先通过认证！") {
                                    // isJoinTheCompany 2 and 3 map to review prompts. Any other
                                    // value opens the create/join company dialog in mode "0".
                                    if (isJoinTheCompany == 2) {
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    } else if (isJoinTheCompany == 3) {
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    } else {
                                        JoinTheCompanyToastView2("0")
                                    }
                                } else if (message == "您的帐号未通过审核，请联系客服加快审核进度！") {
                                    // Only states 2 and 3 produce a prompt here. Other values show
                                    // nothing.
                                    if (isJoinTheCompany == 2) {
                                        promptForReviewToastView("企业还未审核，请联系管理员")
                                    } else if (isJoinTheCompany == 3) {
                                        promptForReviewToastView("审核未通过，请完善资料")
                                    }
                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<AjaxForLinkBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    lateinit var retrofitHttpService: RetrofitHttpService

    //更改简历状态
    private var tid: String = ""
    internal var status: String = ""
    private var entrust_id//委托简历ID
            : String = ""
    internal fun loadDataStatus() {
        val treeMap = TreeMap<String, String>()
        // The resume record id is sent under the key "id", while the entrust call below sends its
        // id under "tid".
        treeMap["id"] = tid
        treeMap["status"] = status
        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMCompanyEditResumeStatusLietou(treeMaps)
            .enqueue(object : Callback<TBaseBean?> {
                override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // Tells other screens to refresh their home data before this page
                            // reloads.
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    private var isAcceptDialog: MainListItemDialog? = null
    /**
     * string is the status to send. "1" shows the accept wording, and any other value, including
     * empty, shows the decline wording.
     */
    private fun isAcceptToastView(string: String) {
        val from = LayoutInflater.from(context) //将布局填充到Dialog中
        val inflate = from.inflate(R.layout.dialog_layout_inter_content, null, false)
        isAcceptDialog = MainListItemDialog(context, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
        inflate.bringToFront()
        isAcceptDialog!!.setCancelable(true)
        isAcceptDialog!!.setCanceledOnTouchOutside(true)
        try {
            isAcceptDialog!!.show()
            val tv_content = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val cancle = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            tv_hint.text = "提示"
            if (!TextUtils.isEmpty(string) && string == "1") {
                tv_content.text = "您是否确认接受该委托简历？"
            } else {
                tv_content.text = "您是否确认不接受该委托简历？"
            }
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            // tv_hint_1 only closes the dialog.
            tv_hint_1.setOnClickListener {
                isAcceptDialog!!.dismiss()
                // Clearing the reference lets the next call build a fresh dialog.
                isAcceptDialog = null
            }
            // The view held in cancle (tv_hint_2) is the confirm action. It closes the dialog and
            // then sends the status.
            cancle.setOnClickListener {
                isAcceptDialog!!.dismiss()
                isAcceptDialog = null
                isAccepLoadata(string)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAccepLoadata(string: String) {
        val treeMap = TreeMap<String, String>()
        // entrust_id goes out as "tid", and string is passed through unchanged as the status.
        treeMap["tid"] = entrust_id
        treeMap["status"] = string

        val treeMaps = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMaps["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMEntrusts(treeMaps).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private var joinTheCompanyDialog2: MainListItemDialog? = null

    private fun JoinTheCompanyToastView2(string: String) {
        val from = LayoutInflater.from(this) //将布局填充到Dialog中
        val inflate = from.inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // Cleared first so a new dialog with the freshly inflated layout is built on every call.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 =
                MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog2!!.show()
            // The variable names are swapped against the ids: tv_hint_1 holds R.id.tv_hint_2 and
            // is the confirm button, and cancle holds R.id.tv_hint_1.
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val cancle = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_t_close = inflate.findViewById<View>(R.id.iv_t_close) as ImageView
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = inflate.findViewById<View>(R.id.tv_reason_for_reporting) as TextView

            // Only "0" (no company yet) and "3" (review rejected) set texts. Other values keep the
            // layout's defaults.
            if (!TextUtils.isEmpty(string)) {
                if (string == "0") {
                    cancle.text = "暂不填写"
                    tv_hint_1.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (string == "3") {
                    cancle.text = "稍后完善"
                    tv_hint_1.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }
            iv_t_close.setOnClickListener { joinTheCompanyDialog2!!.dismiss() }
            cancle.setOnClickListener { v -> onJoinTheCompanyLaterClick(v) }
            // The mode string is forwarded so the confirm handler knows which case was shown.
            tv_hint_1.setOnClickListener { v -> onJoinTheCompanyConfirmClick(string, v) }
        } catch (e: Exception) {
        }
    }
}
