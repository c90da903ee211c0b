/*
 * Shows a detail page for either a headhunter or a company. onCreate picks the mode once, from the
 * intent's title, and fetches one detail request. That response fills a profile panel, a share
 * card, an image banner and several in-memory lists. A TabLayout tied to a ViewPager of
 * HomeOfficeItemPageFragment pages drives which adapter the single RecyclerView rv_view shows, and
 * onTabSelected resets page and starts the matching request. Paginated job and cooperation lists
 * come from separate requests that clear on page 1 and append afterwards, driven by the
 * SmartRefreshLayout load-more callback, while the SwipeRefreshLayout reloads the detail. Collect
 * and share actions send a favourite request or open a dialog that starts a mini-program share or
 * a poster screen, keyed by ids from the detail response.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CompanyCertRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyComRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.UserCompanyDetailItemPageAdapter_job
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapter_
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageLietouAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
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
import com.youth.banner.listener.OnBannerListener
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
 * The activity is its own click listener and tab listener, so onCreate and initView register
 * `this` with the views and the TabLayout. All screen state lives in the fields below and is
 * shared by every network callback. Retrofit's enqueue delivers those callbacks on the Android
 * main thread, so the handlers touch views directly without switching threads.
 */
class LietouCompanyDetailActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService;
    private var showDialog: MainListItemDialog? = null
    /**
     * Index of the selected tab, written only in onTabSelected. Load-more, pull-to-refresh and the
     * response handlers read it to decide which request to send and which adapter to attach. It
     * stays 0 until a tab selection reaches onTabSelected.
     */
    var tab_position: Int = 0
    private lateinit var userCompanyDetailItemPageAdapter_: UserCompanyDetailItemPageAdapter_  //在线招聘
    private lateinit var userCompanyDetailItemPageAdapter_job: UserCompanyDetailItemPageAdapter_job//在线招聘
    private lateinit var userCompanyHRItemPageAdapter: UserCompanyHRItemPageAdapter
    /**
     * Headhunter group adapter over ItemList2; onTabSelected attaches it on the group HR tab in
     * headhunter mode.
     */
    private lateinit var userCompanyHRItemPageAdapter2: UserCompanyHRItemPageLietouAdapter//猎头集团
    private lateinit var userCompanyCertItemPageAdapter: UserCompanyCertItemPageAdapter
    private lateinit var userCompanyDetailItemPageAdapterNew: UserCompanyDetailItemPageAdapterNew//在线招聘
    private lateinit var userCompanyCertItemPageAdapterNew: UserCompanyCertItemPageAdapterNew
    /**
     * Detail id from the intent. It is sent as id by every detail and list request, as ids in the
     * favourite request, as comid in loadRecommendData and inside the mini-program share path. It
     * stays empty when the extra is missing or empty.
     */
    var id: String = ""
    /**
     * Id handed to the poster screen. The detail handlers fill it from pid or uid, so it stays
     * empty until a detail response carrying one of them arrives.
     */
    var share_id: String = ""
    /**
     * Title of the mini-program share card, copied from a non-empty detail name in setShareData or
     * setShareDataLietou.
     */
    var jobShareName: String = ""

    /**
     * Tab labels in display order. initView fills three in headhunter mode and four otherwise, and
     * the ViewPager gets one fragment per entry, so tab positions follow this list and must match
     * the indexes tested in onTabSelected.
     */
    private val titles: MutableList<String> = ArrayList()
    /**
     * Banner picture URLs. The banner adapter is built over this list in initView, and the detail
     * handlers clear and refill it on each successful response before passing it to setDatas
     * again.
     */
    private val adList: ArrayList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    private lateinit var commonPageAdapter: CommonPageAdapter

    /**
     * Page number for loadJobListData and loadCertListData. Tab changes and pull-to-refresh reset
     * it to 1, and load-more increments it. On page 1 those handlers clear their list before
     * adding rows.
     */
    private var page = 1
    private var pagesize = 100
    private var page_total = 1
    var uid: String = ""
    /**
     * Sent with the favourite request; onClick sets it from istype right before calling
     * loadDataCollect.
     */
    var fav_type: String = ""
    /**
     * Mode flag: it holds 1 until onCreate sets 3 for the headhunter title or 2 for any other.
     * Load-more and tab changes use it to pick the detail request, and onClick uses it to pick
     * fav_type.
     */
    private var istype: Int = 1
    /**
     * Job rows from the headhunter detail's recruit_job list; only loadLietouData clears and
     * refills it.
     */
    private val ItemListJob: MutableList<CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean> =
        ArrayList()//在线招聘
    /**
     * Sub-company rows from the company detail, shown on the group HR tab in company mode.
     */
    private val ItemList: MutableList<CompanyDetailBean.DataBean.SubCompanyBean> = ArrayList()
    /**
     * Sub-headhunter rows from the headhunter detail, shown on the group HR tab in headhunter
     * mode.
     */
    private val ItemList2: MutableList<CompanyDetailLietouBean.DataBean.SubLietouBean> = ArrayList()//猎头group
    /**
     * Certified-job rows from the company detail's recruit_certjob list; loadLietouData clears it
     * and adds nothing.
     */
    private val ItemList3: MutableList<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX> =
        ArrayList()
    /**
     * Job rows from the company detail's recruit_job list; this is the list behind the adapter
     * that rv_view starts with in initView.
     */
    private val ItemList_: MutableList<CompanyDetailBean.DataBean.RecruitJobBean.ListBean> =
        ArrayList()  //在线招聘
    private var company_name: String = ""

    /**
     * Dismisses any share dialog still open and releases the banner. The banner step runs only
     * when the layout contains a view with that id.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        if (findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner) != null) {
            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).destroy()
        }
    }

    /**
     * Order matters in this method. The title must be read from the intent before initView, which
     * picks three or four tabs from it. initView must run before any load, because the response
     * handlers call the lateinit adapters it creates. onDialogStart opens the loading state that
     * each response or failure handler ends with onDialogEnd.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lietou_company_detail)
        mInflater = LayoutInflater.from(context)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_collect).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recommend).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recommend).setVisibility(View.GONE)

        // One service instance serves every request in this class; it must exist before the first
        // load call at the end of onCreate.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Extras are copied only when non-empty, so a missing id leaves the empty default and
        // every request then goes out with an empty id.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")
        }
        // The activity title set here is what every mode check compares against. The headhunter
        // mode depends on the caller passing exactly that title. The same title test is repeated
        // in initView, the refresh listener, loadDataCollect and onTabSelected, while load-more
        // and some tab branches test istype, so both must stay in step.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title")
            findViewById<TextView>(R.id.tv_title).setText(title)
        }
        initView()
        onDialogStart()

        //区分来源：猎头详情 3，其他 2
        if (!TextUtils.isEmpty(title) && title == "猎头详情") {
            istype = 3 //来源
            loadLietouData()
        } else {
            istype = 2
            loadData()
        }

    }

    /**加载 猎头 信息
     * */
    private fun loadLietouData() {
        val map: TreeMap<String, String> = TreeMap()
        map["id"] = id
        // The map passes through Constant.putAddConstantParams, and the result is cast back to
        // TreeMap, so that call must return a TreeMap or the cast throws ClassCastException. The
        // stored token is added only when it is non-empty. No page is sent, so each call returns
        // and replaces the whole headhunter detail.
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyDetailLietou(map1)
            .enqueue(object : Callback<CompanyDetailLietouBean> {
                // A network failure only ends the loading dialog and stops both refresh
                // indicators; lists and views keep their previous contents.
                override fun onFailure(call: Call<CompanyDetailLietouBean>, t: Throwable) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                }

                override fun onResponse(
                    call: Call<CompanyDetailLietouBean>,
                    response: Response<CompanyDetailLietouBean>
                ) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                    }
                    // The lists are cleared before the response code is checked. The whole handler
                    // runs inside a catch that ignores every exception, including a null body
                    // reaching the !! operator. So a failed or malformed response can leave the
                    // lists empty without any message, and any steps already applied stay in
                    // place.
                    try {
                        ItemList_.clear()
                        ItemList2.clear()
                        ItemList3.clear()
                        ItemListJob.clear()
                        if (response.body()!!.code == 200) {
                            val datas: CompanyDetailLietouBean.DataBean? = response.body()!!.data
                            if (datas != null) {
                                var company_address = ""
                                var company_introduction = ""
                                findViewById<TextView>(R.id.tv_company_name).setText("")
                                if (!TextUtils.isEmpty(datas.name)) {
                                    company_name = datas.name
                                    findViewById<TextView>(R.id.tv_company_name).setText(datas.name)
                                }
                                if (!TextUtils.isEmpty(datas.uid)) {
                                    uid = datas.uid
                                }

                                //在线招聘
                                if (datas.recruit_job != null && datas.recruit_job.list.size > 0) {
                                    ItemListJob.addAll(datas.recruit_job.list)
                                }
                                // Both job adapters are refreshed. In this mode ItemList_ is
                                // always empty after the clear above, so the company job adapter
                                // is emptied too.
                                userCompanyDetailItemPageAdapter_job.updatalist(ItemListJob)
                                userCompanyDetailItemPageAdapter_.updatalist(ItemList_)

                                if (datas.sub_lietou != null && datas.sub_lietou.size > 0) {
                                    ItemList2.addAll(datas.sub_lietou)
                                }
                                // The sub-headhunter list feeds the adapter that onTabSelected
                                // attaches on the group HR tab in headhunter mode.
                                userCompanyHRItemPageAdapter2.updatalist(ItemList2)

                                // ItemList3 is only cleared in this mode, so the certificate
                                // adapter always receives an empty list here.
                                userCompanyCertItemPageAdapter.updatalist(ItemList3)

                                // Fills the share card that shareApp later snapshots as the share
                                // thumbnail; until a detail response arrives, that card holds only
                                // its layout defaults.
                                setShareDataLietou(datas)

                                findViewById<TextView>(R.id.tv_address_company).setText("")
                                findViewById<TextView>(R.id.tv_company_profile).setText("")
                                if (!TextUtils.isEmpty(datas.name)) {
                                    // The name written here is replaced below by the joined
                                    // address, even when that address is empty, so the address
                                    // field never keeps the name.
                                    findViewById<TextView>(R.id.tv_address_company).setText(datas.name)
                                }
                                //决定扫码时 传给后台的分享ID
                                if (!TextUtils.isEmpty(datas.pid)) {//父ID
                                    if (datas.pid != "0" && !TextUtils.isEmpty(datas.pid)) {
                                        share_id = datas.pid
                                    } else {
                                        if (!TextUtils.isEmpty(datas.uid)) {
                                            share_id = datas.uid
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(datas.uid)) {
                                        share_id = datas.uid
                                    }
                                }
                                // Joins city_two, mun, hy, pr and linkman, each non-empty one
                                // followed by " | ", then drops the last two characters. Example:
                                // city_two "A" and hy "B" build "A | B | ", which is cut to "A | B
                                // " with one trailing space. With no fields the text stays empty
                                // and the view is cleared. The company version in loadData leaves
                                // out hy.
                                if (!TextUtils.isEmpty(datas.city_two)) {
                                    company_introduction += datas.city_two + " | "
                                }
                                if (!TextUtils.isEmpty(datas.mun)) {
                                    company_introduction += datas.mun + " | "
                                }
                                if (!TextUtils.isEmpty(datas.hy)) {
                                    company_introduction += datas.hy + " | "
                                }
                                if (!TextUtils.isEmpty(datas.pr)) {
                                    company_introduction += datas.pr + " | "
                                }
                                if (!TextUtils.isEmpty(datas.linkman)) {
                                    company_introduction += datas.linkman + " | "
                                }
                                if (!TextUtils.isEmpty(company_introduction) &&
                                    company_introduction.length > 2
                                ) {
                                    company_introduction =
                                        company_introduction.substring(
                                            0,
                                            company_introduction.length - 2
                                        )
                                }
                                findViewById<TextView>(R.id.tv_introduction_company).setText(
                                    company_introduction
                                )
                                //福利待遇
                                if (!TextUtils.isEmpty(datas.welfare)) {
                                    // Welfare is a comma-separated list. Kotlin's split keeps
                                    // empty pieces, so "a,,b" gives three tags with an empty
                                    // middle one, and a value without commas becomes a single tag.
                                    // Each tag is a plain TextView with default styling. An empty
                                    // welfare leaves the fl_company adapter from an earlier
                                    // response in place.
                                    val welfare_List: MutableList<String> = ArrayList()
                                    if (datas.welfare.contains(",")) {
                                        datas.welfare.split(",")
                                            .apply {
                                                welfare_List.addAll(datas.welfare.split(","))
                                            }
                                    } else {
                                        welfare_List.add(datas.welfare)
                                    }
                                    if (datas.welfare != null && welfare_List.size > 0) {
                                        val mDataAdapter = object : TagAdapter<String>(welfare_List) {
                                            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                                val textView = TextView(this@LietouCompanyDetailActivity)
                                                textView.text = s
                                                return textView
                                            }
                                        }
                                        findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                            mDataAdapter
                                    }
                                }
                                // The address joins city_one, city_two, city_three and address
                                // with no separator; for example "P", "Q", "R" and "S" give
                                // "PQRS". The profile HTML step in between does not touch this
                                // string.
                                if (!TextUtils.isEmpty(datas.city_one)) {
                                    company_address += datas.city_one
                                }
                                if (!TextUtils.isEmpty(datas.content)) {
                                    // content is parsed as HTML, so its markup renders as styled
                                    // text; an empty content leaves the profile cleared above.
                                    val spanned = Html.fromHtml(datas.content)
                                    findViewById<TextView>(R.id.tv_company_profile).setText(spanned)
                                }
                                if (!TextUtils.isEmpty(datas.city_two)) {
                                    company_address += datas.city_two
                                }
                                if (!TextUtils.isEmpty(datas.city_three)) {
                                    company_address += datas.city_three
                                }
                                if (!TextUtils.isEmpty(datas.address)) {
                                    company_address += datas.address
                                }
                                findViewById<TextView>(R.id.tv_address_company).setText(
                                    company_address
                                )
                            }
                            // Logo rule: a value containing "http" anywhere is used unchanged, and
                            // any other non-empty value is prefixed with Constant.url_local. For
                            // example "/logo/a.png" becomes url_local followed by "/logo/a.png".
                            // With no logo, headImg stays empty, and both avatar views receive
                            // that empty string.
                            var headImg: String = ""
                            if (!TextUtils.isEmpty(datas!!.logo)) {
                                headImg = if (datas.logo.contains("http")) {
                                    datas.logo
                                } else {
                                    Constant.url_local + datas.logo
                                }
                            } else if (TextUtils.isEmpty(datas.logo) && !TextUtils.isEmpty(datas.logo)) {
                                headImg = if (datas.logo.contains("http")) {
                                    datas.logo
                                } else {
                                    Constant.url_local + datas.logo
                                }
                            }

                            // The same image goes to the share-card avatar and to the visible
                            // company avatar.
                            GlideUtils.loadImageView(
                                context!!,
                                headImg,
                                findViewById<CircleImageView>(R.id.civ_user_header_share)
                            )

                            GlideUtils.loadImageView(
                                context!!, headImg,
                                findViewById<CircleImageView>(R.id.civ_company)
                            )
                            // adList is rebuilt from the environment picurl values on every
                            // successful response, so pictures from an earlier load never pile up.
                            adList.clear()

                            if (datas.environment != null && datas.environment.size > 0) {
                                for (i in 0 until datas.environment.size) {
                                    adList.add(datas.environment[i].picurl)
                                }
                            }
                            // A "0" shows the plain icon with the collect label, and a "1" shows
                            // the filled icon with the collected label. Any other or empty value
                            // leaves tv_collect as it was. Both states use black text.
                            if (!TextUtils.isEmpty(datas.fav_com)) {
                                if (datas.fav_com == "0") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray,
                                        0,
                                        0,
                                        0
                                    )
                                    findViewById<TextView>(R.id.tv_collect).setText(
                                        getText(
                                            R.string.txt_collect
                                        )
                                    )
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.black
                                        )
                                    )
                                } else if (datas.fav_com == "1") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray_ed,
                                        0,
                                        0,
                                        0
                                    )
                                    findViewById<TextView>(R.id.tv_collect).setText(
                                        getText(
                                            R.string.txt_collected
                                        )
                                    )
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.black
                                        )
                                    )
                                }
                            }
                            // The banner adapter built in initView receives the refilled adList
                            // and is notified. The banner then moves to item adList.size + 1, for
                            // example 4 when there are three pictures.
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem(adList.size + 1)
                        } else {
                            // A non-200 code shows the server message as a toast; the lists
                            // cleared above are not pushed to their adapters on this path.
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                        }

                    } catch (e: Exception) {
                    }

                }

            })
    }

    /**初始化view
     * */
    private fun initView() {
        // Labels are added in display order. The headhunter title skips the cooperation tab, so in
        // that mode position 2 is the group HR tab. That is why onTabSelected attaches
        // userCompanyHRItemPageAdapter2 at position 2 only for the headhunter title.
        titles.add("公司简介")
        titles.add("在招职位")
        if (!TextUtils.isEmpty(title) && title == "猎头详情") {
            findViewById<TextView>(R.id.tv_recommend).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_title).setText("猎头详情")
        } else {
            titles.add("在线合作")

        }
        titles.add("集团HR")
        // The adapters are built over the same mutable lists that the response handlers fill, and
        // each handler calls updatalist with the list it has just changed.
        userCompanyHRItemPageAdapter2 = UserCompanyHRItemPageLietouAdapter(context!!, ItemList2)//猎头
        userCompanyHRItemPageAdapter = UserCompanyHRItemPageAdapter(context!!, ItemList)
        // ItemListNew and ItemCertListNew are declared near the end of the class. Kotlin runs all
        // property initializers during construction, before onCreate calls this method, so they
        // are already set here.
        userCompanyDetailItemPageAdapterNew = UserCompanyDetailItemPageAdapterNew(context!!, ItemListNew)
        userCompanyCertItemPageAdapterNew = UserCompanyCertItemPageAdapterNew(context!!, ItemCertListNew)
        // One fragment per title, so the pager's page count and the tab count match titles. The
        // lists this class fills are shown in rv_view, whose adapter onTabSelected swaps.
        for (i in 0 until titles.size) {
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(
                    titles[i], ""
                )
            )
        }
        commonPageAdapter = CommonPageAdapter(
            supportFragmentManager, fragments,
            titles
        )
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1

        // Both SmartRefreshLayout gestures start disabled. onTabSelected turns load-more on for
        // tabs 1 to 3 and off for tab 0, while pull-down refresh belongs to the
        // SwipeRefreshLayout.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // Pull-to-refresh always reloads the full detail for the current mode, and in company mode
        // also the job list on tab 1. page is reset so the next load-more starts from page 2.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            page = 1
            if (!TextUtils.isEmpty(title) && title == "猎头详情") {
                loadLietouData()
            } else {
                loadData()
            }
            if (tab_position == 1 && istype != 3) {
                loadJobListData()
            }
        }

        // The load-more indicator closes at once, without waiting for the response. On tabs 1 and
        // 2, company mode bumps page and fetches the next page, while headhunter mode refetches
        // the whole detail, which carries no page and replaces the lists. Tab 3 has no branch, so
        // no request is sent. Example: on tab 1 in company mode after the first load, page goes
        // from 1 to 2 and the next ten jobs are appended.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            if (tab_position == 1) {//在招职位
                page++
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadJobListData()
                }

            } else if (tab_position == 2) {//在线合作
                page++
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadCertListData()
                }

            }
        }
        // setupWithViewPager creates the tabs from the pager adapter's titles. The listener is
        // added afterwards, and each later selection reaches onTabSelected.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager))
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        // The banner adapter is created over adList itself, and each picture URL is loaded into
        // the holder's image view through GlideUtils with the holder's own context.
        val bannerImageAdapter = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideUtils.loadImageView(holder.itemView.context, data, holder.imageView)
            }
        }
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(bannerImageAdapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener(OnBannerListener<String> { data, position ->
        })

        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        //在线招聘
        userCompanyDetailItemPageAdapter_job =
            UserCompanyDetailItemPageAdapter_job(context!!, this.ItemListJob)
        userCompanyDetailItemPageAdapter_ = UserCompanyDetailItemPageAdapter_(context!!, this.ItemList_)
        userCompanyHRItemPageAdapter = UserCompanyHRItemPageAdapter(context!!, ItemList)
        userCompanyCertItemPageAdapter = UserCompanyCertItemPageAdapter(context!!, ItemList3)
        // rv_view starts with the company job adapter over ItemList_, and tab changes replace it.
        // The item decoration is added only once, here, and stays on the RecyclerView whichever
        // adapter is attached later.
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyDetailItemPageAdapter_)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )


    }

    /**加载 在招职位 列表
     * */
    private fun loadJobListData() {
        // Sends id, page and a fixed pagesize of "10", with the same constant params and optional
        // token as the detail request. page is the shared field, so callers set it before calling:
        // 1 after a tab change or refresh, then 2, 3 and so on from load-more.
        val map: TreeMap<String, String> = TreeMap()
        map["id"] = id
        map["page"] = page.toString()
        map["pagesize"] = "10"
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyComRecruit(map1).enqueue(object : Callback<CompanyComRecruitBean> {
            override fun onFailure(call: Call<CompanyComRecruitBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }

            override fun onResponse(
                call: Call<CompanyComRecruitBean>,
                response: Response<CompanyComRecruitBean>
            ) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
                try {
                    // Page 1 starts a fresh list and later pages append, so after pages 1 and 2
                    // with ten rows each, ItemListNew holds twenty. The clear runs before the code
                    // check, so a non-200 page 1 still empties the list.
                    if (page == 1) {
                        ItemListNew.clear()
                    }
                    if (response.body()!!.code == 200) {
                        val data: CompanyComRecruitBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // An empty page adds nothing but still calls updatalist, so the
                            // adapter keeps the rows already loaded.
                            if (data.list != null && data.list.size > 0) {
                                ItemListNew.addAll(data.list)
                            }
                            userCompanyDetailItemPageAdapterNew.updatalist(ItemListNew)
                        }
                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: Exception) {
                }
                // The adapter is attached whatever the response code, while tab 1 is still
                // selected. On network failure onFailure does not reach here, so rv_view keeps the
                // null adapter set in onTabSelected.
                if (tab_position == 1) {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyDetailItemPageAdapterNew)
                }
            }

        })
    }

    /**加载 在线合作 列表
     * */
    private fun loadCertListData() {
        // Works like loadJobListData for the cooperation list: same id, page and fixed page size
        // of "10". ItemCertListNew is cleared on page 1 and appended to on later pages.
        val map: TreeMap<String, String> = TreeMap()
        map["id"] = id
        map["page"] = page.toString()
        map["pagesize"] = "10"
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyCertRecruit(map1).enqueue(object : Callback<CompanyCertRecruitBean> {
            override fun onFailure(call: Call<CompanyCertRecruitBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }

            override fun onResponse(
                call: Call<CompanyCertRecruitBean>,
                response: Response<CompanyCertRecruitBean>
            ) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
                try {
                    if (page == 1) {
                        ItemCertListNew.clear()
                    }
                    if (response.body()!!.code == 200) {
                        val data: CompanyCertRecruitBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            if (data.list != null && data.list.size > 0) {
                                ItemCertListNew.addAll(data.list)
                            }
                            userCompanyCertItemPageAdapterNew.updatalist(ItemCertListNew)
                        }
                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: Exception) {
                }
                // Unlike loadJobListData, there is no tab check here. The cooperation adapter is
                // attached whenever a response arrives, while onFailure attaches nothing.
                findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyCertItemPageAdapterNew)
            }

        })
    }

    /**加载 公司 信息
     * */
    private fun loadData() {
        // Company-mode counterpart of loadLietouData. It requests the full company detail by id,
        // clears ItemList_, ItemList, ItemList2 and ItemList3, and refills the job, sub-company
        // and certified-job lists from recruit_job, sub_company and recruit_certjob.
        val map: TreeMap<String, String> = TreeMap()
        map["id"] = id
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyDetail(map1).enqueue(object : Callback<CompanyDetailBean> {
            override fun onFailure(call: Call<CompanyDetailBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
            }

            override fun onResponse(call: Call<CompanyDetailBean>, response: Response<CompanyDetailBean>) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.sw_layout).setRefreshing(false)
                }
                try {
                    ItemList_.clear()
                    ItemList.clear()
                    ItemList2.clear()
                    ItemList3.clear()
                    if (response.body()!!.code == 200) {
                        val datas: CompanyDetailBean.DataBean? = response.body()!!.data
                        if (datas != null) {
                            var company_address = ""
                            var company_introduction = ""
                            findViewById<TextView>(R.id.tv_company_name).setText("")
                            if (!TextUtils.isEmpty(datas.name)) {
                                company_name = datas.name
                                findViewById<TextView>(R.id.tv_company_name).setText(datas.name)
                            }

                            //在线招聘
                            if (datas.recruit_job != null && datas.recruit_job.list != null &&
                                datas.recruit_job.list.size > 0
                            ) {
                                ItemList_.addAll(datas.recruit_job.list)
                            }
                            userCompanyDetailItemPageAdapter_.updatalist(ItemList_)
                            if (datas.sub_company != null && datas.sub_company.size > 0) {
                                ItemList.addAll(datas.sub_company)
                            }
                            userCompanyHRItemPageAdapter.updatalist(ItemList)
                            if (datas.recruit_certjob != null && datas.recruit_certjob.list != null &&
                                datas.recruit_certjob.list.size > 0
                            ) {
                                ItemList3.addAll(datas.recruit_certjob.list)
                            }
                            userCompanyCertItemPageAdapter.updatalist(ItemList3)

                            setShareData(datas)

                            findViewById<TextView>(R.id.tv_address_company).setText("")
                            findViewById<TextView>(R.id.tv_company_profile).setText("")
                            if (!TextUtils.isEmpty(datas.name)) {
                                findViewById<TextView>(R.id.tv_address_company).setText(datas.name)
                            }
                            // While the group HR tab is showing, the HR adapter is attached again
                            // after updatalist so the fresh sub-company rows appear; on other tabs
                            // rv_view keeps its current adapter.
                            if (tab_position == 3) {
                                findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter)
                            }
                            //决定扫码时 传给后台的分享ID
                            if (!TextUtils.isEmpty(datas.pid)) {//父ID
                                if (datas.pid != "0" && !TextUtils.isEmpty(datas.pid)) {
                                    share_id = datas.pid
                                } else {
                                    if (!TextUtils.isEmpty(datas.uid)) {
                                        share_id = datas.uid
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(datas.uid)) {
                                    share_id = datas.uid
                                }
                            }
                            // The company intro joins city_two, mun, pr and linkman, without hy.
                            // It uses the same " | " joining and the same cut of the last two
                            // characters as the headhunter version.
                            if (!TextUtils.isEmpty(datas.city_two)) {
                                company_introduction += datas.city_two + " | "
                            }
                            if (!TextUtils.isEmpty(datas.mun)) {
                                company_introduction += datas.mun + " | "
                            }
                            if (!TextUtils.isEmpty(datas.pr)) {
                                company_introduction += datas.pr + " | "
                            }
                            if (!TextUtils.isEmpty(datas.linkman)) {
                                company_introduction += datas.linkman + " | "
                            }
                            if (!TextUtils.isEmpty(company_introduction) &&
                                company_introduction.length > 2
                            ) {
                                company_introduction =
                                    company_introduction.substring(
                                        0,
                                        company_introduction.length - 2
                                    )
                            }
                            findViewById<TextView>(R.id.tv_introduction_company).setText(
                                company_introduction
                            )
                            //福利待遇
                            if (!TextUtils.isEmpty(datas.welfare)) {
                                val welfare_List: MutableList<String> = ArrayList()
                                if (datas.welfare.contains(",")) {
                                    datas.welfare.split(",")
                                        .apply {
                                            welfare_List.addAll(datas.welfare.split(","))
                                        }
                                } else {
                                    welfare_List.add(datas.welfare)
                                }
                                if (datas.welfare != null && welfare_List.size > 0) {
                                    val mDataAdapter = object : TagAdapter<String>(welfare_List) {
                                        override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                            val textView = TextView(this@LietouCompanyDetailActivity)
                                            textView.text = s
                                            return textView
                                        }
                                    }
                                    findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                        mDataAdapter
                                }
                            }
                            if (!TextUtils.isEmpty(datas.city_one)) {
                                company_address += datas.city_one
                            }
                            if (!TextUtils.isEmpty(datas.content)) {
                                val spanned = Html.fromHtml(datas.content)
                                findViewById<TextView>(R.id.tv_company_profile).setText(spanned)
                            }
                            if (!TextUtils.isEmpty(datas.city_two)) {
                                company_address += datas.city_two
                            }
                            if (!TextUtils.isEmpty(datas.city_three)) {
                                company_address += datas.city_three
                            }
                            if (!TextUtils.isEmpty(datas.address)) {
                                company_address += datas.address
                            }
                            findViewById<TextView>(R.id.tv_address_company).setText(
                                company_address
                            )
                        }
                        var headImg: String = ""
                        // Company mode prefers sub_logo and falls back to logo only when sub_logo
                        // is empty. Either value goes through the same "http" check and is used as
                        // is or prefixed with Constant.url_local.
                        if (!TextUtils.isEmpty(datas!!.sub_logo)) {
                            headImg = if (datas.sub_logo.contains("http")) {
                                datas.sub_logo
                            } else {
                                Constant.url_local + datas.sub_logo
                            }
                        } else if (TextUtils.isEmpty(datas.sub_logo) && !TextUtils.isEmpty(datas.logo)) {
                            headImg = if (datas.logo.contains("http")) {
                                datas.logo
                            } else {
                                Constant.url_local + datas.logo
                            }
                        }
                        GlideUtils.loadImageView(
                            context!!,
                            headImg,
                            findViewById<CircleImageView>(R.id.civ_user_header_share)
                        )
                        GlideUtils.loadImageView(
                            context!!, headImg,
                            findViewById<CircleImageView>(R.id.civ_company)
                        )
                        adList.clear()

                        if (datas.environment != null && datas.environment.size > 0) {
                            for (i in 0 until datas.environment.size) {
                                adList.add(datas.environment[i].picurl)
                            }
                        }
                        if (!TextUtils.isEmpty(datas.fav_com)) {
                            if (datas.fav_com == "0") {
                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.ic_col_sel_gray,
                                    0,
                                    0,
                                    0
                                )
                                findViewById<TextView>(R.id.tv_collect).setText(
                                    getText(
                                        R.string.txt_collect
                                    )
                                )
                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.black
                                    )
                                )
                            } else if (datas.fav_com == "1") {
                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.ic_col_sel_gray_ed,
                                    0,
                                    0,
                                    0
                                )
                                findViewById<TextView>(R.id.tv_collect).setText(
                                    getText(
                                        R.string.txt_collected
                                    )
                                )
                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.black
                                    )
                                )
                            }
                        }
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem(adList.size + 1)
                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: Exception) {
                }
            }

        })
    }

    /**设置分享布局数据
     * */
    private fun setShareData(datas: CompanyDetailBean.DataBean) {
        // Fills the share card inside ll_item_share_com that shareApp captures as the thumbnail.
        // Every text view is blanked first, so fields missing from this response never show values
        // from an earlier one; tv_salary_share is only blanked. The intro joins city_two, mun, pr
        // and hy in that order, with the same " | " joining and two-character cut as the profile.
        var companyIntroduction = ""
        var companyAddress = ""
        findViewById<TextView>(R.id.tv_salary_share).setText("")
        findViewById<TextView>(R.id.tv_introduction_company_share).setText("")
        findViewById<TextView>(R.id.tv_company_name_share).setText("")
        findViewById<TextView>(R.id.tv_address_company_share).setText("")
        if (!TextUtils.isEmpty(datas.name)) {
            jobShareName = datas.name
            findViewById<TextView>(R.id.tv_company_name_share).setText(datas.name)
        }

        if (!TextUtils.isEmpty(datas.city_two)) {
            companyIntroduction += datas.city_two + " | "
        }
        if (!TextUtils.isEmpty(datas.mun)) {
            companyIntroduction += datas.mun + " | "
        }

        if (!TextUtils.isEmpty(datas.pr)) {
            companyIntroduction += datas.pr + " | "
        }

        if (!TextUtils.isEmpty(datas.hy)) {
            companyIntroduction += datas.hy + " | "
        }

        if (!TextUtils.isEmpty(companyIntroduction) &&
            companyIntroduction.length > 2
        ) {
            companyIntroduction =
                companyIntroduction.substring(
                    0,
                    companyIntroduction.length - 2
                )
        }

        // The intro view is written only when the joined text is non-empty; otherwise it keeps the
        // blank set at the start.
        if (!TextUtils.isEmpty(companyIntroduction)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).setText(companyIntroduction)
        }

        if (!TextUtils.isEmpty(datas.city_one)) {
            companyAddress += datas.city_one
        }
        if (!TextUtils.isEmpty(datas.city_two)) {
            companyAddress += datas.city_two
        }
        if (!TextUtils.isEmpty(datas.city_three)) {
            companyAddress += datas.city_three
        }
        if (!TextUtils.isEmpty(datas.address)) {
            companyAddress += datas.address
        }
        // The address is always written, so an all-empty address blanks that view.
        findViewById<TextView>(R.id.tv_address_company_share).setText(companyAddress)

        // Unlike the profile tags, the share tags always split on commas. A value without a comma
        // still yields one tag, because split returns the whole string. With an empty welfare, the
        // fl_company_share adapter from an earlier response stays.
        if (datas.welfare != null && datas.welfare != null && !TextUtils.isEmpty(datas.welfare)) {
            val welfareList: MutableList<String> = ArrayList()
            val toTypedArray =
                datas.welfare.split(",")
            welfareList.addAll(toTypedArray)
            val mDataAdapter = object : TagAdapter<String>(welfareList) {
                override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                    val textView = TextView(this@LietouCompanyDetailActivity)
                    textView.text = s
                    return textView
                }
            }
            findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = mDataAdapter

        }


    }

    /**
     * Same steps as setShareData for the headhunter detail type, reading the same field names from
     * CompanyDetailLietouBean.DataBean. The share intro here also joins city_two, mun, pr and hy
     * and leaves out linkman.
     */
    private fun setShareDataLietou(datas: CompanyDetailLietouBean.DataBean) {
        var companyIntroduction = ""
        var companyAddress = ""
        findViewById<TextView>(R.id.tv_salary_share).setText("")
        findViewById<TextView>(R.id.tv_introduction_company_share).setText("")
        findViewById<TextView>(R.id.tv_company_name_share).setText("")
        findViewById<TextView>(R.id.tv_address_company_share).setText("")
        if (!TextUtils.isEmpty(datas.name)) {
            jobShareName = datas.name
            findViewById<TextView>(R.id.tv_company_name_share).setText(datas.name)
        }

        if (!TextUtils.isEmpty(datas.city_two)) {
            companyIntroduction += datas.city_two + " | "
        }
        if (!TextUtils.isEmpty(datas.mun)) {
            companyIntroduction += datas.mun + " | "
        }

        if (!TextUtils.isEmpty(datas.pr)) {
            companyIntroduction += datas.pr + " | "
        }

        if (!TextUtils.isEmpty(datas.hy)) {
            companyIntroduction += datas.hy + " | "
        }

        if (!TextUtils.isEmpty(companyIntroduction) &&
            companyIntroduction.length > 2
        ) {
            companyIntroduction =
                companyIntroduction.substring(
                    0,
                    companyIntroduction.length - 2
                )
        }

        if (!TextUtils.isEmpty(companyIntroduction)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).setText(companyIntroduction)
        }

        if (!TextUtils.isEmpty(datas.city_one)) {
            companyAddress += datas.city_one
        }
        if (!TextUtils.isEmpty(datas.city_two)) {
            companyAddress += datas.city_two
        }
        if (!TextUtils.isEmpty(datas.city_three)) {
            companyAddress += datas.city_three
        }
        if (!TextUtils.isEmpty(datas.address)) {
            companyAddress += datas.address
        }
        findViewById<TextView>(R.id.tv_address_company_share).setText(companyAddress)

        if (datas.welfare != null && datas.welfare != null && !TextUtils.isEmpty(datas.welfare)) {
            val welfareList: MutableList<String> = ArrayList()
            val toTypedArray =
                datas.welfare.split(",")
            welfareList.addAll(toTypedArray)
            val mDataAdapter = object : TagAdapter<String>(welfareList) {
                override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                    val textView = TextView(this@LietouCompanyDetailActivity)
                    textView.text = s
                    return textView
                }
            }
            findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = mDataAdapter

        }


    }

    /**
     * Reselecting the current tab does nothing, so it neither resets page nor reloads.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Matches the clicked view against fresh findViewById lookups of the registered views: back
     * finishes the activity, collect posts a favourite, and share opens the share dialog.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<RelativeLayout>(R.id.rl_collect) -> {//收藏
                // fav_type is chosen from istype just before the request: "4" in company mode (2)
                // and "6" in headhunter mode (3). This keeps it in step with the detail type being
                // shown.
                if (istype == 2) {
                    fav_type = "4"
                } else if (istype == 3) {
                    fav_type = "6"
                }
                loadDataCollect()

            }
            findViewById<TextView>(R.id.tv_recommend) -> {
            }
            findViewById<RelativeLayout>(R.id.rl_share) -> {
                ToastView("")
            }



        }
    }

    /**
     * Posts the detail id as ids, together with fav_type. A parsed response broadcasts
     * refresh_homepage_data through EventBusUtil and shows the server message. On code 200 it then
     * reloads this detail, so tv_collect reflects the fav_com the server now returns.
     */
    private fun loadDataCollect() {
        val map: TreeMap<String, String> = TreeMap()
        map["ids"] = id
        map["fav_type"] = fav_type
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getFavourite(map1)
            .enqueue(object : Callback<BaseBean> {
                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        // The event is sent before the code check, so it also fires for a non-200
                        // favourite result, but not after a network failure.
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                        if (response.body()!!.code == 200) {
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                            // The reload picks the detail request by the same title test as
                            // onCreate, so it always refetches the detail type this screen was
                            // opened with.
                            if (!TextUtils.isEmpty(title) && title == "猎头详情") {
                                loadLietouData()
                            } else {
                                loadData()
                            }
                        } else {
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

            })
    }

    /**
     * Builds a new share dialog on every tap and stores it in showDialog, which onDestroy
     * dismisses. The first hint starts the mini-program share, and the second opens
     * UserSharePosterActivity with share_id and a fixed company-share title. Each choice, like the
     * close icon, dismisses the dialog. View lookups happen after show(), inside a try that prints
     * any exception.
     */
    private fun ToastView(data: String) {
        val mView_ =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_share2, null, false)
        val mLayoutParams_aa = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(this, mView_, true, Gravity.CENTER, R.style.DialogCenterEnter)
        mView_.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 = mView_.findViewById<View>(R.id.tv_hint_1) as TextView
            val iv_close = mView_.findViewById<View>(R.id.iv_close) as ImageView
            val cb_service_rules = mView_.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = mView_.findViewById<View>(R.id.tv_hint_2) as TextView
            cb_service_rules.setText(getString(R.string.txt_share_tips))
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                shareApp()
                showDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                // share_id comes from the last detail response, so before one arrives the poster
                // screen receives an empty id.
                startActivity(
                    Intent(context, UserSharePosterActivity::class.java)
                        .putExtra("id", share_id)
                        .putExtra("title", "公司分享")
                )
                showDialog!!.dismiss()
            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shares a mini-program card to the WEIXIN target only. The card's title is jobShareName, its
     * path carries the detail id, and its thumbnail is a snapshot of the share card filled by
     * setShareData or setShareDataLietou.
     */
    private fun shareApp() {
        val web = UMMin(Constant.url_local)
        // The drawing cache is enabled only long enough to build a snapshot. The bitmap is created
        // from that cache before the cache is disabled and destroyed, and the UMImage is built
        // from the new bitmap.
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(true)
        findViewById<LinearLayout>(R.id.ll_item_share_com).buildDrawingCache()
        val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_item_share_com).getDrawingCache())
        web.setThumb(UMImage(this,bitmap)) // 缩略图
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(false)
        findViewById<LinearLayout>(R.id.ll_item_share_com).destroyDrawingCache()
        web.setTitle(jobShareName) // 标题
        // The id goes straight into the query, so id "57" gives the path
        // pages/comDetails/comDetails?id=57, and an empty id gives an empty value.
        web.setPath("pages/comDetails/comDetails?id=" + id) //路径
        web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
        ShareAction(this).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(this.umShareListener).open()
    }

    /**
     * Every share outcome (start, result, error, cancel) is ignored; this object only fills the
     * callback slot of ShareAction.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }


    /**
     * Forwards every activity result to UMShareAPI, so the share SDK receives results for the
     * screens it opens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Posts page, comid (the detail id) and eid to getPRecomResume, with the constant params and
     * an optional token. This bean's code is a String, so it is compared with "200". Success and
     * failure both just show the server message. onDialogEnd runs inside the try, before the body
     * is read.
     */
    private fun loadRecommendData(eid: String) {
        val map: TreeMap<String, String> = TreeMap()
        map["page"] = this@LietouCompanyDetailActivity.page.toString()
        map["comid"] = id
        map["eid"] = eid
        val map1: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map1["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getPRecomResume(map1).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                try {

                    onDialogEnd()
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )

                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }

        })
    }

    /**
     * Paginated rows from loadJobListData and loadCertListData. Their adapters are attached to
     * rv_view on tabs 1 and 2 in company mode.
     */
    private val ItemListNew: MutableList<CompanyComRecruitBean.DataBean.ListBean> = ArrayList()//在线招聘
    private val ItemCertListNew: MutableList<CompanyCertRecruitBean.DataBean.ListBean> = ArrayList()

    /**
     * Receives events on the main thread; the when has no branches, so every event code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {

            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Every selection first detaches rv_view's adapter and resets page to 1. It then shows the
     * profile panel on tab 0, or rv_view on tabs 1 to 3, and starts that tab's load. Where a new
     * adapter is attached at once, rv_view shows the rows already in memory. Otherwise it stays
     * empty until the response handler attaches one.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(null)
        page = 1
        when (tab!!.position) {
            0 -> {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                tab_position = 0
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.VISIBLE
            }
            1 -> {
                tab_position = 1//在招职位
                // In headhunter mode the job rows come from the detail itself, so the detail is
                // refetched and the job adapter is attached at once over the current ItemListJob.
                // Company mode leaves rv_view without an adapter until loadJobListData's response
                // arrives, and it stays that way if the request fails.
                if (istype == 3) {
                    loadLietouData()
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyDetailItemPageAdapter_job)
                } else {
                    loadJobListData()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE
            }
            2 -> {
                tab_position = 2//在线合作
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadCertListData()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE
                // Position 2 is the group HR tab in headhunter mode, because initView leaves out
                // the cooperation tab there. In company mode, loadCertListData attaches its
                // adapter when the response arrives.
                if (!TextUtils.isEmpty(title) && title == "猎头详情") {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter2)
                }
            }
            3 -> {
                // Position 3 exists with the four company-mode tabs. The full detail is reloaded
                // and the sub-company adapter is attached right away. loadData attaches it again
                // after refreshing ItemList, as long as tab_position is still 3.
                tab_position = 3
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadData()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(title) && title == "猎头详情") {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter2)
                } else {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter)
                }
                findViewById<LinearLayout>(R.id.ll_company_profile).visibility = View.GONE
            }
        }
    }
}
