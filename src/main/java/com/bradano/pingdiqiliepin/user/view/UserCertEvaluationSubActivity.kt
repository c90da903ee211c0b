/*
 * Shows one certificate evaluation result, passed in as a JSON string in the launching intent, and
 * offers follow-up actions from it. onCreate sets a default "not met" layout and reads the intent
 * extras, then initCom parses the JSON into DataBean and switches views and texts to match it. The
 * click handler uses the same parsed data and raw JSON to open a poster screen, a contact dialog
 * or an online chat. Course items from the list arrive as "view_courses" events, and each opens a
 * confirmation dialog that launches the course page in a browser.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertEvaluationSubBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.UserCertEvaluationSubAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCertEvaluationSubActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Raw JSON kept unchanged so it can be forwarded to the poster screen, which parses it again.
     */
    var jsonData: String = ""
    /**
     * Stays null until initCom parses jsonData. The contact dialog checks it for null because a
     * launch without jsonData never parses anything.
     */
    var DataBean: CertEvaluationSubBean.DataBean? = null
    var address: String = ""
    var title_tips: String = ""
    private lateinit var userCertEvaluationSubAdapter: UserCertEvaluationSubAdapter
    /**
     * Backing list given to the adapter in onCreate. initCom refills this same instance rather
     * than replacing it.
     */
    private val ItemList = mutableListOf<CertEvaluationSubBean.DataBean.ListBean>()
    /**
     * Stored so onDestroy can dismiss the contact dialog if it is still open.
     */
    private var showDialog: MainListItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cert_evaluation_sub)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_generate_poster).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)//咨询电话
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)//在线咨询
        // These visibilities are the defaults for a result that is not met. initCom only changes
        // them when the parsed data says otherwise, so missing or empty fields leave this state in
        // place.
        findViewById<RelativeLayout>(R.id.rl_code).visibility = View.GONE//不符合条件布局
        findViewById<RelativeLayout>(R.id.rl_img2).visibility = View.VISIBLE//未达标布局
        findViewById<RelativeLayout>(R.id.rl_img).visibility = View.GONE//达标布局
        findViewById<TextView>(R.id.tv_accord).visibility = View.GONE//达标时的布局中的符合条件
        findViewById<LinearLayout>(R.id.ll_list).visibility = View.GONE//列表布局

        userCertEvaluationSubAdapter =
            UserCertEvaluationSubAdapter(this@UserCertEvaluationSubActivity, ItemList)
        // Vertical scrolling is turned off, so the list does not scroll by itself.
        findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            object : LinearLayoutManager(this, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        findViewById<RecyclerView>(R.id.rv_view).adapter = userCertEvaluationSubAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(this, R.color.co_tr))
            )
        )

        // An extra that is absent or empty leaves the field at its empty default. initCom runs
        // only when jsonData is present, so without it the screen keeps the defaults set above.
        if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
            address = intent.getStringExtra("address")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title_tips"))) {
            title_tips = intent.getStringExtra("title_tips")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            initCom()
        }
    }

    private fun initCom() {
        // The whole JSON string is mapped onto DataBean. Fields missing from the JSON stay null,
        // which is why every field below is checked before use.
        DataBean = Gson().fromJson(jsonData, CertEvaluationSubBean.DataBean::class.java)
        DataBean?.let {
            // The two cert_msg checks split on one fixed refusal text. Any other message is shown
            // in tv_tips2, while that exact text instead reveals the rl_code layout and leaves
            // tv_tips2 unchanged.
            if (!TextUtils.isEmpty(it.cert_msg)) {
                if (!DataBean!!.cert_msg.equals("对不起，您的条件不符合")) {
                    findViewById<TextView>(R.id.tv_tips2).text = DataBean!!.cert_msg
                }
            }
            if (!TextUtils.isEmpty(DataBean!!.cert_msg)) {
                if (DataBean!!.cert_msg.equals("对不起，您的条件不符合")) {
                    findViewById<RelativeLayout>(R.id.rl_code).visibility = View.VISIBLE//不符合条件布局
                }
            }

            // Only the exact value "1" switches to the "met" layout. It runs after the cert_msg
            // step, so its fixed text replaces any message written to tv_tips2 above.
            if (!TextUtils.isEmpty(DataBean!!.is_conform)) {
                if (DataBean!!.is_conform == "1") {
                    findViewById<RelativeLayout>(R.id.rl_img2).visibility = View.GONE//未达标布局
                    findViewById<RelativeLayout>(R.id.rl_img).visibility = View.VISIBLE//达标布局
                    findViewById<TextView>(R.id.tv_accord).visibility =View.VISIBLE//达标时的布局中的符合条件
                    findViewById<TextView>(R.id.tv_tips2).text = "符合报考条件"
                }
            }

            if (!TextUtils.isEmpty(DataBean!!.pass_num)) {
                // For example, a pass_num of "120" produces the line "- 已经有120人获得此报考条件 -".
                findViewById<TextView>(R.id.tv_tips1).text = "- 已经有${DataBean!!.pass_num}人获得此报考条件 -"
            }

            if (DataBean!!.cert_name != null) {
                findViewById<TextView>(R.id.tv_certificateIntroduction_title).text =
                    DataBean!!.cert_name.toString()
            }

            if (!TextUtils.isEmpty(DataBean!!.cert_info)) {
                findViewById<TextView>(R.id.tv_certificateIntroduction).text =
                    DataBean!!.cert_info.toString()
            }
            // This runs after the cert_name step, so a non-empty title_tips extra wins over the
            // certificate name as the title.
            if (!TextUtils.isEmpty(title_tips)) {
                findViewById<TextView>(R.id.tv_certificateIntroduction_title).text = title_tips
            }

            if (!TextUtils.isEmpty(title_tips)) {
                findViewById<TextView>(R.id.tv_certificateIntroduction_title_tips_2).text = title_tips
            }
            // A null or empty list keeps ll_list hidden and leaves ItemList as it was.
            if (DataBean!!.list != null && DataBean!!.list.size > 0) {
                findViewById<LinearLayout>(R.id.ll_list).visibility = View.VISIBLE//列表布局
                ItemList.clear()
                ItemList.addAll(DataBean!!.list)
                userCertEvaluationSubAdapter.updatalist(ItemList)
            }
        }
    }

    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares it with the clicked view, so a click on
        // any view not listed here does nothing.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<LinearLayout>(R.id.ll_generate_poster) -> {
                // Forwards the unparsed JSON and the title so the poster screen can rebuild the
                // same content.
                context.startActivity(
                    Intent(
                        context,
                        UserCertEvaluationSubSharePosterActivity::class.java
                    ).putExtra("jsonData", jsonData)
                        .putExtra("title_tips", title_tips)
                )
            }
            findViewById<TextView>(R.id.tv_left) -> {
                ToastView("")
            }
            findViewById<TextView>(R.id.tv_right) -> {
                // An empty stored token sends the user to the login screen with usertype "1" and
                // stops there. The chat opens only when a token exists.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(this, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "1"
                        )
                    )
                    return
                }
                ChatUtil.toChatWithActivity(
                    this,
                    "service_account",
                    "示例在线客服", "", ""
                )
            }
        }
    }

    /**
     * 联系方式弹窗
     */
    private fun ToastView(data: String) {
        // A new view and dialog are built on every call. The previous reference in showDialog is
        // replaced by the new one.
        val mDialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_contact, null, false)
        val params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        //初始化自定义样式dialog
        showDialog =
            MainListItemDialog(this, mDialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        mDialogView.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv8: TextView = mDialogView.findViewById(R.id.tv_contact_details)
            val iv5: ImageView = mDialogView.findViewById(R.id.iv_contact_details)
            val tv6: TextView = mDialogView.findViewById(R.id.tv_contact_address)
            val iv6: ImageView = mDialogView.findViewById(R.id.iv_close)

            // Each label is filled only from a non-empty field. Otherwise the text from the dialog
            // layout stays.
            if (DataBean != null) {
                if (!TextUtils.isEmpty(DataBean!!.mobile)) {
                    tv8.text = "联系方式：" + DataBean!!.mobile
                }
                if (!TextUtils.isEmpty(DataBean!!.address)) {
                    tv6.text = "公司地址：" + DataBean!!.address
                }
                if (!TextUtils.isEmpty(DataBean!!.contact_pic)) {
                    // A contact_pic that contains "http" is used as a full URL. Anything else is
                    // treated as a path and prefixed with Constant.url_local, so "/img/c.png"
                    // becomes Constant.url_local + "/img/c.png".
                    val url = if (DataBean!!.contact_pic.contains("http")) {
                        DataBean!!.contact_pic
                    } else {
                        Constant.url_local + DataBean!!.contact_pic
                    }
                    GlideUtils.loadImageView(context, url, iv5)
                }
            }
            iv6.setOnClickListener { showDialog!!.dismiss() }
            // Tapping the phone line copies the trimmed mobile number to the clipboard. A null
            // DataBean or mobile copies an empty string, and the toast is shown either way.
            tv8.setOnClickListener {
                val c = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                ToastUtil.showToast(
                    context,
                    "已复制到剪切板"
                )
                c.text = DataBean?.mobile?.trim() ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kept between calls so ShowCourseToastView can tell whether a course dialog is already open.
     * Both buttons set it back to null.
     */
    private var showCourseDialog: MainListItemDialog? = null

    /**
     * 打开课程弹窗
     */
    private fun ShowCourseToastView(data: String) {
        val mDialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        // An existing dialog is reused only while it is showing. Both buttons clear the field,
        // and a closed dialog is replaced, so the next call builds a fresh one.
        if (showCourseDialog == null || !showCourseDialog!!.isShowing) {
            //初始化自定义样式dialog
            showCourseDialog = MainListItemDialog(
                context,
                mDialogView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            mDialogView.bringToFront()
            showCourseDialog!!.setCancelable(true)
            showCourseDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            showCourseDialog!!.show()
            val hintTv: TextView = mDialogView.findViewById(R.id.tv_hint)
            val cbServiceRules: TextView = mDialogView.findViewById(R.id.cb_service_rules)
            val ok: TextView = mDialogView.findViewById(R.id.tv_hint_2)
            val cancel: TextView = mDialogView.findViewById(R.id.tv_hint_1)

            // The shared dialog layout's texts are set here for a yes/no prompt. "取消" closes the
            // dialog, and "打开" opens the given URL first and then closes.
            hintTv.text = "提示"
            cancel.text = "取消"
            ok.text = "打开"
            hintTv.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
            cbServiceRules.text = "您是否需要打开该课程？"

            cancel.setOnClickListener {
                showCourseDialog!!.dismiss()
                showCourseDialog = null
            }
            ok.setOnClickListener {
                openBrowser(context, data)
                showCourseDialog!!.dismiss()
                showCourseDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开网页
     * @param context
     * @param url
     */
    private fun openBrowser(context: Context, url: String) {
        // Builds a plain VIEW intent for the parsed URI, so the system chooses which app opens the
        // course page.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(url)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * 接收
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        // Only "view_courses" events with data are handled, and that data is cast to a list item.
        // Its h5DetailUrl becomes the URL offered in the course dialog.
        if (event.scode == "view_courses" && event.data != null) {
            val item = event.data as CertEvaluationSubBean.DataBean.ListBean
            ShowCourseToastView(item.h5DetailUrl)
        }
    }

    /**
     * Dismisses any dialog still open on this activity's window as the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        showCourseDialog?.dismiss()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
