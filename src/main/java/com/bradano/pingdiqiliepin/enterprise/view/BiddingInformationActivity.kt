/*
 * Shows a searchable bidding-information screen: a search box, and a tab strip over a pager with
 * one page fragment per category loaded from the server. onCreate creates the Retrofit service and
 * calls initView, which wires the back button and search action and then calls loadData. loadData
 * fetches the category list with the stored token and builds titles, fragments, the pager adapter
 * and the TabLayout in that order. A search posts an EventBus event carrying the typed text and
 * the current category id (tab_id), which onTabSelected keeps in step with the selected tab. Popup
 * pickers for salary, education/experience, certificates and join years share mutable item lists
 * and lateinit adapters, and write the chosen ids into string filter fields through their confirm
 * and reset handlers.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MCateListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.SingleBean
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles its own back-button clicks and tab changes; the tab listener is attached only after the
 * category list has loaded.
 */
class BiddingInformationActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreate before initView runs, because loadData uses it immediately; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Source for bindDigital; while it is null bindDigital leaves every item list untouched.
     */
    private var DataComBean: ComBean.DataBean?=null
    private var certBean: CertBean.DataBean? = null
    /**
     * bindCertDataList dereferences this with !!, so it must be set before the certificate picker
     * is built or reset.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Confirming the salary popup copies this bean's id into salary, or leaves salary empty when
     * it is null; reset sets it back to null.
     */
    private var salaryitemBean: SalaryitemBean? = null

    private lateinit var commonPageAdapter: CommonPageAdapter
    private var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2? = null
    private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2? = null
    /**
     * Titles and fragments are parallel lists, so titles[i] labels fragments[i]; loadData appends
     * to both and never clears them.
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private val ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    /**
     * onTabSelected resets tab_position and page to 0 and 1 only when the selected tab is at
     * position 0 or 1.
     */
    private var tab_position = 0
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var key = ""
    /**
     * Filter selections are held as ids; an empty string means no selection, and each picker's
     * reset handler sets its fields back to "".
     */
    private var salary: String = ""
    private var cityname: String? = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var exp: String = ""
    private var jobid: String? = ""
    private var mun: String? = ""
    private var cert_type_son: String? = ""
    private var three_cityid: String = ""
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList<AreaItemBean>()

    private lateinit var adapter_Area: JobItemAreaAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private var location_select = ""
    private var keyword: String? = ""
    private var join_years = ""
    private var report = ""
    private var join_type = ""
    private var social_time = ""
    private var cert_type = ""
    private var reg_situation = ""

    /**
     * Each popup is built lazily on the first call to its builder method and stays null until
     * then; onDestroy dismisses the ones it checks when they are non-null.
     */
    private var showAreaDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    /**
     * Job category lists for a two-column picker: left holds the top-level entries, right holds
     * the children of the chosen entry.
     */
    private val LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> =
        ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX>()
    private val RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private val AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        ArrayList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private val rv_job_r_id: MutableList<String> = ArrayList<String>()
    private var rv_job_l_id = ""
    private var location = ""
    private var temporary_cityid = ""

    /**
     * Each certificate confirm appends the selected ids here; this class never clears the list, so
     * confirming again adds the same ids a second time.
     */
    private val rv_cert_r_id: MutableList<String> = ArrayList<String>()
    /**
     * Id of the chosen left-hand certificate category; bindCertDataList fills the right-hand list
     * only when this is non-empty.
     */
    private var rv_cert_l_id = ""
    private var cert_r_default = 0

    /**
     * Backing lists for the salary, education and experience grids; bindDigital clears and refills
     * them from DataComBean.
     */
    private val SalaryItemList: MutableList<SalaryitemBean> = ArrayList<SalaryitemBean>()
    private val EduItemList: MutableList<EduItemBean> = ArrayList<EduItemBean>()
    private val ExpBeanList: MutableList<ExpItemBean> = ArrayList<ExpItemBean>()
    private val AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private val LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> =
        ArrayList<CertCategoryBean.DataBean.CertBean>()
    private val RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        ArrayList<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private val JoinYearsItemList: MutableList<JoinYearsItemBean> =
        ArrayList<JoinYearsItemBean>()
    private val CooperationItemList: MutableList<CooperationItemBean> =
        ArrayList<CooperationItemBean>()
    /**
     * Categories in tab order, so index i here matches tab position i; onTabSelected reads tab_id
     * from this list.
     */
    private val MCateListBeanList: MutableList<MCateListBean.DataBean.ListBean> =
        ArrayList<MCateListBean.DataBean.ListBean>()

    /**
     * Id of the category whose tab is showing; it is sent as the scode of each search event.
     */
    private var tab_id = ""
    /**
     * Order matters: the layout must be set before any findViewById, and the service must exist
     * before initView triggers loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("招标信息")
        setContentView(R.layout.activity_enterprise_bidding_information)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // TextUtils.isEmpty treats null and "" the same, so the !! on the next line cannot throw.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
            findViewById<EditText>(R.id.tv_edit).setText(key)
        }
        initView()

    }

    private fun initView() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false so the default behaviour still runs.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchString = findViewById<EditText>(R.id.tv_edit).getText().toString()
                    // data.scode takes tab_id at the moment the user presses search, not when the
                    // delayed post fires.
                    val data = SingleBean()
                    data.data = searchString
                    data.scode = tab_id
                    // The no-argument Handler binds to the current thread's looper, so the event
                    // is posted on the main thread 300 ms after the search action.
                    Handler().postDelayed({
                        EventBusUtil.sendEvent(
                            Event("BiddingInformationKeyWord", data)
                        )
                    }, 300)
                    MyUtil.hideKeyboard(findViewById<EditText>(R.id.tv_edit))
                    true
                } else {
                    false
                }
            }

        })
        // onDialogStart shows the loading state here, and loadData ends it on every path: success,
        // failure, and a missing token.
        onDialogStart()
        loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (showJobOccupationDialog != null) {
            showJobOccupationDialog!!.dismiss()
        }

        if (showSalaryDialog != null) {
            showSalaryDialog!!.dismiss()
        }

        if (showCooperationDialog != null) {
            showCooperationDialog!!.dismiss()
        }

        if (showJoinYearsDialog != null) {
            showJoinYearsDialog!!.dismiss()
        }

        if (showEduDialog != null) {
            showEduDialog!!.dismiss()
        }

        if (showJobCertDialog != null) {
            showJobCertDialog!!.dismiss()
        }

    }


    /**
     * Views are matched by identity against findViewById, so only the iv_back view finishes the
     * activity.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }


        }
    }

    /**
     * Builds the request parameters on a TreeMap, so keys are kept in sorted order, after
     * Constant.putAddConstantParams has added its shared entries.
     */
    private fun loadData() {
        val map =
            (Constant.putAddConstantParams(TreeMap<String, String>())) as TreeMap<String, String>

        val token = ShareUtil(context).GetContent("token")

        // Without a stored token no request is sent and the loading state is simply ended, leaving
        // the pager empty.
        if (!TextUtils.isEmpty(token)) {
            // 全部类别分类
            map["token"] = token
            // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
            // views are touched directly in onResponse.
            retrofitHttpService.getMCateList(map).enqueue(object : Callback<MCateListBean> {
                override fun onResponse(
                    call: Call<MCateListBean?>,
                    response: Response<MCateListBean?>
                ) {
                    // The loading state is ended before parsing, so it closes even when parsing
                    // throws below.
                    onDialogEnd()
                    try {
                        // body() is dereferenced with !!, so a null body throws. The exception is
                        // caught below, a message is shown, and no tabs are built.
                        if (response.body()!!.code != null && response.body()!!
                                .code == 200
                        ) {
                            // Only the category list is cleared here; titles and fragments keep
                            // any earlier entries.
                            MCateListBeanList.clear()
                            if (response.body()!!.data != null && response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    val size = response.body()!!.data.list.size
                                    for (i in 0 until size) {
                                        titles.add(response.body()!!.data.list[i].name)
                                    }

                                    MCateListBeanList.addAll(response.body()!!.data.list)

                                    // The first category is recorded by hand because the tab
                                    // listener is added after setupWithViewPager, so the initial
                                    // selection of tab 0 never reaches onTabSelected.
                                    tab_id = MCateListBeanList[0].id

                                    // One fragment per title, built from the same server list; for
                                    // example, three categories give three fragments with ids
                                    // list[0..2].id.
                                    for (i in titles.indices) {
                                        fragments.add(
                                            BiddingInformationPageFragment.getInstance(
                                                response.body()!!.data.list.get(i).id.toString(),
                                                titles[i]
                                            )
                                        )
                                    }
                                    commonPageAdapter = CommonPageAdapter(
                                        supportFragmentManager, fragments, titles
                                    )
                                    val vp_pager = findViewById<ViewPager>(R.id.vp_pager)
                                    vp_pager.setAdapter(commonPageAdapter)
                                    // Keeps one page on each side of the current page alive while
                                    // swiping.
                                    vp_pager.setOffscreenPageLimit(1)
                                    // More than three tabs scroll horizontally; three or fewer
                                    // share the width, so four categories give a scrollable strip
                                    // and three a fixed one.
                                    if (titles.size > 3) {
                                        findViewById<TabLayout>(R.id.tb_layout).setTabMode(TabLayout.MODE_SCROLLABLE)
                                    } else {
                                        findViewById<TabLayout>(R.id.tb_layout).setTabMode(TabLayout.MODE_FIXED)
                                    }
                                    findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))

                                    findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                context!!,
                                                R.color.white
                                            )
                                        )
                                    )

                                    // Registered last so that only user tab changes, not the
                                    // initial setup, update tab_id.
                                    findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this@BiddingInformationActivity)

                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception while parsing, such as a null body or missing fields, ends
                        // up here and only shows a short toast.
                        Toast.makeText(this@BiddingInformationActivity, "加载失败", Toast.LENGTH_SHORT).show()
                    }
                }

                // Network or conversion failures also end the loading state before the toast.
                override fun onFailure(call: Call<MCateListBean?>, t: Throwable) {
                    onDialogEnd()
                    Toast.makeText(this@BiddingInformationActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            onDialogEnd()
        }


    }

    private fun bindDataList(searchString: String) {
    }

    /**
     * tab_id follows the selected tab because MCateListBeanList and the tabs come from the same
     * list in the same order; tab!! throws if a null tab is delivered.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {

        if (MCateListBeanList != null && MCateListBeanList.size > 0) {

            tab_id = MCateListBeanList[tab!!.position].id
        }

        // Only positions 0 and 1 reset paging; at any later position only tab_id changes.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
            }
            1 -> {
                tab_position = 1
                page = 1
            }
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // No-op
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // No-op
    }

    /**
     * The popup is created only on the first call and keeps the view inflated then; every call
     * inflates a fresh layout and wires that one.
     */
    private fun SalaryToastView(data: String) {

        val inflater = LayoutInflater.from(this)

        //加载弹窗布局
        val contentView = inflater.inflate(R.layout.dialog_layout_salary, null, false)
        //popwindow属性设置
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                true
            )
            //窗口进入和退出动画效果(底部)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            // With focus and outside touches turned off, the popup closes only through the cl_item
            // and confirm click handlers below.
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))//设置背景透明
            showSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景色设置
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        // Lookup or cast failures for any view in this block are swallowed by the empty catch,
        // leaving the popup partly wired.
        try {
            //控件初始化
            val cl_content = contentView.findViewById<View>(R.id.cl_content) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = contentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val textView = contentView.findViewById<View>(R.id.tv_title) as TextView
            // The title view is shown only when a non-empty title is passed in.
            if (!TextUtils.isEmpty(data)) {
                textView.visibility = View.VISIBLE
                textView.text = data
            }
            //设置列表管理器和adapter
            if (rv_job.getAdapter() == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rv_job.setLayoutManager(GridLayoutManager(context, 3))
                rv_job.adapter = adapter_job_salary
                val mHorSpace =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10) // 定义水平分割线
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mVerDrawer: Drawable =
                    ColorDrawable(color)
                rv_job.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mHorSpace,
                        mVerDrawer
                    )
                )
            } else {
                rv_job.adapter = adapter_job_salary
            }

            // Empties the right-hand job list; the null check always passes because the field is a
            // non-null val.
            if(RightItemList!=null)
                RightItemList.clear()
            cl_item.setOnClickListener(View.OnClickListener { v->
                showSalaryDialog!!.dismiss()
            })

            // salary becomes the chosen bean's id, or "" when nothing is chosen.
            tv_confirm.setOnClickListener(View.OnClickListener { v ->
                salary = ""
                if (salaryitemBean != null) {
                    salary = salaryitemBean!!.id
                }
                showSalaryDialog!!.dismiss()
            })

            // Clears every selection flag and the chosen bean, then pushes the list back into the
            // adapter so the grid redraws.
            tv_reset.setOnClickListener(View.OnClickListener { v->
                for (i in SalaryItemList.indices) {
                    SalaryItemList[i].setSelect(false)
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            })

        } catch (e: Exception) {

        }

    }

    /**
     * Turns DataComBean's parallel id/name arrays into item beans, filling the salary, education
     * and experience lists, then pushes them into the picker adapters.
     */
    private fun bindDigital() {

        if (DataComBean != null) {
            if (SalaryItemList != null)
                SalaryItemList.clear()
            if (EduItemList != null)
                EduItemList.clear()
            if (ExpBeanList != null)
                ExpBeanList.clear()

            // Entry i takes salary.id[i] with name_select[i]; id needs at least as many entries as
            // name_select, or indexing throws IndexOutOfBoundsException.
            if (DataComBean!!.salary != null && DataComBean!!.salary.name_select != null && DataComBean!!.salary.name_select.size > 0) {
                for (i in DataComBean!!.salary.name_select.indices) {
                    val salaryitemBean = SalaryitemBean()
                    salaryitemBean.id = DataComBean!!.salary.id[i]
                    salaryitemBean.name = DataComBean!!.salary.name_select[i]
                    SalaryItemList.add(salaryitemBean)
                }
            }
            // Only the id array is null-checked; a null report object or a name array shorter than
            // id throws here.
            if (DataComBean!!.report.id != null && DataComBean!!.report.id.size > 0) {
                for (i in DataComBean!!.report.id.indices) {
                    val reportItemBean = ReportItemBean()
                    reportItemBean.id = DataComBean!!.report.id[i]
                    reportItemBean.name = DataComBean!!.report.name[i]
                }
            }
            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id.size > 0) {
                for (i in DataComBean!!.mun.id.indices) {
                    val munItemBean = MunItemBean()
                    munItemBean.id = DataComBean!!.mun.id[i]
                    munItemBean.name = DataComBean!!.mun.name[i]
                }
            }

            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {
                for (i in DataComBean!!.welfare.indices) {
                    val welfareItemBean = WelfareItemBean()
                    welfareItemBean.id = (DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).id
                    welfareItemBean.name = (DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).name
                }
            }

            // Education and experience pair id[i] with name[i] the same way, so each name array
            // must be at least as long as its id array.
            if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                for (i in DataComBean!!.edu.id.indices) {
                    val eduItemBean = EduItemBean()
                    eduItemBean.id = DataComBean!!.edu.id[i]
                    eduItemBean.name = DataComBean!!.edu.name[i]
                    EduItemList.add(eduItemBean)
                }
            }

            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                for (i in DataComBean!!.exp.id.indices) {
                    val expItemBean = ExpItemBean()
                    expItemBean.id = DataComBean!!.exp.id[i]
                    expItemBean.name = DataComBean!!.exp.name[i]
                    ExpBeanList.add(expItemBean)
                }
            }

            // The two builder calls must come first, because they assign the lateinit adapters
            // that the updatalist calls below use.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            adapter_job_salary!!.updatalist(SalaryItemList)
            adapter_edu!!.updatalist(EduItemList)
            adapter_exp!!.updatalist(ExpBeanList)
        }

    }

    /**
     * A single popup holds two grids, education in rv and experience in rv_exp, and confirms both
     * choices at once.
     */
    private fun EduToastView(data: String) {

        val inflater = LayoutInflater.from(this)

        //加载弹窗布局
        val contentView = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        //popwindow属性设置
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                true
            )
            //窗口进入和退出动画效果(底部)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))//设置背景透明
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景色设置
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        try {
            //控件初始化
            val cl_content = contentView.findViewById<View>(R.id.cl_content) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = contentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job = contentView.findViewById<View>(R.id.rv) as RecyclerView
            val rv_exp = contentView.findViewById<View>(R.id.rv_exp) as RecyclerView
            //设置列表管理器和adapter
            if (rv_job.getAdapter() == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rv_job.setLayoutManager(GridLayoutManager(context, 3))
                rv_job.adapter = adapter_edu
                val mHorSpace =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10) // 定义水平分割线
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mVerDrawer: Drawable =
                    ColorDrawable(color)
                rv_job.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mHorSpace,
                        mVerDrawer
                    )
                )
            } else {
                rv_job.adapter = adapter_edu
            }

            // The experience grid is set up like the education grid: on a fresh inflation it gets
            // a new three-column adapter over ExpBeanList.
            if (rv_exp.getAdapter() == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rv_exp.setLayoutManager(GridLayoutManager(context, 3))
                rv_exp.adapter = adapter_exp
                val mHorSpace =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10) // 定义水平分割线
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mVerDrawer: Drawable =
                    ColorDrawable(color)
                rv_exp.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mHorSpace,
                        mVerDrawer
                    )
                )
            } else {
                rv_exp.adapter = adapter_exp
            }
            cl_item.setOnClickListener(View.OnClickListener { v->
                showEduDialog!!.dismiss()
            })

            // The last selected entry wins; for example, if EduItemList[1] and [3] are both
            // selected, edu takes [3]'s id. When nothing is selected, edu and exp keep their
            // previous values.
            tv_confirm.setOnClickListener(View.OnClickListener { v ->
                for (i in EduItemList.indices) {
                    if (EduItemList[i].select) {
                        edu = EduItemList[i].id
                    }
                }
                for (i in ExpBeanList.indices) {
                    if (ExpBeanList[i].select) {
                        exp = ExpBeanList[i].id
                    }
                }
                showEduDialog!!.dismiss()
            })

            // Unlike confirm, reset clears edu and exp first, then clears the flags and redraws
            // both grids.
            tv_reset.setOnClickListener(View.OnClickListener { v->
                edu = ""
                exp = ""
                for (i in EduItemList.indices) {
                    EduItemList[i].select = false
                }
                adapter_edu.updatalist(EduItemList)
                for (i in ExpBeanList.indices) {
                    ExpBeanList[i].select = false
                }
                adapter_exp.updatalist(ExpBeanList)
            })

        } catch (e: Exception) {

        }

    }

    /**
     * Two-level certificate picker: categories on the left and the certificates of the chosen
     * category on the right, both filled by bindCertDataList.
     */
    private fun CertToastView(data: String) {

        val inflater = LayoutInflater.from(this)

        //加载弹窗布局
        val contentView = inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        //popwindow属性设置
        if (showJobCertDialog == null) {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            showJobCertDialog = PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            //窗口进入和退出动画效果(底部)
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))//设置背景透明
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景色设置
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        try {
            //控件初始化
            val cl_content = contentView.findViewById<View>(R.id.cl_content) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = contentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job_l = contentView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = contentView.findViewById<View>(R.id.rv_job_r) as RecyclerView
            //设置列表管理器和adapter
            if (rv_job_l.getAdapter() == null) {
                // The left list uses a vertical LinearLayoutManager, not a grid, because it is a
                // single column of categories.
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_job_l.setLayoutManager(LinearLayoutManager(context))
                rv_job_l.adapter = adapter_cert_l
            } else {
                rv_job_l.adapter = adapter_cert_l
            }

            // This empties the job picker's right list, not the certificate list, which
            // bindCertDataList rebuilds.
            if(RightItemList!=null){
                RightItemList.clear()
            }

            if (rv_job_r.getAdapter() == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_job_r.setLayoutManager(LinearLayoutManager(context))
                rv_job_r.adapter = adapter_cert_r
            } else {
                rv_job_r.adapter = adapter_cert_r
            }

            cl_item.setOnClickListener(View.OnClickListener {v->
            showJobCertDialog!!.dismiss()
            })

            // Selected certificate ids are appended to rv_cert_r_id and their names joined with
            // commas, so names A and B give "A,B," and then "A,B" after the trailing comma is
            // trimmed.
            tv_confirm.setOnClickListener(View.OnClickListener { v ->
                var msg = ""
                for (i in AllRightCertItemList.indices) {
                    if (AllRightCertItemList[i].isSelect) {
                        rv_cert_r_id.add(AllRightCertItemList[i].id)
                        msg = msg + AllRightCertItemList[i].name + ","
                    }
                }
                msg = MyUtil.trimBothEndsChars(msg, ",")
                showJobCertDialog!!.dismiss()
            })

            // Reset clears the right list, all selection flags and rv_cert_l_id, so the rebuild
            // below leaves the right side empty.
            tv_reset.setOnClickListener(View.OnClickListener { v ->
                adapter_cert_r.setId("")
                if (RightCertItemList != null) {
                    RightCertItemList.clear()
                }
                adapter_cert_r.updatalist(RightCertItemList)
                for (i in LeftCertItemList.indices) {
                    LeftCertItemList[i].setSelect(false)
                }
                for (i in AllRightCertItemList.indices) {
                    AllRightCertItemList[i].setSelect(false)
                }
                rv_cert_l_id = ""
                bindCertDataList("")
            })

            // Each open rebuilds both lists from certCategoryBean; a null certCategoryBean throws
            // there, and the catch below swallows it.
            bindCertDataList("")
            // With a non-empty title the content is redrawn and the popup refreshed in place.
            if (!TextUtils.isEmpty(data)) {
                contentView.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Rebuilds both certificate lists: it clears every category's select flag, copies all
     * categories to the left, and, if a category id is stored, marks that category and loads its
     * children on the right.
     */
    private fun bindCertDataList(searchString: String?) {

        LeftCertItemList.clear()
        RightCertItemList.clear()
        val size = certCategoryBean!!.cert.size
        for (i in 0 until size) {
            certCategoryBean!!.cert[i].select = false
        }

        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l!!.updatalist(LeftCertItemList)
        // Defaults to 0, so when no category matches rv_cert_l_id, category 0's children are shown
        // without being marked; with an empty cert list, cert[0] throws IndexOutOfBoundsException.
        var id = 0
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            val size = certCategoryBean!!.cert.size
            // If several categories share the id, the last match is both marked and used; for
            // example, rv_cert_l_id "7" matching cert[2] loads cert[2].list on the right.
            for (i in 0 until size) {
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)) {
                    certCategoryBean!!.cert[i].select=true
                    id = i
                }
            }
            if (certCategoryBean!!.cert[id]!!.list != null && certCategoryBean!!.cert[id]!!.list.size>0) {
                RightCertItemList.addAll(certCategoryBean!!.cert[id]!!.list)
                adapter_cert_r!!.updatalist(RightCertItemList)
                // A non-empty search string is passed to the right adapter's setId after the list
                // is loaded.
                if (!TextUtils.isEmpty(searchString)) {
                    adapter_cert_r!!.setId(searchString)
                    for (i in RightCertItemList.indices) {
                        if (rv_job_r_id.equals(RightCertItemList[i].id)) {
                        }
                    }
                }
            }
            // Runs even when the matched category has no children, so the right adapter is
            // refreshed with an empty list.
            adapter_cert_r!!.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(searchString)) {
                adapter_cert_r!!.setId(searchString)
            }
        }

        // Both adapters are notified at the end, so the left list redraws even when no category id
        // is stored.
        adapter_cert_l!!.notifyDataSetChanged()
        adapter_cert_r!!.notifyDataSetChanged()

    }

    /**
     * Same popup pattern as the salary picker, over JoinYearsItemList in a three-column grid with
     * an optional title.
     */
    private fun JoinYearsToastView(data: String) {
        val inflater = LayoutInflater.from(this)

        //加载弹窗布局
        val contentView = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        //popwindow属性设置
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                true
            )
            //窗口进入和退出动画效果(底部)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))//设置背景透明
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //背景色设置
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        try {
            //控件初始化
            val cl_content = contentView.findViewById<View>(R.id.cl_content) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = contentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_confirm = contentView.findViewById<View>(R.id.tv_confirm) as TextView
            val rv_job = contentView.findViewById<View>(R.id.rv) as RecyclerView
            val textView = contentView.findViewById<View>(R.id.tv_title) as TextView
            if (!TextUtils.isEmpty(data)) {
                textView.visibility = View.VISIBLE
                textView.text = data
            }
            //设置列表管理器和adapter
            if (rv_job.getAdapter() == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rv_job.setLayoutManager(GridLayoutManager(context, 3))
                rv_job.adapter = adapter_join_years
                val mHorSpace =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10) // 定义水平分割线
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val mVerDrawer: Drawable =
                    ColorDrawable(color)
                rv_job.addItemDecoration(
                    NormalVerGLRVDecoration(
                        mHorSpace,
                        mVerDrawer
                    )
                )
            } else {
                rv_job.adapter = adapter_join_years
            }
            cl_item.setOnClickListener(View.OnClickListener {v->
                showJoinYearsDialog!!.dismiss()
            })

            // The last selected entry's id becomes join_years; when nothing is selected,
            // join_years keeps its previous value.
            tv_confirm.setOnClickListener(View.OnClickListener { v ->
                for (i in JoinYearsItemList.indices) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
            })

            // Clears join_years and every flag, then redraws the grid.
            tv_reset.setOnClickListener(View.OnClickListener { v->
                join_years = ""
                for (i in JoinYearsItemList.indices) {
                    JoinYearsItemList[i].select = false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            })

        } catch (e: Exception) {

        }
    }



    /**
     * Runs on the main thread, so it can update the adapter directly; it keeps the join-years grid
     * single-select.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            // Events with any other scode are ignored.
            if (event.scode == "rv_join_years") {
                // join_years is cleared first, so a payload that matches no list entry leaves it
                // empty; a null payload clears it without changing any flags.
                join_years=""
                 if (event.data != null) {
                     // The payload must be a JoinYearsItemBean, or the cast throws
                     // ClassCastException.
                     val selectedItem = event.data as JoinYearsItemBean
                     val size = JoinYearsItemList.size
                     for (i in 0 until size) {
                         JoinYearsItemList.get(i).select = false
                     }
                     val size1 = JoinYearsItemList.size
                     for (i in 0 until size1) {
                         // Matching is by id, and the first match wins because of the break; for
                         // example, selecting id "2" clears all flags, then marks only the entry
                         // whose id is "2".
                         if (JoinYearsItemList.get(i).id.equals(selectedItem.id)) {
                             join_years = selectedItem.id
                             JoinYearsItemList.get(i).select = true
                             break
                         }
                     }
                     adapter_join_years!!.updatalist(JoinYearsItemList)
                 }
            }
        }
    }

    /**
     * Returns true for the base class's isRegisterEventBus hook; onEventReceived receives events
     * only while this activity is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
