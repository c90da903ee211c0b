package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.Color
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
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobDetailsActivity : MBaseActivity(),  View.OnClickListener{

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Starts empty. loadDataCollect sends it unchanged as "ids", so it must be set before a
     * collect request.
     */
    private var id_2: String = ""
    private var promptForReviewDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null
    /**
     * Requests page 1, 10 rows, with status "1" and is_zph "0", only to check the reply code. On a
     * non-200 code it opens the job-management prompt with str as its message.
     */
    private fun loadJobListData(str : String) {
        val treeMap = TreeMap<String, String>()

        treeMap["page"] = "1"
        treeMap["pagesize"] = "10"
        treeMap["status"] = "1"
        treeMap["is_zph"] = "0"
        // The token is added after the shared constant params, and only when a non-empty token is
        // stored, so anonymous requests carry no token key.
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
                map["token"] =  ShareUtil(context).GetContent("token")
            }

        val call = retrofitHttpService.getMCompanyCJobList(map)
        call.enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                try {
                    // A null body throws here and is dropped by the empty catch, so no dialog
                    // appears. Only a non-200 code shows the prompt; a 200 reply and a network
                    // failure both do nothing.
                    if (response.body()!!.code != 200) {
                        PointDialogToastView(str)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
            }
        })
    }


    /**
     * 举报弹窗
     */
    private fun ReportToastView(str : String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        // The popup is built only once. Later calls still inflate a new view and set listeners on
        // it.
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            // A non-null background lets the outside-touch setting dismiss the popup on older
            // Android versions.
            val actionCancel = ColorDrawable(Color.TRANSPARENT)
            showReportDialog!!.setBackgroundDrawable(actionCancel)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        try{
            val showTextView = mView.findViewById<View>(R.id.tv_report) as TextView
            val popCl = mView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            popCl.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            showTextView.setOnClickListener{
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 弹出相关文字提示信息
     */
    private fun promptForReviewToastView(str: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        // Cleared on every call, so each call builds a new dialog around the view just inflated
        // above and wires that view's buttons.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {

            promptForReviewDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {
            promptForReviewDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView
            val showTextTilte = mView.findViewById<View>(R.id.tv_hint) as TextView
            val showText = mView.findViewById<View>(R.id.cb_service_rules) as TextView

            showTextExit.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            showTextTilte.text = "提示"
            showTextSubmit.text = "确定"
            showTextExit.text = "取消"

            showText.gravity = Gravity.CENTER
            val currentGravity = showText.gravity
            if (!TextUtils.isEmpty(str)) {
                showText.text = str
                // Exact text match. This same string also routes the submit button to
                // certification below, so both checks must stay in step.
                if (str.equals("审核未通过，请完善资料")){
                    showTextTilte.text = "补充企业资料"
                    showTextSubmit.text = "去完善"
                }
            }
            showTextExit.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }

            showTextSubmit.setOnClickListener {
                promptForReviewDialog!!.dismiss()

                // With no stored token the submit button opens login with usertype "1" and skips
                // the other branches.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) // not Login
                {
                    startActivity(
                        Intent(
                            this,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                }

                if (str.equals("审核未通过，请完善资料")){
                    val spid: String = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0"
                    ) {
                        val uid: String = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(
                        Intent(context, EnterpriseCertificationActivity::class.java)
                    )
                    return@setOnClickListener
                }
                // Any other message, once logged in, opens a chat with the "admin_pdq" account.
                ChatUtil.toChatWithActivity(
                    this,
                    "admin_pdq",
                    "星河在线客服",
                    "",
                    ""
                )
            }

        } catch (e: java.lang.Exception) {
        }

    }

    private var PointDialog: MainListItemDialog? = null
    internal fun PointDialogToastView(str : String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Built once and reused on later calls, unlike promptForReviewDialog, which is rebuilt
        // every time.
        if (PointDialog == null) {
            PointDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            PointDialog!!.setCancelable(true)
            PointDialog!!.setCanceledOnTouchOutside(true)
        }
        try{
            PointDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView
            val showTextTilte = mView.findViewById<View>(R.id.tv_hint) as TextView
            val showText = mView.findViewById<View>(R.id.cb_service_rules) as TextView

            showTextExit.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            showTextTilte.text = "提示"
            showTextSubmit.text = "去添加"

            showText.gravity = Gravity.CENTER
            val currentGravity  = showText.gravity
            // An empty str keeps the layout's default text.
            if (!TextUtils.isEmpty(str)){
                showText.text=str
            }
            showTextExit.setOnClickListener(View.OnClickListener {
                PointDialog!!.dismiss()
            })

            showTextSubmit.setOnClickListener(View.OnClickListener {
                PointDialog!!.dismiss()
                // 打开职位管理页
                var intent = Intent()
                intent.setClass(this, EnterpriseJobManagementActivity::class.java)
                // Passes tab index 1 to the job management screen.
                intent.putExtra("home_tab", 1);
                startActivity(intent)
                return@OnClickListener
            })
        } catch (e: java.lang.Exception) {
        }
    }


    private var supplementDialog: MainListItemDialog? = null
    private fun SupplementToastView(str : String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)

        // Built once and reused. The submit button only dismisses the dialog.
        if (supplementDialog == null) {
            supplementDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            supplementDialog!!.setCancelable(true)
            supplementDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            supplementDialog!!.show()
            val showTextSubmit = mView.findViewById<View>(R.id.tv_hint_2) as TextView
            val showTextExit = mView.findViewById<View>(R.id.tv_hint_1) as TextView

            showTextExit.text = "稍后发布"

            showTextSubmit.text = "立即发布"

            val showText = mView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            if (!TextUtils.isEmpty(str)) {
                showText.text = str
            }
            showTextExit.setOnClickListener(View.OnClickListener {
                supplementDialog!!.dismiss()
            })
            showTextSubmit.setOnClickListener {
                supplementDialog!!.dismiss()

            }
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Runs on the main thread because loadData updates the UI. A finished login and an info update
     * both reload the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // A null event is ignored.
        if (null != event) {
            val scode = event.scode
            if (scode == "login_finish") {
                this.loadData()
            }else if (scode  == "info_update") {
                this.loadData()
            }
        }
    }

    /**
     * 提交收藏
     */
    private fun loadDataCollect() {
        val treeMap = TreeMap<String, String>()

        treeMap["ids"] = id_2
        // fav_type "2" is sent together with the ids from id_2.
        treeMap["fav_type"] = "2"
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        // The loading dialog opens before the request. onDialogEnd runs first in both callbacks,
        // so a body that fails to parse still closes it.
        onDialogStart()
        retrofitHttpService.getFavourite(map).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The server message is shown on both outcomes, and the page reloads only
                        // after a 200 code.
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                // A network failure only closes the loading dialog. No toast is shown.
                onDialogEnd()
            }
        })
    }

}
