/*
 * Hosts a searchable list of bidding notices split into category tabs, plus bottom popup filters
 * for salary, education and experience, certificates and years in the trade. onCreate builds the
 * HTTP service and calls initView, which shows the loading dialog and calls loadData; a successful
 * load fills the category list and gives each category a tab backed by a
 * BiddingInformationPageFragment. A search sends the keyword and the current tab's category id
 * (tab_id) over EventBus; onTabSelected keeps tab_id in step with the selected tab. Each popup
 * builder keeps its choice in fields: salary, edu, exp, join_years and the certificate id lists.
 * These are set by the popup's confirm button or, for join_years, by an EventBus event.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 招标信息
 */
class BiddingInformationActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Categories from the last successful load, in tab order; onTabSelected reads it by tab
     * position, so its index i must match tab i.
     */
    private var MCateListBeanList= mutableListOf<MCateListBean.DataBean.ListBean>()
    /**
     * Category id of the tab in use; empty until a load succeeds, then sent as scode with every
     * search keyword.
     */
    private var tab_id=""
    //region
    private var tab_position = 0
    /**
     * Assigned only in a successful load response; reading it before then throws, because it is
     * lateinit.
     */
    private lateinit var commonPageAdapter: CommonPageAdapter
    /**
     * Tab titles; entry i pairs with fragments[i] and with the category at the same index of the
     * response list.
     */
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Set back to 1 when tab 0 or tab 1 is selected; other tab positions leave it as it is.
     */
    private var page:Int=1
    lateinit var retrofitHttpService: RetrofitHttpService
    private var pagesize: Int = 10
    private var page_total=1
    /**
     * Holds the "key" intent extra when one is given, and that text is also put in the search box.
     */
    private var key=""  //搜索关键词
    private var cityname=""  //选择的地点
    private var cityid=""
    private var city_classid=""
    private var CityBean: MultiCityBean.DataBean?=null
    private var reg_situation =""
    private var location =""

    private var showAreaDialog: PopupWindow?=null   //工作地点
    private var AreaItemBeanList= mutableListOf<AreaItemBean>()
    private lateinit var adapter_Area: JobItemAreaAdapter
    private var location_select =""
    private var keyword =""
    private var three_cityid =""

    /**
     * Built on the first call to SalaryToastView and kept for later calls; onDestroy dismisses it
     * if it exists.
     */
    private var showSalaryDialog: PopupWindow?=null //月薪
    private var SalaryItemList= mutableListOf<SalaryitemBean>()
    /**
     * The salary item the confirm button reads; reset sets it to null.
     */
    private var salaryitemBean: SalaryitemBean?=null
    /**
     * Salary id chosen on confirm; empty when no item was held at confirm time.
     */
    private var salary =""
    private lateinit var adapter_job_salary: JobItemSalaryAdapter

    private var EduItemList= mutableListOf<EduItemBean>()
    private var ExpBeanList= mutableListOf<ExpItemBean>()

    private var showEduDialog: PopupWindow?=null //学历及经验
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_exp: JobItemExpAdapter
    /**
     * Education id from the last confirm; it keeps its old value when confirm finds no selected
     * item, and only reset empties it.
     */
    private var edu =""
    /**
     * Experience id, under the same rules as edu.
     */
    private var exp =""


    private var cert_r_default = 0
    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    /**
     * Every second-level certificate item; the certificate confirm scans this list, not
     * RightCertItemList, for isSelect flags.
     */
    private var AllRightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var showJobCertDialog: PopupWindow?=null //证书
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightAdapter
    /**
     * Each certificate confirm appends the ids of selected items to what this list already holds.
     */
    private var rv_cert_r_id: MutableList<String> = mutableListOf()  //二级分类
    /**
     * Id of the chosen first-level certificate category; when it is non-empty, bindCertDataList
     * marks that category and shows its children.
     */
    private var rv_cert_l_id = "" //一级分类
    private var cert_type_son = "" //证书
    /**
     * Must be non-null before bindCertDataList runs, since it is dereferenced there with !!.
     */
    private var certCategoryBean:CertCategoryBean.DataBean?=null
    private var certBean: CertBean.DataBean?=null

    private var showJobOccupationDialog: PopupWindow?=null //工种
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private var multiJobBean: MultiJobBean.DataBean?=null
    private var LeftItemList  = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX>()
    private var RightItemList  = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var AllRightItemList  = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX?=null
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean?=null
    private var rv_job_r_id: MutableList<String> = mutableListOf()  //二级分类
    private var rv_job_l_id = "" //一级分类
    private var jobid = "" //工种

    private var showJoinYearsDialog: PopupWindow?=null //入行年限
    private var JoinYearsItemList= mutableListOf<JoinYearsItemBean>()
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    /**
     * Id of the chosen years-in-trade item; set by the join-years confirm or by the
     * "rv_join_years" event, and emptied by reset.
     */
    private var join_years =""  //入行年限

    private var showCooperationDialog: PopupWindow?=null //合作方式
    private var CooperationItemList= mutableListOf<CooperationItemBean>()
    private lateinit var adapter_cooperation:JobItemCooperationAdapter
    private var join_type =""

    private var report =""
    private var mun =""

    private var welfare =""  //福利
    private var social_time =""  //社保周期

    //endregion
    //region
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2   //工种
    private lateinit var certItemPageAdapter:HomeCertItemPageEnterpriseAdapter2 //证书
    private var ItemList2  = mutableListOf<MResumeCCertBean.DataBean.ListBean>()
    private var ItemList   = mutableListOf<MResumeCListBean.DataBean.ListBean>()

    private var cert_type =""    // 证书
    /**
     * Source data for bindDigital; while it is null, bindDigital does nothing.
     */
    private var DataComBean: ComBean.DataBean?=null
    private var temporary_cityid =""

    //endregion
    override fun isRegisterEventBus(): Boolean {
        // Returning true opts this activity in to EventBus delivery, which onEventReceived depends
        // on.
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("招标信息" )
        setContentView(R.layout.activity_enterprise_bidding_information)
        // The service has to exist before initView, because initView calls loadData, which uses it
        // right away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // A missing or empty "key" extra leaves key as "" and the search box blank.
        if (!TextUtils.isEmpty(intent!!.getStringExtra("key"))) {
            key = intent!!.getStringExtra("key")!!
            findViewById<EditText>(R.id.tv_edit).setText(key)
        }
        initView()
    }
    private fun initView() {
        // The back button finishes the activity through onClick.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // Only editor action id 3 is handled and consumed by returning true; any other action
        // returns false, so the default handling still runs.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == 3) {
                // Reads the box text into a local that shadows the key field, so the field itself
                // is not updated by a search.
                val key = findViewById<EditText>(R.id.tv_edit).text.toString()

                // The event payload carries the keyword in data and the current category id in
                // scode, so receivers can tell which tab the search is for.
                val singleBean = SingleBean()
                singleBean.data=key
                singleBean.scode=tab_id
                // The event is posted 300 ms later on the main looper, after the keyboard has
                // already been hidden below.
                Handler().postDelayed({
                    EventBusUtil.sendEvent(Event("BiddingInformationKeyWord", singleBean))
                }, 300)
                MyUtil.hideKeyboard(findViewById<EditText>(R.id.tv_edit))
                true
            } else {
                false
            }
        }

        // The loading dialog opened here is closed on every path of loadData: missing token,
        // response and failure.
        onDialogStart()
        loadData()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches the clicked view against a fresh lookup of the back button; clicks on any
            // other view are ignored.
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    private fun loadData() {
        // Common request parameters are merged into a sorted map, and the token is added below.
        val params = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        val token = ShareUtil(context).GetContent("token")
        // Without a stored token no request is made; the dialog is closed and no tabs are built.
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
        }else{
            onDialogEnd()
            return
        }
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so the views can be touched directly.
        retrofitHttpService.getMCateList(params).enqueue(object : Callback<MCateListBean?> {
            override fun onResponse(call: Call<MCateListBean?>, response: Response<MCateListBean?>) {
                // The dialog is closed before the body is checked, so it goes away even when
                // parsing fails.
                onDialogEnd()
                try {
                    // A null body or null code throws inside the try and ends in the "load failed"
                    // toast; any code other than 200 builds nothing and shows no message.
                    if (response.body()!!.code != null && response.body()!!.code.toInt() == 200) {
                        MCateListBeanList.clear()
                        // An empty or missing list leaves the pager without an adapter and tab_id
                        // unchanged.
                        if (response.body()!!.data!=null && response.body()!!.data.list!=null && response.body()!!.data.list.size>0){
                            for (i in 0 until response.body()!!.data.list.size) {
                                titles.add(response.body()!!.data.list.get(i).name)
                            }

                            MCateListBeanList.addAll(response.body()!!.data.list)
                            // Defaults to the first category, because the first tab is selected
                            // before the listener is added at the end and so never reaches
                            // onTabSelected.
                            tab_id = MCateListBeanList[0].id
                            // Example: a list [{id "5", name "A"}, {id "7", name "B"}] gives
                            // titles [A, B], fragments built from ("5", "A") and ("7", "B"), and
                            // tab_id "5".
                            for (i in 0 until titles.size) {
                                val MCateListBean_id = response.body()!!.data.list[i].id
                                fragments.add(BiddingInformationPageFragment.getInstance(MCateListBean_id.toString(),titles[i]))
                            }

                            commonPageAdapter = CommonPageAdapter(supportFragmentManager, fragments, titles)
                            findViewById<ViewPager>(R.id.vp_pager).setAdapter(commonPageAdapter)
                            // Keeps one page on each side of the current one alive.
                            findViewById<ViewPager>(R.id.vp_pager).setOffscreenPageLimit(1)//设置预加载1个fragment
                            //标签超过3个时可滚动
                            if(titles.size > 3){
                                findViewById<TabLayout>(R.id.tb_layout).tabMode = TabLayout.MODE_SCROLLABLE
                            }else{
                                findViewById<TabLayout>(R.id.tb_layout).tabMode = TabLayout.MODE_FIXED
                            }
                            // Builds the tabs from the adapter's titles and links tab selection to
                            // page swipes.
                            findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))
                            //去除tablayout点击效果
                            findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white)));
                            // Added last, so the selection made while the tabs are set up does not
                            // fire onTabSelected.
                            findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this@BiddingInformationActivity)
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@BiddingInformationActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MCateListBean?>, t: Throwable) {
                onDialogEnd()
                Toast.makeText(this@BiddingInformationActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Example: selecting tab 1 after a load sets tab_id to the id of MCateListBeanList[1] and page
     * to 1; selecting tab 3 updates tab_id only.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Before a load the list is empty, so tab_id stays as it is.
        if (MCateListBeanList!=null && MCateListBeanList.size>0){
            tab_id = MCateListBeanList[tab!!.position].id
        }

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
        when (tab_position) {
            0 -> {

            }
            1 -> {

            }
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}




    /**
     * Each call inflates a new layout and wires its listeners; the popup window is built around a
     * view only on the first call, full-screen, with a transparent background, not focusable and
     * not closed by outside touches.
     */
    private fun SalaryToastView(data: String){
        val activity = this
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog==null){
            showSalaryDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val llContent: LinearLayout = view.findViewById(R.id.ll_content)
            val clItem:ConstraintLayout = view.findViewById(R.id.cl_item)
            val tvReset:TextView     = view.findViewById(R.id.tv_reset)
            val tvConfirm:TextView   = view.findViewById(R.id.tv_confirm)
            val rvJobSalary:RecyclerView   = view.findViewById(R.id.rv_job_salary)
            val tvTitle:TextView   = view.findViewById(R.id.tv_title)

            // The title row is shown only when a non-empty title is passed.
            if (!TextUtils.isEmpty(data)){
                tvTitle.visibility=View.VISIBLE
                tvTitle.text=data.toString()
            }

            // A new adapter gets a 3-column grid and a 10dp item decoration in the co_tr colour;
            // the else branch reuses adapter_job_salary.
            if (rvJobSalary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rvJobSalary.setLayoutManager(GridLayoutManager(context, 3))
                rvJobSalary.setAdapter(adapter_job_salary)
                val i = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable = ColorDrawable(color)
                rvJobSalary.addItemDecoration(NormalVerGLRVDecoration(i,drawable))
            } else {
                rvJobSalary.adapter = adapter_job_salary
            }


            // Empties the occupation right-hand list, not a salary list.
            if (RightItemList!=null){
                RightItemList.clear()
            }

            // The popup is closed by tapping the item area or by confirming, never by an outside
            // touch.
            clItem.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }

            // Reset clears the selection flags and the held item but leaves salary unchanged until
            // the next confirm.
            tvReset.setOnClickListener {
                for (i in 0 until SalaryItemList.size){
                    SalaryItemList[i].isSelect=false
                }
                salaryitemBean=null
                adapter_job_salary.updatalist(SalaryItemList)
            }

            // Example: if salaryitemBean holds id "2", confirm sets salary to "2"; if it is null,
            // salary becomes "".
            tvConfirm.setOnClickListener{
                salary =""
                if (salaryitemBean!=null){
                    salary=salaryitemBean!!.id
                }
                showSalaryDialog!!.dismiss()
            }

            }catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the salary, education and experience lists from DataComBean's parallel id and name
     * arrays, binds the salary and education popups, then pushes the new lists to their adapters.
     */
    private fun bindDigital(){
        if (DataComBean!=null && SalaryItemList!=null && EduItemList!=null && ExpBeanList!=null ) {
            SalaryItemList.clear()
            EduItemList.clear()
            ExpBeanList.clear()

            //region月薪
            if (DataComBean?.salary!=null && DataComBean?.salary?.name_select!=null && DataComBean?.salary?.name_select?.size!! >0){
                for (i in 0 until DataComBean?.salary?.name_select?.size!!){
                    val SalaryitemBean = SalaryitemBean()
                    SalaryitemBean.id=DataComBean?.salary?.id?.get(i)
                    SalaryitemBean.name= DataComBean?.salary?.name_select?.get(i)
                    SalaryItemList.add(SalaryitemBean)
                }
            }
            //endregion

            if (DataComBean?.report?.id!=null && DataComBean?.report?.id?.size!! >0){
                for (i in 0 until DataComBean?.report?.id?.size!!){
                    val ReportItemBean = ReportItemBean()
                    ReportItemBean.id=DataComBean?.report?.id?.get(i)
                    ReportItemBean.name=DataComBean?.report?.name?.get(i)
                }
            }

            if (DataComBean?.mun?.id!=null && DataComBean?.mun?.id?.size!! >0){
                for (i in 0 until DataComBean?.mun?.id?.size!!){
                    val MunItemBean = MunItemBean()
                    MunItemBean.id=DataComBean?.mun?.id?.get(i)
                    MunItemBean.name=DataComBean?.mun?.name?.get(i)
                }
            }

            //region福利
            if (DataComBean?.welfare!=null && DataComBean?.welfare!!.size >0){
                for (i in 0 until DataComBean?.welfare!!.size){
                    val WelfareItemBean = WelfareItemBean()
                    WelfareItemBean.id=DataComBean?.welfare!![i].id
                    WelfareItemBean.name=DataComBean?.welfare!![i].name
                }
            }
            //endregion

            //region学历
            if (DataComBean?.edu?.id!=null && DataComBean?.edu?.id?.size!! >0) {
                for (i in 0 until DataComBean?.edu?.id?.size!!) {
                    val EduItemBean = EduItemBean()
                    EduItemBean.id = DataComBean?.edu?.id?.get(i)
                    EduItemBean.name = DataComBean?.edu?.name?.get(i)
                    EduItemList.add(EduItemBean)
                }
            }
            //endregion

            //region  经验
            if (DataComBean?.exp?.id!=null && DataComBean?.exp?.id?.size!! >0) {
                for (i in 0 until DataComBean?.exp?.id?.size!!) {
                    val ExpItemBean = ExpItemBean()
                    ExpItemBean.id = DataComBean?.exp?.id?.get(i)
                    ExpItemBean.name = DataComBean?.exp?.name?.get(i)
                    ExpBeanList.add(ExpItemBean)
                }
            }
            //endregion


            SalaryToastView("期望月薪")
            EduToastView("学历")

            adapter_job_salary.updatalist(SalaryItemList)
            adapter_edu.updatalist(EduItemList )  //学历
            adapter_exp.updatalist(ExpBeanList )
        }
    }



    /**
     * One popup holds two 3-column grids, education and experience, that share one reset and one
     * confirm.
     */
    private fun EduToastView(data: String){
        val activity = this
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content2, null, false)
        if (showEduDialog==null){
            showEduDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showEduDialog!!.setBackgroundDrawable(dw)
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val llContent: LinearLayout = view.findViewById(R.id.ll_content)
            val clItem:ConstraintLayout = view.findViewById(R.id.cl_item)
            val tvReset:TextView     = view.findViewById(R.id.tv_reset)
            val tvConfirm:TextView   = view.findViewById(R.id.tv_confirm)
            // The education grid uses the rv id from the easeui resources.
            val rvEdu:RecyclerView   = view.findViewById(com.hyphenate.easeui.R.id.rv)   //学历
            val rvExp:RecyclerView   = view.findViewById(R.id.rv_exp)

            if (rvEdu.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                rvEdu.setLayoutManager(GridLayoutManager(context, 3))
                rvEdu.setAdapter(adapter_edu)
                val i = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable = ColorDrawable(color)
                rvEdu.addItemDecoration(NormalVerGLRVDecoration(i,drawable))
            } else {
                rvEdu.setAdapter(adapter_edu)
            }

            if (rvExp.adapter == null) {   //经验
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                rvExp.setLayoutManager(GridLayoutManager(context, 3))
                rvExp.setAdapter(adapter_exp)
                val i = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable = ColorDrawable(color)
                rvExp.addItemDecoration(NormalVerGLRVDecoration(i,drawable))
            } else {
                rvExp.setAdapter(adapter_exp)
            }

            clItem.setOnClickListener {
                showEduDialog!!.dismiss()
            }


            // Reset empties edu and exp at once and clears every selection flag in both lists.
            tvReset.setOnClickListener {
                //学历
                edu=""
                exp=""
                for (i in 0 until EduItemList.size){
                    EduItemList[i].select=false
                }
                adapter_edu.updatalist(EduItemList)

                for (i in 0 until ExpBeanList.size){
                    ExpBeanList[i].select=false
                }
                adapter_exp.updatalist(ExpBeanList)
            }

                tvConfirm.setOnClickListener{
                // When several items are flagged, the last flagged one in list order wins.
                // Example: items 0 and 2 flagged gives edu the id of item 2.
                for (i in 0 until EduItemList.size) {
                    if (EduItemList[i].select) {
                        edu=EduItemList[i].id
                    }
                }

                for (i in 0 until ExpBeanList.size) {
                    if (ExpBeanList[i].select) {
                        exp=ExpBeanList[i].id
                    }
                }

                showEduDialog!!.dismiss()
            }

        }catch (e: Exception) {
        }
    }

    /**
     * Two-level certificate picker: categories in the left list, the chosen category's
     * certificates in the right list; both are filled by bindCertDataList.
     */
    private fun CertToastView(data: String){//证书
        val activity = this
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobCertDialog==null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val llContent: LinearLayout = view.findViewById(R.id.ll_content)
            val clItem:ConstraintLayout = view.findViewById(R.id.cl_item)
            val tvReset:TextView     = view.findViewById(R.id.tv_reset)
            val tvConfirm:TextView   = view.findViewById(R.id.tv_confirm)
            val rvJobL:RecyclerView   = view.findViewById(R.id.rv_job_l)
            val rvJobR:RecyclerView   = view.findViewById(R.id.rv_job_r)

            if (rvJobL.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rvJobL.layoutManager = LinearLayoutManager(context)
                rvJobL.adapter = adapter_cert_l
            } else {
                rvJobL.adapter = adapter_cert_l
            }

            // Empties the occupation right-hand list, not the certificate one.
            if (RightItemList!=null){
                RightItemList.clear()
            }

            if (rvJobR.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rvJobR.layoutManager = LinearLayoutManager(context)
                rvJobR.adapter = adapter_cert_r
            } else {
                rvJobR.adapter = adapter_cert_r
            }

            clItem.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // Reset clears the right list and its chosen id, unflags every category and
            // certificate, forgets the chosen category, then rebinds so only categories are shown.
            tvReset.setOnClickListener {
                adapter_cert_r.setId("")
                if (RightCertItemList!=null){
                    RightCertItemList.clear()
                }
                adapter_cert_r.updatalist(RightCertItemList)
                for (i in 0 until LeftCertItemList.size) {
                    LeftCertItemList[i].isSelect = false
                }
                for (i in 0 until AllRightCertItemList.size) {
                    AllRightCertItemList[i].isSelect = false
                }
                rv_cert_l_id=""
                bindCertDataList("")
            }

            // Example: flagged certificates named A and B build "A,B,", which is trimmed to "A,B",
            // while their ids are appended to rv_cert_r_id.
            tvConfirm.setOnClickListener {
                var cert_name =""
                for (i in 0 until AllRightCertItemList.size) {
                   if (AllRightCertItemList[i].isSelect){
                       rv_cert_r_id.add(AllRightCertItemList[i].id)
                       cert_name += "${AllRightCertItemList!![i].name},"
                   }
                }
                cert_name = MyUtil.trimBothEndsChars(cert_name,",")
                showJobCertDialog!!.dismiss()
            }


            // The first bind passes no child id, so no certificate is marked as chosen.
            bindCertDataList("")

            // A non-empty data redraws the view and refreshes the popup window.
            if (!TextUtils.isEmpty(data)){
                view.invalidate()
                showJobCertDialog!!.update()
            }
        }catch (e: Exception) {
        }
    }
    /**
     * Needs certCategoryBean set and both certificate adapters built by CertToastView. It refills
     * the left list with every category unflagged, then, when rv_cert_l_id is set, flags the
     * matching category and fills the right list with its certificates.
     */
    private fun bindCertDataList(childId: String) {
        LeftCertItemList?.clear()
        RightCertItemList?.clear()
        for (i in 0 until certCategoryBean!!.cert.size) {
            certCategoryBean!!.cert[i].isSelect = false
        }

        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)

        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            // If no category id matches, index stays 0: the first category's certificates are
            // shown, but no category is flagged.
            var index = 0
            for (i in 0 until certCategoryBean!!.cert.size) {
                // Example: categories with ids [a, b, c] and rv_cert_l_id "b" give index 1, flag
                // cert[1] and show cert[1].list on the right.
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)) {
                    index=i   //记录选中目录
                    certCategoryBean!!.cert[i].isSelect = true
                }
            }


            if (certCategoryBean!!.cert[index]!!.list!=null && certCategoryBean!!.cert[index]!!.list.size>0){
                RightCertItemList.addAll(certCategoryBean!!.cert[index]!!.list)
                adapter_cert_r.updatalist(RightCertItemList)

                if (!TextUtils.isEmpty(childId)) {
                    // childId tells the right adapter which certificate to mark as chosen.
                    adapter_cert_r.setId(childId)
                    for (i in 0 until RightCertItemList.size){
                        if (rv_job_r_id.equals(RightCertItemList[i].id)){
                        }
                    }
                }
            }
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(childId)) {
                adapter_cert_r.setId(childId) //选中分类
            }
        }

        // Both lists are redrawn whichever branch ran above.
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }


    /**
     * Single 3-column grid for years in the trade; rows are picked through the "rv_join_years"
     * event handled in onEventReceived.
     */
    private fun JoinYearsToastView(data: String){
        val activity = this
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog==null){
            showJoinYearsDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showJoinYearsDialog!!.animationStyle = R.style.DialogBottomEnter
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJoinYearsDialog!!.setBackgroundDrawable(dw)
            showJoinYearsDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJoinYearsDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }

        try {
            val llContent: LinearLayout = view.findViewById(R.id.ll_content)
            val clItem:ConstraintLayout = view.findViewById(R.id.cl_item)
            val tvReset:TextView     = view.findViewById(R.id.tv_reset)
            val tvConfirm:TextView   = view.findViewById(R.id.tv_confirm)
            val rvJoin:RecyclerView   = view.findViewById(com.hyphenate.easeui.R.id.rv)
            val tvTitle:TextView   = view.findViewById(R.id.tv_title)

            if (!TextUtils.isEmpty(data)){
                tvTitle.visibility=View.VISIBLE
                tvTitle.text=data.toString()
            }
            if (rvJoin.adapter == null) {
                adapter_join_years = JobItemJoinYearsAdapter(context, JoinYearsItemList)
                rvJoin.setLayoutManager(GridLayoutManager(context, 3))
                rvJoin.setAdapter(adapter_join_years)
                val i = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val drawable = ColorDrawable(color)
                rvJoin.addItemDecoration(NormalVerGLRVDecoration(i,drawable))
            } else {
                rvJoin.setAdapter(adapter_join_years)
            }

            clItem.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }

            // Reset empties join_years at once and unflags every row.
            tvReset.setOnClickListener {
                join_years=""
                for (i in 0 until JoinYearsItemList.size){
                    JoinYearsItemList[i].select=false
                }
                adapter_join_years.updatalist(JoinYearsItemList)
            }

            tvConfirm.setOnClickListener{
                // When several rows are flagged, the last flagged one wins; if none is flagged,
                // join_years keeps its value.
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].select) {
                        join_years=JoinYearsItemList[i].id
                    }
                }
                showJoinYearsDialog!!.dismiss()
            }

            }catch (e: Exception) {
        }
    }


    /**
     * Popups still open when the activity is destroyed would outlive its window, so every popup
     * built here is dismissed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showJobOccupationDialog!=null){
            showJobOccupationDialog!!.dismiss()
        }

        if (showSalaryDialog!=null){
            showSalaryDialog!!.dismiss()
        }

        if (showCooperationDialog!=null){
            showCooperationDialog!!.dismiss()
        }
        if (showJoinYearsDialog!=null){
            showJoinYearsDialog!!.dismiss()
        }



        if (showEduDialog!=null){
            showEduDialog!!.dismiss()
        }

        if (showJobCertDialog!=null){
            showJobCertDialog!!.dismiss()
        }

    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Only events with scode "rv_join_years" are handled; join_years is emptied first, so a
        // null payload leaves it empty and the flags unchanged.
        if (event != null && event.scode == "rv_join_years") {
            join_years=""
            if (event.data != null) {
                // The payload must be a JoinYearsItemBean; anything else throws a
                // ClassCastException.
                val bean = event.data as JoinYearsItemBean
                for (i in 0 until JoinYearsItemList.size) {
                    JoinYearsItemList[i].select=false
                }

                // Single selection: every row is unflagged, then the first row whose id matches is
                // flagged and copied to join_years. Example: rows 1, 2, 3 and an event carrying id
                // 2 flag only row 2 and set join_years to "2"; an unknown id leaves every row
                // unflagged and join_years empty.
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].id.equals(bean.id)) {
                        join_years=bean.id
                        JoinYearsItemList[i].select=true
                        break
                    }
                }
                // adapter_join_years is lateinit, so JoinYearsToastView must have run before a
                // non-null event arrives.
                adapter_join_years.updatalist(JoinYearsItemList )
            }
        }
    }

    private fun bindDataList(s: String) {}
}
