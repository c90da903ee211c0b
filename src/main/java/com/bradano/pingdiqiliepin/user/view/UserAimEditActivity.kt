/*
 * Lets the user edit three job-search aims (job categories, desired city and area, expected
 * monthly salary) and submits them with getEditResume. onCreate wires the clicks, initView reads
 * the intent extras and builds the hot-item grids and salary lists, and loadData starts a chain of
 * requests: the job list, then hot cities, then the full city tree, taken from SharedPreferences
 * or the network. Three PopupWindows are built once and reused for the job, area and salary
 * choices. Taps inside the adapters arrive as EventBus events in onEventReceived, keyed by scode,
 * and update the id fields that ReviseData reads when the user confirms.
 */
package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
import android.content.Intent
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

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAimEditActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before initView runs, because initView may call loadDataCom, and every
     * loader in this class uses it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showJobOccupationDialog: PopupWindow? = null//工种类型弹框
    private var showAreaDialog: PopupWindow? = null//期望城市弹框
    private var showSalaryDialog: PopupWindow? = null//期望薪资弹框
    /**
     * Parsed from the cached "all_com" JSON or set by loadDataCom. Its salary.id and
     * salary.name_select lists are read index by index as matching pairs.
     */
    private var DataComBean: ComBean.DataBean? = null
    private var tb_type = ""
    /**
     * Set only by a successful loadData response. bindDataList dereferences job[0] on it with !!,
     * so it must be loaded before that method runs.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null
    /**
     * Set by the "rv_job_l_aim" event. The job popup's confirm button checks that both it and
     * rightItem are non-null before it accepts a choice.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null//左侧职业名称
    /**
     * Set by the "rv_job_r_aim" event. It carries the isSelect state of the row that was tapped.
     */
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null//右侧职业名称
    /**
     * lateinit fields. Both are created inside OccupationToastView, so anything that touches them
     * before the job popup exists throws. The reset branch of onClick checks adapter_r with
     * isInitialized for this reason.
     */
    private lateinit var adapter_l: UserAimJobItemLeftAdapter
    private lateinit var adapter_r: UserAimJobItemRightAdapter
    /**
     * Id of the left-column category that was last tapped. bindDataList uses it to mark the left
     * row and to pick which second-level list fills the right column.
     */
    private var rv_job_l_id=""//选中工种id
    /**
     * Comma-joined names of the chosen jobs. It is rebuilt by the job popup's confirm button or by
     * a hot-job tap, and it is passed on to SwitchCityActivity.
     */
    private var job_name=""
    /**
     * Starts from the intent's comma-separated job_classid. The job confirm button and the hot-job
     * event replace its contents, and ReviseData joins it into the job_classid request parameter.
     */
    private var rv_job_r_id:MutableList<String> =ArrayList()//选中工种的二级id
    private lateinit var adapter_hot_city: UserAimItemHotCityAdapter//热门城市adapter
    /**
     * Created lazily the first time the area popup's RecyclerView has no adapter, so the ?. calls
     * on it do nothing until then.
     */
    private var adapter_Area: AimItemAreaAdapter?=null//区域adapter
    /**
     * The same list instance is handed to AimItemAreaAdapter. setAreaData clears and refills it in
     * place, and select flags on its items record the area choice.
     */
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()//区域集合
    /**
     * Salary picked inside the salary popup but not yet confirmed. Its id is copied to
     * rv_job_salary_id only when that popup's confirm button is pressed.
     */
    private var salaryitemBean: SalaryitemBean? = null//期望薪资
    /**
     * Salary label from the intent. It is matched by name against SalaryItemList to mark the
     * initial selection.
     */
    private var salary_n=""
    private var rv_city_id = ""//热门城市id
    private var CityBean: MultiCityBean.DataBean? = null//城市列表
    /**
     * City or area id sent as city_classid. It comes from the intent, from a hot-city tap, or from
     * the area popup's confirm button.
     */
    private var city_classid = ""//区域id
    /**
     * Takes priority over city_classid: when non-empty, ReviseData copies it into city_classid
     * before sending. It is set by the area event and the switch-city event.
     */
    private var city_classid_l = ""//区域id
    /**
     * City name kept so the area event can build the "city-area" label shown in tv_desired_city.
     */
    private var cityname = ""//城市名称
    private var city_classid_list: MutableList<String> = ArrayList()//区域id集合
    private lateinit var adapter_job_h: UserAimJobItemHotAdapter//职业热数据adapt
    private var rv_job_salary_id = ""//薪资id
    /**
     * These lists are passed by reference to their adapters. The code clears and refills them in
     * place and then calls updatalist or notifyDataSetChanged, so the adapters always show the
     * same instances.
     */
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()//热门职业数据
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX>? = ArrayList()//左侧职业数据
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>? = ArrayList()//右侧职业数据
    /**
     * Every second-level job under every left-column category of job[0], flattened into one list.
     * The isSelect flags that decide the confirmed job set live on these entries. For example,
     * left categories holding 3 and 2 children give 5 entries here.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>? = ArrayList()//所有右侧数据
    /**
     * Full salary list shown in the salary popup. HotSalaryItemList holds separate copies of its
     * first few entries, so select flags are not shared between the two lists.
     */
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()//期望薪资数据
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()//期望薪资数据
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = ArrayList()//热门城市数据

    private lateinit var adapter_job_salary: JobItemSalaryAimAdapter//右侧薪资列表
    private lateinit var adapter_job_hot_salary: UserAimJobItemHotSalaryAdapter//热门右侧薪资列表
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_aim_edit)
        // The service has to exist before initView and loadData, because both may send requests
        // through it.
        retrofitHttpService = (RetrofitUtils.getRetrofit()).create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)//关闭
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)//确定
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)//重置
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(this)//职业
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(this)//选择城市
        findViewById<TextView>(R.id.tv_desired_city_).setOnClickListener(this)//选择区域
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(this)//期望薪资
        // Order matters here. initView creates the hot adapters that the loaders and events use.
        // loadData starts the request chain. AreaToastView("") builds the area popup early, so
        // setAreaData has a window to show when a city is picked.
        initView()
        loadData()
        AreaToastView("")
    }

    /**
     * Builds the area-selection popup and binds its buttons and its three-column grid to
     * AreaItemBeanList. The data argument is not read.
     */
    private fun AreaToastView(data: String) {
        val inflater = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area2, null, false)
        // The PopupWindow is created only on the first call. Later calls reuse it, and null checks
        // elsewhere rely on it existing after onCreate.
        if (showAreaDialog == null) {
            // -1 is MATCH_PARENT for both width and height, and the final true makes the popup
            // focusable.
            showAreaDialog = PopupWindow(view, -1, -1, true)
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            showAreaDialog!!.isFocusable = true //设置PopupWindow可获得焦点
            showAreaDialog!!.isOutsideTouchable = true //设置PopupWindow可触摸补充
            // A fully transparent background. Together with isOutsideTouchable, this lets touches
            // outside the content dismiss the popup.
            val dw = ColorDrawable(0x00000000)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            // Alpha 1.0 leaves the activity window undimmed while the popup is shown.
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll_cancelly_b = view.findViewById<View>(R.id.ll_cancelly_b) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv_item = view.findViewById<View>(R.id.rv_item) as RecyclerView
            val tv_switch_city = view.findViewById<View>(R.id.tv_switch_city) as TextView
            // Opens SwitchCityActivity with no extras. This differs from the cl_desired_city
            // click, which passes tagClass, salary_n and job_name.
            tv_switch_city.setOnClickListener {
                startActivity(Intent(this, SwitchCityActivity::class.java))
            }
            // cl_item is the dimmed area around the sheet content, so tapping it closes the popup
            // without applying anything.
            cl_item.setOnClickListener { showAreaDialog!!.dismiss() }
            //重置
            tv_reset.setOnClickListener {
                // Clears the city label and every area select flag, but leaves city_classid and
                // city_classid_l as they were until the next confirm or send.
                findViewById<TextView>(R.id.tv_desired_city).text = ""
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)
            }
            //确定
            tv_determine.setOnClickListener {
                //区域名称
                city_classid = ""
                // Builds city_classid from every selected area id, but the label shows only the
                // first selected name. For example, selecting A (id 3) and B (id 5) gives
                // city_classid "3,5" and the label "A...". Selecting nothing gives the "区域选择"
                // placeholder, and city_classid stays empty after the trim.
                showAreaDialog!!.dismiss()
                var text = ""
                var count = 0
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        city_classid += AreaItemBeanList[i].id + ","
                        count++
                        if (count == 1) {
                            text += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                // trimBothEndsChars removes the trailing comma added inside the loop, so "3,5,"
                // becomes "3,5" and "A," becomes "A".
                text = MyUtil.trimBothEndsChars(text, ",")
                city_classid = MyUtil.trimBothEndsChars(city_classid, ",")
                if (count > 1) {
                    text += "..."
                }
                if (count == 0) {
                    text = "区域选择"
                }

                if (!TextUtils.isEmpty(text)) {
                    // Only the first selected name reaches text. So when the "全部" entry comes
                    // first among the selections, the whole city_classid is cleared and no area
                    // filter is sent.
                    if (text.contains("全部")) {
                        city_classid = ""
                    }

                }
                findViewById<TextView>(R.id.tv_desired_city_).text = text
            }
            // Refreshes an existing adapter with the current list. On the very first call
            // adapter_Area is still null, and this line does nothing.
            adapter_Area?.updatalist(AreaItemBeanList)
            // A new popup view has no adapter, so this branch creates AimItemAreaAdapter once,
            // with three columns and a transparent dp_10 gap between cells.
            if (rv_item.adapter == null) {
                adapter_Area = AimItemAreaAdapter(this, AreaItemBeanList)
                rv_item.layoutManager = GridLayoutManager(
                    context,
                    3
                )
                rv_item.adapter = adapter_Area
                val spaceS = context?.resources?.getDimensionPixelSize(R.dimen.dp_10)!!
                rv_item.addItemDecoration(
                    NormalVerGLRVDecoration(
                        spaceS,
                        ColorDrawable(
                            ContextCompat.getColor(
                                this,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                // Reattaches the shared adapter if the RecyclerView already has one.
                rv_item.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches hot cities with only the constant parameters. It runs only from loadData's response,
     * so it comes second in the request chain.
     */
    private fun loadHotCityData() {
        val maps = TreeMap<String, String>()
        retrofitHttpService.getHotCity(Constant.putAddConstantParams(maps) as TreeMap<String, String>).enqueue(object : Callback<HotCityBean> {
            override fun onResponse(
                call: Call<HotCityBean>,
                response: Response<HotCityBean>
            ) {
                // Runs before the body is checked, so initAreaData, the third step of the chain,
                // runs even when this response is an error.
                onDialogEnd()
                initAreaData()
                try {
                    // A null body throws on !! and is swallowed by the catch below, which leaves
                    // the hot-city grid unchanged.
                    if (response.body()!!.code == 200) {
                        val data: List<HotCityBean.DataBean>? = response.body()!!.data
                        if (data != null) {
                            if (HotCityItemList != null) {
                                HotCityItemList?.clear()
                            }
                            // A fixed entry is always placed first, ahead of the server's cities.
                            // For example, five cities from the server give six cells.
                            val itemBean = HotCityBean.DataBean()
                            itemBean.id = "76"
                            itemBean.name = "广州"
                            HotCityItemList.add(itemBean)
                            HotCityItemList.addAll(data)
                            // Marks the initial hot city using city_classid from the intent,
                            // matched by id inside the adapter.
                            if (HotCityItemList != null && HotCityItemList?.size!! > 0 && !TextUtils.isEmpty(city_classid)) {
                                adapter_hot_city.setId(city_classid)
                            }
                            // The list was changed in place, so a full notify is needed for the
                            // grid to show it.
                            adapter_hot_city.notifyDataSetChanged()
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(
                call: Call<HotCityBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Rebuilds the area list for one city. The first entry is always "全部" with an empty id,
     * followed by the areas of every city whose id equals city_id. An empty city_id leaves only
     * "全部", as does a CityBean not loaded yet.
     */
    private fun setAreaData(city_id: String) {
        AreaItemBeanList.clear()
        var bean = AreaItemBean()
        bean.id = ""
        bean.name = "全部"
        AreaItemBeanList.add(bean)
        //区域赋值
        if (CityBean?.city != null) {
            if (CityBean!!.city.size > 0) {
                for (z in CityBean!!.city.indices) {
                    if (CityBean!!.city[z].list != null) {
                        if (CityBean!!.city[z].list.size > 0) {
                            for (j in CityBean!!.city[z].list.indices) {
                                if (!TextUtils.isEmpty(city_id)) {
                                    if (city_id == CityBean!!.city[z].list[j].id) {
                                        if (CityBean!!.city[z].list[j].list != null) {
                                            if (CityBean!!.city[z].list[j].list.size > 0) {
                                                for (k in CityBean!!.city[z].list[j].list.indices) {
                                                    var bean = AreaItemBean()
                                                    bean.id =
                                                        CityBean!!.city[z].list[j].list[k].id
                                                    bean.name =
                                                        CityBean!!.city[z].list[j].list[k].name
                                                    AreaItemBeanList.add(bean)
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // Pushes the rebuilt list to the adapter, if the area grid has been created yet.
        adapter_Area?.updatalist(AreaItemBeanList)
        // Picking a city through either city event always opens the area sheet for that city,
        // because AreaToastView created the popup in onCreate.
        if (showAreaDialog != null) {
            val metric = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metric)
            val mWidth = metric.widthPixels

            //获取屏幕高度
            val mHeight = metric.heightPixels
            showAreaDialog!!.showAtLocation(
                layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                Gravity.BOTTOM,
                mWidth,
                mHeight
            )
        }
    }

    /**
     * Loads the city tree from the "public_city" preferences key "all_city". It falls back to
     * getCity only when nothing is cached, so network data is fetched once and reused by later
     * screens.
     */
    private fun initAreaData() {
        val s = ShareUtil(
            context,
            "public_city"
        ).GetContent("all_city")
        if (!TextUtils.isEmpty(s)) {
            try {
                // Unparseable cached JSON is swallowed and leaves CityBean null, so setAreaData
                // then offers only the "全部" entry.
                CityBean =
                    Gson().fromJson<MultiCityBean.DataBean>(s, MultiCityBean.DataBean::class.java)
            } catch (e: java.lang.Exception) {
            }

        } else {
            getCity()

        }
    }


    /**
     * Downloads the city tree (r_type "1"), caches it as JSON and stores it in CityBean for
     * setAreaData.
     */
    private fun getCity() {
        val maps = TreeMap<String, String>()
        maps["r_type"] = "1"
        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(maps) as TreeMap<String, String>).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean: MultiCityBean.DataBean? = response.body()!!.data
                        if (dataBean != null) {
                            // The data is serialized back to JSON under the same key that
                            // initAreaData reads, so the next visit skips this request.
                            var Data = Gson().toJson(response.body()!!.data)
                            ShareUtil(
                                context,
                                "public_city"
                            ).SetContent("all_city", Data)
                            // CityBean is replaced only when the body has code 200 and non-null
                            // data. Otherwise it keeps its previous value.
                            CityBean = dataBean
                            if (CityBean != null) {
                                if (CityBean!!.city != null) {
                                    if (CityBean!!.city.size > 0) {

                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(
                call: Call<MultiCityBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    //初始化view
    private fun initView() {
        // Clears rv_job_r_id first, so only the intent's job_classid can seed it.
        rv_job_r_id?.clear()
        // Each extra is copied only when non-empty, so missing extras leave the field defaults (""
        // or the empty list) in place.
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) {
            city_classid = intent.getStringExtra("city_classid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cityname"))) {
            cityname = intent.getStringExtra("cityname")
            findViewById<TextView>(R.id.tv_desired_city).text = cityname
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("salary_id"))) {
            rv_job_salary_id = intent.getStringExtra("salary_id")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("salary_n"))) {
            salary_n = intent.getStringExtra("salary_n")
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salary_n

        }
        if (!TextUtils.isEmpty(intent.getStringExtra("job_name"))) {
            job_name = intent.getStringExtra("job_name")
            findViewById<TextView>(R.id.tv_job_title).text = job_name
        }
        // job_classid is a comma-separated list. For example, "12,15" becomes ["12","15"] in
        // rv_job_r_id, which ReviseData sends back unless the user changes the job.
        if (!TextUtils.isEmpty(intent.getStringExtra("job_classid"))) {
            val jobIds = intent.getStringExtra("job_classid")
            if (!TextUtils.isEmpty(jobIds)) {
                var stringList:MutableList<String> = ArrayList<String>()
                try {
                    stringList.addAll(jobIds.split(","))
                } catch (e: java.lang.Exception) {

                }
                if (stringList.size > 0) {
                    rv_job_r_id.addAll(stringList)
                }
            }
        }

        //初始化热数据RecyclerView
        adapter_hot_city = UserAimItemHotCityAdapter(
            context,
            HotCityItemList
        )
        findViewById<RecyclerView>(R.id.rv_desired_city).layoutManager = GridLayoutManager(
            context,
            3
        )
        findViewById<RecyclerView>(R.id.rv_desired_city).adapter = adapter_hot_city
        val spaceS = context?.resources?.getDimensionPixelSize(R.dimen.dp_10)!!
        findViewById<RecyclerView>(R.id.rv_desired_city).addItemDecoration(
            NormalVerGLRVDecoration(
                spaceS,
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.co_tr
                    )
                )
            )
        )

        // The hot-job grid starts empty. loadData fills HotItemList and marks the entry whose name
        // equals job_name.
        adapter_job_h = UserAimJobItemHotAdapter(context, HotItemList)
        findViewById<RecyclerView>(R.id.rv_job).layoutManager = GridLayoutManager(
            context,
            3
        )
        findViewById<RecyclerView>(R.id.rv_job).adapter = adapter_job_h
        val spaces = context?.resources?.getDimensionPixelSize(R.dimen.dp_10)!!
        findViewById<RecyclerView>(R.id.rv_job).addItemDecoration(
            NormalVerGLRVDecoration(
                spaces,
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.co_tr
                    )
                )
            )
        )

        //热数据期望薪资
        adapter_job_hot_salary = UserAimJobItemHotSalaryAdapter(
            context,
            HotSalaryItemList
        )
        // Three cells per row with transparent dp_10 gaps, the same layout as the other hot grids.
        findViewById<RecyclerView>(R.id.rv_salary).layoutManager = GridLayoutManager(context,3)//第二个参数代表一行显示的个数
        findViewById<RecyclerView>(R.id.rv_salary).adapter = adapter_job_hot_salary
        val space = context?.resources?.getDimensionPixelSize(R.dimen.dp_10)!!
        findViewById<RecyclerView>(R.id.rv_salary).addItemDecoration(NormalVerGLRVDecoration(space, ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))

        // Reads the cached common data from the default ShareUtil file. If it is empty,
        // loadDataCom fetches it and builds the salary lists itself.
        var dataJob = ShareUtil(
            context
        ).GetContent("all_com")
        if (!TextUtils.isEmpty(dataJob)) {
            try {
                DataComBean = Gson().fromJson<ComBean.DataBean>(dataJob, ComBean.DataBean::class.java)
                if (DataComBean != null) {
                    if (DataComBean!!.salary != null) {
                        // Both salary lists are rebuilt from scratch. Entry z takes salary.id[z]
                        // and salary.name_select[z], so name_select needs at least as many entries
                        // as id, or the catch below drops the rest.
                        SalaryItemList.clear()
                        if (SalaryItemList != null) {
                            HotSalaryItemList?.clear()
                        }
                        if (DataComBean!!.salary.id != null) {
                            if (DataComBean!!.salary.id.size > 0) {
                                for (z in DataComBean!!.salary.id.indices) {
                                    var itemBean = SalaryitemBean()
                                    itemBean.id = DataComBean!!.salary.id.get(z)
                                    itemBean.name = DataComBean!!.salary.name_select.get(z)
                                    SalaryItemList.add(itemBean)
                                    // Only ids at positions 0 to 4 are copied into the hot salary
                                    // grid, as separate SalaryitemBean instances. For example,
                                    // eight salary ranges give eight popup rows and five hot
                                    // cells.
                                    if (z < 5) {
                                        var itemBean = SalaryitemBean()
                                        itemBean.id = DataComBean!!.salary.id.get(z)
                                        itemBean.name = DataComBean!!.salary.name_select.get(z)
                                        HotSalaryItemList.add(itemBean)
                                    }
                                }
                            }
                        }
                        // Must run before adapter_job_salary.updatalist below, because
                        // SalaryToastView is where that lateinit adapter is first created.
                        SalaryToastView("期望月薪")
                        if (!TextUtils.isEmpty(salary_n) && SalaryItemList.size > 0) {
                            for (i in SalaryItemList.indices) {
                                // Marks the first salary whose name equals the intent's salary_n.
                                // A label that matches no name leaves every row unselected.
                                if (salary_n == SalaryItemList[i].name) {
                                    SalaryItemList[i].select = true
                                    break
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(salary_n) && HotSalaryItemList.size > 0) {
                            // The hot grid is highlighted by id rather than by name, using the
                            // salary_id extra.
                            adapter_job_hot_salary.setId(rv_job_salary_id)
                        }
                        // With no initial salary label, the hot highlight and the on-screen salary
                        // text are both cleared.
                        if (TextUtils.isEmpty(salary_n)) {
                            adapter_job_hot_salary.setId((""))
                            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                        }
                        adapter_job_salary.updatalist(SalaryItemList)
                        adapter_job_hot_salary.updatalist(HotSalaryItemList)
                    }
                }
            } catch (e: java.lang.Exception) {
            }

        } else {
            loadDataCom()

        }
    }

    /**
     * Each branch compares the clicked view against a fresh findViewById lookup of the views
     * registered in onCreate.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ConstraintLayout>(R.id.cl_desired_city)) {
            // Opens the city switcher and carries the current salary and job labels with it.
            startActivity(
                Intent(
                    context,
                    SwitchCityActivity::class.java
                ).putExtra("tagClass", "UserAim")
                    .putExtra("salary_n", salary_n)
                    .putExtra("job_name", job_name)
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary)) {//期望月薪
            // The salary popup exists only after SalaryToastView has run, which needs the common
            // data. Until then, tapping this row does nothing.
            if (showSalaryDialog != null) {
                val metric = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metric)
                val mWidth = metric.widthPixels

                //获取屏幕高度
                val mHeight = metric.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                    Gravity.BOTTOM,
                    mWidth,
                    mHeight
                )
            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {//关闭
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_determine)) {//确定
            // Sends every current choice to the server. The screen closes only when the response
            // is a success.
            ReviseData()
        } else if (v == findViewById<TextView>(R.id.tv_reset)) {
            // Clears all stored ids and visible labels and unselects the salary, hot-job and
            // hot-salary lists. It does not touch the job popup's left list or the area list.
            city_classid_l = ""
            city_classid = ""
            findViewById<TextView>(R.id.tv_job_title).text = ""
            findViewById<TextView>(R.id.tv_desired_city).text = ""
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
            rv_job_l_id = ""
            rv_job_r_id?.clear()
            rv_job_salary_id = ""
            rv_city_id = ""

            for (i in SalaryItemList.indices) {
                SalaryItemList[i].select = false
            }
            adapter_job_salary.updatalist(SalaryItemList)
            for (i in HotItemList.indices) {
                HotItemList[i].select = false
            }
            adapter_job_h.updatalist(HotItemList)
            for (i in HotSalaryItemList.indices) {
                HotSalaryItemList[i].select = false
            }
            adapter_job_hot_salary.setId("")
            adapter_job_hot_salary.updatalist(HotSalaryItemList)
            // adapter_r exists only after OccupationToastView has run, so the check avoids a
            // lateinit exception when the job list never loaded.
            if (::adapter_r.isInitialized) adapter_r.setId("")
            adapter_hot_city.setId("")
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_job_title)) {
            //工种类型弹框
            if (showJobOccupationDialog != null) {
                val metric = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metric)
                val mWidth = metric.widthPixels

                //获取屏幕高度
                val mHeight = metric.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                    Gravity.BOTTOM,
                    mWidth,
                    mHeight
                )
            }
        }
    }
    /**
     * Builds the edit request from the current choices. salary_id, job_classid and city_classid
     * are always present, as empty strings when nothing is chosen.
     */
    private fun ReviseData() {
        // An area or switch-city choice stored in city_classid_l overrides city_classid. For
        // example, city 10 with area 101 sends city_classid "101".
        if (!TextUtils.isEmpty(city_classid_l)) {
            city_classid = city_classid_l
        }
        val maps = TreeMap<String, String>()
        if (!TextUtils.isEmpty(rv_job_salary_id)) {
            maps["salary_id"] = rv_job_salary_id
        }
        maps["salary_id"] = rv_job_salary_id
        var job_classid = ""
        if (rv_job_r_id != null && rv_job_r_id?.size!! > 0) {
            // Duplicate ids are removed through a HashSet, so the order sent follows the set's
            // iteration order, not the order of selection. For example, ["12","15","12"] becomes
            // two ids.
            var tempList = MyUtil.setToList(HashSet(rv_job_r_id))
            for (i in tempList.indices) {
                // Each id is given a leading comma, and the trim below removes the first one:
                // ",12,15" becomes "12,15".
                job_classid += "," + tempList[i]
            }
            job_classid = MyUtil.trimBothEndsChars(job_classid, ",")
        }
        maps["job_classid"] = job_classid
        if (!TextUtils.isEmpty(city_classid)) {
            maps["city_classid"] = city_classid
        }
        maps["city_classid"] = city_classid
        // The constant parameters are merged in first, then the stored token is added when one
        // exists.
        val maps_hp = Constant.putAddConstantParams(maps) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            maps_hp["token"] = ShareUtil(context).GetContent("token")
        }
        // A progress dialog is shown, and it is closed on both the success and the failure path.
        onDialogStart()
        retrofitHttpService.getEditResume(maps_hp)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // The code here is compared as a String, while the other responses in this
                        // class compare it as an Int.
                        if (response.body()!!.code == "200") {
                            // The "info_update" event is sent before finish(), so subscribers can
                            // reload the updated aims. The server message is shown as a toast on
                            // success and on failure.
                            EventBusUtil.sendEvent(Event("info_update", ""));
                            ToastUtil.showToast(context, response.body()!!.message)
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }

                override fun onFailure(
                    call: Call<TBaseBean>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }

    /**
     * The first link in the request chain. Its response always starts loadHotCityData, which in
     * turn starts initAreaData.
     */
    private fun loadData() {
        val maps = TreeMap<String, String>()
        maps["r_type"] = "1"
        onDialogStart()
        retrofitHttpService.getMultiJob(Constant.putAddConstantParams(maps) as TreeMap<String, String>).enqueue(object :
            Callback<MultiJobBean> {
            override fun onResponse(
                call: Call<MultiJobBean>,
                response: Response<MultiJobBean>
            ) {
                onDialogEnd()
                // Called before the body is checked, so the hot cities and the city tree load even
                // if the job request returns an error code.
                loadHotCityData()
                try {
                    if (response.body()!!.code == 200) {
                        //meun列表
                        val data: MultiJobBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            multiJobBean = data
                            AllRightItemList?.clear()
                            // Only job[0] is read. Its left categories feed the job popup, and
                            // their children are flattened into AllRightItemList.
                            if (multiJobBean != null && multiJobBean?.job != null && multiJobBean?.job!![0].list != null && multiJobBean?.job!![0].list?.size!! > 0) {
                                for (i in multiJobBean?.job!![0].list?.indices!!) {
                                    if (multiJobBean?.job!![0].list!![i].list != null && multiJobBean?.job!![0].list!![i].list.size > 0) {
                                        for (j in multiJobBean?.job!![0].list!![i].list!!.indices) {
                                            // Each added entry is the same object held in the
                                            // multiJobBean tree, so isSelect set on it is also
                                            // seen through RightItemList when bindDataList refills
                                            // from that tree.
                                            AllRightItemList?.add(multiJobBean?.job!![0].list!![i].list!![j])
                                        }
                                    }
                                }
                            }
                            // Built only after multiJobBean is set, because OccupationToastView
                            // calls bindDataList, which dereferences it.
                            OccupationToastView("职业名称")
                            if (HotItemList != null) {
                                HotItemList?.clear()
                            }
                            if (data.hot_job != null) {
                                HotItemList?.addAll(data.hot_job)
                                // Only an exact name match is marked. A multi-job label such as
                                // "A,B" marks no hot cell.
                                if (!TextUtils.isEmpty(job_name) && HotItemList!!.size > 0) {
                                    for (i in HotItemList!!.indices) {
                                        if (job_name == HotItemList!![i].name) {
                                            HotItemList!![i].select = true;
                                            break;
                                        }
                                    }
                                }
                                adapter_job_h.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(
                call: Call<MultiJobBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fetches the common data when no cached copy exists, caches it under "all_com", and rebuilds
     * both salary lists from it.
     */
    private fun loadDataCom() {
        val maps = TreeMap<String, String>()
        retrofitHttpService.getCom(Constant.putAddConstantParams(maps) as TreeMap<String, String>).enqueue(object :
            Callback<ComBean> {
            override fun onResponse(
                call: Call<ComBean>,
                response: Response<ComBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean: ComBean.DataBean? = response.body()!!.data
                        if (dataBean != null) {
                            var Data = Gson().toJson(response.body()!!.data)
                            ShareUtil(
                                context
                            ).SetContent("all_com", Data)
                            DataComBean = dataBean
                            if (DataComBean != null) {
                                if (DataComBean!!.salary != null) {
                                    // In this path the ids are copied first with empty names, and
                                    // the names are filled in a second pass below. The first six
                                    // ids, at positions 0 to 5, also go to the hot list.
                                    if (SalaryItemList != null) {
                                        SalaryItemList?.clear()
                                    }
                                    if (SalaryItemList != null) {
                                        HotSalaryItemList?.clear()
                                    }
                                    if (DataComBean!!.salary.id != null) {
                                        if (DataComBean!!.salary.id.size > 0) {
                                            for (z in DataComBean!!.salary.id.indices) {
                                                var itemBean = SalaryitemBean()
                                                itemBean.id = DataComBean!!.salary.id.get(z)
                                                itemBean.name = ""
                                                SalaryItemList.add(itemBean)
                                                if (z < 6) {
                                                    var itemBean = SalaryitemBean()
                                                    itemBean.id = DataComBean!!.salary.id.get(z)
                                                    itemBean.name = ""
                                                    HotSalaryItemList.add(itemBean)
                                                }
                                            }
                                        }
                                    }
                                    if (DataComBean!!.salary.name_select != null) {
                                        if (DataComBean!!.salary.name_select.size > 0) {
                                            for (z in DataComBean!!.salary.name_select.indices) {
                                                // Names are written by index, so name_select entry z
                                                // must have a matching entry z in both lists. A
                                                // longer name_select throws, and the catch drops the
                                                // rest of the update.
                                                if (SalaryItemList[z] != null) {
                                                    SalaryItemList[z].name =
                                                        DataComBean!!.salary.name_select.get(z)
                                                }
                                                if (z < 6) {
                                                    HotSalaryItemList.get(z).name =
                                                        DataComBean!!.salary.name_select.get(z)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // Runs whenever the code is 200, even if data was null, so the salary
                        // popup still gets built, possibly with empty lists.
                        SalaryToastView("期望月薪")
                        if (!TextUtils.isEmpty(salary_n) && SalaryItemList.size > 0) {
                            for (i in SalaryItemList.indices) {
                                if (salary_n == SalaryItemList[i].name) {
                                    SalaryItemList[i].select = true
                                    break
                                }
                            }
                        }
                        // The hot salary highlight is restored from the salary_id extra, provided
                        // a salary label was also passed in.
                        if (!TextUtils.isEmpty(salary_n) && HotSalaryItemList.size > 0) {
                            adapter_job_hot_salary.setId(rv_job_salary_id)
                        }
                        adapter_job_salary.updatalist(SalaryItemList)
                        adapter_job_hot_salary.updatalist(HotSalaryItemList)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onFailure(
                call: Call<ComBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }

    /**
     * Builds the job popup with its left and right lists and binds its reset and confirm buttons.
     * It then fills the left column through bindDataList. Unlike the area popup, this one is
     * neither focusable nor dismissed by outside touches.
     */
    private fun OccupationToastView(data: String?) {
        val inflater = LayoutInflater.from(this)
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobOccupationDialog == null) {
            val layoutMatchMatch = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog = PopupWindow(view, -1, -1, true)
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll_cancelly_b = view.findViewById<View>(R.id.ll_cancelly_b) as LinearLayout//外框
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout//内容框
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView//重置
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv_job_l = view.findViewById<View>(R.id.rv_job_l) as RecyclerView
            val rv_job_r = view.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // The left list is emptied here and refilled from multiJobBean by the bindDataList
            // call at the end of this method.
            if (LeftItemList != null) {
                LeftItemList?.clear()
            }
            // The adapter is created only when the fresh RecyclerView has none. It is bound to the
            // shared LeftItemList instance.
            if (rv_job_l.adapter == null) {
                adapter_l = UserAimJobItemLeftAdapter(
                    context,
                    LeftItemList!!
                )
                rv_job_l.layoutManager = LinearLayoutManager(context)
                rv_job_l.adapter = adapter_l
            } else {
                rv_job_l.adapter = adapter_l
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            // The right adapter shares RightItemList, which bindDataList fills only after a left
            // category has been chosen.
            if (rv_job_r.adapter == null) {
                adapter_r = UserAimJobItemRightAdapter(
                    context,
                    RightItemList!!
                )
                rv_job_r.layoutManager = LinearLayoutManager(context)
                rv_job_r.adapter = adapter_r
            } else {
                rv_job_r.adapter = adapter_r
            }

            cl_item.setOnClickListener { showJobOccupationDialog!!.dismiss() }
            //重置
            tv_reset.setOnClickListener{
                // Reset unselects every left row, empties the right column and clears isSelect on
                // all flattened children. rv_job_r_id and the job label keep their values until
                // the next confirm.
                if (LeftItemList != null && LeftItemList!!.size > 0) {
                    for (z in LeftItemList!!.indices) {
                        LeftItemList!![z].select = false;
                    }
                }
                adapter_l.updatalist(LeftItemList)
                if (RightItemList != null) {
                    RightItemList?.clear()
                }
                if (AllRightItemList != null && AllRightItemList?.size!! > 0) {
                    for (i in AllRightItemList!!.indices) {
                        AllRightItemList!![i].isSelect = false
                    }
                }
                adapter_r.updatalist(RightItemList)
            }
            //确定
            tv_determine.setOnClickListener {
               // Both a left and a right row must have been tapped at some point. Otherwise a
               // toast asks for a choice and the popup stays open.
               if (leftItem != null && rightItem != null) {
                   rv_job_r_id?.clear()
                   // The job_name field is rebuilt here, and that is what onClick passes to
                   // SwitchCityActivity.
                   job_name = ""
                   // Collects every child marked isSelect across all left categories, not just the
                   // one on screen. For example, A under category 1 plus B under category 2 gives
                   // "A,B" and two ids.
                   for (i in AllRightItemList!!.indices) {
                       if (AllRightItemList!![i].isSelect) {
                           job_name += AllRightItemList!![i].name + ","
                           rv_job_r_id?.add(AllRightItemList!![i].id!!)
                       }
                   }
                   job_name = MyUtil.trimBothEndsChars(job_name, ",")
                   findViewById<TextView>(R.id.tv_job_title).text = job_name
                   showJobOccupationDialog!!.dismiss()
               } else {
                   ToastUtil.showToast(context, "请选择职位")
               }
            }
            // Fills the left column now. The right column stays empty until rv_job_l_id is set.
            bindDataList("")
            // With a non-empty title, as the "职业名称" passed by loadData, the view is invalidated
            // and the popup updated, even when it is not showing.
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Builds the salary popup around SalaryItemList and wires its reset and confirm buttons. The
     * data argument, when non-empty, is shown as the sheet's title.
     */
    private fun SalaryToastView(data: String?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(view, -1, -1, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showSalaryDialog!!.setBackgroundDrawable(dw)
            showSalaryDialog!!.width = FrameLayout.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = FrameLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll_cancelly_b = view.findViewById<View>(R.id.ll_cancelly_b) as LinearLayout//外框
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout//内容框
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView//重置
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv_job_salary = view.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_expected_city = view.findViewById<View>(R.id.tv_expected_city) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_expected_city.visibility = View.VISIBLE
                tv_expected_city.text = data
            }
            // The first call creates adapter_job_salary. initView and loadDataCom call updatalist
            // on it only after this method has run.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAimAdapter(
                    context,
                    SalaryItemList!!
                )
                rv_job_salary.layoutManager = GridLayoutManager(
                context,
                3
            )
                rv_job_salary.adapter = adapter_job_salary
                val space = context?.resources?.getDimensionPixelSize(R.dimen.dp_10)!!
                rv_job_salary.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(
                            ContextCompat.getColor(
                                context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList?.clear()
            }

            cl_item.setOnClickListener { showSalaryDialog!!.dismiss() }
            //重置
            tv_reset.setOnClickListener {
                // Reset clears only the selection inside the popup and the pending pick.
                // rv_job_salary_id and the visible salary label keep their values.
                if (SalaryItemList != null && SalaryItemList!!.size > 0) {
                    for (z in SalaryItemList!!.indices) {
                        SalaryItemList!![z].select = false
                    }
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
                adapter_job_hot_salary.updatalist(HotSalaryItemList)
            }
            //确定
            tv_determine.setOnClickListener{
                // Confirming without a pick keeps rv_job_salary_id as it was.
                if (salaryitemBean != null) {
                    rv_job_salary_id = salaryitemBean!!.id!!
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salaryitemBean!!.name
                    adapter_job_hot_salary.setId(rv_job_salary_id)
                }
                // The hot grid is rebuilt from rv_job_salary_id: every flag is cleared, then any
                // hot entry with that id is marked. A salary outside the first hot positions
                // leaves no hot cell highlighted.
                for (z in HotSalaryItemList.indices) {
                    HotSalaryItemList.get(z).select = false
                }
                for (z in HotSalaryItemList.indices) {
                    if (HotSalaryItemList.get(z).id == rv_job_salary_id) {
                        HotSalaryItemList.get(z).select = true
                    }
                }
                adapter_job_hot_salary.updatalist(HotSalaryItemList)
                // The popup closes on confirm whether or not a new salary was picked.
                showSalaryDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
    }
    //二级列表赋值
    private fun bindDataList(text: String) {
        // Rebuilds the job popup's two columns: the left column from job[0] and the right column
        // from the children of the chosen left category.
        if (LeftItemList != null) {
            LeftItemList!!.clear()
        }
        // multiJobBean!! throws when the job list has not loaded. The callers' catch blocks then
        // swallow the error.
        LeftItemList!!.addAll(multiJobBean!!.job[0].list)
        // Left flags are rewritten only when a category has been chosen, so exactly the row whose
        // id equals rv_job_l_id is marked.
        if (LeftItemList != null && LeftItemList!!.size > 0 && !TextUtils.isEmpty(rv_job_l_id)) {
            for (i in LeftItemList!!.indices) {
                LeftItemList!![i].select = false
                if (rv_job_l_id == LeftItemList!![i].id) {
                    LeftItemList!![i].select = true
                }
            }
        }
        adapter_l.updatalist(LeftItemList)
        if (RightItemList != null) {
            RightItemList!!.clear()
        }
        // With no left category chosen, the right column stays empty after the clear above.
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            // The last row with a matching id wins, and position stays 0 if none matches. For
            // example, rv_job_l_id equal to the third row's id selects index 2.
            var position = 0
            for (i in multiJobBean!!.job[0].list.indices) {
                if (rv_job_l_id == multiJobBean!!.job[0].list[i].id) {
                    position = i
                }
            }
            if (multiJobBean!!.job[0].list[position] != null && multiJobBean!!.job[0].list[position].list != null) {
                // These child objects also appear in AllRightItemList, so their isSelect flags
                // show the choices made earlier.
                RightItemList!!.addAll(multiJobBean!!.job[0].list[position].list)
                adapter_r.updatalist(RightItemList)
                if (!TextUtils.isEmpty(text)) {
                    adapter_r.setId(text)
                    for (i in RightItemList!!.indices) {
                        if (rv_job_r_id!!.equals(RightItemList?.get(i)!!.id)) {
                        }
                    }
                }
            }
            adapter_r.updatalist(RightItemList)
            if (!TextUtils.isEmpty(text)) {
                adapter_r.setId(text)
            }
        }
        // Both adapters are notified, because the lists they hold were changed in place.
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three popups are dismissed, so no popup window stays open after the activity is
        // gone.
        showSalaryDialog?.dismiss();
        showJobOccupationDialog?.dismiss();
        showAreaDialog?.dismiss();
    }

    /**
     * Delivered on the main thread, so every branch may touch views directly. Codes that match no
     * branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.scode?.let<String, Unit> {
            when (it) {
                "rv_hot_city_aim" -> {
                    findViewById<TextView>(R.id.tv_desired_city).text = ""
                    if (event.data != null) {
                        var itemBean =
                            event.data as HotCityBean.DataBean
                        rv_city_id = itemBean!!.id//热数据城市id
                        city_classid = itemBean!!.id//热数据城市id
                        city_classid_l = ""
                        cityname = itemBean!!.name
                        findViewById<TextView>(R.id.tv_desired_city).text = itemBean!!.name
                        adapter_hot_city.setId(rv_city_id)
                        setAreaData(itemBean.id)
                    }
                }
                "rv_aim_area"->{//选择区域
                    // Area choice from the grid is single-select: all flags are cleared, then the
                    // matching id is marked.
                    if (event.data != null) {
                        val itemBean = event.data as AreaItemBean
                        if (AreaItemBeanList != null && AreaItemBeanList.size > 0) {
                            for (z in AreaItemBeanList.indices) {
                                AreaItemBeanList[z].select = false
                            }
                            for (i in AreaItemBeanList?.indices!!) {
                                if (itemBean.id == AreaItemBeanList?.get(i)!!.id) {
                                    AreaItemBeanList?.get(i)!!.select = true
                                    // Any id other than "0" overrides the city. For example, city
                                    // X with area Y (id 101) shows "X-Y" and sends 101. The "全部"
                                    // entry has id "", so it shows "X-全部", and ReviseData falls
                                    // back to city_classid.
                                    if (itemBean.id != "0") {
                                        city_classid_l = itemBean.id
                                        findViewById<TextView>(R.id.tv_desired_city).setText(cityname + "-" + itemBean.name)
                                    }
                                }
                            }
                        }
                    }
                    adapter_Area?.updatalist(AreaItemBeanList)
                    // The area sheet closes right after a tap. Its confirm button is a separate
                    // path that builds city_classid from the flags.
                    showAreaDialog?.dismiss()
                }
                "rv_job_salary_aim"->{//期望薪资
                    // A salary tap inside the popup only records salaryitemBean and marks that
                    // single row. The chosen id takes effect when the confirm button is pressed.
                    if (event.data != null) {
                        salaryitemBean = event.data as SalaryitemBean
                        for (z in SalaryItemList.indices) {
                            SalaryItemList[z].select = false
                        }
                        for (i in SalaryItemList.indices) {
                            if (SalaryItemList[i].id == salaryitemBean!!.id) {
                                SalaryItemList[i].select = true
                                adapter_job_salary.setId(salaryitemBean!!.id)
                                break
                            }
                        }
                        adapter_job_salary.updatalist(SalaryItemList)
                    }
                }
                "rv_job_h_aim"->{
                    //热门职业 ，
                    findViewById<TextView>(R.id.tv_job_title).text = ""
                    // A hot-job tap replaces rv_job_r_id with that job's id alone and takes its
                    // name as job_name, discarding any choice made in the popup.
                    if (event.data != null) {
                        var itemBean =
                            event.data as MultiJobBean.DataBean.HotJobBean
                        job_name = itemBean!!.name
                        findViewById<TextView>(R.id.tv_job_title).text = itemBean!!.name
                        for (i in HotItemList.indices) {
                            HotItemList[i].select = false
                        }
                        for (z in HotItemList.indices) {
                            if (itemBean.id == HotItemList[z].id) {
                                rv_job_r_id?.clear()
                                HotItemList[z].select = true
                                rv_job_r_id?.add(HotItemList[z].id)
                                break
                            }
                        }
                        adapter_job_h.updatalist(HotItemList)
                    }
                }
                "rv_job_l_aim"->{
                    // The chosen category is recorded, then bindDataList fills the right column
                    // with that category's children. A null payload just rebinds with the previous
                    // id.
                    if (event.data != null) {
                        var leftbean = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id = leftbean.id
                        leftItem = leftbean;
                    }
                    bindDataList("")
                }
                "rv_job_r_aim"->{
                    // The right adapter sends the row it toggled. Its isSelect is copied onto the
                    // entry with the same id in AllRightItemList, which the confirm button reads.
                    if (event.data != null) {
                        rightItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
                        if (AllRightItemList != null && AllRightItemList!!.size > 0) {
                            for (i in AllRightItemList?.indices!!) {
                                if (rightItem!!.id == AllRightItemList!!.get(i).id) {
                                    AllRightItemList?.get(i)!!.isSelect = rightItem!!.isSelect
                                    break
                                }
                            }
                        }
                    }
                }

                "rv_job_hot_salary_aim"->{
                    // Hot salary taps apply at once: the id is stored, the label is set and the
                    // hot highlight moves, with no confirm step.
                    if (event.data != null) {
                        val itemBean =
                            event.data as SalaryitemBean
                        rv_job_salary_id = itemBean.id
                        findViewById<TextView>(R.id.tv_expected_monthly_salary).text = itemBean.name
                        adapter_job_hot_salary.setId(itemBean.id)
                    }
                }
                "switch_city_right_l_aim"->{
                    // A city picked in the switcher is stored in city_classid_l, not city_classid,
                    // so it wins in ReviseData unless an area tap replaces it. An empty id is
                    // ignored.
                    if (event.data != null) {
                        var itemBean =
                            event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(itemBean!!.id)) {
                            city_classid_l = itemBean!!.id
                            adapter_hot_city.setId(itemBean!!.id)
                            if (!TextUtils.isEmpty(itemBean.name)) {
                                cityname = itemBean.name
                                findViewById<TextView>(R.id.tv_desired_city).text = itemBean.name
                            }
                            setAreaData(itemBean.id)
                        }
                    }
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
