package com.bradano.pingdiqiliepin.enterprise.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
 * Search screen with two tabs: index 0 lists resumes (talent) through loadData(), index 1 lists
 * certificates through loadData2(). Every reload branches on tab_position the same way.
 */
class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Matches the ViewPager tab index: 0 is talent, 1 is certificates. It stays 0 throughout
     * onCreate, so the first load is always loadData().
     */
    private var tab_position = 0
    lateinit var retrofitHttpService: RetrofitHttpService
    private val titles: MutableList<String> = ArrayList() //页卡内容
    private val fragments: MutableList<Fragment> = ArrayList()

    private val ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> =
        ArrayList() //证书列表
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> =
        ArrayList() //简历列表
    private lateinit var commonPageAdapter: CommonPageAdapter //页卡适配器
    private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2? = null //证书列表适配器
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2 //列表适配器
    /**
     * Pages are 1-based. Refresh resets this to 1, and load-more never moves it past page_total.
     */
    private var page = 1 //第几页（第一页为1）
    private var pagesize = 10 //每页显示信息条数
    var cityid = "" //城市ID
    /**
     * With the default of 1, load-more does nothing until a response raises page_total.
     */
    private var page_total = 1 //最后一页(默认为1)
    var key = "" //关键字
    private var salary: String? = "" //薪酬要求(默认不限)
    private var cityname = "" //城市名称
    private var city_classid = "" //地区ID
    private var welfare: String? = "" //企业福利(默认不限)
    private var edu: String? = "" //学历要求
    private var exp: String? = "" //工作年限
    var zph_id = ""
    var jobid = ""
    var mun: String? = ""

    private var cert_type: String? = ""

    private var cert_type_son: String? = ""

    private var
            provinceid = 0

    private var three_cityid: String? = "" //城市ID


    private lateinit var adapter_Area: JobItemAreaAdapter
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var DataComBean: ComBean.DataBean? = null


    private var location_select: String? = ""


    private var keyword: String? = "" //住哟选中类型关键字


    private var join_years: String? = "" //企业服务年限


    private var report: String? = "" //经济数据


    private var join_type: String? = "" //合作模式
    private var social_time: String? = "" //公司年限


    private var reg_situation: String? = "" //工商注册范围

    private var showAreaDialog: PopupWindow? = null
    private lateinit var CityBean: MultiCityBean.DataBean


    /* 选择职位start*/
    private var showJobOccupationDialog: PopupWindow? = null
    private lateinit var multiJobBean: MultiJobBean.DataBean

    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var adapter_l: JobItemLeftAdapter? = null
    private var adapter_r: JobItemRightAdapter? = null
    private var rv_job_r_id: MutableList<String> = ArrayList()
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    private var rv_job_l_id = "" //职位大类ID
    var temporary_cityid = ""
    /* 选择职位end*/


    /* 选择薪资start*/
    private var showSalaryDialog: PopupWindow? = null
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var adapter_job_salary: JobItemSalaryAdapter? = null
    var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()
    var salaryitemBean: SalaryitemBean? = null
    /* 选择薪资end*/


    /*选择学历start*/
    private var showEduDialog: PopupWindow? = null
    var EduItemList: MutableList<EduItemBean> = ArrayList()
    private var adapter_edu: JobItemEduAdapter? = null
    /*选择学历end*/


    /*选择经验start*/
    var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var adapter_exp: JobItemExpAdapter? = null
    /*选择经验end*/


    /* 选择证书start*/
    private var showJobCertDialog: PopupWindow? = null
    private var rv_cert_r_id: MutableList<String> = ArrayList()

    private var rv_cert_l_id = "" //证书大类ID


    private lateinit var certCategoryBean: CertCategoryBean.DataBean
    var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var adapter_cert_l: CertItemLeftAdapter? = null
    private var adapter_cert_r: CertItemRightAdapter? = null
    private var certBean: CertBean.DataBean? = null
    private var cert_r_default = 0


    /* 选择证书end*/


    /* 加入年限start*/
    private var showJoinYearsDialog: PopupWindow? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var adapter_join_years: JobItemJoinYearsAdapter? = null
    /* 加入年限end*/

    /* 合作方式start*/
    private var showCooperationDialog: PopupWindow? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private var adapter_cooperation: JobItemCooperationAdapter? = null
    /* 合作方式end*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search_companiesand_positions2)
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Extras that are missing or empty leave zph_id and key at "", so the later requests send
        // an empty value rather than null.
        if (!TextUtils.isEmpty(intent.getStringExtra("zph_id"))) {
            zph_id = intent.getStringExtra("zph_id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!

            findViewById<EditText>(R.id.tv_edit).setText(key)
            loadData()
        }
        initView()
        TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))

        //定位 start

        AreaToastView("")

        //定位 end
        initAreaData()
        loadJobData()
        if (tab_position == 0) {
            loadData()
        } else {
            loadData2()
        }

        // The cached "all_com" JSON is used in place of a request. If it fails to parse, the
        // exception is swallowed and DataComBean stays null, and loadDataCom() is not called as a
        // fallback.
        val all_com: String = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(
                    all_com,
                    ComBean.DataBean::class.java
                )
                bindDigital()
            } catch (e: Exception) {

            }
        } else {
            loadDataCom()
        }

        getCertClassify()
        getCert()


    }

    private fun loadDataCom() {
        val hashMap = TreeMap<String, String>()
        val map =
            Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        // The body is read with !!, so a null body or a non-200 code is absorbed by the catch. In
        // that case nothing is cached and bindDigital() is not called.
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(
                call: Call<ComBean>,
                response: Response<ComBean>
            ) {
                // The loading dialog is ended on both success and failure, so neither path leaves
                // it showing.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            // Only a 200 response with non-null data is cached. Later launches
                            // read this cache and skip the request.
                            ShareUtil(context).SetContent(
                                "all_com",
                                Gson().toJson(response.body()!!.data)
                            )
                            DataComBean = dataBean

                            bindDigital()
                        }

                    }
                } catch (ignore: Exception) {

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

        // Fragment order follows titles, so fragment 0 is talent and fragment 1 is certificates.
        // Both use the same fragment class and differ only by title.
        for (i in titles.indices) {
            if (i == 0) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles.get(i), ""))
            } else if (i == 1) {
                fragments.add(HomeOfficeItemPageFragment.getInstance(titles.get(i), ""))
            }
        }

        commonPageAdapter =
            CommonPageAdapter(supportFragmentManager, fragments, titles) //创建适配器
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter

        // Keeps one neighbouring page alive. With two tabs, both fragments stay in memory.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager)) //关联


        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Auto load-more is off, so the next page loads only on an explicit pull-up gesture.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // A refresh always restarts from page 1 for whichever tab is active.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshlayout: RefreshLayout ->
            page = 1
            if (tab_position == 0) {
                loadData()
            } else {
                loadData2()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            if (page < page_total) {
                page += 1
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }

            } else {
                page = page_total
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            }


        }


        val linearLayoutManager = object : LinearLayoutManager(context) {
        }
        // Both adapters are built up front, but only the resume adapter is attached here, matching
        // tab_position 0. The certificate adapter stays detached until something else attaches it.
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(context!!, ItemList2) //创建列表适配器
        officeItemPageAdapter = HomeOfficeItemPageEnterpriseAdapter2(context!!, ItemList) //创建列表适配器
        findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter

        // Adds a dp_10 separator between rows of the shared list.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(
                    R.dimen.dp_10
                ), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )

        //找人才标签
        if (tab_position == 0) {
            // During setup this branch always shows the talent filter row and hides the
            // certificate row.
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.GONE
        } else {
            //找证书标签
            findViewById<LinearLayout>(R.id.ll_cert_tab).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility = View.GONE
        }

        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object : TextWatcher {
            // beforeTextChanged sees the old text. afterTextChanged sees the new text and runs
            // last, so its result decides whether the clear icon shows.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }
        })


        // Only the IME search action is handled. Returning false for other actions leaves their
        // default behaviour in place.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key: String = findViewById<EditText>(R.id.tv_edit).text.toString()
                // An empty query shows a toast and keeps the previous key and page, so the list is
                // not reloaded. The action is still consumed.
                if (TextUtils.isEmpty(key)) {
                    keyword = ""
                    showToast("请选择关键词")
                    return@setOnEditorActionListener true

                } else {
                    // A typed search clears the selected-type keyword and restarts at page 1
                    // before storing the new key and reloading.
                    keyword = ""
                    page = 1
                    this.key = key
                    // Writing the same text back still fires the TextWatcher, which re-syncs the
                    // clear icon.
                    findViewById<EditText>(R.id.tv_edit).setText(key)
                    if (tab_position == 0) {
                        loadData()
                    } else {
                        loadData2()
                    }
                }
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)


    }


}
