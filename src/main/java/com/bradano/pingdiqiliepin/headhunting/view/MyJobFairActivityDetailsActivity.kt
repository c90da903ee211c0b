/*
 * Displays one job fair. loadData fetches the fair by its intent id, fills the banner, title, date
 * range, school name and address, and renders the fair's HTML body in a WebView created anew on
 * each load. For usertype "1" a paged job list for the fair is shown; loadJobData feeds it, shares
 * page state with the pull-to-refresh callbacks, and uses filter fields that onEventReceived
 * replaces. For usertype "3" a bottom bar holds tv_job_right, whose server-given label and the
 * company status from isJoinTheCompany decide between signing up, a confirmation prompt or the
 * talent search screen. Every dialog is held in a field so onDestroy can dismiss it.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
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
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseWebviewAdapter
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
 * Acts as the single click listener for every tappable view. onClick tells the views apart by
 * comparing the clicked view with findViewById results.
 */
class MyJobFairActivityDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Report popup anchored under iv_function. ReportToastView builds it on the first tap and
     * later taps reuse it.
     */
    private var showReportDialog: PopupWindow? = null
    /**
     * Dialog for entering a report reason. ReportTipsToastView replaces it on every call, and
     * loadReportData dismisses it when the server answers.
     */
    private var ReportTipDialog: MainListItemDialog? = null
    /**
     * Confirmation shown before signing up again. It is created on first use and kept for later
     * calls.
     */
    private var applyTipDialog: MainListItemDialog? = null
    /**
     * Notice shown when the fair has ended. It cannot be cancelled, and its close button also
     * finishes the activity.
     */
    private var ReviewTipsDialog: MainListItemDialog? = null
    /**
     * Dialog shown after a successful sign-up. One of its buttons reloads the fair details.
     */
    private var pointsReminderDialog: MainListItemDialog? = null
    /**
     * Overwritten with a new dialog on each JoinTheCompanyToastView call.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Prompt about the company's review state. promptForReviewToastView builds a fresh one on
     * every call.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    var mInflater: LayoutInflater? = null
    private var enterpriseWebviewAdapter: EnterpriseWebviewAdapter? = null
    /**
     * Holds the fair's HTML body after a loadData response. It is the list given to
     * enterpriseWebviewAdapter for rv_view; loadData clears and refills this same list object.
     */
    private var ItemList: MutableList<String> = ArrayList()
    /**
     * Fair id from the "id" extra. It is sent as "id" to the details and report requests and as
     * "zid" when signing up.
     */
    var id = ""
    var job_id = ""
    /**
     * The "is_end" extra. When it equals "1" and usertype is "1", onCreate shows the blocking
     * ended-fair notice.
     */
    var is_end = ""
    var tid = ""
    var down_id = ""
    /**
     * Fair id used by the job list query and passed to the talent search screen. It stays empty
     * until a loadData response carries a non-empty info.id; it is then set to id just before
     * loadJobData is called.
     */
    var zph_id = ""
    var content = ""
    var key = ""
    var salary_n = ""
    var job_name = ""
    /**
     * cityname and city_classid are forwarded to the filter screen. onEventReceived clears both
     * when a filter result arrives.
     */
    var cityname = ""
    var city_classid = ""
    /**
     * Image URLs shown by the banner. initView builds the banner adapter over this list, and
     * loadData clears and refills it.
     */
    private var adList = ArrayList<String>()
    /**
     * Passed to the filter screen as "class_name_tab" and checked before jobs are reloaded after
     * filtering. Nothing in this class changes it from 0.
     */
    private var tab_position = 0
    /**
     * Holds the server's operation_key for the action button, so it has either no entry or one.
     * Its first entry picks the button background.
     */
    private var ProListBeanList: MutableList<String> = ArrayList()
    private var showDialog: MainListItemDialog? = null
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * page is the 1-based page that loadJobData requests. Refresh resets it to 1, load-more
     * increments it, and a failed request steps it back.
     */
    private var page = 1 //当前页
    private var pagesize = 10 //每页页数
    /**
     * Job rows accumulated across pages. They are cleared only when a response arrives while page
     * is 1.
     */
    private var ItemList2: MutableList<MJobCListBean.DataBean.ListBean> = ArrayList()
    /**
     * Adapter for rv over ItemList2. It is lateinit, so initView must run before any loadJobData
     * response is handled.
     */
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter
    /**
     * Page count reported by the last job list response. Load-more stops requesting once page has
     * reached it.
     */
    private var page_total = 1
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    /**
     * Filter values filled from a filter_fr_zph event. loadJobData sends each one as a query
     * parameter only when it is non-empty.
     */
    private var cityid = ""
    private var three_cityid: String = ""
    private var salary: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var join_type: String = ""
    /**
     * Job category filter parsed from JSON. Its job_l and job_r values become the job1 and
     * job1_son parameters of loadJobData.
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList()

    /**
     * Created in onCreate before loadData runs. Every request in this class goes through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_details)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)

        // id and job_id take the extra only when it is non-empty. A missing extra leaves both as
        // empty strings, and loadData then sends no id.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!;
            job_id = id
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("is_end"))) {
            is_end = intent.getStringExtra("is_end")!!
        }
        // Must come before loadData, which uses the service at once.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The loading indicator started here is ended by loadData's callbacks, whether the request
        // succeeds or fails.
        onDialogStart()
        // initView installs the banner and list adapters that loadData's response writes into, so
        // it runs first.
        initView()
        loadData()

        // usertype "1" shows the fair's job list with its filter and title, and "3" hides them.
        // Any other value, or none, leaves the layout as inflated.
        val usertype = ShareUtil(context).GetContent("usertype")
        if (!TextUtils.isEmpty(usertype)) {
            if (usertype == "1") {
                findViewById<RecyclerView>(R.id.rv).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_filter).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(View.VISIBLE)
                // An ended fair blocks the screen: the dialog cannot be cancelled and its button
                // closes the activity.
                if (!TextUtils.isEmpty(is_end)) {
                    if (is_end == "1") {
                        ReviewTipsToastView("当前招聘会已结束,谢谢您的参与！")
                    }
                }
            } else if (usertype == "3") {
                findViewById<RecyclerView>(R.id.rv).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_filter).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(View.GONE)
            }
        }
    }

    //3 审核未通过 2 审核中 1 审核通过 0 未认证
    private fun isJoinTheCompany(): Int {
        // Without a stored token the result stays 0. With a token, have_yyzz "1" maps yyzz_status
        // "0" to 2, "2" to 3 and anything else to 1; have_yyzz "0" gives 0, and any other
        // have_yyzz value keeps 0. Example: have_yyzz "1" with yyzz_status "2" gives 3 before the
        // override below.
        var have_yyzz = 0
        val token = ShareUtil(context).GetContent("token")
        val havevyyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzzstatus = ShareUtil(context).GetContent("yyzz_status")

        if (!TextUtils.isEmpty(token)) {
            if (havevyyzz == "1") {
                if (!TextUtils.isEmpty(yyzzstatus) && yyzzstatus == "0") {
                    have_yyzz = 2
                } else if (!TextUtils.isEmpty(yyzzstatus) && yyzzstatus == "2") {
                    have_yyzz = 3
                } else {
                    have_yyzz = 1//审核通过
                }
            } else if (havevyyzz == "0") {
                have_yyzz = 0//未认证
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            val audit = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }

            // join_info_status is read after the licence checks and wins over them: "1" gives 1,
            // "0" gives 2, and "2" keeps the earlier value. In the example above, join_info_status
            // "1" turns the 3 into 1.
            if (!TextUtils.isEmpty(audit) && audit != null) {
                when (audit) {
                    "1" -> {
                        have_yyzz = 1
                    }
                    "2" -> {

                    }
                    "0" -> {
                        have_yyzz = 2
                    }
                }
            }

        }
        return have_yyzz
    }

    //提示审核
    private fun promptForReviewToastView(str: String) {
        // Each call inflates a new content view and, because the field is cleared first, builds a
        // new dialog around that view. It can be cancelled by the back key or by an outside touch.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val mButton1 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val mButton2 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val title = view.findViewById<TextView>(R.id.tv_hint) as TextView
            val tvContent = view.findViewById<TextView>(R.id.cb_service_rules) as TextView
            mButton2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            title.text = "提示"
            mButton1.text = "确定"
            mButton2.text = "取消"
            tvContent.setGravity(Gravity.CENTER)
            tvContent.getGravity()
            // The text "审核未通过，请完善资料" switches the title to "补充企业资料" and the confirm label to
            // "去完善". Any other text keeps "提示" and "确定".
            if (!TextUtils.isEmpty(str)) {
                tvContent.text = str
                if (str == "审核未通过，请完善资料") {
                    title.text = "补充企业资料"
                    mButton1.text = "去完善"
                }
            }
            //关闭
            mButton2.setOnClickListener(View.OnClickListener {
                promptForReviewDialog!!.dismiss()
            })
            // Confirm first sends users without a token to login with usertype "1". With a token,
            // the failed-review text opens EnterpriseCertificationLietouActivity, and any other
            // text opens a chat with the "admin_support" account.
            mButton1.setOnClickListener(View.OnClickListener {
                promptForReviewDialog!!.dismiss()
                //没登录
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(this, UserLoginActivity::class.java).putExtra(
                            "usertype", "1"
                        )
                    )
                    return@OnClickListener
                }
                if (str == "审核未通过，请完善资料") {
                    val spid = ShareUtil(context).GetContent("spid")
                    var pid = ""
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        pid = ShareUtil(context).GetContent("uid")
                    }

                    //修改企业信息
                    startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                } else {
                    ChatUtil.toChatWithActivity(this, "admin_support",
                            "云帆在线客服", "", "")
                }
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Dismisses every dialog still held and destroys the banner. It also clears mParentLayout2, so
     * the WebView that loadData added there is destroyed with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        // Each view is looked up and checked for null before it is used.
        if (findViewById<Banner<*, *>>(R.id.banner) != null) {
            findViewById<Banner<*, *>>(R.id.banner).destroy()
        }
        if (findViewById<LinearLayout>(R.id.mParentLayout2) != null) {
            clearWebViews(findViewById<LinearLayout>(R.id.mParentLayout2))
        }
        if (applyTipDialog != null) {
            applyTipDialog!!.dismiss()
        }
        if (pointsReminderDialog != null) {
            pointsReminderDialog!!.dismiss()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }
        if (ReviewTipsDialog != null) {
            ReviewTipsDialog!!.dismiss()
        }
    }

    /**
     * Builds the dialog only on the first call; later calls dismiss it and show it again. tv_hint2
     * is cleared first, so an empty data argument leaves the message blank.
     */
    private fun ReviewTipsToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)
        val popParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (ReviewTipsDialog == null) {
            ReviewTipsDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ReviewTipsDialog!!.setCancelable(false)
            ReviewTipsDialog!!.setCanceledOnTouchOutside(false)

        } else {
            ReviewTipsDialog!!.dismiss()
        }
        try {
            ReviewTipsDialog!!.show()
            val tip = view.findViewById<TextView>(R.id.tv_hint) as TextView
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            tip.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2) as TextView
            tv_hint2.setText("")
            tv_hint_1.text = "关闭"
            if (!TextUtils.isEmpty(data)) {
                tv_hint2.setText(data)
            }
            // Closing also finishes the activity, so the user leaves the ended fair's screen.
            tv_hint_1.setOnClickListener {
                ReviewTipsDialog!!.dismiss()
                finish()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached when tv_job_right reads "审核未通过" and usertype is "3". The dialog cannot be cancelled
     * by the back key or an outside touch. Only the continue button goes on to loadJoinData; the
     * other button just dismisses.
     */
    private fun ApplyTipsToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val popParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (applyTipDialog == null) {
            applyTipDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            applyTipDialog!!.setCancelable(false)
            applyTipDialog!!.setCanceledOnTouchOutside(false)

        } else {
            applyTipDialog!!.dismiss()
        }
        try {
            applyTipDialog!!.show()
            val title = view.findViewById<TextView>(R.id.tv_hint) as TextView
            val mButton1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val tvContent = view.findViewById<TextView>(R.id.cb_service_rules) as TextView
            val mButton2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            mButton2.setText("继续报名")
            mButton1.text = "取消"
            title.text = "提示"
            tvContent.setGravity(Gravity.CENTER)
            mButton1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            tvContent.text = "您是否继续报名？"

            mButton1.setOnClickListener(View.OnClickListener {
                applyTipDialog!!.dismiss()
            })

            mButton2.setOnClickListener(View.OnClickListener {
                applyTipDialog!!.dismiss()
                loadJoinData()
            })

        } catch (e: Exception) {
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        // While the "FIRST" flag in the "Sysini1" preferences is still true, which is also its
        // default when absent, JavaScript stays off in vb_view. Once the flag is false, JavaScript
        // is turned on.
        val sharedPreferences = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        val flag = sharedPreferences.getBoolean("FIRST", true)
        if (flag) {
            findViewById<WebView>(R.id.vb_view).getSettings().setJavaScriptEnabled(false)
        } else {
            findViewById<WebView>(R.id.vb_view).getSettings().setJavaScriptEnabled(true)
        }
        findViewById<WebView>(R.id.vb_view).getSettings().setDomStorageEnabled(true)

        findViewById<WebView>(R.id.vb_view).getSettings().setLoadWithOverviewMode(true)
        // Network images are blocked for vb_view, and file access and form data saving are turned
        // off.
        findViewById<WebView>(R.id.vb_view).getSettings().setBlockNetworkImage(true)
        findViewById<WebView>(R.id.vb_view).getSettings().setAllowFileAccess(false)
        findViewById<WebView>(R.id.vb_view).getSettings().setSaveFormData(false)
        findViewById<WebView>(R.id.vb_view).getSettings().setDomStorageEnabled(true)
        findViewById<WebView>(R.id.vb_view).getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)

        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more_item).setOnClickListener(this)


        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true);
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true);
        // Refresh restarts at page 1, and loadJobData's response then clears ItemList2 before
        // adding rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout ->
            page = 1
            loadJobData()
        }
        // Load-more finishes the spinner without a request once page has reached page_total.
        // Example: page 2 with page_total 2 stops here, while page 1 with page_total 2 requests
        // page 2.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshLayout ->
            if (page_total <= page) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            } else {
                page += 1
                loadJobData()

            }
        }

        // 列表本身不滚动，由外层布局滚动
        val manager1 = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // ItemList is passed here once. loadData later clears and refills that same list object.
        enterpriseWebviewAdapter = EnterpriseWebviewAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(manager1)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(enterpriseWebviewAdapter);
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))));

        // ItemList2 is likewise shared with rv's adapter, and loadJobData hands it over again
        // through updatalist after each response.
        homeOfficeItemPage = HomeOfficeItemPageAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv).setAdapter(homeOfficeItemPage);
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))));

        //banner
        val myAdapter2 = object : BannerImageAdapter2<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data).into(holder.imageView)
            }
        }
        findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).setAdapter(myAdapter2)
        findViewById<Banner<*, *>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).setOnBannerListener { data: String, position: Int ->

        }

        //用户类型
        val sharedtype = ShareUtil(this).GetContent("usertype");
        // Same usertype split as in onCreate, plus the refresh settings. "1" enables
        // pull-to-refresh and auto load-more and hides ll_bottom. "3" disables both and shows
        // ll_bottom, which holds the action buttons.
        if (!TextUtils.isEmpty(sharedtype)) {
            if (sharedtype == "1") {
                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.VISIBLE)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
                findViewById<RecyclerView>(R.id.rv).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.GONE)

            } else if (sharedtype == "3") {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
                findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.GONE)
                findViewById<RecyclerView>(R.id.rv).setVisibility(View.GONE)
            }
        }

        findViewById<WebView>(R.id.vb_view).setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url);
                return true
            }//表示在当前webView中加载url

            // After a page loads, vb_view's height is set from getContentHeight, which is passed
            // as a float to DimenUtil.dp2px. A content height of 0 leaves the layout unchanged,
            // and any exception while resizing is ignored.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                val h = view.getContentHeight()
                //立即刷新高度
                if (h > 0) {
                    try {
                        //获取webview的布局参数
                        val linearParams = view.getLayoutParams()
                        linearParams.height =
                                DimenUtil.dp2px(
                                    this@MyJobFairActivityDetailsActivity.context,
                                    h + 0f
                                )
                        view.setLayoutParams(linearParams)
                    } catch (e: Exception) {
                    }
                }
                // The page body's style height is then set to the window's inner height through a
                // javascript: URL.
                view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.height= window.innerHeight+'px';})()")
            }
        })

    }

    /**
     * Children are copied out before removeAllViews empties the layout. Only the WebView ones are
     * then destroyed; other children are just detached. Example: a layout holding a WebView and a
     * TextView ends empty, with the WebView destroyed.
     */
    private fun clearWebViews(layout: LinearLayout) {
        val views = (0 until layout.childCount).map { layout.getChildAt(it) }
        layout.removeAllViews()
        views.filterIsInstance<WebView>().forEach { it.destroy() }
    }

    private fun loadData() {
        // TreeMap keeps the parameters ordered by key. tid and down_id are sent only when
        // non-empty, and this class never assigns them.
        val maps = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            maps["id"] = id!!
        }
        if (!TextUtils.isEmpty(tid)) {
            maps["tid"] = tid!!
        }
        if (!TextUtils.isEmpty(down_id)) {
            maps["down_id"] = down_id!!
        }

        // The map passes through Constant.putAddConstantParams, and the result is cast back to
        // TreeMap before the token is added.
        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token");
        }

        retrofitHttpService.getMZphCShow(map).enqueue(object : Callback<MZphCShowBean> {
            override fun onResponse(call: Call<MZphCShowBean>, response: Response<MZphCShowBean>) {
                // Ends the indicator started in onCreate. Any exception below, including one from
                // a null body, is swallowed, and the screen keeps what it showed before.
                this@MyJobFairActivityDetailsActivity.onDialogEnd()

                try {
                    if (response.body()!!.code == 200) {
                        val content = response.body()!!.data
                        if (content != null && content.info != null) {
                            // zph_id is reset first. It is set to this screen's id, and the job
                            // list requested, only when info.id is non-empty, so this path never
                            // lists jobs under an old fair id.
                            this@MyJobFairActivityDetailsActivity.zph_id = ""
                            if (!TextUtils.isEmpty(content.info.id)) {
                                this@MyJobFairActivityDetailsActivity.zph_id = id!!
                                loadJobData()
                            }

                            //轮播图
                            var banner = ""
                            if (!TextUtils.isEmpty(content.info.banner)) {
                                banner = content.info.banner
                                if (banner.contains("http")) {
                                    banner = content.info.banner
                                } else {
                                    banner = Constant.url_local + content.info.banner
                                }
                            }
                            this@MyJobFairActivityDetailsActivity.adList.clear()
                            if (content.pic != null && content.pic.size > 0) {
                                for (i in 0 until content.pic.size) {
                                    this@MyJobFairActivityDetailsActivity.adList.add(content.pic.get(i).pic);
                                }
                            } else {
                                this@MyJobFairActivityDetailsActivity.adList.add(banner);
                            }
                            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).getAdapter().setDatas(this@MyJobFairActivityDetailsActivity.adList)
                            findViewById<Banner<String, BannerImageAdapter2<String>>>(R.id.banner).getAdapter().notifyDataSetChanged()
                            findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(adList.size + 1)

                            findViewById<TextView>(R.id.tv_name).setText("")
                            if (content.info.title != null) {
                                findViewById<TextView>(R.id.tv_name).setText(content.info.title)
                            }
                            findViewById<TextView>(R.id.tv_time).setText("时间:")
                            // The label is the first 10 characters of starttime, then "--", then
                            // the first 10 characters of the trimmed endtime. Example: a
                            // 19-character starttime and endtime give 10 + 2 + 10 = 22 characters.
                            // With no starttime, the end part follows the "时间:" prefix directly.
                            var content_msg = "时间:"
                            if (!TextUtils.isEmpty(content.info.starttime)) {
                                content_msg = content.info.starttime
                                if (content.info.starttime.length > 10) {
                                    content_msg = content.info.starttime.substring(0, 10)
                                }
                                content_msg += "--"
                            }
                            if (!TextUtils.isEmpty(content.info.endtime)) {
                                var timeString1 = ""
                                timeString1 = content.info.endtime.trim()
                                if (timeString1.length >= 10) {
                                    timeString1 = timeString1.substring(0, 10)
                                }
                                if (TextUtils.isEmpty(content_msg)) {
                                    content_msg = "--"
                                }
                                content_msg += timeString1
                            }
                            findViewById<TextView>(R.id.tv_time).setText(content_msg)
                            findViewById<TextView>(R.id.tv_campus_name).setText("")
                            if (content.info.school_name != null) {
                                findViewById<TextView>(R.id.tv_campus_name).setText(content.info.school_name)
                            }

                            findViewById<TextView>(R.id.tv_company_name).setText("")
                            if (content.info.address != null) {
                                findViewById<TextView>(R.id.tv_company_name).setText(content.info.address)
                            }
                        }
                        // If data is missing, content!! throws and the exception is caught,
                        // leaving ProListBeanList empty.
                        try {
                            ProListBeanList.clear()
                            if (content!!.operation != null && content.operation.operation_key != null) {
                                ProListBeanList.add(content.operation.operation_key)
                            }

                        } catch (e: Exception) {
                        }
                        // Both buttons are hidden first. tv_job_right comes back only when an
                        // operation_key was received, and it then shows operation_value as its
                        // label.
                        findViewById<TextView>(R.id.tv_job_left).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_job_right).setVisibility(View.GONE)
                        if (ProListBeanList != null && ProListBeanList.size > 0) {
                            findViewById<TextView>(R.id.tv_job_right).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.tv_job_right).setText(content!!.operation.operation_value)

                            // The keys "end", "not_pass" and "pass" get the ic_bg_fillet4
                            // background; any other key gets ic_bg_fillet2.
                            if (ProListBeanList.size >= 1) {
                                if (ProListBeanList.get(0) == "end") {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else if (ProListBeanList.get(0) == "not_pass") {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else if (ProListBeanList.get(0) == "pass") {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet4)
                                } else {
                                    findViewById<TextView>(R.id.tv_job_right).setBackgroundResource(R.mipmap.ic_bg_fillet2)
                                }
                                val index0 = ProListBeanList.get(0)
                            }
                        }

                        // Repeats initView's usertype layout split after each successful load.
                        val usertype = ShareUtil(context).GetContent("usertype");
                        if (!TextUtils.isEmpty(usertype)) {
                            if (usertype == "1") {
                                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.VISIBLE)
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
                                findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.GONE)

                            } else if (usertype == "3") {
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
                                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
                                findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.VISIBLE)
                                findViewById<TextView>(R.id.tv_job_title).setVisibility(View.GONE)
                            }
                        }
                        //取数据
                        ItemList.clear()
                        // ItemList receives the raw body. The new WebView below instead gets the
                        // body after WebViewUtil.getHtmlData.
                        ItemList.add(content!!.info.body)
                        //加载webview
                        var html_data = content.info.body
                        html_data = WebViewUtil.getHtmlData(html_data)
                        // Both containers are emptied and their old WebViews destroyed before a
                        // new WebView is added. This way, reloads such as the one after signing up
                        // do not stack pages.
                        clearWebViews(findViewById<LinearLayout>(R.id.mParentLayout2))
                        clearWebViews(findViewById<LinearLayout>(R.id.mParentLayout))
                        val webview = WebView(context)
                        // Full width with a WRAP_CONTENT height, so mParentLayout2 grows with the
                        // rendered page.
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        webview.layoutParams = layoutParams
                        webview.loadDataWithBaseURL("", html_data, "text/html", "utf-8", null)
                        //将WebView添加到指定的布局当中
                        findViewById<LinearLayout>(R.id.mParentLayout2).addView(webview)
                        // The indicator is ended again when this WebView finishes, in addition to
                        // the call at the start of onResponse.
                        webview.setWebViewClient(object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String?) {
                                super.onPageFinished(view, url)
                                this@MyJobFairActivityDetailsActivity.onDialogEnd()
                            }
                        })
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            // On a network failure only the indicator ends, and the screen keeps its previous
            // content.
            override fun onFailure(call: Call<MZphCShowBean>, t: Throwable) {
                this@MyJobFairActivityDetailsActivity.onDialogEnd()
            }
        })
    }

    private fun loadJoinData() {
        val maps = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            // The fair id is sent as "zid" here, not as "id" as in loadData.
            maps["zid"] = id!!
        }
        if (!TextUtils.isEmpty(tid)) {
            maps["tid"] = tid!!
        }
        if (!TextUtils.isEmpty(down_id)) {
            maps["down_id"] = down_id!!
        }

        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        // The indicator started here is ended in both callbacks.
        onDialogStart()
        retrofitHttpService.getMZphCJoin(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                this@MyJobFairActivityDetailsActivity.onDialogEnd()

                try {
                    // TBaseBean's code is compared with the string "200", while loadData compares
                    // MZphCShowBean's code with the number 200. Any other code toasts the server
                    // message.
                    if (response.body()!!.code == "200") {
                        // The fair lists behind this screen (my fairs' tabs, those open to sign up) reload.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        //提示成功
                        pointsReminderToastView("")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                this@MyJobFairActivityDetailsActivity.onDialogEnd()
            }
        })
    }

    private fun loadReportData(str: Editable) {
        val maps = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            maps["id"] = id!!
        }
        // type is always "4". reason is added only when the EditText's text is non-empty.
        if (!TextUtils.isEmpty("4")) {
            maps["type"] = "4"
        }
        if (!TextUtils.isEmpty(str)) {
            maps["reason"] = str.toString()
        }

        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token");
        }

        retrofitHttpService.getMJobReport(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                // Whatever the result code, the report dialog closes and the server message is
                // shown. The dialog stays open until this response arrives.
                this@MyJobFairActivityDetailsActivity.onDialogEnd()

                try {
                    ReportTipDialog!!.dismiss()
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                this@MyJobFairActivityDetailsActivity.onDialogEnd()
            }
        })
    }

    override fun onClick(v: View?) {
        // Views are matched against findViewById results, so only the clicked view's branch runs.
        // The tv_share and tv_job_left branches are empty.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            this@MyJobFairActivityDetailsActivity.finish()
        } else if (v == findViewById<TextView>(R.id.tv_filter)) {

            // The filter screen is told where it was opened from through "class_name" and
            // "class_name_tab", along with the current city values.
            startActivity(
                Intent(context, UserFilterEditActivity::class.java).putExtra(
                    "cityname",
                    cityname
                ).putExtra(
                    "class_name",
                    "MyJobFairActivityDetailsActivity"
                ).putExtra("class_name_tab", tab_position.toString() + ""
                ).putExtra("city_classid", city_classid)
            )

        } else if (v == findViewById<ImageView>(R.id.iv_more_item)) {
            // The expand icon hides itself and lets mParentLayout take the full parent height
            // before it is shown.
            findViewById<ImageView>(R.id.iv_more_item).setVisibility(View.GONE)
            val layoutParams = findViewById<LinearLayout>(R.id.mParentLayout)
                .getLayoutParams()
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            findViewById<LinearLayout>(R.id.mParentLayout).setLayoutParams(layoutParams)
            findViewById<LinearLayout>(R.id.mParentLayout).setVisibility(View.VISIBLE)
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // The popup is built on the first tap and then shown under iv_function, shifted 20 px
            // to the right.
            if (showReportDialog == null) {
                ReportToastView("")
            }
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
            }
        } else if (v == findViewById<TextView>(R.id.tv_share)) {

        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {

        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            // Company status gate: 0 opens the create/join company dialog, 3 the
            // complete-information prompt, and 2 the under-review prompt. Only status 1 reaches
            // the label checks. Each isJoinTheCompany call reads the preferences again.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            } else if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            } else if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }

            // The label set from operation_value decides the action. "参加报名" signs up directly for
            // usertype "3", "审核未通过" asks for confirmation first, and "进入招聘会找人才" opens the talent
            // search for zph_id. For usertype "1" the first two do nothing.
            if (findViewById<TextView>(R.id.tv_job_right).getText().equals("参加报名")) {
                val sharedtype = ShareUtil(this).GetContent("usertype")
                if (!TextUtils.isEmpty(sharedtype) && sharedtype == "1") {

                } else if (!TextUtils.isEmpty(sharedtype) && sharedtype == "3") {
                    loadJoinData()
                }
            } else if (findViewById<TextView>(R.id.tv_job_right).getText().equals("审核未通过")) {
                val sharedtype = ShareUtil(this).GetContent("usertype")
                if (!TextUtils.isEmpty(sharedtype) && sharedtype == "1") {

                } else if (!TextUtils.isEmpty(sharedtype) && sharedtype == "3") {
                    ApplyTipsToastView("")
                }
            } else if (findViewById<TextView>(R.id.tv_job_right).getText().equals("进入招聘会找人才")) {

                startActivity(
                    Intent(
                        context,
                        EnterpriseSearchCompaniesAndPositionsActivity2::class.java
                    ).putExtra("zph_id", zph_id)
                )
            }
        }

    }

    private fun loadJobData() {
        // page, pagesize and zph_id are always sent, each filter field only when non-empty, and
        // is_zph is always "1".
        val jumpMap: MutableMap<String, String> = TreeMap<String, String>()
        jumpMap.put("page", page.toString())
        jumpMap.put("pagesize", pagesize.toString())
        jumpMap.put("zph_id", zph_id)

        if (!TextUtils.isEmpty(salary)) {
            jumpMap.put("salary", salary)
        }

        if (!TextUtils.isEmpty(welfare)) {
            jumpMap.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(welfare)) {
            jumpMap.put("welfare", welfare)
        }
        if (!TextUtils.isEmpty(cityid)) {
            jumpMap.put("cityid", cityid)
        }

        if (!TextUtils.isEmpty(three_cityid)) {
            jumpMap.put("three_cityid", three_cityid)
        }

        if (!TextUtils.isEmpty(edu)) {
            jumpMap.put("edu", edu)
        }
        if (!TextUtils.isEmpty(mun)) {
            jumpMap.put("mun", mun)
        }

        // Builds comma-separated lists: each non-empty job_l, and each non-empty entry of every
        // job_r, is appended with a trailing comma. The string then goes through
        // MyUtil.trimBothEndsChars with ",". Example: job_l values "5" and "8" and job_r ["51"]
        // build "5,8," and "51," before that call.
        if (rvJobList != null && rvJobList.size > 0) {
            var job_l = ""
            var job_r = ""
            for (i in 0 until rvJobList.size) {
                if (!TextUtils.isEmpty(rvJobList.get(i).job_l)) {
                    job_l += rvJobList.get(i).job_l + ","
                }
                if (rvJobList.get(i).job_r != null && rvJobList.get(i).job_r.size > 0) {
                    for (i1 in 0 until rvJobList.get(i).job_r.size) {
                        if (!TextUtils.isEmpty(rvJobList.get(i).job_r.get(i1))) {
                            job_r += rvJobList.get(i).job_r.get(i1) + ","
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(job_l)) {
                job_l = MyUtil.trimBothEndsChars(job_l, ",")
                jumpMap.put("job1", job_l)
            }
            if (!TextUtils.isEmpty(job_r)) {
                job_r = MyUtil.trimBothEndsChars(job_r, ",")
                jumpMap.put("job1_son", job_r)
            }
        }

        //是否招聘会
        jumpMap.put("is_zph", "1")

        val map = Constant.putAddConstantParams(jumpMap) as TreeMap<String, String>

        // No loading indicator is used here; both callbacks finish the refresh layout's own header
        // and footer.
        retrofitHttpService.getMJobCList(map).enqueue(object : Callback<MJobCListBean> {
            override fun onResponse(
                call: Call<MJobCListBean>,
                response: Response<MJobCListBean>
            ) {
                try {

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }

                    // On page 1 the old rows are dropped even when the code is not 200, so a
                    // non-200 first page leaves the list empty.
                    if (page <= 1) {
                        ItemList2.clear()
                    }
                    if (response.body()!!.code == 200) {
                        val content = response.body()!!.data
                        if (content != null) {
                            if (content!!.list != null && content.list.size > 0) {
                                ItemList2.addAll(content.list)
                            }
                            // page_total arrives as a string and is parsed with toInt. A
                            // non-number throws, and the exception is swallowed, which skips the
                            // updatalist call.
                            if (!TextUtils.isEmpty(content.page_total)) {
                                page_total = content.page_total.toInt()
                            }
                        }

                    }
                    homeOfficeItemPage.updatalist(ItemList2)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MJobCListBean>, t: Throwable) {
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                // A failed load-more steps page back so the next attempt asks for the same page.
                // Example: load-more raised page to 3, and the failure returns it to 2; a failed
                // page 1 stays at 1.
                if (page > 1) {
                    page -= 1
                }
            }
        })
    }

    private fun loadDataDelivery() {
        val maps: MutableMap<String, String> = TreeMap<String, String>()
        maps.put("cid", job_id)
        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        } else {
            startActivity(
                Intent(context, UserLoginActivity::class.java).putExtra(
                    "usertype",
                    "3"
                )
            )
        }

        onDialogStart()
        retrofitHttpService.getAjaxDownCert(map)
            .enqueue(object : Callback<AjaxDownCertBean> {
                override fun onResponse(
                    call: Call<AjaxDownCertBean>,
                    response: Response<AjaxDownCertBean>
                ) {
                    this@MyJobFairActivityDetailsActivity.onDialogEnd()

                    try {
                        if (response.body()!!.code != 200) {
                            if (response.body()!!.code == 500
                                && response.body()!!.data != null
                                && response.body()!!.data.status != null
                                && !TextUtils.isEmpty(response.body()!!.data.status)
                            ) {

                                if (response.body()!!.data.status.equals("1")) {
                                    //认证失败
                                    SupplementToastView(response.body()!!.data.msg)
                                }
                                return

                            }
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<AjaxDownCertBean>, t: Throwable) {
                    this@MyJobFairActivityDetailsActivity.onDialogEnd()
                }
            })
    }

    private fun loadDataCollect() {
        //收藏类型
        val maps: MutableMap<String, String> = TreeMap<String, String>()
        maps.put("ids", job_id)
        maps.put("fav_type", "2")

        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
        }

        onDialogStart()
        retrofitHttpService.getFavourite(map)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(
                    call: Call<BaseBean>,
                    response: Response<BaseBean>
                ) {
                    this@MyJobFairActivityDetailsActivity.onDialogEnd()

                    try {
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    this@MyJobFairActivityDetailsActivity.onDialogEnd()
                }
            })
    }

    /**
     * A new dialog replaces ReportTipDialog on each call. Submitting passes the EditText's
     * Editable to loadReportData and leaves the dialog open until the response dismisses it.
     * Cancel, the back key or an outside touch close it without a request.
     */
    private fun ReportTipsToastView(data: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_report, null, false)
        val popParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        ReportTipDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        ReportTipDialog!!.setCancelable(true)
        ReportTipDialog!!.setCanceledOnTouchOutside(true)

        try {
            ReportTipDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val et_reason = view.findViewById<EditText>(R.id.et_reason) as EditText

            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            tv_hint_1.setOnClickListener {
                ReportTipDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                //加载数据
                loadReportData(et_reason.text)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first call creates the PopupWindow. onClick calls this only while showReportDialog
     * is null, so the view wired here is the one the popup shows. The transparent background
     * together with isOutsideTouchable lets a tap outside close it.
     */
    private fun ReportToastView(str: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(0x00000000)
            showReportDialog!!.setBackgroundDrawable(dw)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        try {
            val textView0 = view.findViewById<TextView>(R.id.tv_report) as TextView
            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item) as ConstraintLayout
            // Tapping the row container only closes the popup. Tapping tv_report closes it and
            // opens the reason dialog.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            textView0.setOnClickListener(View.OnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            })
        } catch (e: Exception) {
        }

    }

    private fun SupplementToastView(str: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_join_supplement, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView
            if (!TextUtils.isEmpty(str)) {
                tv_reason_for_reporting.setText(str)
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
     * Built once and reused. tv_hint_1 dismisses and reruns loadData so the action button reflects
     * the new sign-up; the close icon and tv_hint_2 only dismiss.
     */
    private fun pointsReminderToastView(str: String?) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_points_reminder2, null, false)
        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            pointsReminderDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView

            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close) as ImageView

            iv_t_close.setOnClickListener(View.OnClickListener {
                pointsReminderDialog!!.dismiss()
            })
            tv_hint_1.setOnClickListener(View.OnClickListener {
                pointsReminderDialog!!.dismiss()

                loadData()
            })

            tv_hint_2.setOnClickListener(View.OnClickListener {
                pointsReminderDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Runs on the main thread, so it may touch views directly. Events with other codes, or a null
     * event, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            val code = event.scode
            if (code == "webview_finish") { //接收界面第一次加载的事件
                this@MyJobFairActivityDetailsActivity.onDialogEnd()
            } else if (code == "filter_fr_zph") {
                // The payload is cast to TreeMap<String, String>. When it has entries, every
                // filter field and rvJobList is reset first, and only keys with non-empty values
                // set them again. A filter removed on the other screen therefore drops out of the
                // query.
                if (event.data != null) {
                    val filterMap = event.data as TreeMap<String, String>
                    if (filterMap.size > 0
                    ) {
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
                        rvJobList.clear()


                        // Unknown keys are ignored. jobid, join_type and cert_type_son are stored,
                        // but loadJobData does not send them.
                        for ((key, value1) in filterMap) {
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
                                when (key) {
                                    "salary" -> {
                                        salary = value1
                                    }
                                    "jobid" -> {
                                        jobid = value1
                                    }
                                    "mun" -> {
                                        mun = value1
                                    }
                                    "edu" -> {
                                        edu = value1
                                    }
                                    "cityid" -> {
                                        if (TextUtils.isEmpty(value1)) {
                                            findViewById<TextView>(R.id.tv_location_select).setText("广州")
                                            cityid = "76"
                                        }
                                        cityid = value1
                                    }
                                    "welfare" -> {
                                        welfare = value1
                                    }
                                    "join_type" -> {
                                        join_type = value1
                                    }
                                    "cert_type_son" -> {
                                        cert_type_son = value1
                                    }

                                    "rvJobList" -> {
                                        if (!TextUtils.isEmpty(value1)) {
                                            try {
                                                // rvJobList arrives as JSON text. If parsing throws,
                                                // the list stays empty from the clear above.
                                                rvJobList = Gson().fromJson<MutableList<JobListBean>>(
                                                    value1,
                                                    object : TypeToken<MutableList<JobListBean>>() {}.type
                                                )
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // page resets to 1 so the response replaces the list rather than appending. Since
                // tab_position stays 0, the reload always runs, even for an empty map that changed
                // nothing.
                page = 1
                if (tab_position == 0) {
                    loadJobData()
                }
            }
        }
    }

    private fun JoinTheCompanyToastView(str: String, content: String) {
        // Each call creates a new dialog. str picks the mode: "3" asks to complete the company
        // information, "2" shows the under-review notice with a single button, and "0" offers
        // creating or joining a company. In mode "0", a non-empty content is shown as the reason.
        // onClick passes "0" with empty content.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            joinTheCompanyDialog!!.show()

            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1) as RelativeLayout
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1) as TextView
            var tv_hint = view.findViewById<TextView>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting) as TextView

            // Defaults before the mode switch: the first button's row is visible and the reason
            // text is invisible. Mode "0" without content therefore shows no reason.
            rl_hint_1.setVisibility(View.VISIBLE)
            tv_reason_for_reporting.setVisibility(View.INVISIBLE)
            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "3" -> {
                        tv_hint_1.setText("稍后完善")
                        tv_hint_2.setText("去完善资料")
                        tv_reason_for_reporting.setText("审核未通过，请完善资料")
                        tv_reason_for_reporting.setVisibility(View.VISIBLE)
                        tv_hint.setText("补充企业资料")
                    }
                    "2" -> {
                        tv_hint_1.setText("稍后完善")
                        tv_hint_2.setText("我知道了")

                        rl_hint_1.setVisibility(View.GONE)
                        tv_hint_1.setVisibility(View.GONE)
                        tv_reason_for_reporting.setText("企业资料正在审核中 ,  请耐心等待结果")
                        tv_reason_for_reporting.setVisibility(View.VISIBLE)
                        tv_hint.setText("审核中")
                    }
                    "0" -> {
                        tv_hint_1.setText("取消")
                        tv_hint_2.setText("创建/加入公司")

                        tv_reason_for_reporting.setText("")
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.setText(content)
                            tv_hint_1.setText("我知道了")
                            tv_hint_2.setText("创建/加入公司")
                            tv_reason_for_reporting.setVisibility(View.VISIBLE)
                            tv_hint.setText("提示")
                        }
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }

            // The second button opens company search with an empty key for "0". For "3" it opens
            // company editing with spid as the id, or uid when spid is empty or "0".
            tv_hint_2.setOnClickListener {
                //创建/加入公司
                joinTheCompanyDialog!!.dismiss()

                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchLietouActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        var pid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(pid) || pid == "0") {
                            pid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EditingCompanyLietouActivity::class.java
                            ).putExtra("id", pid).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Returns true; onEventReceived depends on this activity being registered with EventBus to get
     * the webview_finish and filter_fr_zph events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
