/*
 * Drives the search entry page: it picks a search category and a city, shows the saved search
 * history and the suggested keywords from the server, and opens the results activity for a chosen
 * keyword. onCreate reads the category from the intent and the city id from stored settings or
 * from device location. It then resolves that id to a city name using the city list, taken from
 * the cache or fetched from the server. onResume refreshes the history (held in a local SQLite
 * database) and the keywords each time the page is shown. Every search path (typed query, history
 * tag, suggested tag) launches the results activity with the same three extras: key, tab_search
 * and cityid. City changes made elsewhere come back through EventBus events and overwrite cityid
 * and the city label.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MComSearchPageBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.utils.MySQLiteHelper
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserEditActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_search.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in initView, which onCreate calls before initAreaData; getCity and loadData depend
     * on it already being set.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays empty until it is set by the stored home city, the location match, the cached or
     * fetched city list, or an EventBus city event. It is sent as the "cityid" extra on every
     * search launch.
     */
    private var cityid = ""
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    /**
     * Filled again on each successful loadData response: it is cleared and then refilled, so
     * repeated loads do not pile up entries.
     */
    private var likeList: MutableList<MComSearchPageBean.DataBean.LikeBean> = ArrayList()
    /**
     * Replaced on every setHistorySearch call with a new query result. Its order is then reversed
     * in place, and tag clicks look up keywords by their position in this reversed order.
     */
    private var searchHistoryEntityList: MutableList<String> = ArrayList()
    var mInflater: LayoutInflater? = null
    /**
     * Stays empty unless the intent or the popup sets it. An empty value is still passed on as the
     * "tab_search" extra.
     */
    private var tab_search = "" //0人才 1证书
    /**
     * Created in initView; every non-null assertion on it later depends on initView having run
     * first.
     */
    var mySQLiteHelper: MySQLiteHelper?=null
    /**
     * The parsed city list: a list of provinces, each with a list of cities that have an id and a
     * name. It stays null until cache parsing or getCity succeeds.
     */
    private var CityBean: MultiCityBean.DataBean?=null


    /**
     * initView must run first, because it sets up the inflater, the database helper and the
     * Retrofit service that the rest of onCreate and onResume use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search)
        initView()

        // Sets the default label. With no "tab_search" extra, the label reads 人才 while tab_search
        // stays empty.
        tv_search_tag.text="人才"
        val home_city_id = ShareUtil(context).GetContent("home_city_id") //当前首页的城市id

        val intent = intent
        // Only "0" and "1" change the label; any other non-empty value is stored but leaves the
        // default text.
        if(!TextUtils.isEmpty(intent.getStringExtra("tab_search"))){
            tab_search = intent.getStringExtra("tab_search")!!
            tab_search = intent.getStringExtra("tab_search")!!
            if(tab_search=="0"){
                tv_search_tag.text="人才"
            }else if(tab_search=="1"){
                tv_search_tag.text="证书"
            }

        }

        // Location runs only when no home city is stored and the "FIRST" flag in "Sysini1" is
        // false. The flag defaults to true, so a fresh preference file skips location, and any
        // exception here is ignored.
        if (TextUtils.isEmpty(home_city_id)) { //为空
            try {
                val preferences = getSharedPreferences("Sysini1", 0)
                val bl = preferences.getBoolean("FIRST", true)
                if (!bl) {
                    startLocate()
                }
            } catch (ex: Exception) {

            }

        } else {
            cityid = home_city_id
        }
        // Runs after cityid may have been set from the home city, so the city list can turn that
        // id into a name. A location result may arrive later and override it.
        initAreaData()
        // The hint is read once here, cleared while the field has focus and put back when focus
        // leaves.
        val searchHint = tv_edit.hint
        tv_edit.setOnFocusChangeListener { v, hasFocus ->

            if (hasFocus) {
                tv_edit.hint=""
            } else {
                tv_edit.hint=searchHint
            }

        }
    }

    /**
     * Runs on each return to the page, so keywords saved by a search show up in the history when
     * the user comes back.
     */
    override fun onResume() {
        super.onResume()
        setHistorySearch()
        loadData()
    }

    private fun initView() {

        mInflater = LayoutInflater.from(context)

        //初始化数据库
        mySQLiteHelper = MySQLiteHelper(
            this,
            "searchResume.db",
            null,
            1
        )

        iv_back.setOnClickListener(this)
        tv_select.setOnClickListener(this)
        cl_category.setOnClickListener(this)
        iv_clear_h.setOnClickListener(this)
        tv_search_tag.setOnClickListener(this)

        // The history and keyword flows start hidden and are shown only once setHistorySearch or
        // loadData finds entries.
        ll_popular_companies.visibility = View.GONE
        ll_you_may_also_like.visibility = View.VISIBLE
        ll_history_record.visibility = View.VISIBLE
        fl.visibility = View.GONE
        fl_like.visibility = View.GONE
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        //搜索框回车事件
        tv_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 切换到搜索页面
                startActivity(Intent(context, EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java)
                    .putExtra("key", tv_edit.text.toString()).putExtra("tab_search",tab_search).putExtra("cityid",cityid))
                //历史记录
                val keyword = tv_edit.text.toString()
                // The keyword is saved after the results activity is started; it appears in the
                // history flow on the next onResume.
                mySQLiteHelper!!.addData(keyword)

                //隐藏键盘

                MyUtil.hideKeyboard(tv_edit)

                // Returning true consumes the search action; any other editor action returns false
                // and keeps its default handling.
                return@setOnEditorActionListener true
            }

           false
        }
    }

    private fun setHistorySearch() {
        searchHistoryEntityList = mySQLiteHelper!!.queryList()
        fl.visibility=View.GONE
        // With an empty history the flow stays hidden and keeps its old adapter and listener.
        if (searchHistoryEntityList != null && searchHistoryEntityList.size > 0) {
            fl.visibility = View.VISIBLE
            // Reverses the list in place, so the adapter and the click handler both use the
            // reversed order.
            Collections.reverse(searchHistoryEntityList)
            val zzAdapter: TagAdapter<*> = object : TagAdapter<Any?>(searchHistoryEntityList) {
                override fun getView(parent: FlowLayout, position: Int, any: Any?): View {
                    val tv_tag =
                        mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                    tv_tag.text = any as String?
                    return tv_tag
                }
            }
            // A history tag click saves the keyword again and then searches with it. Returning
            // false leaves the click unconsumed.
            fl!!.setOnTagClickListener { view, position, parent ->
                mySQLiteHelper!!.addData(searchHistoryEntityList[position])
                startActivity(Intent(context, EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java)
                    .putExtra("key", searchHistoryEntityList[position]).putExtra("tab_search",tab_search).putExtra("cityid",cityid))

                false
            }
            fl!!.adapter = zzAdapter
        }
    }


    /**
     * Asks LocationUtils for an address. Only the address callback changes state: it sets the city
     * label and, when the name matches, cityid.
     */
    private fun startLocate() {
        try {
            LocationUtils.getInstance(this).setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {

                    val countryName = address.countryName
                    val adminArea = address.adminArea //省
                    var locality = address.locality           //市
                    val subLocality = address.subLocality  //区
                    val featureName = address.featureName  //区域
                    Log.e("定位地址", "$countryName~~~~~~~~~~~~~~~~$adminArea~~~~~~~~~~~~~~~~$locality~~~~~~~~~~~~~~~~$subLocality~~~~~~~~~~~~~~~~$featureName")

                    // Called when the address arrives, before the city is matched.
                    onDialogEnd()

                    try {
                        try {
                            locality = address.locality
                        } catch (e: Exception) {
                            locality = ""
                        }
                        // Every 市 in the locality is removed (for example 杭州市 becomes 杭州) so that
                        // it can equal the names in the city list.
                        if (!TextUtils.isEmpty(locality)) {
                            if (!TextUtils.isEmpty(locality) && locality.contains("市")) {
                                locality = locality.replace("市", "")
                            }
                            // The stripped name is shown even when no city matches; in that case
                            // cityid keeps its previous value.
                            tv_select.text = locality

                                // Without a parsed city list, the list is loaded first; a cached
                                // list is then matched below by the located name.
                                if(CityBean==null){
                                    // initAreaData only parses the cache. When the cache is empty
                                    // it starts getCity asynchronously, CityBean is still null
                                    // below, and no name match happens in this callback. The
                                    // getCity response then matches by the existing cityid, not by
                                    // the located name.
                                    initAreaData()
                                }

                                if (CityBean!=null) {

                                    if (CityBean!!.city!=null && CityBean!!.city.size > 0) {
                                        for (i in 0 until CityBean!!.city.size) { //省
                                            if(CityBean!!.city[i].getList()!=null){
                                                if(CityBean!!.city[i].getList().size>0){
                                                    for (i1 in 0 until CityBean!!.city[i].getList().size) { //市

                                                        // The located name picks the city and its id; break
                                                        // leaves only the inner loop and the outer scan
                                                        // continues.
                                                        if(!TextUtils.isEmpty(locality)){
                                                            if(locality== CityBean!!.city[i].getList().get(i1).name){

                                                                // The matched entry supplies both the id used by
                                                                // later searches and the label text.
                                                                cityid=CityBean!!.city[i].getList().get(i1).id
                                                                tv_select.text=CityBean!!.city[i].getList().get(i1).name

                                                                break
                                                            }
                                                        }


                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                        }

                    } catch (e: Exception) {
                    }
                }

                // The coordinates are only logged; the city comes from onGetAddress.
                override fun onGetLocation(lat: Double, lng: Double) { //gps定位
                    Log.e("定位经纬度", "$lat~~~~~~~~~~~~~~~~$lng")


                }
            })
        } catch (e: Exception) {

        }

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Dispatches by comparing the clicked view with the synthetic view references.
     */
    override fun onClick(v: View) {

        when (v) {
            iv_back -> {
                finish()
            }

            iv_clear_h -> {
                //清除搜索历史
                mySQLiteHelper?.deleteAll()
                fl.visibility=View.GONE
            }

            tv_search_tag->{
                showPopupWindow(v)
            }

            // The chosen city comes back as an EventBus event (rv_hot_city or
            // switch_city_right_l), handled in onEventReceived.
            tv_select->{
                startActivity(
                    Intent(
                        this,
                        SwitchCityActivity::class.java
                    ).putExtra("tagClass","")
                ) //切换城市
            }

            cl_category->{
                //职业分类
                startActivity(
                    Intent(
                        this,
                        UserEditActivity::class.java
                    )
                )
            }

        }
    }

    /**
     * Shows a dropdown under the category label, shifted -23dp horizontally. Only the first two of
     * the five buttons are visible; each sets tab_search and the label, then dismisses the popup.
     */
    private fun showPopupWindow(view: View){
        //1.先构建一个PopupWindow的对象
        var popupWindow= PopupWindow(this)

        popupWindow.isOutsideTouchable = true
        // Setting a background together with isOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        //产生一个View tuScreen
        var tuScreen = LayoutInflater.from(this).inflate(R.layout.view_popup_window_2,null)
        var ll_btn1=tuScreen.findViewById<LinearLayout>(R.id.ll_btn1)
        var ll_btn2=tuScreen.findViewById<LinearLayout>(R.id.ll_btn2)
        var ll_btn3=tuScreen.findViewById<LinearLayout>(R.id.ll_btn3)
        var ll_btn4=tuScreen.findViewById<LinearLayout>(R.id.ll_btn4)
        var ll_btn5=tuScreen.findViewById<LinearLayout>(R.id.ll_btn5)

        ll_btn1.visibility=View.VISIBLE
        ll_btn2.visibility=View.VISIBLE
        ll_btn3.visibility=View.GONE
        ll_btn4.visibility=View.GONE
        ll_btn5.visibility=View.GONE

        ll_btn1.setOnClickListener {
            tab_search="0"
            tv_search_tag.text="人才"
            popupWindow.dismiss()
        }
        ll_btn2.setOnClickListener {
            tab_search="1"
            tv_search_tag.text="证书"
            popupWindow.dismiss()
        }
        popupWindow.contentView = tuScreen
        popupWindow.showAsDropDown(view,
            DimenUtil.dp2px(
                this, -23f),
            0
        )
    }
    /**
     * Runs on the main thread, so it can update the views directly. Any other scode is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "rv_hot_city" -> {
                    // The label is cleared first; if data is null it stays blank and cityid keeps
                    // its previous value.
                    tv_select.text = ""
                    if (event.data != null) {
                        //热门城市通过eventbus 回调回来
                        val dataBean = event.data as HotCityBean.DataBean
                        cityid = dataBean.id
                        tv_select.text = dataBean.name
                    }
                }

                "switch_city_right_l" -> {
                    if (event.data != null) {
                        //更换城市

                        val lbean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        // An empty id ignores the whole event. A non-empty id with an empty name
                        // changes cityid but leaves the old label.
                        if (!TextUtils.isEmpty(lbean.id)) {
                            cityid = lbean.id
                            if (!TextUtils.isEmpty(lbean.name)) {

                                tv_select.text = lbean.name
                            }

                        }
                    }
                }

                "refresh_search_page" ->{
                    // Reloads only the suggested keywords; the history is not refreshed here.
                    loadData()
                }

            }
        }
    }

    /**
     * Parses the cached city JSON and sets the label to the name whose id equals cityid. A parse
     * error is swallowed and leaves the label unchanged. A missing cache falls back to getCity.
     */
    private fun initAreaData() {
        val allCity = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(allCity)) {

            try {
                CityBean = Gson().fromJson(
                    allCity,
                    MultiCityBean.DataBean::class.java
                )
                if (CityBean!!.city!=null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) { //省
                        if(CityBean!!.city[i].getList()!=null){
                            if(CityBean!!.city[i].getList().size>0){
                                for (i1 in 0 until CityBean!!.city[i].getList().size) { //市

                                    if(!TextUtils.isEmpty(cityid)){
                                        if(cityid== CityBean!!.city[i].getList().get(i1).id){
                                            tv_select.text=CityBean!!.city[i].getList().get(i1).name

                                            // Leaves only the inner loop; the scan then continues
                                            // through the remaining provinces.
                                            break
                                        }
                                    }

                                }
                            }
                        }
                    }


                }
            } catch (e: Exception) {

            }
        } else {
            getCity()
        }
    }

    /**
     * Requests the full city list with r_type=1 plus the shared constant parameters. The result is
     * stored under the same cache key, so later initAreaData calls parse it without a network
     * request.
     */
    private fun getCity() { //获取全部城市
        val treeMap = TreeMap<String, String>()
        treeMap["r_type"] = "1"
        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(treeMap) as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    // Called on both success and failure, so it runs whatever the outcome.
                    onDialogEnd()
                    try {

                        // A null body throws inside the try block and is swallowed, which leaves
                        // CityBean and the label unchanged.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                //返回结果集
                                val gson = Gson()
                                val strJson = gson.toJson(response.body()!!.data)
                                ShareUtil(context, "public_city").SetContent(
                                    "all_city",
                                    strJson
                                )
                                // The same object that was just serialized to the cache is kept as
                                // the in-memory city list.
                                CityBean = response.body()!!.data
                                if (CityBean!!.city!=null && CityBean!!.city.size > 0) {
                                    for (i in 0 until CityBean!!.city.size) { //省
                                        if(CityBean!!.city[i].getList()!=null){
                                            if(CityBean!!.city[i].getList().size>0){
                                                for (i1 in 0 until CityBean!!.city[i].getList().size) { //市

                                                    if(!TextUtils.isEmpty(cityid)){
                                                        if(cityid== CityBean!!.city[i].getList().get(i1).id){
                                                            cityid=CityBean!!.city[i].getList().get(i1).id
                                                            tv_select.text=CityBean!!.city[i].getList().get(i1).name


                                                            break
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }


                                }

                            }
                        }

                    } catch (e: Exception) {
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
    /**
     * Builds the shared constant parameters and adds the stored token when one exists. The
     * response fills the keyword flow from data.like.
     */
    private fun loadData() {

        val treeMap = TreeMap<String, String>()

        val params = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params["token"] = token

        }
        retrofitHttpService.getMComSearchPage(
            params
        ).enqueue(
            object : Callback<MComSearchPageBean> {
                override fun onResponse(
                    call: Call<MComSearchPageBean> ,
                    response: Response<MComSearchPageBean>
                ) {
                    try {
                        // Hidden first, so a non-200 code, a null body or empty data leaves the
                        // flow hidden.
                        fl_like.visibility=View.GONE
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                likeList.clear()
                                //like的最热标签
                                if (response.body()!!.data.like != null && response.body()!!.data.like.size > 0) {
                                    likeList.addAll(response.body()!!.data.like)
                                }
                                //最热标签
                                if (likeList.size > 0) {
                                    fl_like.visibility = View.VISIBLE
                                    // Holds only the keyword strings, in likeList order, so a tag
                                    // position maps straight to its keyword in the click handler.
                                    val dataList = mutableListOf<String?>()
                                    dataList.clear()
                                    for (i in 0 until likeList.size) {
                                        dataList.add(likeList[i].keyword)
                                    }
                                    val zzAdapter: TagAdapter<*> =
                                        object : TagAdapter<Any?>(dataList) {
                                            override fun getView(
                                                parent: FlowLayout,
                                                position: Int,
                                                any: Any?
                                            ): View {
                                                val tv_tag = mInflater!!.inflate(
                                                    R.layout.item_fl_tv,
                                                    fl_like,
                                                    false
                                                ) as TextView
                                                tv_tag.text = any as String?
                                                return tv_tag
                                            }
                                        }
                                    // A suggested-keyword click starts the search but, unlike
                                    // typed or history searches, does not save the keyword to
                                    // history.
                                    fl_like.setOnTagClickListener { _, position, _ ->
                                        startActivity(
                                            Intent(
                                                context,
                                                EnterpriseSearchCompaniesAndPositionsLietouActivity::class.java
                                            ).putExtra("tab_search", tab_search).putExtra("cityid",cityid)
                                                .putExtra("key", dataList[position])
                                        )
                                        false
                                    }
                                    fl_like.adapter = zzAdapter
                                } else {
                                    fl_like.visibility = View.GONE
                                }

                            }

                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // On failure the flow keeps whatever state the previous load left it in.
                override fun onFailure(
                    call: Call<MComSearchPageBean>,
                    t: Throwable
                ) {

                }
            })
    }

    /**
     * Returning true marks this activity for EventBus; onEventReceived depends on that to get city
     * changes and refresh requests.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
