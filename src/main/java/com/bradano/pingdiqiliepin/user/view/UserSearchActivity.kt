/*
 * Drives a search landing screen: it lets the user pick a search category, resolves a city id, and
 * shows three tag sections filled from one search-page request. onCreate wires the views, reads
 * the category from the launching intent, and takes the city id from shared preferences or, when
 * none is stored, from device location through startLocate. initAreaData and getCity map that id
 * to a display name using a city tree cached in preferences or fetched from the server. loadData
 * runs on every onResume, after history is cleared, and on a refresh event, and rebuilds the
 * history, suggestion and popular-company tags. Every search path, typed or tapped, opens
 * UserSearchCompaniesAndPositionsActivity with the shared key, tab_search and cityid values.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MComSearchPageBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.Collections
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSearchActivity : MBaseActivity(), View.OnClickListener {


    /**
     * Set in initView and dereferenced with !! by every tag adapter, so initView must run before
     * any adapter draws.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Created in initView; loadData, ClearHistoryData and getCity all use it, so onCreate calls
     * initView before startLocate, initAreaData and the first onResume.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Starts empty and is filled from the "home_city_id" preference, a location match in
     * startLocate, or a city event in onEventReceived; it is read at click time and sent as the
     * "cityid" extra.
     */
    private var cityid = ""
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1


    /**
     * The three section lists below are cleared and refilled as a set on each successful loadData
     * response, and the tag text is copied out of them into separate string lists.
     */
    private var hisList: MutableList<MComSearchPageBean.DataBean.HistoryBean> = ArrayList()
    private var likeList: MutableList<MComSearchPageBean.DataBean.LikeBean> = ArrayList()
    private var hotList: MutableList<MComSearchPageBean.DataBean.HotCompanyBean> = ArrayList()

    /**
     * Returning true tells MBaseActivity that this screen takes EventBus events, which
     * onEventReceived handles.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_search)
        initView()
        // Default label, kept when the intent carries no "tab_search" extra; tab_search itself
        // then stays empty.
        findViewById<TextView>(R.id.tv_search_tag).text = "职位"

        // Only "0", "1" and "2" change the label; any other non-empty value is stored in
        // tab_search but leaves the default label shown.
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
            tab_search = intent.getStringExtra("tab_search")!!

            when {
                tab_search == "0" -> {
                    findViewById<TextView>(R.id.tv_search_tag).text = "职位"
                }
                tab_search == "1" -> {
                    findViewById<TextView>(R.id.tv_search_tag).text = "合作"
                }
                tab_search == "2" -> {
                    findViewById<TextView>(R.id.tv_search_tag).text = "公司"
                }
            }
        }

        when {
            // With no saved city id the city comes from device location; otherwise the saved id is
            // used and initAreaData below turns it into a name.
            TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id")) -> {
                try {
                    // Exceptions from starting location are dropped, so the screen still loads
                    // without a city id.
                    startLocate()
                } catch (e: Exception) {
                }
            }
            else -> {
                cityid = ShareUtil(context).GetContent("home_city_id")
            }
        }


        // onDialogStart here pairs with the onDialogEnd calls in the location, search-page and
        // city-list callbacks.
        onDialogStart()
        // Runs after cityid is set from preferences so a cached city tree can show the matching
        // name at once; in the location path cityid is still empty here, so nothing is matched
        // yet.
        initAreaData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start, after onCreate, and again each time the screen returns to the
        // foreground, so the sections reflect history written by the result screen.
        loadData()
    }

    private fun initView() {
        mInflater = LayoutInflater.from(context)


        // All five views share one listener; onClick tells them apart by identity with the views
        // found by id.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_category).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_h).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_tag).setOnClickListener(this)


        //初始值
        findViewById<LinearLayout>(R.id.ll_popular_companies).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_you_may_also_like).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_history_record).visibility = View.VISIBLE

        // The tag layouts start hidden and only become visible when loadData gets items for their
        // section.
        findViewById<TagFlowLayout>(R.id.fl_popular_companies).visibility = View.GONE
        findViewById<TagFlowLayout>(R.id.fl_like).visibility = View.GONE
        findViewById<TagFlowLayout>(R.id.fl).visibility = View.GONE


        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Only the keyboard search action launches a search; the typed text is sent as is, even
        // when empty, with the current tab_search and cityid.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startActivity(
                    Intent(
                        context,
                        UserSearchCompaniesAndPositionsActivity::class.java
                    ).putExtra("key", findViewById<EditText>(R.id.tv_edit).text.toString())
                        .putExtra("tab_search", tab_search)
                        .putExtra("cityid", cityid)
                )

                //收起软盘
                MyUtil.hideKeyboard(findViewById<EditText>(R.id.tv_edit))
                // Returning true consumes the search action; any other action returns false and is
                // left to the default handling.
                return@OnEditorActionListener true
            }
            false
        })

    }


    private var searchHistoryEntityList: MutableList<String> = ArrayList()
    /**
     * Fills the history tag layout from searchHistoryEntityList; with an empty list nothing
     * changes, including the layout's visibility.
     */
    private fun setHistorySearch() {
        //显示用户保存的搜索历史

        when {
            searchHistoryEntityList!!.size > 0 -> {
                findViewById<TagFlowLayout>(R.id.fl).visibility = View.VISIBLE

                // Reverses the stored list in place, so the adapter and the click handler both
                // index the reversed order and each call flips it again.
                Collections.reverse(searchHistoryEntityList)
                val searchAdapter: TagAdapter<String?> =
                    object : TagAdapter<String?>(searchHistoryEntityList) {
                        override fun getView(
                            parent: FlowLayout,
                            position: Int,
                            `object`: String?
                        ): View {
                            val tv = mInflater!!.inflate(
                                R.layout.item_fl_tv,
                                findViewById<TagFlowLayout>(R.id.fl), false
                            ) as TextView
                            tv.text = `object`
                            return tv
                        }
                    }

                findViewById<TagFlowLayout>(R.id.fl).setOnTagClickListener(object :
                    TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(
                        view: View?,
                        position: Int,
                        parent: FlowLayout?
                    ): Boolean {

                        // Reads the key from the same reversed list the adapter shows, so the
                        // tapped position and the key line up.
                        startActivity(
                            Intent(
                                context,
                                UserSearchCompaniesAndPositionsActivity::class.java
                            ).putExtra("key", searchHistoryEntityList!![position])
                                .putExtra("tab_search", tab_search)
                                .putExtra("cityid", cityid)
                        )

                        return false
                    }
                })

                findViewById<TagFlowLayout>(R.id.fl).adapter = searchAdapter
            }
        }
    }

    /**
     * City tree from the preferences cache (initAreaData) or the server (getCity); startLocate
     * searches it for the located city name.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Asks LocationUtils for an address and, when a city name is found, shows it and looks up its
     * id in the city tree; every exception is swallowed, so a location failure leaves cityid
     * empty.
     */
    private fun startLocate() {
        try {
            LocationUtils.getInstance(this).setAddressCallback(object :
                LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    try {
                        val countryName = address.countryName //国家名称
                        val adminArea = address.adminArea //省名称
                        val locality = address.locality //市名称
                        val subLocality = address.subLocality //地区名称
                        val featureName = address.featureName //街道门牌
                        Log.e(
                            "定位地址",
                            countryName + "~~~~~~~~~~~~~~~~"
                                    + adminArea + "~~~~~~~~~~~~~~~~" + locality + "~~~~~~~~" +
                                    "~~~~~~~~" + subLocality + "~~~~~~~~~~~~~~~~" + featureName
                        )

                        // Closes the dialog opened in onCreate once an address arrives, whether or
                        // not a city name can be read from it.
                        onDialogEnd()

                        var cityName = ""
                        try {
                            // A locality that is missing leaves cityName empty, and the block
                            // below is skipped.
                            cityName = address.locality
                        } catch (e: Exception) {

                        }
                        if (!TextUtils.isEmpty(cityName)) {
                            var showCityName = cityName

                            //只显示到市，不显示 "市"
                            if (!TextUtils.isEmpty(cityName) && showCityName.contains("市")) {
                                // Removes every "市" in the name, e.g. a locality of "杭州市" becomes
                                // "杭州", which is then compared by exact equality with the names in
                                // the city tree.
                                showCityName = showCityName.replace("市", "")
                            }
                            findViewById<TextView>(R.id.tv_select).text = showCityName


                            // initAreaData fills CityBean at once only from the preferences cache;
                            // when it has to call getCity the tree arrives later, so this lookup
                            // finds no city and cityid stays empty.
                            if (CityBean == null) {
                                initAreaData()
                            }
                            if (CityBean != null) {
                                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                    for (i in CityBean!!.city.indices) {
                                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                            for (j in CityBean!!.city[i].list.indices) {

                                                // The first matching name in a group sets cityid and
                                                // the label; break leaves only the inner loop, so a
                                                // later group with the same name overwrites both.
                                                if (showCityName == CityBean!!.city[i].list[j].name) {
                                                    cityid = CityBean!!.city[i].list[j].id

                                                    findViewById<TextView>(R.id.tv_select).text =
                                                        CityBean!!.city[i].list[j].name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // Coordinates are only logged, and only when Constant.isLog is "1"; the city is
                // resolved from the address callback alone.
                override fun onGetLocation(lat: Double, lng: Double) {
                    if (Constant.isLog == "1") {
                        Log.e("定位经纬度", "$lat~~~~~~~~~~~~~~~~$lng")
                    }
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sends a remove-search request with the shared constant parameters and the token if one is
     * saved; failures are ignored.
     */
    private fun ClearHistoryData() {
        val Map_txl: MutableMap<String, String> =
            Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            Map_txl["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getRemoveSearch(Map_txl)
            .enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    try {
                        // A null body throws on !! and is swallowed by the catch, as is any code
                        // other than 200, so the page is only reloaded after a confirmed clear.
                        if (response.body()!!.code == 200) {
                            hotList!!.clear()
                            // Reloading clears and rebuilds all three lists, so the history
                            // section follows what the server returns after the clear.
                            loadData()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<BaseBean>, t: Throwable
                ) {
                }
            })
    }

    /**
     * Requests the search page with the constant parameters and an optional token, then rebuilds
     * each tag section that has items and hides each one that has none.
     */
    private fun loadData() {

        // The cast to TreeMap relies on putAddConstantParams handing back the TreeMap it was given
        // or another TreeMap.
        val Map_txl: MutableMap<String, String> =
            Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            Map_txl["token"] = ShareUtil(context).GetContent("token")
        }


        retrofitHttpService.getUserSearchPage(Map_txl)
            .enqueue(object : Callback<MComSearchPageBean> {
                override fun onResponse(
                    call: Call<MComSearchPageBean>, response: Response<MComSearchPageBean>
                ) {
                    // The dialog is closed before the body is checked, so it is also closed on an
                    // error code or a null body.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            // The lists are cleared only on code 200; on other codes the previous
                            // lists and tags stay on screen.
                            likeList.clear()
                            hotList.clear()
                            hisList.clear()


                            val data = response.body()!!.data
                            // With a null data block the lists are already cleared but no view is
                            // touched, so the old tags stay visible.
                            if (data != null) {
                                if (data.history != null && data.history.size > 0) {
                                    hisList.addAll(data.history)
                                }

                                if (data.like != null && data.like.size > 0) {
                                    likeList.addAll(data.like)
                                }

                                if (data.hot_company != null && data.hot_company.size > 0) {
                                    hotList.addAll(data.hot_company)
                                }



                                //显示用户保存的搜索历史
                                if (hisList!!.size > 0) {
                                    findViewById<TagFlowLayout>(R.id.fl).visibility = View.VISIBLE


                                    // Each section copies its strings into its own local list,
                                    // which both its adapter and its click handler capture, so a
                                    // later reload cannot shift the positions of tags already
                                    // shown.
                                    val list = java.util.ArrayList<String>()
                                    list.clear()
                                    for (i in hisList.indices) {
                                        list.add(hisList[i].keyword)
                                    }


                                    val searchAdapter: TagAdapter<String?> =
                                        object : TagAdapter<String?>(list) {
                                            override fun getView(
                                                parent: FlowLayout,
                                                position: Int,
                                                `object`: String?
                                            ): View {
                                                val tv = mInflater!!.inflate(
                                                    R.layout.item_fl_tv,
                                                    findViewById<TagFlowLayout>(R.id.fl),
                                                    false
                                                ) as TextView
                                                tv.text = `object`
                                                return tv
                                            }
                                        }

                                    findViewById<TagFlowLayout>(R.id.fl).setOnTagClickListener(
                                        object : TagFlowLayout.OnTagClickListener {
                                            override fun onTagClick(
                                                view: View?,
                                                position: Int,
                                                parent: FlowLayout?
                                            ): Boolean {

                                                // Extras are read when the tag is tapped, so a
                                                // category picked from the popup after loading still
                                                // applies.
                                                startActivity(
                                                    Intent(
                                                        context,
                                                        UserSearchCompaniesAndPositionsActivity::class.java
                                                    ).putExtra("cityid", cityid)
                                                        .putExtra("key", list!![position])
                                                        .putExtra("tab_search", tab_search)
                                                )

                                                return false
                                            }
                                        })

                                    findViewById<TagFlowLayout>(R.id.fl).adapter = searchAdapter
                                } else {
                                    // An empty history hides only the tag layout; its surrounding
                                    // block set visible in initView stays shown.
                                    findViewById<TagFlowLayout>(R.id.fl).visibility = View.GONE
                                }


                                //您可能感兴趣的：
                                if (likeList!!.size > 0) {
                                    findViewById<TagFlowLayout>(R.id.fl_like).visibility =
                                        View.VISIBLE


                                    // Suggestions use item_fl_tv_like for their tags, while
                                    // history and popular companies share item_fl_tv.
                                    val list = java.util.ArrayList<String>()
                                    list.clear()
                                    for (i in likeList.indices) {
                                        list.add(likeList!![i].keyword)
                                    }

                                    val searchAdapter: TagAdapter<String?> =
                                        object : TagAdapter<String?>(list) {
                                            override fun getView(
                                                parent: FlowLayout,
                                                position: Int,
                                                `object`: String?
                                            ): View {
                                                val tv = mInflater!!.inflate(
                                                    R.layout.item_fl_tv_like,
                                                    findViewById<TagFlowLayout>(R.id.fl_like),
                                                    false
                                                ) as TextView
                                                tv.text = `object`
                                                return tv
                                            }
                                        }

                                    findViewById<TagFlowLayout>(R.id.fl_like).setOnTagClickListener(
                                        object : TagFlowLayout.OnTagClickListener {
                                            override fun onTagClick(
                                                view: View?,
                                                position: Int,
                                                parent: FlowLayout?
                                            ): Boolean {
                                                startActivity(
                                                    Intent(
                                                        context,
                                                        UserSearchCompaniesAndPositionsActivity::class.java
                                                    ).putExtra("cityid", cityid)
                                                        .putExtra("key", list!![position])
                                                        .putExtra("tab_search", tab_search)
                                                )
                                                return false
                                            }
                                        })


                                    findViewById<TagFlowLayout>(R.id.fl_like).adapter = searchAdapter
                                } else {
                                    findViewById<TagFlowLayout>(R.id.fl_like).visibility = View.GONE
                                }


                                //热门公司
                                if (hotList!!.size > 0) {
                                    findViewById<TagFlowLayout>(R.id.fl_popular_companies).visibility =
                                        View.VISIBLE

                                    // Popular companies are shown by shortname rather than by a
                                    // keyword.
                                    val list = java.util.ArrayList<String>()
                                    list.clear()
                                    for (i in hotList!!.indices) {
                                        list.add(hotList!![i].shortname)
                                    }


                                    val searchAdapter: TagAdapter<String?> =
                                        object : TagAdapter<String?>(list) {
                                            override fun getView(
                                                parent: FlowLayout,
                                                position: Int,
                                                `object`: String?
                                            ): View {
                                                val tv = mInflater!!.inflate(
                                                    R.layout.item_fl_tv,
                                                    findViewById<TagFlowLayout>(R.id.fl_popular_companies),
                                                    false
                                                ) as TextView
                                                tv.text = `object`

                                                return tv
                                            }
                                        }

                                    findViewById<TagFlowLayout>(R.id.fl_popular_companies).setOnTagClickListener(
                                        object : TagFlowLayout.OnTagClickListener {
                                            override fun onTagClick(
                                                view: View?,
                                                position: Int,
                                                parent: FlowLayout?
                                            ): Boolean {
                                                // A company tag always searches the company
                                                // category; tab_search and the label keep that value
                                                // after returning, until the popup or another
                                                // company tap changes them.
                                                tab_search = "2"
                                                findViewById<TextView>(R.id.tv_search_tag).text = "公司"

                                                startActivity(
                                                    Intent(
                                                        context,
                                                        UserSearchCompaniesAndPositionsActivity::class.java
                                                    ).putExtra("cityid", cityid)
                                                        .putExtra("key", list!![position])
                                                        .putExtra("tab_search", tab_search)
                                                )


                                                return false
                                            }
                                        })

                                    findViewById<TagFlowLayout>(R.id.fl_popular_companies).adapter =
                                        searchAdapter


                                } else {
                                    findViewById<TagFlowLayout>(R.id.fl_popular_companies).visibility =
                                        View.GONE
                                }


                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MComSearchPageBean>, t: Throwable
                ) {
                    // On a network failure the sections keep whatever was shown before.
                    onDialogEnd()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Category code sent as the "tab_search" extra; "0", "1" and "2" go with the labels 职位, 合作 and
     * 公司, and the empty default goes with 职位.
     */
    private var tab_search = ""
    override fun onClick(v: View) {
        when {

            v === findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }


            // Opens the city picker without changing cityid; the city is only applied when
            // onEventReceived gets a city event.
            v === findViewById<TextView>(R.id.tv_select) -> {

                startActivity(
                    Intent(this, SwitchCityActivity::class.java)
                        .putExtra("tagClass", "")
                )
            }

            v === findViewById<ConstraintLayout>(R.id.cl_category) -> {
                startActivity(
                    Intent(this, UserEditActivity::class.java)
                )
            }


            // The history layout is hidden at once, before the asynchronous clear request answers;
            // a failed request does not show it again until the next loadData.
            v === findViewById<ImageView>(R.id.iv_clear_h) -> {
                ClearHistoryData()
                findViewById<TagFlowLayout>(R.id.fl).visibility = View.GONE
            }

            v === findViewById<TextView>(R.id.tv_search_tag) -> {
                showPopupWindow(v)
            }
        }
    }


    /**
     * Builds the category popup under the tag label: of the five buttons in the layout only the
     * last three are shown, and each sets tab_search and the label, then closes the popup.
     */
    private fun showPopupWindow(v: View) {
        val window = PopupWindow(this)
        window.isOutsideTouchable = true
        // A non-null background together with isOutsideTouchable lets a touch outside the popup
        // close it.
        window.setBackgroundDrawable(BitmapDrawable())


        val menuView: View

        menuView = LayoutInflater.from(this).inflate(R.layout.view_popup_window_2, null)

        val ll_btn1 =
            menuView.findViewById<LinearLayout>(R.id.ll_btn1)
        val ll_btn2 =
            menuView.findViewById<LinearLayout>(R.id.ll_btn2)
        val ll_btn3 =
            menuView.findViewById<LinearLayout>(R.id.ll_btn3)
        val ll_btn4 =
            menuView.findViewById<LinearLayout>(R.id.ll_btn4)
        val ll_btn5 =
            menuView.findViewById<LinearLayout>(R.id.ll_btn5)
        val ll_btn3_line = menuView.findViewById<View>(R.id.ll_btn3_line)
        // The first two buttons and the separator line are hidden, leaving three category choices.
        ll_btn1.visibility = View.GONE
        ll_btn2.visibility = View.GONE
        ll_btn3_line.visibility = View.GONE

        ll_btn3.visibility = View.VISIBLE
        ll_btn4.visibility = View.VISIBLE
        ll_btn5.visibility = View.VISIBLE

        ll_btn3.setOnClickListener {
            tab_search = "0"
            findViewById<TextView>(R.id.tv_search_tag).text = "职位"
            window.dismiss()
        }

        // The middle button picks "2" (公司) and the last picks "1" (合作), so button order differs
        // from the code order.
        ll_btn4.setOnClickListener {
            tab_search = "2"
            findViewById<TextView>(R.id.tv_search_tag).text = "公司"
            window.dismiss()
        }

        ll_btn5.setOnClickListener {
            tab_search = "1"
            findViewById<TextView>(R.id.tv_search_tag).text = "合作"
            window.dismiss()
        }


        //设置弹窗的View
        window.contentView = menuView
        // Shifts the popup 23dp to the left of the anchor's left edge, converted to pixels for the
        // device density.
        window.showAsDropDown(v, DimenUtil.dp2px(this, -23f), 0)
    }


    /**
     * Runs on the main thread, so the label updates and loadData are safe to start from here;
     * events with a null payload or a null or unknown scode are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when {
            event != null -> {
                when {
                    event.scode != null -> {
                        when (event.scode) {

                            //切换城市右侧地址
                            "switch_city_right_l" -> {
                                if (event.data != null) {
                                    // The payload must be a city list item; a missing id leaves
                                    // cityid and the label unchanged, and a missing name updates
                                    // only cityid.
                                    val lbx = event.data as MultiCityBean.DataBean.CityBean.ListBeanX

                                    if (!TextUtils.isEmpty(lbx.id)) {
                                        cityid = lbx.id
                                        if (!TextUtils.isEmpty(lbx.name)) {
                                            findViewById<TextView>(R.id.tv_select).text = lbx.name
                                        }
                                    }
                                }
                            }

                            //热门城市
                            "rv_hot_city" -> {
                                // The label is cleared first, so a hot-city event with no data
                                // leaves it blank while cityid keeps its old value.
                                findViewById<TextView>(R.id.tv_select).text = ""
                                if (event.data != null) {
                                    val bean = event.data as HotCityBean.DataBean
                                    cityid = bean.id
                                    findViewById<TextView>(R.id.tv_select).text = bean.name
                                }
                            }


                            //重新加载数据
                            "refresh_search_page" -> {
                                // Lets another screen ask this one to rebuild its sections without
                                // waiting for onResume.
                                loadData()
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Prefers the city tree cached under "all_city" in the "public_city" preferences and only
     * calls getCity when that cache is null or empty.
     */
    private fun initAreaData() {
        val all_cityStr =
            ShareUtil(context, "public_city").GetContent("all_city")

        all_cityStr?.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    // Parsing sets CityBean before the id lookup, so startLocate can search names
                    // even when cityid is empty.
                    val dataBean = Gson().fromJson(it, MultiCityBean.DataBean::class.java)

                    CityBean = dataBean
                    if (dataBean.city != null && dataBean.city.size > 0) {
                        for (i in dataBean.city.indices) {
                            if (dataBean.city[i].list != null && dataBean.city[i].list.size > 0) {
                                for (j in dataBean.city[i].list.indices) {
                                    // Only an id already in cityid is matched; the match updates
                                    // the label with the city's name, and break leaves only the
                                    // inner loop.
                                    if (!TextUtils.isEmpty(cityid) && cityid == dataBean.city[i].list[j].id) {
                                        cityid = dataBean.city[i].list[j].id
                                        findViewById<TextView>(R.id.tv_select).text =
                                            dataBean.city[i].list[j].name
                                        break
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                }


                // Reached even when parsing throws, so a cached string that fails to parse does
                // not fall back to getCity.
                return
            }
        }

        getCity()
    }

    /**
     * Fetches the city tree with r_type "1", caches it for later initAreaData calls, and shows the
     * name for the current cityid.
     */
    private fun getCity() {
        val Map_txl: MutableMap<String, String> = TreeMap()

        Map_txl["r_type"] = "1"

        // r_type is added before the constant parameters are merged in, so both are sent in the
        // same sorted map.
        val map_tx = Constant.putAddConstantParams(Map_txl) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map_tx).enqueue(object :
            Callback<MultiCityBean> {
            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                // Ends the dialog on both success and failure, the same as the other request
                // callbacks.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {

                            // The tree is stored as JSON so the next initAreaData can parse it
                            // with Gson and skip this request.
                            ShareUtil(
                                context,
                                "public_city"
                            ).SetContent(
                                "all_city",
                                Gson().toJson(response.body()!!.data)
                            )

                            CityBean = response.body()!!.data
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in CityBean!!.city.indices) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                        for (j in CityBean!!.city[i].list.indices) {
                                            // Unlike startLocate, this lookup matches by id and
                                            // never changes cityid; it only sets the label.
                                            if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                findViewById<TextView>(R.id.tv_select).text =
                                                    CityBean!!.city[i].list[j].name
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
            }

            override fun onFailure(
                call: Call<MultiCityBean>,
                t: Throwable
            ) {
                onDialogEnd()
            }
        })
    }
}
