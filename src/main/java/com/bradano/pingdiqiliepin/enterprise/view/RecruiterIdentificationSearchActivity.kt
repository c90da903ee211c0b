/*
 * Lets a recruiter find a company by name and apply to join it. Pressing the keyboard search
 * action sends the typed name to the company search API, fills likeList with the results and shows
 * them in a popup dropped below cl_top_1. A Recruiter_C event carrying a chosen result stores its
 * uid as com_id and fills the company card. The right button then posts com_id with the name,
 * position, phone and email fields, and on success broadcasts an event and closes. All requests
 * share the retrofitHttpService built in initView and bracket themselves with onDialogStart and
 * onDialogEnd, while two helpers resolve a stored city id to a display name from cached or fetched
 * city data.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_recruitment_confirm_ationenterprise_search.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业招聘者认证
 */
class RecruiterIdentificationSearchActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Inflater used by the tag adapter in setData; it is set in onCreate, so setData must not run
     * before then.
     */
    var mInflater: LayoutInflater? = null
    private var showCompanyListDialog: PopupWindow? = null
    /**
     * Popup height in pixels, the screen height minus cl_top_1's height; it stays 0 until the
     * first layout pass, and while it is 0 the popup keeps WRAP_CONTENT height.
     */
    var showCompanyListDialog_h: Int = 0
    /**
     * City id read from the home_city_id preference in onCreate; both city-name lookups compare
     * entries against it and skip matching while it is empty.
     */
    private var cityid: String = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private lateinit var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter

    lateinit var retrofitHttpService: RetrofitHttpService

    private var page_h: Int = 1
    private var pagesize_h: Int = 10
    private var page_total_h: Int = 1
    /**
     * Text of the last search, captured from tv_edit; loadData sends it as com_name.
     */
    private var com_name: String = ""
    /**
     * Search results; the list adapter is built over this same list, and loadData replaces its
     * contents only on a successful response that carries data.
     */
    private val likeList = mutableListOf<CompanySearchComBean.DataBean.ListBean>()
    private val searchHistoryEntityList = mutableListOf<String>()

    /**
     * uid of the company picked through a Recruiter_C event; loadJoinCData refuses to submit while
     * it is empty.
     */
    private var com_id: String = ""
    private var name: String = ""
    private var work_name: String = ""
    private var mobile: String = ""
    private var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruitment_confirm_ationenterprise_search)
        mInflater = LayoutInflater.from(context)

        //视图树对象
        val vto: ViewTreeObserver = cl_top_1.viewTreeObserver
        // Runs after layout, when cl_top_1 has a measured size; reading its height directly in
        // onCreate would give 0.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call, so the popup height is computed only once.
                cl_top_1.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val height = cl_top_1.height //获取控件的高度
                val width = cl_top_1.width //获取控件的宽度

                val dm = DisplayMetrics() //获取屏幕信息
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels //获取屏幕宽度
                val screenHeight = dm.heightPixels //获取屏幕高度
                // For example, a 1920 px high screen with a 200 px header gives a 1720 px popup.
                showCompanyListDialog_h = screenHeight - cl_top_1.height

            }
        })
        // initView builds retrofitHttpService, which every request method uses, so it must run
        // before any search or submit.
        initView()
        // cityid keeps its empty default when the preference has no value.
        val id = ShareUtil(context).GetContent("home_city_id")
        if (!TextUtils.isEmpty(id)) {
            cityid = id
        }
    }

    private fun initView() {
        iv_back.setOnClickListener(this)
        tv_select.setOnClickListener(this)
        tv_left.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        // Only the keyboard's search action is handled and consumed by returning true; other
        // actions return false so default editor handling proceeds.
        tv_edit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->

            if (actionId
                == EditorInfo.IME_ACTION_SEARCH
            ) {
                // The text is captured into com_name before loadData reads it.
                com_name = tv_edit.text.toString()
                loadData()
                //收起键盘
                MyUtil.hideKeyboard(tv_edit)
                true
            } else false
        }

    }


    /**
     * 显示搜索列表弹窗
     */
    private fun ListToastView(string:String) {

        // A fresh content view is inflated on each call, so every search gets a new popup and a
        // new set of views.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_layout_content_list, null, false)

        // Any popup from a previous search is dismissed and dropped first, so the block below
        // always builds a new one.
        if (showCompanyListDialog != null) {
            showCompanyListDialog!!.dismiss()
            showCompanyListDialog = null
        }

        if (showCompanyListDialog == null) {
            // 设置宽度和高度
            showCompanyListDialog = PopupWindow(
                v,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            // 获取焦点
            showCompanyListDialog?.isFocusable = true
            // 设置可以点击外部取消弹窗
            showCompanyListDialog?.isOutsideTouchable = true
            // 设置PopupWindow弹窗背景色透明
            val drawable = ColorDrawable(0x0000000)
            showCompanyListDialog?.setBackgroundDrawable(drawable)
            showCompanyListDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // If the header has not been laid out yet the height is still 0 and the popup keeps
            // WRAP_CONTENT.
            if (showCompanyListDialog_h != 0) {
                showCompanyListDialog?.height = showCompanyListDialog_h
            }
        }

        if (showCompanyListDialog != null){
            // Anchored directly under cl_top_1 with no offset, so with the computed height it
            // covers the rest of the screen.
            showCompanyListDialog?.showAsDropDown(
                cl_top_1,
                0, 0
            )
        }

        // Views are wired after the popup is shown; any exception here is caught and ignored,
        // leaving the popup visible with only the steps done so far.
        try {
            //暂不上班前去注册
            val tv_notUpNow = v.findViewById<View>(R.id.ll_not_up) as LinearLayout
            //立即前去注册
            val tv_upNow = v.findViewById<View>(R.id.tv_start_a_company) as TextView

            val rv = v.findViewById<View>(R.id.rv) as RecyclerView
            val cl_item = v.findViewById<View>(R.id.cl_item) as ConstraintLayout

            val tv_img_no = v.findViewById<View>(R.id.tv_img_no) as TextView
            val iv_img_no = v.findViewById<View>(R.id.iv_img_no) as ImageView


            // With results the list is shown; with none, the empty image and text replace it.
            // ll_not_up stays visible in both cases.
            if (likeList!!.size > 0) {
                //暂不上班
                tv_notUpNow.visibility = View.VISIBLE
                //RV
                rv.visibility = View.VISIBLE
                iv_img_no.visibility = View.GONE
                tv_img_no.visibility = View.GONE
            } else {
                iv_img_no.visibility = View.VISIBLE
                tv_img_no.visibility = View.VISIBLE
                rv.visibility = View.GONE
                //暂不上班
                tv_notUpNow.visibility = View.VISIBLE
            }

            // 动态修改 RecyclerView 的 dialog 高度
            val rv_linearLayout = v.findViewById<View>(R.id.rv) as RecyclerView //获取 RecyclerView
            val layoutParams = rv_linearLayout.layoutParams //获取到布局参数

            // For example, on a 1080 x 1920 screen the list becomes 1080 wide and 640 high.
            layoutParams.width = MyUtil.getScreenWidth(this) //宽度为屏幕宽度，高度为屏幕的 1/3
            layoutParams.height = MyUtil.getScreenHigh(this) / 3


            // 动态修改 RecyclerView 的 dialog 高度
            (v.findViewById<View>(R.id.rv) as RecyclerView).layoutParams = layoutParams

            //RV设置样式
            if (rv!!.adapter == null) {
                // The adapter is built over likeList itself, so it shows whatever loadData last
                // put there.
                recruiterIdentificationSearchListPageAdapter = RecruiterIdentificationSearchListPageAdapter(
                    context,
                    likeList
                )
                rv!!.layoutManager = LinearLayoutManager(context)
                rv!!.adapter = recruiterIdentificationSearchListPageAdapter
            } else {
                rv!!.adapter = recruiterIdentificationSearchListPageAdapter
            }


            recruiterIdentificationSearchListPageAdapter?.updatalist(likeList)

            //关闭弹窗
            cl_item?.setOnClickListener { v1 ->
                showCompanyListDialog!!.dismiss()
            }

            //立即去创建
            tv_upNow?.setOnClickListener({ v1 ->
                startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                // Dismissed right after starting EnterpriseCertificationActivity, so the popup is
                // gone when the user comes back.
                showCompanyListDialog!!.dismiss()
            })


        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup window from outliving the activity it was shown from.
        showCompanyListDialog?.dismiss()
    }

    /**
     * iv_back and tv_left both close the screen, tv_right submits the join request and tv_select
     * opens SwitchCityActivity; clicks on other views are ignored.
     */
    override fun onClick(v: View?) {
        when {
            v == iv_back -> {
                finish()
            }
            v == tv_left -> {
                finish()
            }
            v == tv_right -> {
                loadJoinCData()
            }
            v == tv_select -> {
                startActivity(Intent(this, SwitchCityActivity::class.java))
            }
        }
    }

    /**
     * 读取缓存的城市数据并显示当前城市
     */
    private fun initAreaData() {
        // Reads city JSON cached under all_city in the public_city preferences; if nothing is
        // cached it falls back to getCity, which fetches and caches it.
        var c = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(c)) {
            try {
                // Parse errors are caught and null or empty lists are skipped silently, leaving
                // tv_select unchanged.
                CityBean = Gson().fromJson(c, MultiCityBean.DataBean::class.java)
                if (CityBean?.city != null) {
                    if (CityBean?.city?.size!! > 0) {
                        // Scans every group's entries for an id equal to cityid and shows that
                        // entry's name; break leaves only the inner loop, so later groups are
                        // still scanned.
                        for (i in CityBean?.city!!.indices) {
                            if (CityBean?.city!![i].list != null) {
                                if (CityBean?.city!![i].list!!.size > 0) {
                                    for (s in CityBean?.city!![i].list!!.indices) {
                                        if (!TextUtils.isEmpty(cityid)) {
                                            if (cityid == CityBean?.city!![i].list!![s].id) {
                                                tv_select.setText(CityBean?.city!![i].list!![s].name)

                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        } else {
            getCity()
        }
    }


    /**
     * 获取城市数据
     */
    private fun getCity() {
        val Params = TreeMap<String, String>()
        Params["r_type"] = "1"
        // The parameter map is passed through Constant.putAddConstantParams and cast back to
        // TreeMap before the call.
        val map = Constant.putAddConstantParams(Params) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(
            map
        ).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {
                onDialogEnd()
                try {
                    // A null body throws on !!, which the catch below swallows, so nothing is
                    // cached or shown.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            // The data is cached as JSON under all_city, so initAreaData can later
                            // resolve the name without a request.
                            val json = Gson().toJson(response.body()!!.data)
                            ShareUtil(
                                this@RecruiterIdentificationSearchActivity.context,
                                "public_city"
                            ).SetContent("all_city", json)
                            CityBean = response.body()!!.data
                            if (CityBean?.city != null) {
                                if (CityBean?.city?.size!! > 0) {
                                    // Same lookup as in initAreaData, run on the freshly fetched
                                    // data.
                                    for (i in CityBean?.city!!.indices) {
                                        if (CityBean?.city!![i].list != null) {
                                            if (CityBean?.city!![i].list!!.size > 0) {
                                                for (s in CityBean?.city!![i].list!!.indices) {
                                                    if (!TextUtils.isEmpty(cityid)) {
                                                        if (cityid == CityBean?.city!![i].list!![s].id) {
                                                            tv_select.setText(CityBean?.city!![i].list!![s].name)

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
                    }


                } catch (e: java.lang.Exception) {
                }
            }

            // On failure only the loading dialog is closed; tv_select keeps its text.
            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * 申请加入企业
     */
    private fun loadJoinCData() {
        // Form fields are read at submit time; only com_id is checked, so an empty name, position,
        // phone or email is sent as an empty string.
        name = et_full_name.text.toString()
        email = et_email.text.toString()
        mobile = et_mobile_phone.text.toString()
        work_name = et_position.text.toString()

        if (TextUtils.isEmpty(com_id)){
            ToastUtil.showToast(context, "请选择加入的公司")
            return
        }


        val Params = TreeMap<String, String>()
        Params["com_id"] = com_id
        Params["name"] = name
        Params["work_name"] = work_name
        Params["mobile"] = mobile
        Params["email"] = email

        var map = Constant.putAddConstantParams(Params) as TreeMap<String, String>

        //获取用户 token
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            val token = ShareUtil(context).GetContent("token").toString()
            map["token"] = token
        }

        // The loading dialog opens before the call and is closed first in both callbacks.
        onDialogStart()
        retrofitHttpService.getMJoinCompany(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "申请失败，请稍后重试")
                        return
                    }
                    // This response's code is compared as a string, unlike the numeric 200 check
                    // in loadData.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // The event is posted before the activity finishes, so subscribers hear of
                        // the application even though this screen then closes.
                        EventBusUtil.sendEvent(Event("application_to_join_successfully",""))
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // On network failure no message is shown and the form stays filled for another try.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * 按公司名称搜索公司
     */
    private fun loadData() {
        // Sends com_name through the shared parameters, plus the token when one is stored.
        val Params = TreeMap<String, String>()
        Params["com_name"] = com_name
        var map = Constant.putAddConstantParams(Params) as TreeMap<String, String>

        //获取用户 token
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            val token = ShareUtil(context).GetContent("token").toString()
            map["token"] = token
        }

        onDialogStart()
        retrofitHttpService.getMCompanySearchCom(map).enqueue(object : Callback<CompanySearchComBean?> {
            override fun onResponse(call: Call<CompanySearchComBean?>, response: Response<CompanySearchComBean?>) {
                onDialogEnd()
                try {
                    // Old results are cleared only when the code is 200 and data is present;
                    // otherwise likeList keeps the previous search's results and the popup shows
                    // those.
                    if (response.body()!!.code == 200) {
                        var data : CompanySearchComBean.DataBean? = response.body()!!.data
                        //清空旧数据后填入搜索结果
                        if (data != null){
                            likeList.clear()
                            if (data.list != null && data.list!!.size > 0) {
                                likeList.addAll(data.list!!)
                            }
                        }
                    }
                    // The popup opens after any non-null response, even a non-200 one; a null body
                    // throws on !! before this, and the catch shows the search-failed toast
                    // instead.
                    ListToastView("")
                } catch (e: java.lang.Exception) {
                    ToastUtil.showToast(context, "搜索失败，请稍后重试")
                }
            }
            // On network failure no popup is shown and an earlier popup, if any, stays as it was.
            override fun onFailure(call: Call<CompanySearchComBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }



    /**
     * 显示选中的公司信息
     */
    private fun setData(
        data: CompanySearchComBean.DataBean.ListBean
    ) {

        // Both text fields are cleared first, so values from a previously selected company do not
        // remain when the new one lacks them.
        tv_name.text = ""

        tv_introduction.text = ""

        if (!TextUtils.isEmpty(data.name)) {
            tv_name.text = data.name

        }
        // mun and pr are each followed by a separator; for example 50 and IT give "50 | IT | ",
        // which the trim below turns into "50 | IT".
        var intr = ""
        if (!TextUtils.isEmpty(data!!.mun)) {
            intr += data!!.mun + " | "
        }
        if (!TextUtils.isEmpty(data.pr)) {
            intr += data.pr + " | "
        }

        // This drops the last three characters, the " | " of the final separator. For example,
        // "50 | " becomes "50".
        if (!TextUtils.isEmpty(intr) && intr.length > 2) {
            intr = intr.substring(0, intr.length - 3)
        }
        if (!TextUtils.isEmpty(intr)) {
            tv_introduction.text = intr
        }

        //tag
        if (data.welfare_arr != null && data.welfare_arr!!.size > 0) {
            // Each welfare entry becomes a TextView inflated from item_fl_tv into fl; entries are
            // cast to String, so a non-string entry throws.
            val tagAdapter = object : TagAdapter<Any>(data.welfare_arr) {
                override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                    val tv = mInflater!!
                        .inflate(
                            R.layout.item_fl_tv, fl,
                            false
                        ) as TextView
                    tv.text = o as String?
                    return tv
                }
            }
            fl.adapter = tagAdapter //流式标签
        } else {
            // With no tags, the tag views from an earlier selection are removed.
            fl.removeAllViews()
        }

        //图像
        var headImg = ""
        // sub_logo is preferred over logo; a value containing http is used as is, otherwise it is
        // appended to Constant.url_local.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            if (data.sub_logo.contains("http")) {
                headImg = data.sub_logo
            } else {
                headImg = Constant.url_local + data.sub_logo
            }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            if (data.logo!!.contains("http")) {
                headImg = data.logo.toString()
            } else {
                headImg = Constant.url_local + data.logo
            }
        }
        // The header image is made visible and loaded in every case, even when neither logo field
        // is set.
        civ_user_header.visibility = View.VISIBLE
        GlideUtils.loadImageView(context!!, headImg, civ_user_header)
    }


    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Only Recruiter_C events are handled; their data must be a ListBean, since the cast
        // throws for any other type.
        when (event?.scode) {
            "Recruiter_C" -> {
                val data = event.data

                if (event != null && data != null) {
                    data as CompanySearchComBean.DataBean.ListBean

                    // com_id is stored whenever such an event arrives, but the card below is
                    // filled only if a popup has been created; dismissing never clears that field,
                    // so this holds after any search.
                    com_id = data.uid

                    if (showCompanyListDialog != null){

                        showCompanyListDialog?.dismiss()

                        // Switches from the not-joined layout to the join card.
                        ll_is_join_the_company.visibility = View.GONE
                        ll_join_the_company.visibility = View.VISIBLE
                        iv_yellow_circle.visibility = View.VISIBLE

                        //加入单位
                        setData(data)
                    }

                }

            }
        }
    }


    /**
     * 是否需要注册 EventBus
     */
    override fun isRegisterEventBus(): Boolean {
        // onEventReceived receives events only while this activity is registered with EventBus;
        // this answer is always true.
        return true
    }

}
