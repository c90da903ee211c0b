package com.bradano.pingdiqiliepin.headhunting.view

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
import retrofit2.Response

/**
 * Detail screen for an enterprise certificate; it downloads, changes status, favourites and
 * reports the entry, and shows prompt dialogs based on server replies.
 */
class EnterpriseCertDetailsActivity : MBaseActivity(), View.OnClickListener {
    private var id_2 = ""
    private var job_id = ""
    private var tid = ""
    private var chat_name = ""
    private var ReviewTipsDialog: MainListItemDialog? = null
    private var down_id = ""


    private var promptForReviewDialog: MainListItemDialog? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun loadDataDelivery() {
        val map = TreeMap<String, String>()
        map.put("cid", job_id)

        // The cast throws ClassCastException unless putAddConstantParams returns a TreeMap.
        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)
        } else {
            // This opens the login screen, but the request below is still sent, without a token.
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))

        }

        onDialogStart()
        retrofitHttpService.getAjaxDownCert(mapAll).enqueue(object : retrofit2.Callback<AjaxDownCertBean> {
            override fun onResponse(call: Call<AjaxDownCertBean>, response: Response<AjaxDownCertBean>) {
                // The progress dialog is closed before the body is read, so it also closes when
                // the parsing below throws.
                onDialogEnd()
                // A null body makes the !! calls throw, and the catch swallows it, so no message
                // is shown.
                try {
                    // Here code is compared as an Int; TBaseBean in loadDataStatus compares it to
                    // the String "200".
                    if (response.body()!!.code == 200) {

                        loadData()

                    } else if (!TextUtils.isEmpty(response.body()!!.message) && !TextUtils.isEmpty(response.body()!!.message) && response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                        val data = "套餐使用完毕，需要去续费或联系商务人员！"
                        RenewToastView(data)
                    } else if (response.body()!!.code == 500) {
                        if (response.body()!!.data != null && response.body()!!.data.status != null && !TextUtils.isEmpty(response.body()!!.data.status)) {
                            // Status "1" shows the supplement prompt and "2" the review or join
                            // prompts; any other status shows nothing.
                            when (response.body()!!.data.status) {
                                "1" -> {
                                    val tip = response.body()!!.data.msg
                                    SupplementToastView(tip)
                                }
                                "2" -> {
                                    val data = response.body()!!.data.msg
                                    if (!TextUtils.isEmpty(data)) {
                                        if (data == "您的企业未通过认证，请先通过认证！") {
                                            // Values 2 and 3 pick the review prompt and return
                                            // early; any other value falls through to the join
                                            // prompt at the end of this branch.
                                            if (isJoinTheCompany() == 2) {

                                                val data = "企业还未审核，请联系管理员"
                                                promptForReviewToastView(data)
                                                return
                                            } else if (isJoinTheCompany() == 3) {
                                                val data = "审核未通过，请完善资料"
                                                promptForReviewToastView(data)
                                                return
                                            }
                                        } else if (data == "您的帐号未通过审核，请联系客服加快审核进度！") {
                                            if (isJoinTheCompany() == 2) {

                                                val data = "企业还未审核，请联系管理员"
                                                promptForReviewToastView(data)
                                                return
                                            } else if (isJoinTheCompany() == 3) {
                                                val data = "审核未通过，请完善资料"
                                                promptForReviewToastView(data)
                                                return
                                            }
                                        }
                                    }
                                    // Reached for status "2" whenever no review prompt returned
                                    // above.
                                    JoinTheCompanyToastView2("0")
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun promptForReviewToastView(data: String) {


        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        //创建弹出层
        promptForReviewDialog = null

        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {


            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(data)) {
                cb_service_rules.text = data
                // This text must match the string passed in by loadDataDelivery; the same
                // comparison in the confirm handler chooses completing the profile over opening
                // the support chat.
                if (data == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"

                }

            }
            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()

            }
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()

                // The token is read again at click time, because login state can change while the
                // dialog is open.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@EnterpriseCertDetailsActivity, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    if (data == "审核未通过，请完善资料") {
                        val spid = ShareUtil(context).GetContent("spid")
                        var sp_id = ""
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            sp_id = ShareUtil(context).GetContent("uid")
                        } else {
                            sp_id = spid
                        }
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }

                }
            }

        } catch (e: Exception) {

        }
    }

    private fun loadDataStatus(status: String) {
        val map = TreeMap<String, String>()
        // down_id takes precedence; tid is used only while down_id is empty.
        if (TextUtils.isEmpty(down_id)) {

            map["id"] = tid

        } else {

            map["id"] = down_id

        }
        map["status"] = status
        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))

        }

        onDialogStart()
        retrofitHttpService.getEditCertStatus(mapAll).enqueue(object : retrofit2.Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean carries code as a String, so it is compared to "200" rather than
                    // 200.
                    if (response.body()!!.code == "200") {

                        // The status is applied locally first, then the details are reloaded and
                        // other screens are told to refresh their home page data.
                        set_browse(status)
                        loadData()
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    }
                    // The server message is shown for success and failure alike.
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
        map.put("ids", job_id)
        map["fav_type"] = "5"
        val mapAll = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // With no token the request is still sent, and the login screen is not opened.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            mapAll.put("token", token)

        }
        onDialogStart()
        retrofitHttpService.getFavourite(mapAll).enqueue(object : retrofit2.Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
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

    private fun ReportTipsToastView(mTiptoUserId: String) {
        // The report screen gets id_2, chat_name and type "4"; the method's parameter is not
        // passed on.
        startActivity(Intent(this@EnterpriseCertDetailsActivity, ReportContentActivity::class.java).putExtra("id", id_2).putExtra("type", "4").putExtra("com_name", chat_name))
    }

    private fun ReviewTipsToastView(data: String) {

        val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        //创建弹出层
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ReviewTipsDialog!!.setCancelable(true)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(true)
        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            tv_hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2)
            // The text is cleared first, so empty data leaves the field blank rather than showing
            // earlier text.
            tv_hint2.text = ""

            tv_hint_1.text = "我知道了"

            if (!TextUtils.isEmpty(data)) {
                tv_hint2.text = data
            }

            tv_hint_1.setOnClickListener {
                ReviewTipsDialog!!.dismiss()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
