package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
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
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchCompaniesAndPositionsLietouActivity :
    MBaseActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var titles = mutableListOf<String>()
    private var fragments = mutableListOf<Fragment>()

    private var showEduDialog: PopupWindow? = null
    private var showJoinYearsDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null

    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = mutableListOf()
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Paging starts at page 1 with 10 items per page.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid: String = ""
    private var page_total: Int = 1
    private var page_num: Int = 1

    private var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2? = null
    private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2? = null
    private var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter? = null

    /**
     * Selects which list and loader are active. 0 and 1 are handled explicitly, and everything
     * else is treated as the third tab.
     */
    private var tab_position: Int = 0

    private var commonPageAdapter: CommonPageAdapter? = null

    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private var salaryitemBean: SalaryitemBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var cert_r_default: Int = 0

    private var adapter_edu: JobItemEduAdapter? = null
    private var adapter_exp: JobItemExpAdapter? = null
    private var edu: String = ""
    private var exp: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var three_cityid: String = ""

    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    private var location_select: String = ""
    private var keyword: String = ""
    private var join_years: String = ""
    private var report: String = ""

    private var adapter_join_years: JobItemJoinYearsAdapter? = null
    private var adapter_cooperation: JobItemCooperationAdapter? = null
    private var join_type: String = ""
    private var social_time: String = ""
    private var cert_type: String = ""
    private var reg_situation: String = ""
    private var hy: String = ""
    private var adapter_cert_l: CertItemLeftAdapter? = null
    private var adapter_cert_r: CertItemRightAdapter? = null

    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> =
        mutableListOf()
    private var adapter_l: JobItemLeftAdapter? = null
    private var adapter_r: JobItemRightAdapter? = null
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    private var rv_job_r_id: MutableList<String> = mutableListOf()
    private var rv_job_l_id: String = ""
    private var location: String = ""
    private var temporary_cityid: String = ""

    private var rv_cert_r_id: MutableList<String> = mutableListOf()
    private var rv_cert_l_id: String = ""

    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf()
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var adapter_job_salary: JobItemSalaryAdapter? = null

    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf()
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> =
        mutableListOf()
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    private var DataComBean: ComBean.DataBean? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var tab_search = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search_companiesand_positions)
        // The list starts visible and the no-data view hidden, before any request returns.
        findViewById<LinearLayout>(R.id.ll_item_no_data).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE


        retrofitHttpService = RetrofitUtils
            .getRetrofit()
            .create(RetrofitHttpService::class.java)

        if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
            tab_search = intent.getStringExtra("tab_search") as String
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            keyword = intent.getStringExtra("key") as String
            findViewById<EditText>(R.id.tv_edit).setText(keyword)
            if (!TextUtils.isEmpty(keyword)) {
                findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid") as String
        }
        // provinceid is set before initView() and the data loads. Only a non-empty stored value
        // replaces the "" default.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
            provinceid = ShareUtil(context).GetContent("home_province_id") as String
        }
        initView()
        initAreaData()
        loadJobData()
        AreaToastView("")
        // An "tab_position" extra that is not numeric makes toInt() throw here. An index with no
        // tab makes getTabAt() return null so the !! throws. Neither is caught on this branch.
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_position"))) {
            tab_position = (intent.getStringExtra("tab_position") as String).toInt()
            findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position)!!.select()
        } else {
            // Without "tab_position", the tab comes from "tab_search". A parse failure or missing
            // tab is swallowed here, and tab_position keeps its last value (0 unless set).
            try {
                if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
                    tab_search = intent.getStringExtra("tab_search") as String
                    tab_position = tab_search.toInt()
                }
                findViewById<TabLayout>(R.id.tb_layout).getTabAt(tab_position)!!.select()
            } catch (e: Exception) {
            }
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
        }
        // The loader follows tab_position: 0 calls loadData(), 1 calls loadData2(), and any other
        // value, negative ones included, calls loadData3().
        if (tab_position == 0) {
            loadData()
        } else if (tab_position == 1) {
            // autoRefreshAnimationOnly() only plays the refresh animation. The data load is
            // started directly by the call that follows.
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
            loadData2()
        } else {
            if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
            }
            loadData3()
        }
        // Use the cached company data if present, otherwise fetch it
        val s = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(s)) {
            // If the cached JSON fails to parse, the exception is swallowed, DataComBean stays
            // null and no network fetch follows.
            try {
                // The cache holds a ComBean.DataBean serialized by loadDataCom(). Both sides must
                // keep the same type.
                val job = Gson().fromJson(s, ComBean.DataBean::class.java)
                DataComBean = job
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
        getCertClassify()
        getCert()
    }

    /**
     * Fetches the company data and, on code 200 with non-null data, stores it as JSON under
     * "all_com". Later onCreate calls then read it instead of fetching.
     */
    private fun loadDataCom() {
        var map = TreeMap<String, String>()
        // The cast relies on putAddConstantParams handing back the same TreeMap type. Parameters
        // stay ordered by key.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getCom(map)
            .enqueue(object : Callback<ComBean?> {
                override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                    // onDialogEnd() runs in both callbacks, so the loading dialog closes whether
                    // the request succeeds or fails.
                    onDialogEnd()
                    // A null body makes the !! throw, and the catch swallows it. Then nothing is
                    // cached or bound.
                    try {
                        if (response.body()!!.code == 200) {
                            val job = response.body()!!.data
                            if (job != null) {
                                val gson = Gson()
                                // The data is written to the cache before it is bound. A
                                // bindDigital() failure therefore still leaves the cache filled.
                                val s = gson.toJson(response.body()!!.data)
                                ShareUtil(context).SetContent("all_com", s)

                                DataComBean = job
                                bindDigital()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Declared after onCreate but initialized at construction, so it already holds "" when
     * onCreate assigns it.
     */
    private var provinceid: String = ""

}
