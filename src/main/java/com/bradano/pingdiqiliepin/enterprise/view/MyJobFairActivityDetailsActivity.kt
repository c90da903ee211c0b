/*
 * Shows the details of one job fair, picked by the "id" intent extra: banner, title, date range,
 * school, address, an HTML body and, depending on the stored user type, either a paged and
 * filterable job list or a bottom bar with an action button. onCreate reads the extras, creates
 * the Retrofit service, opens the loading dialog, wires the views in initView and then calls
 * loadData. The details response fills the page, sets the action button from the server's
 * operation, and starts loadJobData for the list. Before registering through loadJoinData, the
 * action button checks the cached account status in isJoinTheCompany. Filters arrive over
 * EventBus; they replace the filter fields and reload page 1, and every dialog lives in a field so
 * onDestroy can dismiss it.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AjaxDownCertBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCShowBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.BannerImageAdapter2
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseWebviewAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every clickable view registers this activity as its listener, and onClick tells the views apart
 * by comparing the clicked view with findViewById lookups.
 */
class MyJobFairActivityDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Filled from the "id" extra in onCreate. It is sent as "id" by loadData and loadReportData
     * and as "zid" by loadJoinData. When it stays empty, those requests leave the key out.
     */
    var id: String = ""

    /**
     * Assigned in initView, which onCreate runs before loadData. The job list is only requested
     * from loadData's response, so the adapter exists by the time loadJobData calls updatalist.
     */
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    /**
     * Built once by ReportToastView on the first tap of iv_function and reused for later taps. It
     * is shown as a drop-down under that icon.
     */
    private  var showReportDialog: PopupWindow? = null
    /**
     * Recreated on every tap of the report entry. loadData and loadReportData dismiss it through a
     * non-null assertion, which throws when it was never created; both of those calls sit inside a
     * catch.
     */
    private var ReportTipDialog: MainListItemDialog? = null
    /**
     * SupplementToastView and JoinTheCompanyToastView both use this field. Each clears it and
     * builds a new dialog, so it only refers to the dialog shown last.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Created on the first call of ApplyTipsToastView and kept after that. Back presses and
     * outside touches cannot close it.
     */
    private var applyTipDialog: MainListItemDialog? = null
    private var pointsReminderDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null
    private var ReviewTipsDialog: MainListItemDialog? = null
    private  var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Holds the fair's raw HTML body and is the list given to enterpriseWebviewAdapter. loadData
     * clears it and adds the body on every successful response.
     */
    private  var ItemList: MutableList<String> = ArrayList()
    /**
     * Copy of id. loadDataDelivery sends it as "cid" and loadDataCollect sends it as "ids".
     */
    var job_id: String = ""
    /**
     * From the "is_end" extra. For user type "1", the value "1" opens the ended-fair notice, whose
     * only button closes the activity.
     */
    var is_end: String = ""
    private var enterpriseWebviewAdapter: EnterpriseWebviewAdapter? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Private and never reassigned in this class, so it stays 0. The filter screen therefore
     * receives "0", and every filter event reloads the job list.
     */
    private var tab_position: Int = 0
    /**
     * Optional. loadData and loadJoinData add it to their requests only when it is non-empty, and
     * the same holds for down_id.
     */
    var tid: String = ""
    var down_id: String = ""
    var mInflater: LayoutInflater? = null
    /**
     * Set from the details response and sent as the fair key by loadJobData. It is also passed to
     * the talent search screen. It stays empty until the first successful details load.
     */
    var zph_id: String = ""
    var reg_situation: String = ""
    /**
     * The extras are read before initView and loadData because loadData builds its request from
     * id. The loading dialog opened here is closed by loadData's callback on both success and
     * failure. User type "1" shows the job list section, and "2" hides it; for any other or
     * missing type the layout keeps its XML visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        // getStringExtra returns null for a missing extra. The isEmpty check covers both null and
        // "", so the non-null assertion never fails here.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("is_end"))) {
            is_end = intent.getStringExtra("is_end")!!
        }
        // retrofitHttpService is lateinit. It must be assigned before loadData, which runs a few
        // lines later.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        onDialogStart()
        initView()
        loadData()

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(context).GetContent("usertype") == "1") {
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_job_title).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.VISIBLE
            // The ended-fair notice is only shown for user type "1". For other types an ended fair
            // still opens normally.
            if (!TextUtils.isEmpty(is_end)&&is_end=="1") {
               ReviewTipsToastView("当前招聘会已结束,谢谢您的参与！")
            }

        } else if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(context).GetContent("usertype") == "2") {
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
            findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
            findViewById<TextView>(R.id.tv_job_title).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.GONE
        }
    }

    /**
     * Returns 0 for not joined or not logged in, 1 for approved, 2 for under review and 3 for
     * rejected. Without a token it always returns 0. With a token, have_yyzz "1" maps yyzz_status
     * "0" to 2, "2" to 3 and anything else to 1; any other have_yyzz gives 0. A join_info_status
     * of "0" or "1" then overrides this with 2 or 1. Example: have_yyzz "0" and join_info_status
     * "1" return 1, while have_yyzz "1", yyzz_status "2" and join_info_status "2" return 3.
     */
    private fun isJoinTheCompany(): Int {
        var b = 0//未加入
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            // A missing preference turns into "", so the comparisons below never see null.
            var times: String = ShareUtil(context).GetContent("have_yyzz") ?: ""
            val yyzz_status: String = ShareUtil(context).GetContent("yyzz_status") ?: ""
            b = if (times == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {//审核中
                    2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {//审核未通过
                    3
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {//审核通过
                    1
                } else {
                    1
                }
            } else if (times == "0") {
                0
            } else {
                0
            }

            times = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid") ?: ""
            if (!TextUtils.isEmpty(times) && times != "0") {//已加入企业
            }


            // This second check runs after the licence result and takes precedence over it. Only
            // "0" and "1" change b; "2" and unknown values keep the licence result.
            times = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status") ?: ""
            if (!TextUtils.isEmpty(times) && times != null) {
                when (times) {
                    "0" -> {
                        b = 2
                    }
                    "1" -> {
                        b = 1
                    }
                    "2" -> {
                    }
                }
            }
        }
        return b
    }

    /**
     * A new dialog is built on every call because the field is cleared first. Cancel only closes
     * the dialog. Confirm sends a user without a token to login. Otherwise, the failed-review
     * message opens the certification screen and any other message opens a chat with the admin
     * account.
     */
    private fun promptForReviewToastView(str: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog?.dismiss()
        }
        try {
            promptForReviewDialog?.show()
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = mView.findViewById<TextView>(R.id.tv_hint)
            val tv_content = mView.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            // These are the default title and button labels. The failed-review message replaces
            // the title and the confirm label below.
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            tv_content.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(str)) {
                tv_content.text = str
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }

            tv_hint_1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // The login check comes before the message check, so a user without a token goes
                // to login whichever message is shown.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    //登录
                    startActivity(
                        Intent(
                            this@MyJobFairActivityDetailsActivity,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                }
                if (str == "审核未通过，请完善资料") {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        spid = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(
                        Intent(
                            context,
                            EnterpriseCertificationActivity::class.java
                        )
                    )
                }else{
                    ChatUtil.toChatWithActivity(
                        this@MyJobFairActivityDetailsActivity, "admin_example",
                        "示例在线客服", "", ""
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Dialogs still showing are dismissed so they don't outlive the activity, and the banner
     * started in initView and the body's WebView are destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        promptForReviewDialog?.dismiss()
        showDialog?.dismiss()
        if (findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner) != null) {
            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).destroy()
        }
        findViewById<LinearLayout>(R.id.mParentLayout2)?.let { clearWebViews(it) }
        applyTipDialog?.dismiss()
        pointsReminderDialog?.dismiss()
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        ReviewTipsDialog?.dismiss()
    }

    /**
     * The children are copied into a list before removeAllViews, because removing them changes
     * childCount and the indexes. Every child is detached, but only WebView children are
     * destroyed. For a layout holding a TextView and a WebView, both are removed and only the
     * WebView is destroyed.
     */
    private fun clearWebViews(layout: LinearLayout) {
        val views = (0 until layout.childCount).map { layout.getChildAt(it) }
        layout.removeAllViews()
        views.filterIsInstance<WebView>().forEach { it.destroy() }
    }

    /**
     * A modal notice that back presses and outside taps cannot close. Its only button dismisses
     * the dialog and finishes the activity. The dialog is created once and reused on later calls.
     */
    private fun ReviewTipsToastView(data: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            ReviewTipsDialog!!.setCancelable(false)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(false)
        } else {
            ReviewTipsDialog?.dismiss()
        }
        try {
            ReviewTipsDialog?.show()
            val tv_hint = mView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = mView.findViewById<TextView>(R.id.tv_hint_1)
            tv_hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            val tv_hint2 = mView.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2.text = ""
            cb_service_rules.text = "关闭"
            if (!TextUtils.isEmpty(data)) {
                tv_hint2.text = data
            }
            // Closing the notice also ends the activity, so the user cannot stay on an ended fair.
            cb_service_rules.setOnClickListener {
                ReviewTipsDialog?.dismiss()
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Asks whether to continue signing up, and is used when the action button reads "审核未通过" for
     * user type "2". Cancel only closes the dialog. "继续报名" closes it and sends the join request.
     */
    private fun ApplyTipsToastView(data: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        if (applyTipDialog == null) {
            applyTipDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            applyTipDialog!!.setCancelable(false)
            applyTipDialog!!.setCanceledOnTouchOutside(false)
        } else {
            applyTipDialog?.dismiss()
        }
        try {
            applyTipDialog?.show()
            val tv_hint = mView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = mView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_content = mView.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint2.text = "继续报名"
            cb_service_rules.text = "取消"
            tv_hint.text = "提示"
            tv_content.gravity = Gravity.CENTER
            cb_service_rules.setTextColor(ContextCompat.getColor(this@MyJobFairActivityDetailsActivity, R.color.colorAccent))
            tv_content.text = "您是否继续报名？"
            cb_service_rules.setOnClickListener {
                applyTipDialog?.dismiss()
            }

            // Dismissing before loadJoinData lets the loading dialog and the follow-up reminder
            // appear on a clear screen.
            tv_hint2.setOnClickListener {
                applyTipDialog?.dismiss()
                loadJoinData()

            }

        } catch (e: Exception) {

        }
    }


    /**
     * 1-based page of the job list. Refresh and filter events reset it to 1, load-more adds 1, and
     * a failed request takes it back one page.
     */
    private var page = 1
    /**
     * Fixed page size sent with every job list request.
     */
    private var pagesize = 10
    /**
     * Shared with homeOfficeItemPage. A response for page 1 clears it first, and later pages
     * append to it.
     */
    private var ItemList2: MutableList<MJobCListBean.DataBean.ListBean> = ArrayList()
    /**
     * Last page number reported by the server. Load-more stops when page has reached it; with
     * page_total 3 and page 3, no request is sent.
     */
    private var page_total: Int = 1
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Sets up the static part of the page: the vb_view WebView settings, refresh and load-more
     * behaviour, both RecyclerViews, the banner and the visibility for each user type. It must run
     * before loadData, whose response writes into the adapters and banner created here.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        // JavaScript in vb_view stays off while the "FIRST" flag in "Sysini1" is missing or true.
        // It is only switched on once that flag has been stored as false.
        if (sharedPreferences.getBoolean("FIRST", true)) {
            findViewById<WebView>(R.id.vb_view).settings.javaScriptEnabled = false
        } else {
            findViewById<WebView>(R.id.vb_view).settings.javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.vb_view).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.vb_view).settings.loadWithOverviewMode = true
        // Network images in vb_view are not fetched while this is true.
        findViewById<WebView>(R.id.vb_view).settings.blockNetworkImage = true
        findViewById<WebView>(R.id.vb_view).settings.allowFileAccess = false
        findViewById<WebView>(R.id.vb_view).settings.saveFormData = false
        findViewById<WebView>(R.id.vb_view).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.vb_view).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more_item).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)//是否启用列表惯性滑动到底部时自动加载更多

        // A pull-to-refresh restarts at page 1. The response then clears ItemList2 before adding
        // rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadJobData()
        }
        // At the last page no request is made. Both indicators are still finished so the footer
        // spinner stops.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            if (page_total <= page) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                return@setOnLoadMoreListener
            }
            page += 1
            loadJobData()
        }
        // The content list sits inside the scrolling page, so it does not scroll by itself
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter keeps the ItemList reference, so the body loadData later puts into ItemList
        // is the data this list shows.
        enterpriseWebviewAdapter = EnterpriseWebviewAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(enterpriseWebviewAdapter)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )
        homeOfficeItemPage = HomeOfficeItemPageAdapter(context!!, ItemList2)
        findViewById<RecyclerView>(R.id.rv).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv).setAdapter(homeOfficeItemPage)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

        // The adapter receives adList itself, which loadData later clears and refills. Each entry
        // is loaded as an image URL through Glide.
        findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).setAdapter(object : BannerImageAdapter2<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        })
        // The banner is started here and destroyed in onDestroy.
        findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).setOnBannerListener { data, position ->
        }

        // The same user-type split is applied again when details arrive. Type "2" turns off
        // refresh and load-more because its job list is hidden, and it shows the bottom action bar
        // instead.
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("usertype")) && ShareUtil(
                this
            ).GetContent("usertype") == "1"
        ) {
            findViewById<TextView>(R.id.tv_job_title).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)//是否启用列表惯性滑动到底部时自动加载更多
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        } else if (!TextUtils.isEmpty(ShareUtil(this).GetContent("usertype")) && ShareUtil(
                this
            ).GetContent("usertype") == "2"
        ) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)//是否启用下拉刷新功能
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)//是否启用列表惯性滑动到底部时自动加载更多
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_job_title).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
        }
        findViewById<WebView>(R.id.vb_view).webViewClient = object : WebViewClient() {
            // Links clicked inside vb_view load in the same view instead of opening another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                //使用WebView加载显示url
                view.loadUrl(url!!)
                //返回true
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // getContentHeight reports the page height in CSS pixels. When it is positive, it
                // is converted with DimenUtil.dp2px and set as the view's height. A height of 0
                // leaves the layout height unchanged.
                val tag = view.getContentHeight() //获得webView的高度
                if (tag > 0) {
                    try {
                        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
                        layoutParams.height = DimenUtil.dp2px(this@MyJobFairActivityDetailsActivity.context, tag.toFloat() + 0)
                        view.setLayoutParams(layoutParams)
                    } catch (ex: Exception) {
                    }

                }
                // This script only has an effect when JavaScript was enabled above.
                view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.height= window.innerHeight+'px';})()")
            }
        }

    }

    /**
     * Requests the fair's details with id, tid and down_id (each only when non-empty), the shared
     * constant parameters and the stored token. On code 200 the response fills the banner, texts,
     * action button and HTML body, and starts loadJobData. Any exception in the callback,
     * including a null body, is caught silently and leaves the page as it was.
     */
    private fun loadData() {
        val map: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        if (!TextUtils.isEmpty(tid)) {
            map["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            map["down_id"] = down_id
        }
        // The cast needs Constant.putAddConstantParams to return a TreeMap; any other map type
        // would throw ClassCastException here.
        var treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        retrofitHttpService.getMZphCShow(treeMap).enqueue(object :
            Callback<MZphCShowBean> {
            // A network failure only closes the loading dialog, so the page keeps its current
            // contents.
            override fun onFailure(call: Call<MZphCShowBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<MZphCShowBean>,
                response: Response<MZphCShowBean>
            ) {
                onDialogEnd()
                try {
                    // A null body, such as on an HTTP error, makes the non-null assertion throw
                    // into the catch at the end. Nothing on the page is updated in that case.
                    if (response?.body()!!.code == 200) {
                        if (response?.body()!!.data != null && response?.body()!!.data.info != null) {
                            // zph_id is cleared first and set to the intent id only when the
                            // server returns a non-empty info id. Only then is the job list
                            // requested.
                            zph_id = ""
                            if (!TextUtils.isEmpty(response?.body()!!.data.info.id)) {
                                zph_id = id
                                //zph_id 获取数据
                                loadJobData()
                            }
                            // A banner path without "http" is treated as relative and prefixed
                            // with Constant.url_local, so "a.jpg" becomes url_local + "a.jpg".
                            var banner = ""
                            if (!TextUtils.isEmpty(response?.body()!!.data.info.banner)) {
                                if (response?.body()!!.data.info.banner.contains("http")) {
                                    banner = response?.body()!!.data.info.banner
                                } else {
                                    banner = (Constant.url_local + response?.body()!!.data.info.banner)
                                }
                            }
                            // The pic list, when it has entries, replaces the banner image.
                            // Otherwise the single banner entry is used, and that entry is empty
                            // when the server sent no banner.
                            adList.clear()
                            if (response?.body()!!.data.pic != null && response?.body()!!.data.pic!!.size > 0) {
                                val size = response?.body()!!.data.pic!!.size
                                for (i in 0 until size) {
                                    adList.add(response?.body()!!.data.pic!!.get(i).pic)
                                }
                            } else {
                                adList.add(banner)
                            }
                            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).setCurrentItem(adList.size + 1)
                            findViewById<TextView>(R.id.tv_name).setText("")
                            if (response?.body()!!.data.info.title != null) {
                                findViewById<TextView>(R.id.tv_name).setText(response?.body()!!.data.info.title)
                            }

                            // With a start time, the "时间:" prefix is replaced by the first 10
                            // characters of the start value plus "--". Without a start time, the
                            // prefix stays and is followed directly by the end value. A
                            // 16-character start value keeps its first 10 characters and gains
                            // "--", then the first 10 characters of the trimmed end value are
                            // appended.
                            findViewById<TextView>(R.id.tv_time).setText("时间:")
                            var strTime_start = "时间:"
                            var strTime_end = ""
                            if (!TextUtils.isEmpty(response?.body()!!.data.info.starttime)) {
                                strTime_start = response.body()!!.data.info.starttime
                                if (response.body()!!.data.info.starttime.length > 10) {
                                    strTime_start = response.body()!!.data.info.starttime.substring(0, 10)
                                }
                                strTime_start = (strTime_start) + "--"
                            }
                            if (!TextUtils.isEmpty(response?.body()!!.data.info.endtime)) {
                                strTime_end = if (response.body()!!.data.info.endtime.trim().length >= 10) {
                                    response.body()!!.data.info.endtime.trim().substring(0, 10)
                                } else {
                                    response.body()!!.data.info.endtime.trim()
                                }
                                strTime_end=  (strTime_end.trim())
                                if (TextUtils.isEmpty(strTime_start)) {
                                    strTime_start = "--"
                                }
                            }
                            findViewById<TextView>(R.id.tv_time).setText(strTime_start + strTime_end)

                            findViewById<TextView>(R.id.tv_campus_name).setText("")
                            if (response?.body()!!.data.info.school_name != null) {
                                findViewById<TextView>(R.id.tv_campus_name).setText(response?.body()!!.data.info.school_name)
                            }

                            findViewById<TextView>(R.id.tv_company_name).setText("")
                            if (response?.body()!!.data.info.address != null) {
                                findViewById<TextView>(R.id.tv_company_name).setText(response?.body()!!.data.info.address)
                            }
                        }
                        // ProListBeanList ends up with at most one entry, the server's operation
                        // key. A missing operation leaves it empty.
                        try {
                            ProListBeanList.clear()
                            if (response?.body()!!.data != null && response?.body()!!.data.operation != null) {
                                if (response?.body()!!.data.operation.operation_key != null) {
                                    ProListBeanList.add(response?.body()!!.data.operation.operation_key)
                                }
                            }
                        } catch (e: Exception) {

                        }
                        // Both buttons are hidden first, so a response without an operation leaves
                        // no button from an earlier load.
                        findViewById<TextView>(R.id.tv_job_left).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_job_right).visibility = View.GONE
                        if (ProListBeanList != null && ProListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_job_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_right).text =
                                response?.body()!!.data.operation.operation_value
                            // Keys "end", "not_pass" and "pass" get the ic_bg_fillet4 background.
                            // Every other key gets ic_bg_fillet2. The button text comes from
                            // operation_value.
                            if (ProListBeanList.size >= 1) {
                                if (ProListBeanList.get(0) == "end") {//结束
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else if (ProListBeanList.get(0) == "not_pass") {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else if (ProListBeanList.get(0) == "pass") {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet2)
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(
                                context
                            ).GetContent("usertype") == "1"
                        ) {
                            findViewById<TextView>(R.id.tv_job_title).visibility = View.VISIBLE
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)//是否启用列表惯性滑动到底部时自动加载更多
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        } else if (!TextUtils.isEmpty(ShareUtil(context).GetContent("usertype")) && ShareUtil(
                                context
                            ).GetContent("usertype") == "2"
                        ) {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)//是否启用下拉刷新功能
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)//是否启用列表惯性滑动到底部时自动加载更多
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_job_title).visibility = View.GONE
                        }

                        // The body is wrapped by WebViewUtil.getHtmlData and shown in a new
                        // WebView. ItemList also receives the raw body for the RecyclerView
                        // adapter.
                        ItemList.clear()
                        ItemList.add(response?.body()!!.data.info.body)
                        var strHtml = response?.body()!!.data.info.body
                        strHtml = WebViewUtil.getHtmlData(strHtml)
                        // Both containers are emptied and their WebViews destroyed before the new
                        // one is added. Repeated loads, after joining or collecting, therefore
                        // never stack body views.
                        clearWebViews(findViewById<LinearLayout>(R.id.mParentLayout2))
                        clearWebViews(findViewById<LinearLayout>(R.id.mParentLayout))
                        val mParentLayout: WebView = (WebView(this@MyJobFairActivityDetailsActivity.context))
                        mParentLayout.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        mParentLayout.loadDataWithBaseURL("", strHtml, "text/html", "utf-8", null)
                        findViewById<LinearLayout>(R.id.mParentLayout2).addView(mParentLayout)
                        // Any link in the body reloads the same HTML, so the embedded body cannot
                        // navigate away.
                        mParentLayout.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                                view.loadDataWithBaseURL("", strHtml, "text/html", "utf-8", null)
                                return true
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response?.body()!!.message)
                    }
                    // This runs for both outcomes. If no report dialog has been created yet, the
                    // non-null assertion throws into the catch and the toast on the next line is
                    // skipped; otherwise the report dialog closes and the server message is shown.
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response?.body()!!.message)

                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Registers for the fair, sending id as "zid" with optional tid, down_id and the token, and
     * shows the loading dialog while the request runs. Success opens the reminder dialog, whose
     * confirm button reloads the details. Any other code shows the server message.
     */
    private fun loadJoinData() {
        val map: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map["zid"] = id
        }
        if (!TextUtils.isEmpty(tid)) {
            map["tid"] = tid
        }
        if (!TextUtils.isEmpty(down_id)) {
            map["down_id"] = down_id
        }
        var treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getMZphCJoin(treeMap).enqueue(object :
            Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared as the string "200", unlike the numeric code
                    // checks on other responses in this class.
                    if (response?.body()!!.code == "200") {
                        pointsReminderToastView("")
                    } else {
                        ToastUtil.showToast(context, response?.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Sends a report for this fair with id, a fixed type of "4", the typed reason when it is
     * non-empty, and the token. The report dialog stays open until a response arrives. A network
     * failure leaves it open so the user can resubmit.
     */
    private fun loadReportData(text: Editable?) {
        val map: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        if (!TextUtils.isEmpty("4")) {
            map["type"] = "4"
        }
        if (!TextUtils.isEmpty(text)) {
            map["reason"] = text.toString()
        }
        var treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        retrofitHttpService.getMJobReport(treeMap)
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
                        // Every response closes the report dialog and shows the server message,
                        // whatever the code.
                        ReportTipDialog!!.dismiss()
                        ToastUtil.showToast(context, response?.body()!!.message)

                    } catch (e: Exception) {

                    }
                }
            })

    }

    private var cityid: String =  ""
    private var three_cityid: String =  ""
    private var salary: String =  ""
    var cityname: String =  ""
    var city_classid: String =  ""
    var content: String = ""
    var key: String = ""
    var salary_n: String = ""
    var job_name: String = ""
    private var edu: String =  ""
    private var jobid: String =  ""
    private var mun: String = ""
    private var welfare: String = ""
    private var cert_type_son: String = ""
    private var join_type: String = ""
    /**
     * Job categories chosen in the filter screen, parsed from the "rvJobList" JSON in
     * onEventReceived. loadJobData flattens them into the job1 and job1_son parameters.
     */
    private var rvJobList: MutableList<JobListBean>? =  ArrayList()
    /**
     * Back finishes the activity. Filter opens the filter screen with the current city and tab.
     * The more button expands mParentLayout and hides itself. iv_function shows the report popup.
     * tv_share and tv_job_left have no action. tv_job_right first passes the company-status gate
     * and then acts on its current label.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {//筛选
            startActivity(Intent(context, UserFilterEditActivity::class.java)
                .putExtra("cityname", cityname)
                .putExtra("class_name","MyJobFairActivityDetailsActivity")
                .putExtra("class_name_tab",tab_position.toString())
                .putExtra("city_classid", city_classid))
        } else if (v == findViewById<ImageView>(R.id.iv_more_item)) {
            // mParentLayout is given a MATCH_PARENT height and made visible, and the button is
            // hidden so the expansion happens only once.
            findViewById<ImageView>(R.id.iv_more_item).visibility = View.GONE
            val layoutParams = findViewById<LinearLayout>(R.id.mParentLayout).layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<LinearLayout>(R.id.mParentLayout).layoutParams = layoutParams
            findViewById<LinearLayout>(R.id.mParentLayout).visibility = View.VISIBLE
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // ReportToastView always assigns the popup when it is null, so the check below always
            // finds it set.
            if (showReportDialog == null) {
                ReportToastView("")
            }
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
            }
        } else if (v == findViewById<TextView>(R.id.tv_share)) {//分享
        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {
        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            //是否加入企业
            if (isJoinTheCompany() == 0) {
                // isJoinTheCompany reads the preferences again on each call. Only status 1
                // (approved) gets past this gate: 0 opens the create-or-join dialog, 3 the
                // failed-review prompt, and 2 the under-review prompt.
                JoinTheCompanyToastView("0", "")
                return
            } else if (isJoinTheCompany() == 3) {//未通过
                promptForReviewToastView("审核未通过，请完善资料")
                return
            } else if (isJoinTheCompany() == 2) {//审核中
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }

            // The label set from operation_value decides the action. For user type "2", "参加报名"
            // registers at once and "审核未通过" first asks for confirmation. User type "1" does
            // nothing in either branch.
            if (findViewById<TextView>(R.id.tv_job_right).getText() == "参加报名") {
                if (!TextUtils.isEmpty(ShareUtil(this@MyJobFairActivityDetailsActivity).GetContent("usertype")) && ShareUtil(
                        this@MyJobFairActivityDetailsActivity
                    ).GetContent("usertype") == "1"
                ) {
                } else if (!TextUtils.isEmpty(ShareUtil(this@MyJobFairActivityDetailsActivity).GetContent("usertype")) && ShareUtil(
                        this@MyJobFairActivityDetailsActivity
                    ).GetContent("usertype") == "2"
                ) {//报名提醒
                    loadJoinData()
                }
            } else if (findViewById<TextView>(R.id.tv_job_right).getText() == "审核未通过") {
                if (!TextUtils.isEmpty(ShareUtil(this@MyJobFairActivityDetailsActivity).GetContent("usertype")) && ShareUtil(
                        this@MyJobFairActivityDetailsActivity
                    ).GetContent("usertype") == "1"
                ) {
                } else if (!TextUtils.isEmpty(ShareUtil(this@MyJobFairActivityDetailsActivity).GetContent("usertype")) && ShareUtil(
                        this@MyJobFairActivityDetailsActivity
                    ).GetContent("usertype") == "2"
                ) {//报名提醒
                    ApplyTipsToastView("")
                }
            } else if (findViewById<TextView>(R.id.tv_job_right).getText() == "进入招聘会找人才") {
                // Opens the fair's talent search, passing zph_id from the last details response.
                startActivity(
                    Intent(
                        context,
                        EnterpriseSearchCompaniesAndPositionsActivity2::class.java
                    ).putExtra("zph_id", zph_id)
                )
            }

        }
    }

    /**
     * Requests one page of the fair's jobs with the current page, page size, zph_id, the non-empty
     * filter fields and is_zph "1". No token is added. The refresh indicators are finished on both
     * success and failure.
     */
    private fun loadJobData() {
        val map: MutableMap<String, String> = TreeMap()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["zph_id"] = zph_id
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        // Categories and subcategories are joined with commas and then passed to
        // MyUtil.trimBothEndsChars. For entries {job_l "a", job_r ["b","c"]} and {job_l "d", job_r
        // []}, job1 collects "a,d," and job1_son collects "b,c,". Blank entries are skipped.
        if (rvJobList != null && rvJobList!!.size > 0) {
            var job1 = ""
            var job1_son = ""
            for (i in 0 until rvJobList!!.size) {
                if (!TextUtils.isEmpty(rvJobList!!.get(i).job_l)) {
                    job1 += (rvJobList?.get(i)?.job_l + ",")
                }
                if (rvJobList!!.get(i).job_r != null && rvJobList!!.get(i).job_r.size > 0) {
                    for (j in 0 until rvJobList!!.get(i).job_r.size) {
                        if (!TextUtils.isEmpty(rvJobList!!.get(i).job_r.get(j))) {
                            job1_son += (rvJobList!!.get(i).job_r.get(j) + ",")
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(job1)) {
                job1 = MyUtil.trimBothEndsChars(job1, ",")
                map["job1"] = job1
            }
            if (!TextUtils.isEmpty(job1_son)) {
                job1_son = MyUtil.trimBothEndsChars(job1_son, ",")
                map["job1_son"] = job1_son
            }
        }
        map["is_zph"] = "1"
        val treeMap: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        retrofitHttpService.getMJobCList(treeMap).enqueue(object :
            Callback<MJobCListBean> {
            // The page number goes back one step so the next load-more asks for the same page
            // again. When page 3 fails, page becomes 2, and the next load-more requests 3 again.
            override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (page > 1) {
                    page -= 1
                }
            }

            override fun onResponse(
                call: Call<MJobCListBean>,
                response: Response<MJobCListBean>
            ) {
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A first-page response clears the list before the code is checked. A non-200
                    // answer for page 1 therefore leaves the list empty.
                    if (page <= 1) {
                        ItemList2.clear()
                    }
                    if (response?.body()!!.code == 200) {
                        if (response?.body()!!.data != null) {
                            if (response?.body()!!.data.list != null && response?.body()!!.data.list!!.size > 0) {
                                ItemList2!!.addAll(response?.body()!!.data.list!!)
                            }
                            // page_total is parsed with toInt. A non-numeric value throws into the
                            // catch, and the adapter update on the next line is then skipped.
                            if (!TextUtils.isEmpty(response?.body()!!.data.page_total))
                                page_total = response?.body()!!.data.page_total.toInt()
                        }
                    }
                    homeOfficeItemPage.updatalist(ItemList2!!)
                } catch (e: java.lang.Exception) {

                }
            }
        })
    }

    /**
     * Sends job_id as "cid". Without a token it also opens the login screen for user type "2" and
     * still sends the request without a token. Code 200 shows nothing. Code 500 with a non-empty
     * data.status shows no toast, and status "1" opens the supplement dialog with data.msg. Every
     * other case shows the server message.
     */
    private fun loadDataDelivery() {
        val map: MutableMap<String, String> = TreeMap()
        map["cid"] = job_id
        val treeMap: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {//登录
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "2"))
        }
        onDialogStart()
        retrofitHttpService.getAjaxDownCert(treeMap)
            .enqueue(object : Callback<AjaxDownCertBean> {
                override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<AjaxDownCertBean>,
                    response: Response<AjaxDownCertBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response?.body()!!.code != 200) {
                            if (response?.body()!!.code == 500) {
                                if (response?.body()!!.data != null && response?.body()!!.data.status != null && !TextUtils.isEmpty(response?.body()!!.data.status)) {
                                    if (response?.body()!!.data.status == "1") {
                                        SupplementToastView(response?.body()!!.data.msg)
                                    }
                                    return
                                }
                            }

                            ToastUtil.showToast(context, response?.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }
            })
    }

    /**
     * Adds job_id to favourites with fav_type "2". On success it shows the message and reloads the
     * details through loadData, so the page reflects the new state.
     */
    private fun loadDataCollect() {
        val map: MutableMap<String, String> = TreeMap()
        map["ids"] = job_id
        map["fav_type"] = "2"
        val treeMap: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {//登录
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getFavourite(treeMap).enqueue(object : Callback<BaseBean> {
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    if (response?.body()!!.code == 200) {
                        ToastUtil.showToast(context, response?.body()!!.message)
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response?.body()!!.message)
                    }

                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Holds the operation key from the last details response, with zero or one entry. It decides
     * the action button's background.
     */
    private var ProListBeanList: MutableList<String> = ArrayList()
    /**
     * A new report dialog is built on every call, and back presses or outside taps close it.
     * Submit passes the EditText content to loadReportData without closing the dialog; the
     * response closes it.
     */
    private fun ReportTipsToastView(data: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report, null, false)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        ReportTipDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        mView.bringToFront()
        ReportTipDialog!!.setCancelable(true)
        ReportTipDialog!!.setCanceledOnTouchOutside(true)
        try {
            ReportTipDialog?.show()
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val et_reason = mView.findViewById<EditText>(R.id.et_reason)
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            tv_hint_1.setOnClickListener {
                ReportTipDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                loadReportData(et_reason.getText())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The popup is focusable and touchable outside and has a transparent ColorDrawable background,
     * so a tap outside dismisses it. Tapping the item area closes it, and the report entry closes
     * it and opens the report dialog.
     */
    private fun ReportToastView(str: String) {
        val mView2 = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(mView2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true //设置PopupWindow可获得焦点
            showReportDialog!!.isOutsideTouchable = true //设置PopupWindow可触摸
            showReportDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showReportDialog!!.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
            showReportDialog!!.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        try {
            val tv_report = mView2.findViewById<TextView>(R.id.tv_report)
            val cl_item = mView2.findViewById<ConstraintLayout>(R.id.cl_item)
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {

        }
    }
    /**
     * Shows the server's message from loadDataDelivery in a fresh dialog. Both buttons only close
     * it.
     */
    private fun SupplementToastView(str: String) {//提示
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {

            joinTheCompanyDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog?.show()
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                tv_hint.text = str
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shown after a successful join and created only on the first call. tv_hint_1 closes it and
     * reloads the details, so the action button picks up the new operation. The close icon and
     * tv_hint_2 only dismiss.
     */
    private fun pointsReminderToastView(str: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder2, null, false)
        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(this, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            pointsReminderDialog?.show()
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = mView.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                pointsReminderDialog!!.dismiss()
                loadData()
            }
            tv_hint_2.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shared with the banner adapter built in initView. The property initializer runs before
     * onCreate, so the list exists when initView passes it on.
     */
    private var adList = ArrayList<String>()

    /**
     * Returns true so the EventBus registration handled by MBaseActivity covers this activity.
     * onEventReceived relies on that registration.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it touches views and starts requests. "webview_finish"
     * closes the loading dialog. "filter_fr_zph" replaces the filter fields and reloads page 1;
     * the reload also happens when the event carries no data or an empty map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            if (event.scode.equals("webview_finish")) {
                onDialogEnd()
            } else if (event.scode.equals("filter_fr_zph")) {
                if (event.data != null) {
                    val map: TreeMap<String, String> = event.data as TreeMap<String, String>
                    // A non-empty map first resets every filter field and the category list. Only
                    // keys with non-empty values then set them again, so a filter left out of the
                    // event is cleared instead of kept.
                    if (map != null && map.size > 0) {
                        cityid = ""
                        salary = ""
                        cityname = ""
                        city_classid = ""
                        welfare = ""
                        edu = ""
                        jobid = ""
                        mun = ""
                        cert_type_son = ""
                        join_type = ""
                        rvJobList!!.clear()
                        // Unrecognised keys and entries with empty keys or values are ignored.
                        for ((key, value) in map) {
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                when (key) {
                                "salary" -> {//薪资
                                    salary = value
                                }
                                "cityid" -> {
                                    cityid = value
                                }
                                "welfare" -> {//福利
                                    welfare = value
                                }
                                "edu" -> {//学历
                                    edu = value
                                }
                                "jobid" -> {
                                    jobid = value
                                }
                                "mun" -> {//公司人数
                                    mun = value
                                }
                                "cert_type_son" -> {
                                    cert_type_son = value
                                }
                                "join_type" -> {
                                    join_type = value
                                }
                                "rvJobList" -> {
                                    // The value is parsed as a JSON list of JobListBean. If
                                    // parsing throws, or the JSON is null and the cast fails, the
                                    // exception is caught and rvJobList stays as the empty list
                                    // cleared above.
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            var lists: MutableList<JobListBean?>? = null
                                            val typeToken: TypeToken<MutableList<JobListBean?>?> =
                                                object : TypeToken<MutableList<JobListBean?>?>() {}
                                            lists = Gson().fromJson<MutableList<JobListBean?>?>(
                                                value,
                                                typeToken.type
                                            )
                                            rvJobList = lists as MutableList<JobListBean>
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                        }
                    }
                }
                // The list restarts at page 1 so the response replaces the old rows instead of
                // appending to them.
                page = 1
                if (tab_position == 0) {
                    loadJobData()
                }
            }
        }
    }

    /**
     * str selects the mode: "0" for not joined, "2" for under review and "3" for rejected. A
     * non-empty content for mode "0" shows that text with the first button labelled "我知道了".
     * Confirm opens the company search with an empty key for "0", opens the company editor for
     * "3", and only closes the dialog for "2".
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {//提示
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {

            joinTheCompanyDialog = MainListItemDialog(context, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog?.show()
            val rlHint2 = mView.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = mView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            // By default the first button row is visible and the reason text hidden. Mode "2"
            // hides that row and the first button, so tv_hint_2 is the only way to close except
            // back or an outside tap.
            rlHint2.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {//加入审核
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rlHint2.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"

                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"

                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {//0 未加入 去创建/绑定公司
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        // The company editor gets spid. When spid is empty or "0", the user's uid
                        // is sent instead.
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(context, EditingCompanyActivity::class.java)
                                .putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
