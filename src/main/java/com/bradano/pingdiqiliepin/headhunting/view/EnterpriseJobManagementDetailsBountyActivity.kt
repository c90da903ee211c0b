/*
 * Shows one bounty job posting to the employer who owns it, and lets them stop or resume hiring,
 * refresh or pin the job, edit it, open its application records and share it. onCreate takes the
 * job id and initial status from the launching Intent, draws the bottom bar with setData, and then
 * calls loadJobData. loadJobData fetches the full detail, fills the page and the hidden share
 * card, and chains loadSetMealData to fetch the remaining refresh and pin quotas. The fields
 * job_id, status, top_num, breakjob_num, integral and uid are shared state: network callbacks
 * write them, and click handlers and dialogs read them. Refresh, pin and status-change calls post
 * a refresh_homepage_data event over EventBus after a response.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_job_management_details_bounty.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseJobManagementDetailsBountyActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds the full detail from the last successful loadJobData response. It stays null until
     * then, so the share and edit screens get Gson's JSON for null if they are opened before the
     * load returns.
     */
    private var jobDetailBean: JobDetailBountyBean.DataBean? = null
    /**
     * Parsed from the "jsonData" Intent extra. Only its id and status are used, to seed job_id and
     * status before the detail load.
     */
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showDialog: MainListItemDialog? = null
    private var switchDialog: MainListItemDialog? = null

    private var tab_position = 0
    private var job_id = ""
    private var page = 1
    /**
     * Set by loadSetMealData from the rating id and passed to the purchase screen. It is empty
     * until that call succeeds.
     */
    private var uid = ""
    private var pagesize = 10
    private var page_total = 1
    /**
     * Recruiting state as a string. "0" means the job is live, so setData offers stopping plus
     * refresh and pin. "1" means it is stopped, so only the start button remains. Any other value
     * leaves the buttons as they are.
     */
    private var status = "0"
    private var jsonData: String? = ""
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    //分享工作名称
    private var jobShareName = ""
    private var jobname = ""
    /**
     * Remaining refresh count from loadSetMealData. While it is empty or "0", the refresh dialog
     * leads to the purchase screen instead of RefreshJob. A tap before the quota response arrives
     * therefore counts as no quota.
     */
    private var breakjob_num = ""
    /**
     * Remaining pin count, kept under the same rules as breakjob_num but checked for the pin
     * dialog and TopJob.
     */
    private var top_num = ""
    /**
     * Point balance from loadSetMealData, forwarded to the purchase screen. It is reset to "0"
     * when the response has statistics but no integral value.
     */
    private var integral = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kotlin synthetic view properties resolve against this layout, so setContentView must
        // come before every view access below.
        setContentView(R.layout.activity_enterprise_job_management_details_bounty)
        mInflater = LayoutInflater.from(context)
        // retrofitHttpService is lateinit. It is created here, before loadJobData, so every
        // request method can use it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        //返回键
        iv_back.setOnClickListener(this)

        // A "jsonData" extra supplies both id and status. A separate "id" extra, checked next,
        // overrides the id but leaves status at what the list item or the default "0" gave. With
        // neither extra, job_id stays empty and loadJobData sends no id parameter.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            DataBean = Gson().fromJson(
                intent.getStringExtra("jsonData"),
                MCompanyCJobListBean.DataBean.ListBean::class.java
            )
            job_id = DataBean!!.id
            status = DataBean!!.status
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            job_id = intent.getStringExtra("id")!!

        }

        // The order matters. Listeners go on first, then setData paints the bar from the Intent
        // status so it is usable at once, then loadJobData replaces status with the server's view.
        initView()
        setData()
        loadJobData()
        // The summary field only displays text. Turning off the cursor and both focus modes keeps
        // the keyboard from opening when it is tapped.
        ed_summary.setCursorVisible(false)
        ed_summary.setFocusable(false)
        ed_summary.setFocusableInTouchMode(false)
    }

    /**
     *
     * 根据招聘状态设置底部按钮
     */
    private fun setData() {
        // Only "0" and "1" change the bar, and the share button is hidden in both cases. Calling
        // this again after loadJobData or loadData change status keeps the buttons in step.
        if (!TextUtils.isEmpty(status)) {
            if (status == "0") {
                tv_job_right.text = "停止招聘"
                tv_share.visibility = View.GONE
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

    private fun initView() {
        // Each action button below routes through onClick. ll_bottom is registered too, but
        // onClick has no branch for it.
        ll_bottom.setOnClickListener(this)
        tv_share.setOnClickListener(this)
        //申请记录
        tv_application_record.setOnClickListener(this)
        tv_break.setOnClickListener(this)
        tv_top.setOnClickListener(this)
        tv_job_right.setOnClickListener(this)
        tv_edit.setOnClickListener(this)
    }

    /**
     * Builds a centred dialog with two ways to share. tv_hint_1 snapshots the ll_share card into a
     * bitmap and opens the image share panel. tv_hint_2 opens the poster screen for this job. The
     * dialog is kept in showDialog so onDestroy can dismiss it.
     */
    private fun ToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_share2, null, false)
        val activityDialogViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()

        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            //获取Dialog的控件
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)

            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
                // The card is drawn from its current on-screen content, so it reflects whatever
                // setShareData last wrote. Before loadJobData succeeds, setShareData has not
                // filled it.
                val bitmap = Bitmap.createBitmap(ImageUtils.createBitmapFromView(ll_share))
                shareAppImage(bitmap)
            }
            tv_hint_2.setOnClickListener {
                // The poster screen gets only the job id and a fixed title, not the loaded detail.
                startActivity(
                    Intent(
                        context,
                        UserSharePosterActivity::class.java
                    ).putExtra("id", job_id).putExtra("title", "职位分享")
                )
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a completed share to the server, with share_type "1" and this job as obj_id. Without
     * a stored token it returns early. onDialogEnd runs on every path, including success and
     * network failure, and the response body is never read.
     */
    private fun shareTaskTaskFinish() {
        val params = TreeMap<String, String>()
        params["share_type"] = "1"
        params["obj_id"] = job_id
        val paramse = Constant.putAddConstantParams(params)
        if (TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            onDialogEnd()
            return
        }
        paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        retrofitHttpService
            .getShareTask(paramse).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Wraps the bitmap as a share image, uses it as its own thumbnail with SCALE compression, and
     * opens the share board limited to the WeChat and QQ targets. A successful share reaches
     * umShareListener.onResult.
     */
    private fun shareAppImage(b: Bitmap) {
        val thumb = UMImage(this@EnterpriseJobManagementDetailsBountyActivity, b)
        thumb.setThumb(thumb)
        thumb.compressStyle = UMImage.CompressStyle.SCALE
        ShareAction(this@EnterpriseJobManagementDetailsBountyActivity).withMedia(thumb)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
            .setCallback(umShareListener)
            .open()
    }

    /**
     * 通过小程序路径设置跳转地址
     */
    private fun shareApp() {
        // Shares the job as a mini program card. The base URL from Constant is the card's web
        // address, the ll_share snapshot is the thumbnail, jobShareName is the title and the path
        // carries job_id as its id parameter. Only the WeChat target is offered.
        val thumb = UMMin("${Constant.url_local}")
        val bitmap = Bitmap.createBitmap(ImageUtils.createBitmapFromView(ll_share))
        thumb.setThumb(UMImage(this@EnterpriseJobManagementDetailsBountyActivity, bitmap))
        thumb.title = jobShareName
        //小程序跳转路径和ID
        thumb.path = "pages/jo-  bDetails/jobDetails?id=$job_id"
        thumb.userName = "YOUR_MINI_PROGRAM_ID"
        ShareAction(this@EnterpriseJobManagementDetailsBountyActivity).withMedia(thumb)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()
    }

    /**
     * Only onResult does any work. Start, cancel and error are ignored, so a cancelled or failed
     * share is never reported to the server.
     */
    private val umShareListener = object : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA) {
            //友盟分享成功回调
            shareTaskTaskFinish()
        }

        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK needs the result from the target app forwarded to it. Without this call
        // its callbacks, including umShareListener.onResult, may not fire after the user returns
        // from that app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Views are matched by identity against the synthetic properties. Any view without a branch,
     * such as ll_bottom, falls through and does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0) {
            iv_back -> finish()
            tv_application_record -> {
                //申请记录
                context.startActivity(
                    Intent(context, JoinTheBountyListLietouActivity::class.java).putExtra(
                        "job_id",
                        job_id
                    )
                )
            }
            // Passes the full detail as JSON with an empty title. Before loadJobData succeeds,
            // jobDetailBean is null and the extra carries the JSON null.
            tv_share -> {
                //分享
                context.startActivity(
                    Intent(
                        context,
                        EnterpriseSharePosterDetailActivity::class.java
                    ).putExtra("title", "").putExtra("jsonData", Gson().toJson(jobDetailBean))
                )
            }
            // Opens the posting editor in bounty mode with the job id and the current detail JSON.
            tv_edit -> {
                startActivity(
                    Intent(
                        this,
                        PostAJobLietouActivity::class.java
                    ).putExtra("isBounty", true).putExtra(
                        "id",
                        job_id
                    )
                        .putExtra("jsonData", Gson().toJson(jobDetailBean))
                )
            }
            tv_break ->
                //刷新
                switchTipsToastView("2")
            tv_top -> {
                //置顶
                switchTipsToastView("1")
            }
            // The toggle does not read status. loadData asks the server to flip the state, and the
            // reply message decides the new one.
            tv_job_right -> {
                loadData()
            }
        }
    }

    /**
     * Builds a confirm dialog for pin ("1") or refresh ("2"). If the matching quota is empty or
     * "0", the text asks the user to buy more and confirming opens the purchase screen. Otherwise
     * confirming spends one unit through TopJob or RefreshJob. Example: with top_num "3" and data
     * "1", the dialog shows the pin-cost message and confirming calls TopJob.
     */
    private fun switchTipsToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val activityDialogViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Any existing dialog is dismissed, and a new one is built around the view inflated on
        // this call.
        switchDialog?.dismiss()
        switchDialog = null
        if (switchDialog == null) {
            switchDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            switchDialog!!.setCancelable(true)
            switchDialog!!.setCanceledOnTouchOutside(true)
        } else {
            switchDialog!!.dismiss()
        }
        try {
            switchDialog!!.show()
            //获取Dialog的控件
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            tv_hint.text = getString(R.string.txt_tips_)
            tv_hint.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_hint.visibility = View.VISIBLE
            cb_service_rules.text = getString(R.string.txt_switch_company_tips_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_2.text = getString(R.string.txt_confirmed_)
            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

            // These assignments replace the resource texts and colours set just above. The title
            // ends black, the decline button gets its fixed label, and the confirm button keeps
            // its fixed label unless the quota check below relabels it as a purchase button.
            tv_hint_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            tv_hint_1.text = "不了，谢谢"
            tv_hint_2.text = "确认"
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))
            // Any other data value keeps the text from txt_switch_company_tips_1 and leads to no
            // action on confirm.
            if (!TextUtils.isEmpty(data)) {
                if (data == "1") {
                    cb_service_rules.gravity = Gravity.CENTER
                    if (TextUtils.isEmpty(top_num) || top_num == "0") {
                        cb_service_rules.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    } else {
                        cb_service_rules.text = "消耗1次置顶数，置顶可让职位靠前"

                    }
                } else if (data == "2") {
                    cb_service_rules.gravity = Gravity.CENTER
                    if (TextUtils.isEmpty(breakjob_num) || breakjob_num == "0") {
                        cb_service_rules.text = "您当前的次数不足请去购买！"
                        tv_hint_2.text = "去购买"
                    } else {
                        cb_service_rules.text = "消耗1次刷新数，刷新可让职位靠前"

                    }
                }
            }
            tv_hint_1.setOnClickListener {
                switchDialog!!.dismiss()
                switchDialog = null
            }
            // The quota is read again at tap time. If a loadSetMealData update lands while the
            // dialog is open, it changes which action runs, though the label may still show the
            // old choice.
            tv_hint_2.setOnClickListener {
                switchDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)) {
                    if (data == "1") {
                        //置顶
                        if (TextUtils.isEmpty(top_num) || top_num == "0") {
                            startActivity(
                                Intent(
                                    this@EnterpriseJobManagementDetailsBountyActivity,
                                    EnterpriseSetMealSubLietouActivity::class.java
                                ).putExtra(
                                    "integral",
                                    integral
                                ).putExtra("uid", uid)
                            )
                        } else {
                            // top_num is not decremented here. The new count arrives only when
                            // TopJob's response triggers loadSetMealData.
                            TopJob()
                        }

                    } else if (data == "2") {
                        if (TextUtils.isEmpty(breakjob_num) || breakjob_num == "0") {
                            startActivity(
                                Intent(
                                    this@EnterpriseJobManagementDetailsBountyActivity,
                                    EnterpriseSetMealSubLietouActivity::class.java
                                ).putExtra(
                                    "integral",
                                    integral
                                ).putExtra("uid", uid)
                            )
                        } else {
                            RefreshJob()
                        }

                    }
                }
                // Clearing the field after the action lets the next switchTipsToastView start from
                // null. The decline button does the same.
                switchDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the employer's rating and statistics and stores uid, integral, breakjob_num and
     * top_num; it does nothing without a token. breakjob_num and top_num are overwritten only by
     * non-empty values, so they keep their old values when missing. uid resets to "" and integral
     * to "0" whenever their parent object is present.
     */
    private fun loadSetMealData() {
        val params = TreeMap<String, String>()
        val paramse = Constant.putAddConstantParams(params)
        if (TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            return
        }
        paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        retrofitHttpService
            .getMyRatingLietou(paramse)
            .enqueue(object : Callback<MyRatingBean> {
                override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                    onDialogEnd()
                    try {
                        // Any exception, including a null body, is swallowed silently and leaves
                        // the quota fields as they were. A non-200 code shows the server message
                        // instead.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data.rating != null) {
                                    //uid
                                    uid = ""
                                    if (!TextUtils.isEmpty(data.rating.id)) {
                                        uid = data.rating.id
                                    }
                                }
                                if (data.statis != null) {
                                    val statis = data.statis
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
            })
    }

    /**
     * Dismisses any open dialog so it is not left attached to the window of a destroyed activity.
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
     * Fetches the bounty job detail and fills both the visible page and the hidden share card.
     * onDialogStart is matched by onDialogEnd in both callbacks. After a 200 response it also
     * updates status from the operation keys and repaints the bottom bar.
     */
    private fun loadJobData() {
        val params = TreeMap<String, String>()
        // An empty job_id sends no id parameter rather than an empty one. Unlike
        // shareTaskTaskFinish, a missing token does not stop the request.
        if (!TextUtils.isEmpty(job_id)) {
            params["id"] = job_id
        }
        val paramse = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getJobDetailReward(paramse)
            .enqueue(object : Callback<JobDetailBountyBean> {
                override fun onFailure(call: Call<JobDetailBountyBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<JobDetailBountyBean>,
                    response: Response<JobDetailBountyBean>
                ) {
                    onDialogEnd()
                    try {
                        //加载积分
                        loadSetMealData()
                        if (response.body()!!.code == 200) {
                            // Any null reached through !!, such as a null body or job_info,
                            // throws. The catch below turns that into the load-failed toast and
                            // leaves views filled up to that point.
                            val data = response.body()!!.data
                            if (data != null) {
                                jobDetailBean = data
                                tv_name.text = ""
                                jobname = ""
                                tv_share_com_name.text = ""
                                // Each text field is cleared first and set only when the server
                                // value is non-empty, so a reload never leaves text from an
                                // earlier response.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.jobname)) {
                                    tv_name.text = jobDetailBean!!.job_info.jobname
                                    jobname = jobDetailBean!!.job_info.jobname
                                    tv_share_com_name.text = jobname
                                }
                                //分享
                                setShareData(jobDetailBean!!)
                                tv_status.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_salary)) {
                                    tv_status.text = jobDetailBean!!.job_info.job_salary
                                }
                                tv_salary.text = ""
                                // Builds a line of cities, experience and education. The trailing
                                // spaces are chosen so the final two-character trim removes the
                                // end of the last separator. For cities A, B, C, experience 3y and
                                // education BS, s becomes "A B C | 3y | BS | " and is trimmed to
                                // "A B C | 3y | BS ". With only city A, s is "A  " and trims to
                                // "A".
                                var s = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_one)) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)) {
                                        s = jobDetailBean!!.job_info.job_city_one + " "
                                    } else {
                                        s = jobDetailBean!!.job_info.job_city_one + "  "
                                    }
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_two)) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)) {
                                        s += jobDetailBean!!.job_info.job_city_two + " "
                                    } else {
                                        s += jobDetailBean!!.job_info.job_city_two + "  "
                                    }
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_city_three)) {
                                    s += jobDetailBean!!.job_info.job_city_three + " | "
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_exp)) {
                                    s += jobDetailBean!!.job_info.job_exp + " | "
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_edu)) {
                                    s += jobDetailBean!!.job_info.job_edu + " | "
                                }
                                if (!TextUtils.isEmpty(s)) {
                                    if (s.length > 2) {
                                        s = s.substring(0, s.length - 2)
                                    }
                                }
                                tv_salary.text = s

                                var imgUrl = ""
                                // A logo without "http" is treated as server-relative and prefixed
                                // with Constant.url_local. An empty logo passes an empty URL to
                                // GlideUtils.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.logo)) {
                                    imgUrl =
                                        if (jobDetailBean!!.job_info.logo.contains("http")) jobDetailBean!!.job_info.logo else Constant.url_local + jobDetailBean!!.job_info.logo
                                }
                                GlideUtils.loadImageView(context, imgUrl, civ_user_header)
                                tv_user_name.text = ""
                                // The linkman name shows only when there is no join_info. With
                                // join_info the name stays blank, and the work name is appended to
                                // the company name instead, as "Company·WorkName".
                                if (jobDetailBean!!.job_info.join_info == null) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info.linkman)) {
                                        tv_user_name.text = jobDetailBean!!.job_info.linkman
                                    }
                                }
                                tv_my_set_meal.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.com_name)) {
                                    var s = jobDetailBean!!.job_info.com_name
                                    if (jobDetailBean!!.job_info.join_info != null) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info.join_info!!.work_name)) {
                                            s += "·" + jobDetailBean!!.job_info.join_info!!.work_name
                                        }
                                    }
                                    tv_my_set_meal.text = s
                                }
                                tv_vip.text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.job_lastupdate)) {
                                    tv_vip.text = jobDetailBean!!.job_info.job_lastupdate
                                }
                                ed_summary.setText("")
                                // The raw description goes into ed_summary, and a rendered copy
                                // goes into a new WebView in mParentLayout2. removeAllViews runs
                                // first so reloads do not stack WebViews. webView3 is hidden so
                                // only the new view shows.
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                    ed_summary.setText(jobDetailBean!!.job_info.description)
                                    mParentLayout2.removeAllViews()
                                    mParentLayout2.visibility = View.VISIBLE
                                    val webView = WebView(context)
                                    webView.isVerticalScrollBarEnabled = false
                                    webView.isHorizontalScrollBarEnabled = false
                                    val sharedPreferences = context.getSharedPreferences(
                                        "Sysini1",
                                        Context.MODE_PRIVATE
                                    )
                                    // JavaScript stays off while the "FIRST" flag in the "Sysini1"
                                    // preferences is true or absent. It is turned on only once
                                    // that flag has been stored as false.
                                    if (sharedPreferences.getBoolean("FIRST", true)) {
                                        webView.settings.javaScriptEnabled = false
                                    } else {
                                        webView.settings.javaScriptEnabled = true
                                    }
                                    webView.settings.domStorageEnabled = true //开启DOM storage API 功能
                                    webView.settings.defaultTextEncodingName = "utf-8" //设置编码格式
                                    webView.settings.layoutAlgorithm =
                                        WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                                    var content =
                                        WebViewUtil.getHtmlData(jobDetailBean!!.job_info.description)
                                    // A body with word-wrap is appended to the HTML from
                                    // WebViewUtil before it is loaded as text/html in UTF-8 with
                                    // an empty base URL.
                                    content += "<body style=\"word-wrap:break-word;\"> </body>"
                                    webView.visibility = View.VISIBLE
                                    webView3.visibility = View.GONE
                                    webView.loadDataWithBaseURL(
                                        "",
                                        content,
                                        "text/html",
                                        "utf-8",
                                        null
                                    )
                                    val layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    webView.layoutParams = layoutParams
                                    mParentLayout2.addView(webView)
                                }
                            }
                            // The server's operation keys decide status. With two or more keys
                            // only the second is checked; with exactly one, only the first. "stop"
                            // sets status to "0", "recover" sets "1", and any other key keeps the
                            // current status. Example: keys ["edit", "recover"] set status to "1",
                            // and setData then shows only the start button.
                            if (data.operation != null && data.operation!!.operation_key.size > 0) {
                                if (data.operation != null && data.operation!!.operation_key.size >= 2) {
                                    if (!TextUtils.isEmpty(data.operation!!.operation_key[1])) {
                                        if (data.operation!!.operation_key[1] == "stop") {
                                            status = "0"
                                        } else if (data.operation!!.operation_key[1] == "recover") {
                                            status = "1"
                                        }
                                    }
                                } else if (data.operation != null && data.operation!!.operation_key.size == 1) {
                                    if (!TextUtils.isEmpty(data.operation!!.operation_key[0])) {
                                        if (data.operation!!.operation_key[0] == "stop") {
                                            status = "0"
                                        } else if (data.operation!!.operation_key[0] == "recover") {
                                            status = "1"
                                        }
                                    }
                                }
                            }
                            // setData runs even when the keys left status unchanged, redrawing the
                            // bar from the status taken from the Intent.
                            setData()
                            tv_share_introduce.text = ""
                            // The share card gets its own WebView in mParentLayout3, built from
                            // getHtmlData2 at normal text size, plus a plain-text copy in
                            // tv_share_introduce.
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                                mParentLayout3.removeAllViews()
                                val webView = WebView(context)
                                webView.isVerticalScrollBarEnabled = false
                                webView.isHorizontalScrollBarEnabled = false
                                val sharedPreferences = context.getSharedPreferences(
                                    "Sysini1",
                                    Context.MODE_PRIVATE
                                )
                                if (sharedPreferences.getBoolean("FIRST", true)) {
                                    webView.settings.javaScriptEnabled = false
                                } else {
                                    webView.settings.javaScriptEnabled = true
                                }
                                webView.settings.domStorageEnabled = true //开启DOM storage API 功能
                                webView.settings.defaultTextEncodingName = "utf-8" //设置编码格式
                                webView.settings.layoutAlgorithm =
                                    WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                                var content =
                                    WebViewUtil.getHtmlData2(jobDetailBean!!.job_info.description)
                                content += "<body style=\"word-wrap:break-word;\"> </body>"
                                webView.settings.textSize = WebSettings.TextSize.NORMAL
                                webView.loadDataWithBaseURL(
                                    "",
                                    content,
                                    "text/html",
                                    "utf-8",
                                    null
                                )
                                val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                webView.layoutParams = layoutParams
                                mParentLayout3.addView(webView)
                                // On Android N and above, Html.fromHtml keeps the styled result
                                // with legacy parsing. Older versions use the one-argument
                                // overload and drop the styling through toString().
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_share_introduce.text =
                                        Html.fromHtml(
                                            jobDetailBean!!.job_info.description,
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                } else {
                                    tv_share_introduce.text =
                                        Html.fromHtml(jobDetailBean!!.job_info.description)
                                            .toString()
                                }
                            }
                            tv_share_welfare.text = ""
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info.welfare)) {
                                // welfare is shown raw here, while setShareData splits the same
                                // value into tags.
                                tv_share_welfare.text = jobDetailBean!!.job_info.welfare
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }
            })
    }

    /**
     *
     * 设置分享
     */
    private fun setShareData(jobDetail: JobDetailBountyBean.DataBean) {
        // Fills the share card that ToastView and shareApp snapshot: job name, company, salary,
        // the company's second-level city, logo and welfare tags. It reads only job_info and is
        // called from loadJobData's success path.
        tv_salary_share.text = ""
        tv_introduction_company_share.text = ""
        tv_company_name_share.text = ""
        tv_address_company_share.text = ""
        if (!TextUtils.isEmpty(jobDetail.job_info.jobname)) {
            tv_introduction_company_share.text = jobDetail.job_info.jobname
        }
        if (!TextUtils.isEmpty(jobDetail.job_info.com_name)) {
            tv_company_name_share.text = jobDetail.job_info.com_name
        }
        if (!TextUtils.isEmpty(jobDetail.job_info.jobname)) {
            // The name is appended with a trailing space, so after one load jobShareName is "Name
            // ". It becomes shareApp's card title.
            jobShareName += jobDetail.job_info.jobname+" "
        }
        if (!TextUtils.isEmpty(jobDetail.job_info.job_salary)) {
            tv_salary_share.text = jobDetail.job_info.job_salary
        }
        var s = ""
        if (!TextUtils.isEmpty(jobDetail.job_info.com_city_two)) {
            s = jobDetail.job_info.com_city_two
        }
        tv_address_company_share.text = s
        var imgUrl = ""
        if (!TextUtils.isEmpty(jobDetail.job_info.logo)) {
            imgUrl =
                if (jobDetail.job_info.logo.contains("http")) jobDetail.job_info.logo else Constant.url_local + jobDetail.job_info.logo
        }
        GlideUtils.loadImageView(context, imgUrl, civ_user_header_share)
        if (jobDetail.job_info.welfare != null
            && jobDetail.job_info.welfare != null
            && !TextUtils.isEmpty(jobDetail.job_info.welfare)
        ) {
            //显示福利
            var list = ArrayList<String>()
            val s = jobDetail.job_info.welfare
            // welfare is split on commas into tags, each drawn as a plain TextView in
            // fl_company_share. "A,B" becomes two tags, and consecutive commas yield an empty tag.
            val strings = s.split(",")
            if (strings != null) {
                list.addAll(strings)
                val mTagAdapter = object : TagAdapter<String>(list) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        val textView = TextView(this@EnterpriseJobManagementDetailsBountyActivity)
                        textView.text = t
                        return textView
                    }
                }
                fl_company_share.adapter = mTagAdapter
            }
        }
    }

    /**
     * Asks the server to toggle the recruiting state of job_id, sent as "job_id". The request
     * carries no target state. On code "200" it toasts the server message and hides the no-data
     * view.
     */
    private fun loadData() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["job_id"] = job_id
        }
        val paramse = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMCompanyJobStatusRewardJob(paramse)
            .enqueue(object : Callback<TBaseBean> {
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // This endpoint's code is compared with the string "200", while the detail
                        // and quota responses compare with the integer 200.
                        if (response.body()!!.code == "200") {
                            ll_is_no_data.visibility = View.GONE
                            ToastUtil.showToast(context, response.body()!!.message)
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                // The new state comes from the exact server message. The resumed
                                // message gives status "0" and the stop label; the stopped message
                                // gives "1" and the start label. Any other text leaves status
                                // unchanged, and setData then repaints from it.
                                if (response.body()!!.message == "已恢复招聘！") {
                                    status = "0"
                                    tv_job_right.text = "停止招聘"
                                } else if (response.body()!!.message == "已停止招聘！") {
                                    tv_job_right.text = "开始招聘"
                                    status = "1"
                                }
                            }
                            setData()
                            // Listeners for refresh_homepage_data reload on this event. If this
                            // activity is registered on the bus, onEventReceived also closes it.
                            EventBusUtil.sendEvent(
                                Event(
                                    "refresh_homepage_data",
                                    ""
                                )
                            )
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "操作失败")
                    }
                }
            })
    }

    /**
     * Spends one refresh on job_id, sent as "jobid". Whatever the response code, it posts
     * refresh_homepage_data, reloads the quotas and toasts the server message. A null body throws
     * only at the toast, after the event and reload, and is swallowed.
     */
    private fun RefreshJob() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        val paramse = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMJobRefreshJobRewardJob(paramse)
            .enqueue(object : Callback<TBaseBean> {
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        EventBusUtil.sendEvent(
                            Event(
                                "refresh_homepage_data",
                                ""
                            )
                        )
                        //加载积分
                        loadSetMealData()
                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * Spends one pin on job_id, sent as "jobid" with addday "1". The response is handled as in
     * RefreshJob: the event, then the quota reload, then the server message.
     */
    private fun TopJob() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        params["addday"] = "1"
        val paramse = Constant.putAddConstantParams(params)
        if (!TextUtils.isEmpty(ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token"))) {
            paramse["token"] = ShareUtil(this@EnterpriseJobManagementDetailsBountyActivity).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMJobTopJobRewardJob(paramse)
            .enqueue(object : Callback<TBaseBean> {
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        EventBusUtil.sendEvent(
                            Event(
                                "refresh_homepage_data",
                                ""
                            )
                        )
                        //加载积分
                        loadSetMealData()
                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Runs on the main thread. When this activity is registered, any refresh_homepage_data event
     * closes the screen, including events posted by loadData, RefreshJob and TopJob.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event.scode == "refresh_homepage_data") {
            //刷新首页数据通知
            finish()
        }
    }

    /**
     * Renders a view at its natural size. UNSPECIFIED specs let it measure without parent limits,
     * layout places it at the origin with that size, and the drawing cache then holds the image.
     * The returned bitmap is owned by the view's cache and may be null.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        //打开图像缓存
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        //必须调用此方法
        return view.drawingCache
    }
}
