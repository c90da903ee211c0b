/*
 * Runs the search entry screen. It shows past search terms from a local SQLite store, "you may
 * like" keywords fetched from the server, a popup that switches the search type between 人才 and 证书,
 * and a city selector. onCreate resolves cityid from the saved home city or from a location
 * lookup, then initAreaData turns that id into a display name using cached city JSON or a network
 * fetch. onResume rebuilds the history and recommendation tags every time the screen returns. The
 * IME search action, history tags and like tags each open
 * EnterpriseSearchCompaniesAndPositionsActivity2 with the "key", "tab_search" and "cityid" extras.
 * EventBus events can change the city or reload the recommendations.
 */
package com.bradano.pingdiqiliepin.enterprise.view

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

/**
 * 搜索
 */
class EnterpriseSearchActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Created in initView; both tag adapters use it to inflate item_fl_tv, so they rely on
     * initView having run.
     */
    var mInflater: LayoutInflater? = null
    /**
     * History store backed by "searchResume.db". addData records a term, queryList reads the terms
     * back and deleteAll clears them.
     */
    var mySQLiteHelper: MySQLiteHelper? = null
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Starts empty and is replaced by the saved "home_city_id", a located city match, or a city
     * event. It is sent as the "cityid" extra on every search launch.
     */
    private var cityid = ""
    private var page_h: Int = 1
    private var pagesize_h: Int = 10

    private var page_total_h: Int = 1
    /**
     * Reused across loads: each successful response clears it before refilling, so tags never pile
     * up from earlier loads.
     */
    private var likeList: MutableList<MComSearchPageBean.DataBean.LikeBean> = ArrayList()
    /**
     * Reversed in place before display, and tag clicks index this same reversed list, so a click's
     * position matches the shown order.
     */
    private var searchHistoryEntityList: List<String> = ArrayList()

    /**
     * Parsed city tree: groups in city, each with a list of entries carrying id and name. Filled
     * from the cache in initAreaData or from the network in getCity.
     */
    private var CityBean: MultiCityBean.DataBean? = null

    //0 人才 1 证书
    private var tab_search = ""

    /**
     * initView must run first, because it creates retrofitHttpService, which initAreaData may need
     * through getCity. The label defaults to 人才 even when tab_search stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search)
        initView()
        tv_search_tag.text = "人才"
        val citySharePre = ShareUtil(context).GetContent("home_city_id")
        // Only "0" and "1" change the label; any other non-empty value is stored in tab_search but
        // leaves 人才 showing.
        if (!TextUtils.isEmpty(intent.getStringExtra("tab_search"))) {
            tab_search = intent.getStringExtra("tab_search")
            if (tab_search.equals("0")) {
                tv_search_tag.text = "人才"
            } else if (tab_search.equals("1")) {
                tv_search_tag.text = "证书"
            }
        }

        // Without a saved city, location is tried only when the "FIRST" flag in "Sysini1" is
        // already false; any exception is swallowed and cityid stays empty.
        if (TextUtils.isEmpty(citySharePre)) {
            try {
                if (!getSharedPreferences("Sysini1", MODE_PRIVATE).getBoolean("FIRST", true)) {
                    startLocate()
                }
            } catch (e: Exception) {
            }
        } else {
            cityid = citySharePre
        }
        // Runs after cityid is set so the name lookup can use it. A location result arrives later
        // and sets the city itself.
        initAreaData()
        // The original hint is captured once, cleared while the field has focus and restored when
        // focus leaves.
        val searchHint = tv_edit.hint
        tv_edit.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                tv_edit.hint = ""
            } else {
                val hint = searchHint
                tv_edit.hint = hint
            }
        }
    }

    /**
     * Reloading here makes a term added on this screen, or on a screen opened from it, appear when
     * the user comes back.
     */
    override fun onResume() {
        super.onResume()

        setHistorySearch()
        loadData()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Wires the click targets and hides popular companies and both tag layouts until data shows
     * them. It also builds the Retrofit service that every request below uses.
     */
    private fun initView() {
        mInflater = LayoutInflater.from(context)

        //搜索人才历史
        mySQLiteHelper = MySQLiteHelper(this, "searchResume.db", null, 1)

        //关闭
        iv_back.setOnClickListener(this)
        //选择城市
        tv_select.setOnClickListener(this)
        cl_category.setOnClickListener(this)
        //删除搜索历史记录
        iv_clear_h.setOnClickListener(this)
        //切换招聘tag
        tv_search_tag.setOnClickListener(this)

        ll_popular_companies.visibility = View.GONE

        ll_you_may_also_like.visibility = View.VISIBLE
        ll_history_record.visibility = View.VISIBLE

        fl.visibility = View.GONE
        fl_like.visibility = View.GONE

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Only the search IME action is handled: it opens the results screen, stores the typed
        // text in history and hides the keyboard. Returning true consumes the action; other
        // actions return false and fall through.
        tv_edit.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent(context, EnterpriseSearchCompaniesAndPositionsActivity2::class.java)
                        .putExtra("key", tv_edit.text.toString())
                        .putExtra("tab_search", tab_search)
                        .putExtra("cityid", "$cityid")
                startActivity(intent)
                val text = tv_edit.getText().toString()
                mySQLiteHelper!!.addData(text)
                MyUtil.hideKeyboard(tv_edit)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Hides the history layout first and returns early when nothing is stored. In that case the
     * previous adapter is left in place but not visible.
     */
    private fun setHistorySearch() {
        searchHistoryEntityList = mySQLiteHelper!!.queryList()

        fl.visibility = View.GONE
        if (searchHistoryEntityList != null && searchHistoryEntityList.size > 0) {
            fl.visibility = View.VISIBLE
        } else {
            return
        }
        //页面加载默认倒序
        Collections.reverse(searchHistoryEntityList)
        // With stored terms [a, b, c], the reversal shows c, b, a, and tapping position 0 searches
        // "c".
        val adapter = object : TagAdapter<String>(searchHistoryEntityList) {
            override fun getView(parent: FlowLayout, position: Int, data: String?): View {
                val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl, false) as TextView
                tv.text = data
                return tv
            }
        }

        // The tapped term is added again through addData before the results screen opens, using
        // the current tab_search and cityid.
        fl.setOnTagClickListener { view, position, parent ->
            mySQLiteHelper!!.addData(searchHistoryEntityList[position].toString())
            val intent = Intent(context, EnterpriseSearchCompaniesAndPositionsActivity2::class.java)
                    .putExtra("key", searchHistoryEntityList[position].toString())
                    .putExtra("tab_search", tab_search)
                    .putExtra("cityid", "$cityid")
            startActivity(intent)

            false
        }
        fl.adapter = adapter

    }

    /**
     * 定位
     */
    private fun startLocate() {
        // The address callback strips 市 from the locality and shows the result at once, then looks
        // for a city entry with exactly that name to get cityid. For example, "杭州市" becomes "杭州",
        // which matches an entry named "杭州". Failures anywhere are swallowed.
        try {
            LocationUtils.getInstance(this).setAddressCallback(object : LocationUtils.AddressCallback {
                override fun onGetAddress(address: Address) {
                    val countryName = address.countryName
                    val adminArea = address.adminArea
                    val locality = address.locality
                    val subLocality = address.subLocality
                    val featureName = address.featureName
                    Log.e("定位地址", "$countryName~~~~~~~~~~~~~~~~$adminArea~~~~~~~~~~~~~~~~$locality~~~~~~~~~~~~~~~~$subLocality~~~~~~~~~~~~~~~~$featureName")
                    // The loading dialog is closed as soon as an address arrives, before any
                    // matching is done.
                    onDialogEnd()
                    try {
                        var cityName: String = ""
                        try {
                            // Assigning a null locality to the non-null String throws, the catch
                            // leaves cityName as "", and the isEmpty check then skips all
                            // matching.
                            cityName = address.locality
                        } catch (e: java.lang.Exception) {
                        }
                        if (!TextUtils.isEmpty(cityName)) {
                            if (!TextUtils.isEmpty(cityName) && cityName.contains("市")) {
                                cityName = cityName.replace("市", "")
                            }
                            tv_select.text = cityName
                            // If the city cache was missing, initAreaData starts an asynchronous
                            // getCity. CityBean is therefore still null at the next check and no
                            // match is made on this pass.
                            if (CityBean == null) {
                                initAreaData()
                            }
                            if (CityBean != null) {
                                try {
                                    if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                        for (i in 0 until CityBean!!.city.size) {
                                            if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                                                for (j in 0 until CityBean!!.city.get(i).list.size) {
                                                    // Matching is by the located name, which sets
                                                    // cityid; break leaves only the inner loop.
                                                    if (cityName == CityBean!!.city.get(i).list.get(j).name) {
                                                        cityid = CityBean!!.city.get(i).list.get(j).id
                                                        tv_select.text = CityBean!!.city.get(i).list.get(j).name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                }

                            }

                        }

                    } catch (e: java.lang.Exception) {
                    }
                }

                // Coordinates are only logged; no city is derived from them.
                override fun onGetLocation(lat: Double, lng: Double) {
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
     * Dispatches on view identity against the views wired in initView.
     */
    override fun onClick(p0: View?) {
        if (p0 == iv_back) {
            finish()
        } else if (p0 == iv_clear_h) {
            // Clearing the store hides the tags now; the in-memory list is replaced on the next
            // setHistorySearch.
            if (mySQLiteHelper != null) {
                mySQLiteHelper!!.deleteAll()
            }
            fl.visibility = View.GONE
        } else if (p0 == tv_search_tag) {
            showPopupWindow(p0!!)
        } else if (p0 == tv_select) {
            // Opens the city chooser with an empty "tagClass" extra; this screen does not wait for
            // a result from it.
            startActivity(Intent(this, SwitchCityActivity::class.java).putExtra("tagClass", ""))
        } else if (p0 == cl_category) {
            startActivity(Intent(this, UserEditActivity::class.java))
        }
    }

    /**
     * A new popup is built on each tap, showing only the first two of its five buttons. An outside
     * touch with a background drawable set lets it dismiss, and it drops down shifted 23dp to the
     * left of the tag.
     */
    private fun showPopupWindow(v: View) {
        // 一个自定义的布局，作为显示的内容
        val popupWindow = PopupWindow(context)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_2, null)
        val ll_btn1 = contentView.findViewById(R.id.ll_btn1) as LinearLayout
        val ll_btn2 = contentView.findViewById(R.id.ll_btn2) as LinearLayout
        val ll_btn3 = contentView.findViewById(R.id.ll_btn3) as LinearLayout
        val ll_btn4 = contentView.findViewById(R.id.ll_btn4) as LinearLayout
        val ll_btn5 = contentView.findViewById(R.id.ll_btn5) as LinearLayout
        ll_btn1.visibility = View.VISIBLE
        ll_btn2.visibility = View.VISIBLE
        ll_btn3.visibility = View.GONE
        ll_btn4.visibility = View.GONE
        ll_btn5.visibility = View.GONE

        ll_btn1.setOnClickListener(View.OnClickListener {
            // Sets the type and label together so the next search launch carries "0".
            tab_search = "0"
            tv_search_tag.text = "人才"
            popupWindow.dismiss()
        })
        ll_btn2.setOnClickListener(View.OnClickListener {
            tab_search = "1"
            tv_search_tag.text = "证书"
            popupWindow.dismiss()
        })
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(v, DimenUtil.dp2px(context, -23F), 0)
    }

    /**
     * Runs on the main thread. For "rv_hot_city" the label is blanked first, so a null payload
     * leaves an empty label while cityid keeps its old value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "rv_hot_city" -> {
                tv_select.text = ""
                if (event.data != null) {
                    val hotCity = event.data as HotCityBean.DataBean
                    cityid = hotCity.id
                    tv_select.text = hotCity.name
                }
            }
            "switch_city_right_l" -> {
                if (event.data != null) {
                    // The id is applied only when non-empty, and the name only when also
                    // non-empty; otherwise the old label stays.
                    val listBeanXListX = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    if (!TextUtils.isEmpty(listBeanXListX.id)) {
                        //子菜单list 的id 城市id
                        cityid = listBeanXListX.id
                        //选中之后 改变上级的name等 name则为切换城市后回显的城市名
                        if (!TextUtils.isEmpty(listBeanXListX.name)) {
                            tv_select.text = listBeanXListX.name
                        }
                    }
                }

            }
            "refresh_search_page" -> {
                // Reloads only the recommendations; history is rebuilt in onResume.
                loadData()
            }
        }
    }

    /**
     * 获取城市
     */
    private fun initAreaData() {
        // A non-empty cache is parsed and used only to find the display name for cityid; cityid
        // itself is not changed. A parse error leaves CityBean as it was.
        val cityJsonSharePre = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(cityJsonSharePre)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(cityJsonSharePre, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                            for (j in 0 until CityBean!!.city.get(i).list.size) {
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city.get(i).list.get(j).id) {
                                    tv_select.text = CityBean!!.city.get(i).list.get(j).name
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

        } else {

            // With no cache the city tree comes from the network. The name is shown only after
            // that reply arrives.
            getCity()
        }
    }

    /**
     * 获取城市
     */
    private fun getCity() {
        // Requests the tree with r_type "1" plus the shared constant params. A 200 reply with data
        // is cached under "public_city"/"all_city", so later initAreaData calls skip the network.
        val cityTreeMap = TreeMap<String, String>()
        cityTreeMap["r_type"] = "1"
        retrofitHttpService.getMultiCity(Constant.putAddConstantParams(cityTreeMap)).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                this@EnterpriseSearchActivity.onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val strData = Gson().toJson(response.body()!!.data)
                            ShareUtil(context, "public_city").SetContent("all_city", strData)
                            CityBean = response.body()!!.data
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city.get(i).list != null && CityBean!!.city.get(i).list.size > 0) {
                                        for (j in 0 until CityBean!!.city.get(i).list.size) {
                                            // The reassignment keeps the same id; the match only
                                            // serves to show that city's name.
                                            if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city.get(i).list.get(j).id) {
                                                cityid = CityBean!!.city.get(i).list.get(j).id
                                                tv_select.text = CityBean!!.city.get(i).list.get(j).name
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

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                // On failure the dialog closes, CityBean stays null and the label is not updated.
                this@EnterpriseSearchActivity.onDialogEnd()
            }
        })
    }

    /**
     * Ta可能感兴趣
     */

    private fun loadData() {

        // The token is added only when one is stored, so requests without a login go out without
        // it.
        val likeTreeMap = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            likeTreeMap["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMComSearchPage(likeTreeMap).enqueue(object : Callback<MComSearchPageBean> {
            override fun onResponse(call: Call<MComSearchPageBean>, response: Response<MComSearchPageBean>) {
                try {
                    // Hidden first: a non-200 reply or missing data leaves the like tags hidden
                    // and likeList untouched.
                    fl_like.visibility = View.GONE
                    if (response.body()!!.code == 200 && response.body()!!.data != null) {
                        // likeList is never null here, so this always clears before the refill.
                        if (likeList != null) {
                            likeList.clear()
                        }
                        if (response.body()!!.data.like != null && response.body()!!.data.like.size > 0) {

                            likeList.addAll(response.body()!!.data.like)
                        }
                        if (likeList.size > 0) {
                            fl_like.visibility = View.VISIBLE
                            // A fresh keyword list is built for each load, and the click listener
                            // captures it, so a tap always reads this load's keywords.
                            val likeData: MutableList<String> = ArrayList()
                            likeData.clear()
                            for (i in 0 until likeList.size) {
                                likeData.add(likeList[i].keyword)
                            }

                            val adapter = object : TagAdapter<String>(likeData) {
                                override fun getView(parent: FlowLayout, position: Int, data: String?): View {
                                    val tv = mInflater!!.inflate(R.layout.item_fl_tv, fl_like, false) as TextView
                                    tv.text = data
                                    return tv
                                }
                            }

                            fl_like.setOnTagClickListener { view, position, parent ->
                                val intent = Intent(context, EnterpriseSearchCompaniesAndPositionsActivity2::class.java).putExtra("cityid", "$cityid").putExtra("tab_search", tab_search)
                                        .putExtra("key", likeData[position])
                                startActivity(intent)
                                false
                            }
                            fl_like.adapter = adapter
                        } else {
                            fl_like.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Failures are ignored, leaving whatever the layout showed before.
            override fun onFailure(call: Call<MComSearchPageBean>, t: Throwable) {
            }
        })

    }
}
