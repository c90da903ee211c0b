/*
 * Shows a recruiter's detail screen for one bounty job and lets them stop or resume it, refresh
 * it, pin it to the top, edit it and share it. onCreate reads the job id and initial status from
 * the intent, applies the status to the buttons, then calls loadJobData. That request fills the
 * visible page and a hidden share card, and it also starts loadSetMealData, which loads the
 * refresh and top counters that the confirm dialog checks later. Stopping or resuming, refreshing
 * and pinning each post "refresh_homepage_data" on the event bus, and onEventReceived closes the
 * screen when that event arrives. Sharing through the Umeng listener reports the share back to the
 * server.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBountyBean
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
import com.bradano.pingdiqiliepin.common.view.StrokeTextView
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.view.JoinTheBountyListLietouActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clicks from the screen's buttons all go to onClick. The mutable fields hold the state shared by
 * the network callbacks, the dialogs and the share actions, and all of it is read and written on
 * the main thread.
 */
class EnterpriseJobManagementDetailsBountyActivity : MBaseActivity(), View.OnClickListener {
    /**
     * The list item parsed from the "jsonData" extra. It is only used in onCreate, to set the
     * starting job_id and status.
     */
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    /**
     * Set only by a successful loadJobData. Until then it is null, and Gson serializes a null as
     * the text "null" when the share-poster or edit screen is opened.
     */
    private var jobDetailBean: JobDetailBountyBean.DataBean? = null
    var mInflater: LayoutInflater? = null
    /**
     * Created in onCreate. Because it is lateinit, any request made before onCreate would throw.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showDialog: MainListItemDialog? = null
    private var switchDialog: MainListItemDialog? = null
    private val tab_position = 0
    private var job_id: String = ""
    private var page = 1
    private val pagesize = 10
    private val page_total = 1
    /**
     * Recruiting state of the job: "0" means it is active (the button offers to stop, and refresh
     * and top are shown), and "1" means it is stopped. Any other value leaves the buttons as they
     * are.
     */
    private var status = "0"
    private var jsonData: String = ""
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Title of the mini-program share. setShareData appends to it on each call and does not reset
     * it.
     */
    private var jobShareName: String = ""
    private var jobname: String = ""
    /**
     * breakjob_num, top_num and integral are empty until loadSetMealData succeeds. While they are
     * empty or "0", the confirm dialog offers a purchase instead of using the action.
     */
    private var breakjob_num: String = ""
    private var top_num: String = ""
    private var integral: String = ""
    /**
     * When a share succeeds, the server is notified through shareTaskTaskFinish. Start, error and
     * cancel are ignored.
     */
    private var umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onResult(platform: SHARE_MEDIA) {
            this@EnterpriseJobManagementDetailsBountyActivity.shareTaskTaskFinish()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {}
        override fun onCancel(platform: SHARE_MEDIA) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management_details_bounty)
        mInflater = LayoutInflater.from(context)
        // Must be created before loadJobData below, because that method uses this service straight
        // away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        // The JSON extra is parsed only when it is non-empty. It supplies both the id and the
        // status, so the buttons start in the right state before the network answer comes back.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            val jsonData = intent.getStringExtra("jsonData")
            DataBean = Gson().fromJson(jsonData, MCompanyCJobListBean.DataBean.ListBean::class.java)
            job_id = DataBean!!.id
            status = DataBean!!.status
        }
        // An "id" extra takes precedence over the id from "jsonData". Only the status keeps the
        // value parsed from "jsonData".
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            job_id = intent.getStringExtra("id")!!
        }
        // The listeners and the initial button state are set first. loadJobData then refreshes the
        // status from the server's operation keys and calls setData again.
        initView()
        setData()
        loadJobData()
        // The summary field shows text but cannot be focused or edited, so tapping it does not
        // open the keyboard.
        findViewById<EditText>(R.id.ed_summary).isCursorVisible = false
        findViewById<EditText>(R.id.ed_summary).isFocusable = false
        findViewById<EditText>(R.id.ed_summary).isFocusableInTouchMode = false
    }

    /**
     * Toggles the recruit button label and the refresh and top buttons from status. For example,
     * status "1" shows the start-recruiting label and hides both tv_break and tv_top. tv_share is
     * hidden in both cases.
     */
    private fun setData() {
        if (!TextUtils.isEmpty(status)) {
            if (status == "0") {
                findViewById<TextView>(R.id.tv_job_right).text = "停止招聘"
                findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                findViewById<TextView>(R.id.tv_break).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_top).visibility = View.VISIBLE
            } else if (status == "1") {
                findViewById<TextView>(R.id.tv_job_right).text = "开始招聘"
                findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                findViewById<TextView>(R.id.tv_break).visibility = View.GONE
                findViewById<TextView>(R.id.tv_top).visibility = View.GONE
            }
        }
    }

    /**
     * Every listener is this activity, so onClick tells the buttons apart by comparing the view it
     * receives.
     */
    private fun initView() {
        findViewById<View>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<View>(R.id.tv_share).setOnClickListener(this)
        findViewById<View>(R.id.tv_application_record).setOnClickListener(this)
        findViewById<View>(R.id.tv_break).setOnClickListener(this)
        findViewById<View>(R.id.tv_top).setOnClickListener(this)
        findViewById<View>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<View>(R.id.tv_edit).setOnClickListener(this)
    }

    /**
     * Builds a centered, cancelable dialog with two share options. The first option snapshots the
     * ll_share card as an image and shares it. The second opens the poster screen for job_id. Each
     * option closes the dialog.
     */
    private fun ToastView(data: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_share2, null, false)
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        showDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER,
                R.style.DialogCenterEnter)
        inflate.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = inflate.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            iv_close.setOnClickListener { showDialog!!.dismiss() }
            // The share card is rendered to a bitmap when this button is tapped, so the image
            // reflects whatever setShareData last wrote into ll_share.
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
               val b = ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_share))
                var bitmap=Bitmap.createBitmap(b)
                shareAppImage(bitmap)
            }
            // Hands only the job id and a fixed title to the poster screen, which does its own
            // loading.
            tv_hint_2.setOnClickListener {
                startActivity(Intent(context, UserSharePosterActivity::class.java)
                        .putExtra("id", job_id)
                        .putExtra("title", "职位分享"))
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a finished share of this job (share_type "1", obj_id job_id) to the server. It calls
     * onDialogEnd on success, on failure and when there is no token, and it ignores the response
     * body.
     */
    private fun shareTaskTaskFinish() {
        val map = TreeMap<String?, String?>()
        map["share_type"] = "1"
        map["obj_id"] = job_id
        val mMap = Constant.putAddConstantParams(map)
        // Without a stored token, no request is sent.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getShareTask(mMap)
                    .enqueue(object : Callback<BaseBean?> {
                        override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                            onDialogEnd()
                        }

                        override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Opens the Umeng share panel with the bitmap as an image, limited to the WEIXIN and QQ
     * targets. umShareListener receives the result.
     */
    private fun shareAppImage(b: Bitmap) {
        val imagelocal = UMImage(context, b)
        // The image also serves as its own thumbnail, and SCALE compression shrinks it rather than
        // cropping it.
        imagelocal.thumb = imagelocal //缩略图
        imagelocal.compressStyle = UMImage.CompressStyle.SCALE
        ShareAction(this)
                .withMedia(imagelocal)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .open()
    }

    /**
     * Shares the job as a mini-program card. The rendered ll_share view is the thumbnail,
     * jobShareName is the title, and job_id is appended to the page path.
     */
    private fun shareApp() {
        val umMin = UMMin(Constant.url_local)
        val b = ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_share))
        var bitmap=Bitmap.createBitmap(b)
        val localImage = UMImage(this, bitmap)
        umMin.setThumb(localImage)
        umMin.title = jobShareName

        umMin.path = "pages/jo-  bDetails/jobDetails?id=" + job_id
        umMin.setUserName("YOUR_MINI_PROGRAM_ID")
        ShareAction(this)
                .withMedia(umMin)
                .setDisplayList(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open()
    }

    /**
     * Forwards the result so the Umeng SDK can finish the share and call umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each branch calls findViewById again and compares by identity. A view that matches no
     * branch, for example ll_bottom, does nothing.
     */
    override fun onClick(view: View?) {
        if (view === findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (view === findViewById<View>(R.id.tv_application_record)) {
            //报名记录
            context.startActivity(Intent(context, JoinTheBountyListLietouActivity::class.java)
                    .putExtra("job_id", job_id))
        } else if (view === findViewById<View>(R.id.tv_share)) {
            // The poster screen gets the whole loaded detail as JSON instead of the job id.
            context.startActivity(Intent(context, EnterpriseSharePosterDetailActivity::class.java)
                    .putExtra("title", "")
                    .putExtra("jsonData", Gson().toJson(jobDetailBean)))
        } else if (view === findViewById<View>(R.id.tv_edit)) {
            // Opens the job editor in bounty mode, with both the id and the current detail JSON.
            startActivity(Intent(this, PostAJobActivity::class.java)
                    .putExtra("isBounty", true)
                    .putExtra("id", job_id).putExtra("jsonData", Gson().toJson(jobDetailBean)))
        } else if (view === findViewById<View>(R.id.tv_top)) {
            // "1" selects the top (pin) dialog and "2" selects the refresh dialog, and
            // switchTipsToastView uses the same codes.
            switchTipsToastView("1")
        } else if (view === findViewById<View>(R.id.tv_break)) {
            switchTipsToastView("2")
        } else if (view === findViewById<View>(R.id.tv_job_right)) {
            // Sends the toggle request straight away, with no confirmation dialog.
            loadData()
        }
    }

    /**
     * Shows a confirm dialog for pinning ("1") or refreshing ("2"). The message and the confirm
     * button depend on whether the matching counter from loadSetMealData is non-empty and not "0".
     * Confirming then either runs the action or opens the package purchase screen.
     */
    private fun switchTipsToastView(data: String) {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        // Closes any dialog that is still open, so a second tap does not stack two dialogs.
        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        switchDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER,
                R.style.DialogCenterEnter)
        inflate.bringToFront()
        switchDialog!!.setCancelable(true)
        switchDialog!!.setCanceledOnTouchOutside(true)
        try {
            switchDialog!!.show()
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules) //内容
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint) //标题
            tv_hint.text = getString(R.string.txt_tips_)
            tv_hint.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_hint.visibility = View.VISIBLE
            cb_service_rules.text = getString(R.string.txt_switch_company_tips_1)
            val tv_hint_2 = inflate.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_2.text = getString(R.string.txt_confirmed_)
            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            tv_hint_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            // These literal texts and colours replace the resource strings set just above. The
            // later assignment is the one that shows, so the title, cancel and confirm labels come
            // from these lines.
            tv_hint_1.text = "不了，谢谢"
            tv_hint_2.text = "确认"
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            if (!TextUtils.isEmpty(data)) {
                if (data == "1") {
                    cb_service_rules.gravity = Gravity.CENTER
                    // For example, with top_num "3" the message says one pin will be used, while
                    // with top_num "" or "0" it says the count is too low and the confirm button
                    // becomes the buy button.
                    if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                        cb_service_rules.text = "消耗1次置顶数，置顶可让职位靠前"
                    } else {
                        cb_service_rules.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    }
                } else if (data == "2") {
                    cb_service_rules.gravity = Gravity.CENTER
                    if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                        cb_service_rules.text = "消耗1次刷新数，刷新可让职位靠前"
                    } else {
                        cb_service_rules.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    }
                }
            }
            // Clearing switchDialog lets onDestroy and the next dialog skip a dialog that is
            // already closed.
            tv_hint_1.setOnClickListener {
                switchDialog!!.dismiss()
                switchDialog = null
            }
            // The counter is checked again when confirm is tapped, so the action matches the text
            // the dialog showed. The counters are not lowered here. They change only when
            // loadSetMealData runs after TopJob or RefreshJob.
            tv_hint_2.setOnClickListener {
                switchDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    if (data == "1") {
                        if (!TextUtils.isEmpty(top_num) && top_num != "0") {
                            TopJob()
                        } else {
                            startActivity(Intent(context, EnterpriseSetMealSubActivity::class.java)
                                    .putExtra("integral", integral)
                                    .putExtra("uid", uid))
                        }
                    } else if (data == "2") {
                        if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0") {
                            RefreshJob()
                        } else {
                            startActivity(Intent(context, EnterpriseSetMealSubActivity::class.java)
                                    .putExtra("integral", integral)
                                    .putExtra("uid", uid))
                        }
                    }
                }
                switchDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rating id from loadSetMealData, passed to the purchase screen. It is empty until that
     * request succeeds.
     */
    private var uid: String = ""

    /*自己购买的*/
    private fun loadSetMealData() {
        // Loads the user's package data: uid, integral points, refresh count and top count. It
        // runs only when a token is stored. Any exception in the callback, such as a null body, is
        // swallowed, so the fields keep their old values.
        val map: MutableMap<String, String> = Constant.putAddConstantParams(TreeMap())
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyRatingLietou(map)
                    .enqueue(object : Callback<MyRatingBean?> {
                        override fun onResponse(call: Call<MyRatingBean?>, response: Response<MyRatingBean?>) {
                            onDialogEnd()
                            try {
                                // This bean's code is compared as a number, while TBaseBean's code
                                // below is compared as the string "200".
                                if (response.body()!!.code == 200) {
                                    val data: MyRatingBean.DataBean? = response.body()!!.data
                                    if (data != null) {
                                        if (data.rating != null) {
                                            // uid is reset only when a rating object is present.
                                            // When rating is missing, the previous uid stays.
                                            uid = ""
                                            if (!TextUtils.isEmpty(data.rating.id)) {
                                                uid = data.rating.id
                                            }
                                        }
                                        if (data.statis != null) {
                                            val statis: MyRatingBean.DataBean.StatisBean = data.statis
                                            // integral falls back to "0", but the two counters
                                            // below are only overwritten when the server sends a
                                            // non-empty value.
                                            integral = "0"
                                            if (!TextUtils.isEmpty(statis.integral)) {
                                                integral = statis.integral
                                            }
                                            if (!TextUtils.isEmpty(statis.breakjob_num)) {
                                                breakjob_num = statis.breakjob_num
                                            }
                                            if (!TextUtils.isEmpty(statis.top_num)) {
                                                top_num = statis.top_num
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            } catch (e: Exception) {
                            }
                        }

                        override fun onFailure(call: Call<MyRatingBean?>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        }
    }

    /**
     * Closes any open dialog so it is not left attached to a window that is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
    }

    /**
     * Fetches the bounty job detail by "id" and fills both the visible page and the share card. A
     * response with code 200 and non-null data updates jobDetailBean, the text fields, two
     * WebViews and status. Any other code shows the server message, and an exception shows a
     * load-failure toast.
     */
    private fun loadJobData() {
        val map = TreeMap<String?, String?>()
        if (!TextUtils.isEmpty(job_id)) {
            map["id"] = job_id
        }
        val mMap = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        // The progress dialog opened here is closed in both callbacks.
        onDialogStart()
        retrofitHttpService.getJobDetailReward(mMap)
                .enqueue(object : Callback<JobDetailBountyBean?> {
                    override fun onResponse(call: Call<JobDetailBountyBean?>,
                                            response: Response<JobDetailBountyBean?>) {
                        onDialogEnd()
                        try {
                            // Runs before the code and body checks, so the counters are requested
                            // on every response, including error responses.
                            loadSetMealData()
                            if (response.body()!!.code == 200) {
                                val data: JobDetailBountyBean.DataBean? = response.body()!!.data
                                if (data != null) {
                                    jobDetailBean = data
                                    // Each field is cleared before it is filled, so a value that
                                    // is now missing does not leave text from an earlier load.
                                    findViewById<TextView>(R.id.tv_name).text = ""
                                    jobname = ""
                                    findViewById<StrokeTextView>(R.id.tv_share_com_name).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.jobname)) {
                                        findViewById<TextView>(R.id.tv_name).text = jobDetailBean!!.job_info.jobname
                                        jobname = jobDetailBean!!.job_info.jobname
                                        findViewById<StrokeTextView>(R.id.tv_share_com_name).text = jobname
                                    }
                                    setShareData(jobDetailBean!!)
                                    findViewById<TextView>(R.id.tv_status).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_salary)) {
                                        findViewById<TextView>(R.id.tv_status).text = jobDetailBean!!.job_info.job_salary
                                    }
                                    findViewById<TextView>(R.id.tv_salary).text = ""
                                    var str1 = ""
                                    // Builds a location/experience/education line. Two spaces
                                    // follow the last city so that the final trim removes padding
                                    // instead of letters. For example, city_one "A" alone gives "A
                                    // ", which is trimmed to "A". Cities "A","B" with experience
                                    // "E" give "A B  E | ", which is trimmed to "A B  E ".
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_one)) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)) {
                                            str1 = str1 + jobDetailBean!!.job_info.job_city_one + " "
                                        } else {
                                            str1 = str1 + jobDetailBean!!.job_info.job_city_one + "  "
                                        }
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)) {
                                            str1 = str1 + jobDetailBean!!.job_info.job_city_two + " "
                                        } else {
                                            str1 = str1 + jobDetailBean!!.job_info.job_city_two + "  "
                                        }
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)) {
                                        str1 = str1 + jobDetailBean!!.job_info.job_city_three + " | "
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_exp)) {
                                        str1 = str1 + jobDetailBean!!.job_info.job_exp + " | "
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_edu)) {
                                        str1 = str1 + jobDetailBean!!.job_info.job_edu + " | "
                                    }
                                    // Removes the last two characters. That is the trailing "| "
                                    // when a separator was added, or the double space after a city
                                    // when it was not.
                                    if (!TextUtils.isEmpty(str1) && str1.length > 2) {
                                        str1 = str1.substring(0, str1.length - 2)
                                    }
                                    findViewById<TextView>(R.id.tv_salary).text = str1
                                    var logo = ""
                                    // Relative logo paths get Constant.url_local as a prefix. Any
                                    // value containing "http" is used as is. An empty logo passes
                                    // "" to the image loader.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.logo)) {
                                        logo = if (jobDetailBean!!.job_info.logo.contains("http")) {
                                            jobDetailBean!!.job_info.logo
                                        } else {
                                            Constant.url_local + jobDetailBean!!.job_info.logo
                                        }
                                    }
                                    GlideUtils.loadImageView(context!!, logo,
                                            findViewById(R.id.civ_user_header))
                                    findViewById<TextView>(R.id.tv_user_name).text = ""
                                    var user_name = ""
                                    // The contact name is shown only when join_info is null.
                                    // Otherwise the name label stays empty.
                                    if (jobDetailBean!!.job_info.join_info == null) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info.linkman)) {
                                            user_name = jobDetailBean!!.job_info.linkman
                                        }
                                    }
                                    findViewById<TextView>(R.id.tv_user_name).text = user_name
                                    findViewById<TextView>(R.id.tv_my_set_meal).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.com_name)) {
                                        var my_set_meal = jobDetailBean!!.job_info.com_name
                                        // The company name gets "·" and the work name appended
                                        // when join_info has one. For example, "Co" and "Dept"
                                        // give "Co·Dept".
                                        if (jobDetailBean!!.job_info.join_info != null
                                                && !TextUtils.isEmpty(jobDetailBean!!.job_info.join_info.work_name)
                                        ) {
                                            my_set_meal =
                                                    my_set_meal + "·" + jobDetailBean!!.job_info.join_info.work_name
                                        }
                                        findViewById<TextView>(R.id.tv_my_set_meal).text = my_set_meal
                                    }
                                    findViewById<TextView>(R.id.tv_vip).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_lastupdate)) {
                                        findViewById<TextView>(R.id.tv_vip).text =
                                                jobDetailBean!!.job_info.job_lastupdate
                                    }
                                    findViewById<EditText>(R.id.ed_summary).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                        findViewById<EditText>(R.id.ed_summary)
                                                .setText(jobDetailBean!!.job_info.description)

                                        // A new WebView replaces any earlier one in
                                        // mParentLayout2, so reloading does not add a second copy
                                        // of the description.
                                        findViewById<LinearLayout>(R.id.mParentLayout2).removeAllViews()
                                        findViewById<LinearLayout>(R.id.mParentLayout2).visibility = View.VISIBLE
                                        val mWebView = WebView(context)
                                        mWebView.setVerticalScrollBarEnabled(false)
                                        mWebView.setHorizontalScrollBarEnabled(false)
                                        // JavaScript is enabled only when the "FIRST" flag in
                                        // "Sysini1" preferences is stored as false. If the key is
                                        // missing it defaults to true, which leaves JavaScript
                                        // off.
                                        val sp = context?.getSharedPreferences("Sysini1",
                                                Context.MODE_PRIVATE)
                                        if (sp?.getBoolean("FIRST", true) == true) {
                                            mWebView.getSettings().setJavaScriptEnabled(false)
                                        } else {
                                            mWebView.getSettings().setJavaScriptEnabled(true)
                                        }
                                        mWebView.getSettings().setDomStorageEnabled(true)
                                        mWebView.getSettings()
                                                .setDefaultTextEncodingName("utf-8")
                                        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                                        // WebViewUtil wraps the description HTML, and an empty
                                        // body with word wrapping is appended so long words break
                                        // instead of widening the page.
                                        val html = (WebViewUtil.getHtmlData(jobDetailBean!!.job_info.description)
                                                + "<body style=\"word-wrap:break-word;\"> </body>")
                                        mWebView.setVisibility(View.VISIBLE)
                                        // The WebView from the layout is hidden, and the one
                                        // created in code is shown instead.
                                        findViewById<WebView>(R.id.webView3).setVisibility(View.GONE)
                                        // The HTML is loaded from a string with an empty base URL,
                                        // so there is no page address for relative links to
                                        // resolve against.
                                        mWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
                                        mWebView.setLayoutParams(LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT))
                                        findViewById<LinearLayout>(R.id.mParentLayout2).addView(mWebView)
                                    }
                                    // The second operation key (or the only one) tells whether the job can be stopped or recovered
                                    if (data.operation != null
                                            && data.operation.operation_key.size > 0
                                    ) {
                                        // Keys are checked in the order index 1, then index 0 when
                                        // there is exactly one. A key other than "stop" or
                                        // "recover" leaves status unchanged.
                                        if (data.operation != null
                                                && data.operation.operation_key.size >= 2
                                                && !TextUtils.isEmpty(data.operation.operation_key[1])
                                        ) {
                                            if (data.operation.operation_key[1] == "stop") {
                                                status = "0"
                                            } else if (data.operation.operation_key[1] == "recover") {
                                                status = "1"
                                            }
                                        } else if (data.operation != null
                                                && data.operation.operation_key.size == 1
                                                && !TextUtils.isEmpty(data.operation.operation_key[0])
                                        ) {
                                            if (data.operation.operation_key[0] == "stop") {
                                                status = "0"
                                            } else if (data.operation.operation_key[0] == "recover") {
                                                status = "1"
                                            }
                                        }
                                    }
                                    // Applies the status derived from the server, which may differ
                                    // from the one passed in the intent.
                                    setData()
                                    findViewById<TextView>(R.id.tv_share_introduce).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                        // A second WebView, built with getHtmlData2 and normal
                                        // text size, goes into the share card's mParentLayout3. It
                                        // uses the same JavaScript rule as the page view.
                                        findViewById<LinearLayout>(R.id.mParentLayout3)
                                                .removeAllViews()
                                        val mWebView = WebView(context)
                                        mWebView.setVerticalScrollBarEnabled(false)
                                        mWebView.setHorizontalScrollBarEnabled(false)
                                        val sp = context?.getSharedPreferences("Sysini1",
                                                Context.MODE_PRIVATE)
                                        if (sp?.getBoolean("FIRST", true) == true) {
                                            mWebView.getSettings().setJavaScriptEnabled(false)
                                        } else {
                                            mWebView.getSettings().setJavaScriptEnabled(true)
                                        }
                                        mWebView.getSettings().setDomStorageEnabled(true)
                                        mWebView.getSettings()
                                                .setDefaultTextEncodingName("utf-8")
                                        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                                        val html = (
                                                WebViewUtil.getHtmlData2(jobDetailBean!!.job_info.description)
                                                        + "<body style=\"word-wrap:break-word;\"> </body>")
                                        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL)
                                        mWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
                                        mWebView.setLayoutParams(LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT))
                                        findViewById<LinearLayout>(R.id.mParentLayout3).addView(mWebView)
                                        // Html.FROM_HTML_MODE_LEGACY exists only from API 24.
                                        // Older versions use the single-argument fromHtml.
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            findViewById<TextView>(R.id.tv_share_introduce)
                                                    .text = Html.fromHtml(
                                                    jobDetailBean!!.job_info.description, Html.FROM_HTML_MODE_LEGACY
                                            )
                                        } else {
                                            // toString drops the styling spans, so older versions
                                            // show plain text.
                                            findViewById<TextView>(R.id.tv_share_introduce)
                                                    .text = Html.fromHtml(
                                                    jobDetailBean!!.job_info.description
                                            ).toString()
                                        }
                                    }
                                    findViewById<TextView>(R.id.tv_share_welfare).text = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.welfare)) {
                                        findViewById<TextView>(R.id.tv_share_welfare)
                                                .text = jobDetailBean!!.job_info.welfare
                                    }
                                }
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (ignored: Exception) {
                            ToastUtil.showToast(context, "加载失败")
                        }
                    }

                    override fun onFailure(call: Call<JobDetailBountyBean?>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Fills the share card (ll_share): title, company, salary, second-level company city, logo and
     * welfare tags. It returns early when welfare is null or empty, so in that case the tag layout
     * keeps its previous adapter.
     */
    private fun setShareData(jobDetailBean: JobDetailBountyBean.DataBean) {
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text = ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info.jobname)) {
            findViewById<TextView>(R.id.tv_introduction_company_share)
                    .text = jobDetailBean.job_info.jobname
        }
        if (!TextUtils.isEmpty(jobDetailBean.job_info.com_name)) {
            findViewById<TextView>(R.id.tv_company_name_share)
                    .text = jobDetailBean.job_info.com_name
        }
        // jobShareName is appended to, not replaced. Starting from empty, one call with jobname
        // "Dev" gives "Dev ".
        if (!TextUtils.isEmpty(jobDetailBean.job_info.jobname)) {
            jobShareName =
                    (jobShareName + jobDetailBean.job_info.jobname) + " "
        }
        if (!TextUtils.isEmpty(jobDetailBean.job_info.job_salary)) {
            findViewById<TextView>(R.id.tv_salary_share)
                    .text = jobDetailBean.job_info.job_salary
        }
        var str = ""
        // Only the second city level is used for the card address. When it is missing, the address
        // is empty.
        if (!TextUtils.isEmpty(jobDetailBean.job_info.com_city_two)) {
            str = str + jobDetailBean.job_info.com_city_two
        }
        findViewById<TextView>(R.id.tv_address_company_share).text = str
        var logo = ""
        if (!TextUtils.isEmpty(jobDetailBean.job_info.logo)) {
            logo = if (jobDetailBean.job_info.logo.contains("http")) {
                jobDetailBean.job_info.logo
            } else {
                Constant.url_local + jobDetailBean.job_info.logo
            }
        }
        GlideUtils.loadImageView(context!!, logo, findViewById(R.id.civ_user_header_share))

        if (jobDetailBean.job_info.welfare == null) {
            return
        }
        if (jobDetailBean.job_info.welfare == null
                || TextUtils.isEmpty(jobDetailBean.job_info.welfare)
        ) {
            return
        }
        val fl_tag: MutableList<String> = ArrayList()
        // Each comma-separated piece becomes one tag, including empty pieces. For example, "A,,B"
        // gives the three tags "A", "", "B".
        val split = jobDetailBean.job_info.welfare.split(",")
        fl_tag.addAll(split)
        // Each welfare entry is shown as a tag in the share card
        val mTagAdapter = object : TagAdapter<String>(fl_tag) {
            // Each tag is a plain TextView with default styling, showing the string for that
            // position.
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = TextView(this@EnterpriseJobManagementDetailsBountyActivity)
                tv.text = s
                return tv
            }
        }
        findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = mTagAdapter
    }

    /**
     * Toggles the job between stopped and recruiting with a "job_id" parameter. On code "200", the
     * new status is read from the exact success message. A message that matches neither text
     * leaves status unchanged.
     */
    private fun loadData() {
        val map = TreeMap<String?, String?>()
        if (!TextUtils.isEmpty(job_id)) {
            map["job_id"] = job_id
        }
        val mMap = Constant.putAddConstantParams(map)

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMCompanyJobStatusRewardJob(mMap)
                .enqueue(object : Callback<TBaseBean?> {
                    override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                        onDialogEnd()
                        try {
                            // TBaseBean's code is a string, so it is compared with "200", not the
                            // number 200.
                            if (response.body()!!.code == "200") {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                        View.GONE
                                ToastUtil.showToast(context, response.body()!!.message)
                                if (!TextUtils.isEmpty(response.body()!!.message)) {
                                    // The resume message sets status "0", which offers stopping,
                                    // and the stop message sets status "1", which offers starting.
                                    if (response.body()!!.message == "已恢复招聘！") {
                                        status = "0"
                                        findViewById<TextView>(R.id.tv_job_right)
                                                .text = "停止招聘"
                                    } else if (response.body()!!.message == "已停止招聘！") {
                                        findViewById<TextView>(R.id.tv_job_right)
                                                .text = "开始招聘"
                                        status = "1"
                                    }
                                }
                                setData()
                                // Tells other screens to refresh. If this activity is registered
                                // on the bus, onEventReceived also gets this code and finishes the
                                // screen.
                                EventBusUtil.sendEvent(Event<Any?>("refresh_homepage_data", ""))
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToast(context, "操作失败")
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Refreshes the job ("jobid" parameter). It posts the refresh event, reloads the counters and
     * shows the server message without checking the code. Exceptions, such as a null body, are
     * swallowed.
     */
    private fun RefreshJob() {
        val map = TreeMap<String?, String?>()
        if (!TextUtils.isEmpty(job_id)) {
            map["jobid"] = job_id
        }
        val mMap = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMJobRefreshJobRewardJob(mMap)
                .enqueue(object : Callback<TBaseBean?> {
                    override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                        onDialogEnd()
                        try {
                            // Posting comes before the toast, so a null body still sends the event
                            // and reloads the counters before the exception is caught.
                            EventBusUtil.sendEvent(Event<Any?>("refresh_homepage_data", ""))
                            loadSetMealData()
                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (ignored: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Pins the job. The request is the same as RefreshJob's, plus "addday" fixed at "1", and the
     * response is handled the same way.
     */
    private fun TopJob() {
        val map = TreeMap<String?, String?>()
        if (!TextUtils.isEmpty(job_id)) {
            map["jobid"] = job_id
        }
        map["addday"] = "1"
        val mMap = Constant.putAddConstantParams(map)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMJobTopJobRewardJob(mMap)
                .enqueue(object : Callback<TBaseBean?> {
                    override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                        onDialogEnd()
                        try {
                            EventBusUtil.sendEvent(Event<Any?>("refresh_homepage_data", ""))
                            loadSetMealData()
                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (ignored: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Runs on the main thread. Receiving "refresh_homepage_data" closes the screen, so a
     * successful status change, refresh or pin ends this activity when the event reaches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) return
        val scode = event.scode
        if (scode == "refresh_homepage_data") {
            finish()
        }
    }

    /**
     * Renders a view off screen at its natural size. Both dimensions are measured as UNSPECIFIED,
     * laid out from the origin, and returned from the drawing cache. getDrawingCache can return
     * null, which is why the return type is nullable.
     */
    fun convertViewToBitmap(view: View): Bitmap? {

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.getDrawingCache()
    }
}
