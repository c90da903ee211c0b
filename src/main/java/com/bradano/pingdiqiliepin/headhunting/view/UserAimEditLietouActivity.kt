/*
 * Edits a resume's job intention (job titles, city or area, expected monthly salary) and posts it,
 * together with eid, through getEditResumeLietou. onCreate runs initView, which reads preset
 * values from the Intent and loads salary options from the "all_com" cache or from loadDataCom. It
 * then runs loadData, whose response starts loadHotCityData, whose response in turn starts
 * initAreaData to load the city tree from cache or from getCity. Three PopupWindows (area,
 * occupation, salary) are each built once and then shown again on demand, and list adapters report
 * taps back as EventBus events that onEventReceived dispatches by scode. The popups, the event
 * handler and ReviseData all read and write the selection fields declared at the top of the class,
 * so a pick made in any of them is what ReviseData later sends.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.AimItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAimAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserAimItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserAimJobItemHotAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserAimJobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserAimJobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.UserAimJobItemRightAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity

import java.util.ArrayList
import java.util.HashSet
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own View.OnClickListener, so the seven views wired in onCreate all route to
 * one onClick, which compares the tapped view against fresh findViewById results. tv_desired_city_
 * is wired but matches no branch there, so a tap on it does nothing in onClick.
 */
class UserAimEditLietouActivity:MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before initView and loadData, so every request method below can use it
     * without a null check.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private  var tb_type= ""
    private var rv_job_l_id= ""//左侧职位选中ID
    private var job_name= ""//职位名称
    /**
     * Second-level job ids to submit. They are seeded by splitting the job_classid extra on
     * commas, replaced by a single id when a hot job is picked, rebuilt from all checked items
     * when the occupation popup is confirmed, and de-duplicated only in ReviseData.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList()//岗位ID
    /**
     * Backing list of the area grid, shared by reference with adapter_Area. After setAreaData
     * runs, its first entry is always the "全部" item with an empty id, followed by the areas of the
     * chosen city.
     */
    private var AreaItemBeanList = mutableListOf<AreaItemBean>()//城市区域
    private var cityname= ""//城市名称
    /**
     * Sent as salary_id. It is set by a hot-salary tap or by confirming the salary popup, and
     * reset clears it to empty.
     */
    private var rv_job_salary_id= ""//薪资ID
    private var salary_n= ""//薪资名称
    /**
     * Id of the hot city last tapped. It is used to highlight that city in adapter_hot_city and is
     * cleared by reset.
     */
    private var rv_city_id= ""//城市ID

    /**
     * The city value sent as city_classid. It holds a hot-city id, a comma-joined list of area ids
     * from the area popup's confirm, or an Intent preset. At submit time a non-empty
     * city_classid_l replaces it.
     */
    private var city_classid= ""//城市分类ID
    /**
     * An area id or a switched-city id. When non-empty it wins over city_classid in ReviseData,
     * which is why a new hot-city pick empties it.
     */
    private var city_classid_l= ""//城市分类左侧ID
    /**
     * Resume id from the "eid" extra. ReviseData adds it to the request only when it is non-empty.
     */
    private  var eid="" //简历Id

    private var city_classid_list: MutableList<String> = ArrayList()//城市区域ID集合

    /**
     * Hot jobs from the loadData response. Each entry's isSelect flag drives the highlight in
     * adapter_job_h, and at most one entry is marked by the name match or by a tap.
     */
    private var HotItemList = mutableListOf<MultiJobBean.DataBean.HotJobBean>()//热门职位

    /**
     * First-level categories, refilled by bindDataList from job[0].list of multiJobBean.
     */
    private var LeftItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX>()//一级职位

    /**
     * Children of the current first-level category, refilled by bindDataList. They hold the same
     * objects that AllRightItemList holds, so an isSelect change shows in both lists.
     */
    private var RightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()//二级职位

    /**
     * Every second-level item under job[0], flattened in loadData. The occupation popup's confirm
     * scans this list rather than RightItemList, so items checked under different categories are
     * all submitted.
     */
    private var AllRightItemList = mutableListOf<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>()//二级职位所有的

    /**
     * Full salary option list behind adapter_job_salary. Each entry pairs an id with the name at
     * the same index in the salary name array.
     */
    private var SalaryItemList = mutableListOf<SalaryitemBean>()//薪资待遇

    /**
     * Hot salary options: the first 5 entries when built from the cache in initView, or the first
     * 6 when built from the server in loadDataCom.
     */
    private var HotSalaryItemList = mutableListOf<SalaryitemBean>()//热门薪资待遇

    private var HotCityItemList = mutableListOf<HotCityBean.DataBean>()//热门城市
    /**
     * Pending pick inside the salary popup. It is set by the rv_job_salary_aim event, cleared by
     * the popup's clear button, and applied to rv_job_salary_id only by the popup's confirm.
     */
    private var salaryitemBean: SalaryitemBean? = null
    //适配器
    private lateinit  var adapter_l: UserAimJobItemLeftAdapter
    /**
     * Assigned only inside OccupationToastView. bindDataList and the popup's clear handler use it
     * directly, so they must not run before that popup is built.
     */
    private lateinit  var adapter_r: UserAimJobItemRightAdapter
    //职业
    private var  leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    /**
     * leftItem and rightItem are only ever set from events. Both must be non-null before the
     * occupation popup's confirm will accept, and nothing in this class resets them to null.
     */
    private var  rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null
    /**
     * Job tree from loadData. bindDataList dereferences it with !!, so any call to bindDataList
     * before loadData succeeds throws.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Common data, parsed from the "all_com" cache or taken from the getCom response. Only its
     * salary arrays are read here.
     */
    private var DataComBean: ComBean.DataBean?=null
    private lateinit  var adapter_job_h: UserAimJobItemHotAdapter
    private lateinit  var  adapter_job_hot_salary: UserAimJobItemHotSalaryAdapter

    private lateinit var  adapter_job_salary: JobItemSalaryAimAdapter
    /**
     * Nullable because it is created only the first time the area popup content is bound, and
     * later code guards every use with a null check.
     */
    private var  adapter_Area: AimItemAreaAdapter? = null
    private lateinit var  adapter_hot_city: UserAimItemHotCityAdapter

    /**
     * Order matters here. initView creates the hot-city, hot-job and hot-salary adapters that the
     * network callbacks later notify, loadData starts the job, hot-city and city-tree request
     * chain, and AreaToastView("") only builds the area popup without showing it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_aim_edit)
        // Every request below goes through this one Retrofit service instance.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_desired_city_).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(this)

        // The extra is read a second time with !!. That is safe only because the isEmpty check has
        // just ruled out null.
        if (!TextUtils.isEmpty(intent.getStringExtra("eid")))
            eid=intent.getStringExtra("eid")!!
        initView()
        loadData()
        // AreaToastView is called only here, so the area popup is built once. setAreaData is what
        // shows it when a city is picked.
        AreaToastView("")
    }

    /**
     * Created lazily by AreaToastView and kept for the activity's lifetime. It is dismissed in
     * onDestroy.
     */
    private var showAreaDialog: PopupWindow?= null
    /**
     * The city tree walked by setAreaData. It stays null until the cache parse or getCity fills
     * it.
     */
    private var CityBean: MultiCityBean.DataBean?= null
    /**
     * 地区弹窗
     */
    @SuppressLint("InflateParams", "ServiceCast")
    private fun AreaToastView(_data: String) {
        // A new content view is inflated on every call, but only the view inflated when
        // showAreaDialog is still null becomes the popup's content. The listeners bound below
        // reach the screen only through that first view.
        val context = this
        //设置contentView
        val mInflater = LayoutInflater.from(context)
        val contentView = mInflater.inflate(R.layout.dialog_layout_bottom_content_area2, null, false)
        // The popup is focusable and dismisses on outside touches. The transparent background
        // drawable set below is what makes both behaviours and the enter/exit animation take
        // effect.
        if (showAreaDialog == null) {
            //设置PopupWindow的View
            showAreaDialog = PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true)
            //设置有动画
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置PopupWindow的焦点，打开PopupWindow目标view的焦点就消失了，是系统的焦点
            showAreaDialog!!.isFocusable = true
            //PopupWindow的焦点外部是否可以点击
            showAreaDialog!!.isOutsideTouchable = true
            //必须设置PopupWindow背景，popup的show/dismiss动画才生效，PopupWindow 获得完全透明效果
            showAreaDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置PopupWindow的大小
            showAreaDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //设置PopupWindow的背景
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        // Any exception while finding or binding views is swallowed, which leaves the popup with
        // whatever listeners were attached before the failure.
        try {
            val ll_parent = contentView.findViewById<View>(R.id.ll_parent) as LinearLayout//父位局
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout//关闭界面频点击
            //清空
            val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
            //确定
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            //区域列表
            val rv_aim_area = contentView.findViewById<View>(R.id.rv_aim_area) as RecyclerView
            //切换城市
            val tv_switch_city = contentView.findViewById<View>(R.id.tv_switch_city) as TextView
            //切换城市
            tv_switch_city.setOnClickListener {
                // Opens the city switcher with no extras, unlike the cl_desired_city branch of
                // onClick, which passes tagClass, salary_n and job_name.
                startActivity(Intent(this, SwitchCityActivity::class.java))
            }
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }
            //清空
            tv_clear.setOnClickListener {
                // Clearing only empties the tv_desired_city label and unchecks every area.
                // city_classid keeps its value until tv_sure recomputes it.
                findViewById<TextView>(R.id.tv_desired_city).text=""
                var size=AreaItemBeanList.size-1
                if (size>=0){
                    for (i in 0..size){
                        AreaItemBeanList[i].select=false
                    }
                }
                if (adapter_Area!=null)
                    adapter_Area!!.updatalist(AreaItemBeanList)
            }
            //确定
            tv_sure.setOnClickListener {
                // Confirm rebuilds city_classid from scratch out of the checked areas.
                city_classid=""
                showAreaDialog!!.dismiss()
                // For an empty list, size is -1, so 0..-1 is an empty range and the loop is
                // skipped.
                val size=AreaItemBeanList.size-1
                var city_name=""
                var catCount = 0
                // Every checked id is joined with a trailing comma, but only the first checked
                // name is kept. With areas A (id 5) and B (id 9) checked, the strings become
                // "5,9," and "A," before trimming, and the label ends up as "A" plus "...".
                for (i in 0..size){
                    if (AreaItemBeanList[i].select){
                        city_classid+=AreaItemBeanList[i].id+","
                        catCount=catCount+1
                        if (catCount==1)
                            city_name+=AreaItemBeanList[i].name+","
                    }
                }
                // Both strings pass through MyUtil.trimBothEndsChars with "," before the
                // count-based suffix is added, so the "..." is not trimmed away.
                city_name=MyUtil.trimBothEndsChars(city_name,",")
                city_classid=MyUtil.trimBothEndsChars(city_classid,",")
                if (catCount>1){
                    city_name+="..."
                }
                // With nothing checked, catCount stays 0, the label falls back to "区域选择" and
                // city_classid is left as the empty string built above.
                if (catCount==0)
                    city_name="区域选择"
                // If the first checked entry is the "全部" item, the label contains "全部" and
                // city_classid is emptied, so every area of the city counts as selected.
                if (!TextUtils.isEmpty(city_name)&&city_name.contains("全部"))
                    city_classid=""
                // This writes to tv_desired_city_, while the hot-city, area and switch-city
                // handlers write to tv_desired_city.
                findViewById<TextView>(R.id.tv_desired_city_).text=city_name
            }
            //刷新
            if (adapter_Area!=null)
                adapter_Area!!.updatalist(AreaItemBeanList)
            //地区
            if (rv_aim_area.adapter == null) {
                adapter_Area= AimItemAreaAdapter(this, AreaItemBeanList)
                // The areas are laid out three per row.
                rv_aim_area.layoutManager = GridLayoutManager(this.context, 3)
                rv_aim_area.adapter = adapter_Area
                rv_aim_area.addItemDecoration(NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(this, R.color.co_tr))))
            } else {
                rv_aim_area.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载热门城市列表
     */
    private fun loadHotCityData() {
        // The common parameters come from Constant.putAddConstantParams, whose result is cast back
        // to TreeMap so the Retrofit call receives that exact type.
        val map1 = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getHotCity(map1).enqueue(object : Callback<HotCityBean> {
            override fun onResponse(call: Call<HotCityBean>, response: Response<HotCityBean>) {
                // initAreaData runs before the body is checked, so the city tree starts loading
                // after any HTTP response. onFailure does not start it.
                onDialogEnd()
                initAreaData()
                try {
                    // A null body makes body()!! throw, and the catch below swallows that, so the
                    // hot-city grid stays empty.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null) {
                            val dataBean = response.body()!!.data
                            if (HotCityItemList != null)
                                HotCityItemList.clear()
                            // A fixed entry is placed first, and the server's hot cities follow it
                            // in server order.
                            val beanFirst=HotCityBean.DataBean()
                            beanFirst.id="76"
                            beanFirst.name="广州"
                            HotCityItemList.add(beanFirst)
                            HotCityItemList.addAll(dataBean)
                            // Re-highlights the city preset from the Intent. It runs only when
                            // city_classid is non-empty, because that is the only case with
                            // something to match.
                            if (HotCityItemList.size>0 && !TextUtils.isEmpty(city_classid))
                                adapter_hot_city!!.setId(city_classid)
                            adapter_hot_city!!.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {

                }
            }
            // On failure only the progress dialog is closed, and the hot-city list stays as it
            // was.
            override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * 设置区域
     */
    private fun setAreaData(city_id:String){
        //地址
        AreaItemBeanList.clear()
        // Rebuilds the area list in place so that adapter_Area, which shares the list, sees the
        // change after updatalist.
        val bean=AreaItemBean()
        bean.id=""
        bean.name = "全部"
        AreaItemBeanList.add(bean)
        // CityBean comes from the cache or getCity. While it is still null, only "全部" is
        // listed.
        CityBean?.let {dataBean->
            if (dataBean.city!=null&& dataBean.city.size>0){
                val size= dataBean.city.size-1
                for (i in 0..size){
                    if (dataBean.city[i].list!=null && dataBean.city[i].list.size>0){
                        val size1= dataBean.city[i].list.size-1
                        for (j in 0..size1){
                            // Only the node under city[i].list whose id equals city_id contributes
                            // areas. If city_id is "12" and it matches city[2].list[4], that
                            // node's children are appended after "全部", and every other node is
                            // skipped.
                            if (!TextUtils.isEmpty(city_id) && city_id==dataBean.city[i].list[j].id){
                                if (dataBean.city[i].list[j].list != null && dataBean.city[i].list[j].list.size>0){
                                    val size2= dataBean.city[i].list[j].list.size-1
                                    for (k in 0..size2){
                                        val bean=AreaItemBean()
                                        bean.id= dataBean.city[i].list[j].list[k].id
                                        bean.name= dataBean.city[i].list[j].list[k].name
                                        AreaItemBeanList.add(bean)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Refresh the grid before showing the popup so that it opens with the new city's areas.
        if (adapter_Area!=null)
            adapter_Area!!.updatalist(AreaItemBeanList)
        // Picking a city opens the area popup right away at the bottom of the screen. The anchor
        // is a newly inflated copy of the activity layout, and the screen width and height are
        // passed as the x and y offsets.
        if (showAreaDialog!=null){
            val mDensity = DisplayMetrics()
            windowManager!!.defaultDisplay.getMetrics(mDensity)
            val screenWidth = mDensity.widthPixels
            val screenHeight = mDensity.heightPixels
            showAreaDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
        }
    }
    /**
     * The city tree is read from the "public_city" preferences under "all_city". Only an empty
     * cache triggers getCity. A parse failure leaves CityBean unchanged and does not fall back to
     * the network.
     */
    private fun initAreaData() {
        val shareUtil = ShareUtil(this.context, "public_city")
        val data = shareUtil.GetContent("all_city")
        if (!TextUtils.isEmpty(data)) {
            try {
                CityBean = Gson().fromJson(data, MultiCityBean.DataBean::class.java)
            } catch (e: Exception) {

            }
        }else
            getCity()
    }
    /**
     * 城市信息
     */
    private fun getCity() {
        // r_type "1" is the only extra parameter, and the same value is used by loadData.
        val map = TreeMap<String, String>()
        map.put("r_type", "1")
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map1).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null) {
                            val dataBean = response.body()!!.data
                            // The tree is serialized back to JSON and cached under "all_city", so
                            // on later visits initAreaData can skip the request.
                            val data = Gson().toJson(response.body()!!.data)
                            val shareUtil = ShareUtil(this@UserAimEditLietouActivity.context, "public_city")
                            shareUtil.SetContent("all_city", data)
                            //城市
                            CityBean = dataBean
                        }
                    }
                } catch (e: Exception) {

                }
            }
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Reads the preset values first, so that the later name and id matches in loadData,
     * loadHotCityData and the salary setup have something to highlight.
     */
    private fun initView() {
        // rv_job_r_id is emptied before the job_classid extra is split into it, so no ids from an
        // earlier pass remain.
        rv_job_r_id.clear()
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid")))
            city_classid=intent.getStringExtra("city_classid")!!
        if (!TextUtils.isEmpty(intent.getStringExtra("cityname"))) {
            //城市名称
            cityname = intent.getStringExtra("cityname")!!
            findViewById<TextView>(R.id.tv_desired_city).text=cityname
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("salary_id")))
            rv_job_salary_id=intent.getStringExtra("salary_id")!!

        if (!TextUtils.isEmpty(intent.getStringExtra("salary_n"))) {
            salary_n = intent.getStringExtra("salary_n")!!
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text=salary_n
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("job_name"))) {
            job_name = intent.getStringExtra("job_name")!!
            findViewById<TextView>(R.id.tv_job_title).text = job_name
        }
        // A job_classid of "3,7" yields rv_job_r_id = ["3", "7"]. These ids are sent as-is unless
        // the user picks a job again.
        if (!TextUtils.isEmpty(intent.getStringExtra("job_classid"))) {
            val job_classid = intent.getStringExtra("job_classid")!!
            if (!TextUtils.isEmpty(job_classid)) {
                val job_id_list: MutableList<String> = ArrayList()
                try {
                    job_id_list.addAll(job_classid.split(","))
                } catch (e: Exception) {
                }
                if (job_id_list.size>0)
                rv_job_r_id.addAll(job_id_list)
            }
        }
        // The three grids bind to the shared lists. Later code clears and refills those lists and
        // then notifies the adapters, instead of creating new adapters.
        adapter_hot_city = UserAimItemHotCityAdapter(this.context, HotCityItemList)
        findViewById<RecyclerView>(R.id.rv_desired_city).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_desired_city).adapter = adapter_hot_city
        findViewById<RecyclerView>(R.id.rv_desired_city).addItemDecoration(NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))))
        //热门职业
        adapter_job_h = UserAimJobItemHotAdapter(this.context, HotItemList)
        findViewById<RecyclerView>(R.id.rv_job).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_job).adapter = adapter_job_h
        findViewById<RecyclerView>(R.id.rv_job).addItemDecoration(NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))))
        adapter_job_hot_salary = UserAimJobItemHotSalaryAdapter(this.context, HotSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_salary).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_salary).adapter = adapter_job_hot_salary
        findViewById<RecyclerView>(R.id.rv_salary).addItemDecoration(NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))))

        // Salary options come from the default ShareUtil store under "all_com". loadDataCom writes
        // that same key after fetching.
        val shareUtil = ShareUtil(this.context)
        val data = shareUtil.GetContent("all_com")
        if (!TextUtils.isEmpty(data)) {
            try {
                DataComBean = Gson().fromJson(data, ComBean.DataBean::class.java)
                if (DataComBean!=null){
                    //薪资
                    if (DataComBean!!.getSalary()!=null) {
                        if (SalaryItemList!=null)
                            SalaryItemList.clear()
                        if (SalaryItemList!=null)
                            HotSalaryItemList.clear()
                        //全部
                        if (DataComBean!!.getSalary().getId()!=null && DataComBean!!.getSalary().getId().size>0){
                            val size=DataComBean!!.getSalary().getId().size-1
                            for (i in 0..size){
                                val bean=SalaryitemBean()
                                bean.id= DataComBean!!.getSalary().getId()[i]
                                bean.name= DataComBean!!.getSalary().getName_select()[i]
                                SalaryItemList.add(bean)
                                if (i<5){
                                    val beanHot=SalaryitemBean()
                                    beanHot.id= DataComBean!!.getSalary().getId()[i]
                                    beanHot.name= DataComBean!!.getSalary().getName_select()[i]
                                    HotSalaryItemList.add(beanHot)
                                }
                            }
                        }
                        // This must run before adapter_job_salary is used two lines below, because
                        // that lateinit adapter is assigned inside SalaryToastView.
                        SalaryToastView("期望月薪")
                        // The preset salary is matched by display name, and only the first
                        // matching option is marked.
                        if (!TextUtils.isEmpty(salary_n)&&SalaryItemList.size>0){
                            val size=SalaryItemList.size-1
                            for (i in 0..size){
                                if (salary_n==SalaryItemList[i].name){
                                    SalaryItemList[i].isSelect=true
                                    break
                                }
                            }
                        }
                        // The hot grid highlights by id rather than by name, using the salary_id
                        // extra.
                        if (!TextUtils.isEmpty(salary_n)&&HotSalaryItemList.size>0)
                            adapter_job_hot_salary!!.setId(rv_job_salary_id)
                        adapter_job_salary!!.updatalist(SalaryItemList)
                        adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // On a cache miss, the salary list and popup are built later, inside loadDataCom's
            // callback.
            loadDataCom()
        }
    }
    override fun onClick(v: View?) {
        when (v) {
            // The current salary and job names are forwarded with tagClass "UserAim" when opening
            // the city switcher.
            findViewById<ConstraintLayout>(R.id.cl_desired_city) -> {
                startActivity(Intent(context, SwitchCityActivity::class.java)
                        .putExtra("tagClass", "UserAim")
                        .putExtra("salary_n", salary_n)
                        .putExtra("job_name", job_name))
            }
            findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary) -> {
                // The salary popup exists only after salary data has been built, so until then a
                // tap on the salary row does nothing.
                if(showSalaryDialog!=null){
                    val mDensity = DisplayMetrics()
                    this.windowManager.defaultDisplay.getMetrics(mDensity)
                    val screenWidth = mDensity.widthPixels
                    val screenHeight = mDensity.heightPixels
                    showSalaryDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
            findViewById<ImageView>(R.id.iv_back) ->{
                finish()
            }
            //确定
            findViewById<TextView>(R.id.tv_determine) ->{
                ReviseData()
            }
            //重置
            findViewById<TextView>(R.id.tv_reset) ->{
                // Reset clears the city, job and salary ids and labels and the list highlights.
                // job_name, salary_n, leftItem, rightItem and the isSelect flags on
                // AllRightItemList keep their values.
                city_classid_l=""
                city_classid=""
                findViewById<TextView>(R.id.tv_job_title).text=""
                findViewById<TextView>(R.id.tv_desired_city).text=""
                findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
                //职业职位
                rv_job_l_id = ""
                rv_job_r_id.clear()
                //薪资
                rv_job_salary_id=""

                rv_city_id=""
                //薪资
                var size=SalaryItemList.size-1
                for (i in 0..size){
                    SalaryItemList[i].isSelect=false
                }
                adapter_job_salary!!.updatalist(SalaryItemList)
                //职业
                size=HotItemList.size-1
                for (i in 0..size){
                    HotItemList.get(i).isSelect=false
                }
                adapter_job_h!!.updatalist(HotItemList)

                size=HotSalaryItemList.size-1
                for (i in 0..size){
                    HotSalaryItemList.get(i).isSelect=false
                }
                adapter_job_hot_salary!!.setId("")
                adapter_job_hot_salary!!.updatalist(HotSalaryItemList)

                // adapter_r is initialised only in OccupationToastView, so before job data has
                // loaded there is no job list to clear.
                if (::adapter_r.isInitialized) adapter_r.setId("")
                // Clears the hot-city highlight. AreaItemBeanList flags are left as they were.
                adapter_hot_city!!.setId("")

            }
            findViewById<ConstraintLayout>(R.id.cl_job_title) ->{
                // The occupation popup exists only after loadData has succeeded, so until then a
                // tap on the job row does nothing.
                if (showJobOccupationDialog!=null){
                    val mDensity = DisplayMetrics()
                    this.windowManager.defaultDisplay.getMetrics(mDensity)
                    val screenWidth = mDensity.widthPixels
                    val screenHeight = mDensity.heightPixels
                    showJobOccupationDialog!!.showAtLocation(layoutInflater.inflate(R.layout.activity_user_aim_edit, null), Gravity.BOTTOM, screenWidth, screenHeight)
                }
            }
        }
    }
    /**
     * 修改信息信息
     */
    private fun ReviseData() {
        // A non-empty area or switched-city id takes precedence. For example, with hot city "12"
        // and area "34" picked, city_classid becomes "34" before it is sent.
        if (!TextUtils.isEmpty(city_classid_l))
            city_classid=city_classid_l
        val params = TreeMap<String, String>()
        //薪资
        if (!TextUtils.isEmpty(rv_job_salary_id))
            params.put("salary_id", rv_job_salary_id)
        params["salary_id"] = rv_job_salary_id
        //职位
        var rv_job_r_ids=""
        if (rv_job_r_id.size>0){
            val del=MyUtil.setToList(HashSet(rv_job_r_id))
            for (i in 0 until del.size){
                rv_job_r_ids+=","+del[i]
            }
            rv_job_r_ids=MyUtil.trimBothEndsChars(rv_job_r_ids,",")
        }
        // job_classid is always sent, and it is empty when no job is selected.
        params["job_classid"] = rv_job_r_ids
        //城市
        if (!TextUtils.isEmpty(city_classid))
            params.put("city_classid", city_classid)
        if (!TextUtils.isEmpty(eid))
            params.put("eid", eid)
        // The unconditional assignment means city_classid is always sent, possibly empty. eid, by
        // contrast, is added only when set.
        params["city_classid"] = city_classid
        //设置Tocken
        val paramsCookie = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The stored login token is added after the common parameters, and only when one exists.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            paramsCookie["token"] = ShareUtil(context).GetContent("token")
        }

        onDialogStart()
        retrofitHttpService.getEditResumeLietou(paramsCookie).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // This response's code is compared as the string "200", whereas the other
                    // requests compare an integer 200.
                    if (response.body()!!.code == "200") {
                        //发送消息
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        ToastUtil.showToast(this@UserAimEditLietouActivity.context, response.body()!!.message)
                        finish()
                    }
                    else
                        ToastUtil.showToast(this@UserAimEditLietouActivity.context, response.body()!!.message)
                } catch (e: Exception) {

                }
            }

            // A network failure only hides the progress dialog, with no message shown.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * 加载职位列表
     */
    private fun loadData() {
        // Requests the job tree. A response of any kind then chains to loadHotCityData, and from
        // there to initAreaData.
        val map = TreeMap<String, String>()
        map.put("r_type", "1")
        onDialogStart()
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map1).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                loadHotCityData()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null) {
                            val dataBean = response.body()!!.data
                            // multiJobBean must be stored before OccupationToastView runs below,
                            // because bindDataList reads it.
                            multiJobBean=dataBean
                            //全部二级职位
                            AllRightItemList.clear()
                            // Only job[0] is used. If job[0].list has two categories with 3 and 4
                            // children, AllRightItemList ends up with 7 items, in category order.
                            if (multiJobBean!=null&&multiJobBean!!.job!=null&&multiJobBean!!.job.get(0).list!=null
                                    &&    multiJobBean!!.job.get(0).list.size>0) {
                                val size=multiJobBean!!.job.get(0).list.size -1
                                for (i in 0..size){
                                    if (multiJobBean!!.job[0].list[i].list != null && multiJobBean!!.job[0].list[i].list.size > 0) {
                                        val size_list=multiJobBean!!.job[0].list[i].list.size-1
                                        for (j in 0..size_list){
                                            AllRightItemList.add(multiJobBean!!.job[0].list[i].list[j])
                                        }
                                    }
                                }
                            }

                            // The title argument is non-empty, so OccupationToastView also calls
                            // update() on the popup after binding.
                            OccupationToastView("职业名称")
                            //热门职业
                            if (HotItemList!=null)
                                HotItemList.clear()
                            if (dataBean.hot_job!=null) {
                                HotItemList.addAll(dataBean.hot_job)
                                // A hot job is preselected when its name equals the job_name
                                // preset, and only the first match is marked.
                                if (!TextUtils.isEmpty(job_name)&&HotItemList.size>0){
                                    val size=HotItemList.size-1
                                    for (i in 0..size){
                                        if (job_name==HotItemList[i].name){
                                            HotItemList[i].isSelect=true
                                            break
                                        }
                                    }
                                }
                                adapter_job_h!!.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }
            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * 加载公共信息
     */
    private fun loadDataCom() {
        // Fetches the common data, caches it under "all_com", and builds the salary lists the same
        // way the cache path in initView does, except that the hot list here keeps indexes 0 to 5.
        val map1 = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getCom(map1).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null){
                            val dataBean = response.body()!!.data
                            val data = Gson().toJson(response.body()!!.data)
                            val shareUtil = ShareUtil(this@UserAimEditLietouActivity.context)
                            shareUtil.SetContent("all_com", data)
                            DataComBean=dataBean
                            if (DataComBean!=null&&DataComBean!!.getSalary()!=null) {
                                if (SalaryItemList!=null)
                                SalaryItemList.clear()
                                if (SalaryItemList!=null)
                                    HotSalaryItemList.clear()
                                //全部
                                if (DataComBean!!.getSalary().getId()!=null && DataComBean!!.getSalary().getId().size>0){
                                    val size=DataComBean!!.getSalary().getId().size-1
                                    for (i in 0..size){
                                        val bean=SalaryitemBean()
                                        bean.id= DataComBean!!.getSalary().getId()[i]
                                        bean.name=""
                                        SalaryItemList.add(bean)
                                        if (i<6){
                                            val beanHot=SalaryitemBean()
                                            beanHot.id= DataComBean!!.getSalary().getId()[i]
                                            beanHot.name=""
                                            HotSalaryItemList.add(beanHot)
                                        }
                                    }
                                }
                                if (DataComBean!!.getSalary().getName_select()!=null && DataComBean!!.getSalary().getName_select().size>0){
                                    val size=DataComBean!!.getSalary().getName_select().size-1
                                    for (i in 0..size){
                                        // If the name array is longer than the id array,
                                        // SalaryItemList.get(i) throws before the null check can
                                        // apply. The catch below then swallows it, and the popup
                                        // setup is skipped.
                                        if (SalaryItemList.get(i)!=null)
                                        SalaryItemList.get(i).name= DataComBean!!.getSalary().getName_select()[i]
                                        if (i<6)
                                            HotSalaryItemList.get(i).name= DataComBean!!.getSalary().getName_select()[i]
                                    }
                                }
                            }
                        }

                        // This sits outside the data-null check, so it runs whenever the code is
                        // 200, even if data was null and the lists are still empty.
                        SalaryToastView("期望月薪")
                        if (!TextUtils.isEmpty(salary_n)&&SalaryItemList.size>0){
                            val size=SalaryItemList.size-1
                            for (i in 0..size){
                                if (salary_n==SalaryItemList[i].name){
                                    SalaryItemList[i].isSelect=true
                                    break
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(salary_n)&&HotSalaryItemList.size>0)
                            adapter_job_hot_salary!!.setId(rv_job_salary_id)
                        adapter_job_salary!!.updatalist(SalaryItemList)
                        adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
                    }
                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Built by OccupationToastView after job data arrives, and dismissed in onDestroy.
     */
    private var showJobOccupationDialog: PopupWindow?= null
    /**
     * 期望职位弹窗
     */
    @SuppressLint("InflateParams", "ServiceCast")
    private fun OccupationToastView(_data: String) {
        // Called from loadData's success path, so the job popup is built once.
        val context = this
        //设置contentView
        val mInflater = LayoutInflater.from(context)
        val contentView = mInflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            //设置PopupWindow的View
            val layoutParams = FrameLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            showJobOccupationDialog = PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true)
            //设置有动画
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置PopupWindow的焦点，打开PopupWindow目标view的焦点就消失了，是系统的焦点
            showJobOccupationDialog!!.isFocusable = false
            //PopupWindow的焦点外部是否可以点击
            showJobOccupationDialog!!.isOutsideTouchable = false
            //必须设置PopupWindow背景，popup的show/dismiss动画才生效，PopupWindow 获得完全透明效果
            showJobOccupationDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置PopupWindow的大小
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
          
            //设置PopupWindow的背景
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val ll_parent = contentView.findViewById<View>(R.id.ll_parent) as LinearLayout//父位局
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout//关闭界面频点击
            //清除
            val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
            //确定
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            //左侧列表
            val rv_job_l = contentView.findViewById<View>(R.id.rv_job_l) as RecyclerView
            //右侧列表
            val rv_job_r = contentView.findViewById<View>(R.id.rv_job_r) as RecyclerView
            //左侧列表了类型
            LeftItemList?.clear()
            if (rv_job_l.adapter == null) {
                adapter_l = UserAimJobItemLeftAdapter(this.context, LeftItemList)
                rv_job_l.layoutManager = LinearLayoutManager(this.context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            //右侧列表
            RightItemList?.clear()
            if (rv_job_r.adapter == null) {
                adapter_r = UserAimJobItemRightAdapter(this.context, RightItemList)
                rv_job_r.layoutManager = LinearLayoutManager(this.context)
                rv_job_r.adapter=adapter_r
            } else {
                rv_job_r.adapter=adapter_r
            }
            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            //清除
            tv_clear.setOnClickListener {
                //左侧列表
                if (LeftItemList!=null&&LeftItemList.size>0){
                    val size=LeftItemList.size-1
                    for (i in 0..size){
                        LeftItemList[i].isSelect=false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                //右侧二级职位
                if (RightItemList!=null)
                    RightItemList!!.clear()
                if (AllRightItemList!=null&&AllRightItemList.size>0){
                    val size=AllRightItemList.size-1
                    for (i in 0..size){
                        AllRightItemList[i].isSelect=false
                    }
                }
                adapter_r.updatalist(RightItemList)
            }
            //确定
            tv_sure.setOnClickListener {
                // Once any category and any second-level item have been tapped, confirm is allowed
                // even if everything was unchecked afterwards. In that case job_name and
                // rv_job_r_id both end up empty.
                if (leftItem != null && rightItem != null) {
                    rv_job_r_id.clear()
                    // The job_name field is rebuilt here, and that is what onClick passes to
                    // SwitchCityActivity.
                    job_name = ""
                        // The scan covers every category. With "A" checked under one category and
                        // "B" under another, job_name becomes "A,B" and rv_job_r_id holds both
                        // ids.
                        val size2=AllRightItemList.size-1
                        for (j in 0..size2){
                            if (AllRightItemList[j].isSelect) {
                                job_name += AllRightItemList[j].name+","
                                rv_job_r_id.add(AllRightItemList[j].id)
                            }
                        }
                    job_name=MyUtil.trimBothEndsChars(job_name,",")
                        findViewById<TextView>(R.id.tv_job_title).text = job_name
                        showJobOccupationDialog!!.dismiss()
                } else {
                    ToastUtil.showToast(this.context, "请选择职位")
                }
            }
            // Fills both job lists now that multiJobBean is set. The update() call runs only when
            // a title was passed.
            bindDataList("")
            if (!TextUtils.isEmpty(_data)) {
                contentView.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: Exception) {

        }
    }
      /**
       * Built by SalaryToastView once salary data exists, and dismissed in onDestroy.
       */
      private var showSalaryDialog: PopupWindow?= null
    /**
     * 期望月薪弹窗
     */
    @SuppressLint("InflateParams", "ServiceCast")
    private fun SalaryToastView(_data: String) {
        // Called after the salary lists are filled, from initView's cache path or from
        // loadDataCom. The first call builds the popup, and _data becomes the visible title.
        val context = this
        //设置contentView
        val mInflater = LayoutInflater.from(context)
        val contentView = mInflater.inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            //设置PopupWindow的View
            showSalaryDialog = PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true)
            //设置有动画
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置PopupWindow的焦点，打开PopupWindow目标view的焦点就消失了，是系统的焦点
            showSalaryDialog!!.isFocusable = false
            //PopupWindow的焦点外部是否可以点击
            showSalaryDialog!!.isOutsideTouchable = false
            //必须设置PopupWindow背景，popup的show/dismiss动画才生效，PopupWindow 获得完全透明效果
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置PopupWindow的大小
            showSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //设置PopupWindow的背景
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val ll_parent = contentView.findViewById<View>(R.id.ll_parent) as LinearLayout//父位局
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout//关闭界面频点击
            //清空
            val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
            //确定
            val tv_sure = contentView.findViewById<View>(R.id.tv_sure) as TextView
            //薪资列表
            val rv_job_salary = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val v_title_name = contentView.findViewById<View>(R.id.v_title_name) as TextView
            // The title view is shown only when _data is non-empty. Both callers pass "期望月薪".
            if (!TextUtils.isEmpty(_data)){
                v_title_name.visibility = View.VISIBLE
                v_title_name.text = _data
            }
            // adapter_job_salary is assigned here, and the callers update it right after this call
            // returns.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAimAdapter(this.context, SalaryItemList)
                rv_job_salary.layoutManager = GridLayoutManager(this.context, 3)
                rv_job_salary.adapter = adapter_job_salary
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))))
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList!=null)
            RightItemList.clear()
            cl_item.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }
            //清空
            tv_clear.setOnClickListener {
                val size= SalaryItemList.size-1
                for (h in 0..size){
                    SalaryItemList[h].isSelect=false
                }
                adapter_job_salary!!.updatalist(SalaryItemList)
                salaryitemBean=null
                adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
            }
            //确定
            tv_sure.setOnClickListener {
                // Confirming with no pending pick (salaryitemBean null) keeps the salary id and
                // the label text as they were.
                if (salaryitemBean !=null){
                    rv_job_salary_id=salaryitemBean!!.id
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=salaryitemBean!!.name
                    adapter_job_hot_salary!!.setId(rv_job_salary_id)
                }
                //同步热门薪资的选中状态
                for (i in 0 until HotSalaryItemList.size){
                    HotSalaryItemList[i].isSelect=false
                }
                for (i in 0 until HotSalaryItemList.size){
                    if (HotSalaryItemList[i].id.equals(rv_job_salary_id))
                        HotSalaryItemList[i].isSelect=true
                }
                adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
                showSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 设置列表数据
     */
    private fun bindDataList(_subsetid : String){
        // Rebuilds both job columns from multiJobBean, marking the category whose id equals
        // rv_job_l_id.
        if (LeftItemList!=null)LeftItemList.clear()
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        if (LeftItemList!=null&&LeftItemList.size>0&&!TextUtils.isEmpty(rv_job_l_id)){
            val size=LeftItemList.size-1
            for (i in 0..size){
                LeftItemList.get(i).isSelect=false
                if (rv_job_l_id==LeftItemList[i].id){
                    LeftItemList.get(i).isSelect=true
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        //列表数据
        if (RightItemList!=null)RightItemList.clear()

        // If rv_job_l_id matches no category, yy stays 0, so the first category's children are
        // shown.
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            var yy=0
            for (i in 0 until multiJobBean!!.job[0].list.size) {
                if (rv_job_l_id == multiJobBean!!.job[0].list[i].id)
                    yy = i
            }
            if (multiJobBean!!.job[0].list[yy] != null && multiJobBean!!.job[0].list[yy].list != null) {
                RightItemList.addAll(multiJobBean!!.job[0].list[yy].list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(_subsetid)) {
                    adapter_r.setId(_subsetid)
                    for (k in 0 until RightItemList.size) {
                        rv_job_r_id.equals(RightItemList[k].id)
                    }
                }
            }
            // With no _subsetid given, as in every call shown, the right adapter only receives the
            // refreshed list.
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(_subsetid)) {
                adapter_r.setId(_subsetid)
            }
        }
        // Both adapters are notified at the end, so the columns redraw even when rv_job_l_id is
        // empty and the right list stays cleared.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    /**
     * Dismisses any popup that is still showing, so that its window is not left attached after the
     * activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showSalaryDialog!=null)
            showSalaryDialog!!.dismiss()
        if (showJobOccupationDialog!=null)
            showJobOccupationDialog!!.dismiss()
        if (showAreaDialog!=null)
            showAreaDialog!!.dismiss()
    }

    /**
     * Returns true, since every list pick on this screen arrives through onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Each scode branch casts data to the bean type its adapter sends,
     * and a mismatched type would throw a ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                //热门城市
                "rv_hot_city_aim" -> {
                    // A hot-city pick sets both rv_city_id and city_classid and empties
                    // city_classid_l, so an earlier area choice cannot replace it at submit time.
                    findViewById<TextView>(R.id.tv_desired_city).text=""
                    if (event.data!=null) {
                        val bean: HotCityBean.DataBean = event.data as HotCityBean.DataBean
                        rv_city_id = bean.id
                        city_classid = bean.id
                        city_classid_l = ""
                        cityname = bean.name
                        findViewById<TextView>(R.id.tv_desired_city).text=bean.name
                        adapter_hot_city!!.setId(rv_city_id)
                        // Rebuilds the areas for this city and opens the area popup.
                        setAreaData(bean.id)
                    }
                }
                //区域
                "rv_aim_area" -> {
                    if (event.data!=null){
                        val bean: AreaItemBean = event.data as AreaItemBean
                        // Area taps are single-choice. All flags are cleared first, and then only
                        // the entry whose id matches the tapped item is marked.
                        if (AreaItemBeanList.size>0) {
                            var size= AreaItemBeanList.size-1
                            for (i in 0..size){
                                AreaItemBeanList[i].select=false
                            }
                            size= AreaItemBeanList.size-1
                            for (i in 0..size){
                                if (bean.id== AreaItemBeanList[i].id) {
                                    AreaItemBeanList[i].select = true
                                    // For any id other than "0", including the empty id of "全部",
                                    // the tapped id becomes city_classid_l, which ReviseData
                                    // prefers over city_classid.
                                    if (bean.id != "0") {
                                        city_classid_l = bean.id
                                        // Shows "-name" after the city name. For example, "City"
                                        // becomes "City-Area".
                                        findViewById<TextView>(R.id.tv_desired_city).setText(cityname +"-"+bean.name)
                                    }
                                }
                            }
                        }
                    }
                    if (adapter_Area!=null)
                        adapter_Area!!.updatalist(AreaItemBeanList)
                    // The popup closes as soon as an area is tapped.
                    if (showAreaDialog!=null){
                        showAreaDialog!!.dismiss()
                    }
                }
                //薪资
                "rv_job_salary_aim" -> {
                    if (event.data!=null){
                        val bean: SalaryitemBean = event.data as SalaryitemBean
                        // The tap is only stored as pending here. rv_job_salary_id changes when
                        // the popup's confirm is pressed.
                        salaryitemBean=bean
                        //重置
                        var size= SalaryItemList.size-1
                        for (i in 0..size){
                            SalaryItemList[i].isSelect=false
                        }
                        size= SalaryItemList.size-1
                        for (i in 0..size) {
                            if (SalaryItemList[i].id == bean.id) {
                                SalaryItemList[i].isSelect = true
                                adapter_job_salary!!.setId(bean.id)
                                break
                            }
                        }
                        adapter_job_salary!!.updatalist(SalaryItemList)
                    }
                }
                //热门职业
                "rv_job_h_aim" -> {
                    // A hot-job tap replaces the whole rv_job_r_id list with that single id and
                    // sets job_name to its name.
                    findViewById<TextView>(R.id.tv_job_title).text=""
                    if (event.data!=null){
                        val bean: MultiJobBean.DataBean.HotJobBean = event.data as MultiJobBean.DataBean.HotJobBean
                        job_name = bean.name
                        findViewById<TextView>(R.id.tv_job_title).text=bean.name
                        //清空
                        var size=HotItemList.size-1
                        for (i in 0..size){
                            HotItemList[i].isSelect=false
                        }
                        size=HotItemList.size-1
                        for (i in 0..size){
                            if (bean.id==HotItemList[i].id){
                                rv_job_r_id.clear()
                                HotItemList[i].isSelect=true
                                rv_job_r_id.add(HotItemList[i].id)
                                break
                            }
                        }
                        adapter_job_h!!.updatalist(HotItemList)
                    }
                }
                //一级职位
                "rv_job_l_aim" -> {
                    // A category tap records the id and the item. bindDataList then swaps the
                    // right column to that category's children and keeps their existing isSelect
                    // flags.
                    if (event.data!=null){
                        val bean: MultiJobBean.DataBean.JobBean.ListBeanX = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id=bean.id
                       leftItem=bean
                    }
                    bindDataList("")
                }
                //二级职位
                "rv_job_r_aim" -> {
                    if (event.data!=null){
                        // The bean's isSelect value is copied onto the entry in AllRightItemList
                        // with the same id, which is the list that the popup's confirm reads.
                        rightItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
                        //更新所有职位
                        if (AllRightItemList!=null&&AllRightItemList.size>0){
                            val size=AllRightItemList.size-1
                                for (i in 0..size){
                                    if (rightItem!!.id==AllRightItemList[i].id){
                                        AllRightItemList[i].isSelect = rightItem!!.isSelect
                                        break
                                    }
                                }
                        }
                    }
                }
                //热门薪资
                "rv_job_hot_salary_aim" -> {
                    // A hot-salary tap applies immediately, without the popup. It sets
                    // rv_job_salary_id and the label, but leaves the SalaryItemList flags as they
                    // were.
                    if (event.data != null) {
                        val bean = event.data as SalaryitemBean
                        rv_job_salary_id=bean.id
                        findViewById<TextView>(R.id.tv_expected_monthly_salary).setText(bean.name)
                        adapter_job_hot_salary!!.setId(bean.id)
                    }
                }
                //地区切换
                "switch_city_right_l_aim" -> {
                    // A switched city sets city_classid_l, which takes precedence at submit time,
                    // and shows that city's areas. When the name is empty, the label and cityname
                    // keep their old values.
                    if (event.data!=null){
                        val bean: MultiCityBean.DataBean.CityBean.ListBeanX = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(bean.id)){
                            city_classid_l=bean.id
                            adapter_hot_city!!.setId(bean.id)
                            if (!TextUtils.isEmpty(bean.name)) {
                                cityname = bean.name
                                findViewById<TextView>(R.id.tv_desired_city).text=bean.name
                            }
                            setAreaData(bean.id)
                        }
                    }
                }
            }
        }
    }
}
