/*
 * Shows one certificate-cooperation listing, fetched by its id, and lets the user act on it:
 * deliver a certificate, favorite it, share it, report it, answer an interview invitation or open
 * a chat with the poster. onCreate builds the views and the report popup, then starts loadData.
 * loadData's reply fills the screen, the share card, the chat fields and esmCertBean, while
 * loadMyResumeData adds the user's resume summary to that same bean. The bottom buttons take their
 * labels from the listing's operation keys, and onClick uses those labels to pick the
 * certificate-list, delivery, chat or invitation flow. Delivery, favoriting and invitation replies
 * call loadData again on success so the labels and dialogs follow the new state, and event-bus
 * messages either trigger a reload or pass a picked certificate to loadDataDelivery.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.EsmCertBean
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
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
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.CertDetailsItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertListItemDeliveryAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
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
import com.zhy.view.flowlayout.FlowLayoutUtils
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the listing state in plain fields that the network callbacks write and the click handlers
 * read. Because of that, whatever the last successful loadData reply set is what a later tap acts
 * on.
 */
class UserCertDetailsActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Listing summary that loadTaskFinish serializes with Gson for the chat screen. Both loadData
     * and loadMyResumeData create it when it is still null, so either reply may arrive first.
     * loadData fills the listing fields and loadMyResumeData sets only r_ext.
     */
    var esmCertBean: EsmCertBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Refresh layout inside the certificate-list dialog. It stays null until ToastCertLstView
     * first runs, which is why loadDataCertList2 checks it before finishing the refresh or
     * load-more animation.
     */
    var XRefresh_layout: SmartRefreshLayout? = null
    private var showCertListDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null
    private var showNoListDialog: MainListItemDialog? = null
    /**
     * Drop-down popup anchored under iv_function. ReportToastView builds it once during onCreate,
     * and onClick shows it only when it is non-null.
     */
    private var showReportDialog: PopupWindow? = null
    /**
     * Listing id from the "id" intent extra. The detail, chat-task, share-task and report requests
     * send it, and so do the poster and report screens. job_id holds the same value and is what
     * the delivery and favorite requests send.
     */
    var id: String = ""
    var cert_name: String = ""
    var job_id: String = ""
    /**
     * Id passed to the company detail page. loadData normally copies info.spid into it, but
     * switches it to info.uid when spid is "0".
     */
    var sid: String = ""
    /**
     * Poster ids from the last loadData. Each is compared with the stored "uid" to detect the
     * user's own listing, which hides the bottom bar and shows the blocking tip dialog.
     */
    var uid: String = ""
    var spid: String = ""
    var cid: String = ""
    /**
     * Chat peer: chat_uid builds the conversation id, while chat_name and chat_head are the title
     * and avatar passed along. loadData resets all three before filling them, so a listing without
     * uid leaves chat_uid empty and loadTaskFinish then opens no chat.
     */
    var chat_uid: String = ""
    var chat_name: String = ""
    var chat_head: String = ""
    /**
     * info.report from the last load. The value "1" makes ReportTipsToastView refuse a second
     * report with a toast.
     */
    var report: String = ""
    /**
     * Banner image URLs. initView hands this list to the banner adapter, and loadData clears and
     * refills it before passing it to setDatas.
     */
    private var adList: ArrayList<String> = ArrayList()
    private lateinit var certDetailsItemAdapter: CertDetailsItemAdapter
    private lateinit var certListItemDeliveryAdapter: CertListItemDeliveryAdapter
    var jobDetailBean: JobCertDetailBean.DataBean? = null
    /**
     * Title for the mini-program share. setShareData is its only writer and shareApp its only
     * reader.
     */
    var jobShareName: String = ""
    /**
     * The user's certificates shown in the delivery dialog. Both list loaders clear it only while
     * page is 1 and otherwise append to it, and ToastCertLstView builds
     * CertListItemDeliveryAdapter over it.
     */
    private var ItemList: ArrayList<MyJobCertBean.DataBean> = ArrayList()
    /**
     * Page number for loadDataCertList2. The dialog's refresh resets it to 1 and load-more
     * increments it, while pagesize asks for 10 items per request.
     */
    private var page = 1
    private var pagesize = 10
    private var page_total: Int = 1
    /**
     * Button actions parsed from the listing's operation keys. loadData clears and rebuilds it on
     * every code-200 reply, and its contents decide both tv_job_right's label and whether
     * ll_bottom stays visible.
     */
    private var OperationBeanList: ArrayList<OperationBeanX> = ArrayList()
    /**
     * Id of the invitation record (invite_cert.userid_cert_id) that loadStatusData sends when the
     * user accepts or declines. loadData resets it to empty before reading a new invitation.
     */
    var certid: String = ""
    private var InvitationInformationDialog: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var completeShowDialog: MainListItemDialog? = null
    /**
     * Similar listings shown in rv_view. initView builds certDetailsItemAdapter with it, and
     * loadData replaces its contents and calls updatalist.
     */
    private var ItemRecommendList: ArrayList<JobCertDetailBean.DataBean.RecCertjobBean> = ArrayList()
    var mInflater: LayoutInflater? = null
    /**
     * Stops the banner and dismisses each dialog field that is still set, so no window outlives
     * the activity. Each field is null-checked because most dialogs are built only on demand.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!=null){
            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).destroy()
        }
        if (noShowTipDialog != null) {
            noShowTipDialog!!.dismiss()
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
        if (InvitationInformationDialog != null) {
            InvitationInformationDialog!!.dismiss()
        }
        if (completeShowDialog != null) {
            completeShowDialog!!.dismiss()
        }
    }

    /**
     * initView must run before loadData, because loadData's reply uses the lateinit
     * certDetailsItemAdapter and the banner adapter that initView sets up. The content and bottom
     * bar start INVISIBLE, and only a code-200 reply reveals them. If the "id" extra is missing or
     * empty, id and job_id stay empty and loadData sends no id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cert_details)
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this as View.OnClickListener)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this as View.OnClickListener)
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            job_id = intent.getStringExtra("id")!!
            id = job_id
        }
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Paired with the onDialogEnd that both of loadData's callbacks call.
        onDialogStart()
        initView()
        loadData()
        // Builds the report popup now so a tap on iv_function has something to show. The label
        // passed here becomes the data argument that tv_report's listener forwards to
        // ReportTipsToastView.
        ReportToastView("到岗时间")
        loadMyResumeData()
    }

    /**
     * Fetches the signed-in user's resume and copies experience, age, job name, salary and
     * education into a new ExtBean, stored as esmCertBean.r_ext, so the chat card carries the
     * applicant summary. Without a token nothing is requested. Empty resume fields leave the
     * matching ExtBean field unset. A non-200 code toasts the server message, and an exception
     * from a missing body is caught and ignored.
     */
    private fun loadMyResumeData() {
        var map: TreeMap<String, String> = TreeMap()
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
            retrofitHttpService.getMyResume(map)
                .enqueue(object : Callback<MyResumeBean> {
                    override fun onResponse(call: Call<MyResumeBean>?,
                                            response: Response<MyResumeBean>?) {
                        try {
                            if (response!!.body()!!.code == 200) {
                                if (response.body()!!.data != null) {
                                    if (esmCertBean == null) {
                                        esmCertBean = EsmCertBean()
                                    }
                                    val userResumeBean: MyResumeBean.DataBean =
                                        response.body()!!.data
                                    val r_ext: ExtBean = ExtBean()
                                    if (!TextUtils.isEmpty(userResumeBean.exp_n))
                                        r_ext.exp = userResumeBean.exp_n
                                    if (!TextUtils.isEmpty(userResumeBean.age))
                                        r_ext.age = userResumeBean.age
                                    if (!TextUtils.isEmpty(userResumeBean.jobname_n))
                                        r_ext.work = userResumeBean.jobname_n

                                    if (!TextUtils.isEmpty(userResumeBean.salary_n))
                                        r_ext.salary = userResumeBean.salary_n

                                    if (!TextUtils.isEmpty(userResumeBean.edu_n))
                                        r_ext.edu = userResumeBean.edu_n

                                    // Replaces any earlier r_ext as a whole; loadData never writes
                                    // r_ext, so the two callbacks do not overwrite each other.
                                    esmCertBean!!.r_ext = r_ext
                                }
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFailure(call: Call<MyResumeBean>?, t: Throwable?) {
                        onDialogEnd()
                    }
                })
        }
    }

    /**
     * Wires the share, collect and bottom buttons, binds the banner and sets up the recommendation
     * list. adList and ItemRecommendList are handed to their adapters here; loadData later refills
     * those same lists and passes them to setDatas and updatalist.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context);
        val mBannerAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideUtils.loadImageView(context, data, holder.imageView)
            }
        }
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(mBannerAdapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position -> }

        // The recommendation list does not scroll by itself
        var manager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        certDetailsItemAdapter =
            CertDetailsItemAdapter(context, ItemRecommendList!!)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_view).adapter = certDetailsItemAdapter
        // Rows in rv_view are separated by a dp_0_5 line drawn in inside_color.
        val dividerSpace = context.resources.getDimensionPixelSize(R.dimen.dp_0_5)
        val color: Int = ContextCompat.getColor(context, R.color.inside_color)
        val colorDrawable = ColorDrawable(color)
        findViewById<RecyclerView>(R.id.rv_view)
            .addItemDecoration(
                NormalLLRVDecoration(
                    dividerSpace,
                    colorDrawable,
                ),
            )
    }

    /**
     * Fetches the listing detail and renders it. The request carries id when set, the common
     * parameters from Constant.putAddConstantParams, and the token when logged in, so a guest can
     * still load the listing. The callback calls onDialogEnd first whatever the outcome, and any
     * exception thrown while rendering only shows 加载失败. It runs again after delivery, favoriting
     * and invitation replies, and on the info_update and login_finish events.
     */
    private fun loadData() {
        var map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id)
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        retrofitHttpService.getJobCertDetail(map)
            .enqueue(object : Callback<JobCertDetailBean> {
                override fun onResponse(call: Call<JobCertDetailBean>?,
                                        response: Response<JobCertDetailBean>?) {
                    onDialogEnd()
                    try {
                        if (response!!.body()!!.code == 200) {
                            // Cleared before parsing so each reload rebuilds the operations from
                            // scratch instead of appending to the previous set.
                            OperationBeanList.clear()
                            // The no-data panel from an earlier failed load is hidden again once a
                            // code-200 reply arrives.
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_content_center).visibility =
                                View.VISIBLE
                            if (response.body()!!.data != null) {
                                jobDetailBean = response.body()!!.data
                                if (jobDetailBean!!.info!=null) {
                                    if (esmCertBean == null) {
                                        esmCertBean = EsmCertBean()
                                    }
                                    val info: JobCertDetailBean.DataBean.InfoBean? =
                                        jobDetailBean!!.info
                                    if (info != null) {
                                        // When is_only is "1", rendering stops here: the bottom
                                        // bar is hidden and the tip dialog is shown. Nothing below
                                        // is filled for such a listing, including the invitation,
                                        // the recommendations and the banner.
                                        if (!TextUtils.isEmpty(info!!.is_only) && info!!.is_only == "1") {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.GONE
                                            noShowTipToastView("")
                                            return
                                        }
                                        // Clears the visible texts and the uid and spid ids, so
                                        // values from an earlier load do not survive when the new
                                        // reply omits a field.
                                        findViewById<TextView>(R.id.tv_name).text = ""
                                        findViewById<TextView>(R.id.tv_description).text = ""
                                        findViewById<TextView>(R.id.tv_company_name).text = ""
                                        findViewById<TextView>(R.id.tv_introduction).text = ""
                                        findViewById<TextView>(R.id.tv_salary).text = ""
                                        uid = ""
                                        spid = ""
                                        findViewById<TextView>(R.id.tv_introduction_company).text = ""
                                        findViewById<TextView>(R.id.tv_address_company).text = ""
                                        findViewById<TextView>(R.id.tv_years_of_cooperation).text = ""
                                        findViewById<TextView>(R.id.tv_registration_status).text = ""
                                        // Fills the share card before the rest of the screen so
                                        // shareApp can capture it later. info is already known to
                                        // be non-null here, which setShareData needs because it
                                        // reads info without a check.
                                        setShareData(jobDetailBean!!)
                                        if (!TextUtils.isEmpty(info!!.uid)) {
                                            uid = info!!.uid
                                        }
                                        if (!TextUtils.isEmpty(info!!.report)) {
                                            report = info!!.report
                                        }
                                        if (!TextUtils.isEmpty(info!!.id)) {
                                            esmCertBean!!.id = info!!.id
                                        }
                                        if (!TextUtils.isEmpty(info!!.spid)) {
                                            sid = info!!.spid
                                            spid = info!!.spid
                                            esmCertBean!!.spid = info!!.spid
                                        }
                                        if (!TextUtils.isEmpty(info!!.name)) {
                                            esmCertBean!!.name = info!!.name
                                        }
                                        if (!TextUtils.isEmpty(info!!.cityid_n)) {
                                            esmCertBean!!.city_name = info!!.cityid_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.sdate_n)) {
                                            esmCertBean!!.lastupdate_format = info!!.sdate_n
                                        }
                                        // esmCertBean falls back to 面议 when the listing has no
                                        // salary, matching the tv_salary text set further down.
                                        if (!TextUtils.isEmpty(info!!.salary)) {
                                            esmCertBean!!.salary_format = info!!.salary
                                        } else {
                                            esmCertBean!!.salary_format = "面议"
                                        }
                                        if (!TextUtils.isEmpty(info!!.status)) {
                                            esmCertBean!!.status = info!!.status
                                        }
                                        if (!TextUtils.isEmpty(info!!.edu_n)) {
                                            esmCertBean!!.edu_name = info!!.edu_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.exp_n)) {
                                            esmCertBean!!.exp_name = info!!.exp_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.fav_cert_job)) {
                                            esmCertBean!!.fav_job = info!!.fav_cert_job
                                        }
                                        // sid takes uid only when spid is exactly "0" and uid is
                                        // present. For example, spid "0" and uid "57" make sid
                                        // "57", while the spid field keeps "0" for the own-listing
                                        // check below.
                                        if (!TextUtils.isEmpty(info!!.uid) && !TextUtils.isEmpty(
                                                sid
                                            ) && sid == "0"
                                        ) {
                                            sid = info!!.uid
                                            esmCertBean!!.spid = info!!.uid
                                        }
                                        // Chat fields are reset before being rebuilt, so a listing
                                        // without uid, company or logo does not keep the previous
                                        // listing's chat target.
                                        chat_name = ""
                                        chat_uid = ""
                                        chat_head = ""
                                        if (!TextUtils.isEmpty(info!!.uid)) {
                                            chat_uid = info!!.uid
                                            esmCertBean!!.uid = info!!.uid
                                        }
                                        if (!TextUtils.isEmpty(info!!.com_name)) {
                                            esmCertBean!!.com_name = info!!.com_name
                                        }
                                        // chat_name is built as com_name, then "-" plus linkman,
                                        // then "·" plus work_name, each added only when present.
                                        // For example, "X", "L" and "W" give "X-L·W". Without a
                                        // company name it starts with "-", as in "-L".
                                        chat_name = ""
                                        var com_name = ""
                                        if (!TextUtils.isEmpty(
                                                info!!.com_name
                                            )
                                        ) {
                                            com_name = info!!.com_name
                                        }
                                        if (info!!.join_info != null) {
                                            if (!TextUtils.isEmpty(info!!.join_info.linkman)) {
                                                com_name =
                                                    com_name + "-" + info!!.join_info.linkman!!
                                            }
                                            if (!TextUtils.isEmpty(info!!.join_info.work_name)) {
                                                com_name =
                                                    com_name + "·" + info!!.join_info!!.work_name
                                            }
                                        }
                                        if (!TextUtils.isEmpty(com_name)) {
                                            chat_name = com_name
                                        }
                                        // sub_logo takes precedence over com_logo. A value
                                        // containing "http" is used as it is; any other value is
                                        // appended to Constant.url_local, so "a.png" becomes
                                        // url_local + "a.png". With neither set, company_logo
                                        // stays empty and GlideUtils.loadImageView still receives
                                        // the empty string.
                                        var company_logo = ""
                                        if (!TextUtils.isEmpty(info!!.sub_logo)) {
                                            if (info!!.sub_logo.contains("http")) {
                                                company_logo = info!!.sub_logo
                                            } else {
                                                company_logo =
                                                    Constant.url_local + info!!.sub_logo
                                            }
                                        } else if (TextUtils.isEmpty(info!!.sub_logo)
                                            && !TextUtils.isEmpty(info!!.com_logo)
                                        ) {
                                            if (info!!.com_logo.contains("http")) {
                                                company_logo = info!!.com_logo
                                            } else {
                                                company_logo =
                                                    Constant.url_local + info!!.com_logo
                                            }
                                        }
                                        if (!TextUtils.isEmpty(company_logo)) {
                                            chat_head = company_logo
                                            esmCertBean!!.com_logo = company_logo
                                        }
                                        GlideUtils.loadImageView(
                                            context,
                                            company_logo,
                                            findViewById<CircleImageView>(R.id.civ_company)
                                        )
                                        // Joins province, city, district, experience and education
                                        // with " | ". Cutting the last two characters removes the
                                        // trailing "| " but keeps its leading space, so "P | C | "
                                        // becomes "P | C ". Every appended part adds at least four
                                        // characters, so the length check passes whenever str is
                                        // non-empty.
                                        var str = ""
                                        if (!TextUtils.isEmpty(info!!.cert_provinceid_n)) {
                                            str = str + info!!.cert_provinceid_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.cert_cityid_n)) {
                                            str = str + info!!.cert_cityid_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.cert_three_cityid_n)) {
                                            str = str + info!!.cert_three_cityid_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.exp_n)) {
                                            str = str + info!!.exp_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.edu_n)) {
                                            str = str + info!!.edu_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(str) && str.length > 2) {
                                            str = str.substring(0, str.length - 2)
                                        }
                                        findViewById<TextView>(R.id.tv_introduction).text = str
                                        if (!TextUtils.isEmpty(info!!.salary)) {
                                            findViewById<TextView>(R.id.tv_salary).text =
                                                "" + info!!.salary
                                        } else {
                                            findViewById<TextView>(R.id.tv_salary).text =
                                                "面议"
                                        }

                                        if (!TextUtils.isEmpty(info!!.name)) {
                                            cert_name = info!!.name
                                            findViewById<TextView>(R.id.tv_name).text =
                                                info!!.name
                                        }
                                        // Line under the title: join_info's name and work_name
                                        // joined by "·", or linkman when join_info is absent; with
                                        // neither, the view stays hidden. An empty join_info.name
                                        // with work_name "W" shows "·W".
                                        var str2 = ""
                                        findViewById<TextView>(R.id.tv_job_name).visibility =
                                            View.GONE
                                        if (info!!.join_info != null) {
                                            findViewById<TextView>(R.id.tv_job_name).visibility =
                                                View.VISIBLE
                                            if (!TextUtils.isEmpty(info!!.join_info.name)) {
                                                str2 = info!!.join_info!!.name
                                            }
                                            if (!TextUtils.isEmpty(info!!.join_info.work_name)) {
                                                str2 = str2 + "·" + info!!.join_info!!.work_name
                                            }
                                        } else if (!TextUtils.isEmpty(info!!.linkman)) {
                                            findViewById<TextView>(R.id.tv_job_name).visibility =
                                                View.VISIBLE
                                            str2 = info!!.linkman
                                        }
                                        findViewById<TextView>(R.id.tv_job_name).text = str2

                                        // Certificate type with its subtype in parentheses: "A"
                                        // and "B" give "A(B)", and a subtype alone gives "(B)".
                                        // When both are empty the view keeps its earlier text,
                                        // because tv_certificate_type is not among the views reset
                                        // above.
                                        var type = ""
                                        if (!TextUtils.isEmpty(info!!.cert_type_n)) {
                                            type = "" + info!!.cert_type_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.cert_type_son_n)) {
                                            type = type + "(" + info!!.cert_type_son_n + ")"
                                        }

                                        if (!TextUtils.isEmpty(type)) {
                                            findViewById<TextView>(R.id.tv_certificate_type).text =
                                                type
                                        }

                                        // 不限 is shown whenever reg_situation_n is empty, so a
                                        // reload never keeps an older registration status.
                                        findViewById<TextView>(R.id.tv_registration_status).text =
                                            "不限"
                                        if (!TextUtils.isEmpty(info!!.reg_situation_n)) {
                                            findViewById<TextView>(R.id.tv_registration_status).text =
                                                info!!.reg_situation_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.description)) {
                                            // The description is treated as HTML and rendered into
                                            // a Spanned, so tags in it become formatting rather
                                            // than visible text.
                                            var spanned = Html.fromHtml(info!!.description)
                                            findViewById<TextView>(R.id.tv_description).text =
                                                spanned
                                        }
                                        if (!TextUtils.isEmpty(info!!.join_years_n)) {
                                            findViewById<TextView>(R.id.tv_years_of_cooperation).text =
                                                info!!.join_years_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.join_type_n)) {
                                            findViewById<TextView>(R.id.tv_cooperation_method).text =
                                                info!!.join_type_n
                                        }
                                        if (!TextUtils.isEmpty(info!!.join_type_n)) {
                                            findViewById<TextView>(R.id.tv_cooperation_method).text =
                                                info!!.join_type_n
                                        }
                                        // Company city, size, nature and industry are joined and
                                        // trimmed the same way as str above. When all are empty
                                        // the view is hidden rather than left blank.
                                        var advantage = ""
                                        if (!TextUtils.isEmpty(info!!.com_cityid_n)) {
                                            advantage =
                                                advantage + info!!.com_cityid_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.com_mun_n)) {
                                            advantage =
                                                advantage + info!!.com_mun_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.com_pr_n)) {
                                            advantage =
                                                advantage + info!!.com_pr_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(info!!.com_hy_n)) {
                                            advantage =
                                                advantage + info!!.com_hy_n + " | "
                                        }
                                        if (!TextUtils.isEmpty(advantage) && advantage.length > 2) {
                                            advantage =
                                                advantage.substring(0, advantage.length - 2)
                                        }
                                        if (TextUtils.isEmpty(advantage)) {
                                            findViewById<TextView>(R.id.tv_introduction_company).visibility =
                                                View.GONE
                                        } else {
                                            findViewById<TextView>(R.id.tv_introduction_company).text =
                                                advantage
                                            findViewById<TextView>(R.id.tv_introduction_company).visibility =
                                                View.VISIBLE
                                        }

                                        // fav_cert_job "0" shows the outline icon with
                                        // txt_collect, and "1" shows the filled icon with
                                        // txt_collected; any other value leaves the button
                                        // unchanged. Tapping tv_collect runs loadDataCollect,
                                        // whose success reloads the listing, and the new value
                                        // then switches this state.
                                        if (!TextUtils.isEmpty(info!!.fav_cert_job)) {
                                            if (info!!.fav_cert_job.equals("0")) {
                                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                    0,
                                                    R.mipmap.ic_col_sel_gray,
                                                    0,
                                                    0
                                                )
                                                findViewById<TextView>(R.id.tv_collect).text =
                                                    getText(R.string.txt_collect)
                                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                    ContextCompat.getColor(
                                                        context,
                                                        R.color.black
                                                    )
                                                );
                                            } else if (info!!.fav_cert_job.equals("1")) {
                                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                    0,
                                                    R.mipmap.ic_col_sel_gray_ed,
                                                    0,
                                                    0
                                                );
                                                findViewById<TextView>(R.id.tv_collect).text =
                                                    getText(R.string.txt_collected)
                                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                    ContextCompat.getColor(
                                                        context,
                                                        R.color.black
                                                    )
                                                );
                                            }
                                        }

                                        var company = ""
                                        if (!TextUtils.isEmpty(info!!.com_name)) {
                                            company = "" + info!!.com_name
                                        }

                                        findViewById<TextView>(R.id.tv_company_name).text =
                                            company
                                        // Province, city and street are joined with no separator;
                                        // a null part adds an empty string instead of "null".
                                        findViewById<TextView>(R.id.tv_address_company).text =
                                            (info!!.com_provinceid_n ?: "") + (info!!.com_cityid_n ?: "") + (info!!.address ?: "")
                                        // The welfare string is split on commas, so "a,b" becomes
                                        // two tags in fl_company, and ",," yields empty tags.
                                        // FlowLayoutUtils.setAdapter2 then receives the same list
                                        // together with both fl_company and fl_company_.
                                        if (info!!.welfare != null&&!TextUtils.isEmpty(info!!.welfare)) {
                                            var welfare: ArrayList<String> = ArrayList()
                                            var str = info!!.welfare
                                            var arr = str.split(",").toTypedArray()
                                            if (arr != null) {
                                                welfare.addAll(arr)
                                                var adapter = object : TagAdapter2<String>(welfare) {
                                                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                                                        val tv = TextView(this@UserCertDetailsActivity)
                                                        tv.text = s
                                                        return tv
                                                    }
                                                }
                                                findViewById<TagFlowLayout2>(R.id.fl_company).adapter =
                                                    adapter
                                            }
                                            FlowLayoutUtils.setAdapter2(
                                                context,
                                                welfare,
                                                findViewById<TagFlowLayout2>(R.id.fl_company),
                                                findViewById<TagFlowLayout2>(R.id.fl_company_),
                                            )
                                        }
                                        // The tag list goes straight from info.tags_n into fl_tag.
                                        // An empty or null list leaves fl_tag with whatever
                                        // adapter it had before.
                                        if (info!!.tags_n != null && info!!.tags_n.size > 0) {
                                            var adapter = object : TagAdapter2<String>(info!!.tags_n!!) {
                                                override fun getView(parent: FlowLayout, position: Int, s: String): View {
                                                    val tv = TextView(this@UserCertDetailsActivity)
                                                    tv.text = s
                                                    return tv
                                                }
                                            }
                                            findViewById<TagFlowLayout2>(R.id.fl_tag).adapter =
                                                adapter
                                        }

                                    }
                                }
                                // The invitation dialog is built here so that the 面试信息 button can
                                // show it later. certid is reset first, so a reply without an
                                // invitation id leaves no id from a previous load.
                                certid = ""
                                if (jobDetailBean!!.info.invite_cert!=null ) {
                                    if(!TextUtils.isEmpty(jobDetailBean!!.info.invite_cert!!.userid_cert_id))
                                    certid = jobDetailBean!!.info.invite_cert!!.userid_cert_id
                                    InvitationInformationTipsToastView(jobDetailBean!!.info.invite_cert!!,jobDetailBean!!.info.com_name,jobDetailBean!!.info.name)                                    }
                                // The list is cleared even when similarity_certjob is empty, so
                                // updatalist then shows no recommendations.
                                ItemRecommendList.clear()
                                if (jobDetailBean!!.similarity_certjob != null && jobDetailBean!!.similarity_certjob.size > 0) {
                                    ItemRecommendList!!.addAll(jobDetailBean!!.similarity_certjob)
                                }
                                certDetailsItemAdapter.updatalist(
                                    ItemRecommendList!!
                                )
                                // The banner is refilled from environment_list picurl values in
                                // order. With none, an empty list is handed to setDatas.
                                adList.clear()
                                if (response.body()!!
                                        .data.environment_list != null && response.body()!!.data.environment_list.size > 0) {
                                    var size = response.body()!!
                                        .data.environment_list.size
                                    for (i in 0 until size) {
                                        adList.add(response.body()!!
                                            .data.environment_list[i].picurl)
                                    }
                                }
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.setDatas(adList)
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!.adapter.notifyDataSetChanged()
                                findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)!!
                                    .setCurrentItem(adList!!.size + 1)
                                // A listing posted by the signed-in user, where spid or uid equals
                                // the stored "uid", hides the bottom bar and shows the tip dialog.
                                // The return skips building operations. These checks come after
                                // the banner and recommendations are filled, unlike the is_only
                                // return above.
                                if (!TextUtils.isEmpty(spid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                                    if (spid == ShareUtil(context).GetContent("uid")) {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE
                                        noShowTipToastView("")
                                        return
                                    } else {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                    }
                                }
                                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                                    if (uid == ShareUtil(context).GetContent("uid")) {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.GONE
                                        noShowTipToastView("")
                                        return
                                    } else {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                    }
                                }
                                // Each known operation key is mapped to its button label; unknown
                                // keys are dropped. Both "entry" and "hired" become 已入职. Key order
                                // is kept, and the label loop below depends on that order.
                                if (response.body()!!.data.operation != null) {
                                    if (response.body()!!.data.operation.operation_key.size > 0) {
                                        var size =
                                            response.body()!!.data.operation.operation_key.size
                                        for (i in 0 until size) {
                                            var operationBeanX: OperationBeanX =
                                                OperationBeanX()
                                            operationBeanX.operation_key =
                                                response.body()!!.data.operation.operation_key[i]
                                            when (response.body()!!.data.operation.operation_key[i]) {
                                                "send" -> {
                                                    operationBeanX.operation_value = "投递证书"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "sented" -> {
                                                    operationBeanX.operation_value = "已投递"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "unhire" -> {
                                                    operationBeanX.operation_value = "不合适"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "hire" -> {
                                                    operationBeanX.operation_value = "已录取"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "info" -> {
                                                    operationBeanX.operation_value = "面试信息"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "entry" -> {
                                                    operationBeanX.operation_value = "已入职"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "hired" -> {
                                                    operationBeanX.operation_value = "已入职"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "contact" -> {
                                                    operationBeanX.operation_value = "立即沟通"
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                else -> {

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With any operation, tv_job_right takes the label of the last
                            // operation that is not 立即沟通. For example, the keys ["contact",
                            // "send"] leave it showing 投递证书. A lone 立即沟通 sets no label, and
                            // nothing in this class sets the text of tv_job_left.
                            if (OperationBeanList != null && OperationBeanList!!.size >= 1) {
                                var ll_size = OperationBeanList!!.size
                                for (i in 0 until ll_size) {
                                    if (!TextUtils.isEmpty(OperationBeanList!!.get(i).operation_value)&& !OperationBeanList!!.get(i).operation_value.equals(
                                            "立即沟通"
                                        )
                                    )
                                        findViewById<TextView>(R.id.tv_job_right).text = (OperationBeanList!!.get(i).operation_value)
                                }
                            }
                            // With no recognised operation the bottom bar is hidden. This also
                            // happens when data was null, because the list was cleared above and
                            // never refilled.
                            if (OperationBeanList!!.size==0) {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                        } else {
                            // A non-200 code shows the no-data panel with the server message as
                            // both toast and panel text, and leaves the content hidden.
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_no_data).setImageResource(R.mipmap.ic_search_whites5)
                            var message = response.body()!!.message
                            ToastUtil.showToast(context, response.body()!!.message)
                            findViewById<TextView>(R.id.tv_no_data).text = response.body()!!.message
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                override fun onFailure(call: Call<JobCertDetailBean>?, t: Throwable?) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Tip dialog for a listing the user may not deliver to. The dialog is built on the first call
     * around that call's inflated view and marked cancelable; later calls dismiss it and show it
     * again. The listeners below close it and finish the activity.
     */
    private fun noShowTipToastView(data: String) {
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        var mContext: Context = this;
        if (noShowTipDialog == null) {
            noShowTipDialog =
                MainListItemDialog(
                    mContext,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)
            val tv_hint_2_2 = view.findViewById<TextView>(R.id.tv_hint2)
            tv_hint_2_2.text = "您不能投递您本人/本公司发布的证书合作~"
            iv_t_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_2_2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_1.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the *_share views for the share card; shareApp later draws ll_item_share into a bitmap
     * for the thumbnail. The four text views are cleared first so missing fields do not keep old
     * text. jobDetailBean.info is read without a null check, and loadData only calls this after
     * confirming info is present.
     */
    private fun setShareData(jobDetailBean: JobCertDetailBean.DataBean?) {

        findViewById<TextView>(R.id.tv_salary_share).text =
            ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text =
            ""
        findViewById<TextView>(R.id.tv_company_name_share).text =
            ""
        findViewById<TextView>(R.id.tv_address_company_share).text =
            ""

        if (!TextUtils.isEmpty(jobDetailBean!!.info.name)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text =
                jobDetailBean!!.info.name
        }
        if (!TextUtils.isEmpty(jobDetailBean!!.info.com_name)) {
            findViewById<TextView>(R.id.tv_company_name_share).text =
                jobDetailBean!!.info.com_name
        }
        // The share title is the listing name followed by a space, then the salary in 【】. For
        // example, name "A" and salary "5k" give "A 【5k】". jobShareName is reset here and then
        // built up.
        jobShareName = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.info.name)) {
            jobShareName = "${jobShareName}${jobDetailBean!!.info.name} "
        }
        if (!TextUtils.isEmpty(jobDetailBean!!.info.salary)) {
            findViewById<TextView>(R.id.tv_salary_share).text =
                "${jobDetailBean!!.info.salary}"
            jobShareName = "$jobShareName【${jobDetailBean!!.info.salary}】"
        }
        // Only the company city goes into the share card's address, unlike the full address on the
        // main screen.
        var str_address = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.info.com_cityid_n)) {
            str_address = "" + jobDetailBean!!.info.com_cityid_n
        }
        findViewById<TextView>(R.id.tv_address_company_share).text =
            str_address
        // Same logo rule as in loadData: sub_logo first, then com_logo, and a value without "http"
        // is prefixed with Constant.url_local.
        var company_logo = ""
        if (!TextUtils.isEmpty(jobDetailBean!!.info.sub_logo)) {
            if (jobDetailBean!!.info.sub_logo.contains("http")) {
                company_logo = jobDetailBean!!.info.sub_logo
            } else {
                company_logo = Constant.url_local + jobDetailBean!!.info.sub_logo
            }
        } else if (TextUtils.isEmpty(jobDetailBean!!.info.sub_logo) && !TextUtils.isEmpty(
                jobDetailBean!!.info.com_logo
            )
        ) {
            if (jobDetailBean!!.info.com_logo.contains("http")) {
                company_logo = jobDetailBean!!.info.com_logo
            } else {
                company_logo = Constant.url_local + jobDetailBean!!.info.com_logo
            }
        }
        GlideUtils.loadImageView(context, company_logo, findViewById<CircleImageView>(R.id.civ_user_header_share))
        if (jobDetailBean!!.info.welfare != null && jobDetailBean!!.info.welfare != null&&!TextUtils.isEmpty(jobDetailBean!!.info.welfare)) {
            var welfare: ArrayList<String> = ArrayList()
            var str = jobDetailBean!!.info.welfare
            var arr = str.split(",").toTypedArray()
            if (arr != null) {
                welfare.addAll(arr)
                var adapter = object : TagAdapter2<String>(welfare) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = TextView(this@UserCertDetailsActivity)
                        tv.text = s
                        return tv
                    }
                }
                findViewById<TagFlowLayout2>(R.id.fl_company_share).adapter = adapter
            }
        }

    }

    /**
     * Dispatches by comparing the clicked view with each findViewById result. Both bottom buttons
     * follow one flow keyed by their current text: 立即沟通 checks that the user owns at least one
     * certificate before chatting, 投递证书 starts delivery, and 面试信息 shows the invitation dialog
     * built by loadData. Guests are sent to the login screen first.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // Shows the report popup below iv_function, moved 20 px to the right.
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(
                    findViewById<ImageView>(R.id.iv_function),
                    20,
                    0
                )
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_company)) {
            // The company page receives sid, which may be the poster's uid when spid was "0".
            startActivity(
                Intent(context, UserCompanyDetailActivity::class.java).putExtra("id", sid)
                    .putExtra("title", "详情页")
            )
        }           else if (v == findViewById<TextView>(R.id.tv_share)) {
            ToastView("")
        } else if (v == findViewById<TextView>(R.id.tv_collect)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1")
                )
            } else {
                loadDataCollect()
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1")
                )
                return
            }
            // The label comes from the view's current text, so these checks match only the exact
            // strings written by loadData.
            var text = findViewById<TextView>(R.id.tv_job_left).text
            if (!TextUtils.isEmpty(text) && text == "立即沟通") {
                try {
                    // Requests page 1 of the user's certificates. The chat opens only if at least
                    // one exists; otherwise, or on a non-200 code, ToastNoListView offers to add
                    // one.
                    var map: java.util.TreeMap<String, String> = java.util.TreeMap()
                    map.put("page", "1")

                    map = Constant.putAddConstantParams(map) as TreeMap<String, String>
                    if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        var token: String = ShareUtil(context).GetContent("token")
                        map.put("token", token)
                    } else {
                        startActivity(
                            Intent(
                                context,
                                UserLoginActivity::class.java
                            ).putExtra("usertype", "1")
                        )
                    }
                    retrofitHttpService.getMyJobCert(map)
                        .enqueue(object : Callback<MyJobCertBean> {
                            override fun onResponse(call: Call<MyJobCertBean>?,
                                                    response: Response<MyJobCertBean>?) {
                                try {
                                    if (response!!.body()!!.code == 200) {
                                        if (response.body()!!.data == null || response.body()!!.data!!.size <= 0) {
                                            ToastNoListView("")
                                            return
                                        } else {
                                            chatKefu()
                                        }
                                    } else {
                                        ToastNoListView("")
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            override fun onFailure(call: Call<MyJobCertBean>?, t: Throwable?) {
                                ToastUtil.showToast(context, "网络错误")
                            }
                        })
                } catch (e: Exception) {
                }
            }

            // This check is separate from the 立即沟通 branch above, but because the labels differ, at
            // most one action runs per tap.
            if (!TextUtils.isEmpty(text)) {
                if (text == "投递证书") {
                    loadDataCertList()
                } else if (text == "面试信息") {
                    if (InvitationInformationDialog != null) {
                        InvitationInformationDialog!!.show()
                    }
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1")
                )
                return
            }
            // Same flow as tv_job_left, driven by this button's text, which loadData sets from the
            // last operation other than 立即沟通.
            var text = findViewById<TextView>(R.id.tv_job_right).text
            if (!TextUtils.isEmpty(text) && text == "立即沟通") {
                try {
                    var map: java.util.TreeMap<String, String> = java.util.TreeMap()
                    map.put("page", "1")

                    map = Constant.putAddConstantParams(map) as TreeMap<String, String>
                    if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        var token: String = ShareUtil(context).GetContent("token")
                        map.put("token", token)
                    } else {
                        startActivity(
                            Intent(
                                context,
                                UserLoginActivity::class.java
                            ).putExtra("usertype", "1")
                        )
                    }
                    retrofitHttpService.getMyJobCert(map)
                        .enqueue(object : Callback<MyJobCertBean> {
                            override fun onResponse(call: Call<MyJobCertBean>?,
                                                    response: Response<MyJobCertBean>?) {
                                try {
                                    if (response!!.body()!!.code == 200) {
                                        if (response.body()!!.data == null || response.body()!!.data!!.size <= 0) {
                                            ToastNoListView("")
                                            return
                                        } else {
                                            chatKefu()
                                        }
                                    } else {
                                        ToastNoListView("")
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            override fun onFailure(call: Call<MyJobCertBean>?, t: Throwable?) {
                                ToastUtil.showToast(context, "网络错误")
                            }
                        })
                } catch (e: Exception) {
                }
            }

            if (!TextUtils.isEmpty(text)) {
                if (text == "投递证书") {
                    loadDataCertList()
                } else if (text == "面试信息") {
                    if (InvitationInformationDialog != null) {
                        InvitationInformationDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * Chat goes through loadTaskFinish, which posts the chat task first and opens the conversation
     * only after a code-200 reply.
     */
    private fun chatKefu() {
        loadTaskFinish()
    }

    /**
     * Posts chat_type 2 with this listing's id. On code 200 it opens the chat with the peer "pdq"
     * + chat_uid + "_com", so chat_uid "57" gives "pdq57_com", and passes chat_name, chat_head and
     * esmCertBean as JSON. Without a token it only calls onDialogEnd. An empty chat_uid ends
     * silently, and a non-200 code toasts the message.
     */
    private fun loadTaskFinish() {
        var map: TreeMap<String, String> = TreeMap()
        map.put("chat_type", "2")
        map.put("obj_id", id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpService.getChatTask(map).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>?, response: Response<BaseBean>?) {
                onDialogEnd()
                try {
                    if (response!!.body()!!.code == 200) {
                        if (TextUtils.isEmpty(chat_uid)) {
                            return
                        }
                        var esmDetailStr: String = Gson().toJson(esmCertBean)
                        ChatUtil.toChatWithActivity(
                            this@UserCertDetailsActivity,
                            "pdq${chat_uid}_com",
                            chat_name,
                            chat_head,
                            esmDetailStr!!
                        )
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>?, t: Throwable?) {
                onDialogEnd()
            }
        })
    }

    /**
     * Delivers certificate cid to this listing, sent as cert_id job_id. cid must be set first:
     * loadDataCertList sets it when the user has exactly one certificate, and onEventReceived sets
     * it when one is picked. TBaseBean holds code as a string, so the check compares with "200".
     * Success closes the dialogs and reloads so the button shows the new operation.
     */
    private fun loadDataDelivery() {
        var map: TreeMap<String, String> = TreeMap()
        map.put("cert_id", job_id)
        map.put("cid", cid)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        } else {
            // Without a token the login screen is opened, and the request below still goes out
            // without one.
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "1"))
        }
        retrofitHttpService.getSendCert(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>?,
                                        response: Response<TBaseBean>?) {
                    onDialogEnd()
                    try {
                        if (response!!.body()!!.code == "200") {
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
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>?, t: Throwable?) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Sends the favorite request for job_id with fav_type 3. Any parsed reply first posts
     * refresh_homepage_data on the event bus. Code 200 then reloads the listing, and the new
     * fav_cert_job updates the collect button.
     */
    private fun loadDataCollect() {
        var map: TreeMap<String, String> = TreeMap()
        map.put("ids", job_id)
        map.put("fav_type", "3")
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        onDialogStart()
        retrofitHttpService.getFavourite(map).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>?, response: Response<BaseBean>?) {
                onDialogEnd()
                try {
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response!!.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>?, t: Throwable?) {
                onDialogEnd()
            }
        })
    }

    /**
     * Entry point of 投递证书: fetches page 1 of the user's certificates. With exactly one, it is
     * delivered at once without asking. With several, they go into ItemList and the list dialog.
     * With none, or on a non-200 code, ToastNoListView is shown. A network failure posts
     * data_return instead of showing a message.
     */
    private fun loadDataCertList() {
        var map: java.util.TreeMap<String, String> = java.util.TreeMap()
        map.put("page", "1")
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "1"))
        }
        retrofitHttpService.getMyJobCert(map)
            .enqueue(object : Callback<MyJobCertBean> {
                override fun onResponse(call: Call<MyJobCertBean>?,
                                        response: Response<MyJobCertBean>?) {
                    try {
                        // This checks the page field used by the dialog's paging, not the "1" sent
                        // in the request; ItemList is cleared only while the field is 1.
                        if (page == 1) {
                            ItemList!!.clear()
                        }
                        if (response!!.body()!!.code == 200) {
                            if (response.body()!!.data != null && response.body()!!.data!!.size > 0) {
                                var data: List<MyJobCertBean.DataBean> = response.body()!!.data!!
                                if (data.size == 1) {
                                    cid = data[0].id!!
                                    loadDataDelivery()
                                } else {
                                    ItemList!!.addAll(data)
                                    ToastCertLstView()
                                }
                            } else {
                                ToastNoListView("")
                            }
                        } else {
                            ToastNoListView("")
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MyJobCertBean>?, t: Throwable?) {
                    EventBusUtil.sendEvent(Event("data_return", ""))
                }
            })
    }

    /**
     * Paged reload for the list dialog, called from its refresh and load-more listeners. It stops
     * both animations on every reply and clears ItemList for page 1. It appends and calls
     * updatalist only when the page has data, so an empty page leaves the adapter showing what it
     * had.
     */
    private fun loadDataCertList2() {
        var map: java.util.TreeMap<String, String> = java.util.TreeMap()
        map.put("page", page.toString())
        map.put("pagesize", pagesize.toString())
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "1"))
        }
        retrofitHttpService.getMyJobCert(map)
            .enqueue(object : Callback<MyJobCertBean> {
                override fun onResponse(call: Call<MyJobCertBean>?,
                                        response: Response<MyJobCertBean>?) {
                    try {
                        if (XRefresh_layout != null) {
                            XRefresh_layout!!.finishLoadMore()
                            XRefresh_layout!!.finishRefresh()
                        }
                        if (response!!.body()!!.code == 200) {
                            var data: List<MyJobCertBean.DataBean>? = response.body()!!.data
                            if (page == 1) {
                                ItemList!!.clear()
                            }
                            if (data != null && data.size > 0) {
                                ItemList!!.addAll(data)
                                certListItemDeliveryAdapter.updatalist(
                                    ItemList!!
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MyJobCertBean>?, t: Throwable?) {
                    EventBusUtil.sendEvent(Event("data_return", ""))
                    if (XRefresh_layout != null) {
                        XRefresh_layout!!.finishLoadMore()
                        XRefresh_layout!!.finishRefresh()
                    }
                }
            })
    }

    /**
     * Share chooser, built anew on each tap and stored in showDialog. tv_hint_1 shares to the mini
     * program through shareApp, and tv_hint_2 opens the poster screen with this listing's id and
     * the title 需求分享.
     */
    private fun ToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_share2, null, false)
        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        var mContext: Context = this;
        showDialog = MainListItemDialog(
            mContext,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            cb_service_rules.text = getString(R.string.txt_share_tips)
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
               shareApp()
                showDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                startActivity(Intent(context, UserSharePosterActivity::class.java).putExtra("id", id)
                    .putExtra("title", "需求分享"))
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Reports a finished share as share_type 2 for this id. umShareListener calls it only on a
     * successful result. The reply is not read beyond calling onDialogEnd.
     */
    private fun shareTaskTaskFinish() {
        var map: TreeMap<String, String> = TreeMap()
        map.put("share_type", "2")
        map.put("obj_id", id)
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpService.getShareTask(map).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>?, response: Response<BaseBean>?) {
                onDialogEnd()
            }

            override fun onFailure(call: Call<BaseBean>?, t: Throwable?) {
                onDialogEnd()
            }
        })
    }
    /**
     * Shares a mini-program card. The thumbnail is drawn from ll_item_share, which setShareData
     * filled. The title is jobShareName, and the path carries the id, so id "12" gives
     * "pages/demandDetails/demandDetails?id=12". Constant.url_local is the web page URL passed to
     * UMMin. Only the WEIXIN target is offered, and umShareListener receives the outcome.
     */
    private fun shareApp() {
        val min: UMMin = UMMin(Constant.url_local)
        val bitmap =  ImageUtils.createBitmapFromView(findViewById<LinearLayout>(R.id.ll_item_share))

        min.setThumb(UMImage(this, Bitmap.createBitmap(bitmap)))
        min.setTitle(jobShareName)
        min.setPath("pages/demandDetails/demandDetails?id=" + id)
        min.setUserName("MINI_PROGRAM_ORIGINAL_ID")


        ShareAction(this@UserCertDetailsActivity).withMedia(min)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()

    }
    /**
     * Forwards activity results to UMShareAPI so the share SDK can finish its flow and report back
     * to umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Only onResult does anything: it records the share task. Start, error and cancel are ignored,
     * so a failed or cancelled share is never reported.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onResult(platform: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }

    /**
     * Shows the user's certificates so one can be chosen for delivery. Any open showDialog is
     * dismissed and set to null first, so the null check always builds a new dialog around the
     * freshly inflated view. That view's RecyclerView has no adapter yet, so each call also
     * creates a new CertListItemDeliveryAdapter over ItemList. Pull-to-refresh resets page to 1
     * and calls loadDataCertList2; load-more is disabled here.
     */
    private fun ToastCertLstView() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_cert_list, null, false)
        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        var mContext: Context = this;
        showDialog?.dismiss()
        showDialog = null
        if (showDialog == null) {
            showDialog =
                MainListItemDialog(
                    mContext,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            showDialog!!.show()
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val rv = view.findViewById<RecyclerView>(R.id.rv)
            // Kept in a field so that loadDataCertList2 can stop this dialog's refresh and
            // load-more animations when its reply arrives.
            XRefresh_layout = view.findViewById(R.id.refresh_layout)
            XRefresh_layout!!.setRefreshHeader(ClassicsHeader(context))
            XRefresh_layout!!.setRefreshFooter(ClassicsFooter(context))
            XRefresh_layout!!.setEnableRefresh(true)
            XRefresh_layout!!.setEnableAutoLoadMore(false)
            XRefresh_layout!!.setEnableLoadMore(false)
            XRefresh_layout!!.setOnRefreshListener { refreshlayout ->
                page = 1
                loadDataCertList2()
            }
            XRefresh_layout!!.setOnLoadMoreListener { refreshlayout ->
                page++
                loadDataCertList2()
            }
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
                showDialog=null
            }
            if (rv.adapter == null) {
                certListItemDeliveryAdapter =
                    CertListItemDeliveryAdapter(context, ItemList!!)
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = certListItemDeliveryAdapter
                val dividerSpace = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color: Int =
                    ContextCompat.getColor(context, R.color.co_tr)
                val colorDrawable = ColorDrawable(color)
                rv.addItemDecoration(
                    NormalLLRVDecoration(
                        dividerSpace,
                        colorDrawable,
                    ),
                )
            } else {
                certListItemDeliveryAdapter.updatalist(ItemList!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown when the user has no certificate to deliver. tv_hint_1 only closes the dialog, and
     * tv_hint_2 opens UserCertificateListActivity so one can be added. A new dialog is built on
     * every call and stored in showDialog.
     */
    private fun ToastNoListView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content2, null, false)
        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        var mContext: Context = this;
        showDialog = MainListItemDialog(
            mContext,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.text = "暂无可投递的证书"

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_2.text = "添加证书"
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                startActivity(Intent(context, UserCertificateListActivity::class.java))
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Fills the 面试信息 dialog from invite_cert, using the listing name and company passed in. Each
     * row is first written with its caption alone, then with caption plus value only when the
     * value is present, so a missing value shows a bare caption. The notes row is set only when
     * content is present.
     */
    private fun InvitationInformationTipsToastView(data: JobCertDetailBean.DataBean.InfoBean.InviteCertBean,comName:String,name:String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report2, null, false)
        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        var mContext: Context = this;
        // The dialog is rebuilt on every call around the freshly inflated view, after any earlier
        // one is dismissed. It is reopened from the 面试信息 button; this method never shows it.
        InvitationInformationDialog?.dismiss()
        InvitationInformationDialog = null
        if (InvitationInformationDialog == null) {
            InvitationInformationDialog =
                MainListItemDialog(
                    mContext,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            view.bringToFront()
            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        } else {
            InvitationInformationDialog!!.dismiss()
        }

        try {
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_position = view.findViewById<TextView>(2131298616)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_interview_date = view.findViewById<TextView>(R.id.tv_position)
            val tv_company = view.findViewById<TextView>(R.id.tv_company)
            val tv_interview_time = view.findViewById<TextView>(R.id.tv_interview_time)
            val tv_contact_person = view.findViewById<TextView>(R.id.tv_contact_person)
            val tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number)
            val tv_interview_location = view.findViewById<TextView>(R.id.tv_interview_location)
            val tv_interview_notes = view.findViewById<TextView>(R.id.tv_interview_notes)
            tv_interview_date.text=""
            tv_interview_date.visibility=View.GONE
            tv_interview_date.text =
                "证书合作: "
            tv_company.text = "公司:          "
            tv_interview_time.text =
                "面试时间: "
            tv_contact_person.text =
                "联系人:     "
            tv_contact_number.text =
                "联系电话: "
            tv_interview_location.text =
                "面试地点: "
            tv_position.visibility=View.GONE
            if (!TextUtils.isEmpty(data.title)) {
                cb_service_rules.visibility=View.VISIBLE
                cb_service_rules.text =
                    data.title
            }
            tv_interview_date.text =
                "证书合作: "
            if (!TextUtils.isEmpty(name)) {
                tv_interview_date.text =
                    "证书合作: "+name
            }
            if (!TextUtils.isEmpty(comName)) {
                tv_company.text =
                    "公司:           "+comName
            }
            if (!TextUtils.isEmpty(data.intertime)) {
                tv_interview_time.text =
                    "面试时间:  "+data.intertime
            }
            if (!TextUtils.isEmpty(data.linkman)) {
                tv_contact_person.text =
                    "联系人:      "+data.linkman
            }
            if (!TextUtils.isEmpty(data.linktel)) {
                tv_contact_number.text =
                    "联系电话:  "+data.linktel
            }
            if (!TextUtils.isEmpty(data.address)) {
                tv_interview_location.text =
                    "面试地点:  "+data.address
            }
            if (!TextUtils.isEmpty(data.content)) {
                tv_interview_notes.text =
                    "面试备注:  "+data.content
            }
            tv_position.visibility=View.GONE
            tv_hint_1.visibility=View.GONE
            tv_hint_2.visibility=View.GONE
            // is_browse "3" shows 已同意邀请 and "4" shows 已拒绝邀请, both without buttons. Any other
            // non-empty value shows both reply buttons. An empty is_browse keeps everything
            // hidden, so no reply can be sent.
            if (!TextUtils.isEmpty(data.is_browse)){
                if (data.is_browse =="3") {
                    tv_position.visibility=View.VISIBLE
                    tv_hint_1.visibility=View.GONE
                    tv_hint_2.visibility=View.GONE
                    tv_position.text = "已同意邀请"
                } else if (data.is_browse == "4") {
                    tv_position.visibility=View.VISIBLE
                    tv_hint_1.visibility=View.GONE
                    tv_hint_2.visibility=View.GONE
                    tv_position.text = "已拒绝邀请"
                } else {
                    tv_position.visibility=View.GONE
                    tv_hint_1.visibility=View.VISIBLE
                    tv_hint_2.visibility=View.VISIBLE
                }

            }
            // tv_hint_1 sends status "4" and tv_hint_2 sends "3", matching the is_browse values
            // shown above as 已拒绝邀请 and 已同意邀请. The dialog closes at once, without waiting for the
            // reply.
            tv_hint_1.setOnClickListener {
                loadStatusData("4")
                InvitationInformationDialog!!.dismiss()
            }
            iv_close.setOnClickListener {
                InvitationInformationDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                loadStatusData("3")
                InvitationInformationDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends the invitation reply for certid. On code "200" it drops the dialog field and reloads,
     * so loadData rebuilds the dialog from the updated invitation, with the status text in place
     * of the buttons. The server message is toasted for any parsed reply, whether or not it
     * succeeded.
     */
    private fun loadStatusData(status: String) {
        var map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status)
        }
        if (!TextUtils.isEmpty(certid)) {
            map.put("id", certid)
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        onDialogStart()
        retrofitHttpService.getMMemberInvitesetComcert(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>?,
                                        response: Response<TBaseBean>?) {
                    onDialogEnd()
                    try {
                        if (response!!.body()!!.code == "200") {
                            InvitationInformationDialog = null
                            loadData()
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>?, t: Throwable?) {
                    onDialogEnd()
                }
            })
    }

    /**
     * A report value of "1" means a report was already filed and only shows a toast. Otherwise it
     * opens ReportContentActivity with id, type "3" and chat_name as com_name.
     */
    private fun ReportTipsToastView(data: String) {
        if (!TextUtils.isEmpty(report) && report=="1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
            return
        }
        startActivity(
            Intent(this, ReportContentActivity::class.java).putExtra("id", id)
                .putExtra("type", "3").putExtra("com_name",chat_name)
        )
    }

    /**
     * Creates the popup only on the first call. It is focusable and touchable outside, so a tap
     * elsewhere closes it. cl_item closes it, and tv_report closes it and then continues to
     * ReportTipsToastView.
     */
    private fun ReportToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
            showReportDialog!!.setFocusable(true);
            showReportDialog!!.setOutsideTouchable(true);
            var dw = ColorDrawable(0x00000000);
            showReportDialog!!.setBackgroundDrawable(dw);
            showReportDialog!!.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            showReportDialog!!.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        }

        try {

            val tv_report = view.findViewById<TextView>(R.id.tv_report)
            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tv_report.setOnClickListener {

                showReportDialog!!.dismiss()
                ReportTipsToastView(data)
            }
        } catch (e: Exception) {
        }
    }

    private fun reportTipsToastViewLambda16(activity: UserCertDetailsActivity, view: View) {
        activity.ReportTipDialog!!.dismiss()
    }

    private fun reportTipsToastViewLambda17(activity: UserCertDetailsActivity, editText: EditText, view: View) {
        var text = editText.text
        activity.loadReportData(text)
    }
    /**
     * Posts a report for this listing with type "3" and the entered text as reason; the reason key
     * is left out when the text is empty. The reply dismisses ReportTipDialog and toasts the
     * message inside the try, so a missing dialog or body is caught silently.
     */
    private fun loadReportData(text: Editable) {
        var map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id)
        }
        if (!TextUtils.isEmpty("3")) {
            map.put("type", "3")
        }
        if (!TextUtils.isEmpty(text)) {
            map.put("reason", text.toString())
        }

        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var token: String = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        retrofitHttpService.getMJobReport(map)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(call: Call<TBaseBean>?,
                                        response: Response<TBaseBean>?) {
                    onDialogEnd()
                    try {
                        ReportTipDialog!!.dismiss()
                        ToastUtil.showToast(context, response!!.body()!!.message)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>?, t: Throwable?) {
                    onDialogEnd()
                }
            })
    }


    /**
     * Runs on the main thread. info_update and login_finish reload the listing, which after login
     * also sends the token that a guest's load lacked. cert_list_item and cert_list_item_cert each
     * expect a MyJobCertBean.DataBean, whose id becomes cid before loadDataDelivery runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event!!.scode != null) {

                when (event!!.scode) {
                    "info_update" -> {
                        loadData()
                    }
                    "cert_list_item" -> {
                        if (showCertListDialog != null) {
                            showCertListDialog!!.dismiss()
                        }
                        if (event!!.data != null) {
                            // The data is cast without a type check, so the sender must post a
                            // MyJobCertBean.DataBean. A different type throws here.
                            cid = (event!!.data as MyJobCertBean.DataBean).id
                            loadDataDelivery()
                        }
                    }

                    "cert_list_item_cert" -> {
                        if (showCertListDialog != null) {
                            showCertListDialog!!.dismiss()
                        }
                        if (event!!.data != null) {
                            cid = (event!!.data as MyJobCertBean.DataBean).id
                            loadDataDelivery()
                        }
                    }
                    "login_finish" -> {
                        loadData()
                    }
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }



}
