package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AjaxDownCertBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This part of the activity sends the download, status and favourite requests to the server
// and shows the related prompt dialogs.
// Members used here and declared in other parts:
//   fun set_browse(is_browse: String)
//   private fun isJoinTheCompany(): Int
//   private fun loadData()
//   private fun JoinTheCompanyToastView2(str: String)
//   private fun SupplementToastView(str: String)
//   private fun RenewToastView(str: String)
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {

    private var ReviewTipsDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var id_2: String = ""
    private var job_id: String = ""
    private var tid: String = ""
    private var down_id: String = ""
    private var chat_name: String = ""

    private fun loadDataDelivery() {
        val map = TreeMap<String, String>()
        map["cid"] = job_id
        // The cast throws if putAddConstantParams returns a Map that is not a TreeMap.
        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // With no stored token the login screen opens with usertype "2", but the request below is
        // still sent, only without a token entry.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        } else {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("usertype", "2")
            startActivity(intent)
        }

        // Every path through the callback, including onFailure, calls onDialogEnd to close this
        // loading dialog.
        onDialogStart()

        retrofitHttpService.getAjaxDownCert(mapAddConstantParams)
            .enqueue(object : Callback<AjaxDownCertBean> {
                override fun onResponse(
                    call: Call<AjaxDownCertBean>,
                    response: Response<AjaxDownCertBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body throws at `!!` and lands in the empty catch, so an
                        // unreadable reply closes the loading dialog without any message.
                        if (response.body()!!.code == 200) {
                            loadData()
                        } else {
                            if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(
                                    response.body()!!.message
                                )
                            ) {
                                // The reply is matched by its exact message text, so if the server
                                // words it differently the renew prompt is skipped and the code
                                // checks below run instead.
                                if (response.body()!!.message
                                    == "套餐使用完毕，需要去续费或联系商务人员！"
                                ) {
                                    RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                    return
                                }
                            }
                            // For code 500, data.status chooses the prompt: "1" shows the
                            // supplement prompt, "2" shows a review or join prompt, and any other
                            // status shows nothing at all.
                            if (response.body()!!.code == 500) {
                                if (response.body()!!.data != null) {
                                    if (response.body()!!.data.status != null) {
                                        if (!TextUtils.isEmpty(response.body()!!.data.status)) {
                                            if (response.body()!!.data.status.equals("1")) {
                                                SupplementToastView(response.body()!!.data.msg)
                                                return
                                            }
                                            if (response.body()!!.data.status.equals("2")) {
                                                if (!TextUtils.isEmpty(response.body()!!.data.msg)) {
                                                    if (response.body()!!.data.msg.equals("您的企业未通过认证，请先通过认证！")) {
                                                        // Only join states 2 and 3 show a review prompt; any
                                                        // other state falls through to
                                                        // JoinTheCompanyToastView2("0") below.
                                                        if (isJoinTheCompany() == 2) {
                                                            promptForReviewToastView("企业还未审核，请联系管理员")
                                                            return
                                                        } else if (isJoinTheCompany() == 3) {
                                                            promptForReviewToastView("审核未通过，请完善资料")
                                                            return
                                                        }
                                                    } else if (response.body()!!.data.msg.equals(
                                                            "您的帐号未通过审核，请联系客服加快审核进度！"
                                                        )
                                                    ) {
                                                        if (isJoinTheCompany() == 2) {
                                                            promptForReviewToastView("企业还未审核，请联系管理员")
                                                            return
                                                        } else if (isJoinTheCompany() == 3) {
                                                            promptForReviewToastView("审核未通过，请完善资料")
                                                            return
                                                        }
                                                    }
                                                }
                                                // Reached for status "2" when neither message
                                                // matches, or when the join state is neither 2 nor
                                                // 3.
                                                JoinTheCompanyToastView2("0")
                                                return
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Any code other than 200 and 500 shows the server message as a
                                // toast.
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                // On a network failure only the loading dialog is closed and nothing is shown to
                // the user.
                override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }


    private fun promptForReviewToastView(str: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Clearing the field means every call builds a new dialog around the view inflated just
        // above.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            //触摸屏幕以外的地方去掉弹框
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()


            val tv_close = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_look = view.findViewById<View>(R.id.tv_hint_2) as TextView

            val tv_title = view.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_close.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_title.setText("提示")
            tv_look.setText("确定")
            tv_close.setText("取消")
            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.gravity

            // An empty str leaves the message view with the text it has in the layout.
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.setText(str)
                // The same literal is compared again in the confirm handler: it switches this
                // dialog to "complete details" mode, and confirm then opens
                // EnterpriseCertificationActivity instead of the customer-service chat.
                if (str == "审核未通过，请完善资料") {
                    tv_title.setText("补充企业资料")
                    tv_look.setText("去完善")
                }
            }
            tv_close.setOnClickListener { promptForReviewDialog!!.dismiss() }
            tv_look.setOnClickListener(View.OnClickListener {
                promptForReviewDialog!!.dismiss()
                // Without a token, confirm opens login with usertype "1" rather than going on.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    val intent1 = Intent(this, UserLoginActivity::class.java)
                    intent1.putExtra("usertype", "1")
                    startActivity(intent1)
                    return@OnClickListener
                }
                if (str == "审核未通过，请完善资料") {
                    var uid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(uid) || uid == "0") {
                        uid = ShareUtil(context).GetContent("uid")
                    }
                    val intent1 =
                        Intent(context, EnterpriseCertificationActivity::class.java)
                    startActivity(intent1)
                } else {
                    ChatUtil.toChatWithActivity(
                        this, "admin_pdq", "平地起在线客服", "", ""
                    )
                }
            })
        } catch (e: java.lang.Exception) {

        }
    }

    private fun loadDataStatus(status: String) {
        val map = TreeMap<String, String>()
        // down_id takes priority, and tid is sent only while down_id is empty.
        if (TextUtils.isEmpty(down_id)) {
            map["id"] = tid
        } else {
            map["id"] = down_id
        }
        map["status"] = status

        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        } else {
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra("usertype", "2")
            startActivity(intent)
        }

        onDialogStart()

        retrofitHttpService.getEditCertStatus(mapAddConstantParams).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    // Here code is a String compared with "200", while the other two replies
                    // compare an Int with 200.
                    if (response.body()!!.code == "200") {
                        // set_browse and loadData run only on success, but the toast below shows
                        // the server message either way.
                        set_browse(status)
                        loadData()
                        // Screens listening for "refresh_homepage_data" reload after the status
                        // change.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    }
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadDataCollect() {
        val map = TreeMap<String, String>()
        map["ids"] = job_id
        map["fav_type"] = "5"

        val mapAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // Unlike the other two requests, a missing token does not open login here; the favourite
        // request is sent without one.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()

        retrofitHttpService.getFavourite(mapAddConstantParams).enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {

                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()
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
    }


    private fun ReportTipsToastView(str: String) {
        val intent = Intent(this, ReportContentActivity::class.java)
        intent.putExtra("id", id_2)
        intent.putExtra("type", "4")
        intent.putExtra("com_name", chat_name)
        startActivity(intent)
    }

    private fun ReviewTipsToastView(str: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is built only on the first call, and later calls dismiss the existing one
        // before showing it again.
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            //触摸屏幕以外的地方去掉弹框
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()
            val tv_title = view.findViewById<View>(R.id.tv_hint) as TextView
            val tv_close = view.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            val cb_service_rules = view.findViewById<View>(R.id.tv_hint2) as TextView
            // The message is cleared first, so an empty str shows a blank message rather than the
            // layout text.
            cb_service_rules.text = ""
            tv_close.text = "我知道了"
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_close.setOnClickListener { ReviewTipsDialog!!.dismiss() }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
