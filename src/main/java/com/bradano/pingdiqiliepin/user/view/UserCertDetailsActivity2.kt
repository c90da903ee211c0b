/*
 * Shows the detail page of one certificate posting fetched from the server and lets the signed-in
 * owner stop or resume it, top it, refresh it, share it, edit it or report it. onCreate reads the
 * "id" and "status" extras, builds the Retrofit service, wires listeners and the banner, and calls
 * setData before loadData so the buttons match the passed status before any reply arrives. Each
 * detail reply from loadData fills the views and the share card, derives status from the operation
 * keys, and chains loadSetMealData, which fills the top, refresh and points counters that
 * switchTipsToastView reads later. Action calls share the fields id, job_id, status, jobDetailBean
 * and the chat_* values. EventBus events and the results of most actions call loadData again, so
 * the page is re-rendered from the server each time.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ImageUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseSetMealSubActivity
import com.bradano.pingdiqiliepin.enterprise.view.ReleaseCooperationActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so every clickable view registered in onCreate and
 * initView reports to the single onClick below, which tells them apart by view reference.
 */
class UserCertDetailsActivity2 : MBaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any request is made; a request method called before that point
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Shared by ToastView and ToastNoListView; each call replaces it with a new dialog, and
     * loadDataDelivery and onDestroy dismiss whichever one it holds at that moment.
     */
    private var showDialog: MainListItemDialog? = null
    private var showCertListDialog: MainListItemDialog? = null
    private var showNoListDialog: MainListItemDialog? = null
    /**
     * Holds the top and refresh confirmation dialog from switchTipsToastView; its buttons reset it
     * to null, so a non-null value means a dialog built by the latest call.
     */
    private var switchDialog: MainListItemDialog? = null

    /**
     * Stays empty unless the "id" extra is non-empty; loadData, loadDataCertList, the report,
     * share and chat calls send this value, while the top, refresh, delivery and favourite calls
     * send job_id.
     */
    var id: String = "" //招聘id
    /**
     * onCreate copies id into this field and nothing else writes it, so both fields carry the same
     * value.
     */
    var job_id: String = "" //证书id
    /**
     * Taken from info.spid on each detail reply, replaced by info.uid when spid is "0", and sent
     * as "id" to UserCompanyDetailActivity; if the detail never loads it stays empty.
     */
    var sid: String = "" //公司uid
    /**
     * Written only by the "cert_list_item" event, just before loadDataDelivery sends it as "cid".
     */
    var cid: String = ""  //简历id
    /**
     * loadData resets chat_uid, chat_name and chat_head on each successful detail reply;
     * loadTaskFinish opens no chat while chat_uid is empty.
     */
    var chat_uid: String = ""  //公司uid
    var chat_name: String = ""  //公司名字
    var chat_head: String = ""  //公司头像
    /**
     * Built by setShareData from the name and salary and used as the share title in shareApp.
     */
    var jobShareName: String = ""  //分享标题
    /**
     * This same list instance backs the banner adapter created in initView; loadData clears and
     * refills it rather than replacing it.
     */
    private var adList: ArrayList<String> = ArrayList()
    var mInflater: LayoutInflater? = null
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    var refresh_layout: SmartRefreshLayout? = null
    private var ItemList: List<MyJobCertBean.DataBean> = java.util.ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    /**
     * "0" shows the stop button and the share, refresh and top actions, "1" shows the start button
     * and hides those actions; setData treats any other value as no change.
     */
    private var status = "0" //状态（0：正常招聘1：停止招聘）

    private var OperationBeanList: List<OperationBeanX> = java.util.ArrayList()
    /**
     * breakjob_num, top_num and integral are strings from the rating reply; an empty or "0" count
     * makes switchTipsToastView offer the purchase screen instead of the action.
     */
    private var breakjob_num = ""
    private var top_num = ""
    private var integral = ""
    /**
     * Filled from rating.id in loadSetMealData and passed with integral to
     * EnterpriseSetMealSubActivity.
     */
    private var uid = ""  //uid

    /**
     * Destroys the banner and dismisses each dialog and the report popup that exists, so none
     * stays attached to the window of a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner) != null) {
            val banner = findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            banner.destroy()
        }

        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showCertListDialog != null) {
            showCertListDialog!!.dismiss()
        }
        if (showNoListDialog != null) {
            showNoListDialog!!.dismiss()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
    }

    /**
     * Only a successful share has an effect: onResult calls shareTaskTaskFinish to report the
     * share to the server; start, error and cancel are ignored.
     */
    private var umShareListener: UMShareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {}

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因码
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {}

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {}
    }

    /**
     * Order matters: the Retrofit service must exist before loadData runs, onDialogStart shows the
     * loading state that the detail callbacks close, and ReportToastView must run so the function
     * icon has a popup to show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cert_details2)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)

        // The extra is read twice; only a non-empty value replaces the default empty id, and with
        // an empty id loadData sends no "id" key.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }
        // A missing or empty "status" extra leaves the default "0", so the recruiting layout shows
        // until the detail reply says otherwise.
        if (!TextUtils.isEmpty(intent.getStringExtra("status"))) {
            status = intent.getStringExtra("status")!!
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        onDialogStart()
        initView()
        setData()
        loadData()

        ReportToastView("到岗时间")
    }

    /**
     * Fetches the rating summary and stores uid, integral, breakjob_num and top_num; without a
     * stored token no request is made and the counters keep their earlier values.
     */
    private fun loadSetMealData() {
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMyRating(params).enqueue(object : Callback<MyRatingBean> {
                override fun onResponse(
                    call: Call<MyRatingBean>,
                    response: Response<MyRatingBean>
                ) {
                    onDialogEnd()
                    try {
                        // Any exception in this block, such as a null body on an error reply, is
                        // caught and dropped, so the counters simply stay as they were.
                        if (response.body()!!.code == 200) {

                            if (response.body()!!.data != null) {
                                val jobDetailBean = response.body()!!.data
                                // uid is reset to empty only when a rating object is present, so a
                                // reply without one keeps the previous uid.
                                if (jobDetailBean.rating != null) {
                                    uid = ""
                                    if (!TextUtils.isEmpty(jobDetailBean.rating.id)) {
                                        uid = jobDetailBean.rating.id
                                    }
                                }
                                // integral falls back to "0" when statis is present but its value
                                // is empty, while the two counters are overwritten only by
                                // non-empty values; for example cert_top_num "3" makes the top
                                // dialog offer topping, and an empty value keeps the old count.
                                if (jobDetailBean.statis != null) {
                                    integral = "0"
                                    if (!TextUtils.isEmpty(jobDetailBean.statis.integral)) {
                                        integral = jobDetailBean.statis!!.integral
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean.statis.breakcert_num)) {  //判断是否值不是空
                                        breakjob_num = jobDetailBean.statis.breakcert_num
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean.statis.cert_top_num)) {  //判断是否值不是空
                                        top_num = jobDetailBean.statis.cert_top_num
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                    }

                }

                override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }
    }

    /**
     * Registers the action buttons and creates the banner adapter over adList, which is still
     * empty here; loadData fills it once the detail arrives.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_break).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)

        mInflater = LayoutInflater.from(context)

        // Each banner page loads its URL string into the holder's image view through GlideUtils.
        val mBannerAdapter: BannerImageAdapter<String> = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideUtils.loadImageView(this@UserCertDetailsActivity2, data, holder.imageView)
            }
        }

        // setAdapter and start are called on the same Banner looked up three times; the click
        // listener is registered but does nothing.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(mBannerAdapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position -> }
    }

    /**
     * Requests the posting detail with id and an optional token, then renders it; every response,
     * successful or not, ends with setData so the buttons follow the current status.
     */
    private fun loadData() {
        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            params["id"] = id
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getJobCertDetail(params)
            .enqueue(object : Callback<JobCertDetailBean> {
                override fun onResponse(
                    call: Call<JobCertDetailBean>,
                    response: Response<JobCertDetailBean>
                ) {
                    onDialogEnd()
                    try {
                        // Chained on every detail response, so the top and refresh counters are
                        // refetched whenever the page reloads, including after topping or
                        // refreshing.
                        loadSetMealData()
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {

                                // Kept in a field because onClick serializes it for the edit
                                // screen and loadTaskFinish passes it to the chat.
                                jobDetailBean = response.body()!!.data!!
                                if (jobDetailBean!!.info != null) {

                                    val info = jobDetailBean!!.info
                                    // Text fields are cleared first so a field that is empty in
                                    // the new reply does not keep the value from a previous load.
                                    findViewById<TextView>(R.id.tv_name).text = ""
                                    findViewById<TextView>(R.id.tv_description).text = ""
                                    findViewById<TextView>(R.id.tv_company_name).text = ""
                                    findViewById<TextView>(R.id.tv_introduction).text = ""
                                    findViewById<TextView>(R.id.tv_salary).text = ""
                                    findViewById<TextView>(R.id.tv_introduction_company).text = ""
                                    findViewById<TextView>(R.id.tv_address_company).text = ""

                                    findViewById<TextView>(R.id.tv_years_of_cooperation).text = ""
                                    findViewById<TextView>(R.id.tv_registration_status).text = ""


                                    // Fills the share card before the main views; shareApp later
                                    // turns that card into the share thumbnail.
                                    setShareData(jobDetailBean!!)

                                    // Example: spid "0" and uid "15" give sid "15"; an empty spid
                                    // leaves sid unchanged, and the uid fallback applies only when
                                    // sid is then exactly "0".
                                    if (!TextUtils.isEmpty(info.spid)) {
                                        sid = info.spid
                                    }
                                    if (!TextUtils.isEmpty(info.uid) && !TextUtils.isEmpty(sid) && sid == "0") {
                                        sid = info.uid
                                    }

                                    // With join_info present the line reads name·work_name, for
                                    // example "X" and "Y" give "X·Y", and an empty name gives
                                    // "·Y"; otherwise it shows linkman, and it stays hidden if
                                    // neither source has text.
                                    findViewById<TextView>(R.id.tv_job_name).visibility = View.GONE
                                    var cont = ""
                                    if (info.join_info != null) {
                                        findViewById<TextView>(R.id.tv_job_name).visibility =
                                            View.VISIBLE
                                        if (!TextUtils.isEmpty(info.join_info.name)) {
                                            cont += info.join_info.name
                                        }
                                        if (!TextUtils.isEmpty(info.join_info.work_name)) {
                                            cont += "·" + info.join_info.work_name
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(info.linkman)) {
                                            findViewById<TextView>(R.id.tv_job_name).visibility =
                                                View.VISIBLE
                                            cont += info.linkman
                                        }
                                    }
                                    findViewById<TextView>(R.id.tv_job_name).text = cont

                                    chat_name = ""
                                    chat_uid = ""
                                    chat_head = ""
                                    if (!TextUtils.isEmpty(info.uid)) {
                                        chat_uid = info.uid
                                    }
                                    if (!TextUtils.isEmpty(info.com_name)) {
                                        chat_name = info.com_name
                                    }

                                    // Picks sub_logo first and falls back to com_logo; a value
                                    // containing "http" is used as is, any other value is prefixed
                                    // with Constant.url_local, so "a.png" becomes
                                    // Constant.url_local + "a.png".
                                    var logo = ""
                                    if (!TextUtils.isEmpty(info.sub_logo)) {
                                        logo = if (info.sub_logo.contains("http")) {
                                            info.sub_logo
                                        } else {
                                            Constant.url_local + info.sub_logo
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(info.sub_logo)) {
                                            if (!TextUtils.isEmpty(info.com_logo)) {
                                                logo = if (info.com_logo.contains("http")) {
                                                    info.com_logo
                                                } else {
                                                    Constant.url_local + info.com_logo
                                                }
                                            }
                                        }
                                    }
                                    GlideUtils.loadImageView(
                                        context!!,
                                        logo,
                                        findViewById<CircleImageView>(R.id.civ_company)
                                    )
                                    // chat_head is set only from a non-empty logo, so it stays
                                    // empty after the reset above when no logo exists.
                                    if (!TextUtils.isEmpty(logo)) {
                                        chat_head = logo
                                    }


                                    // Each non-empty part is followed by " | ", and an empty
                                    // salary with minsalary "0" inserts 面议 instead.
                                    var address = ""
                                    if (!TextUtils.isEmpty(info.com_provinceid_n)) {
                                        address += info.com_provinceid_n + " | "
                                    }
                                    if (!TextUtils.isEmpty(info.com_cityid_n)) {
                                        address += info.com_cityid_n + " | "
                                    }
                                    if (!TextUtils.isEmpty(info.com_three_cityid_n)) {
                                        address += info.com_three_cityid_n + " | "
                                    }
                                    if (!TextUtils.isEmpty(info.salary)) {
                                        address += info.salary + " | "
                                    } else {
                                        if (!TextUtils.isEmpty(info.minsalary) && info.minsalary == "0") {
                                            address += "面议" + " | "
                                        }
                                    }
                                    if (!TextUtils.isEmpty(info.edu_n)) {
                                        address += info.edu_n + " | "
                                    }
                                    // Cuts the last two characters, the bar and the space after
                                    // it; "A | B | C | " becomes "A | B | C " with one trailing
                                    // space.
                                    if (!TextUtils.isEmpty(address) && address.length > 2) {
                                        address = address.substring(
                                            0,
                                            address.length - 2
                                        )
                                    }
                                    findViewById<TextView>(R.id.tv_introduction).text = address

                                    // Unlike the line above, the salary field falls back to 面议 for
                                    // any empty salary, without checking minsalary.
                                    if (!TextUtils.isEmpty(info.salary)) {
                                        findViewById<TextView>(R.id.tv_salary).text =
                                            "" + info.salary
                                    } else {
                                        findViewById<TextView>(R.id.tv_salary).text =
                                            "面议"
                                    }

                                    // Each of these rows gets a default (无 or 不限) first and is
                                    // overwritten only by a non-empty server value.
                                    findViewById<TextView>(R.id.tv_certificate_level).text = "无"
                                    if (info.cert_rating_n != null) {
                                        if (!TextUtils.isEmpty(info.cert_rating_n.toString())) {
                                            findViewById<TextView>(R.id.tv_certificate_level).text =
                                                "" + info.cert_rating_n
                                        }
                                    }


                                    findViewById<TextView>(R.id.tv_social_security_period).text =
                                        "不限"
                                    if (info.social_time_n != null) {
                                        if (!TextUtils.isEmpty(info.social_time_n.toString())) {
                                            findViewById<TextView>(R.id.tv_social_security_period).text =
                                                "" + info.social_time_n

                                        }
                                    }

                                    findViewById<TextView>(R.id.tv_cooperation_method).text = "不限"
                                    if (!TextUtils.isEmpty(info.join_type_n)) {
                                        findViewById<TextView>(R.id.tv_cooperation_method).text =
                                            "" + info.join_type_n
                                    }


                                    findViewById<TextView>(R.id.tv_years_of_cooperation).text = "不限"
                                    if (!TextUtils.isEmpty(info.join_years_n)) {
                                        findViewById<TextView>(R.id.tv_years_of_cooperation).text =
                                            "" + info.join_years_n
                                    }


                                    if (!TextUtils.isEmpty(info.name)) {
                                        findViewById<TextView>(R.id.tv_name).text = info.name
                                    }

                                    findViewById<TextView>(R.id.tv_age).text = "无"
                                    if (info.age_n != null) {
                                        if (!TextUtils.isEmpty(info.age_n.toString())) {
                                            findViewById<TextView>(R.id.tv_age).text =
                                                info.age_n.toString()
                                        }
                                    }

                                    findViewById<TextView>(R.id.tv_registration_status).text =
                                        "不限"
                                    if (!TextUtils.isEmpty(info.reg_situation_n)) {
                                        findViewById<TextView>(R.id.tv_registration_status).text =
                                            info.reg_situation_n
                                    }
                                    findViewById<TextView>(R.id.tv_experience_requirement).text =
                                        "不限"
                                    if (!TextUtils.isEmpty(info.exp_n)) {
                                        findViewById<TextView>(R.id.tv_experience_requirement).text =
                                            info.exp_n
                                    }

                                    // Example: type "A" with sub-type "B" gives "A(B)", a sub-type
                                    // alone gives "(B)"; when both are empty the view keeps its
                                    // previous text, since it is not cleared above.
                                    var tag = ""

                                    if (!TextUtils.isEmpty(info.cert_type_n)) {
                                        tag += "" + info.cert_type_n
                                    }
                                    if (!TextUtils.isEmpty(info.cert_type_son_n)) {
                                        tag += "(" + info.cert_type_son_n + ")"
                                    }
                                    if (!TextUtils.isEmpty(tag)) {
                                        findViewById<TextView>(R.id.tv_certificate_type).text = tag
                                    }


                                    // The description is rendered as HTML; an empty one leaves the
                                    // text cleared above.
                                    if (!TextUtils.isEmpty(info.description)) {
                                        val text1: Spanned =
                                            Html.fromHtml(info.description)
                                        findViewById<TextView>(R.id.tv_description).text = text1
                                    }
                                    // The company introduction view is always hidden here,
                                    // whatever the reply holds.
                                    findViewById<TextView>(R.id.tv_introduction_company).text = ""
                                    findViewById<TextView>(R.id.tv_introduction_company).visibility =
                                        View.GONE
                                    if (!TextUtils.isEmpty(info.com_name)) {
                                        findViewById<TextView>(R.id.tv_company_name).text =
                                            info.com_name
                                    }
                                    // The three parts are joined without separators and null parts
                                    // become empty strings; for example province "P", city "C" and
                                    // address "D" give "PCD".
                                    findViewById<TextView>(R.id.tv_address_company).text =
                                        (info.com_provinceid_n ?: "") + (info.com_cityid_n ?: "") + (info.address ?: "")


                                    // Splits welfare on commas into one tag view per piece; "a,b"
                                    // makes two tags, and "a,,b" makes three, one of them empty.
                                    if (info.welfare != null) {
                                        if (info.welfare != null && !TextUtils.isEmpty(info.welfare)) {
                                            var welfareArr = ArrayList<String>()
                                            val welfareArr2 = info.welfare.split(",")
                                            if (welfareArr2 != null) {
                                                welfareArr.addAll(welfareArr2)
                                                val mAdapter = object : TagAdapter<String>(welfareArr) {
                                                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                                        val tv = TextView(this@UserCertDetailsActivity2)
                                                        tv.text = s
                                                        return tv
                                                    }
                                                }
                                                findViewById<TagFlowLayout>(R.id.fl_company).setAdapter(
                                                    mAdapter
                                                )
                                            }
                                        }

                                    }

                                    // The tag layout gets a new adapter only when tags_n has
                                    // entries, so an empty list leaves the tags of an earlier load
                                    // in place.
                                    if (info.tags_n != null && info.tags_n.size > 0) {

                                        val tagAdapter = object : TagAdapter<String>(info.tags_n) {
                                            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                                val tv = TextView(this@UserCertDetailsActivity2)
                                                tv.text = s
                                                return tv
                                            }
                                        }
                                        findViewById<TagFlowLayout>(R.id.fl_tag).setAdapter(tagAdapter)
                                    }
                                }


                                // Each environment entry contributes its picurl; the list is
                                // emptied first so a reload does not append to the old images.
                                adList.clear()
                                var mBannerAdapterLoan: ArrayList<String> ?= null
                                if (jobDetailBean!!.environment_list != null && jobDetailBean!!.environment_list.size > 0) {
                                    for (i in 0 until jobDetailBean!!.environment_list.size) {
                                        adList.add((jobDetailBean!!.environment_list.get(i) as JobCertDetailBean.DataBean.EnvironmentListBean).picurl)
                                    }
                                }
                                // The refilled adList is handed back to the adapter's setDatas and
                                // the banner is redrawn; with 3 pictures setCurrentItem receives
                                // 4.
                                mBannerAdapterLoan = adList

                                //设置适配器
                                val banner = findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
                                banner.adapter.setDatas(mBannerAdapterLoan)
                                banner.adapter.notifyDataSetChanged()
                                banner.setCurrentItem(mBannerAdapterLoan.size + 1)


                                // Derives status from the operation keys: with two or more keys
                                // only index 1 is read, with exactly one only index 0; "stop" sets
                                // "0" and "recover" sets "1", and any other key leaves status
                                // unchanged.
                                if (jobDetailBean!!.operation != null) {
                                    if (jobDetailBean!!.operation.operation_key.size > 0) {

                                        if (jobDetailBean!!.operation != null && jobDetailBean!!.operation.operation_key.size >= 2) {
                                            if (!TextUtils.isEmpty(jobDetailBean!!.operation.operation_key.get(1))) {
                                                if (jobDetailBean!!.operation.operation_key.get(1) == "stop") {
                                                    status = "0"
                                                } else if (jobDetailBean!!.operation.operation_key.get(
                                                        1
                                                    ) == "recover"
                                                ) {
                                                    status = "1"
                                                }
                                            }
                                        } else if (jobDetailBean!!.operation != null && jobDetailBean!!.operation.operation_key.size == 1) {
                                            if (!TextUtils.isEmpty(jobDetailBean!!.operation.operation_key.get(0))) {
                                                if (jobDetailBean!!.operation.operation_key.get(0) == "stop") {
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

                        // Runs after a non-200 reply too, and the catch below runs it as well, so
                        // the buttons always reflect whatever status holds after this reply.
                        setData()
                    } catch (e: java.lang.Exception) {
                        setData()
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                // On a network failure only the loading state closes; the views keep what they
                // showed before.
                override fun onFailure(call: Call<JobCertDetailBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Maps status to the right-hand button text and to the visibility of the share, refresh and
     * top buttons; an empty or unknown status changes nothing.
     */
    private fun setData() {
        if (!TextUtils.isEmpty(status)) {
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
     * Each branch compares the clicked view with the result of findViewById, so it matches only
     * views from this activity's layout.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            // "1" asks to top the posting, "2" asks to refresh it; switchTipsToastView chooses the
            // message and the confirm action from this code.
            findViewById<TextView>(R.id.tv_top) -> {
                switchTipsToastView(
                    "1"
                )
            }
            findViewById<TextView>(R.id.tv_break) -> {
                switchTipsToastView(
                    "2"
                )
            }
            // The popup was built once by ReportToastView in onCreate and is shown under the
            // function icon, shifted 20 pixels to the right.
            findViewById<ImageView>(R.id.iv_function) -> {
                if (showReportDialog != null) {
                    showReportDialog!!.showAsDropDown(
                        findViewById<ImageView>(R.id.iv_function),
                        20,
                        0
                    )
                }
            }

            // sid comes from the last detail reply and is empty if none has arrived.
            findViewById<LinearLayout>(R.id.ll_company) -> {
                startActivity(
                    Intent(context, UserCompanyDetailActivity::class.java).putExtra(
                        "id",
                        sid
                    ).putExtra("title", "详情页")
                )
            }
            // Opens the share choice dialog; the argument is not used by ToastView.
            findViewById<TextView>(R.id.tv_share) -> {
                ToastView("")
            }
            // Without a token the login screen opens with usertype "1"; with one, the whole
            // current detail bean goes to the edit screen as JSON, and Gson writes "null" if the
            // detail has not loaded.
            findViewById<TextView>(R.id.tv_edit) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                } else {
                    startActivity(Intent(context, ReleaseCooperationActivity::class.java).putExtra("json_data", Gson().toJson(jobDetailBean)))

                }
            }
            // With a token this toggles recruiting through loadDataCertList, which reads the new
            // state from the reply message.
            findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            context,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                } else {
                    loadDataCertList()
                }

            }


        }
    }
    /**
     * Builds the confirmation for topping ("1") or refreshing ("2"); the counters are checked both
     * when the text is chosen and again on confirm, and a count that is empty or "0" turns the
     * confirm button into 去购买.
     */
    private fun switchTipsToastView(data:String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog is built around the view inflated on this call, replacing any earlier one.
        // Both buttons set switchDialog to null, so the next call builds a fresh dialog with a new view.
        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        // Dismissable by the back key and by a touch outside; the dialog owns the view inflated at
        // the start of this call.
        switchDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        switchDialog!!.setCancelable(true)
        switchDialog!!.setCanceledOnTouchOutside(true)
        try {
            switchDialog!!.show()
            val tv_hint_1 =
                view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 =
                view.findViewById<TextView>(R.id.tv_hint_2)
            val cb_service_rules =
                view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint =
                view.findViewById<TextView>(R.id.tv_hint)

            // Later calls overwrite these texts, so the dialog ends with the black title 提示 and
            // the buttons 不了，谢谢 and 确认, unless the branch below changes the confirm text.
            tv_hint.setText(getString(R.string.txt_tips_))
            tv_hint.setTextColor(ContextCompat.getColor(context,R.color.white))
            tv_hint.setVisibility(View.VISIBLE)
            cb_service_rules.setText(getString(R.string.txt_switch_company_tips_1))

            tv_hint_2.setText(getString(R.string.txt_confirmed_))
            tv_hint_2.setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
            tv_hint_1.setTextColor(ContextCompat.getColor(this,R.color.colorAccent))
            tv_hint_1.setText("不了，谢谢")
            tv_hint_2.setText("确认")
            tv_hint.setText("提示")
            tv_hint.setTextColor(ContextCompat.getColor(this,R.color.black))
            // Example: data "1" with top_num "2" shows the message about using one top; with
            // top_num "0" it shows the shortfall message and 去购买.
            if(!TextUtils.isEmpty(data)){
                if(data == "1"  ){
                    cb_service_rules.setGravity(Gravity.CENTER)
                    if(!TextUtils.isEmpty(top_num) && top_num != "0"){
                        cb_service_rules.setText("消耗1次置顶数，置顶可让证书靠前")
                    }else{
                        cb_service_rules.setText("您当前的次数不足请去购买！")
                        tv_hint_2.setText("去购买")
                    }
                }else   if(data == "2"  ){
                    cb_service_rules.setGravity(Gravity.CENTER)
                    if(!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0"){
                        cb_service_rules.setText("消耗1次刷新数，刷新可让证书靠前")
                    }else{
                        cb_service_rules.setText("您当前的次数不足请去购买！")
                        tv_hint_2.setText("去购买")
                    }
                }
            }


            tv_hint_1.setOnClickListener {
                switchDialog!!.dismiss()
                switchDialog = null
            }
            // Confirm dismisses first, then either runs TopJob or RefreshJob, or opens
            // EnterpriseSetMealSubActivity with integral and uid when the count is used up.
            tv_hint_2.setOnClickListener {
                switchDialog!!.dismiss()
                if(!TextUtils.isEmpty(data)){
                    if(data == "1"  ){
                        if(!TextUtils.isEmpty(top_num) && top_num != "0"){
                            TopJob()
                        }else{
                            startActivity(
                                Intent(context, EnterpriseSetMealSubActivity::class.java).putExtra(
                                    "integral",
                                    integral
                                ).putExtra("uid", uid)
                            )
                        }
                    }else   if(data == "2"  ){
                        if(!TextUtils.isEmpty(breakjob_num) && breakjob_num != "0"){
                            RefreshJob()
                        }else{
                            startActivity(
                                Intent(context, EnterpriseSetMealSubActivity::class.java).putExtra(
                                    "integral",
                                    integral
                                ).putExtra("uid", uid)
                            )
                        }
                    }
                }
                switchDialog = null
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates to loadTaskFinish, which reports the chat task first and opens the chat only after
     * a 200 reply.
     */
    private fun chatKefu() {
        loadTaskFinish()
    }

    /**
     * Sends chat_type "2" with obj_id set to id; without a token no request is made and only the
     * loading state closes.
     */
    private fun loadTaskFinish() {
        var params = TreeMap<String, String>()
        params["chat_type"] = "2"
        params["obj_id"] = id
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getChatTask(params).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            // A successful reply still opens no chat while chat_uid is empty,
                            // which happens when no detail has loaded or the reply had no uid.
                            if (TextUtils.isEmpty(chat_uid)) {
                                return
                            }

                            val str = Gson().toJson(jobDetailBean)

                            // The chat peer id is built around chat_uid, so chat_uid "15" gives
                            // "pdq15_com"; the current detail is passed along as JSON.
                            ChatUtil.toChatWithActivity(
                                this@UserCertDetailsActivity2, "pdq" + chat_uid + "_com", chat_name,
                                chat_head, str
                            )

                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                    }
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
     * Tops the posting for one day ("addday" = "1") using job_id; the token is added only if one
     * is stored.
     */
    private fun TopJob() {
        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        params["addday"] = "1"
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMJobTopCert(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        // Whatever the reply code, this sends the homepage refresh event,
                        // refetches the counters so the next dialog sees the new count, and shows
                        // the server message.
                        EventBusUtil.sendEvent(
                            Event(
                                "refresh_homepage_data",
                                ""
                            )
                        )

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
     * Same flow as TopJob without the day parameter: refresh request, counter reload, server
     * message and homepage refresh event.
     */
    private fun RefreshJob() {
        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(job_id)) {
            params["jobid"] = job_id
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()
        retrofitHttpService.getMJobRefreshCert(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        loadSetMealData()
                        ToastUtil.showToast(context, response.body()!!.message)
                        EventBusUtil.sendEvent(
                            Event(
                                "refresh_homepage_data",
                                ""
                            )
                        )

                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    ///投简历
    private fun loadDataDelivery() {
        // Sends the certificate chosen through the "cert_list_item" event (cid) for this posting
        // (job_id); without a token the login screen is opened.
        var params: MutableMap<String, String> = TreeMap()
        params["cert_id"] = job_id//招聘id
        params["cid"] = cid// 简历id
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        } else {
            startActivity(
                Intent(
                    context,
                    UserLoginActivity::class.java
                ).putExtra("usertype", "1")
            )
        }
        retrofitHttpService.getSendCert(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {

                        // This reply type's code is compared with the string "200", unlike the
                        // integer checks elsewhere; success closes both dialogs, shows the message
                        // and reloads the detail.
                        if (response.body()!!.code == "200") {
                            if (showCertListDialog != null) {
                                showCertListDialog!!.dismiss()
                            }
                            if (showDialog != null) {
                                showDialog!!.dismiss()
                            }
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()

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
     * Adds this posting to favourites with fav_type "5" and reloads the detail after a 200 reply.
     */
    private fun loadDataCollect() {
        var params: MutableMap<String, String> = TreeMap()
        params["ids"] = job_id//证书id
        params["fav_type"] = "5" //5：证书
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(params)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }


    ///停止或恢复招聘
    private fun loadDataCertList() {
        // Toggles recruiting for the posting named by id; the new state is read from the exact
        // reply message, since the request itself says nothing about the direction.
        var params: MutableMap<String, String> = TreeMap()
        params["cert_id"] = id//证书id
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        } else {
            startActivity(
                Intent(
                    context,
                    UserLoginActivity::class.java
                ).putExtra("usertype", "1")
            )
        }
        onDialogStart()
        retrofitHttpService.getCertStatus(params)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                ToastUtil.showToast(context, response.body()!!.message)
                                // Only these two exact messages change status: 已恢复招聘 sets "0",
                                // 已停止招聘 sets "1"; any other message leaves it as it was.
                                if (response.body()!!.message == "已恢复招聘") {
                                    status = "0"
                                    findViewById<TextView>(R.id.tv_job_right).text="停止招聘"
                                } else if (response.body()!!.message== "已停止招聘") {
                                    findViewById<TextView>(R.id.tv_job_right).text="开始招聘"
                                    status = "1"
                                }
                            }

                            // setData applies the new status at once, the "refresh_cert_data"
                            // event tells other screens, and loadData reloads the detail, whose
                            // operation keys may set status again.
                            setData()
                            EventBusUtil.sendEvent(
                                Event(
                                    "refresh_cert_data",
                                    ""
                                )
                            )

                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {
                        // A failure while handling the reply shows 请求失败 and still reloads, so the
                        // page falls back to the server's state.
                        ToastUtil.showToast(context, "请求失败")
                        loadData()
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Builds the share choice dialog: the first button shares to the mini program through
     * shareApp, the second opens the poster screen for id, and the close icon only dismisses.
     */
    private fun ToastView(data: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_share2, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 =     view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 =      view.findViewById<TextView>(R.id.tv_hint_2)
            cb_service_rules.setText(getString(R.string.txt_share_tips))
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                // shareApp runs before the dismiss, so the share panel is opened while this dialog
                // is still showing.
                shareApp()
                showDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                startActivity(Intent(context, UserSharePosterActivity::class.java).putExtra("id", id).putExtra("title","需求分享"))
                showDialog!!.dismiss()
            }

        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers the certificate list screen when the user has no certificate to send; it reuses
     * showDialog, so it replaces any share dialog held there.
     */
    private fun ToastNoListView(data: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_no_cert_list, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 =    view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 =    view.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                startActivity(Intent(context, UserCertificateListActivity::class.java))
                showDialog!!.dismiss()
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the report screen with id, type "3" and the company name from the last detail; the
     * argument is not used.
     */
    private fun ReportTipsToastView(data: String) {
        startActivity(
            Intent(
                this,
                ReportContentActivity::class.java
            ).putExtra("id", id).putExtra("type", "3").putExtra("com_name", chat_name)
        )
    }

    /**
     * Dismissed by onDestroy and by the report reply in loadReportData.
     */
    private var ReportTipDialog: MainListItemDialog? = null

    private fun dismissReportTipDialog(v: View?) {
        ReportTipDialog!!.dismiss()
    }

    /**
     * Hands the typed reason to loadReportData, which leaves the key out when the reason is empty.
     */
    private fun submitReportTip(v: View?, et_reason: EditText) {
        loadReportData(et_reason.text)
    }


    ///举报弹窗
    private var showReportDialog: PopupWindow? = null
    /**
     * Creates the report popup only while none exists; the listeners are set on the view inflated
     * in this call, which is the popup's content only when this call is the one that creates it.
     */
    private fun ReportToastView(str: String) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog  = PopupWindow(
                view,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                true
            )
            // Focusable, touchable outside and given a fully transparent background, so a tap
            // outside the popup closes it.
            showReportDialog!!.isFocusable = true // 设置PopupWindow可获得焦点
            showReportDialog!!.isOutsideTouchable = true // 设置PopupWindow可触摸补充区域
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT)
            showReportDialog!!.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }

        try {
            val tv_report =
                view.findViewById<TextView>(R.id.tv_report)
            val cl_item =
                view.findViewById<ConstraintLayout>(R.id.cl_item)
            // Tapping the item area only closes the popup, while the report text closes it and
            // opens the report screen.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }

            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Fills the *_share views from the same info object as the main page; loadData calls it only
     * after checking that info is present.
     */
    private fun setShareData(jobDetailBean: JobCertDetailBean.DataBean) {
        // The share title and share text views are reset first so no value from an earlier posting
        // stays.
        jobShareName = ""
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text = ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text = ""

        if (!TextUtils.isEmpty(jobDetailBean.info.name)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text =
                jobDetailBean.info.name
        }

        if (!TextUtils.isEmpty(jobDetailBean.info.com_name)) {
            findViewById<TextView>(R.id.tv_company_name_share).text =
                jobDetailBean.info.com_name
        }
        // Example: name "Engineer" and salary "8k" give the title "Engineer 【8k】"; without a
        // salary it is "Engineer " with a trailing space.
        if (!TextUtils.isEmpty(jobDetailBean.info.name)) {
            jobShareName += jobDetailBean.info.name + " "
        }
        if (!TextUtils.isEmpty(jobDetailBean.info.salary)) {
            findViewById<TextView>(R.id.tv_salary_share).text = jobDetailBean.info.salary
            jobShareName += "【" + jobDetailBean.info.salary + "】"
        }
        // Only the city goes into the share address, unlike the main page, which also shows
        // province and street address.
        var address = ""

        if (!TextUtils.isEmpty(jobDetailBean.info.com_cityid_n)) {
            address += jobDetailBean.info.com_cityid_n
        }
        findViewById<TextView>(R.id.tv_address_company_share).text =
            address

        // Same logo choice as in loadData: sub_logo first, then com_logo, and a value without
        // "http" gets Constant.url_local in front.
        var logo = ""
        if (!TextUtils.isEmpty(jobDetailBean.info.sub_logo)) {
            logo = if (jobDetailBean.info.sub_logo.contains("http")) {
                jobDetailBean.info.sub_logo
            } else {
                Constant.url_local + jobDetailBean.info.sub_logo
            }
        } else {
            if (TextUtils.isEmpty(jobDetailBean.info.sub_logo)) {
                if (!TextUtils.isEmpty(jobDetailBean.info.com_logo)) {
                    logo = if (jobDetailBean.info.com_logo.contains("http")) {
                        jobDetailBean.info.com_logo
                    } else {
                        Constant.url_local + jobDetailBean.info.com_logo
                    }
                }
            }
        }
        GlideUtils.loadImageView(
            context!!,
            logo,
            findViewById<CircleImageView>(R.id.civ_user_header_share)
        )

        // Welfare tags on the share card are split on commas the same way as on the main page.
        if (jobDetailBean.info.welfare != null) {
            if (jobDetailBean.info.welfare != null && !TextUtils.isEmpty(jobDetailBean.info.welfare)) {
                var welfareArr = ArrayList<String>()
                val welfareArr2 = jobDetailBean.info.welfare.split(",")
                if (welfareArr2 != null) {
                    welfareArr.addAll(welfareArr2)
                    val mAdapter = object : TagAdapter<String>(welfareArr) {
                        override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                            val tv = TextView(this@UserCertDetailsActivity2)
                            tv.text = s
                            return tv
                        }
                    }
                    findViewById<TagFlowLayout>(R.id.fl_company_share).setAdapter(
                        mAdapter
                    )
                }
            }

        }
    }

    ///证书举报
    private fun loadReportData(reason: Editable) {

        // Reports this posting with type "3", adding id and reason only when they are non-empty.
        var params: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            params["id"] = id
        }
        params["type"] = "3"
        if (!TextUtils.isEmpty(reason)) {
            params["reason"] = reason.toString()
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMJobReport(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // On any reply the report dialog is dismissed and the server message
                        // shown; a failure in between is caught and dropped.
                        ReportTipDialog!!.dismiss()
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
     * Answers true, which is what lets onEventReceived below receive EventBus events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handlers can touch views and
     * dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "cert_list_item" -> {
                    if (showCertListDialog != null) {
                        showCertListDialog!!.dismiss()
                    }
                    if (event.data != null) {
                        // The event data is cast to MyJobCertBean.DataBean; its id becomes cid,
                        // and loadDataDelivery then sends it for this posting.
                        cid =
                            (event.data as MyJobCertBean.DataBean).id
                        loadDataDelivery()
                    }
                }
                "login_finish" -> {
                    // After a login or an info update the detail is reloaded, which also refetches
                    // the counters.
                    loadData()
                }
                "info_update" -> {
                    loadData()
                }
            }
        }
    }

    private fun setEditView() {}


    /**
     * Shares a mini program card through the Umeng share panel, which lists only
     * SHARE_MEDIA.WEIXIN; the web page URL is Constant.url_local and the result goes to
     * umShareListener.
     */
    private fun shareApp() {
        val web = UMMin(Constant.url_local)
        // The thumbnail is a bitmap drawn from the ll_item_share layout, so setShareData must have
        // filled the share views first for it to show this posting.
        web.setThumb(UMImage(this, Bitmap.createBitmap(ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_item_share)))))  //缩略图

        web.setTitle(jobShareName) //标题
        // Example: id "42" gives "pages/demandDetails/demandDetails?id=42".
        var path = "pages/demandDetails/demandDetails?id=$id" //页面路径

        web.setPath(path) //小程序页面路径
        web.setUserName("gh_placeholder") //小程序原始id
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()
    }

    /**
     * Forwards every activity result to UMShareAPI, which needs them to finish the share flow and
     * call umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reports a completed share with share_type "2" and obj_id set to id; without a token nothing
     * is sent, and both reply paths only close the loading state.
     */
    private fun shareTaskTaskFinish() {
        var params = TreeMap<String, String>()
        params["share_type"] = "2"
        params["obj_id"] = id
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
            retrofitHttpService.getShareTask(params).enqueue(object : Callback<BaseBean> {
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
}
