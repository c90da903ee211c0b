package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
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
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Search screen with two tabs, talent and certificates. tab_position picks which loader, list
 * adapter and filter bar are used.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var tab_position = 0 // 0人才、1证书
    private var commonPageAdapter: CommonPageAdapter? = null
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2? = null
    private var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2? = null
    private var ItemList2:MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList();
    private var ItemList:MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList();
    /**
     * Starts at 1. Refresh and search reset it to 1, and load-more increments it.
     */
    private var page = 1 //第一页
    private var pagesize = 10 //一页显示个数

    private var cityid = "" //岗位城市id
    private var page_total = 1 //总页数
    private var page_num = 1 //个数

    private var key = "" //关键字
    private var salary = "" //月薪
    private var cityname = "" //城市名
    private var city_classid = "" //地区分类id
    private var welfare = "" //福利
    private var edu = "" //学历
    private var exp = "" //经验
    private var zph_id = ""
    private var jobid = "" //分类id
    private var mun = "" //数量
    private var cert_type_son = "" //证书认证方（发证机构）id
    private var three_cityid = "" //3级城市id

    private var CityBean: MultiCityBean.DataBean? = null

    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList() //大地区列表

    private var location_select = "" //地区筛选
    private var keyword = "" //找证书关键字
    private var join_years = "" //入驻年限
    private var report = "" //举报率
    private var join_type = "" //合作方式
    private var social_time = "" //社保时间
    private var cert_type = "" //证书类型
    private var reg_situation = "" //注册情况

    private var adapter_l: JobItemLeftAdapter? = null
    private var adapter_r: JobItemRightAdapter? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList() //职位选择分类左
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList() //职位选择分类右
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList() //职位选择分类右全部合计结果
    private var rv_job_r_id: MutableList<String> = ArrayList() //职位筛选id全部合计结果
    private var rv_job_l_id = "" //左侧选择分类id
    private var temporary_cityid = "" //重置临时信息

    private var adapter_Area: JobItemAreaAdapter? = null

    private var adapter_cert_l: CertItemLeftAdapter? = null
    private var adapter_cert_r: CertItemRightAdapter? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var rv_cert_r_id: MutableList<String> = ArrayList() //证书选择分类id全部合计结果
    private var rv_cert_l_id = "" //左侧选择分类id
    private var cert_r_default = 0 //默认证书

    private var adapter_job_salary: JobItemSalaryAdapter? = null
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList() //月薪选择分类

    private var adapter_edu: JobItemEduAdapter? = null
    private var EduItemList: MutableList<EduItemBean> = ArrayList() //学历选择分类

    private var adapter_exp: JobItemExpAdapter? = null
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList() //经验选择分类

    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList() //证书选择分类右全部合计结果
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList() //证书选择分类左
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList() //证书选择分类右

    private var adapter_join_years: JobItemJoinYearsAdapter? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList() //入驻年限

    private var adapter_cooperation: JobItemCooperationAdapter? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList() //合作方式

    private var DataComBean: ComBean.DataBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var certBean: CertBean.DataBean? = null
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    private var rvJobList: MutableList<JobListBean> = ArrayList() //暂存已点击的item

    private var showJobOccupationDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search_companiesand_positions2)
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // TextUtils.isEmpty is true for null as well as "", so the !! below only runs on a
        // non-null, non-empty extra; otherwise zph_id keeps its "" default.
        if (!TextUtils.isEmpty(intent.getStringExtra("zph_id"))) {
            zph_id = intent.getStringExtra("zph_id")!!
        }
        // The keyword from the intent is also shown in the box, so the first load and the visible
        // text agree.
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
            findViewById<EditText>(R.id.tv_edit).setText(key)
        }
        // initView creates both list adapters, attaches one to rv_view and wires the refresh and
        // search listeners, so it has to run before the first load below.
        initView()
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            AreaToastView("")
        } else {
            AreaToastView("")
        }
        initAreaData()
        loadJobData()
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }
        // The company data is cached as JSON under "all_com". When the cache exists, no request is
        // sent. If parsing throws, the exception is swallowed, bindDigital is skipped, and no
        // fetch is made.
        val allCom = ShareUtil(context).GetContent("all_com")
        if (TextUtils.isEmpty(allCom)) {
            loadDataCom()
        } else {
            try {
                DataComBean = Gson().fromJson(allCom, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        }
        getCertClassify()
        getCert()
    }


    /**
     * Fetches the company data. On code 200 with non-null data, it writes the JSON to "all_com"
     * for later launches, keeps it in DataComBean and binds it. Any exception, including a null
     * body hitting !!, is swallowed and leaves the previous state.
     */
    private fun loadDataCom() {
        val stringMap = Constant.putAddConstantParams(
            TreeMap<String, String>()
        ) as TreeMap<String, String>
        retrofitHttpService.getCom(stringMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // Ends the dialog before touching the body, so it closes even when parsing below
                // throws. onFailure does the same.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            // Serialized with the same Gson type that onCreate reads back from
                            // "all_com", so the cache round-trips as ComBean.DataBean.
                            val dataToken = gson.toJson(response.body()!!.data)
                            ShareUtil(context).SetContent("all_com", dataToken)
                            DataComBean = response.body()!!.data
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<EditText>(R.id.tv_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_salary_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_location_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_position_tab).setOnClickListener(this)

        titles.add("找人才")
        titles.add("找证书")

        // One fragment per title, in title order, so page index matches tab index. Both are
        // created with the same factory and an empty second argument.
        for (i in titles.indices) {
            when (i) {
                0 -> fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i],""))
                1 -> fragments.add(HomeOfficeItemPageFragment.getInstance(titles[i],""))
            }
        }
        commonPageAdapter = CommonPageAdapter(this!!.supportFragmentManager,fragments,titles)
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager))
        //取消点击背景
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context!!,R.color.white)))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)


        //RV控件
        //设置刷新控件
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshHeader(ClassicsHeader(context))
        //设置加载控件
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setRefreshFooter(ClassicsFooter(context))
        //设置是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        //设置是否启用自动上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // A pull-to-refresh always restarts from page 1 for whichever tab is current.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener({ refreshLayout: RefreshLayout ->
                    page = 1
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData2()
                    }
            })
        // page is incremented before the loader runs, so the loader sees the number of the page
        // being requested, e.g. 1 then 2 on the first load-more.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener({ refreshLayout: RefreshLayout ->
                page++
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
            })

        val manager = object : LinearLayoutManager(this.context) {}
        // ItemList2 and ItemList are the lists handed to the certificate and talent adapters,
        // respectively.
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(this.context!!,ItemList2)
        officeItemPageAdapter = HomeOfficeItemPageEnterpriseAdapter2(this.context!!,ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        // officeItemPageAdapter (talent, tab 0) is attached first. certItemPageAdapter is built
        // here but not attached in this method.
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        //添加分割线
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))

        // Shows only the filter bar for the current tab: ll_resume_tab for talent, ll_cert_tab for
        // certificates.
        if (tab_position == 0) {
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }

        // The clear button follows the text. beforeTextChanged sees the old text and
        // afterTextChanged the new one, so afterTextChanged sets the final visibility.
        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // On the keyboard's search action, this hides the keyboard, takes the box text as the
        // keyword, restarts from page 1 and reloads the current tab.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Constant.hideInputMethod(context, v)
                // key only changes here, on the search action. Typing alone never changes the
                // query.
                key = v!!.text.toString()
                if (tab_position == 0) {
                    page = 1
                    loadData()
                } else {
                    page = 1
                    loadData2()
                }
                true
            }
            false
        }
        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)
    }


}
