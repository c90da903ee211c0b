/*
 * Shows an employer one of its job postings and lets it stop or resume hiring, spend a refresh or
 * top credit, edit the job, or share it. onCreate takes the job id, and optionally a JSON list
 * item, from the intent and sets the status buttons from them. loadJobData then fetches the full
 * detail, fills the visible page and a hidden share card, and starts loadSetMealData to read the
 * account's credit counts. Those counts, kept as strings, decide in switchTipsToastView whether
 * confirming spends a credit or opens the purchase screen. status ("0" hiring, "1" stopped) is
 * changed in onCreate, loadJobData and loadData, and each of them then calls setData to redraw the
 * buttons.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ImageUtils
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.activity_enterprise_job_management_details.*

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is the single click listener for its buttons, and onClick dispatches by comparing
 * the clicked view with the synthetic view properties. Each server call builds a TreeMap of
 * parameters, passes it through Constant.putAddConstantParams, and adds the stored token when one
 * exists.
 */
class EnterpriseJobManagementDetailsActivity : MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null

    /**
     * Created in onCreate before any request method runs, so every network method relies on
     * onCreate having completed first.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Holds the share-choice dialog built by ToastView, so onDestroy can dismiss it if it is still
     * showing.
     */
    private var showDialog: MainListItemDialog? = null
    /**
     * Holds the top/refresh confirmation dialog. switchTipsToastView replaces it on every call,
     * and onDestroy dismisses it.
     */
    private var switchDialog: MainListItemDialog? = null
    private var tab_position = 0
    /**
     * Server id of the job. It is filled from the jsonData extra, then overwritten by the id extra
     * when that is non-empty. Requests send it under different keys: id for the detail, job_id for
     * the status toggle, jobid for refresh and top, and obj_id for the share report.
     */
    private var job_id = ""
    private var page = 1
    private var uid = ""
    private var pagesize = 10
    private var page_total = 1
    /**
     * "0" means the job is hiring and "1" means it has stopped. Any other value makes setData
     * change nothing, so the layout's default button state stays visible.
     */
    private var status = "0"
    private var jsonData = ""
    private var titles: List<String> = ArrayList()
    private var fragments: List<Fragment> = ArrayList()
    /**
     * Used as the title of the mini-program share in shareApp. setShareData appends the job name
     * and a space to it.
     */
    private var jobShareName: String = ""
    private var jobname = ""
    /**
     * Remaining refresh credits as a string from loadSetMealData. It stays empty until that
     * response arrives, and both empty and "0" count as none left. For example, "2" lets the
     * refresh dialog call RefreshJob.
     */
    private var breakjob_num = ""
    /**
     * Remaining top credits, handled the same way as breakjob_num. For example, "0" makes the top
     * dialog offer the purchase screen instead of calling TopJob.
     */
    private var top_num = ""
    /**
     * Account points passed on to EnterpriseSetMealSubActivity. loadSetMealData resets it to "0"
     * whenever the response carries statis.
     */
    private var integral = ""
    /**
     * Full job detail from the last successful detail response. It is null until that response
     * arrives. onClick serialises it into the extras of the share-poster and edit screens.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null
    /**
     * Requires the jsonData or id extra to find the job. With neither, job_id stays empty and the
     * detail request is sent without an id parameter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management_details)
        mInflater = LayoutInflater.from(context)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        iv_back.setOnClickListener(this)
        // A list item passed as JSON gives both the id and the current status. This lets setData
        // draw the right buttons before the detail request returns.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            val stringExtra = intent.getStringExtra("jsonData")
            // Only this branch sets DataBean.
            DataBean = Gson().fromJson(stringExtra, MCompanyCJobListBean.DataBean.ListBean::class.java)
            // The !! here relies on Gson returning a non-null object for a non-empty string. If id
            // or status is absent from the JSON, these fields can receive null from Java-side Gson
            // parsing.
            job_id = DataBean!!.id
            status = DataBean!!.status

        }
        // Read after jsonData, so when both extras are present the plain id extra wins.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            job_id = intent.getStringExtra("id")!!
        }
        // Listeners are attached and the buttons drawn from the intent status first. loadJobData
        // then fills the text and may correct status from the server's operation keys.
        initView()
        setData()
        loadJobData()
        // These three calls make the summary field read-only for display, while its text is still
        // set from the description in loadJobData.
        ed_summary.setCursorVisible(false)
        ed_summary.setFocusable(false)
        ed_summary.setFocusableInTouchMode(false)
    }

    /**
     * Maps status onto the toggle button's label and onto whether share, refresh and top are
     * offered. These are shown only while hiring ("0") and hidden when stopped ("1"). For example,
     * after loadData reports a stop, status becomes "1", so the three actions disappear and the
     * button offers to start hiring.
     */
    private fun setData() {
        if (!TextUtils.isEmpty(status)) {
            if (status == "0") {
                tv_job_right.text = "停止招聘"
                tv_share.visibility = View.VISIBLE
                tv_break.visibility = View.VISIBLE
                tv_top.visibility = View.VISIBLE
            } else if (status == "1") {
                tv_job_right.text = "开始招聘"
                tv_share.visibility = View.GONE
                tv_break.visibility = View.GONE
                tv_top.visibility = View.GONE
            }
        }
    }

    /**
     * Only click listeners are attached here; the back button's listener is attached in onCreate.
     */
    private fun initView() {
        ll_bottom.setOnClickListener(this)
        tv_share.setOnClickListener(this)
        tv_break.setOnClickListener(this)
        tv_top.setOnClickListener(this)
        tv_job_right.setOnClickListener(this)
        tv_edit.setOnClickListener(this)
    }

    //分享
    private fun ToastView(data: String) {
        var view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_share2, null, false)
        var linearParams: FrameLayout.LayoutParams? = null
        linearParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog must be assigned before show(), because the click lambdas below dismiss it
        // through the field.
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)

        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        // show() and the view lookups sit in a try, so a failure to show or a missing child view
        // only prints a stack trace.
        try {
            showDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
                // The bitmap is taken from the current content of ll_share, so it reflects
                // whatever setShareData last wrote. Before the detail loads, the card still has
                // its layout defaults.
                val bmp =
                    ImageUtils.createBitmapFromView(ll_share)
                val bmp2 = Bitmap.createBitmap(bmp)
                shareAppImage(bmp2)
            }
            tv_hint_2.setOnClickListener {
                this.startActivity(
                    Intent(context, UserSharePosterActivity::class.java).putExtra(
                        "id",
                        job_id
                    ).putExtra("title", "职位分享")
                )
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reports a completed share to the server as share_type "1" for this job. The response body is
     * ignored; both callbacks and the no-token branch only call onDialogEnd. Without a token, no
     * request is sent.
     */
    private fun shareTaskTaskFinish() {
        var params = TreeMap<String, String>()
        params.put("share_type", "1");
        params.put("obj_id", job_id);
        // The cast assumes putAddConstantParams hands back a TreeMap. Any other map type would
        // throw ClassCastException here.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
            retrofitHttpService.getShareTask(params)
                .enqueue(object : Callback<BaseBean> {
                    override fun onResponse(
                        call: Call<BaseBean>,
                        response: Response<BaseBean>
                    ) {
                        onDialogEnd()

                    }

                    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else {
            onDialogEnd()
        }
    }

    /**
     * The image serves as its own thumbnail and is scaled rather than quality-compressed. The
     * share panel lists WeChat and QQ only. A successful share reaches umShareListener.onResult,
     * which calls shareTaskTaskFinish.
     */
    private fun shareAppImage(b: Bitmap) {
        val image = UMImage(context, b)
        image.setThumb(image)
        image.compressStyle = UMImage.CompressStyle.SCALE
        ShareAction(this).withMedia(image)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ
            )
            .setCallback(umShareListener)
            .open();

    }

    /**
     * Builds a WeChat mini-program card whose thumbnail is a snapshot of ll_share, with
     * jobShareName as the title and a page path that carries job_id as the id query parameter.
     */
    private fun shareApp() {
        val umImage = UMMin(Constant.url_local)
        val bmp =
            ImageUtils.createBitmapFromView(ll_share)
        val bmp2 = Bitmap.createBitmap(bmp)
        umImage.setThumb(UMImage(this, bmp2))
        umImage.title = jobShareName
        umImage.path = "pages/jo-  bDetails/jobDetails?id=" + job_id
        umImage.userName = "YOUR_MINI_PROGRAM_ID"
        ShareAction(this).withMedia(umImage)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open();
    }

    /**
     * Only a successful result triggers the server report; start, error and cancel are ignored, so
     * a cancelled share is never reported.
     */
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }


        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }


        override fun onCancel(share_media: SHARE_MEDIA) {

        }
    }

    /**
     * The UMeng share SDK delivers some platform results through the host activity, so forwarding
     * here lets umShareListener receive its callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }

            // Before the detail response arrives, jobDetailBean is null and Gson serialises it as
            // the text "null", so the poster screen receives that string as jsonData.
            tv_share -> {
                context.startActivity(
                    Intent(context, EnterpriseSharePosterDetailActivity::class.java).putExtra(
                        "title",
                        ""
                    ).putExtra("jsonData", Gson().toJson(jobDetailBean))
                )
            }
            // The edit screen gets both the id and the current detail JSON, so it can prefill the
            // form without fetching it again.
            tv_edit -> {
                startActivity(
                    Intent(
                        this,
                        PostAJobActivity::class.java
                    ).putExtra("id", job_id).putExtra("jsonData",  Gson().toJson(jobDetailBean))
                )
            }

            // "1" selects the top-job variant of the confirmation dialog and "2" the refresh
            // variant; switchTipsToastView and its confirm handler branch on these two values.
            tv_top -> {
                switchTipsToastView("1")
            }
            tv_break -> {
                switchTipsToastView("2")
            }
            tv_job_right -> {

                // Toggles hiring on the server; the new status is read back from the response
                // message in loadData.
                loadData()
            }
        }
    }

    /**
     * Shows a confirmation dialog for spending one top credit (data "1") or one refresh credit
     * (data "2"). The message and the confirm label depend on whether top_num or breakjob_num is
     * non-empty and not "0". When no credit is left, the confirm button opens
     * EnterpriseSetMealSubActivity with integral and uid instead of calling the server. Any other
     * data value leaves the default texts, and confirming then does nothing but dismiss.
     */
    private fun switchTipsToastView(data: String) {
        var view =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_content_title, null, false)

        var linearParams: FrameLayout.LayoutParams? = null
        linearParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Any earlier dialog is closed and dropped first, so each call builds a fresh dialog
        // around the newly inflated view.
        switchDialog?.dismiss()
        switchDialog = null
        if (switchDialog == null) {
            switchDialog =
                MainListItemDialog(
                    this,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            switchDialog!!.setCancelable(true)
            switchDialog!!.setCanceledOnTouchOutside(true)
        } else {
            switchDialog!!.dismiss()
        }

        try {
            switchDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_switch_company_message = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            // These resource texts and colours are set first, then the title, button labels and
            // colours are overwritten by the literal values below. Only the message text from
            // txt_switch_company_tips_1 survives when data is neither "1" nor "2".
            tv_hint.text = getString(R.string.txt_tips_)
            tv_hint.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_hint.visibility = View.VISIBLE
            tv_switch_company_message.text = getString(R.string.txt_switch_company_tips_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_2.text = getString(R.string.txt_confirmed_)

            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            tv_hint_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

            tv_hint_1.text = "不了，谢谢"
            tv_hint_2.text = "确认"
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            if (!TextUtils.isEmpty(data)) {
                if (data == "1") {
                    tv_switch_company_message.gravity = Gravity.CENTER
                    // The counts are compared as strings, so only an empty value or exactly "0"
                    // counts as none. For example, "00" or "-1" would still be treated as
                    // available.
                    if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                        tv_switch_company_message.text = "消耗1次置顶数，置顶可让职位靠前"
                    } else {
                        tv_switch_company_message.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    }
                } else if (data == "2") {
                    tv_switch_company_message.gravity = Gravity.CENTER
                    if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                        tv_switch_company_message.text = "消耗1次刷新数，刷新可让职位靠前"
                    } else {
                        tv_switch_company_message.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    }
                }
            }

            tv_hint_1.setOnClickListener {
                switchDialog!!.dismiss()
                switchDialog = null
            }
            // The confirm handler checks the count again when it is clicked rather than using the
            // dialog's message, but it reads the same fields and so reaches the same decision.
            tv_hint_2.setOnClickListener {

                switchDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    if (data == "1") {
                        if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                            TopJob()
                        } else {
                            this.startActivity(
                                Intent(
                                    context,
                                    EnterpriseSetMealSubActivity::class.java
                                ).putExtra("integral", integral).putExtra("uid", uid)
                            )
                        }
                    } else if (data == "2") {
                        if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                            RefreshJob()
                        } else {
                            this.startActivity(
                                Intent(
                                    context,
                                    EnterpriseSetMealSubActivity::class.java
                                ).putExtra("integral", integral).putExtra("uid", uid)
                            )
                        }

                    }
                }

                // Cleared after the action is started, so onDestroy does not dismiss a dialog that
                // is already closed.
                switchDialog = null

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the account's rating and statistics and stores uid, integral, breakjob_num and
     * top_num for the top/refresh dialogs. Without a token, no request is sent and the fields keep
     * their values. It runs after every detail load, refresh and top, so the counts follow each
     * credit spent.
     */
    private fun loadSetMealData() {
        var params = TreeMap<String, String>()


        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
            retrofitHttpService.getMyRating(params)
                .enqueue(object : Callback<MyRatingBean> {
                    override fun onResponse(
                        call: Call<MyRatingBean>,
                        response: Response<MyRatingBean>
                    ) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == 200) {
                                val bean = response.body()!!.data
                                if (bean != null) {
                                    if (bean.rating != null) {
                                        // uid is cleared only when rating is present, so a
                                        // response without rating keeps the previous uid.
                                        uid = ""
                                        if (!TextUtils.isEmpty(bean.rating.id)) {
                                            uid = bean.rating.id
                                        }
                                    }
                                    if (bean.statis != null) {
                                        val mStatis = bean.statis
                                        integral = "0"
                                        if (!TextUtils.isEmpty(mStatis.integral)) {
                                            integral = mStatis.integral
                                        }
                                        // Unlike integral, an empty count in the response does not
                                        // reset the field. For example, a stored top_num of "3"
                                        // stays "3" if the new top_num is empty.
                                        if (!TextUtils.isEmpty(mStatis.breakjob_num)) {
                                            breakjob_num = mStatis.breakjob_num
                                        }
                                        if (!TextUtils.isEmpty(mStatis.top_num)) {
                                            top_num = mStatis.top_num
                                        }
                                    }
                                }
                            } else {
                                // A body whose code is not 200 shows its message. A null body
                                // throws inside the try and is swallowed with no message.
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
    }

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    /**
     * Loads the job detail and writes every visible field. Each text view is cleared before it is
     * set, so a reload shows no stale text. It also fills the share card through setShareData,
     * corrects status from the server's operation keys, and then redraws the buttons. A failed
     * request only closes the progress dialog.
     */
    private fun loadJobData() {

        var params = TreeMap<String, String>()
        // Without a job id, the request goes out with only the constant parameters and the token.
        if (!TextUtils.isEmpty(job_id)) {
            params["id"] = job_id
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        // The progress dialog is closed in both callbacks. Here the request is sent even without a
        // token, unlike the share report and the credits request.
        onDialogStart()
        retrofitHttpService.getJobDetail(params)
            .enqueue(object : Callback<JobDetailBean> {
                override fun onResponse(
                    call: Call<JobDetailBean>,
                    response: Response<JobDetailBean>
                ) {
                    onDialogEnd()

                    try {
                        // Started before the body is checked, so the credit counts are refreshed
                        // even when the detail response is an error.
                        loadSetMealData()

                        // A null body makes this throw. The catch shows an error message, and the
                        // screen keeps whatever it showed before.
                        val bean2 = response.body()!!
                        if (bean2.code == 200) {
                            val mData = bean2.data
                            if (mData != null) {
                                // Stored before the fields are read, so the share and edit buttons
                                // can use the new detail even if a later step in this block
                                // throws.
                                jobDetailBean = mData
                                tv_name.text = ""
                                jobname = ""
                                tv_share_com_name.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.jobname)) {
                                    tv_name.text = jobDetailBean!!.job_info.jobname
                                    jobname = jobDetailBean!!.job_info.jobname
                                    tv_share_com_name.text = jobname
                                }
                                // Called after jobname is known, so the share card and
                                // jobShareName use the same job name as the header.
                                setShareData(jobDetailBean!!)
                                tv_status.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_salary)) {
                                    tv_status.text = jobDetailBean!!.job_info.job_salary
                                }

                                tv_salary.text = ""
                                // Each piece ends in a two-character tail that the final trim
                                // removes. The last city and all later
                                // pieces end in " | ". Example: cities A, B, C and experience E
                                // give "A B C | E | ", which trims to "A B C | E " with the space
                                // before the bar kept. City A alone gives "A | ", which trims to
                                // "A ".
                                var area = ""
                                // A city is followed only by a space when a next city exists, and
                                // by " | " when it is the last one, so cities read as one group
                                // before experience and education.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_one)) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)
                                    ) {
                                        area += "${jobDetailBean!!.job_info.job_city_one} "
                                    } else {
                                        area += "${jobDetailBean!!.job_info.job_city_one} | "
                                    }
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)
                                    ) {
                                        area += "${jobDetailBean!!.job_info.job_city_two} "
                                    } else {
                                        area += "${jobDetailBean!!.job_info.job_city_two} | "
                                    }
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)) {
                                    area += "${jobDetailBean!!.job_info.job_city_three} | "
                                }

                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_exp)) {
                                    area += "${jobDetailBean!!.job_info.job_exp} | "
                                }

                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_edu)) {
                                    area += "${jobDetailBean!!.job_info.job_edu} | "
                                }

                                // The length check protects substring when area is shorter than
                                // two characters. For example, "ab" becomes "".
                                if (!TextUtils.isEmpty(area)) {
                                    if (area.length > 2) area = area.substring(
                                        0,
                                        area.length - 2
                                    )
                                }

                                tv_salary.text = area
                                var avatar = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.logo)) {
                                    // A logo containing "http" anywhere is used as-is; any other
                                    // value is treated as a path on the app server. For example,
                                    // "/upload/a.png" becomes Constant.url_local followed by
                                    // "/upload/a.png". An empty logo passes "" to GlideUtils.
                                    avatar =
                                        if (jobDetailBean!!.job_info.logo.contains("http")) jobDetailBean!!.job_info.logo else Constant.url_local + jobDetailBean!!.job_info.logo
                                }
                                GlideUtils.loadImageView(context, avatar, civ_user_header)
                                tv_user_name.text = ""

                                var linkman = ""
                                // When join_info exists, its name is used even if empty, and
                                // linkman is then ignored. Only a missing join_info falls back to
                                // linkman.
                                if (jobDetailBean!!.job_info.join_info != null) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.join_info.name)) {
                                        linkman = jobDetailBean!!.job_info.join_info.name
                                    }
                                } else if (!TextUtils.isEmpty(jobDetailBean!!.job_info.linkman)) {
                                    linkman = jobDetailBean!!.job_info.linkman
                                }
                                tv_user_name.text = linkman
                                tv_my_set_meal.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.com_name)) {
                                    var company_name = jobDetailBean!!.job_info.com_name
                                    // Appends the join_info work name after a middle dot. For
                                    // example, com_name "X" and work_name "Y" show "X·Y". Without
                                    // com_name, nothing is shown, even if a work name exists.
                                    if (jobDetailBean!!.job_info.join_info != null) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info.join_info.work_name)) {
                                            company_name =
                                                company_name + "·" + jobDetailBean!!.job_info.join_info.work_name
                                        }
                                    }
                                    tv_my_set_meal.text = company_name
                                }
                                tv_vip.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_lastupdate)) {

                                    tv_vip.text =
                                        jobDetailBean!!.job_info.job_lastupdate
                                }
                                ed_summary.setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                    ed_summary.setText(jobDetailBean!!.job_info.description)
                                    // Clearing the container before adding a new WebView keeps
                                    // reloads from stacking one view per load.
                                    mParentLayout2
                                        .removeAllViews()
                                    mParentLayout2
                                        .visibility = View.VISIBLE
                                    val webView = WebView(context)
                                    webView.setVerticalScrollBarEnabled(false);
                                    webView.setHorizontalScrollBarEnabled(false);
                                    val sp: SharedPreferences =
                                        context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                                    // JavaScript stays off while the preference FIRST in "Sysini1"
                                    // is true or unset. It is on only after something has stored
                                    // false there.
                                    val isfirst = sp.getBoolean("FIRST", true)
                                    if (isfirst) {
                                        webView.getSettings().setJavaScriptEnabled(false);
                                    } else {
                                        webView.getSettings().setJavaScriptEnabled(true);

                                    }
                                    webView.getSettings().setDomStorageEnabled(true);
                                    webView.getSettings().setDefaultTextEncodingName("utf-8")
                                    webView.getSettings()
                                        .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)

                                    // getHtmlData wraps the description, and a body with word-wrap
                                    // is appended so long words break instead of widening the
                                    // page.
                                    val htmlCode: String =
                                        WebViewUtil.getHtmlData(jobDetailBean!!.job_info.description) + "<body style=\"word-wrap:break-word;\"> </body>"
                                    webView
                                        .setVisibility(View.VISIBLE)
                                    // webView3 is hidden whenever a description is present. With
                                    // no description, neither it nor mParentLayout2 is touched
                                    // here.
                                    webView3
                                        .setVisibility(View.GONE)
                                    // An empty base URL and a null history URL load the HTML as
                                    // inline content. The MIME type and encoding are passed
                                    // explicitly so non-ASCII text shows correctly.
                                    webView.loadDataWithBaseURL(
                                        "",
                                        htmlCode,
                                        "text/html",
                                        "utf-8",
                                        null
                                    )
                                    webView.setLayoutParams(
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )

                                    mParentLayout2
                                        .addView(webView)
                                }

                                // The server's list of allowed operations decides the status. With
                                // two or more keys, the second key is used; with exactly one, that
                                // key is used. "stop" means the job is hiring (status "0") and
                                // "recover" means it is stopped (status "1"). For example,
                                // ["refresh", "stop"] gives "0". Any other key, or an empty list,
                                // leaves status as it came from the intent or the default.
                                if (jobDetailBean!!.operation != null) {
                                    if (jobDetailBean!!.operation.operation_key.size > 0) {
                                        if (jobDetailBean!!.operation != null) {
                                            if (jobDetailBean!!.operation.operation_key.size >= 2) {
                                                if (!TextUtils.isEmpty(
                                                        jobDetailBean!!.operation.operation_key.get(
                                                            1
                                                        )
                                                    )
                                                ) {
                                                    if (jobDetailBean!!.operation.operation_key.get(
                                                            1
                                                        ) == "stop"
                                                    ) {
                                                        status = "0"
                                                    } else if (jobDetailBean!!.operation.operation_key.get(
                                                            1
                                                        ) == "recover"
                                                    ) {
                                                        status = "1"
                                                    }
                                                }
                                            } else {
                                                if (jobDetailBean!!.operation.operation_key.size == 1) {
                                                    if (!TextUtils.isEmpty(
                                                            jobDetailBean!!.operation.operation_key.get(
                                                                0
                                                            )
                                                        )
                                                    ) {
                                                        if (jobDetailBean!!.operation.operation_key.get(
                                                                0
                                                            ) == "stop"
                                                        ) {
                                                            status = "0"
                                                        } else if (jobDetailBean!!.operation.operation_key.get(
                                                                0
                                                            ) == "recover"
                                                        ) {
                                                            status = "1"
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Redraws the buttons with the status just derived, which may
                                // differ from the value onCreate used.
                                setData()

                                /**
                                 * 公司介绍
                                 */
                                tv_share_introduce.text = ""

                                // The same description is rendered a second time for the share
                                // card, through getHtmlData2 into mParentLayout3. It is also set
                                // as plain text in tv_share_introduce.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                    mParentLayout3
                                        .removeAllViews()
                                    val webView = WebView(context)
                                    webView.setVerticalScrollBarEnabled(false);
                                    webView.setHorizontalScrollBarEnabled(false);
                                    val sp: SharedPreferences =
                                        context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                                    val isfirst = sp.getBoolean("FIRST", true)
                                    if (isfirst) {
                                        webView.getSettings().setJavaScriptEnabled(false);
                                    } else {
                                        webView.getSettings().setJavaScriptEnabled(true);

                                    }
                                    webView.getSettings().setDomStorageEnabled(true);
                                    webView.getSettings().setDefaultTextEncodingName("utf-8")
                                    webView.getSettings()
                                        .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)

                                    val htmlCode: String =
                                        WebViewUtil.getHtmlData2(jobDetailBean!!.job_info.description) + "<body style=\"word-wrap:break-word;\"> </body>"

                                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

                                    webView.loadDataWithBaseURL(
                                        "",
                                        htmlCode,
                                        "text/html",
                                        "utf-8",
                                        null
                                    )
                                    webView.setLayoutParams(
                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    mParentLayout3
                                        .addView(webView)

                                    // Html.fromHtml with a mode flag exists only from API 24.
                                    // Older devices use the single-argument form, and toString()
                                    // there keeps only the text without styling spans.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        tv_share_introduce.text =
                                            Html.fromHtml(
                                                jobDetailBean!!.job_info.description,
                                                Html.FROM_HTML_MODE_LEGACY
                                            )
                                    } else {
                                        (Html.fromHtml(jobDetailBean!!.job_info.description)
                                            .toString()).also {
                                            tv_share_introduce.text = it
                                        }
                                    }
                                }

                                /**
                                 * 公司福利
                                 */
                                tv_share_welfare.text = ""
                                // The welfare string is shown raw here; setShareData splits the
                                // same string into separate tags.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.welfare)) {
                                    tv_share_welfare.text = jobDetailBean!!.job_info.welfare
                                }

                            }
                        } else {
                            ToastUtil.showToast(context, bean2.message)
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception in this block, including a null body, ends with a generic
                        // load-failure toast. Fields already written before the throw keep their
                        // new values.
                        ToastUtil.showToast(context, "加载失败")
                    }


                }

                // A transport failure shows no message; the screen keeps what it already showed.
                override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                    onDialogEnd()

                }
            })
    }

    /**
     * Fills the hidden share card (ll_share) that ToastView and shareApp turn into an image: job
     * name, company, salary, city, logo and welfare tags. Each text is cleared first, so missing
     * fields show empty rather than leftover text.
     */
    private fun setShareData(jobDetailBean: JobDetailBean.DataBean) {
        /**
         * 分享海报
         */
        tv_salary_share.text = ""
        tv_introduction_company_share.text = ""
        tv_company_name_share.text = ""
        tv_address_company_share.text = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info.jobname)) {
            tv_introduction_company_share.text = jobDetailBean.job_info.jobname
        }

        if (!TextUtils.isEmpty(jobDetailBean.job_info.com_name)) {
            tv_company_name_share.text = jobDetailBean.job_info.com_name
        }
        if (!TextUtils.isEmpty(jobDetailBean.job_info.jobname)) {
            jobShareName = jobShareName + jobDetailBean.job_info.jobname + " "
        }

        if (!TextUtils.isEmpty(jobDetailBean.job_info.job_salary)) {
            tv_salary_share.text = jobDetailBean.job_info.job_salary
        }

        var address = ""
        // Only the second-level city is shown on the card. If it is empty, the address line stays
        // blank.
        if (!TextUtils.isEmpty(jobDetailBean.job_info.com_city_two)) {

            address += "${jobDetailBean.job_info.com_city_two}"
        }

        tv_address_company_share.text = address

        var avatar = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info.logo)) {
            avatar =
                if (jobDetailBean.job_info.logo.contains("http")) jobDetailBean.job_info.logo else Constant.url_local + jobDetailBean.job_info.logo
        }

        GlideUtils.loadImageView(context, avatar, civ_user_header_share)

        val mFlowLayout = findViewById<TagFlowLayout>(R.id.fl_company_share)

        val mWelfareList: MutableList<String> = ArrayList()

        if (jobDetailBean.job_info.welfare != null && jobDetailBean.job_info.welfare != null && !TextUtils.isEmpty(
                jobDetailBean.job_info.welfare
            )
        ) {
            // The welfare string is split on commas into one tag each. For example, "a,b" gives
            // tags "a" and "b", and "a,,b" gives an empty tag between them. A string with no comma
            // becomes a single tag.
            val sWelfare = (jobDetailBean.job_info.welfare).split(",")
            if (sWelfare != null) {
                mWelfareList.addAll(sWelfare)

                val mTagAdapter =
                    MTagAdapter(mWelfareList, this)

                // A new adapter replaces the previous one on each call, so a reload does not
                // duplicate tags.
                mFlowLayout.adapter = mTagAdapter

            }
        }
    }

    /**
     * Asks the server to switch the job between hiring and stopped. Which way it went is read from
     * the exact response message: the resumed text sets status "0" and the stopped text sets "1".
     * Any other message leaves status unchanged before setData runs. After any successful switch,
     * the refresh_homepage_data event is posted.
     */
    private fun loadData() {

        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["job_id"] = job_id
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        onDialogStart()
        retrofitHttpService.getMCompanyJobStatus(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()

                    try {
                        // TBaseBean carries its code as a string, so it is compared with "200"
                        // rather than the number 200 used by the other beans.
                        if (response.body()!!.code == "200") {
                            ll_is_no_data.visibility = View.GONE
                            ToastUtil.showToast(context, response.body()!!.message)
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                if (response.body()!!.message == "已恢复招聘！") {
                                    status = "0"
                                    // The label is set here and again by setData just below, so
                                    // both paths show the same text.
                                    tv_job_right.text = "停止招聘"

                                } else if (response.body()!!.message == "已停止招聘！") {
                                    tv_job_right.text = "开始招聘"
                                    status = "1"
                                }
                            }
                            setData()
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }

                    } catch (e: java.lang.Exception) {

                    }


                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Spends one refresh credit on the job. Whatever the server answers, the code posts
     * refresh_homepage_data, reloads the credit counts, and then shows the response message. A
     * null body throws only at the toast, after those two steps have run.
     */
    private fun RefreshJob() {

        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        onDialogStart()
        retrofitHttpService.getMJobRefreshJob(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadSetMealData()

                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: java.lang.Exception) {

                    }


                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Spends one top credit, with addday fixed at "1", and otherwise behaves like RefreshJob: the
     * event is posted and the counts reloaded before the message is shown.
     */
    private fun TopJob() {

        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        params["addday"] = "1"
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")!!
        }
        onDialogStart()
        retrofitHttpService.getMJobTopJob(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        loadSetMealData()
                        ToastUtil.showToast(context, response.body()!!.message)

                    } catch (e: java.lang.Exception) {

                    }


                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Reacts only to the refresh_homepage_data code and closes the activity. loadData, RefreshJob
     * and TopJob post this same code after their requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event.scode == "refresh_homepage_data") {
            finish()
        }

    }

    /**
    将布局转换成bitmap
     */
    fun convertViewToBitmap(view: View): Bitmap {
        // Measuring with UNSPECIFIED for both sides lets the view take its natural content size.
        // layout then places it at the origin, so the drawing cache holds the whole view even if
        // it was never attached or laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }


}
