/*
 * Shows one job posting to its owner and lets them stop or resume hiring, refresh it, pin it to
 * the top, edit it or share it. onCreate takes the job id and starting status from the intent and
 * sets the buttons. It then calls loadJobData, whose reply fills the page and the share card and
 * chains into loadSetMealData. loadSetMealData stores the remaining refresh and top counts, the
 * integral and the uid, which the confirm dialog reads when it is tapped. The status toggle,
 * refresh and top calls each post a "refresh_homepage_data" event, and onEventReceived finishes
 * this screen when that event reaches it.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.pingdiqiliepin.common.view.StrokeTextView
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
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业服务-企业端-招聘职位详情页面
 */
class EnterpriseJobManagementDetailsActivity : MBaseActivity(), View.OnClickListener {

    var mInflater: LayoutInflater? = null
    /**
     * Built once in onCreate; because it is lateinit, any request made before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Both dialogs are kept in fields so that onDestroy can dismiss whichever one is still open.
     */
    private var showDialog: MainListItemDialog? = null
    private var switchDialog: MainListItemDialog? = null
    private var tab_position = 0
    /**
     * Sent under a different key per endpoint: "id" for the detail, "job_id" for the status toggle
     * and "jobid" for refresh and top.
     */
    private var job_id = ""
    private var page = 1
    /**
     * Empty until a loadSetMealData reply sets it from the rating id; it is passed to the purchase
     * screen.
     */
    private var uid = ""
    /**
     * Parsed from the "jsonData" extra and used only to seed job_id and status before the network
     * reply arrives.
     */
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null

    private var pagesize = 10

    private var page_total = 1

    /**
     * "0" means the job is live and the right button offers to stop it; "1" means it is stopped.
     * setData ignores any other value, leaving the buttons as they were.
     */
    private var status = "0"
    private var jsonData = ""
    private var titles: List<String> = ArrayList()
    private var fragments: List<Fragment> = ArrayList()
    /**
     * Title of the mini-program share, built by appending in setShareData.
     */
    private var jobShareName = ""
    private var jobname = ""
    /**
     * Counts are kept as text. An empty value or "0" counts as none left, and the confirm dialog
     * then offers a purchase instead of the action.
     */
    private var breakjob_num = ""
    private var top_num = ""
    /**
     * Passed to the purchase screen; loadSetMealData sets it to "0" whenever the stats block is
     * present but has no integral.
     */
    private var integral = ""
    /**
     * Stays null until a detail reply with code 200 arrives. The edit and share taps serialize
     * whatever it holds at that moment.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null

    /**
     * The order matters: status from the intent drives setData right away, and loadJobData later
     * overwrites it from the server's operation keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_job_management_details)

        mInflater = LayoutInflater.from(context)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // A jsonData extra supplies both the id and the status. Without it, status keeps its
        // default "0".
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            val json = intent.getStringExtra("jsonData")!!
            DataBean = Gson().fromJson(json,MCompanyCJobListBean.DataBean.ListBean::class.java)
            job_id = DataBean!!.id
            status = DataBean!!.status
        }
        // Read after the bean, so an "id" extra wins over the bean's id when both are given.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            job_id = intent.getStringExtra("id")!!
        }

        initView()
        setData()
        loadJobData()
        // Together the three calls make the summary field display-only; loadJobData still fills it
        // through setText.
        findViewById<EditText>(R.id.ed_summary).setCursorVisible(false);//设置输入框中的光标不可见
        findViewById<EditText>(R.id.ed_summary).setFocusable(false);//无焦点
        findViewById<EditText>(R.id.ed_summary).setFocusableInTouchMode(false);//触摸时也得不到焦点
    }

    /**
     * Maps status to the right button's label and to whether share, refresh and top are shown. It
     * is called from onCreate, after each detail reply and after a status toggle.
     */
    private fun setData() {
        if (!TextUtils.isEmpty(status)) {
            // A live job can be stopped, shared, refreshed or pinned, so all three extra buttons
            // are shown.
            if (status == "0") {
                findViewById<TextView>(R.id.tv_job_right).text = "停止招聘"
                findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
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
     * The back button is wired separately in onCreate. All of these route into the single onClick
     * below.
     */
    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_break).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
    }

    /**
     * 分享方式选择弹窗
     */
    private fun ToastView(data: String) {
        // Builds a fresh choice dialog on each call. One option shares a snapshot of ll_share as
        // an image; the other opens the poster screen for job_id.
        val context = this
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_share2, null, false)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        showDialog = MainListItemDialog(context, contentView, true, Gravity.CENTER,R.style.DialogCenterEnter)
        contentView.bringToFront()
        // The dialog can be closed by the back key, by a tap outside, or by the close icon below.
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        // Showing and wiring happen inside try, so a failure is printed instead of crashing the
        // screen.
        try {
            showDialog!!.show()

            val mTvHint  = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val mIvClose  = contentView.findViewById<ImageView>(R.id.iv_close)
            val mTvSexName  = contentView.findViewById<TextView>(R.id.tv_hint_2)

            mIvClose.setOnClickListener {
                showDialog!!.dismiss()
            }
            // The dialog is dismissed before ll_share is rendered to a bitmap, so the snapshot
            // comes from the page itself.
            mTvHint.setOnClickListener {
                showDialog!!.dismiss()
                val bitmap = Bitmap.createBitmap(ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_share)))
                shareAppImage(bitmap)
            }
            mTvSexName.setOnClickListener {
                // The poster screen receives only job_id and a fixed title, not the loaded detail.
                startActivity(Intent(this.context,UserSharePosterActivity::class.java).putExtra("id",job_id).putExtra("title","职位分享"))
                showDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a completed share to the server with share_type "1" and the job as obj_id. The reply
     * is not read: success and failure both just end the loading dialog.
     */
    private fun shareTaskTaskFinish() {
        var treeMap = TreeMap<String, String>()
        treeMap["share_type"] = "1"
        treeMap["obj_id"] = job_id
        // The cast assumes putAddConstantParams returns a TreeMap; any other map type would throw
        // ClassCastException here.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The report is sent only when a token is stored. Without one, only onDialogEnd runs.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
            retrofitHttpService.getShareTask(treeMap).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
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
     * 图片分享
     */
    private fun shareAppImage(b:Bitmap) {
        // The same UMImage is used as its own thumbnail, and SCALE compression shrinks it by
        // scaling.
        val image = UMImage(context, b)
        image.setThumb(image)
        image.compressStyle = UMImage.CompressStyle.SCALE //压缩格式设置
        // Only WeChat and QQ are offered. umShareListener reports the share to the server when it
        // succeeds.
        ShareAction(this).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN  ,SHARE_MEDIA.QQ)
                .setCallback(umShareListener).open()
    }

    /**
     * 小程序分享
     */
    private fun shareApp() {
        // The mini-program path carries the job id; for example job_id "25" gives
        // "pages/jobDetails/jobDetails?id=25". The thumbnail is a snapshot of ll_share taken at
        // call time.
        var web = UMMin(Constant.url_local)
        val bitmap = Bitmap.createBitmap(ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_share)))
        web.setThumb(UMImage(this, bitmap))  //缩略图
        // jobShareName is empty until setShareData has run, so sharing before the detail loads
        // gives an empty title.
        web.title = jobShareName //标题
        web.path = "pages/jobDetails/jobDetails?id="+job_id
        web.userName = "MINI_PROGRAM_USER_NAME"
        ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN )
                .setCallback(umShareListener).open()
    }

    //创建监听器
    private var umShareListener: UMShareListener = object : UMShareListener {
        //分享开始的回调
        override fun onStart(platform: SHARE_MEDIA) {

        }

        //分享成功的回调
        override fun onResult(platform: SHARE_MEDIA) {
            // Only a successful share is reported. Start, error and cancel do nothing.
            shareTaskTaskFinish()
        }

        //分享失败的回调
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {

        }

        //分享取消的回调
        override fun onCancel(platform: SHARE_MEDIA) {

        }
    }

    /**
     * umShareListener's callbacks, and with them the share report, depend on the share SDK seeing
     * these results when the user returns from the target app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 分享结果交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Each branch compares the clicked view with a fresh findViewById lookup by identity. A null v
     * matches no branch.
     */
    override fun onClick(v: View?) {
        when (v){
            findViewById<ImageView>(R.id.iv_back) ->{
                finish()
            }
            findViewById<TextView>(R.id.tv_share) ->{
                // The poster detail screen gets the whole loaded detail as JSON and an empty
                // title.
                context.startActivity(Intent(context,
                    EnterpriseSharePosterDetailActivity::class.java).putExtra("title","").putExtra("jsonData", Gson().toJson(jobDetailBean)))
            }
            findViewById<TextView>(R.id.tv_edit) ->{
                // The edit screen gets both the id and the loaded detail as JSON.
                startActivity(Intent(this,PostAJobLietouActivity::class.java).putExtra("id",job_id).putExtra("jsonData", Gson().toJson(jobDetailBean)))
            }
            findViewById<TextView>(R.id.tv_top) ->{
                // "1" selects the top flow in the confirm dialog and "2" the refresh flow.
                switchTipsToastView("1")
            }
            findViewById<TextView>(R.id.tv_break) ->{
                switchTipsToastView("2")
            }
            findViewById<TextView>(R.id.tv_job_right) ->{
                // Toggles hiring on the server. The new state is taken from the reply's message,
                // not from the current status.
                loadData()
            }
        }
    }

    /**
     * 置顶/刷新确认弹窗
     */
    private fun switchTipsToastView(data: String) {
        // A confirm dialog whose text and confirm action depend on data and on the counts loaded
        // by loadSetMealData.
        val context = this
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Dismissing and clearing the old dialog first means each call builds a new dialog around
        // the freshly inflated contentView.
        switchDialog?.dismiss()
        switchDialog = null
        if (switchDialog == null){
            switchDialog = MainListItemDialog(context, contentView, true, Gravity.CENTER,R.style.DialogCenterEnter)
            contentView.bringToFront()
            switchDialog!!.setCancelable(true)
            switchDialog!!.setCanceledOnTouchOutside(true)
        }else{
            switchDialog!!.dismiss()
        }
        try {
            switchDialog!!.show()
            val mTvCatHint  = contentView.findViewById<TextView>(R.id.tv_hint_1)
            val mTvContent  = contentView.findViewById<TextView>(R.id.cb_service_rules)
            val mTvName  = contentView.findViewById<TextView>(R.id.tv_hint)
            // The title text and colour set here are replaced further down by "提示" in black; the
            // later assignments win.
            mTvName.setText(context.getString(R.string.txt_tips_))
            mTvName.setTextColor(ContextCompat.getColor(this.context, R.color.white))
            mTvName.setVisibility(View.VISIBLE)
            mTvContent.setText(context.getString(R.string.txt_switch_company_tips_1))
            val mTvCatConfirmed  = contentView.findViewById<TextView>(R.id.tv_hint_2)
            mTvCatConfirmed.text = context.getString(R.string.txt_confirmed_)
            mTvCatConfirmed.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            mTvCatHint.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            mTvCatHint.text = "不了，谢谢"
            mTvCatConfirmed.text = "确认"
            mTvName.text = "提示"
            mTvName.setTextColor(ContextCompat.getColor(context, R.color.black))
            // With data "1" and top_num "3" the text offers to spend one top. With top_num "" or
            // "0" it asks to buy, and the confirm label becomes "去购买". Data "2" does the same with
            // breakjob_num.
            if (!TextUtils.isEmpty(data)){
                if (data == "1"){
                    mTvContent.gravity = Gravity.CENTER
                    if (!TextUtils.isEmpty(top_num) && top_num != "0"){
                        mTvContent.text = "消耗1次置顶数，置顶可让职位靠前"
                    }else{
                        mTvContent.text = "您当前的次数不足请去购买！"
                        mTvCatConfirmed.text = "去购买"
                    }
                }else if (data == "2"){
                    mTvContent.gravity = Gravity.CENTER
                    if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0"){
                        mTvContent.text = "消耗1次刷新数，刷新可让职位靠前"
                    }else{
                        mTvContent.text = "您当前的次数不足请去购买！"
                        mTvCatConfirmed.text = "去购买"
                    }
                }
            }

            // Declining only closes the dialog; nothing is sent.
            mTvCatHint.setOnClickListener {
                switchDialog!!.dismiss()
                switchDialog = null
            }
            // The counts are read again at tap time. If a loadSetMealData reply arrives while the
            // dialog is open, the action can differ from the text shown.
            mTvCatConfirmed.setOnClickListener {
                switchDialog!!.dismiss()
                if (!TextUtils.isEmpty(data)){
                    if (data == "1"){
                        if (!TextUtils.isEmpty(top_num) && top_num != "0"){
                            TopJob()
                        }else{
                            // The purchase screen gets integral and uid as they stand now, which
                            // are empty if no loadSetMealData reply has arrived.
                            startActivity(Intent(this.context,EnterpriseSetMealSubLietouActivity::class.java).putExtra("integral",integral).putExtra("uid", uid))
                        }
                    }else if (data == "2"){
                        if (!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0"){
                            RefreshJob()
                        }else{
                            startActivity(Intent(this.context,EnterpriseSetMealSubLietouActivity::class.java).putExtra("integral",integral).putExtra("uid", uid))
                        }
                    }
                }

                // Cleared after acting, so the next call starts without an old dialog.
                switchDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the account's rating and stats and stores uid, integral, breakjob_num and top_num.
     * It runs after each detail reply and after refresh or top, so the counts follow each use.
     * With no token it sends nothing and the counts stay as they were.
     */
    private fun loadSetMealData() {
        var treeMap = TreeMap<String, String>()
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
            retrofitHttpService.getMyRatingLietou(treeMap).enqueue(object : Callback<MyRatingBean> {
                override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                    onDialogEnd()
                    try {
                        // This bean's code is compared as a number, while the TBaseBean replies
                        // below compare it with the text "200".
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                if (data.rating != null) {
                                    // uid is reset before reading, so a rating without an id
                                    // clears any older uid. integral is likewise reset to "0".
                                    uid = ""
                                    if (!TextUtils.isEmpty(data.rating!!.id)){
                                        uid = data.rating!!.id
                                    }
                                }
                                if (data.statis != null) {
                                    val statis = data.statis
                                    integral = "0"
                                    if (!TextUtils.isEmpty(statis!!.integral)){
                                        integral = statis.integral
                                    }
                                    // breakjob_num and top_num are only overwritten when the
                                    // server sends a non-empty value; an empty value keeps the
                                    // previous count.
                                    if (!TextUtils.isEmpty(statis!!.breakjob_num)){
                                        breakjob_num = statis.breakjob_num
                                    }
                                    if (!TextUtils.isEmpty(statis!!.top_num)){
                                        top_num = statis.top_num
                                    }
                                }
                            }
                        } else {
                            // A non-200 code only shows the server message; the stored counts are
                            // left unchanged.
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


    /**
     * Both dialogs are attached to this activity's window, so they are dismissed when it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (switchDialog != null){
            switchDialog!!.dismiss()
        }
        if (showDialog != null){
            showDialog!!.dismiss()
        }
    }


    /**
     * Requests the job detail with id, the common params and the token if present. A successful
     * reply fills the page, the share card, status and the loadSetMealData chain. Every reply and
     * every failure ends the loading dialog started below.
     */
    private fun loadJobData() {
        var treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            treeMap["id"] = job_id
        }
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
        }
        onDialogStart()
        retrofitHttpService.getJobDetail(treeMap).enqueue(object : Callback<JobDetailBean> {
            override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                onDialogEnd()
                try {
                    // Called first and before the code check, so the counts reload on every reply,
                    // even a failed one.
                    loadSetMealData()
                    if (response.body()!!.code == 200) {
                        var dataBean = response.body()!!.data
                        if (null != dataBean) {
                            // Kept for the edit and share taps. The local dataBean is still used
                            // for the operation keys below.
                            jobDetailBean = dataBean
                            // Each field is cleared before the optional value is written, so a
                            // missing value shows blank instead of text from an earlier load.
                            findViewById<TextView>(R.id.tv_name).text = ""
                            jobname = ""
                            findViewById<StrokeTextView>(R.id.tv_share_com_name).text = ""
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
                                findViewById<TextView>(R.id.tv_name).text = jobDetailBean!!.job_info!!.jobname
                                jobname = jobDetailBean!!.job_info!!.jobname
                                findViewById<StrokeTextView>(R.id.tv_share_com_name).text = jobname
                            }
                            // Fills the share card from the same data before the main fields.
                            setShareData(jobDetailBean!!)
                            findViewById<TextView>(R.id.tv_status).text = ""
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
                                // The salary text goes into tv_status; the location, experience
                                // and education line goes into tv_salary below.
                                findViewById<TextView>(R.id.tv_status).text = jobDetailBean!!.job_info!!.job_salary
                            }
                            findViewById<TextView>(R.id.tv_salary).text = ""
                            // Cities are joined by spaces and the last one gets " | ". With only
                            // city_two "B" and exp "X": city_two has no city_three, giving "B | ";
                            // exp adds "X | ", giving "B | X | ".
                            var advantage = ""
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_one)) {
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                                    advantage += "${jobDetailBean!!.job_info!!.job_city_one} "
                                }else{
                                    advantage += "${jobDetailBean!!.job_info!!.job_city_one} | "
                                }
                            }
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_two)) {
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                                    advantage += "${jobDetailBean!!.job_info!!.job_city_two} "
                                }else{
                                    advantage += "${jobDetailBean!!.job_info!!.job_city_two} | "
                                }
                            }
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_city_three)) {
                                advantage += "${jobDetailBean!!.job_info!!.job_city_three} | "
                            }
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_exp)) {
                                advantage += "${jobDetailBean!!.job_info!!.job_exp} | "
                            }
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_edu)) {
                                advantage += "${jobDetailBean!!.job_info!!.job_edu} | "
                            }
                            // The trim drops the last two characters. The last city ends in " | "
                            // like the later pieces. Only city_one "A" gives "A | " and then "A ".
                            // Cities "A", "B" and exp "X" give "A B | X | " and then "A B | X ".
                            if (!TextUtils.isEmpty(advantage) && advantage.length >2) {
                                advantage = advantage.substring(0,advantage.length-2)
                            }
                            findViewById<TextView>(R.id.tv_salary).text = advantage
                            var imgPath = ""
                            // A logo containing "http" is used as is; any other logo, such as
                            // "/upload/a.png", is prefixed with Constant.url_local. With no logo,
                            // Glide is given an empty path.
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.logo)) {
                                if(jobDetailBean!!.job_info!!.logo.contains("http")){
                                    imgPath = jobDetailBean!!.job_info!!.logo
                                }else{
                                    imgPath = Constant.url_local + jobDetailBean!!.job_info!!.logo
                                }
                            }
                            GlideUtils.loadImageView(context!!, imgPath,
                                    findViewById(R.id.civ_user_header))
                            findViewById<TextView>(R.id.tv_user_name).text = ""
                            var userName = ""
                            // When join_info exists, only its name is used. linkman is a fallback
                            // only when join_info is null, so a join_info with an empty name shows
                            // a blank name.
                            if(jobDetailBean!!.job_info!!.join_info != null){
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.join_info!!.name)) {
                                    userName = jobDetailBean!!.job_info!!.join_info!!.name
                                }
                            }else{
                                if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.linkman)) {
                                    userName = jobDetailBean!!.job_info!!.linkman
                                }
                            }
                            findViewById<TextView>(R.id.tv_user_name).text = userName
                            findViewById<TextView>(R.id.tv_my_set_meal).text = ""
                            // The company name gains "·work_name" when join_info has one, for
                            // example "Co·Dept". Without com_name the field stays blank even if
                            // work_name exists.
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.com_name)) {
                                var com_name = jobDetailBean!!.job_info!!.com_name
                                if(jobDetailBean!!.job_info!!.join_info != null){
                                    if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.join_info!!.work_name)) {
                                        com_name += "·${jobDetailBean!!.job_info!!.join_info!!.work_name}"
                                    }
                                }
                                findViewById<TextView>(R.id.tv_my_set_meal).text = com_name
                            }
                            findViewById<TextView>(R.id.tv_vip).text = ""
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_lastupdate)) {
                                findViewById<TextView>(R.id.tv_vip).text = jobDetailBean!!.job_info!!.job_lastupdate
                            }
                            findViewById<EditText>(R.id.ed_summary).setText("")
                            // The description fills the summary field and a new WebView in
                            // mParentLayout2. removeAllViews stops a reload from stacking
                            // WebViews.
                            if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                                findViewById<EditText>(R.id.ed_summary).setText(jobDetailBean!!.job_info!!.description)
                                findViewById<LinearLayout>(R.id.mParentLayout2).removeAllViews()
                                findViewById<LinearLayout>(R.id.mParentLayout2).visibility = View.VISIBLE
                                val webView = WebView(this@EnterpriseJobManagementDetailsActivity.context)
                                webView.isVerticalScrollBarEnabled = false
                                webView.isHorizontalScrollBarEnabled = false
                                // JavaScript is enabled only when the "Sysini1" preference stores
                                // FIRST as false. A missing key reads as true, so JavaScript stays
                                // off.
                                val is_close: SharedPreferences = this@EnterpriseJobManagementDetailsActivity.context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                                if(is_close.getBoolean("FIRST", true)) {
                                    //关闭状态
                                    webView.settings.javaScriptEnabled = false
                                } else {
                                    //打开状态
                                    webView.settings.javaScriptEnabled = true
                                }
                                webView.settings.domStorageEnabled = true // 开启 DOM storage API 功能
                                webView.settings.defaultTextEncodingName = "utf-8"
                                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //设置自适应
                                var mHtmlString = ""
                                mHtmlString = WebViewUtil.getHtmlData(jobDetailBean!!.job_info!!.description)
                                // A body with word-wrap:break-word is appended so that long
                                // unbroken text wraps inside the narrow column.
                                mHtmlString += "<body style=\"word-wrap:break-word;\"> </body>"
                                webView.visibility = View.VISIBLE
                                // The WebView from the layout is hidden and the one built here is
                                // shown in its place.
                                findViewById<WebView>(R.id.webView3).visibility = View.GONE
                                // The HTML is loaded with an empty base URL, so relative links
                                // inside the description are not resolved against any server.
                                webView.loadDataWithBaseURL("", mHtmlString, "text/html", "utf-8", null)
                                webView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                                findViewById<LinearLayout>(R.id.mParentLayout2).addView(webView)
                            }
                        }
                        // Status is taken from the server's operation keys. With two or more keys,
                        // index 1 decides; with exactly one, index 0. "stop" sets "0" and
                        // "recover" sets "1", so keys ["x","recover"] give "1". This runs outside
                        // the null check, so a null data makes dataBean!! throw and the catch
                        // shows "加载失败".
                        if(dataBean!!.operation != null){
                            if(dataBean!!.operation!!.operation_key.size > 0){
                                if(dataBean!!.operation != null && dataBean!!.operation!!.operation_key.size >= 2){
                                    if(!TextUtils.isEmpty(dataBean!!.operation!!.operation_key.get(1))){
                                        if(dataBean!!.operation!!.operation_key.get(1) == "stop"){
                                            status = "0"
                                        }else if(dataBean!!.operation!!.operation_key.get(1) == "recover"){
                                            status = "1"
                                        }
                                    }
                                }else if(dataBean!!.operation != null && dataBean!!.operation!!.operation_key.size == 1){
                                    if(!TextUtils.isEmpty(dataBean!!.operation!!.operation_key.get(0))){
                                        if(dataBean!!.operation!!.operation_key.get(0) == "stop"){
                                            status = "0"
                                        }else if(dataBean!!.operation!!.operation_key.get(0) == "recover"){
                                            status = "1"
                                        }
                                    }
                                }
                            }
                        }
                        // Applies the status just derived, or the one from the intent if no key
                        // matched.
                        setData()
                        findViewById<TextView>(R.id.tv_share_introduce).text = ""
                        // A second WebView for the share card goes into mParentLayout3, built from
                        // getHtmlData2 at normal text size. The same description also fills
                        // tv_share_introduce as parsed HTML.
                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.description)) {
                            findViewById<LinearLayout>(R.id.mParentLayout3).removeAllViews()
                            val webView = WebView(this@EnterpriseJobManagementDetailsActivity.context)
                            webView.isVerticalScrollBarEnabled = false
                            webView.isHorizontalScrollBarEnabled = false
                            val is_close: SharedPreferences = this@EnterpriseJobManagementDetailsActivity.context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                            if(is_close.getBoolean("FIRST", true)) {
                                //关闭状态
                                webView.settings.javaScriptEnabled = false
                            } else {
                                //打开状态
                                webView.settings.javaScriptEnabled = true
                            }
                            webView.settings.domStorageEnabled = true // 开启 DOM storage API 功能
                            webView.settings.defaultTextEncodingName = "utf-8"
                            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //设置自适应
                            var mHtmlString = ""
                            mHtmlString = WebViewUtil.getHtmlData2(jobDetailBean!!.job_info!!.description)
                            mHtmlString += "<body style=\"word-wrap:break-word;\"> </body>"
                            webView.settings.setTextSize(WebSettings.TextSize.NORMAL)
                            webView.loadDataWithBaseURL("", mHtmlString, "text/html", "utf-8", null)
                            webView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                            findViewById<LinearLayout>(R.id.mParentLayout3).addView(webView)
                            // From API 24, FROM_HTML_MODE_LEGACY keeps the parsed spans. The older
                            // branch calls toString, so styling and links are dropped there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val clickableHtmlBuilder = Html.fromHtml(jobDetailBean!!.job_info!!.description,
                                        Html.FROM_HTML_MODE_LEGACY)
                                findViewById<TextView>(R.id.tv_share_introduce).setText(clickableHtmlBuilder)
                            }else{
                                val clickableHtmlBuilder = Html.fromHtml(jobDetailBean!!.job_info!!.description)
                                                .toString()

                                findViewById<TextView>(R.id.tv_share_introduce).setText(clickableHtmlBuilder)
                            }
                        }
                        findViewById<TextView>(R.id.tv_share_welfare).text = ""
                        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.welfare)) {
                            findViewById<TextView>(R.id.tv_share_welfare).text = jobDetailBean!!.job_info!!.welfare
                        }
                    } else {
                        // A non-200 code only shows the message, leaving the page as it was.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            // A network failure only ends the loading dialog; nothing is shown to the user.
            override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fills the share-card views: job name, company, salary, city, logo and welfare tags. Each
     * text view is cleared first, so a missing value shows blank.
     */
    private fun setShareData(jobDetailBean: JobDetailBean.DataBean) {
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text = ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text = jobDetailBean!!.job_info!!.jobname
        }
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.com_name)) {
            findViewById<TextView>(R.id.tv_company_name_share).text = jobDetailBean!!.job_info!!.com_name
        }
        // jobShareName is appended to, not reassigned: after one load with jobname "Dev" it is
        // "Dev ".
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.jobname)) {
            jobShareName = "${jobShareName}${jobDetailBean!!.job_info!!.jobname} "
        }
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.job_salary)) {
            findViewById<TextView>(R.id.tv_salary_share).text = jobDetailBean!!.job_info!!.job_salary
        }
        // Only com_city_two is shown as the card's address.
        var areaInfo = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.com_city_two)) {
            areaInfo = areaInfo + jobDetailBean!!.job_info!!.com_city_two
        }
        findViewById<TextView>(R.id.tv_address_company_share).text =areaInfo
        var imgPath = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.job_info!!.logo)) {
            if(jobDetailBean!!.job_info!!.logo.contains("http")){
                imgPath = jobDetailBean!!.job_info!!.logo
            }else{
                imgPath = Constant.url_local + jobDetailBean!!.job_info!!.logo
            }
        }
        // The same logo rule as the main header applies: values containing "http" are used as is,
        // and others get the url_local prefix.
        GlideUtils.loadImageView(context!!, imgPath,
                findViewById(R.id.civ_user_header_share))
        // Welfare text is split on commas into tags, so "A,B" becomes the two tags "A" and "B". An
        // empty part between two commas becomes an empty tag.
        if(jobDetailBean!!.job_info.welfare != null && jobDetailBean!!.job_info.welfare != null){
            if(!TextUtils.isEmpty(jobDetailBean!!.job_info.welfare)) {
                val lables = ArrayList<String>()
                val str = jobDetailBean!!.job_info.welfare
                val s = str.split(",")
                if (s != null) {
                    lables.addAll(s)
                    // 福利标签
                    val mTagAdapter = object : TagAdapter<String>(lables) {
                        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                            // Each tag is a plain TextView showing the text as it was split, with
                            // no trimming.
                            val tagView = TextView(this@EnterpriseJobManagementDetailsActivity)
                            tagView.text = t
                            return tagView
                        }
                    }
                    findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = mTagAdapter
                }
            }
        }
    }

    /**
     * Toggles hiring for job_id. On code "200" the reply message picks the new state: "已恢复招聘！"
     * sets "0", "已停止招聘！" sets "1", and any other message leaves status unchanged before setData
     * runs.
     */
    private fun loadData() {
        var treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            treeMap["job_id"] = job_id
        }
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
        }
        onDialogStart()
        retrofitHttpService.getMCompanyJobStatusLietou(treeMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared as the text "200", unlike the numeric check on
                    // the other beans.
                    if (response.body()!!.code == "200") {
                        findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                        ToastUtil.showToast(context, response.body()!!.message)
                        if(!TextUtils.isEmpty(response.body()!!.message)){
                            if(response.body()!!.message == "已恢复招聘！"){
                                status = "0"
                                findViewById<TextView>(R.id.tv_job_right).text  = "停止招聘"
                            }else if(response.body()!!.message == "已停止招聘！"){
                                findViewById<TextView>(R.id.tv_job_right).text  = "开始招聘"
                                status = "1"
                            }
                        }
                        setData()
                        // onEventReceived finishes this screen on this event code, so when this
                        // activity is subscribed a successful toggle also closes it.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Refreshes the job's ranking, sending the job as "jobid". Every reply, success or not, posts
     * the refresh event, reloads the counts and shows the server message.
     */
    private fun RefreshJob() {
        var treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            treeMap["jobid"] = job_id
        }
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
        }
        onDialogStart()
        retrofitHttpService.getMJobRefreshJob(treeMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // The event is posted before the body is read, so it goes out even when the
                    // body is null and the toast then throws into the empty catch.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    loadSetMealData()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Pins the job to the top and follows the same reply handling as RefreshJob.
     */
    private fun TopJob() {
        var treeMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            treeMap["jobid"] = job_id
        }
        // Sent as the fixed text "1" on every top request.
        treeMap["addday"] = "1"
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            treeMap["token"] = ShareUtil(context).GetContent("token") as String
        }
        onDialogStart()
        retrofitHttpService.getMJobTopJob(treeMap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))

                    // Reloading the counts lets the next confirm dialog see the top that was just
                    // used.
                    loadSetMealData()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Runs on the main thread, so finish is called there. A null event or any other scode is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when(event?.scode){
            "refresh_homepage_data" ->{
                finish()
            }
        }
    }

    /**
     * Measures the view with no size limits, lays it out at the origin at its measured size and
     * returns its drawing cache. The bitmap belongs to the view's cache, so it is replaced if that
     * cache is rebuilt or destroyed.
     */
    fun convertViewToBitmap(view: View):Bitmap {
        //设置宽高并且布局
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //设置view的初始位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //生成绘制缓存，之后才能读取bitmap
        view.buildDrawingCache();
        //从view中读取bitmap
        val bitmap = view.getDrawingCache();
        return bitmap
    }

}
