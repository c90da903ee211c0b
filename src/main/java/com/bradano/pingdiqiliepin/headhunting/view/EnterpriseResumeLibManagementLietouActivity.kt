/*
 * Shows a recruiter's resume library as two tabs, received entrustments and own resumes, and pages
 * each list from its own Retrofit endpoint into one shared RecyclerView. Tab selection, onResume,
 * pull-to-refresh and load-more each reset or advance the single page counter, then call loadData
 * for tab 0 or loadData2 for tab 1, chosen by tab_position. Each reply checks tab_position again
 * before touching its list and puts its own adapter on the RecyclerView, so the list shown belongs
 * to the tab selected when the reply arrives. The publish button first checks the company status
 * that isJoinTheCompany reads from saved preferences, and then opens one of the prompt dialogs or
 * the publish screen.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseResumeManagementFragmentLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseResumeManagementFragmentLietouEntrustAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the click and tab listeners itself, so onClick and onTabSelected receive those events
 * directly. Both lists, both adapters and the RecyclerView belong to the activity and not to the
 * pager fragments.
 */
class EnterpriseResumeLibManagementLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Tab labels. Index i here matches fragments[i] and the TabLayout position, and tab 0 is the
     * entrust list.
     */
    private val titles = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    /**
     * The dialogs are kept as fields so that onDestroy can dismiss any that is still open.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Rows of the own-resume tab (tab 1). loadData2 fills them and homeOfficeItemPage shows them.
     */
    private val ItemList = mutableListOf<MCompanyReceiveResumeListBean.DataBean.ListBean>()
    /**
     * Rows of the received-entrust tab (tab 0). loadData fills them and homeOfficeItemPageEntrus
     * shows them.
     */
    private val EntrusItemList = mutableListOf<MCompanyReceiveResumeListBean.DataBean.ListBean>()

    /**
     * One page counter serves both tabs. Each tab switch, resume and refresh sets it to 1,
     * load-more raises it, and a failed load lowers it again.
     */
    private var page = 1
    private var pagesize = 10
    /**
     * Set from page_total by each successful reply, on either tab.
     */
    private var page_total = 1
    private var cityid = ""

    /**
     * Selects the active loader and list: 0 for entrusts, 1 for own resumes. Replies compare
     * against it and drop results meant for a tab that is no longer selected.
     */
    private var tab_position = 0

    /**
     * Both adapters are created in initView, so initView must run before any loader reply reaches
     * updatalist.
     */
    private lateinit var homeOfficeItemPage: EnterpriseResumeManagementFragmentLietouAdapter
    private lateinit var homeOfficeItemPageEntrus: EnterpriseResumeManagementFragmentLietouEntrustAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_resume_library_management)
        // Label of the add-resume button. onTabSelected shows this button on tab 1 and hides it on
        // tab 0.
        findViewById<TextView>(R.id.tv_left).text = "添加简历"
        // initView must run here, before onResume, because the load started in onResume uses the
        // adapters that initView creates.
        initView()
    }

    /**
     * Builds a fresh prompt dialog on each call and shows content as its message. If content is
     * the review-failed text, the title and confirm label change to the complete-profile wording
     * and confirm opens the certification screen. Any other content makes confirm open a chat with
     * the support account. Without a saved token, confirm opens the login screen instead.
     */
    private fun promptForReviewToastView(content: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val gravity = Gravity.CENTER
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, gravity, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        }else{
            promptForReviewDialog!!.dismiss()
        }

        try {
            promptForReviewDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"

            cb_service_rules.let {
                it.gravity = Gravity.CENTER
                val gravity1 = it.gravity
                // 居中显示
                if (!TextUtils.isEmpty(content)) {
                    it.text = content
                    // This literal must match the string onClick passes for status 3 exactly, both
                    // here and in the confirm handler. Otherwise the dialog takes the support-chat
                    // path.
                    if (content == "审核未通过，请完善资料") {
                        tv_hint.text = "补充企业资料"
                        tv_hint_2.text = "去完善"
                    }
                }
            }
            tv_hint_1?.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            tv_hint_2?.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // The login check comes first, so a user without a token reaches neither the
                // certification screen nor the chat. The login screen receives usertype 3.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "3"))

                    return@setOnClickListener
                }

                if (content == "审核未通过，请完善资料") {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        spid = ShareUtil(context).GetContent("uid")
                    }
                    // Review-failed prompt: confirm leads to the certification screen.
                    startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                }else{
                    // Any other prompt, such as the pending-review message, sends the user to the
                    // support chat.
                    ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Reloads page 1 of the active tab each time the screen comes back to the front, so changes
     * made on screens opened from here appear.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        if (tab_position == 0){
            loadData()
        }else{
            loadData2()
        }

    }

    /**
     * Wires the buttons, builds the two-page pager and its tab strip, sets up refresh and
     * load-more, and prepares the shared RecyclerView. The own-resume adapter is attached at first
     * and stays until the first loadData reply swaps in the entrust adapter.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_release_cooperation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        titles.add("收到委托")
        titles.add("我的简历")

        val size = titles.size

        // Page i receives titles[i] and its index as a string, so the first page gets the first
        // title and "0".
        for (i in 0 until size) {
            fragments.add(EnterpriseResumeLibManagementFragment.getInstance(titles[i], i.toString()))
        }

        // The pager hands out the prebuilt fragments by position. Swiping is turned off, so pages
        // change only through the tabs.
        findViewById<ViewPager2>(R.id.vp_pager).let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            it.setCurrentItem(0)
            it.isUserInputEnabled = false
        }

        // Binds tab labels to pager pages by position. The listener added below then handles tab
        // changes.
        TabLayoutMediator(
            findViewById(R.id.tb_layout),
            findViewById(R.id.vp_pager)
        ) { tab, position -> tab.text = titles[position] ?: "" }.attach()

        findViewById<TabLayout>(R.id.tb_layout).let {
            it.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        }

        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        // Refresh restarts at page 1 and load-more asks for the next page. Auto load-more is off,
        // so the next page is fetched only on an explicit pull-up. Each loader's callback ends the
        // refresh or load-more animation.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).let {
            it.setRefreshHeader(ClassicsHeader(context))
            it.setRefreshFooter(ClassicsFooter(context))
            it.setEnableRefresh(true)
            it.setEnableAutoLoadMore(false)
            it.setOnRefreshListener { refreshlayout ->
                this.page = 1
                if (tab_position == 0){
                    loadData()
                }else{
                    loadData2()
                }
            }
            it.setOnLoadMoreListener { refreshlayout ->
                this.page++
                if (tab_position == 0){
                    loadData()
                }else{
                    loadData2()
                }
            }
        }
        // This manager reports that it cannot scroll vertically, so the RecyclerView does not
        // scroll its own rows.
        val manager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        homeOfficeItemPageEntrus= EnterpriseResumeManagementFragmentLietouEntrustAdapter(context, EntrusItemList)
        homeOfficeItemPage = EnterpriseResumeManagementFragmentLietouAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).let {
            it.layoutManager = manager
            it.adapter = homeOfficeItemPage

            // Rows are separated by a divider dp_10 high, drawn in the co_tr colour.
            val height = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val drawable: Drawable? = ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.co_tr
                )
            )
            it.addItemDecoration(NormalLLRVDecoration(height, drawable))
        }
    }
    /**
     * Loads one page of the user's own resumes for tab 1. Page 1 replaces ItemList and later pages
     * append to it. A null body, a non-200 code or a network failure steps page back by one, so
     * the next load-more requests the same page again. Example: with page at 2, load-more makes it
     * 3, and if that call fails page returns to 2.
     */
    private fun loadData2() {
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize
        // Constant.putAddConstantParams adds the shared request parameters. The result is cast
        // back to TreeMap so the token can be added to it.
        val mMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        // A new service proxy is created for each request and stored in the field.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService!!.getMCompanyReceiveResumeListLietou(mMap)
            .enqueue(object : Callback<MCompanyReceiveResumeListBean> {
                override fun onResponse(
                    call: Call<MCompanyReceiveResumeListBean>,
                    response: Response<MCompanyReceiveResumeListBean>
                ) {
                    try {
                        // The animations stop before the tab check, so a reply for a deselected
                        // tab still ends the spinner.
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                            it.finishLoadMore()
                            it.finishRefresh()
                        }
                        // If the user has switched to tab 0 before this reply arrives, its data is
                        // dropped and the lists are not touched.
                        if (tab_position != 1) return
                        // With no body, page is rolled back, then the dereference on the next line
                        // throws into the catch, so nothing else changes.
                        if (response.body() == null && page > 1) page--
                        val bean = response.body()!!
                        if (bean.code == 200) {

                            bean.data?.let {
                                // Page 1 starts a fresh list and later pages append. A missing or
                                // empty list leaves ItemList as it was.
                                if (page <= 1) {
                                    ItemList.clear()
                                }
                                it.list?.let { log ->

                                    if (log.isNotEmpty()) {
                                        ItemList.addAll(it.list)
                                    }
                                }
                                // page_total is stored only when the server sends it. A value that
                                // is not a number throws into the catch after the rows have
                                // already been added.
                                if (!TextUtils.isEmpty(it.page_total)) {
                                    page_total = Integer.parseInt(it.page_total)
                                }
                            }

                            homeOfficeItemPage.updatalist(ItemList)

                        } else if (page > 1) {
                            page--
                        }

                        // tv_no_data2 is shown whenever the list ends up empty, whatever code came
                        // back.
                        if (ItemList != null && ItemList.size > 0) {
                            findViewById<TextView>(R.id.tv_no_data2).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_no_data2).visibility = View.VISIBLE
                        }

                        // Both tabs share rv_view, so each reply puts this tab's adapter back on
                        // it.
                        findViewById<RecyclerView>(R.id.rv_view)?.let {
                            it.adapter = homeOfficeItemPage
                        }

                    } catch (e: Exception) {
                    }

                }

                // A failure rolls back page only while tab 1 is still selected. Otherwise the
                // counter already belongs to the other tab.
                override fun onFailure(call: Call<MCompanyReceiveResumeListBean>, t: Throwable) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    if (tab_position == 1 && page > 1) page--
                }
            })
    }
    /**
     * Same paging flow as loadData2, but for tab 0. It uses the entrust endpoint with type 0 and
     * fills EntrusItemList and its adapter.
     */
    private fun loadData() {
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["type"] = "0"
        map["pagesize"] = "" + pagesize
        val mMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService!!.getMCompanyReceiveResumeListEntrust(mMap)
            .enqueue(object : Callback<MCompanyReceiveResumeListBean> {
                override fun onResponse(
                    call: Call<MCompanyReceiveResumeListBean>,
                    response: Response<MCompanyReceiveResumeListBean>
                ) {
                    try {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                            it.finishLoadMore()
                            it.finishRefresh()
                        }
                        // If the user has switched to tab 1 before this reply arrives, it is
                        // dropped.
                        if (tab_position != 0) return
                        if (response.body() == null && page > 1) page--
                        val bean = response.body()!!
                        if (bean.code == 200) {

                            bean.data?.let {
                                if (page <= 1) {
                                    EntrusItemList.clear()
                                }
                                it.list?.let { log ->
                                    if (log.isNotEmpty()) {
                                        EntrusItemList.addAll(it.list)
                                    }
                                }
                                if (!TextUtils.isEmpty(it.page_total)) {
                                    page_total = Integer.parseInt(it.page_total)
                                }
                            }

                            homeOfficeItemPageEntrus.updatalist(EntrusItemList)

                        } else if (page > 1) {
                            page--
                        }

                        if (EntrusItemList != null && EntrusItemList.size > 0) {
                            findViewById<TextView>(R.id.tv_no_data2).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_no_data2).visibility = View.VISIBLE
                        }

                        // Puts the entrust adapter on rv_view. This is what replaces the
                        // own-resume adapter that initView set.
                        findViewById<RecyclerView>(R.id.rv_view)?.let {
                            it.adapter = homeOfficeItemPageEntrus
                        }

                    } catch (e: Exception) {
                    }

                }

                override fun onFailure(call: Call<MCompanyReceiveResumeListBean>, t: Throwable) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                        it.finishLoadMore()
                        it.finishRefresh()
                    }
                    // Like loadData2, page is rolled back only while this tab is still selected.
                    if (tab_position == 0 && page > 1) page--
                }
            })
    }

    /**
     * Buttons are identified by comparing v with views looked up again by id.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else  if (v == findViewById<ImageView>(R.id.iv_release_cooperation)){
            // Status checks run in this order: 0 (no company) opens the join dialog, 3 (review
            // failed) and 2 (pending) open prompts with their messages. Status 1 falls through to
            // the publish screen, which also needs a non-empty token. isJoinTheCompany rereads
            // preferences on each of its up to three calls.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0", "")
                return
            }

            if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
                return
            }
            if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
                return
            }

            val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
            val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")

            val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
            if (!TextUtils.isEmpty(token)) {
                startActivity(
                    Intent(context, ReleaseCooperationActivity::class.java)
                )
            }
        }else if (v ==  findViewById<TextView>(R.id.tv_left)){
            // The add-resume button opens the resume screen with home_tab set to 1.
            val intent = Intent()
            intent.setClass(this, UserMyResumeLietouActivity::class.java)
            intent.putExtra("home_tab", 1)
            startActivity(intent)
        }
    }
    /**
     * Shows a pending-review notice. time "0" and "1" both set the same title, message and button
     * text, and other values leave the layout's defaults. The dialog is created once and reused:
     * on later calls it is dismissed and then shown again.
     */
    private fun CheckTipsToastView(time: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val gravity = Gravity.CENTER
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(this, view, true, gravity, R.style.DialogCenterEnter)
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        }else{
            CheckTipDialog!!.dismiss()
        }

        try {
            CheckTipDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            if (!TextUtils.isEmpty(time) && time=="1"){
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            }else  if (!TextUtils.isEmpty(time) && time=="0"){
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            }
            tv_hint_1?.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            tv_hint_2?.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tab change resets paging to 1 and records tab_position, so late replies for the old tab
     * are dropped. It shows the add-resume button only on tab 1 and loads the new tab's first
     * page.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        page = 1
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                findViewById<TextView>(R.id.tv_left).visibility = View.GONE
                loadData()
            }
            1 -> {
                tab_position = 1
                findViewById<TextView>(R.id.tv_left).visibility = View.VISIBLE
                loadData2()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * 是否已加入公司
     *
     * @return 0未加入、1已通过、2待审核、3审核未通过
     */
    private fun isJoinTheCompany(): Int {
        // Starts at 0 and can only rise when a token is present.
        var isJoin = 0
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")// 1有公司、0无公司
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")

        // Examples: have_yyzz "1" with yyzz_status "2" gives 3, and an empty or unknown
        // yyzz_status gives 1. Any have_yyzz other than "1" gives 0.
        if (!TextUtils.isEmpty(token)) {
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    isJoin = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    isJoin = 3
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                    isJoin = 1
                } else {
                    isJoin = 1
                }
            } else if (have_yyzz == "0") {
                isJoin = 0
            } else {
                isJoin = 0
            }

            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid)){
                if (spid == "0") {
                }
            }

            //企业信息状态
            val info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            // join_info_status is checked last and overrides the result above: "0" gives 2, "1"
            // gives 1, and "2" keeps the earlier value. So have_yyzz "0" with join_info_status "1"
            // returns 1.
            if (!TextUtils.isEmpty(info_status) && info_status != null) {
                when (info_status) {
                    "0" -> {
                        isJoin = 2
                    }
                    "1" -> {
                        isJoin = 1
                    }
                    "2" -> {
                    }

                }
            }
        } else {
            isJoin = 0
        }
        return isJoin
    }

    /**
     * Dismisses any dialog still open and posts an info_update event on the event bus as the
     * screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CheckTipDialog!=null){
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog!=null){
            promptForReviewDialog!!.dismiss()
        }
        if (joinTheCompanyDialog!=null){
            joinTheCompanyDialog!!.dismiss()
        }
        EventBusUtil.sendEvent(Event("info_update", ""))
    }
    /**
     * Builds a new join-company dialog on each call, with time choosing the variant by status
     * code. "0" asks the user to create or join a company and shows UpdateReason when one is
     * given. "2" shows the pending notice with a single button, and "3" shows the review-failed
     * notice. Confirm opens the recruiter search for "0" and the company edit screen for "3", and
     * only closes the dialog for "2".
     */
    private fun JoinTheCompanyToastView(time: String, UpdateReason: String) {
        val view= LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        val gravity = Gravity.CENTER
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(context, view, true, gravity, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)

            // Defaults before the variant is applied: the button row is visible, and the reason
            // text is hidden but still takes up its space.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE

            if (!TextUtils.isEmpty(time)) {
                when (time) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(UpdateReason)) {
                            tv_reason_for_reporting.text = UpdateReason
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"

                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }

                    }
                    "2" -> {
                        //审核中
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        // The pending state hides the row that holds the first button, so only the
                        // confirm button remains.
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        //审核不通过
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }

            tv_hint_1?.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2?.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()

                if (!TextUtils.isEmpty(time)) {
                    when (time) {
                        "0" -> {
                            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
                        }
                        "3" -> {
                            // The company id falls back to uid when spid is empty or "0". It is
                            // passed to the edit screen as id, together with a fixed title.
                            var spid = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
