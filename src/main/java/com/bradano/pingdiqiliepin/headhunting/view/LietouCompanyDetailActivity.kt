/*
 * Shows the detail page for either an ordinary company or a headhunter. The mode is chosen once in
 * onCreate from the "title" extra and kept in istype (2 for company, 3 for headhunter). Each mode
 * fetches one detail record through RetrofitHttpService. That reply refills the shared item lists
 * and their adapters and writes the profile, banner, logo, collect state and a hidden share card.
 * The tab bar sets tab_position, resets page and either reloads the detail or fetches paged job or
 * cert lists, whose replies attach an adapter only while their tab is still selected. Collecting,
 * sharing, recommending and opening a chat reuse id, istype, chat_uid and share_id, and the last
 * two come only from a detail reply.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.ChatInfoBean
import com.bradano.RetrofitHttpApi.bean.CompanyCertRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyComRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.RetrofitHttpApi.bean.EsmCertBean
import com.bradano.RetrofitHttpApi.bean.EsmJobBean
import com.bradano.RetrofitHttpApi.bean.ExtBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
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
import com.bradano.pingdiqiliepin.easeim.common.utils.ToastUtils
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.UserCompanyDetailItemPageAdapter_job
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyCertItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapterNew
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyDetailItemPageAdapter_
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserCompanyHRItemPageLietouAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.hyphenate.easeui.utils.PushHXBeanUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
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
 * The activity is its own click listener for the back, collect, share and recommend controls and
 * its own tab listener. onClick tells the sources apart by comparing the clicked view with fresh
 * findViewById lookups.
 */
class LietouCompanyDetailActivity : MBaseActivity(), View.OnClickListener,TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService //定义Service对象
    /**
     * Id of the company or headhunter shown, copied from the "id" extra when that is non-empty,
     * otherwise left as "" and still sent. It is the "id" of every detail and list request, the
     * "ids" of the collect request, the "comid" of a recommendation and the id in the mini-program
     * path.
     */
    var id: String = ""
    /**
     * Id handed to UserSharePosterActivity. A detail reply sets it to pid when pid is non-empty
     * and not "0", else to uid. Example: pid "0" and uid "55" give "55"; before any reply it is
     * "".
     */
    var share_id: String = ""
    /**
     * Name written onto the share card and used as the mini-program title in shareApp. It is set
     * only when the reply's name is non-empty, so an earlier value survives a reply without one.
     */
    var jobShareName: String = ""
    var mInflater: LayoutInflater? = null
    private var titles: MutableList<String> = ArrayList()//设置标签指示器文本标题
    private var adList: ArrayList<String> = ArrayList()
    private val fragments = mutableListOf<Fragment>()//设置tablayout对应的viewpager
    private lateinit var commonPageAdapter: CommonPageAdapter
    /**
     * Page number for the paged job and cert lists and for recommendations. Tab selection and
     * swipe refresh put it back to 1, and load-more raises it by one. A reply for page 1 clears
     * its list before appending.
     */
    private var page = 1
    private var pagesize = 100
    private var page_total = 1
    /**
     * Owner uid of a headhunter record, set only by loadLietouData. It is compared with the stored
     * "uid" to find out whether the viewer is looking at an entry tied to their own account.
     */
    var uid: String = ""
    /**
     * Uid of the record's owner, set by both detail loads and passed to loadMyChatData as the chat
     * partner when a resume or cert event arrives. It is "" until a detail reply carrying a uid
     * has been parsed.
     */
    var chat_uid: String = ""
    /**
     * Recruiting jobs of an ordinary company, backing userCompanyDetailItemPageAdapter_. Both
     * detail replies clear it, but only loadData refills it, so in headhunter mode it stays empty.
     */
    private var ItemList_: MutableList<CompanyDetailBean.DataBean.RecruitJobBean.ListBean> =
        mutableListOf<CompanyDetailBean.DataBean.RecruitJobBean.ListBean>()
    /**
     * Jobs listed under a headhunter, backing userCompanyDetailItemPageAdapter_job. Only
     * loadLietouData clears and refills it, and tab 1 shows it in headhunter mode.
     */
    private var ItemListJob: MutableList<CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean> =
        mutableListOf<CompanyDetailLietouBean.DataBean.RecruitJobBean.ListBean>()
    /**
     * Sub-companies shown on the HR tab (index 3) in company mode through
     * userCompanyHRItemPageAdapter. loadData clears it and refills it from sub_company.
     */
    private var ItemList: MutableList<CompanyDetailBean.DataBean.SubCompanyBean> =
        mutableListOf<CompanyDetailBean.DataBean.SubCompanyBean>()
    /**
     * Sub-headhunters shown on the HR tab in headhunter mode through
     * userCompanyHRItemPageAdapter2. Both detail loads clear it, but only loadLietouData fills it.
     */
    private var ItemList2: MutableList<CompanyDetailLietouBean.DataBean.SubLietouBean> =
        mutableListOf<CompanyDetailLietouBean.DataBean.SubLietouBean>()
    /**
     * Cert recruits from recruit_certjob, backing userCompanyCertItemPageAdapter. Both detail
     * loads clear it, and only loadData fills it.
     */
    private var ItemList3: MutableList<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX> =
        mutableListOf<CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX>()
    /**
     * These adapters are built in initView over the lists above. Each load mutates the list and
     * then passes the same list object back through updatalist.
     */
    private lateinit var userCompanyDetailItemPageAdapter_job: UserCompanyDetailItemPageAdapter_job
    private lateinit var userCompanyDetailItemPageAdapter_: UserCompanyDetailItemPageAdapter_
    private lateinit var userCompanyHRItemPageAdapter: UserCompanyHRItemPageAdapter
    private lateinit var userCompanyHRItemPageAdapter2: UserCompanyHRItemPageLietouAdapter
    private lateinit var userCompanyCertItemPageAdapter: UserCompanyCertItemPageAdapter
    private var company_name: String = ""
    /**
     * Favourite category sent with the collect request. onClick sets it to "4" in company mode
     * (istype 2) and "6" in headhunter mode (istype 3) just before loadDataCollect runs.
     */
    var fav_type: String = ""
    /**
     * Paged list for tab 1 in company mode, filled by loadJobListData. A page-1 reply clears it
     * first and later pages append. Example: page 1 brings 10 rows, load-more asks for page 2, and
     * the list grows to 20.
     */
    private var ItemListNew: MutableList<CompanyComRecruitBean.DataBean.ListBean> =
        mutableListOf<CompanyComRecruitBean.DataBean.ListBean>()
    /**
     * Paged list for tab 2 in company mode, filled by loadCertListData with the same rule as
     * ItemListNew: cleared on page 1, appended to on later pages.
     */
    private var ItemCertListNew: MutableList<CompanyCertRecruitBean.DataBean.ListBean> =
        mutableListOf<CompanyCertRecruitBean.DataBean.ListBean>()
    private lateinit var userCompanyDetailItemPageAdapterNew: UserCompanyDetailItemPageAdapterNew
    private lateinit var userCompanyCertItemPageAdapterNew: UserCompanyCertItemPageAdapterNew
    /**
     * Mode flag. It starts at 1, and onCreate sets 2 for a company and 3 for a headhunter.
     * onClick, onTabSelected, load-more, swipe refresh and loadMyChatData branch on it, while
     * other places compare the title text directly.
     */
    private var istype = 1
    /**
     * Resume card reused across events. Each event overwrites only the fields that are non-null or
     * non-empty in the incoming item, so values from an earlier event stay where the new item
     * lacks them.
     */
    var esmJobBean: EsmJobBean? = null
    /**
     * Cert card reused across events in the same way as esmJobBean, keeping earlier values for any
     * field the new item leaves null.
     */
    var esmCertBean: EsmCertBean? = null

    //0 公司简介 1 在招职位 2 在线合作 3 集团HR
    var tab_position: Int = 0

    /**
     * Dismisses the share dialog and the own-account dialog and destroys the banner when the
     * activity goes away. The null checks cover dialogs that were never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        if (findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner) != null) {
            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).destroy()
        }
        if (noShowTipDialog != null) {
            noShowTipDialog!!.dismiss()
        }
    }

    /**
     * Order matters here. Listeners and the Retrofit service come first, then id and title are
     * read from the intent, then initView builds tabs and adapters, and only then does the first
     * detail request go out, because its reply writes into adapters that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lietou_company_detail)
        mInflater = LayoutInflater.from(context)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_collect).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recommend).setOnClickListener(this)


        // One service instance serves every request in this activity, so it must exist before
        // loadData or loadLietouData is called.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )

        // A missing or empty extra leaves id as "", and that empty id is still sent with the
        // requests.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        // The title extra both labels the toolbar and selects the mode. Exactly "猎头详情" means
        // headhunter mode; any other text, or no extra, means company mode.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title")!!
            findViewById<TextView>(R.id.tv_title).setText(title)
        }
        // initView reads title to decide which tabs to build, so it runs after the "title" extra
        // is copied in.
        initView()

        // The progress dialog opened here is closed by onDialogEnd in either the reply or the
        // failure callback of the request below.
        onDialogStart()
        // Example: title "猎头详情" gives istype 3 and loadLietouData. A title of "" or any other text
        // gives istype 2 and loadData.
        if (TextUtils.isEmpty(title) || (title != "猎头详情")) {
            istype = 2
            loadData()
        } else {
            //猎头详情
            istype = 3
            loadLietouData()
        }
    }

    /**
     * Dialog shown when the loaded headhunter record belongs to the viewer's own account. It is
     * created on the first call and shown again on later calls.
     */
    private var noShowTipDialog: MainListItemDialog? = null
    /**
     * Hides the recommend button and shows a dialog whose every exit finishes the activity:
     * cancel, an outside touch, the close icon and each of the three texts. The viewer therefore
     * cannot recommend or collect their own entry from this page. The str argument is not read.
     */
    private fun noShowTipToastView(str: String) {
        findViewById<TextView>(R.id.tv_recommend).setVisibility(View.GONE)
        var inflater = LayoutInflater.from(this)
        var view: View =
            inflater.inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)

        // The dialog is built once around the first inflated view. Later calls dismiss the
        // existing dialog and show it again.
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                this,
                view, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
            noShowTipDialog!!.setOnCancelListener { finish() }
        } else {
            noShowTipDialog!!.dismiss()
        }
        // Any exception while showing or wiring the dialog is swallowed, and the activity stays
        // open.
        try {
            noShowTipDialog!!.show()
            var tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            var tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            var iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)
            var tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2.text = "当前猎头信息已关联您的账号，请更换猎头进行推荐/收藏等！"

            iv_t_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint2.setOnClickListener {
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

    //查询猎头公司详情
    private fun loadLietouData() {
        // Parameters go into a TreeMap so the keys stay sorted. putAddConstantParams adds the
        // shared request fields, and its result is cast back to TreeMap so the token can be added
        // to it.
        val param: MutableMap<String, String> = TreeMap()
        param["id"] = this@LietouCompanyDetailActivity.id
        val param2: MutableMap<String, String> =
            Constant.putAddConstantParams(param) as TreeMap<String, String>
        // The token is attached only when one is stored; otherwise the request goes out without a
        // token field.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token")
        }
        //总接口
        retrofitHttpService.getCompanyDetailLietou(param2)
            .enqueue(object : Callback<CompanyDetailLietouBean?> {
                // Retrofit delivers this callback on the main thread on Android, so views are
                // changed directly. The dialog and both refresh indicators are stopped before
                // parsing, so they end even when parsing throws.
                override fun onResponse(
                    call: Call<CompanyDetailLietouBean?>,
                    response: Response<CompanyDetailLietouBean?>
                ) {
                    onDialogEnd()

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // The whole parse sits in one try with an empty catch. A null body, a null
                    // data field reaching the logo code, or any other exception ends the update
                    // silently and keeps whatever was already written.
                    try {
                        // All four lists are emptied first, so a reply that leaves out a section
                        // shows that section empty rather than with stale rows. ItemList_ and
                        // ItemList3 then stay empty in this mode.
                        ItemList_.clear()
                        ItemList2.clear()
                        ItemList3.clear()
                        ItemListJob.clear()
                        // A code other than 200 only shows the server message as a toast; the
                        // lists stay cleared.
                        if (response.body()!!.code == 200) {
                            val bean = response.body()!!.data
                            if (bean != null) {
                                //基本信息
                                findViewById<TextView>(R.id.tv_company_name).setText("")
                                if (!TextUtils.isEmpty(bean.name)) {
                                    company_name = bean.name
                                    findViewById<TextView>(R.id.tv_company_name).setText(bean.name)
                                }
                                // uid and chat_uid both take the owner uid here. uid is used later
                                // for the own-account check, and chat_uid is used for chats.
                                if (!TextUtils.isEmpty(bean.uid)) {
                                    uid = bean.uid
                                }

                                if (!TextUtils.isEmpty(bean.uid)) {
                                    chat_uid = bean.uid
                                }
                                // Only a non-empty job list is appended; otherwise ItemListJob
                                // stays empty from the clear above.
                                if (bean.recruit_job != null) {
                                    if (bean.recruit_job.list.size > 0) {

                                        ItemListJob.addAll(bean.recruit_job.list)
                                    }
                                }
                                // Both job adapters are refreshed, so the company job adapter also
                                // shows its now empty list.
                                userCompanyDetailItemPageAdapter_job.updatalist(ItemListJob)
                                userCompanyDetailItemPageAdapter_.updatalist(ItemList_)
                                if (bean.sub_lietou != null) {
                                    if (bean.sub_lietou.size > 0) {

                                        ItemList2.addAll(bean.sub_lietou)

                                    }
                                }
                                userCompanyHRItemPageAdapter2.updatalist(ItemList2)
                                // The cert adapter receives the cleared ItemList3, which is still
                                // empty.
                                userCompanyCertItemPageAdapter.updatalist(ItemList3)

                                // Fills the off-screen share card that shareApp later captures as
                                // the share thumbnail.
                                setShareDataLietou(bean)


                                //公司简介详细信息
                                findViewById<TextView>(R.id.tv_address_company).setText("")
                                // tv_address_company is set to the name next, but the joined
                                // address further down overwrites it. Its final text is therefore
                                // the address, or "" when every part is empty.
                                findViewById<TextView>(R.id.tv_company_profile).setText("")
                                if (!TextUtils.isEmpty(bean.name)) {
                                    findViewById<TextView>(R.id.tv_address_company).setText(bean.name)
                                }
                                // Example: pid "12" gives share_id "12". A pid of "0" or "" falls
                                // back to uid, and if uid is also empty, share_id keeps its
                                // earlier value.
                                if (!TextUtils.isEmpty(bean.pid)) {
                                    if (bean.pid != "0" && !TextUtils.isEmpty(bean.pid)) {
                                        share_id = bean.pid
                                    } else if (!TextUtils.isEmpty(bean.uid)) {
                                        share_id = bean.uid
                                    }
                                } else if (!TextUtils.isEmpty(bean.uid)) {
                                    share_id = bean.uid
                                }
                                // Joins city_two, mun, hy, pr and linkman with " | ", skipping
                                // empty ones, then drops the last two characters. Example:
                                // city_two "A" and hy "B" build "A | B | ", which is cut to "A | B
                                // " with a trailing space. All parts empty gives "".
                                var address_str = ""
                                if (!TextUtils.isEmpty(bean.city_two)) {
                                    address_str += bean.city_two + " | "
                                }
                                if (!TextUtils.isEmpty(bean.mun)) {
                                    address_str += bean.mun + " | "
                                }
                                if (!TextUtils.isEmpty(bean.hy)) {
                                    address_str += bean.hy + " | "
                                }
                                if (!TextUtils.isEmpty(bean.pr)) {
                                    address_str += bean.pr + " | "
                                }
                                if (!TextUtils.isEmpty(bean.linkman)) {
                                    address_str += bean.linkman + " | "
                                }
                                if (!TextUtils.isEmpty(address_str) && address_str.length > 2) {
                                    address_str =
                                        address_str.substring(0, address_str!!.length - 2)
                                }
                                findViewById<TextView>(R.id.tv_introduction_company).setText(
                                    address_str
                                )

                                // welfare becomes one tag per comma-separated part: "a,b" gives
                                // two tags, "a" gives one, and "a,,b" includes an empty tag. With
                                // no welfare, any tag adapter set by an earlier reply stays in
                                // place.
                                if (!TextUtils.isEmpty(bean.welfare)) {
                                    var tags: MutableList<String> = ArrayList()
                                    val welfare = bean.welfare
                                    if (welfare.contains(",")) {
                                        tags = welfare.split(",").toMutableList()
                                    } else {
                                        tags.add(welfare)
                                    }
                                    val tag = bean!!.welfare
                                    if (tag != null && tags.size > 0) {
                                        // Each tag is a plain TextView that carries only the text,
                                        // with default styling.
                                        val tagAdapter = object : TagAdapter<String>(tags) {
                                            override fun getView(
                                                parent: FlowLayout?,
                                                position: Int,
                                                s: String?
                                            ): View {
                                                val tv = TextView(this@LietouCompanyDetailActivity)
                                                tv.text = s
                                                return tv
                                            }
                                        }
                                        findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                            tagAdapter
                                    }
                                }

                                // The full address runs city_one, city_two, city_three and address
                                // together with no separator. Example: "X", "Y", "Z" and "No.1"
                                // give "XYZNo.1". The HTML profile is set in between and has no
                                // effect on it.
                                var address = ""
                                if (!TextUtils.isEmpty(bean.city_one)) {
                                    address += bean.city_one
                                }
                                if (!TextUtils.isEmpty(bean.content)) {
                                    // content is parsed as HTML, so its markup renders as
                                    // formatted text in the profile view.
                                    val spanned2 = Html.fromHtml(bean.content)
                                    findViewById<TextView>(R.id.tv_company_profile).text = spanned2
                                }

                                if (!TextUtils.isEmpty(bean.city_two)) {
                                    address += bean.city_two
                                }
                                if (!TextUtils.isEmpty(bean.city_three)) {
                                    address += bean.city_three
                                }
                                if (!TextUtils.isEmpty(bean.address)) {
                                    address += bean.address
                                }
                                findViewById<TextView>(R.id.tv_address_company).setText(address)
                            }

                            // This logo code is outside the bean null check, so a null data field
                            // throws here and the catch skips everything below. A value containing
                            // "http" is used as-is, any other non-empty value is prefixed with
                            // Constant.url_local, and an empty one gives "". Example: "img/a.png"
                            // becomes Constant.url_local + "img/a.png".
                            var logoUrl = ""
                            if (!TextUtils.isEmpty(bean.logo)) {
                                logoUrl = if (bean.logo.contains("http")) {
                                    bean.logo
                                } else {
                                    Constant.url_local + bean.logo
                                }
                            } else {
                                if (TextUtils.isEmpty(bean.logo)) {
                                    logoUrl = ""
                                } else {
                                    logoUrl = if (bean.logo.contains("http")) {
                                        bean.logo
                                    } else {
                                        Constant.url_local + bean.logo
                                    }
                                }
                            }
                            // The same logo URL goes to the share-card avatar and to the page
                            // header.
                            GlideUtils.loadImageView(
                                context,
                                logoUrl,
                                findViewById<CircleImageView>(R.id.civ_user_header_share)
                            )
                            GlideUtils.loadImageView(
                                context,
                                logoUrl,
                                findViewById<CircleImageView>(R.id.civ_company)
                            )

                            //处理公司照片信息
                            adList.clear()
                            // Banner images are the picurl of each environment entry, in order.
                            // adList is the same list object the banner adapter was built over in
                            // initView.
                            if (bean.environment != null && bean.environment.size > 0) {
                                val size = bean.environment.size
                                for (i in 0 until size) {
                                    adList!!.add(bean.environment[i].picurl)
                                }
                            }
                            // fav_com "0" shows the uncollected icon and label, and "1" shows the
                            // collected ones. Any other value, or an empty one, leaves the
                            // previous look. The text color is black in both cases.
                            if (!TextUtils.isEmpty(bean.fav_com)) {
                                if (bean.fav_com == "0") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray,
                                        0,
                                        0,
                                        0
                                    );
                                    findViewById<TextView>(R.id.tv_collect).setText(getText(R.string.txt_collect))
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        )
                                    );
                                } else if (bean.fav_com == "1") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray_ed,
                                        0,
                                        0,
                                        0
                                    );
                                    findViewById<TextView>(R.id.tv_collect).setText(getText(R.string.txt_collected))
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        )
                                    );
                                }
                            }


                            // setDatas and notifyDataSetChanged push the refilled adList into the
                            // banner. The banner is then moved to index adList.size + 1.
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem((adList.size + 1))

                            // The recommend button becomes visible after any 200 reply that parses
                            // this far. The own-account path just below hides it again inside
                            // noShowTipToastView.
                            findViewById<TextView>(R.id.tv_recommend).setVisibility(View.VISIBLE)
                            // With no stored uid the bottom bar is left as it was. If the record's
                            // owner uid equals the stored uid, the bottom bar is hidden and the
                            // blocking dialog opens; otherwise the bar is shown.
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))) {
                                if (uid == ShareUtil(context).GetContent("uid")) {
                                    findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.GONE)
                                    noShowTipToastView("")
                                } else {
                                    findViewById<LinearLayout>(R.id.ll_bottom).setVisibility(View.VISIBLE)
                                }
                            }


                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

                // On a network failure only the dialog and refresh indicators are reset. Lists and
                // views keep their previous content, and no message is shown.
                override fun onFailure(
                    call: Call<CompanyDetailLietouBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                }
            })
    }

    //查询公司详情
    private fun loadData() {
        // Company-mode counterpart of loadLietouData. Request building and refresh handling are
        // the same, but the reply fills ItemList_, ItemList and ItemList3 from recruit_job,
        // sub_company and recruit_certjob, and there is no own-account check.
        val param: MutableMap<String, String> = TreeMap()
        param["id"] = this@LietouCompanyDetailActivity.id
        val param2: MutableMap<String, String> =
            Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token")
        }
        //总接口
        retrofitHttpService.getCompanyDetail(param2)
            .enqueue(object : Callback<CompanyDetailBean?> {
                override fun onResponse(
                    call: Call<CompanyDetailBean?>, response: Response<CompanyDetailBean?>
                ) {
                    onDialogEnd()

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    try {
                        // ItemList2 is cleared here and not refilled, so the headhunter HR adapter
                        // holds nothing in this mode. ItemListJob is not touched.
                        ItemList_.clear()
                        ItemList.clear()
                        ItemList2.clear()
                        ItemList3.clear()
                        if (response.body()!!.code == 200) {
                            val bean = response.body()!!.data
                            if (bean != null) {
                                //基本信息
                                findViewById<TextView>(R.id.tv_company_name).setText("")
                                if (!TextUtils.isEmpty(bean.name)) {
                                    company_name = bean.name
                                    findViewById<TextView>(R.id.tv_company_name).setText(bean.name)
                                }

                                if (!TextUtils.isEmpty(bean.uid)) {
                                    chat_uid = bean.uid
                                }
                                // Both the wrapper and its list are checked, so a missing list
                                // just leaves ItemList_ empty.
                                if (bean.recruit_job != null && bean.recruit_job.list != null) {
                                    if (bean.recruit_job.list.size > 0) {
                                        ItemList_.addAll(bean.recruit_job.list)
                                    }
                                }
                                userCompanyDetailItemPageAdapter_.updatalist(ItemList_)

                                if (bean.sub_company != null) {
                                    if (bean.sub_company.size > 0) {
                                        ItemList.addAll(bean.sub_company)
                                    }
                                }
                                userCompanyHRItemPageAdapter.updatalist(ItemList)

                                if (bean.recruit_certjob != null && bean.recruit_certjob.list != null) {
                                    if (bean.recruit_certjob.list.size > 0) {
                                        ItemList3.addAll(bean.recruit_certjob.list)
                                    }
                                }
                                userCompanyCertItemPageAdapter.updatalist(ItemList3)

                                // When the HR tab is already selected, the loadData call from
                                // onTabSelected lands here and re-attaches the company HR adapter
                                // after its list has been refreshed.
                                if (tab_position == 3) {
                                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(
                                        userCompanyHRItemPageAdapter
                                    )
                                }
                                setShareData(bean)

                                //公司简介详细信息
                                findViewById<TextView>(R.id.tv_address_company).setText("")
                                findViewById<TextView>(R.id.tv_company_profile).setText("")
                                if (!TextUtils.isEmpty(bean.name)) {
                                    findViewById<TextView>(R.id.tv_address_company).setText(bean.name)
                                }
                                if (!TextUtils.isEmpty(bean.pid)) {
                                    if (bean.pid != "0" && !TextUtils.isEmpty(bean.pid)) {
                                        share_id = bean.pid
                                    } else if (!TextUtils.isEmpty(bean.uid)) {
                                        share_id = bean.uid
                                    }
                                } else if (!TextUtils.isEmpty(bean.uid)) {
                                    share_id = bean.uid
                                }
                                // Unlike the headhunter version, this summary leaves out hy and
                                // keeps linkman. Example: city_two "A", pr "B" and linkman "C"
                                // give "A | B | C ".
                                var address_str = ""
                                if (!TextUtils.isEmpty(bean.city_two)) {
                                    address_str += bean.city_two + " | "
                                }
                                if (!TextUtils.isEmpty(bean.mun)) {
                                    address_str += bean.mun + " | "
                                }
                                if (!TextUtils.isEmpty(bean.pr)) {
                                    address_str += bean.pr + " | "
                                }
                                if (!TextUtils.isEmpty(bean.linkman)) {
                                    address_str += bean.linkman + " | "
                                }
                                if (!TextUtils.isEmpty(address_str) && address_str.length > 2) {
                                    address_str =
                                        address_str.substring(0, address_str!!.length - 2)
                                }
                                findViewById<TextView>(R.id.tv_introduction_company).setText(
                                    address_str
                                )

                                if (!TextUtils.isEmpty(bean.welfare)) {
                                    var tags: MutableList<String> = ArrayList()
                                    val welfare = bean.welfare
                                    if (welfare.contains(",")) {
                                        tags = welfare.split(",").toMutableList()
                                    } else {
                                        tags.add(welfare)
                                    }
                                    val tag = bean!!.welfare
                                    if (tag != null && tags.size > 0) {
                                        val tagAdapter = object : TagAdapter<String>(tags) {
                                            override fun getView(
                                                parent: FlowLayout?,
                                                position: Int,
                                                s: String?
                                            ): View {
                                                val tv = TextView(this@LietouCompanyDetailActivity)
                                                tv.text = s
                                                return tv
                                            }
                                        }
                                        findViewById<TagFlowLayout>(R.id.fl_company).adapter =
                                            tagAdapter
                                    }
                                }

                                var address = ""
                                if (!TextUtils.isEmpty(bean.city_one)) {
                                    address += bean.city_one
                                }
                                if (!TextUtils.isEmpty(bean.content)) {
                                    val spanned2 = Html.fromHtml(bean.content)
                                    findViewById<TextView>(R.id.tv_company_profile).text = spanned2
                                }

                                if (!TextUtils.isEmpty(bean.city_two)) {
                                    address += bean.city_two
                                }
                                if (!TextUtils.isEmpty(bean.city_three)) {
                                    address += bean.city_three
                                }
                                if (!TextUtils.isEmpty(bean.address)) {
                                    address += bean.address
                                }
                                findViewById<TextView>(R.id.tv_address_company).setText(address)
                            }

                            // Company mode prefers sub_logo and falls back to logo, each with the
                            // same "http" test and Constant.url_local prefix. Example: an empty
                            // sub_logo and logo "a.png" give Constant.url_local + "a.png"; both
                            // empty give "".
                            var logoUrl = ""
                            if (!TextUtils.isEmpty(bean.sub_logo)) {
                                logoUrl = if (bean.sub_logo.contains("http")) {
                                    bean.sub_logo
                                } else {
                                    Constant.url_local + bean.sub_logo
                                }
                            } else {
                                if (TextUtils.isEmpty(bean.sub_logo) && !TextUtils.isEmpty(bean.logo)) {
                                    logoUrl = if (bean.logo.contains("http")) {
                                        bean.logo
                                    } else {
                                        Constant.url_local + bean.logo
                                    }
                                } else {
                                    logoUrl = ""
                                }
                            }
                            GlideUtils.loadImageView(
                                context,
                                logoUrl,
                                findViewById<CircleImageView>(R.id.civ_user_header_share)
                            )
                            GlideUtils.loadImageView(
                                context,
                                logoUrl,
                                findViewById<CircleImageView>(R.id.civ_company)
                            )

                            //处理公司照片信息
                            adList.clear()
                            if (bean.environment != null && bean.environment.size > 0) {
                                val size = bean.environment.size
                                for (i in 0 until size) {
                                    adList!!.add(bean.environment[i].picurl)
                                }
                            }
                            if (!TextUtils.isEmpty(bean.fav_com)) {
                                if (bean.fav_com == "0") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray,
                                        0,
                                        0,
                                        0
                                    );
                                    findViewById<TextView>(R.id.tv_collect).setText(getText(R.string.txt_collect))
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        )
                                    );
                                } else if (bean.fav_com == "1") {
                                    findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.ic_col_sel_gray_ed,
                                        0,
                                        0,
                                        0
                                    );
                                    findViewById<TextView>(R.id.tv_collect).setText(getText(R.string.txt_collected))
                                    findViewById<TextView>(R.id.tv_collect).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        )
                                    );
                                }
                            }


                            // In company mode nothing follows the banner update: there is no
                            // own-account check and no change to the recommend button.
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem((adList.size + 1))
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<CompanyDetailBean?>, t: Throwable) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                }
            })
    }

    /**
     * Fills the share card from a company reply. Every text is blanked first so nothing from an
     * earlier reply remains, and tv_salary_share is never filled again. data must be non-null,
     * because the first read uses !!.
     */
    private fun setShareData(data: CompanyDetailBean.DataBean?) {

        findViewById<TextView>(R.id.tv_salary_share).setText("")
        findViewById<TextView>(R.id.tv_introduction_company_share).setText("")
        findViewById<TextView>(R.id.tv_company_name_share).setText("")
        findViewById<TextView>(R.id.tv_address_company_share).setText("")
        if (!TextUtils.isEmpty(data!!.name)) {
            jobShareName = data.name
            findViewById<TextView>(R.id.tv_company_name_share).setText(data.name)
        }
        // The summary joins city_two, mun, pr and hy with " | ", in a different order from the
        // page header, then drops the last two characters. An empty result leaves the blanked
        // text.
        var address = ""

        if (!TextUtils.isEmpty(data.city_two)) {
            address += data.city_two + " | "
        }
        if (!TextUtils.isEmpty(data.mun)) {
            address += data.mun + " | "
        }
        if (!TextUtils.isEmpty(data.pr)) {
            address += data.pr + " | "
        }
        if (!TextUtils.isEmpty(data.hy)) {
            address += data.hy + " | "
        }
        if (!TextUtils.isEmpty(address) && address.length > 2) {
            address = address.substring(0, address!!.length - 2)
        }
        if (!TextUtils.isEmpty(address)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).setText(address)
        }

        // The full address concatenates the four parts with no separator, the same way as on the
        // page.
        var address2 = ""
        if (!TextUtils.isEmpty(data.city_one)) {
            address2 += data.city_one
        }
        if (!TextUtils.isEmpty(data.city_two)) {
            address2 += data.city_two
        }
        if (!TextUtils.isEmpty(data.city_three)) {
            address2 += data.city_three
        }
        if (!TextUtils.isEmpty(data.address)) {
            address2 += data.address
        }
        findViewById<TextView>(R.id.tv_address_company_share).setText(address2)

        // Here welfare is always split on commas, and "a" still yields one tag. The share-card tag
        // list is replaced only when welfare is non-empty.
        if (data.welfare != null && data.welfare != null && !TextUtils.isEmpty(data.welfare)) {
            val tags: MutableList<String> = ArrayList<String>()
            val nlist =
                data.welfare!!.split(",")
            if (nlist != null) {
                tags.addAll(nlist)
                val tagAdapter = object : TagAdapter<String>(tags) {
                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                        val tv = TextView(this@LietouCompanyDetailActivity)
                        tv.text = s
                        return tv
                    }
                }
                findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = tagAdapter
            }

        }
    }

    /**
     * Fills the same share card as setShareData, from the headhunter reply type. The two bodies
     * differ only in parameter type, so a change to the card's content must be made in both.
     */
    private fun setShareDataLietou(data: CompanyDetailLietouBean.DataBean?) {

        findViewById<TextView>(R.id.tv_salary_share).setText("")
        findViewById<TextView>(R.id.tv_introduction_company_share).setText("")
        findViewById<TextView>(R.id.tv_company_name_share).setText("")
        findViewById<TextView>(R.id.tv_address_company_share).setText("")
        if (!TextUtils.isEmpty(data!!.name)) {
            jobShareName = data.name
            findViewById<TextView>(R.id.tv_company_name_share).setText(data.name)
        }
        var address = ""

        if (!TextUtils.isEmpty(data.city_two)) {
            address += data.city_two + " | "
        }
        if (!TextUtils.isEmpty(data.mun)) {
            address += data.mun + " | "
        }
        if (!TextUtils.isEmpty(data.pr)) {
            address += data.pr + " | "
        }
        if (!TextUtils.isEmpty(data.hy)) {
            address += data.hy + " | "
        }
        if (!TextUtils.isEmpty(address) && address.length > 2) {
            address = address.substring(0, address!!.length - 2)
        }
        if (!TextUtils.isEmpty(address)) {
            findViewById<TextView>(R.id.tv_introduction_company_share).setText(address)
        }

        var address2 = ""
        if (!TextUtils.isEmpty(data.city_one)) {
            address2 += data.city_one
        }
        if (!TextUtils.isEmpty(data.city_two)) {
            address2 += data.city_two
        }
        if (!TextUtils.isEmpty(data.city_three)) {
            address2 += data.city_three
        }
        if (!TextUtils.isEmpty(data.address)) {
            address2 += data.address
        }
        findViewById<TextView>(R.id.tv_address_company_share).setText(address2)

        if (data.welfare != null && data.welfare != null && !TextUtils.isEmpty(data.welfare)) {
            val tags: MutableList<String> = ArrayList<String>()
            val nlist =
                data.welfare!!.split(",")
            if (nlist != null) {
                tags.addAll(nlist)
                val tagAdapter = object : TagAdapter<String>(tags) {
                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                        val tv = TextView(this@LietouCompanyDetailActivity)
                        tv.text = s
                        return tv
                    }
                }
                findViewById<TagFlowLayout>(R.id.fl_company_share).adapter = tagAdapter
            }

        }
    }

    /**
     * Share dialog from the most recent ToastView call. onDestroy dismisses it.
     */
    private var showDialog: MainListItemDialog? = null

    /**
     * Builds a new share dialog on every call and keeps only the newest one in showDialog. The
     * first option shares the mini-program card through shareApp. The second opens
     * UserSharePosterActivity with share_id and the title "公司分享". The argument is not read.
     */
    private fun ToastView(data: String) {
        var inflater = LayoutInflater.from(this)
        var view: View = inflater.inflate(R.layout.dialog_layout_inter_share2, null, false)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)

        try {
            showDialog!!.show()
            var tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            var iv_close = view.findViewById<ImageView>(R.id.iv_close)
            var tvServiceRules = view.findViewById<TextView>(R.id.cb_service_rules)
            var tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            // The rules text comes from the string resource txt_share_tips.
            tvServiceRules.text = getString(R.string.txt_share_tips)
            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                // shareApp captures the share card before the dialog is dismissed.
                shareApp()
                showDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {

                startActivity(
                    Intent(context, UserSharePosterActivity::class.java).putExtra(
                        "id", share_id
                    ).putExtra("title", "公司分享")
                )
                showDialog!!.dismiss()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every callback is empty, so share start, success, error and cancel give the user no
     * feedback.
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
     * Builds a mini-program share whose thumbnail is a capture of ll_item_share_com, the card
     * filled by setShareData or setShareDataLietou. Before a detail reply arrives, that card has
     * blank fields. The path carries id, not share_id.
     */
    private fun shareApp() {
        val umMin = UMMin(Constant.url_local)
        /*分享小程序*/
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(true);
        // The bitmap is created while the drawing cache is enabled and built. The cache is
        // disabled and destroyed only after UMImage has been made from that bitmap.
        findViewById<LinearLayout>(R.id.ll_item_share_com).buildDrawingCache();
        val bitmap: Bitmap =
            Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_item_share_com).getDrawingCache());
        var img_icon = UMImage(this, bitmap)
        umMin.setThumb(img_icon)
        findViewById<LinearLayout>(R.id.ll_item_share_com).setDrawingCacheEnabled(false);
        findViewById<LinearLayout>(R.id.ll_item_share_com).destroyDrawingCache();

        umMin.setTitle(jobShareName)
        // Example: id "88" gives the path "pages/comDetails/comDetails?id=88".
        umMin.setPath("pages/comDetails/comDetails?id=" + id)
        umMin.setUserName("YOUR_MINI_PROGRAM_ID")

        // The share panel lists only SHARE_MEDIA.WEIXIN and reports to umShareListener.
        ShareAction(this).withMedia(umMin).setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI so the share flow can complete after returning from
        // the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back finishes the activity. Collect picks fav_type from istype and sends the toggle.
     * Recommend opens RecommendedTalentsListLietouActivity with no extras. Share opens the share
     * dialog.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) { //返回
            finish()
        } else if (v == findViewById<RelativeLayout>(R.id.rl_collect)) {
            // With istype 1 neither branch runs, and fav_type keeps its previous value, which is
            // "" on first use.
            if (istype == 2) {
                fav_type = "4"
            } else if (istype == 3) {
                fav_type = "6"
            }
            loadDataCollect()
        } else if (v == findViewById<TextView>(R.id.tv_recommend)) {
            context.startActivity(
                Intent(
                    context, RecommendedTalentsListLietouActivity::class.java
                )
            )
        } else if (v == findViewById<RelativeLayout>(R.id.rl_share)) {
            ToastView("")
        }
    }

    /**
     * Fetches one page of the company's recruiting jobs for tab 1 in company mode. It opens no
     * progress dialog itself, but its reply and failure paths still call onDialogEnd.
     */
    private fun loadJobListData() {

        val param: MutableMap<String, String> = TreeMap()

        param["id"] = this@LietouCompanyDetailActivity.id
        param["page"] = page.toString()
        // The page size is fixed at 10 per request.
        param["pagesize"] = "10"
        val param2: MutableMap<String, String> =
            Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token")
        }

        // The reply handling follows the detail loads: refresh indicators stop first, and a page-1
        // reply replaces the list instead of appending.
        retrofitHttpService.getCompanyComRecruit(param2)
            .enqueue(object : Callback<CompanyComRecruitBean?> {
                override fun onResponse(
                    call: Call<CompanyComRecruitBean?>,
                    response: Response<CompanyComRecruitBean?>
                ) {
                    onDialogEnd()

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    try {
                        // page is read when the reply arrives, so a tab change or refresh that
                        // happens before then decides whether the list is cleared.
                        if (page == 1) {

                            ItemListNew!!.clear()
                        }

                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val list = response.body()!!.data
                                if (list.list != null && list.list.size > 0) {
                                    ItemListNew.addAll(list.list)
                                }
                                // The adapter is updated even for an empty page, so an empty first
                                // page shows an empty list.
                                userCompanyDetailItemPageAdapterNew.updatalist(ItemListNew)
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)

                        }
                    } catch (e: Exception) {
                        // Any exception, including one from a null body, ends in a generic failure
                        // toast.
                        ToastUtil.showToast(context, "加载失败")
                    }
                    // The adapter is attached whenever the reply arrives, even after an error code
                    // or a swallowed exception. It attaches only while tab 1 is still selected.
                    if (tab_position == 1) {
                        findViewById<RecyclerView>(R.id.rv_view).setAdapter(
                            userCompanyDetailItemPageAdapterNew
                        )
                    }
                }

                override fun onFailure(
                    call: Call<CompanyComRecruitBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                }
            })
    }

    /**
     * Cert counterpart of loadJobListData for tab 2 in company mode. It uses the same 10-row
     * paging and the same page-1 clearing, and its reply attaches the adapter only while
     * tab_position is 2.
     */
    private fun loadCertListData() {

        val param: MutableMap<String, String> = TreeMap()

        param["id"] = this@LietouCompanyDetailActivity.id
        param["page"] = page.toString()
        param["pagesize"] = "10"
        val param2: MutableMap<String, String> =
            Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCompanyCertRecruit(param2)
            .enqueue(object : Callback<CompanyCertRecruitBean?> {
                override fun onResponse(
                    call: Call<CompanyCertRecruitBean?>,
                    response: Response<CompanyCertRecruitBean?>
                ) {
                    onDialogEnd()

                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    try {
                        if (page == 1) {

                            ItemCertListNew!!.clear()
                        }

                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val list = response.body()!!.data
                                if (list.list != null && list.list.size > 0) {
                                    ItemCertListNew.addAll(list.list)
                                }
                                userCompanyCertItemPageAdapterNew.updatalist(ItemCertListNew)
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)

                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                    if (tab_position == 2) {
                        findViewById<RecyclerView>(R.id.rv_view).setAdapter(
                            userCompanyCertItemPageAdapterNew
                        )
                    }
                }

                override fun onFailure(
                    call: Call<CompanyCertRecruitBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }

                }
            })
    }

    /**
     * Detaches rv_view's adapter and resets page to 1 before switching, so rows from the previous
     * tab do not show while the new data loads. Tab 0 shows the profile block, and tabs 1 to 3
     * show rv_view and enable load-more. In headhunter mode there are three tabs, so index 2 is
     * the HR tab and index 3 does not occur.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(null)
        page = 1
        var position2 = tab!!.position
        when (position2) {
            0 -> {
                // Load-more is off on the profile tab. No request is made here, because the detail
                // reply has already filled the profile.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                tab_position = 0
                findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_company_profile).setVisibility(View.VISIBLE)
            }
            1 -> {
                tab_position = 1
                // Headhunter jobs arrive with the detail, so the whole detail is reloaded and the
                // job adapter attached at once. Company jobs come from loadJobListData, whose
                // reply attaches its adapter.
                if (istype == 3) {
                    loadLietouData()
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyDetailItemPageAdapter_job)
                } else {
                    loadJobListData()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_company_profile).setVisibility(View.GONE)
            }
            2 -> {
                tab_position = 2
                // In headhunter mode this is the HR tab: the detail reload refreshes ItemList2,
                // and userCompanyHRItemPageAdapter2 is attached through the title check below. In
                // company mode it is the cooperation tab, fed by loadCertListData.
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadCertListData()
                }

                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_company_profile).setVisibility(View.GONE)
                if (!TextUtils.isEmpty(title) && (title == "猎头详情")) {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter2)
                }
            }
            3 -> {
                tab_position = 3
                // Only reachable in company mode. The HR adapter is attached here, and the
                // loadData reply attaches it again because tab_position is already 3.
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadData()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.VISIBLE)

                findViewById<LinearLayout>(R.id.ll_company_profile).setVisibility(View.GONE)

                if (!TextUtils.isEmpty(title) && (title == "猎头详情")) {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter2)
                } else {
                    findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyHRItemPageAdapter)
                }
            }
        }
    }

    /**
     * Reselecting the current tab does nothing, so no reload happens.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Builds the tab titles, one ViewPager page per title, the refresh controls, the banner and
     * the RecyclerView adapters. It reads title, so onCreate must set title first. It must also
     * run before any load, because the callbacks use the adapters it creates.
     */
    private fun initView() {
        //设置标签指示器文本标题
        titles.add("公司简介")
        // Example: headhunter mode gives three titles (profile, jobs, HR), and company mode gives
        // four (profile, jobs, cooperation, HR). onTabSelected switches on these indices.
        titles.add("在招职位")
        if (!TextUtils.isEmpty(title) && (title == "猎头详情")) {
            findViewById<TextView>(R.id.tv_recommend).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_title).setText("猎头详情")
        } else {
            titles.add("在线合作")
        }

        // The HR, job-list and cert-list adapters are bound to their list objects here, and the
        // loads later mutate those same lists.
        userCompanyHRItemPageAdapter2 = UserCompanyHRItemPageLietouAdapter(context, ItemList2)
        userCompanyHRItemPageAdapter = UserCompanyHRItemPageAdapter(context, ItemList)
        userCompanyDetailItemPageAdapterNew =
            UserCompanyDetailItemPageAdapterNew(context, ItemListNew)
        userCompanyCertItemPageAdapterNew =
            UserCompanyCertItemPageAdapterNew(context, ItemCertListNew)

        titles.add("集团HR")

        // One HomeOfficeItemPageFragment is made per title, with "" as the second argument, so the
        // ViewPager has one page for each tab.
        for (i in titles.indices) {//设置对应指示器的fragment
            fragments.add(
                HomeOfficeItemPageFragment.getInstance(titles[i], "")
            )
        }
        commonPageAdapter = CommonPageAdapter(supportFragmentManager, fragments, titles)
        val vpPager: ViewPager = findViewById<ViewPager>(R.id.vp_pager)
        vpPager.adapter = commonPageAdapter
        // An offscreenPageLimit of 1 keeps one page on each side of the current page alive.
        vpPager.offscreenPageLimit = 1

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(
                context
            ) as RefreshHeader
        )

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                context
            ) as RefreshFooter
        )

        // Pull-to-refresh on SmartRefreshLayout stays off; sw_layout handles pulling down.
        // Load-more starts off, and onTabSelected turns it on for the list tabs.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(false) //禁用刷新和加载
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)


        // Swipe refresh reloads the detail for the current mode, and in company mode also the job
        // list on tab 1 or the cert list on tab 2.
        findViewById<SwipeRefreshLayout>(R.id.sw_layout).setOnRefreshListener {
            // Example: company mode on tab 2 calls loadData and then loadCertListData with page 1.
            // Headhunter mode on any tab calls only loadLietouData.
            page = 1
            if (TextUtils.isEmpty(title) || (title != "猎头详情")) {
                loadData()
            } else {
                loadLietouData()
            }
            if (tab_position == 1 && istype != 3) {
                loadJobListData()
            } else if (tab_position == 2 && istype != 3) {
                loadCertListData()
            }
        }

        // Load-more ends its indicator at once and raises page on tabs 1 and 2. In headhunter mode
        // it reloads the whole detail, which sends no page. On tab 3 no request is sent.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            if (tab_position == 1) {
                page++
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadJobListData()
                }
            } else if (tab_position == 2) {
                page++
                if (istype == 3) {
                    loadLietouData()
                } else {
                    loadCertListData()
                }
            }
        }
        // setupWithViewPager creates the tabs from the pager adapter's titles, and the selection
        // listener is added after that.
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))

        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        )
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        // The banner adapter is built over adList itself. The detail replies clear and refill that
        // same list and then call setDatas with it.
        var bannerAdapter = object : BannerImageAdapter<String>(adList!!) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideUtils.loadImageView(holder.itemView.context, data, holder.imageView)
            }
        }
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(bannerAdapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        //设置监听器
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            .setOnBannerListener { data, position ->
            }

        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // These adapters are used by the detail loads. userCompanyHRItemPageAdapter is created a
        // second time over the same ItemList, and this later instance is the one the tabs attach.
        userCompanyDetailItemPageAdapter_job = UserCompanyDetailItemPageAdapter_job(
            context, ItemListJob
        )
        userCompanyDetailItemPageAdapter_ = UserCompanyDetailItemPageAdapter_(
            context, ItemList_
        )
        userCompanyHRItemPageAdapter = UserCompanyHRItemPageAdapter(context, ItemList)
        userCompanyCertItemPageAdapter = UserCompanyCertItemPageAdapter(
            context, ItemList3
        )
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        // The company job adapter is attached first; it stays empty until loadData fills
        // ItemList_.
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(userCompanyDetailItemPageAdapter_)
        // Items are separated by a decoration of dp_10 pixels drawn in the co_tr color.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

    }

    /**
     * Recommends eid to this company, sending page and the company id as comid. The eid comes from
     * a "recommend_company_data" event. The server's message is toasted whether or not the string
     * code equals "200".
     */
    private fun loadRecommendData(eid: String) {
        val param: MutableMap<String, String> = TreeMap()
        param["page"] = page.toString()
        param["comid"] = this@LietouCompanyDetailActivity.id
        param["eid"] = eid
        val param2: MutableMap<String, String> =
            Constant.putAddConstantParams(param) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getPRecomResume(param2).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>, response: Response<TBaseBean?>
            ) {
                try {
                    onDialogEnd()

                    // Here the code is compared as the string "200", unlike the numeric checks in
                    // the other replies.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)

                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Works out the chat partner's id and passes both sides' profile data to PushHXBeanUtils. It
     * then opens ChatActivity with json_data as a resume card (type 0) or a cert card (any other
     * type).
     */
    private fun loadMyChatData(json_data: String, userid: String, type: Int) {
        var id: String? = null
        // A userid of "admin_pdq" leaves id null. Any other value becomes id, including "".
        if (userid != "admin_pdq") {
            id = userid
        }
        if (!TextUtils.isEmpty(id)) {
            // Ids that already contain "pdq" are used as-is; others get a prefix and a mode
            // suffix. Example: userid "123" gives "pdq123" for istype 1, "pdq123_com" for 2 and
            // "pdq123_hr" for 3.
            if (!id!!.contains("pdq")) {
                if (istype == 1) {
                    id = "pdq$id"
                } else if (istype == 2) {
                    id = "pdq$id" + "_com"
                } else if (istype == 3) {
                    id = "pdq$id" + "_hr"
                }
            }
        }
        // The id, possibly null, goes through putAddConstantParams and is copied into a String map
        // for the request.
        val param: MutableMap<String, String?> = TreeMap()
        param["id"] = id
        val param2: MutableMap<String, String> = TreeMap()
        val param3: Map<String, String> = Constant.putAddConstantParams(param) as Map<String, String>
        param2.putAll(param3)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            param2["token"] = ShareUtil(context).GetContent("token").toString()
        }
        onDialogStart()
        retrofitHttpService.getChatInfo(param2).enqueue(object : Callback<ChatInfoBean?> {
            override fun onResponse(
                call: Call<ChatInfoBean?>, response: Response<ChatInfoBean?>
            ) {
                try {
                    onDialogEnd()
                    // A non-200 code toasts the server message and stops. A null body throws when
                    // the message is read and lands in the catch, so no chat opens.
                    if (response.body() == null || response.body()!!.code != 200) {
                        ToastUtils.showToast(response.body()!!.message)
                        return
                    }
                    val data = response.body()!!.data
                    val pushURl: String
                    val nickname: String
                    val imuser: String
                    if (data != null) {
                        // This outer extBean collects the partner's details and is what the last
                        // setHXBean call sends.
                        val extBean = ExtBean()
                        // The viewer's own avatar, nickname and IM user go to setHXBean first
                        // without ext, then again with ext JSON built from r_ext when that is
                        // present.
                        if (data.userinfo != null && data.userinfo.ext != null) {
                            var extString = ""
                            pushURl = if (data.userinfo.ext.head != null) {
                                data.userinfo.ext.head
                            } else {
                                ""
                            }
                            nickname = if (data.userinfo.ext.name != null) {
                                data.userinfo.ext.name
                            } else {
                                ""
                            }
                            imuser = if (data.userinfo.imuser != null) {
                                data.userinfo.imuser
                            } else {
                                ""
                            }
                            PushHXBeanUtils().setHXBean(context, pushURl, nickname, imuser)

                            if (data.userinfo.ext.r_ext != null) {
                                val bean1 = data.userinfo.ext.r_ext
                                // A new local extBean shadows the outer one. The viewer's r_ext
                                // fields therefore go only into this call and never into the
                                // partner data below.
                                val extBean = ExtBean()
                                if (bean1.exp != null) {
                                    extBean.exp = bean1.exp
                                }
                                if (bean1.edu != null) {
                                    extBean.edu = bean1.edu
                                }
                                if (bean1.age != null) {
                                    extBean.age = bean1.age.toString()
                                }
                                if (bean1.work != null) {
                                    extBean.work = bean1.work
                                }
                                if (bean1.salary != null) {
                                    extBean.salary = bean1.salary
                                }
                                if (bean1.sex != null) {
                                    extBean.sex = bean1.sex
                                }
                                if (bean1.salary != null) {
                                    extBean.salary = bean1.salary
                                }
                                if (bean1.school != null) {
                                    extBean.school = bean1.school
                                }

                                //增加城市信息
                                if (bean1.cityname != null) {
                                    extBean.cityname = bean1.cityname
                                }
                                if (bean1.txt != null) {
                                    extBean.txt = bean1.txt
                                }
                                // The ext JSON holds only the fields that were non-null in r_ext;
                                // age is converted to a string first.
                                extString = Gson().toJson(extBean)
                                PushHXBeanUtils().setHXBean(
                                    context, pushURl, nickname, imuser, extString
                                )
                            }
                        }
                        val pushURl2: String
                        val nickname2: String
                        val imuser2: String
                        // The partner's avatar gets the same "http" check and Constant.url_local
                        // prefix as the logos; the viewer's avatar above does not.
                        if (data.touserinfo != null && data.touserinfo.ext != null) {
                            pushURl2 = if (!TextUtils.isEmpty(data.touserinfo.ext.head)) {
                                if (data.touserinfo.ext.head.contains("http")) {
                                    data.touserinfo.ext.head
                                } else {
                                    Constant.url_local + data.touserinfo.ext.head
                                }
                            } else {
                                ""
                            }
                            nickname2 = if (data.touserinfo.ext.name != null) {
                                data.touserinfo.ext.name
                            } else {
                                ""
                            }
                            imuser2 = if (data.touserinfo.imuser != null) {
                                data.touserinfo.imuser
                            } else {
                                ""
                            }
                            if (data.touserinfo.ext.r_ext != null) {
                                val bean1 = data.touserinfo.ext.r_ext
                                if (bean1.txt != null) {
                                    extBean.txt = bean1.txt
                                }
                                if (bean1.edu != null) {
                                    extBean.edu = bean1.edu
                                }
                                if (bean1.exp != null) {
                                    extBean.exp = bean1.exp
                                }
                                if (bean1.age != null) {
                                    extBean.age = bean1.age.toString()
                                }
                                if (bean1.work != null) {
                                    extBean.work = bean1.work
                                }
                                if (bean1.salary != null) {
                                    extBean.salary = bean1.salary
                                }
                                if (bean1.sex != null) {
                                    extBean.sex = bean1.sex
                                }
                                if (bean1.salary != null) {
                                    extBean.salary = bean1.salary
                                }
                                if (bean1.school != null) {
                                    extBean.school = bean1.school
                                }
                                //增加城市信息
                                if (bean1.cityname != null) {
                                    extBean.cityname = bean1.cityname
                                }
                            }
                        } else {
                            // Without partner info, empty strings go to setHXBean and to
                            // ChatActivity.
                            nickname2 = ""
                            imuser2 = ""
                            pushURl2 = ""
                        }
                        // The ext sent here is the outer extBean. Its fields are empty unless
                        // touserinfo's r_ext supplied them.
                        PushHXBeanUtils().setHXBean(
                            context,
                            pushURl2,
                            nickname2,
                            imuser2,
                            Gson().toJson(extBean)
                        )
                        // type 0 opens the chat with "resume_send", and any other value with
                        // "cert_send". The last argument is 1 in both cases.
                        if (type == 0) {
                            //发送简历
                            ChatActivity.actionStart(
                                this@LietouCompanyDetailActivity,
                                id,
                                json_data,
                                "resume_send",
                                nickname2,
                                pushURl2, 1
                            )
                        } else {
                            //发送证书
                            ChatActivity.actionStart(
                                this@LietouCompanyDetailActivity,
                                id,
                                json_data,
                                "cert_send",
                                nickname2,
                                pushURl2, 1
                            )
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A failed request closes the dialog and shows a fixed failure toast.
            override fun onFailure(call: Call<ChatInfoBean?>, t: Throwable) {
                onDialogEnd()
                ToastUtils.showToast("获取聊天信息失败")
            }
        })

    }

    /**
     * Toggles the favourite state of this record: it sends id as "ids" together with fav_type,
     * then reloads the detail so that fav_com updates the collect label.
     */
    private fun loadDataCollect() {
        val param: MutableMap<String, String> = TreeMap()
        param["ids"] = id
        param["fav_type"] = fav_type
        val param2 = Constant.putAddConstantParams(param) as TreeMap<String, String>
        var token = ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            token = ShareUtil(context).GetContent("token")
            param2["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getFavourite(param2).enqueue(object : Callback<BaseBean?> {
            override fun onResponse(
                call: Call<BaseBean?>,
                response: Response<BaseBean?>
            ) {
                onDialogEnd()

                try {
                    // The refresh event is posted on every parsed response, before the code check,
                    // so listeners refresh even when the server rejects the request.
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The reload picks the mode from the title, the same way onCreate does.
                        if (TextUtils.isEmpty(title) || (title != "猎头详情")) {
                            loadData()
                        } else {
                            loadLietouData()
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //接收推荐及发送简历/证书的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Runs on the main thread because of ThreadMode.MAIN. It handles three codes and ignores
        // every other code and any null event.
        if (event != null) {
            when (event!!.scode) {
                "recommend_company_data" -> {
                    // The data is the eid string passed on to loadRecommendData.
                    if (event!!.data != null) {
                        loadRecommendData(event!!.data as String)
                    }
                }
                //发送我的简历
                "recommend_company_data_huanxin" -> {
                    if (event.data != null) {
                        // A resume item is copied into esmJobBean, serialised with Gson and sent
                        // as a resume card to chat_uid.
                        val listBean = event.data as MCompanyReceiveResumeListBean.DataBean.ListBean
                        if (esmJobBean == null) {
                            esmJobBean = EsmJobBean()
                        }
                        if (listBean.id != null) {
                            esmJobBean!!.id = listBean.id.toString()
                        }
                        if (!TextUtils.isEmpty(listBean.uname)) {
                            esmJobBean!!.uname = listBean.uname
                        }
                        if (!TextUtils.isEmpty(listBean.lastupdate_n)) {
                            esmJobBean!!.lastupdate_n = listBean.lastupdate_n
                        }
                        if (listBean.age != null) {
                            esmJobBean!!.age = listBean.age.toString() + ""
                        }
                        if (listBean.edu != null) {
                            esmJobBean!!.edu_n = listBean.edu.toString()
                        }
                        if (listBean.photo != null) {
                            esmJobBean!!.photo_n = listBean.photo.toString()
                        }

                        if (listBean.city != null) {
                            esmJobBean!!.city = listBean.city.toString()
                        }
                        if (listBean.description != null) {
                            esmJobBean!!.description = listBean.description.toString()
                        }
                        if (listBean.salary != null) {
                            esmJobBean!!.salary_n = listBean.salary.toString()
                        }
                        // job_n entries are joined with commas. Example: ["a","b"] builds "a,b,",
                        // and dropping the last character gives "a,b".
                        if (listBean.job_n != null && listBean.job_n.size > 0) {
                            var tmp = ""
                            for (j in listBean.job_n.indices) {
                                tmp += listBean.job_n[j] + ","
                            }
                            if (tmp.length > 0) {
                                try {
                                    tmp = tmp.subSequence(0, tmp.length - 1).toString()
                                } catch (e: java.lang.Exception) {
                                }
                            }
                            if (!TextUtils.isEmpty(tmp) && listBean.job_n != null) {
                                esmJobBean!!.job_name = tmp
                            }
                        }

                        if (listBean.sex != null) {
                            esmJobBean!!.sex_n = listBean.sex.toString()
                        }
                        if (listBean.jobstatus_n != null) {
                            esmJobBean!!.jobstatus_n = listBean.jobstatus_n.toString()
                        }
                        if (listBean.exp != null) {
                            esmJobBean!!.exp_n = listBean.exp.toString()
                        }
                        if (listBean.photo != null) {
                            esmJobBean!!.photo_n = listBean.photo.toString()
                        }
                        // r_ext is set to a fresh empty ExtBean each time, so the card carries no
                        // extra fields.
                        val extBean = ExtBean()

                        esmJobBean!!.r_ext = extBean
                        val data = Gson().toJson(esmJobBean)
                        // chat_uid is "" until a detail reply sets it. Until then, loadMyChatData
                        // requests chat info with an empty id.
                        loadMyChatData(data, chat_uid!!, 0)
                    }
                }
                "recommend_company_data_huanxin_cert" -> {
                    if (event.data != null) {
                        // A cert item is copied into esmCertBean, and usertype is set to "3" every
                        // time. ctime_n is stored as lastupdate_n. When both salary and salary_n
                        // are present, salary_n wins because it is assigned later.
                        val listBean = event.data as MCompanyReceiveCertListBean.DataBean.ListBean
                        if (esmCertBean == null) {
                            esmCertBean = EsmCertBean()
                        }
                        if (!TextUtils.isEmpty(listBean.name)) {
                            esmCertBean!!.name = listBean.name
                        }
                        if (listBean.provinceid_n != null) {
                            esmCertBean!!.provinceid_n = listBean.provinceid_n.toString()
                        }
                        if (listBean.id != null) {
                            esmCertBean!!.id = listBean.id.toString()
                        }
                        if (listBean.cityid_n != null) {
                            esmCertBean!!.cityid_n = listBean.cityid_n.toString()
                        }
                        if (listBean.reg_situation_n != null) {
                            esmCertBean!!.reg_situation_n = listBean.reg_situation_n.toString()
                        }
                        esmCertBean!!.usertype = "3"
                        if (listBean.salary != null) {
                            esmCertBean!!.salary_n = listBean.salary.toString()
                        }
                        if (listBean.provinceid_n != null) {
                            esmCertBean!!.provinceid_n = listBean.provinceid_n.toString()
                        }
                        if (listBean.cityid_n != null) {
                            esmCertBean!!.cityid_n = listBean.cityid_n.toString()
                        }
                        if (listBean.three_cityid_n != null) {
                            esmCertBean!!.three_cityid_n = listBean.three_cityid_n.toString()
                        }
                        if (listBean.cert_type_n != null) {
                            esmCertBean!!.cert_type_n = listBean.cert_type_n.toString()
                        }
                        if (listBean.cert_type_son_n != null) {
                            esmCertBean!!.cert_type_son_n = listBean.cert_type_son_n.toString()
                        }
                        if (listBean.reg_situation_n != null) {
                            esmCertBean!!.reg_situation_n = listBean.reg_situation_n.toString()
                        }
                        if (listBean.cert_state_n != null) {
                            esmCertBean!!.cert_state_n = listBean.cert_state_n.toString()
                        }
                        if (listBean.ctime_n != null) {
                            esmCertBean!!.lastupdate_n = listBean.ctime_n.toString()
                        }
                        if (listBean.salary_n != null) {
                            esmCertBean!!.salary_n = listBean.salary_n.toString()
                        }
                        if (listBean.cert_mould != null) {
                            esmCertBean!!.cert_mould = listBean.cert_mould.toString()
                        }
                        val extBean = ExtBean()

                        esmCertBean!!.r_ext = extBean
                        val data = Gson().toJson(esmCertBean)
                        // Sent as a cert card (type 1) to the same chat_uid.
                        loadMyChatData(data, chat_uid!!, 1)
                    }
                }
            }
        }
    }

    /**
     * Answers true to the base class's EventBus flag. onEventReceived gets events only if the
     * activity is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
