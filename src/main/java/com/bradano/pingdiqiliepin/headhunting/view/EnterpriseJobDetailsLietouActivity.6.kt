package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobDetailsLietouActivity : MBaseActivity(), View.OnClickListener {

    private var id_2: String = "";
    private var report: String = "";
    private var chat_name: String = "";
    private var PointDialog: MainListItemDialog? = null
    private var supplementDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null


    lateinit var retrofitHttpService: RetrofitHttpService


    private var showReportDialog: PopupWindow? = null

    /**
     * The popup is built only on the first call and kept in showReportDialog. Later calls reuse it
     * and only rewire the listeners below.
     */
    private fun ReportToastView(str: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try {
            val tvReport = inflate.findViewById<TextView>(R.id.tv_report)
            val clItem = inflate.findViewById<ConstraintLayout>(R.id.cl_item)
            clItem.setOnClickListener { showReportDialog!!.dismiss() }
            tvReport.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    private fun ReportTipsToastView(data: String) {
        // A report value of "1" means a complaint was already filed, so the user gets a toast
        // instead of a second report screen.
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
        } else {
            // ReportContentActivity receives this item's id, type "2" and the company name shown
            // in chat.
            startActivity(Intent(this@EnterpriseJobDetailsLietouActivity, ReportContentActivity::class.java)
                    .putExtra("id", id_2).putExtra("type", "2").putExtra("com_name", chat_name))
        }
    }


    private fun promptForReviewToastView(str: String) {
        val parent: ViewGroup? = null
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, parent, false)
        // Clearing the field first means a new dialog is built on every call, so the view inflated
        // here is always the one shown.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)

            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.gravity = Gravity.CENTER
            var gravity = cb_service_rules.gravity

            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
                // The title, button text and later routing depend on an exact match with this
                // message text. Changing the wording in either place changes which screen the
                // button opens.
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener { promptForReviewDialog!!.dismiss() }


            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // A missing token takes priority over the message, so logged-out users always go
                // to login as user type "1".
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@EnterpriseJobDetailsLietouActivity, UserLoginActivity::class.java).putExtra("usertype", "1"))
                } else if (str == "审核未通过，请完善资料") {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        val stringExtra = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                } else {
                    // Any message other than the review-failed one sends the confirm button to the
                    // admin_pdq chat.
                    ChatUtil.toChatWithActivity(this@EnterpriseJobDetailsLietouActivity, "admin_pdq", "平地起在线客服", "", "")
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun JoinTheCompanyToastView2( str:String) {
        var parent: ViewGroup? = null
        var inflate = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_the_company_2, parent, false)
        // Reset to null so each call builds a fresh dialog around the view inflated just above.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(context, inflate, true, Gravity.BOTTOM, R.style.DialogBottomEnter)
            inflate.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        } else {
            joinTheCompanyDialog2!!.dismiss()
        }
        try {
            joinTheCompanyDialog2!!.show()
            var tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
            var tv_authentication = inflate.findViewById<TextView>(R.id.tv_authentication)

            tv_cancel.setOnClickListener { joinTheCompanyDialog2!!.dismiss() }


            tv_authentication.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                // An empty str, or any value other than "0" or "3", makes the button only close
                // the dialog.
                if (!TextUtils.isEmpty(str)) {

                    if (str == "0") {
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
                    } else if (str == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        // An spid that is empty or "0" counts as unset, and the stored uid is used
                        // as the company id instead.
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            var uid = ShareUtil(context).GetContent("uid")
                            spid = uid
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    private fun loadDataCollect() {
        val businessParams = TreeMap<String, String>()
        // Favourites this item. fav_type "2" is sent along with the item id.
        businessParams["ids"] = id_2
        businessParams["fav_type"] = "2"
        // The cast requires putAddConstantParams to return a TreeMap. Any other map type throws
        // ClassCastException here.
        val paramsMap = Constant.putAddConstantParams(businessParams) as TreeMap<String, String>
        // The token is sent only when one is stored, so guests call the endpoint without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(paramsMap).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                // The loading indicator opened by onDialogStart is closed on both success and
                // failure paths.
                onDialogEnd()
                try {
                    // Only code 200 reloads the page. Other codes just show the server message. A
                    // null body throws, the catch swallows it, and no toast appears.
                    if (response.body()!!.getCode() == 200) {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadJobListData(str: String?) {
        val businessParams = TreeMap<String, String>()
        // Requests only the first page of 10 jobs with status "1" and is_zph "0". str is passed
        // through to the callback.
        businessParams["page"] = "1"
        businessParams["pagesize"] = "10"
        businessParams["status"] = "1"
        businessParams["is_zph"] = "0"
        val paramsMap = Constant.putAddConstantParams(businessParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            paramsMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMCompanyCJobListLietou(paramsMap).enqueue(LoadJobListDataCallback(str,this@EnterpriseJobDetailsLietouActivity))
    }

    internal fun PointDialogToastView(str: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // This dialog is created once and reused on later calls instead of being rebuilt.
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            PointDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint.text = "提示"
            tv_hint_2.text = "去添加"
            cb_service_rules.gravity = Gravity.CENTER
            var gravity = cb_service_rules.gravity
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_hint_1.setOnClickListener { PointDialog!!.dismiss() }
            tv_hint_2.setOnClickListener {
                PointDialog!!.dismiss()
                val intent = Intent()
                intent.setClass(this@EnterpriseJobDetailsLietouActivity, EnterpriseJobManagementLietouActivity::class.java)
                // home_tab 1 tells the job management screen which tab to open.
                intent.putExtra("home_tab", 1)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    private fun SupplementToastView(str: String?) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        if (supplementDialog == null) {
            supplementDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            supplementDialog!!.setCancelable(true)
            supplementDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            supplementDialog!!.show()
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint_1.text = "稍后发布"
            tv_hint_2.text = "立即发布"
            val tv_reason_for_reporting = inflate.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                tv_reason_for_reporting.text = str
            }
            tv_hint_1.setOnClickListener { supplementDialog!!.dismiss() }
            // Both buttons only close the dialog. Neither one publishes anything.
            tv_hint_2.setOnClickListener { supplementDialog!!.dismiss() }
        } catch (e: Exception) {
        }
    }


    /**
     * MAIN thread delivery lets loadData touch views directly. A null event and any scode other
     * than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.getScode()) {
            "login_finish" -> { loadData() }
            "info_update" -> { loadData() }
        }
    }


}
