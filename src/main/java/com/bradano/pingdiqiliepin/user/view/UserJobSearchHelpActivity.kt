/*
 * Shows a job-search help page and lets the user spend points to request help. onCreate wires the
 * back and help buttons, builds the Retrofit service and prepares vb_view through WebViewUtil,
 * then loadData2 fetches help content of type "4" and renders it as HTML in a new WebView inside
 * mParentLayout. Tapping tv_help opens the points dialog, and confirming there calls loadData,
 * which needs a stored token and otherwise opens the login screen. A 200 reply to that request
 * opens a second dialog with a submission notice, and onDestroy dismisses either dialog that is
 * still referenced.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HelpDetailBean
import com.bradano.RetrofitHttpApi.bean.JobHelpBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_user_job_search_help.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class UserJobSearchHelpActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before loadData2 runs, and both network calls use it, so any request
     * made earlier would throw an uninitialized-property exception.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var webViewUtil: WebViewUtil

    /**
     * Cached while shown, and set back to null by every button in the dialog, so the next tap
     * builds a new dialog around a freshly inflated view.
     */
    private var pointsReminderDialog: MainListItemDialog? = null
    private var pointsReminderDialog2: MainListItemDialog? = null
    /**
     * The points cost read from ShareUtil under "integral_job_help"; while it is empty, the dialog
     * keeps the hint text from its layout.
     */
    var integral_job_help = ""
    /**
     * Stays "0" unless the launching intent carries a non-empty "integral" extra.
     */
    private var integral = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_job_search_help)

        iv_back.setOnClickListener(this)
        tv_help.setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        webViewUtil = WebViewUtil(this,vb_view)
        webViewUtil.setWebView()
        if (!TextUtils.isEmpty(intent.getStringExtra("integral"))) {
            integral = intent.getStringExtra("integral")!!
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("integral_job_help"))) {
            integral_job_help = ShareUtil(context).GetContent("integral_job_help")
        }
        loadData2()
    }

    override fun onClick(v: View) {
        when (v) {
            iv_back -> finish()

            tv_help -> pointsReminderToastView("")
        }
    }

    private fun loadData2() {
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty("4")) {
            map["type"] = "4"
        }
        // The result is cast back to TreeMap, so putAddConstantParams must return a TreeMap or
        // this line throws ClassCastException.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is added only when one is stored; unlike loadData, this request is still sent
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getHelpDetail(map).enqueue(object : Callback<HelpDetailBean> {
            override fun onResponse(call: Call<HelpDetailBean>, response: Response<HelpDetailBean>) {
                // Ends the loading indicator before parsing, so it closes whatever the reply
                // holds.
                onDialogEnd()
                try {
                    // A null body throws here and lands in the catch below, leaving the layout as
                    // it was.
                    if (response.body()!!.code==200) {
                        var data = response.body()!!.data
                        var content = ""
                        if (data != null && data.content != null && !TextUtils.isEmpty(data.content)) {
                            content = data.content
                        }
                        // Clearing first makes a repeated load replace the old WebView instead of
                        // stacking another one under it.
                        mParentLayout.removeAllViews()
                        var webView =  WebView(context)
                        val sp = getSharedPreferences("Sysini1", 0)
                        // getBoolean returns true when "FIRST" has never been written, so
                        // JavaScript on vb_view stays off until that flag is stored as false.
                        if (sp.getBoolean("FIRST", true)) {
                            vb_view.settings.javaScriptEnabled = false //关闭网页js功能
                        } else {
                            vb_view.settings.javaScriptEnabled = true
                        }
                        webView!!.settings.domStorageEnabled = true
                        webView!!.settings.defaultTextEncodingName = "utf-8"
                        webView!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        webView!!.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // The content is wrapped by WebViewUtil.getHtmlData and followed by a
                        // word-wrap body style, so long unbroken text wraps inside the
                        // match-parent width.
                        webView!!.loadDataWithBaseURL(
                            "", WebViewUtil.getHtmlData(content) + "<body style=\"word-wrap:break-word;\"> </body>",
                            "text/html", "utf-8", null
                        )
                        mParentLayout.addView(webView)
                    }else{
                        // Any non-200 code shows the server's message as a toast, with no page
                        // rendered.
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<HelpDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadData() {

        var map = TreeMap<String, String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The paid request needs a login: with no token it ends the indicator, opens
        // UserLoginActivity with usertype "1" and sends nothing.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))) {
            map.put("token", ShareUtil(this).GetContent("token"))
        } else {
            onDialogEnd()
            startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
            return
        }

        retrofitHttpService.getJobHelp(map).enqueue(object : Callback<JobHelpBean> {
            override fun onResponse(
                call: Call<JobHelpBean>,
                response: Response<JobHelpBean>
            ) {
                onDialogEnd()
                try {
                    // Code 200 opens the confirmation dialog and 500 toasts the server message;
                    // any other code does nothing beyond ending the indicator.
                    if (response.body()!!.code == 200 ) {
                        response.body()!!.data
                        pointsReminderToastView2("")
                    } else if (response.body()!!.code == 500 ) {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Any exception while reading the reply, such as a null body, shows a generic
                    // retry toast.
                    ToastUtil.showToast(context, "请求失败，请稍后重试")
                }
            }

            override fun onFailure(
                call: Call<JobHelpBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog from outliving its window when the activity is destroyed
        // while it is showing.
        if (pointsReminderDialog != null) {
            pointsReminderDialog!!.dismiss()
        }
        if (pointsReminderDialog2 != null) {
            pointsReminderDialog2!!.dismiss()
        }

    }

    /**
     * 求职帮助积分提示弹框
     */
    private fun pointsReminderToastView(problemType: String) {

        // A new view is inflated on every call, but it is handed to a dialog only when
        // pointsReminderDialog is null.
        var mView: View? = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder, null, false)
        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(
                this, mView, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            mView!!.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            pointsReminderDialog!!.show()
            val tv_hint_2 = mView!!.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = mView!!.findViewById(R.id.tv_hint_1) as TextView
            val iv_t_close = mView!!.findViewById(R.id.iv_t_close) as ImageView

            // With a cost of "10", tv_hint_1 reads the consume-10-points prompt; with an empty
            // cost, the layout text stays.
            if (!TextUtils.isEmpty(integral_job_help)) {
                tv_hint_1.text = "消耗" + integral_job_help + "积分进行获得帮助"
            }

            iv_t_close.setOnClickListener {
                pointsReminderDialog!!.dismiss()
                pointsReminderDialog = null
            }
            // Confirming closes the dialog, then starts loadData, which spends the points or sends
            // the user to log in.
            tv_hint_1.setOnClickListener {
                pointsReminderDialog!!.dismiss()
                loadData()
                pointsReminderDialog = null
            }
            tv_hint_2.setOnClickListener {
                pointsReminderDialog!!.dismiss()
                pointsReminderDialog = null
            }


        } catch (e: Exception) {

        }
    }

    /**
     * Reuses the points layout as a notice after a successful submission: it replaces the message
     * text, relabels tv_hint_1 as a close button, and lets all three controls dismiss it.
     */
    private fun pointsReminderToastView2(problemType: String) {
        var mView: View? = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder, null, false)
        if (pointsReminderDialog2 == null) {
            pointsReminderDialog2 = MainListItemDialog(
                this, mView, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            mView!!.bringToFront()
            pointsReminderDialog2!!.setCancelable(true)
            pointsReminderDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            pointsReminderDialog2!!.show()
            // Unlike the first dialog, this one also looks up tv_hint2 to hold the long notice
            // text.
            val tv_hint2 = mView!!.findViewById(R.id.tv_hint2) as TextView
            val tv_hint_2 = mView!!.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = mView!!.findViewById(R.id.tv_hint_1) as TextView
            val iv_t_close = mView!!.findViewById(R.id.iv_t_close) as ImageView

            tv_hint2.text = "您已成功提交，平地起不提供任何线上交易服务，请谨慎处理与精英猎头的合作，谢谢!"
            tv_hint_1.text = "关闭"

            iv_t_close.setOnClickListener {
                pointsReminderDialog2!!.dismiss()
                pointsReminderDialog2 = null
            }
            tv_hint_1.setOnClickListener {
                pointsReminderDialog2!!.dismiss()
                pointsReminderDialog2 = null
            }
            tv_hint_2.setOnClickListener {
                pointsReminderDialog2!!.dismiss()
                pointsReminderDialog2 = null
            }


        } catch (e: Exception) {

        }
    }
}
